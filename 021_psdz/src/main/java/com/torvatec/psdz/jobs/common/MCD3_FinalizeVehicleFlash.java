/*
 * Finalizes a vehicle flash on the bus named by mBusName, first over a UDS functional link and
 * then over a KWP functional link, and updates mContext before each service. The UDS path moves
 * the ECUs to the extended session, deactivates flash mode and returns them to the default
 * session. After each step a handler checks the functional answers and, when needed, addresses
 * single ECUs over their own links, with up to three tries on timeout. The KWP path reads reset
 * times, resets the ECUs, waits for the longest time, checks the programming state of the ECUs in
 * mFlashedECUList and restarts normal communication. mFlashedECUList and mFlaMode come from either
 * the input map or the request parameters.
 */
package com.torvatec.psdz.jobs.common;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponses;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.kwp2000.ProgrammingState;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.progutil.DataConversionHelper;

import java.util.List;
import java.util.Map;

/**
 * This class is used for finalizing the flash process (reset the already flashed ecus, readout the
 * programming status and switch the ecus back in normal operation mode).
 */
public class MCD3_FinalizeVehicleFlash extends AbstractPrepareAndFinalizeVehicleFlash {

  /**
   * Fallback wait in milliseconds, returned by getTimingParameterByDirectAddressing when the
   * timing read times out or gets a negative answer.
   */
  static final int MIN_WAIT_AFTER_RESET_MS = 1000;

  /**
   * Converts reset times given in seconds to milliseconds; for example, a reset time of 3 becomes
   * 3000 ms.
   */
  static final int MILLISECONDS_PER_SECOND = 1000;

  /**
   * True when the FlaMode input is nonzero; both readInputParameters and readRequestParameters set
   * it.
   */
  private boolean mFlaMode;

  /**
   * Pairs of diagnostic address and base variant; checkProgrammingStatus walks them by index after
   * the KWP reset.
   */
  private DataConversionHelper.EcuIdList mFlashedECUList;

  /**
   * These start true, so a path that an MCDException ends before its handler has run keeps true;
   * executeLogic ANDs both flags into mContinueJob.
   */
  private boolean mContinueJobKWP = true;
  private boolean mContinueJobUDS = true;

  /**
   * Override of abstract executeLogic to do further finalize actions over different bus
   * technologies.
   * 
   * @return JobErrorCode as result
   * 
   * @see com.torvatec.psdz.jobs.AbstractJob#executeLogic()
   */
  @Override
  protected JobErrorCode executeLogic() {
    // Both paths always run, because addressUDS catches MCDException itself instead of throwing
    // it.
    JobErrorCode jobErrorCodeUDS = addressUDS();
    JobErrorCode jobErrorCodeKWP = addressKWP();
    mContinueJob = mContinueJobUDS && mContinueJobKWP;
    // The UDS code wins whenever it is not NO_ERROR; for example, UDS EXCEPTION with KWP NO_ERROR
    // returns EXCEPTION.
    return (jobErrorCodeUDS == JobErrorCode.NO_ERROR) ? jobErrorCodeKWP : jobErrorCodeUDS;
  }

