/*
 * Sorts CAFD/BTLD pairs into NCD calculation strategies and produces the NCDs through up to three
 * paths. Pairs with no key are generated locally and left unsigned. Pairs marked for online
 * signing are generated locally, stamped with a coding proof stamp (CPS) and signed online. Pairs
 * marked for online calculation are calculated and signed by the secure coding backend. That last
 * path runs in a fixed order: register a random id, send the calculation request, poll for the
 * backend request id, then request and poll the result until it succeeds, fails or times out. The
 * five injected collaborators are the only state shared between calls.
 */
package com.torvatec.psdz.securecoding.ba.impl;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.ba.GenerateNcdBA;
import com.torvatec.psdz.securecoding.ba.SecureCodingCalculationBA;
import com.torvatec.psdz.securecoding.ba.SecureCodingDecisionsBA;
import com.torvatec.psdz.securecoding.ba.SecureCodingSigningBA;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcRequest;
import com.torvatec.psdz.securecoding.backend.bci.SecureCodingBackendServiceBCI;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;
import com.torvatec.psdz.securecoding.backend.data.ScbRequestIdResult;
import com.torvatec.psdz.securecoding.backend.data.ScbRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.ScbResult;
import com.torvatec.psdz.securecoding.backend.data.ScbResultParameter;
import com.torvatec.psdz.securecoding.backend.data.ScbResultStatus;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.data.CalculationNcdResult;
import com.torvatec.psdz.securecoding.data.NcdCalculationStrategy;
import com.torvatec.psdz.securecoding.data.NcdCalculationStrategyContainer;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.util.SecureCodingServiceHelper;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class SecureCodingCalculationBAImpl implements SecureCodingCalculationBA {

  private static final String PSDZ_SYSTEM_NAME = "PSdZ";
  private static final Logger LOGGER = LoggerFactory.create();
  private static final String LOCAL_AVAILABLE = "There is already a local NCD file found for: ";
  private static final String CALC_LOCAL_NO_SIGN =
      "No key provided for this CAFD BTLD pair, therefore not available for Secure Coding: ";

  /**
   * Used both as the delay for the request-id poll and as the sleep between result fetches in
   * pollSecureCodingBackendResult.
   */
  private static final int POLLING_DELAY_MILLISECONDS = 10_000;

  /**
   * Result status code that pollSecureCodingBackendResult treats as "still busy" even when the
   * progress status is ERROR.
   */
  private static final String RUNNING_RETURNCODE = "0300";

  /**
   * Only compared against each NCD's CAFD ID to log a warning; a match does not change how the NCD
   * is processed.
   */
  private static final SGBMID DEFAULD_CAFD_SGBM_ID =
      SGBMID.valueOf("cafd_FFFFFFFF_255.255.255");

  /**
   * Replaces the FP's VPC when the CPS is calculated for coding version 3 with SHIPMENT coding.
   */
  private static final byte[] DEFAULT_VPC = {(byte) (0xFF), (byte) (0xFF), (byte) (0xFF),
      (byte) (0xFF)};

  /**
   * Collaborators are injected through the constructor and are final, so an instance holds no
   * state that changes between calls.
   */
  private final SecureCodingBackendServiceBCI secureCodingBackendService;

  private final SecurityBackendServiceBCI securityBackendService;

  private final SecureCodingSigningBA secureCodingSigning;

  private final GenerateNcdBA generateNcd;

  private final SecureCodingDecisionsBA secureCodingDecisions;

  public SecureCodingCalculationBAImpl(SecureCodingBackendServiceBCI secureCodingBackendService,
      SecurityBackendServiceBCI securityBackendService, SecureCodingSigningBA secureCodingSigning,
      GenerateNcdBA generateNcd, SecureCodingDecisionsBA secureCodingDecisions) {
    this.secureCodingBackendService = secureCodingBackendService;
    this.securityBackendService = securityBackendService;
    this.secureCodingSigning = secureCodingSigning;
    this.generateNcd = generateNcd;
    this.secureCodingDecisions = secureCodingDecisions;
  }



  /**
   * The three strategy lists are processed in a fixed order, and NCDs from each path are appended
   * to one result keyed by the FA's VIN. Pairs that are already locally available, or that have no
   * strategy, yield no NCD; generateStrategyContainer only logs them.
   */
  @Override
  public CalculationNcdResult requestCalculation(List<RequestNcd> cafsBtldForNcdCalculation,
      FA fa, FP fp, SecureCodingConfig secureCodingConfig, CodingType codingType) {

    CalculationNcdResult calculationNcdResult =
        new CalculationNcdResult(fa.getVIN());
    NcdCalculationStrategyContainer strategyContainer =
        generateStrategyContainer(cafsBtldForNcdCalculation, secureCodingConfig,
            new VIN(fa.getVIN()));

    if (!strategyContainer.getCalculateLocalNoSign().isEmpty()) {
      List<RequestNcd> localNoSign = strategyContainer.getCalculateLocalNoSign();
      // This changes the caller's list. Pairs without a key are removed from it here, while the
      // signing branch below generates NCDs only from its own strategy list.
      cafsBtldForNcdCalculation.removeAll(localNoSign);
      LOGGER.info("Removed " + localNoSign.size()
          + " from CAF-BTLD pairs determined for the SecureCoding process. This is due to a missing entry in the sec_ncdkeys.xml file for these Bootloader-IDs");
      // These NCDs come straight from generateNcd and are added without a CPS or signature.
      calculationNcdResult.getCalculatedNcds().addAll(generateNcd.generateNcd(localNoSign, fa, fp,
          codingType));
    }

    if (!strategyContainer.getCalculateLocalSignOnline().isEmpty()) {
      // Every generated NCD gets its CPS set before signNcdsOnline is called, so the list sent for
      // signing already carries the stamps.
      List<RequestSignatureNcd> ncdsToSign =
          generateNcd.generateNcd(strategyContainer.getCalculateLocalSignOnline(), fa, fp,
              codingType);

      final VIN vin = new VIN(fa.getVIN());
      final List<RequestSignatureNcd> ncdsWithCps = new ArrayList<>();
      for (final RequestSignatureNcd entry : ncdsToSign) {
        int[] cps = null;
        // fp may be null. In that case a null VPC reaches calculateCPS for every entry that is not
        // coding version 3 with SHIPMENT.
        final byte[] vpc = fp != null ? fp.getVpc() : null;
        // Example: a coding version 3 NCD with SHIPMENT uses DEFAULT_VPC and the fixed default
        // VIN. The same NCD with any other coding type, or a version 2 NCD with SHIPMENT, uses the
        // FA's VIN and the FP's VPC.
        if (CodingVersion.CODING_VERSION_3
            .equals(CodingVersion.valueOfVersionPrefix(entry.getNcd().getCodingVersion()))
            && codingType.equals(CodingType.SHIPMENT)) {
          LOGGER.debug("Use default VIN and VPC to calcualte CPS for coding version: "
              + CodingVersion.CODING_VERSION_3 + " and coding type: [" + codingType + "].");
          cps = calculateCPS(entry, DEFAULT_VPC,
              new VIN("\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff"));
        } else {
          cps = calculateCPS(entry, vpc, vin);
        }

        if (entry.getCafdId().compareTo(DEFAULD_CAFD_SGBM_ID) == 0) {
          LOGGER.warn(
              "NCD uses default CAFD ID. CAFD-ID: " + entry.getCafdId().toString() + " BTLD-ID"
                  + entry.getBtld().toString());
        }

        // For coding version 1, calculateCPS returns null, so the stamp is set to null.
        entry.getNcd().setCodingProofStamp(cps);
        ncdsWithCps.add(entry);
      }

      LOGGER.trace("Starting signNcdsOnline");
      SwlSecResult swlSecResult = secureCodingSigning.signNcdsOnline(ncdsWithCps,
          secureCodingConfig, new VIN(fa.getVIN()));
      LOGGER.trace("Finished signNcdsOnline");

      // fillSignatures pairs the signature results with ncdsWithCps. Both the raw SwlSecResult and
      // the signed list are kept in the result.
      List<RequestSignatureNcd> signedNcds =
          SecureCodingServiceHelper.fillSignatures(ncdsWithCps, swlSecResult.getSignatureResults());

      calculationNcdResult.setSwlSecResult(swlSecResult);
      calculationNcdResult.getCalculatedNcds().addAll(signedNcds);
    }

    // The backend both calculates and signs these NCDs. Its status is stored, and its NCDs are
    // appended after any from the local paths.
    if (!strategyContainer.getCalculateOnlineSignOnline().isEmpty()) {
      ScbResult scbResult = requestCalculationNcdAndSignatureOnline(
          strategyContainer.getCalculateOnlineSignOnline(), fa, secureCodingConfig);
      calculationNcdResult.setScbResult(scbResult);
      calculationNcdResult.getCalculatedNcds().addAll(scbResult.getCalculatedNcds());
    }


    return calculationNcdResult;
  }

  /**
   * Every coding version other than CODING_VERSION_1 is delegated to the signing BA with the VIN
   * and VPC given by the caller. Version 1 returns null instead of a stamp.
   */
  private int[] calculateCPS(RequestSignatureNcd pNcdToSign, byte[] pVpc, final VIN pVin) {
    final CodingVersion codingVersion =
        CodingVersion.valueOfVersionPrefix(pNcdToSign.getNcd().getCodingVersion());
    LOGGER.info("Coding Version " + codingVersion + " detected for CAFD " + pNcdToSign.getCafdId()
        + " and BTLD " + pNcdToSign.getBtld());
    if (codingVersion != CodingVersion.CODING_VERSION_1) {
      final int[] cps = secureCodingSigning.calculateCodingProofStamp(pVin, pVpc, codingVersion);
      LOGGER.debug("CPS before Signatur for CAFD " + pNcdToSign.getCafdId() + " and BTLD "
          + pNcdToSign.getBtld() + " is: " + Arrays.toString(cps));
      return cps;
    }
    LOGGER.info("Skipped CPS calculation because Coding 1 is not supported");
    return null;
  }

  /**
   * First step of the online calculation. It checks its arguments, registers a placeholder under a
   * new random id, builds the CalcRequest from the pairs and FA, and hands the parameter to the
   * backend service. The returned id is what requestCalculationNcdAndSignatureOnline polls for the
   * backend's request id.
   */
  @Override
  public SecurityBackendRequestId requestCalculationNcdAndSignature(
      List<RequestNcd> cafsForNcdCalculation, FA fa, SecureCodingConfig conf) {

    Precondition.notNull(cafsForNcdCalculation, "cafsForNcdCalculation");
    Precondition.notNull(fa, "fa");
    Precondition.notNull(conf, "conf");

    // Registration comes before sending, so the id is already known to securityBackendService when
    // it is polled.
    SecurityBackendRequestId requestID = registerScbRequestId();

    CalcRequest calcRequest =
        secureCodingBackendService.generateNcdCalculationRequest(cafsForNcdCalculation, fa);

    // Request URLs come from the configured SCB URLs. The configured retry count and connection
    // timeout are passed along with the local host name, system name, VIN and payload.
    SendRequestToSecurityBackendParameter parameter =
        new ScbRequestParameter(requestID, SecureCodingServiceHelper.buildRequestUrls(conf.getScbUrls()),
            getHostName(), PSDZ_SYSTEM_NAME, new VIN(fa.getVIN()),
            conf.getRetries(), conf.getConnectionTimeout(), calcRequest);

    secureCodingBackendService.requestCalculationNcdAndSignature(parameter);
    return requestID;
  }

  /**
   * Second step. It asks for the result of a calculation the backend has already accepted,
   * identified by ncdCalculationRequestId, and registers an ScbResult seeded with that id under a
   * fresh random id. Retries are passed as 0 here, while pollSecureCodingBackendResult re-sends
   * this request itself when the status leaves RUNNING.
   */
  @Override
  public SecurityBackendRequestId requestResultCalculationNcdAndSignature(
      List<RequestNcd> cafsForNcdCalculation, FA fa, SecureCodingConfig conf,
      NcdCalculationRequestId ncdCalculationRequestId) {

    Precondition.notNull(cafsForNcdCalculation, "cafsForNcdCalculation");
    Precondition.notNull(fa, "fa");
    Precondition.notNull(conf, "conf");
    Precondition.notNull(ncdCalculationRequestId, "ncdCalculationRequestId");

    SecurityBackendRequestId requestID = registerScbResult(ncdCalculationRequestId);

    SendRequestToSecurityBackendParameter parameter = new ScbResultParameter(requestID,
        SecureCodingServiceHelper.buildResponseUrls(conf.getScbUrls(), ncdCalculationRequestId),
        getHostName(), PSDZ_SYSTEM_NAME, new VIN(fa.getVIN()), 0, conf.getConnectionTimeout(),
        cafsForNcdCalculation, ncdCalculationRequestId);

    secureCodingBackendService.requestResultCalculationNcdAndSignature(parameter);
    return requestID;
  }

  /**
   * Resolves one strategy per pair through the decisions BA and fills the container.
   * moveRequestsDueToBtldDependencies runs only once every pair has been added. The failed,
   * locally available and no-key lists are then logged on every call, including calls from
   * filterOnlyOnlineCalcAllowed.
   */
  private NcdCalculationStrategyContainer generateStrategyContainer(
      List<RequestNcd> cafsBtldForNcdCalculation, SecureCodingConfig secureCodingConfig, VIN vin) {
    NcdCalculationStrategyContainer strategyContainer = new NcdCalculationStrategyContainer();
    for (RequestNcd cafdBtldPair : cafsBtldForNcdCalculation) {
      NcdCalculationStrategy ncdCalculationStrategy = secureCodingDecisions
          .resolveNcdCalculationStrategy(cafdBtldPair.getCafd(), cafdBtldPair.getBtld(),
              secureCodingConfig, vin);
      strategyContainer.addToContainer(cafdBtldPair.getCafd(), cafdBtldPair.getBtld(),
          ncdCalculationStrategy);
    }

    strategyContainer.moveRequestsDueToBtldDependencies();

    logFailedCalculation(strategyContainer.getFailedToFindStrategy(), secureCodingConfig, vin);
    logLocallyAvailable(strategyContainer.getLocallyAvailable());
    logCalcLocalNoSign(strategyContainer.getCalculateLocalNoSign());

    return strategyContainer;
  }

  /**
   * Polls in two phases: first for the backend's request id, then for the calculation result under
   * that id. Both phases use the configured SCB polling timeout.
   */
  private ScbResult requestCalculationNcdAndSignatureOnline(
      List<RequestNcd> cafsForNcdCalculation, FA fa, SecureCodingConfig conf) {
    SecurityBackendRequestId requestForCalculationID =
        requestCalculationNcdAndSignature(cafsForNcdCalculation, fa, conf);
    ScbRequestIdResult scbRequestIdResult =
        (ScbRequestIdResult) securityBackendService.pollSecurityBackendResult(
            requestForCalculationID, conf.getScbPollingTimeout(), POLLING_DELAY_MILLISECONDS);
    LOGGER.trace("Check SecurityBackenResult for validity");
    // A missing result or missing request id both end the online path with a
    // PSdZCommunicationException in the SECURITY context; the two cases differ only in the logged
    // message.
    if (scbRequestIdResult == null || scbRequestIdResult.getScbRequestId() == null) {
      if (scbRequestIdResult == null) {
        LOGGER.error("No valid result could be obtained from the SecureCodingBackend.");
      } else {
        LOGGER.error("The RequestId of the obtained result from the SecureCodingBackend is invalid.");
      }
      throw new PSdZCommunicationException(
          PSdZErrorCodes.PSDZ_DID_NOT_RECEIVE_A_REQUEST_ID_FROM_THE_SECURITY_BACKEND,
          new ExecutionContext(ContextCategory.SECURITY));
    }
    LOGGER.trace(MessageFormat.format(
        "The SecurityBackenResult is valid and has RequestID: [{0}]", scbRequestIdResult.getScbRequestId().getRequestId()));

    ScbResult scbResult = (ScbResult) pollSecureCodingBackendResult(cafsForNcdCalculation, fa, conf,
        scbRequestIdResult.getScbRequestId(), conf.getScbPollingTimeout());
    // A missing status is replaced by a status object, so callers reading getScbResultStatus get
    // an object rather than null.
    if (scbResult.getScbResultStatus() == null) {
      scbResult.setScbResultStatus(new ScbResultStatus("",
          "", ""));
    }

    return scbResult;
  }

  /**
   * The loop returns in three cases: on SUCCESS, on ERROR when the status code is missing or
   * differs from RUNNING_RETURNCODE, or on timeout with a failure added to the result. startTime
   * is taken before the first request, so request time counts toward the timeout. Example: with a
   * 60 s timeout and 10 s delay, elapsed time must exceed 60000 ms, which takes at least six
   * sleeps before the timeout branch fires.
   */
  private SecurityBackendResult pollSecureCodingBackendResult(
      List<RequestNcd> cafsForNcdCalculation, FA fa, SecureCodingConfig conf,
      NcdCalculationRequestId ncdCalculationRequestId, int pollingTimeoutInSec) {
    long startTime = System.currentTimeMillis();
    // This initial value is never returned. currentStatus starts as RUNNING, so the loop body
    // always runs and replaces it.
    SecurityBackendResult fetchingResult = new ScbResult();
    SecurityBackendRequestId requestForResultID =
        requestResultCalculationNcdAndSignature(cafsForNcdCalculation, fa, conf,
            ncdCalculationRequestId);

    SecurityBackendRequestProgressStatus currentStatus =
        SecurityBackendRequestProgressStatus.RUNNING;

    while (currentStatus != SecurityBackendRequestProgressStatus.SUCCESS) {
      // Reached with a status that is neither RUNNING nor SUCCESS, such as ERROR with the running
      // code. The old entry is deregistered and the result is requested again under a new id.
      if (!currentStatus.equals(SecurityBackendRequestProgressStatus.RUNNING)) {
        securityBackendService.deregisterEntry(requestForResultID);
        requestForResultID =
            requestResultCalculationNcdAndSignature(cafsForNcdCalculation, fa, conf,
                ncdCalculationRequestId);
      }
      // Sleeping before the fetch gives the backend one full delay after each request or
      // re-request.
      sleep(POLLING_DELAY_MILLISECONDS);

      fetchingResult = securityBackendService.fetchSecurityBackendResult(requestForResultID);
      currentStatus = fetchingResult.getProgressStatus();

      // An error with the "running" return code means the backend is still busy; keep polling
      if (currentStatus.equals(SecurityBackendRequestProgressStatus.ERROR)) {
        if (((ScbResult) fetchingResult).getScbResultStatus() != null) {
          String returnCode = ((ScbResult) fetchingResult).getScbResultStatus().getCode();
          if (!RUNNING_RETURNCODE.equals(returnCode)) {
            return fetchingResult;
          }
        } else {
          return fetchingResult;
        }
      }

      // Elapsed wall-clock time is checked after every fetch, so a SUCCESS found on the last fetch
      // still ends the loop normally.
      long delay = (System.currentTimeMillis() - startTime);
      if (delay > (pollingTimeoutInSec * 1000)
          && currentStatus != SecurityBackendRequestProgressStatus.SUCCESS) {
        LocalizableMessage message = new LocalizableMessage(
            PSdZErrorCodes.COULD_NOT_RETRIEVE_RESULT_FOR__WITHIN_TIMOUT_OF__,
            new Object[] {requestForResultID.getValue(), pollingTimeoutInSec});
        String backendUrl = ((ScbResult) fetchingResult).getBackendUrl();
        // The failure is attached to the last fetched result, which is returned with its status
        // still not SUCCESS.
        fetchingResult.addFailure(new SecurityBackendRequestFailure(backendUrl, 0, message));
        LOGGER.error(
            new PSdZRuntimeException(
                PSdZErrorCodes.COULD_NOT_RETRIEVE_RESULT_FOR__WITHIN_TIMOUT_OF__,
                new Object[] {requestForResultID.getValue(), pollingTimeoutInSec}));
        return fetchingResult;
      }
    }

    return fetchingResult;
  }

  /**
   * The interrupt flag is restored, and the InterruptedException is rethrown wrapped in a
   * RuntimeException. An interrupt therefore ends the polling loop instead of being ignored.
   */
  private static void sleep(int delayInMSeconds) {
    try {
      Thread.sleep(delayInMSeconds);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new RuntimeException(e);
    }
  }

  /**
   * Pre-registers an ScbRequestIdResult, the type requestCalculationNcdAndSignatureOnline casts
   * the polled result to.
   */
  private SecurityBackendRequestId registerScbRequestId() {
    SecurityBackendRequestId requestID = securityBackendService.generateRandomId();
    securityBackendService.registerEntry(requestID, new ScbRequestIdResult());
    return requestID;
  }

  /**
   * Pre-registers an ScbResult carrying the calculation request id, the type the polling loop
   * casts fetched results to.
   */
  private SecurityBackendRequestId registerScbResult(NcdCalculationRequestId ncdCalculationRequestId) {
    SecurityBackendRequestId requestID = securityBackendService.generateRandomId();
    securityBackendService.registerEntry(requestID, new ScbResult(ncdCalculationRequestId));
    return requestID;
  }


  /**
   * Falls back to the system name "PSdZ" when the local host name cannot be resolved.
   */
  private static String getHostName() {
    try {
      InetAddress addr = InetAddress.getLocalHost();
      return addr.getHostName();
    } catch (UnknownHostException e) {
      return PSDZ_SYSTEM_NAME;
    }
  }

  /**
   * Queries the decisions BA again for each failed pair, so the logged exception shows the NCD
   * directory, NCD availability, CAF availability, key data validity and the recalculation and
   * backend-calculation settings.
   */
  private void logFailedCalculation(List<RequestNcd> sgbmBtldPairs, SecureCodingConfig secureCodingConfig, VIN vin) {
    for (RequestNcd sgbmBtldPair : sgbmBtldPairs) {
      LOGGER.error("Faild to calculate NCD <CAFD - " + sgbmBtldPair.getCafd() + ", BTLD - "
          + sgbmBtldPair.getBtld() + "> :");
      LOGGER.error(new PSdZRuntimeException(
          PSdZErrorCodes.NCD_CALC_NOT_POSSIBLE_WITH_DIRECTORY__NCD__CAFD__KEY__RECALC__BACKENDCALC__,
          new Object[] {secureCodingConfig.getNcdDirectory().getPath(),
              secureCodingDecisions.checkNcdAvailability(secureCodingConfig, vin,
                  sgbmBtldPair.getCafd(), sgbmBtldPair.getBtld()),
              secureCodingDecisions.isCAFAvailable(sgbmBtldPair.getCafd()),
              secureCodingDecisions.hasValidKeyData(sgbmBtldPair.getBtld().getID()),
              secureCodingConfig.getNcdRecalculation(),
              secureCodingConfig.getBackendNcdCalculation()}));
    }
  }

  /**
   * Warns that an existing local NCD is kept and that Recalculation.FORCE would overwrite it.
   */
  private static void logLocallyAvailable(List<RequestNcd> sgbmBtldPairs) {
    for (RequestNcd sgbmBtldPair : sgbmBtldPairs) {
      LOGGER.warn(
          LOCAL_AVAILABLE + "<CAFD - " + sgbmBtldPair.getCafd() + ", BTLD - "
              + sgbmBtldPair.getBtld() + ">. Use Recalculation.FORCE to overwrite.");
    }
  }

  private static void logCalcLocalNoSign(List<RequestNcd> sgbmBtldPairs) {
    for (RequestNcd sgbmBtldPair : sgbmBtldPairs) {
      LOGGER.warn(CALC_LOCAL_NO_SIGN + "<CAFD - " + sgbmBtldPair.getCafd() + ", BTLD - "
          + sgbmBtldPair.getBtld());
    }
  }

  /**
   * Runs the same classification as requestCalculation, including its logging and BTLD dependency
   * moves, and returns only the online-calculation list. The other strategy lists are discarded.
   */
  @Override
  public List<RequestNcd> filterOnlyOnlineCalcAllowed(
      List<RequestNcd> sgbmidsForNcdCalculationFiltered, SecureCodingConfig secureCodingConfig,
      VIN vin) {
    NcdCalculationStrategyContainer strategyContainer =
        generateStrategyContainer(sgbmidsForNcdCalculationFiltered, secureCodingConfig, vin);
    return strategyContainer.getCalculateOnlineSignOnline();
  }
}
