/*
 * Decides how the NCD for one CAFD/BTLD pair and VIN is obtained: computed and signed locally,
 * computed locally and signed by the backend, computed and signed by the backend, reused from
 * disk, or not at all. Each decision combines the configured backend-calculation,
 * backend-signature and recalculation settings with facts looked up through the security adapter
 * or the registry's internal logic service. Those facts are the signature key status, whether the
 * CAF is present, whether the hash algorithm is known and whether an NCD file exists. Most lookups
 * go through the session decisions cache first and store their answer on a miss, so repeated
 * decisions in one session fetch each fact once. resolveNcdCalculationStrategy tries the four
 * decision methods in a fixed priority order.
 */
package com.torvatec.psdz.securecoding.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.coding.NcdFileHelper;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.securecoding.ba.SecureCodingDecisionsBA;
import com.torvatec.psdz.securecoding.ba.SessionDecisionsCacheBA;
import com.torvatec.psdz.securecoding.data.BackendNcdCalculation;
import com.torvatec.psdz.securecoding.data.BackendSignature;
import com.torvatec.psdz.securecoding.data.NcdCalculationStrategy;
import com.torvatec.psdz.securecoding.data.NcdRecalculation;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * Business Logic of Secure Coding ApI.
 *
 */
public class SecureCodingDecisionsBAImpl implements SecureCodingDecisionsBA {

  /**
   * Logger.
   */
  private static final Logger LOGGER = LoggerFactory.create();

  /**
   * Secure coding adapter. Used to use the HSM security (to get signature key status, sign hashes etc).
   */
  private final SadBCI securityAdapter;

  /**
   * Secure coding session decisions cache.
   */
  private final SessionDecisionsCacheBA sessionDecisionsCache;

  /**
   * Stores both collaborators without checks; every lookup dereferences one of them, so they must
   * be non-null before any decision method runs.
   */
  public SecureCodingDecisionsBAImpl(SadBCI securityAdapter,
      SessionDecisionsCacheBA sessionDecisionsCache) {
    this.securityAdapter = securityAdapter;
    this.sessionDecisionsCache = sessionDecisionsCache;
  }

  @Override
  public boolean decisionIfLocalNCDCalculationAllowed(SecureCodingConfig secureCodingParams, VIN vin, SGBMID cafSgbmid,
      SGBMID btldSgbmid) {
    LOGGER.debug("Decide whether local NCD Calculation is possible...");
    // With the old API, local calculation is permitted outright, without consulting VIN, CAF,
    // BTLD, the cache or the adapter.
    if (secureCodingParams.isOldApi()) {
      return true;
    }
    Precondition.notNull(secureCodingParams, "Secure Coding Config Params");
    Precondition.notNull(vin, "VIN");
    Precondition.notNull(cafSgbmid, "caf SGBMID");
    Precondition.notNull(btldSgbmid, "Bootloader SGBMID");
    //@formatter:off
    final boolean result = !backendNcdCalcEquals(secureCodingParams, BackendNcdCalculation.FORCE)
        && recalcForcedOrNcdNotThere(secureCodingParams, vin, cafSgbmid, btldSgbmid)
        && (cafdAndKeyAvailable(secureCodingParams, btldSgbmid, cafSgbmid)
            || (cafdAvailableAndKeyNotAvailable(btldSgbmid, cafSgbmid)
            && !backendNcdSignatureEquals(secureCodingParams, BackendSignature.MUST_NOT)));
    //@formatter:on
    if (result) {
      // True only when backend calculation is not FORCE, recalculation is forced or no NCD exists,
      // and either key and CAF are both available or the CAF is present without a valid key while
      // backend signature is not MUST_NOT. Because && short-circuits, a FORCE backend setting
      // skips the NCD file lookup entirely. Example: no NCD file, CAF present, key not VALID,
      // backend signature MUST_NOT gives false.
      LOGGER.debug("... local NCD Calculation is possible");
    } else {
      LOGGER.debug("... local NCD Calculation is not possible");
    }
    return result;
  }