  /**
   * Addresses the flashed ECUs over the UDS functional logical link.
   * 
   * @return Job error code
   */
  private JobErrorCode addressUDS() {

    // This changes only when an MCDException is caught; a handler that returns false clears
    // mContinueJobUDS but leaves the return code NO_ERROR.
    JobErrorCode jobErrorCode = JobErrorCode.NO_ERROR;
    MCDLogicalLink logicalLinkUDS = null;
    boolean logicalLinkOnline = false;

    try {
      logicalLinkUDS = mProject.createLogicalLinkByName("PROG_UDS_DF_" + mBusName);
      // state 772: link is already online
      logicalLinkOnline = (logicalLinkUDS.getState() == 772);
      if (logicalLinkOnline) {
        // A link that was online is stopped and reopened here, and logicalLinkOnline makes the
        // finally block leave it open afterwards.
        stopCommunication(logicalLinkUDS);
      }
      // close the logical link unless its state is 769
      if (logicalLinkUDS.getState() != 769) {
        // A link in any state other than 769 is closed first, so openLogicalLink starts from a
        // link that is either in state 769 or has just been closed.
        logicalLinkUDS.close();
      }
      openLogicalLink(logicalLinkUDS);

      // 1) DSC  -> Session = ExtendedSession
      mContext = "service " + ServiceNames.DSC_ES.getLongName();
      MCDResult result = mUDSServices.diagnosticSessionControl(logicalLinkUDS, "extendedDiagnosticSession");
      // A false from the handler skips both later steps, so flash mode is deactivated only after
      // the extended session was accepted.
      mContinueJobUDS = exceptionHandlerExtendedSession(result);

      // 2) RC DAFM
      if (mContinueJobUDS) {
        mContext = "service " + ServiceNames.RC_DAFM_DFM.getLongName();
        result = mUDSServices.routineControlDeactivateFlashMode(logicalLinkUDS);
        mContinueJobUDS = exceptionHandlerDeactivateFlashMode(result);
      }

      // 3) DSC -> Session = DefaultSession
      if (mContinueJobUDS) {
        mContext = "service " + ServiceNames.DSC_DS.getLongName();
        result = mUDSServices.diagnosticSessionControl(logicalLinkUDS, "defaultSession");
        // Reached only when the deactivation handler returned true.
        mContinueJobUDS = exceptionHandlerDefaultSession(result);
      }

    } catch (MCDException e) {
      // An exception from the link, a service or a handler ends the sequence and skips the
      // remaining steps.
      jobErrorCode = JobErrorCode.EXCEPTION;
      setErrorDescriptionAndSeverity(e);
    } finally {
      try {
        // logicalLinkUDS stays null when createLogicalLinkByName throws, hence the null test;
        // links that were online beforehand stay open.
        if ((logicalLinkUDS != null) && !logicalLinkOnline) {
          closeLogicalLink(logicalLinkUDS);
        }
      } catch (MCDException e) {
        // A failure while closing also yields EXCEPTION and reports the close exception.
        jobErrorCode = JobErrorCode.EXCEPTION;
        setErrorDescriptionAndSeverity(e);
      }
    }
    return jobErrorCode;
  }

