/*
 * Holds everything a TAL execution needs: the session, the TAL, an optional FA, FP, FDL and VIN,
 * and a TALExecutionConfig whose settings most getters simply forward. The public constructor
 * always requires a config. While the static argument-check flag is on, it also requires a session
 * and rejects an invalid FA or FP and a negative repeat or mileage value.
 * getExecutionParamsForSimulation goes through a private constructor that skips all of these
 * checks, leaves FA, FP, FDL and VIN null, and builds a fresh config with only the parallel flag
 * set.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;

import java.util.List;

/**
 * Container class for the parameters of a TAL execution.
 */
public class TALExecutionParams {

  /**
   * Static, so turning it off through setArgumentCheck skips validation for every instance built
   * afterwards, not just for one.
   */
  private static boolean sArgumentCheck = true;

  private final ConnectionSessionData mConnectionSessionData;
  private final FA mFA;
  private final FP mFP;
  private final FDL mFDL;
  private final VIN mVIN;
  private final TALExecutionConfig mTALExecutionConfig;

  private final TAL mTal;

  /**
   * Used only by getExecutionParamsForSimulation. Nothing here is validated, so on such an
   * instance getFA, getFP and getFDL return null and getVin returns VIN.EMPTY_VIN.
   */
  private TALExecutionParams(ConnectionSessionData pConnectionSessionData, TAL pTAL,
      boolean pIsParallel) {
    mConnectionSessionData = pConnectionSessionData;
    mTal = pTAL;

    mTALExecutionConfig = new TALExecutionConfig();
    mTALExecutionConfig.setParallel(pIsParallel);

    mFP = null;
    mVIN = null;
    mFA = null;
    mFDL = null;
  }

  /**
   * @param pConnectionSessionData active session
   * @param pTAL TAL to execute
   * @param pFA FA or null
   * @param pFP FP or null
   * @param pFDL FDL
   * @param pVIN VIN or null
   * @param pTALExecutionConfig execution configuration, must not be null
   * @throws PSdZArgumentException thrown if FA or FP not valid or TALExecutionConfig null
   */
  public TALExecutionParams(ConnectionSessionData pConnectionSessionData, TAL pTAL,
      FA pFA, FP pFP, FDL pFDL, VIN pVIN,
      TALExecutionConfig pTALExecutionConfig) throws PSdZArgumentException {
    // Checked before the flag is consulted, so a null config is rejected even with argument
    // checking turned off; checkArguments reads the config and relies on this.
    Precondition.notNull(pTALExecutionConfig, "TALExecutionConfig");
    mConnectionSessionData = pConnectionSessionData;
    mTal = pTAL;
    mFA = pFA;
    mFP = pFP;
    mVIN = pVIN;
    mFDL = pFDL;
    mTALExecutionConfig = pTALExecutionConfig;

    if (sArgumentCheck) {
      checkArguments();
    }
  }

  public static TALExecutionParams getExecutionParamsForSimulation(
      ConnectionSessionData pConnectionSessionData, TAL pTAL, boolean pIsParallel) {
    return new TALExecutionParams(pConnectionSessionData, pTAL, pIsParallel);
  }

  /**
   * Enables / disables validation of all provided arguments. Use with care.
   *
   * @param pArgumentCheck validation enabled if true.. false otherwise
   */
  public static void setArgumentCheck(boolean pArgumentCheck) {
    sArgumentCheck = pArgumentCheck;
  }