  @Override
  public boolean decisionIfOnlineNCDCalculationAllowed(SecureCodingConfig secureCodingParams, VIN vin, SGBMID cafSgbmid,
      SGBMID btldSgbmid) {
    LOGGER.debug("Decide whether Online NCD Calculation is necessary...");
    // Unlike the local NCD decision, these null checks run before the old-API shortcut.
    Precondition.notNull(secureCodingParams, "Secure Coding Config Params");
    Precondition.notNull(vin, "VIN");
    Precondition.notNull(cafSgbmid, "caf SGBMID");
    Precondition.notNull(btldSgbmid, "Bootloader SGBMID");
    // Online NCD calculation is never used via the old API
    if (secureCodingParams.isOldApi()) {
      return false;
    }
    //@formatter:off
    final boolean result = (recalcForcedOrNcdNotThere(secureCodingParams, vin, cafSgbmid, btldSgbmid)
            && backendNcdCalcEquals(secureCodingParams, BackendNcdCalculation.FORCE))
            || (!backendNcdCalcEquals(secureCodingParams, BackendNcdCalculation.MUST_NOT)
            && (!isCAFAvailable(cafSgbmid) || cafdAvailableAndKeyNotAvailable(btldSgbmid, cafSgbmid)));
    //@formatter:on
    if (result) {
      // True in two cases: recalculation forced or no NCD while backend calculation is FORCE; or
      // backend calculation is not MUST_NOT and the CAF is missing or present without a valid key.
      // The second case ignores NCD presence and the recalculation setting. Example: an NCD file
      // exists, recalculation not forced, the CAF is missing, and backend calculation is neither
      // FORCE nor MUST_NOT; the first case fails but the second gives true.
      LOGGER.debug("... Online NCD Calculation is necessary");
    } else {
      LOGGER.debug("... Online NCD Calculation is not necessary");
    }
    return result;
  }

  @Override
  public boolean decisionIfLocalSignatureCalculationAllowed(SecureCodingConfig secureCodingParams,
      SGBMID btldSgbmid) {
    LOGGER.debug("Decide whether local Signature Calculation is possible...");
    Precondition.notNull(secureCodingParams, "Secure Coding Config Params");
    Precondition.notNull(btldSgbmid, "Bootloader SGBMID");
    if (secureCodingParams.isOldApi()) {
      return true;
    }
    //@formatter:off
    final boolean result = !backendNcdSignatureEquals(secureCodingParams, BackendSignature.FORCE)
        && hasValidKeyData(btldSgbmid.getID());
    //@formatter:on
    if (result) {
      // Requires backend signature not FORCE and a key status of exactly VALID; any other status
      // reported by the adapter makes local signing impossible.
      LOGGER.debug("... Local Signature Calculation is possible");
    } else {
      LOGGER.debug("... Local Signature Calculation is not possible");
    }
    return result;
  }

  @Override
  public boolean decisionIfOnlineSignatureCalculationAllowed(SecureCodingConfig secureCodingParams,
      SGBMID btldSgbmid) {
    LOGGER.debug("Decide whether Online Signature Calculation is necessary...");
    Precondition.notNull(secureCodingParams, "Secure Coding Config Params");
    Precondition.notNull(btldSgbmid, "Bootloader SGBMID");
    // Online signature calculation is never used via the old API
    if (secureCodingParams.isOldApi()) {
      return false;
    }
    //@formatter:off
    final boolean result = isHashAlgorithmKnown(btldSgbmid.getID())
        && (backendNcdSignatureEquals(secureCodingParams, BackendSignature.FORCE) || (!backendNcdSignatureEquals(secureCodingParams, BackendSignature.MUST_NOT)
            && (!hasValidKeyData(btldSgbmid.getID()))));
    //@formatter:on
    if (result) {
      // An unknown hash algorithm makes this false even when backend signature is FORCE, because
      // that check comes first. Otherwise FORCE gives true, and any setting other than MUST_NOT
      // gives true only when the key is not VALID.
      LOGGER.debug("... Online Signature Calculation is necessary");
    } else {
      LOGGER.debug("... Online Signature Calculation is not necessary");
    }
    return result;
  }