  /**
   * Addresses the flashed ECUs over the KWP functional logical link.
   * 
   * @return Job error code
   */
  private JobErrorCode addressKWP() {

    JobErrorCode jobErrorCode = JobErrorCode.NO_ERROR;
    MCDLogicalLink logicalLinkKWP = null;
    boolean logicalLinkOnline = false;

    try {
      // 1) ========================================================================================
      // Determine reset times
      logicalLinkKWP = mProject.createLogicalLinkByName("PROG_KWP_EF_" + mBusName);
      // state 772: link is already online
      logicalLinkOnline = (logicalLinkKWP.getState() == 772);
      if (logicalLinkOnline) {
        stopCommunication(logicalLinkKWP);
      }
      // close the logical link unless its state is 769
      if (logicalLinkKWP.getState() != 769) {
        logicalLinkKWP.close();
      }
      openLogicalLink(logicalLinkKWP);
      mContext = "service " + ServiceNames.FLASH_ZEITEN_LESEN;
      // Sent over the functional link, so the result holds one response for each ECU that
      // answered.
      MCDResult result = mKWP2000Services.FLASH_ZEITEN_LESEN(logicalLinkKWP);
      // The ECU with the longest reset times determines the waiting time
      MCDResponses responses = result.getResponses();
      // -1 means no usable reset time; if no response supplies one, the reset and the
      // programming-status check are skipped.
      long maxResetTime = -1;
      long nrOfEcus = responses.getCount();
      for (long responseIndex = 0; responseIndex < nrOfEcus; ++responseIndex) {
        MCDResponse response = responses.getItemByIndex(responseIndex);
        long resetTime = -1;
        try {
          if (!response.hasError() && !isNegativeResponse(response)) {
            // get flash times
            byte[] nbt = response.getResponseMessage().getBytefield();
            // Only responses of at most 11 bytes have their reset time read; longer ones keep -1
            // and never raise the maximum. For example, times 2 and 5 give maxResetTime 5.
            if (nbt.length <= 11) {
              resetTime = response.getResponseParameters().getItemByName("resetECUZeit").getValue().getUint32();
            }
          }
          if (resetTime > maxResetTime) {
            maxResetTime = resetTime;
          }
        } catch (MCDException e) {
          // A malformed response is only logged and the loop goes on, so one bad answer does not
          // stop the reset.
          mLog.log(Appender.WARN, "ignored corrupt response in reset time request: " + e);
        }
      }

      // 2) ========================================================================================
      // Reset the ECUs
      long numberOfRespondingECUs = responses.getCount();
      if (maxResetTime < 0) {
        mLog.log(Appender.WARN, "no reset time information available for KWP ECUs; skipping reset");
      } else {
        mContext = "service " + ServiceNames.STEUERGERAETE_RESET.getLongName();
        result = mKWP2000Services.STEUERGERAETE_RESET(logicalLinkKWP);
        // Fewer reset answers than reset-time answers, or an error in the result, clears
        // mContinueJobKWP, but the wait, reopen and later steps still run.
        if (result.hasError() || result.getResponses().getCount() < numberOfRespondingECUs) {
          mLog.log(Appender.WARN, "There was an error in " + mContext + " response");
          mContinueJobKWP = false;
        }

        // Links whose database short name ends in "Ethernet" stay open through the reset; other
        // links have communication stopped and are closed.
        if (!logicalLinkKWP.getDbObject().getShortName().endsWith("Ethernet")) {
          // 2b) ====================================================================================
          // Stop communication (primitive type 1202) and close the link
          MCDDiagComPrimitive primitive =
              logicalLinkKWP.createDiagComPrimitiveByType(1202);
          result = primitive.executeSync();
          logService(result, primitive);
          // The primitive is removed right after its synchronous run, so it does not stay attached
          // to the link.
          logicalLinkKWP.removeDiagComPrimitive(primitive);

          logicalLinkKWP.close();
        }

        // 2c) ====================================================================================
        // Wait until the ECUs have started again
        try {
          mLog.log(Appender.DEEP_TRACE,
              "wait for " + maxResetTime + " seconds until reset is finished for all ECUs");
          // maxResetTime is in seconds; 5 sleeps 5000 ms. An interrupt cuts the wait short without
          // stopping the job.
          Thread.sleep(maxResetTime * MILLISECONDS_PER_SECOND);
        } catch (InterruptedException e) {
          // nothing to do
        }

        if (!logicalLinkKWP.getDbObject().getShortName().endsWith("Ethernet")) {
          // 2d) ====================================================================================
          // Reopen the link and start communication (primitive type 1201)
          logicalLinkKWP.open();
          logicalLinkKWP.gotoOnline();
          MCDDiagComPrimitive primitive =
              logicalLinkKWP.createDiagComPrimitiveByType(1201);
          result = primitive.executeSync();
          logService(result, primitive);
          logicalLinkKWP.removeDiagComPrimitive(primitive);
        }
      }

      // 4) read back the values
      if (maxResetTime >= 0) {
        // The programming state is read only when a reset was sent.
        jobErrorCode = checkProgrammingStatus(mLogicalLink, mFlashedECUList);
      }

      // 5) NORMALER_DATENVERKEHR_START
      mContext = "service " + ServiceNames.NORMALER_DATENVERKEHR_START.getLongName();
      result = mKWP2000Services.NORMALER_DATENVERKEHR_Start(logicalLinkKWP);
      // The AND keeps a false set by the reset check even when this handler succeeds.
      mContinueJobKWP = exceptionHandler_NORMALER_DATENVERKEHR_Start(result) && mContinueJobKWP;
    } catch (MCDException e) {
      jobErrorCode = JobErrorCode.EXCEPTION;
      setErrorDescriptionAndSeverity(e);
    } finally {
      try {
        // Same rule as on the UDS link: only links found offline are closed.
        if ((logicalLinkKWP != null) && !logicalLinkOnline) {
          closeLogicalLink(logicalLinkKWP);
        }
      } catch (MCDException e) {
        jobErrorCode = JobErrorCode.EXCEPTION;
        setErrorDescriptionAndSeverity(e);
      }
    }
    return jobErrorCode;
  }