  /**
   * FA and FP may be null and are checked for validity only when present. The repeat and mileage
   * limits accept zero: a TAMaxRepeat of 0 passes and only -1 or below throws, and mileage behaves
   * the same way.
   */
  private void checkArguments() throws PSdZArgumentException {
    Precondition.notNull(mConnectionSessionData, "Connection");

    if ((mFA != null) && !mFA.isValid()) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.FA_IS_INVALID);
    }

    if ((mFP != null) && !mFP.isValid()) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.FP_IS_INVALID);
    }

    if (mTALExecutionConfig.getTAMaxRepeat() < 0) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
          PSdZErrorCodes.TAMAX_REPEAT__IS_NOT_ALLOWED_MUST_BE_1_AT_LEAST,
          mTALExecutionConfig.getTAMaxRepeat());
    }

    if (mTALExecutionConfig.getMileage() < 0) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
          PSdZErrorCodes.MILEAGE_FOR_FINGERPRINT_MUST_BE_GREATER_THAN_0_BUT_IS__,
          mTALExecutionConfig.getMileage());
    }
  }

  public CodingType getCodingType() {
    return mTALExecutionConfig.getCodingType();
  }

  public ConnectionSessionData getConnectionSessionData() {
    return mConnectionSessionData;
  }

  /**
   * Needs a VIN to have been given: unlike getVin, there is no EMPTY_VIN fallback here, and mVIN
   * is dereferenced directly.
   */
  public byte[] getCPS() {
    return mVIN.getCPS();
  }

  public FA getFA() {
    return mFA;
  }

  public FDL getFDL() {
    return mFDL;
  }

  public FP getFP() {
    return mFP;
  }

  /**
   * Forwards the config's getGWsToSwitchToProgrammingMode list.
   */
  public List<DiagAddress> getGWsToSwitchBeforeProgramming() {
    return mTALExecutionConfig.getGWsToSwitchToProgrammingMode();
  }

  public List<DiagAddress> getGWsToSwitchToCodingMode() {
    return mTALExecutionConfig.getGWsToSwitchToCodingMode();
  }

  public String getHddUpdateURL() {
    return mTALExecutionConfig.getHddUpdateURL();
  }

  public int getMileage() {
    return mTALExecutionConfig.getMileage();
  }

  public TAL getTAL() {
    return mTal;
  }

  public TALExecutionConfig getTALExecutionConfig() {
    return mTALExecutionConfig;
  }

  public int getTAMaxRepeat() {
    return mTALExecutionConfig.getTAMaxRepeat();
  }

  public VIN getVin() {
    // Callers get VIN.EMPTY_VIN rather than null when no VIN was given, as with a simulation
    // instance.
    return (mVIN == null) ? VIN.EMPTY_VIN : mVIN;
  }

  /**
   * @return VIN as string or NULL if no VIN is set
   */
  @Deprecated
  public String getVinAsString() {
    return (mVIN == null) ? null : mVIN.getVIN();
  }

  public boolean isFlaMode() {
    return mTALExecutionConfig.isUseFlaMode();
  }

  public boolean isParallel() {
    return mTALExecutionConfig.isParallel();
  }

  public boolean isProgrammingCounterChecked() {
    return mTALExecutionConfig.isUseProgrammingCounter();
  }

  public boolean doSwitchToCodingMode() {
    return mTALExecutionConfig.getCodingModeSwitch();
  }

  public boolean doSwitchToProgrammingMode() {
    return mTALExecutionConfig.getProgrammingModeSwitch();
  }

  public boolean isUseAEP() {
    return mTALExecutionConfig.isUseAEP();
  }

  @Override
  public String toString() {
    // FA is printed as XML only when it is valid and otherwise as <not valid>. FP and FDL are
    // never printed, only marked <hidden > when present, and the VIN appears through its own
    // toString.
    return "TALExecutionParams{" + "mConnection=" + mConnectionSessionData + ",\n" + "mFA="
        + ((mFA == null) ? "<null>" : ((mFA.isValid()) ? (mFA.getAsXML()) : "<not valid>")) + ",\n"
        + "mFP=" + ((mFP == null) ? "<null>" : "<hidden >") + ",\n" + "mFDL="
        + ((mFDL == null) ? "<null>" : "<hidden >") + ",\n" + "mTALExecutionConfig="
        + mTALExecutionConfig + ",\n" + "mVIN=" + mVIN + "," + "\n" + '}';
  }
}