  @Override
  public NcdCalculationStrategy resolveNcdCalculationStrategy(SGBMID cafd, SGBMID btld,
      SecureCodingConfig secureCodingParams, VIN vin) {
    Precondition.notNull(secureCodingParams, "Secure Coding Config Params");
    Precondition.notNull(vin, "VIN");
    Precondition.notNull(cafd, "caf SGBMID");
    Precondition.notNull(btld, "Bootloader SGBMID");
    logStartOfCalculation(cafd, btld);
    ////////////////
    // #1: signature key does not exist ==> calculate NCD locally without signature
    SignatureKeyStatusEnum keyStatus = securityAdapter.readKeyStatus(btld.getID());
    // This key read bypasses the session cache, so the adapter is queried on every call. A
    // NOT_EXISTING key returns CALC_LOCAL_NO_SIGN before any configuration setting is examined.
    final boolean result = keyStatus.equals(SignatureKeyStatusEnum.NOT_EXISTING);
    if (result) {
      return NcdCalculationStrategy.CALC_LOCAL_NO_SIGN;
    }

    /////////////////
    // not #1

    ////////////////
    // #2: local NCD calculation is possible
    // and local signature calculation is possible ==> calc NCD and sign locally
    //
    // #3: local NCD calculation is possible
    // but local signature calculation is not possible ==> calc NCD locally and use online signature
    //
    // #4: local NCD calculation is not possible
    // but online calculation is possible ==> calc NCD and sign online
    //
    // #5: online NCD calculation is not possible
    // but NCD is available locally and recalculation is not forced ==> use local NCD
    //
    // #6: none of the above ==> no NCD is available
    boolean decisionIfLocalNCDCalculationAllowed = decisionIfLocalNCDCalculationAllowed(secureCodingParams, vin, cafd,
        btld);
    // The local NCD decision is computed once and reused by the next two branches, which avoids
    // repeating its lookups and log output. Local signing is preferred over online signing when
    // both would be allowed.
    if (decisionIfLocalNCDCalculationAllowed
        && decisionIfLocalSignatureCalculationAllowed(secureCodingParams, btld)) {
      return NcdCalculationStrategy.CALC_LOCAL_SIGN_LOCAL;

    }
    // Reached when local signing was refused. Example: key status not VALID, hash algorithm known,
    // backend signature not MUST_NOT; online signing is allowed, giving CALC_LOCAL_SIGN_ONLINE.
    if (decisionIfLocalNCDCalculationAllowed
        && decisionIfOnlineSignatureCalculationAllowed(secureCodingParams, btld)) {
      return NcdCalculationStrategy.CALC_LOCAL_SIGN_ONLINE;

    }
    // Tried only after both local-calculation strategies failed, so a FORCE backend calculation
    // setting lands here.
    if (decisionIfOnlineNCDCalculationAllowed(secureCodingParams, vin, cafd, btld)) {
      return NcdCalculationStrategy.CALC_ONLINE_SIGN_ONLINE;

    }
    // An existing file is reused only when its status is anything other than NO_NCD and
    // recalculation is not FORCE. The availability check usually comes from the cache, filled by
    // the earlier decisions.
    if (!checkNcdAvailability(secureCodingParams, vin, cafd, btld).equals(NcdStatus.NO_NCD) //NOPMD
        && !secureCodingParams.getNcdRecalculation().equals(NcdRecalculation.FORCE)) // NOPMD
    {
      return NcdCalculationStrategy.LOCAL_AVAILABLE;
    }
    // Returned when no calculation route is allowed and no reusable NCD exists.
    return NcdCalculationStrategy.NO_STRATEGY;
  }

  /**
   * Log the start of calculation strategy determination for CAFD.
   *
   * @param cafd CAFD
   * @param btld BTLD
   */
  private void logStartOfCalculation(SGBMID cafd, SGBMID btld) {
    // The message is formatted before LOGGER.debug is called, so the formatting cost is paid even
    // when debug logging is off.
    LOGGER.debug(MessageFormat.format("START determining calculation strategy for CAFD {0} with BTLD {1} ",
        cafd.toString(), btld.toString()));
  }

  /**
   * Log the end of calculation strategy determination for CAFD.
   *
   * @param cafd CAFD
   * @param btld BTLD
   */
  @SuppressWarnings("unused")
  private void logEndOfCalculation(SGBMID cafd, SGBMID btld) {
    LOGGER.debug(MessageFormat.format("END determining calculation strategy for CAFD {0} with BTLD {1} ",
        cafd.toString(), btld.toString()));
  }