  /**
   * Handle return code RC_DAFM
   * 
   * @param pResult
   * @return boolean
   * @throws MCDException MCDException
   */
  private boolean exceptionHandlerDeactivateFlashMode(MCDResult pResult) throws MCDException {
    // Non-responding ECUs and ECUs that answered conditionsNotCorrect go into one list and are
    // handled singly afterwards. Without mIgnoreErrors, the first other negative answer returns
    // false at once.
    MCDResponses responses = pResult.getResponses();
    List<String> ecus = getNonRespondingECUShortNames(responses);
    List<MCDResponse> responses2 = filterUnexpectedResponses(responses);

    for (int i = 0, n = responses2.size(); i < n; i++) {
      MCDResponse plainResponse = responses2.get(i);
      if (isNegativeResponse(plainResponse)) {
        fireNegativeResponseOnFunctionalServiceEvent(pResult, extractDiagAddressFromResponse(plainResponse));
        // A conditionsNotCorrect rejection does not fail the job; the ECU is retried directly like
        // a silent one.
        if (conditionsNotCorrect(plainResponse)) {
          ecus.add(getShortNameFromResponse(plainResponse));
        } else if (mIgnoreErrors) {
          logIgnoredErrorResponse(plainResponse);
        } else {
          return false;
        }
      }
    }

    for (int i = 0; i < ecus.size(); i++) {
      MCDLogicalLink logicalLink = mProject.createLogicalLinkByName(ecus.get(i));
      try {
      openLogicalLink(logicalLink);
      MCDResult result;
      int repeat = 0;
      // Repeats only while the result times out: after three timeouts repeat reaches 3 and the
      // loop stops.
      do {
        mContext = "service " + ServiceNames.RDBI_ADS.getLongName();
        result = mUDSServices.readDataByIdentifierActDiagSess(logicalLink);
        analyseResult(result, logicalLink);
      } while (hasTimeout(result) && (++repeat < 3));
      // With mIgnoreErrors set, a timed-out ECU is logged and the checks below still run on its
      // first response.
      if (hasTimeout(result)) {
        if (mIgnoreErrors) {
          logIgnoredErrorResponse(result.getResponses().getItemByIndex(0));
        } else {
          closeLogicalLink(logicalLink);
          return false;
        }
      }
      // The ECU passes only with a positive answer in the extended session and in one of the two
      // accepted subsessions.
      MCDResponse plainResponse = (MCDResponse) result.getResponses().getItemByIndex(0);
      if (isNegativeResponse(plainResponse)) {
        if (mIgnoreErrors) {
          logIgnoredErrorResponse(plainResponse);
        } else {
          closeLogicalLink(logicalLink);
          return false;
        }
      } else if (!sessionTest(plainResponse, "extendedDiagnosticSession")) {
        if (mIgnoreErrors) {
          logIgnoredErrorResponse(plainResponse);
        } else {
          closeLogicalLink(logicalLink);
          return false;
        }
      } else if (!subSessionTest(plainResponse, "ExtendedSessionDTCOff_2")
          && !subSessionTest(plainResponse, "ExtendedSessionFlashModeActivated")) {
        if (mIgnoreErrors) {
          logIgnoredErrorResponse(plainResponse);
        } else {
          closeLogicalLink(logicalLink);
          return false;
        }
      }
      // Only ECUs still in the flash-mode-activated subsession get a direct deactivation; ECUs in
      // ExtendedSessionDTCOff_2 need nothing more.
      if (sessionAndSubSessionTest(plainResponse, "extendedDiagnosticSession", "ExtendedSessionFlashModeActivated")) {
        repeat = 0;
        do {
          mContext = "service " + ServiceNames.RC_DAFM_DFM;
          result = mUDSServices.routineControlDeactivateFlashMode(logicalLink);
          analyseResult(result, logicalLink);
        } while (hasTimeout(result) && (++repeat < 3));
        // A timeout after three tries or a negative first answer fails this ECU unless errors are
        // ignored.
        if (hasTimeout(result) || isNegativeResponse(result.getResponses().getItemByIndex(0))) {
          if (mIgnoreErrors) {
            logIgnoredErrorResponse(result.getResponses().getItemByIndex(0));
          } else {
            closeLogicalLink(logicalLink);
            return false;
          }
        }
      }

      closeLogicalLink(logicalLink);
      } catch (MCDException e) {
        // On an exception the link is closed before rethrowing, and a failure while closing is
        // dropped, so the caller sees the first exception.
        try {
          closeLogicalLink(logicalLink);
        } catch (MCDException ignore) {
          // keep the original exception
        }
        throw e;
      }
    }

    return true;
  }