  @Override
  public NcdStatus checkNcdAvailability(SecureCodingConfig secureCodingParams, VIN vin, SGBMID cafSgbmid,
      SGBMID btldSgbmid) {
    // The cache key is the full NCD path, so the same VIN, CAF and BTLD under a different NCD
    // directory get separate entries.
    String path = NcdFileHelper.buildNCDPath(secureCodingParams.getNcdDirectory(), vin, cafSgbmid, btldSgbmid);
    NcdStatus ncdStatus = sessionDecisionsCache.checkNcdAvailability(path);
    // A null from the cache means a miss; the internal logic service is fetched from the registry
    // at call time rather than held as a field.
    if (ncdStatus == null) {
      LogicInternal logicInternal = Registry.getInstance().get(LogicInternal.class);
      ncdStatus = logicInternal.checkNcdAvailability(cafSgbmid, btldSgbmid, secureCodingParams.getNcdDirectory(), vin);
      // The status is stored even when it is NO_NCD, so a missing file is not checked again for
      // the rest of the session.
      sessionDecisionsCache.putNcdAvailability(path, ncdStatus);
      if (!ncdStatus.equals(NcdStatus.NO_NCD)) {
        LOGGER.debug("NCD local available: CAFD - " + cafSgbmid + ", BTLD - " + btldSgbmid);
      } else {
        LOGGER.debug("NCD not local available: CAFD - " + cafSgbmid + ", BTLD - " + btldSgbmid);
      }
    } else {
      LOGGER.debug("NCD Status from cache: " + ncdStatus + " CAFD - " + cafSgbmid + ", BTLD - " + btldSgbmid);
    }
    return ncdStatus;
  }

  @Override
  public boolean hasValidKeyData(String btldSgbmid) {
    // The boxed Boolean lets null stand for a cache miss, distinct from a cached false.
    Boolean keyAvailable = this.sessionDecisionsCache.checkValidKeyData(btldSgbmid);
    if (keyAvailable == null) {
      // Only VALID counts as available; the result is cached under the BTLD ID string.
      keyAvailable = this.securityAdapter.readKeyStatus(btldSgbmid).equals(SignatureKeyStatusEnum.VALID);
      this.sessionDecisionsCache.putValidKeyData(btldSgbmid, keyAvailable);
      if (!keyAvailable) {
        LOGGER.debug("NCD key not available:  BTLD - " + btldSgbmid);
      } else {
        LOGGER.debug("NCD key is available:  BTLD - " + btldSgbmid);
      }
    } else {
      LOGGER.debug("NCD key availability from cache: " + keyAvailable + "  BTLD - " + btldSgbmid);
    }
    return keyAvailable;
  }

  @Override
  public boolean isCAFAvailable(SGBMID cafSgbmid) {
    // Cached under the CAF ID string, while the registry service receives the whole SGBMID.
    Boolean cafdAvailable = this.sessionDecisionsCache.checkCafAvailability(cafSgbmid.getID());
    if (cafdAvailable == null) {
      LogicInternal logicInternal = Registry.getInstance().get(LogicInternal.class);
      cafdAvailable = logicInternal.isCAFAvailable(cafSgbmid);
      this.sessionDecisionsCache.putCafAvailability(cafSgbmid.getID(), cafdAvailable);
      if (!cafdAvailable) {
        LOGGER.debug("CAF not available:  CAFD - " + cafSgbmid);
      } else {
        LOGGER.debug("CAF is available:  CAFD - " + cafSgbmid);
      }
    } else {
      LOGGER.debug("CAF availability from cache: " + cafdAvailable + "  CAFD - " + cafSgbmid);
    }
    return cafdAvailable;
  }

  @Override
  public boolean isHashAlgorithmKnown(String btldSgbmid) {
    // Cached per BTLD ID; a miss asks the security adapter directly.
    Boolean hashAlgorithmKnown = this.sessionDecisionsCache.checkHashAlgorithmKnown(btldSgbmid);
    if (hashAlgorithmKnown == null) {
      hashAlgorithmKnown = this.securityAdapter.isHashAlgorithmKnown(btldSgbmid);
      this.sessionDecisionsCache.putHashAlgorithmKnown(btldSgbmid, hashAlgorithmKnown);
      if (!hashAlgorithmKnown) {
        LOGGER.debug("NCD hash algorithm not available:  BTLD - " + btldSgbmid);
      } else {
        LOGGER.debug("NCD hash algorithm is available:  BTLD - " + btldSgbmid);
      }
    } else {
      LOGGER.debug("NCD hash algorithm availability from cache: " + hashAlgorithmKnown + "  BTLD - " + btldSgbmid);
    }
    return hashAlgorithmKnown;
  }