  /**
   * Handle return code DSC_DS
   * 
   * @param pResult
   * @return boolean
   * @throws MCDException MCDException
   */
  private boolean exceptionHandlerDefaultSession(MCDResult pResult) throws MCDException {
    // Negative functional answers are judged first; then every non-responding ECU is sent the
    // default session over its own link.
    MCDResponses responses = pResult.getResponses();
    List<MCDResponse> responses2 = filterUnexpectedResponses(responses);

    for (int i = 0, n = responses2.size(); i < n; i++) {
      MCDResponse plainResponse = responses2.get(i);
      if (isNegativeResponse(plainResponse)) {
        fireNegativeResponseOnFunctionalServiceEvent(pResult, extractDiagAddressFromResponse(plainResponse));
        if (mIgnoreErrors) {
          logIgnoredErrorResponse(plainResponse);
        } else {
          return false;
        }
      }
    }

    List<String> ecus = getNonRespondingECUShortNames(responses);
    for (int i = 0; i < ecus.size(); i++) {
      MCDLogicalLink logicalLink = mProject.createLogicalLinkByName(ecus.get(i));
      MCDResult result;
      try {
      openLogicalLink(logicalLink);
      int repeat = 0;
      do {
        mContext = "service " + ServiceNames.DSC_DS;
        result = mUDSServices.diagnosticSessionControl(logicalLink, "defaultSession");
        analyseResult(result, logicalLink);
      } while (hasTimeout(result) && (++repeat < 3));
      } catch (MCDException e) {
        try {
          closeLogicalLink(logicalLink);
        } catch (MCDException ignore) {
          // keep the original exception
        }
        throw e;
      }
      // Closed before the result is judged, so the early return below leaves no link open.
      closeLogicalLink(logicalLink);
      // After up to three tries, a timeout or a negative first answer fails this ECU unless
      // mIgnoreErrors is set.
      if (hasTimeout(result) || isNegativeResponse(result.getResponses().getItemByIndex(0))) {
        if (mIgnoreErrors) {
          logIgnoredErrorResponse(result.getResponses().getItemByIndex(0));
        } else {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Handle return code NORMALER_DATENVERKEHR_START.
   * 
   * @param pResult
   * @return boolean
   * @throws MCDException MCDException
   */
  private boolean exceptionHandler_NORMALER_DATENVERKEHR_Start(MCDResult pResult) throws MCDException {
    // Same checks as the default-session handler, except that only BN2000 ECUs among the
    // non-responding ones are addressed again.
    MCDResponses responses = pResult.getResponses();
    List<MCDResponse> responses2 = filterUnexpectedResponses(responses);

    for (int i = 0, n = responses2.size(); i < n; i++) {
      MCDResponse plainResponse = responses2.get(i);
      if (isNegativeResponse(plainResponse)) {
        fireNegativeResponseOnFunctionalServiceEvent(pResult, extractDiagAddressFromResponse(plainResponse));
        if (mIgnoreErrors) {
          logIgnoredErrorResponse(plainResponse);
        } else {
          return false;
        }
      }
    }

    List<String> ecus = getNonRespondingECUShortNames(responses);
    for (int i = 0; i < ecus.size(); i++) {
      MCDLogicalLink logicalLink = mProject.createLogicalLinkByName(ecus.get(i));
      // The other ECUs get no message and only have their link removed from the project.
      if (isBN2000ECU(logicalLink)) {
        try {
        openLogicalLink(logicalLink);
        MCDResult result;
        int repeat = 0;
        do {
          mContext = "service " + ServiceNames.NORMALER_DATENVERKEHR_START.getLongName();
          result = mKWP2000Services.NORMALER_DATENVERKEHR_Start(logicalLink);
          analyseResult(result, logicalLink);
        } while (hasTimeout(result) && (++repeat < 3));
        // After three timed-out tries, or on a negative answer, the ECU fails unless errors are
        // ignored.
        if (hasTimeout(result) || isNegativeResponse(result.getResponses().getItemByIndex(0))) {
          if (mIgnoreErrors) {
            logIgnoredErrorResponse(result.getResponses().getItemByIndex(0));
          } else {
            closeLogicalLink(logicalLink);
            return false;
          }
        }
        closeLogicalLink(logicalLink);
        } catch (MCDException e) {
          try {
            closeLogicalLink(logicalLink);
          } catch (MCDException ignore) {
            // keep the original exception
          }
          throw e;
        }
      } else {
        mProject.removeLogicalLink(logicalLink);
      }
    }
    return true;
  }

  /**
   * FlashedEcuList must hold an EcuIdList and FlaMode an Integer; a missing FlaMode throws
   * NullPointerException on unboxing, and a wrong type throws ClassCastException.
   */
  @Override
  /**
   * Reads in the common input parameters to prepare flash properly before executing logic.
   * 
   * @param pInputParameters input parameter map
   */
  protected void readInputParameters(Map pInputParameters) {
    super.readInputParameters(pInputParameters);

    mFlashedECUList = (DataConversionHelper.EcuIdList) pInputParameters.get("FlashedEcuList");
    mFlaMode = ((Integer) pInputParameters.get("FlaMode")).intValue() != 0;
  }

  @Override
  /**
   * Handles output parameters.
   * 
   * @param pOutputParameters Map, The new output parameters available from this method.
   */
  protected void addOutputParameters(Map pOutputParameters) {
    // Adds nothing beyond the superclass.
    super.addOutputParameters(pOutputParameters);
  }

  /**
   * Sets mFlaMode and builds a new mFlashedECUList from the request, replacing any list set by
   * readInputParameters.
   */
  @Override
  /**
   * Reads request parameters for finalize flash job execution.
   * 
   * @param pRequestParameters Request parameters
   * @throws MCDException MCDException
   * 
   * @see
   * com.torvatec.psdz.jobs.common.AbstractPrepareAndFinalizeVehicleFlash#readRequestParameters(asam.d.MCDRequestParameters)
   */
  protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
    super.readRequestParameters(pRequestParameters);
    mFlaMode = pRequestParameters.getItemByName("FlaMode").getValue().getInt32() != 0;

    mFlashedECUList = new DataConversionHelper.EcuIdList();
    MCDRequestParameters installedEcus = pRequestParameters.getItemByName("FlashedEcuList").getParameters();
    int len = (int) installedEcus.getCount();
    for (int i = 0; i < len; i++) {
      installedEcus.getItemByIndex(i);
      MCDRequestParameters members = installedEcus.getItemByIndex(i).getParameters();
      int addr = -1;
      String txt = members.getItemByName("DiagAddress").getValue().getUnicode2string();
      try {
        // The address is the decimal text after the first '='. With no '=', indexOf returns -1, so
        // the whole text is parsed. Text that cannot be parsed leaves addr at -1.
        addr = Integer.parseInt(txt.substring(txt.indexOf("=") + 1));
      } catch (Exception e) {
        // IGNORE
      }
      String baseVariant = members.getItemByName("BaseVariant").getValue().getUnicode2string();
      // Each row is added, even one whose address failed to parse.
      mFlashedECUList.add(addr, baseVariant);
    }
  }

  @Override
  /**
   * Adds response parameters to the given response.
   * 
   * @param pResponse The response for adding response parameters
   * @throws MCDException if something went wrong on parameter server calls
   * 
   * @see com.torvatec.psdz.jobs.common.AbstractPrepareAndFinalizeVehicleFlash#addResponseParameters(asam.d.MCDResponse)
   */
  protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
    // Adds nothing beyond the superclass.
    super.addResponseParameters(pResponse);
  }

  /**
   * Additional timing parameter acquiring via direct addressing.
   * 
   * @param pLogicalLink UDS logical link
   * @return reset time for direct reset
   * @throws MCDException in case of failures
   */
  long getTimingParameterByDirectAddressing(MCDLogicalLink pLogicalLink) throws MCDException {
    // The timing read is tried up to three times while it times out, and the link is closed before
    // the result is judged. For example, a reset time of 4 returns 4000.
    openLogicalLink(pLogicalLink);
    MCDResult result;
    int repeat = 0;
    do {
      mContext = "service " + ServiceNames.RDBI_FTP;
      result = mUDSServices.readDataByIdentifierFlashTimingParameter(pLogicalLink);
      analyseResult(result, pLogicalLink);
    } while (hasTimeout(result) && (++repeat < 3));
    closeLogicalLink(pLogicalLink);

    // After three timeouts or a negative answer, the fixed 1000 ms is returned instead of a read
    // value.
    if (hasTimeout(result) || isNegativeResponse(result.getResponses().getItemByIndex(0))) {
      // use one second wait time if no value is available
      return MIN_WAIT_AFTER_RESET_MS;
    }

    return mUDSServices.getResetTime(result.getResponses().getItemByIndex(0)) * MILLISECONDS_PER_SECOND;
  }

  /**
   * Override for PROGRAMMIER_STATUS_LESEN check.
   * 
   * @see com.torvatec.psdz.jobs.common.AbstractPrepareAndFinalizeVehicleFlash#checkProgrammingStatus(asam.d.MCDLogicalLink,
   * DataConversionHelper.EcuIdList)
   */
  protected JobErrorCode checkProgrammingStatus(MCDLogicalLink pLogicalLink,
      DataConversionHelper.EcuIdList pFlashedECUList) {
    // One wrapper is reused for every ECU; its content is read only after extractPositiveResponse
    // returns NO_ERROR.
    AbstractJob.ResponseWrapper posResponseWrapper = new AbstractJob.ResponseWrapper();

    // FLASH_PROGRAMMIER_STATUS_LESEN
    ProgrammingState ecuState = new ProgrammingState();
    JobErrorCode jobErrorCode = JobErrorCode.NO_ERROR;
    JobErrorCode jobErrorCode2 = JobErrorCode.NO_ERROR;
    long status = -1;
    // An exception while checking one ECU marks the job PROGRAMMING_FAILED, and the loop goes on
    // with the next ECU.
    for (int i = 0; i < pFlashedECUList.size(); i++) {
      try {
        String logicalLinkName = createLogicalLinkName(pFlashedECUList.getBaseVariant(i), pFlashedECUList.getDiagAddress(i));
        MCDLogicalLink logicalLink = mProject.createLogicalLinkByName(logicalLinkName);
        // ECUs that are not BN2000 are not queried, but their link is still closed below.
        if (isBN2000ECU(logicalLink)) {
          openLogicalLink(logicalLink);

          MCDResult result;
          long dualStagePrg = getDbComParamLongValue(logicalLink, "DUAL_STAGE_PRG");
          // A DUAL_STAGE_PRG value of 1 selects the two-stage status service and any other value
          // the single-stage one. The same flag goes into ecuState so that programmingFinished
          // judges the status by the matching scheme.
          if (dualStagePrg == 1) {
            mContext = "service " + ServiceNames.FLASH_PROGRAMMIER_STATUS_LESEN.getLongName();
            result = mKWP2000Services.FLASH_PROGRAMMIER_STATUS_LESEN(logicalLink);
          } else {
            mContext = "service " + ServiceNames.FLASH_PROGRAMMIER_STATUS_LESEN_SINGLE_STAGE.getLongName();
            result = mKWP2000Services.FLASH_PROGRAMMIER_STATUS_LESEN_SINGLE_STAGE(logicalLink);
          }
          jobErrorCode2 = extractPositiveResponse(result, posResponseWrapper, JobErrorCode.NO_ERROR);
          if (jobErrorCode2 == JobErrorCode.NO_ERROR) {
            MCDResponseParameter param = posResponseWrapper.content.getResponseParameters().getItemByName("REYS_CPROGS_BYTE");

            status = param.getValue().getUint32();
            ecuState.setStatus(status);
            ecuState.setDualStage(dualStagePrg == 1);
            if (!ecuState.programmingFinished()) {
              mLog.log(Appender.WARN,
                  pFlashedECUList.getBaseVariant(i) + " is not in the expected programming state");
              // jobErrorCode only ever moves to PROGRAMMING_FAILED, so one bad ECU fails the
              // result while the others are still checked.
              jobErrorCode = JobErrorCode.PROGRAMMING_FAILED;
            }
          } else {
            mLog.log(Appender.WARN, "could not retrieve programming state for " + pFlashedECUList.getBaseVariant(i));
            jobErrorCode = JobErrorCode.PROGRAMMING_FAILED;
          }
        }
        closeLogicalLink(logicalLink);
      } catch (Exception e) {
        mLog.log(Appender.WARN, "could not retrieve programming state for " + pFlashedECUList.getBaseVariant(i) + ": " + e);
        // Catching Exception also covers runtime exceptions, so any failure for one ECU marks the
        // result failed without stopping the loop.
        jobErrorCode = JobErrorCode.PROGRAMMING_FAILED;
      }
    }
    return jobErrorCode;
  }
}