  /**
   * FORCE recalculation short-circuits the ||, so the NCD availability lookup and its cache entry
   * are skipped in that case.
   */
  private boolean recalcForcedOrNcdNotThere(final SecureCodingConfig secureCodingParams, final VIN vin,
      final SGBMID cafSgbmid, final SGBMID btldSgbmid) {
    //@formatter:off
    final boolean result = localNcdCalcEquals(secureCodingParams, NcdRecalculation.FORCE)
        || (checkNcdAvailability(secureCodingParams, vin, cafSgbmid, btldSgbmid) == NcdStatus.NO_NCD);
    //@formatter:on
    if (result) {
      LOGGER.debug(MessageFormat.format(
          "NCD Recalculation is FORCED or NCD is not available for VIN: {0} CAF: {1} BTLD: {2}", vin, cafSgbmid,
          btldSgbmid));
    } else {
      LOGGER.debug(MessageFormat.format("NCD Recalculation is not FORCED and NCD is available for VIN: {0} CAF: {1} "
          + "BTLD: {2}", vin, cafSgbmid, btldSgbmid));
    }
    return result;
  }

  /**
   * The key is checked before the CAF, so a missing key leaves the CAF lookup undone and uncached.
   */
  private boolean cafdAndKeyAvailable(SecureCodingConfig unusedSecureCodingParams, SGBMID btldSgbmid,
      SGBMID cafSgbmid) {
    //@formatter:off
    final boolean result = hasValidKeyData(btldSgbmid.getID())
        && isCAFAvailable(cafSgbmid);
    //@formatter:on
    if (result) {
      LOGGER.debug(MessageFormat.format("CAF {0} is available AND Key {1} is available", cafSgbmid, btldSgbmid));
    } else {
      LOGGER.debug(MessageFormat.format("Either CAF {0} is not available OR Key {1} is not available", cafSgbmid,
          btldSgbmid));
    }
    return result;
  }

  /**
   * Checks the CAF first, the reverse of cafdAndKeyAvailable. For a present CAF, exactly one of
   * the two helpers returns true, depending on the key.
   */
  private boolean cafdAvailableAndKeyNotAvailable(SGBMID btldSgbmid, SGBMID cafdId) {
    //@formatter:off
    final boolean result = isCAFAvailable(cafdId)
        && !hasValidKeyData(btldSgbmid.getID());
    //@formatter:on
    if (result) {
      LOGGER.debug(MessageFormat.format("CAF {0} is available AND Key {1} is not available", cafdId, btldSgbmid));
    } else {
      LOGGER.debug(MessageFormat.format("Either CAF {0} is not available OR Key {1} is available", cafdId, btldSgbmid));
    }
    return result;
  }

  /**
   * Compares the configured backend calculation mode with the given value and logs the comparison;
   * a null configured mode would throw on equals.
   */
  private static boolean backendNcdCalcEquals(SecureCodingConfig secureCodingParams, BackendNcdCalculation ncdCalc) {
    boolean result = secureCodingParams.getBackendNcdCalculation().equals(ncdCalc);
    logResult("BackendNcdCalculation", ncdCalc, result);
    return result;
  }

  private static boolean backendNcdSignatureEquals(SecureCodingConfig secureCodingParams,
      BackendSignature ncdSignature) {
    boolean result = secureCodingParams.getBackendSignature().equals(ncdSignature);
    logResult("BackendSignature", ncdSignature, result);
    return result;
  }

  private static boolean localNcdCalcEquals(SecureCodingConfig secureCodingParams, NcdRecalculation ncdRecalc) {
    boolean result = secureCodingParams.getNcdRecalculation().equals(ncdRecalc);
    logResult("NcdRecalculation", ncdRecalc, result);
    return result;
  }

  /**
   * Produces lines such as "BackendSignature is not FORCE", which means the configured value
   * differs from the one tested, not that FORCE was rejected.
   */
  private static void logResult(String decision, Object decisionObject, boolean result) {
    //@formatter:off
    LOGGER.debug(MessageFormat.format("{0} {1} {2}",
        decision,
        result ? "is" : "is not", // NOPMD
        decisionObject));
    //@formatter:on
  }
}
