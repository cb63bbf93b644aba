/*
 * Prepares a vehicle bus for flashing. It sends requests over a UDS logical link and then a
 * KWP2000 logical link, both named after mBusName, and follows up ECUs through their own direct
 * links. Each step's handler decides whether the job goes on and stores that in the shared
 * mContinueJob flag, which gates every later step. mContext is rewritten before each service so
 * that it names the request in progress. When mIgnoreErrors is set, failures are logged and
 * skipped instead of stopping the job. UDS follow-ups skip ECUs that isBN2000ECU reports true for,
 * and the KWP follow-ups address only those ECUs.
 */
package com.torvatec.psdz.jobs.common;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponses;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.Appender;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.List;
import java.util.Map;

/**
 * A flash-preparation job whose UDS and KWP sequences and per-step handlers run inside the
 * executeLogic hook of AbstractPrepareAndFinalizeVehicleFlash.
 */
public class MCD3_PrepareVehicleForFlash extends AbstractPrepareAndFinalizeVehicleFlash {
    /**
     * True when the FlaMode parameter is nonzero. It is set by readInputParameters or by
     * readRequestParameters, whichever the framework calls.
     */
    private boolean mFlaMode;

    /**
     * Runs the UDS sequence first and runs the KWP sequence only if mContinueJob is still true
     * afterwards. A handler that returns false still leaves the UDS code at NO_ERROR, so that stop
     * shows only through mContinueJob. The UDS code wins when it is an error. For example, UDS
     * NO_ERROR with KWP EXCEPTION returns EXCEPTION, and UDS EXCEPTION returns EXCEPTION whatever
     * KWP gave.
     */
    protected JobErrorCode executeLogic() {

        JobErrorCode jobErrorCodeUDS = addressUDS();
        JobErrorCode jobErrorCodeKWP = JobErrorCode.NO_ERROR;
        if (mContinueJob) {
            jobErrorCodeKWP = addressKWP();
        }

        return jobErrorCodeUDS == JobErrorCode.NO_ERROR ? jobErrorCodeKWP : jobErrorCodeUDS;
    }

    /**
     * Opens or reuses the UDS link for the bus and runs up to six services in a fixed order. Each
     * service is sent only if every earlier handler kept mContinueJob true. Returns EXCEPTION if
     * any MCDException escapes, including one thrown while closing the link.
     */
    private JobErrorCode addressUDS() {

        JobErrorCode jobErrorCode = JobErrorCode.NO_ERROR;

        MCDLogicalLink logicalLinkUDS = null;
        boolean hasBeenOpenUDS = false;
        try {
            // The link name is the fixed prefix plus the bus name, so a bus named "X" uses
            // "PROG_UDS_DF_X".
            String functionalLogicalLinkUDS = "PROG_UDS_DF_" + mBusName;

            logicalLinkUDS = mProject.createLogicalLinkByName(functionalLogicalLinkUDS);

            // state 772: the logical link is already open
            hasBeenOpenUDS = logicalLinkUDS.getState() == 772;

            // A link that was already open is reused and left open. The finally block closes only
            // a link this method opened itself, so it never closes a link another job owns.
            if (!hasBeenOpenUDS) {
                openLogicalLink(logicalLinkUDS);
            }

            // The service name is assigned before the call, so if the call throws, mContext names
            // the step that failed.
            mContext = "service " + ServiceNames.DSC_ES.getLongName();
            MCDResult serviceResultUDS = mUDSServices.diagnosticSessionControl(logicalLinkUDS,
                    "extendedDiagnosticSession");
            // The extended-session result decides whether any of the later UDS services are sent
            // at all.
            mContinueJob = exceptionHandlerExtendedSession(serviceResultUDS);

            // Each following step is guarded by the flag set by the step before it. One false
            // result skips every remaining service in this method.
            if (mContinueJob) {
                mContext = "service " + ServiceNames.RC_DAFM_AFM.getLongName();
                serviceResultUDS = mUDSServices.routineControlActivateFlashMode(logicalLinkUDS);
                mContinueJob = exceptionHandlerActivateFlashMode(serviceResultUDS);
            }

            if (mContinueJob) {
                mContext = "service " + ServiceNames.CDTCS.getLongName();
                serviceResultUDS = mUDSServices.controlDTCSetting(logicalLinkUDS,
                        "off");
                mContinueJob = exceptionHandlerControlDTCSetting(serviceResultUDS);
            }

            if (mContinueJob) {
                mContext = "service " + ServiceNames.CC.getLongName();
                serviceResultUDS = mUDSServices.communicationControl(logicalLinkUDS,
                        "enableRxAndDisableTx");
                mContinueJob = exceptionHandlerCommunicationControl(serviceResultUDS);
            }

            if (mContinueJob) {
                mContext = "service " + ServiceNames.RC_SEM.getLongName();
                serviceResultUDS = mUDSServices.routineControlSetExtendedMode(logicalLinkUDS);
                mContinueJob = exceptionHandlerSetExtendedMode(serviceResultUDS);
            }

            // Gateway routing is the last UDS step. Its result is not examined, and no handler
            // updates mContinueJob for it.
            if (mContinueJob) {
                mContext = "service " + ServiceNames.RC_SGWR.getLongName();
                // A failure here is swallowed, so it neither stops the job nor turns the return
                // code into EXCEPTION.
                try {
                    mUDSServices.routineControlSetGWRouting(logicalLinkUDS,
                            "suppressApplicationRouting");
                } catch (MCDException e) {
                    // mContinueJob will stay true
                }
            }

        } catch (MCDException e) {
            // An exception from any earlier step jumps here and skips the remaining services, but
            // mContinueJob keeps whatever value it last had.
            jobErrorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        } finally {
            // Closing runs on both the normal and the exception path. If closing fails, it also
            // reports EXCEPTION and overwrites the description set by an earlier exception.
            try {
                if (logicalLinkUDS != null && !hasBeenOpenUDS) {
                    closeLogicalLink(logicalLinkUDS);
                }
            } catch (MCDException e) {
                jobErrorCode = JobErrorCode.EXCEPTION;
                setErrorDescriptionAndSeverity(e);
            }
        }

        return jobErrorCode;
    }

    /**
     * Mirrors addressUDS on the KWP link for the bus, with the same open, reuse and close rules,
     * and sends two services.
     */
    private JobErrorCode addressKWP() {

        JobErrorCode jobErrorCode = JobErrorCode.NO_ERROR;

        MCDLogicalLink logicalLinkKWP2000 = null;
        boolean hasBeenOpenKWP = false;
        try {
            String functionalLogicalLinkKWP2000 = "PROG_KWP_EF_" + mBusName;

            logicalLinkKWP2000 = mProject.createLogicalLinkByName(functionalLogicalLinkKWP2000);

            // state 772: the logical link is already open
            hasBeenOpenKWP = logicalLinkKWP2000.getState() == 772;

            if (!hasBeenOpenKWP) {
                openLogicalLink(logicalLinkKWP2000);
            }

            // Both KWP services are always sent. The handler result of the first one is
            // overwritten by the second, so mContinueJob ends as the NORMALER_DATENVERKEHR_STOP
            // handler's verdict.
            mContext = "service " + ServiceNames.FS_SPERREN.getLongName();
            MCDResult serviceResultKWP2000 = mKWP2000Services.FS_SPERREN(logicalLinkKWP2000);
            mContinueJob = exceptionHandler_FS_SPERREN(serviceResultKWP2000);

            mContext = "service " + ServiceNames.NORMALER_DATENVERKEHR_STOP.getLongName();
            serviceResultKWP2000 = mKWP2000Services.NORMALER_DATENVERKEHR_Stop(logicalLinkKWP2000);
            mContinueJob = exceptionHandler_NORMALER_DATENVERKEHR_STOP(serviceResultKWP2000);

        } catch (MCDException e) {
            jobErrorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        } finally {
            try {
                if (logicalLinkKWP2000 != null && !hasBeenOpenKWP) {
                    closeLogicalLink(logicalLinkKWP2000);
                }
            } catch (MCDException e) {
                jobErrorCode = JobErrorCode.EXCEPTION;
                setErrorDescriptionAndSeverity(e);
            }
        }

        return jobErrorCode;
    }

    /**
     * Checks a functional flash-mode activation in two phases and returns whether the job may
     * continue. First, every negative response fires an event and fails the step unless errors are
     * ignored. Then each ECU that gave no answer is asked again over its own direct link.
     * Exceptions propagate to the caller after that link is closed.
     */
    private boolean exceptionHandlerActivateFlashMode(MCDResult pResult) throws MCDException {
        MCDResponses responses = pResult.getResponses();
        // Only responses that survive filterUnexpectedResponses are judged, so a filtered-out
        // response can neither fail nor pass the step.
        List filteredFunctionalResponses = filterUnexpectedResponses(responses);

        int n = filteredFunctionalResponses.size();
        for (int i = 0; i < n; i++) {
            MCDResponse responseFromFunctional = (MCDResponse)filteredFunctionalResponses.get(i);
            if (isNegativeResponse(responseFromFunctional)) {
                fireNegativeResponseOnFunctionalServiceEvent(pResult, extractDiagAddressFromResponse(responseFromFunctional));
                if (!mIgnoreErrors) {
                    return false;
                }
                logIgnoredErrorResponse(responseFromFunctional);
            }
        }

        // The ECUs taken here are those with no response in the original result, not those that
        // answered negatively.
        List ecuNames = getNonRespondingECUShortNames(responses);
        for (int i = 0; i < ecuNames.size(); i++) {
            // A direct logical link is created by the ECU's short name. Every link created here is
            // either closed after use or removed again.
            MCDLogicalLink logicalLinkDirectAddress = mProject.createLogicalLinkByName((String) ecuNames.get(i));

            // UDS direct requests are skipped for ECUs that isBN2000ECU reports true for. Their
            // link is removed rather than opened, so it is not left behind in the project.
            if (!isBN2000ECU(logicalLinkDirectAddress)) {
                openLogicalLink(logicalLinkDirectAddress);
            } else {
                mProject.removeLogicalLink(logicalLinkDirectAddress);
                continue;
            }

            // The try keeps the direct link from staying open when a service throws. The link is
            // closed and then the exception is rethrown.
            try {
            int repeatCounter = 0;

            MCDResult directResult;
            // Retries only on timeout, with at most three attempts. Tracing a link that always
            // times out: the counter goes to 1 and 2 and the loop continues, then reaches 3 and
            // the loop stops with the timed-out result.
            do {
                mContext = "service " + ServiceNames.RC_DAFM_AFM.getLongName();
                directResult = mUDSServices.routineControlActivateFlashMode(logicalLinkDirectAddress);

                analyseResult(directResult, logicalLinkDirectAddress);
            } while (hasTimeout(directResult) && ++repeatCounter < 3);

            // Only the first response of the direct result is examined. On failure the link is
            // closed before returning false, because the cleanup at the end of the loop would be
            // skipped.
            if (hasTimeout(directResult) || isNegativeResponse(directResult.getResponses().getItemByIndex(0))) {
                if (!mIgnoreErrors) {
                    closeLogicalLink(logicalLinkDirectAddress);
                    return false;
                } else {
                    logIgnoredErrorResponse(directResult.getResponses().getItemByIndex(0));
                }
            }

            closeLogicalLink(logicalLinkDirectAddress);
            } catch (MCDException e) {
                try {
                    closeLogicalLink(logicalLinkDirectAddress);
                } catch (MCDException ignore) {
                    // keep the original exception
                }
                throw e;
            }
        }
        return true;
    }
    
    /**
     * Handles the functional DTC-setting-off request. Unlike the flash-mode handler, ECUs that
     * answered negatively are added to the list of non-responders, so both groups get a direct
     * follow-up. That follow-up reads the active session first and resends DTC-off only where it
     * is still needed.
     */
    private boolean exceptionHandlerControlDTCSetting(MCDResult pResult) throws MCDException {
        MCDResponses responses = pResult.getResponses();
        // This list is extended in place below, so it must accept additions.
        List ecuNames = getNonRespondingECUShortNames(responses);
        List filteredFunctionalResponses = filterUnexpectedResponses(responses);

        int n = filteredFunctionalResponses.size();
        for (int i = 0; i < n; ++i) {
            MCDResponse responseFromFunctional = (MCDResponse)filteredFunctionalResponses.get(i);
            if (isNegativeResponse(responseFromFunctional)) {
                long diagAddr = extractDiagAddressFromResponse(responseFromFunctional);
                fireNegativeResponseOnFunctionalServiceEvent(pResult, diagAddr);
                // A negative responder can be followed up only if its base variant is known. An
                // unknown variant logs a warning and fails the step even when errors are ignored.
                String baseVariant = getDAsBaseVariant(diagAddr);
                if (baseVariant != null) {
                    ecuNames.add(createLogicalLinkName(baseVariant, diagAddr));
                } else {
                    // The address is logged as uppercase hex. For example, a diagnostic address of
                    // 106 is logged as "6A".
                    String daString = Long.toHexString(diagAddr).toUpperCase();
                    mLog.log(Appender.WARN, "could not find base variant for " + daString);
                    return false;
                }
            }
        }

        for (int i = 0; i < ecuNames.size(); ++i) {
            MCDLogicalLink logicalLinkDirectAddress = mProject.createLogicalLinkByName((String) ecuNames.get(i));
            if (!isBN2000ECU(logicalLinkDirectAddress)) {
                openLogicalLink(logicalLinkDirectAddress);
            } else {
                mProject.removeLogicalLink(logicalLinkDirectAddress);
                continue;
            }

            try {
            int repeatCounter = 0;

            MCDResult directResult;
            do {
                mContext = "service " + ServiceNames.RDBI_ADS.getLongName();
                directResult = mUDSServices.readDataByIdentifierActDiagSess(logicalLinkDirectAddress);

                analyseResult(directResult, logicalLinkDirectAddress);
            } while (hasTimeout(directResult) && ++repeatCounter < 3);

            // With errors ignored, a timed-out result still falls through to the session checks
            // below, which read its first response.
            if (hasTimeout(directResult)) {
                if (!mIgnoreErrors) {
                    closeLogicalLink(logicalLinkDirectAddress);
                    return false;
                } else {
                    logIgnoredErrorResponse(directResult.getResponses().getItemByIndex(0));
                }
            }

            MCDResponse responseFromDirect = directResult.getResponses().getItemByIndex(0);

            // An ECU passes only if it reports extendedDiagnosticSession with the sub-session
            // ExtendedSessionStarted or ExtendedSessionDTCOff_1. Anything else, or a negative
            // answer, fails unless errors are ignored.
            if (isNegativeResponse(responseFromDirect)
                    || !sessionTest(responseFromDirect, "extendedDiagnosticSession")
                    || (!subSessionTest(responseFromDirect, "ExtendedSessionStarted")
                            && !subSessionTest(responseFromDirect, "ExtendedSessionDTCOff_1"))) {
                if (!mIgnoreErrors) {
                    closeLogicalLink(logicalLinkDirectAddress);
                    return false;
                } else {
                    logIgnoredErrorResponse(responseFromDirect);
                }
            }

            // DTC-off is resent only to ECUs still at ExtendedSessionStarted. ECUs reporting
            // ExtendedSessionDTCOff_1 are accepted without another request.
            if (sessionAndSubSessionTest(responseFromDirect, "extendedDiagnosticSession",
                    "ExtendedSessionStarted")) {
                repeatCounter = 0;
                do {
                    mContext = "service " + ServiceNames.CDTCS.getLongName();
                    directResult = mUDSServices.controlDTCSetting(logicalLinkDirectAddress,
                            "off");

                    analyseResult(directResult, logicalLinkDirectAddress);
                } while (hasTimeout(directResult) && ++repeatCounter < 3);

                // The resend uses the same three-attempt timeout retry. A timeout or a negative
                // first response fails the step, closing the link before returning.
                if (hasTimeout(directResult) || isNegativeResponse(directResult.getResponses().getItemByIndex(0))) {
                    if (!mIgnoreErrors) {
                        closeLogicalLink(logicalLinkDirectAddress);
                        return false;
                    } else {
                        logIgnoredErrorResponse(directResult.getResponses().getItemByIndex(0));
                    }
                }
            }

            closeLogicalLink(logicalLinkDirectAddress);
            } catch (MCDException e) {
                try {
                    closeLogicalLink(logicalLinkDirectAddress);
                } catch (MCDException ignore) {
                    // keep the original exception
                }
                throw e;
            }
        }

        return true;
    }
    
    /**
     * Same two-phase scheme as the DTC handler, applied to communicationControl. Negative
     * responders with a known base variant join the non-responders for direct follow-up, and an
     * unknown base variant fails the step.
     */
    private boolean exceptionHandlerCommunicationControl(MCDResult pResult) throws MCDException {
        MCDResponses responses = pResult.getResponses();
        List ecuNames = getNonRespondingECUShortNames(responses);
        List filteredFunctionalResponses = filterUnexpectedResponses(responses);

        int n = filteredFunctionalResponses.size();
        for (int i = 0; i < n; ++i) {
            MCDResponse responseFromFunctional = (MCDResponse)filteredFunctionalResponses.get(i);
            if (isNegativeResponse(responseFromFunctional)) {
                long diagAddr = extractDiagAddressFromResponse(responseFromFunctional);
                fireNegativeResponseOnFunctionalServiceEvent(pResult, diagAddr);
                // The hex string is built before the base-variant lookup but is used only in the
                // warning.
                String daString = Long.toHexString(diagAddr).toUpperCase();
                String baseVariant = getDAsBaseVariant(diagAddr);
                if (baseVariant != null) {
                    ecuNames.add(createLogicalLinkName(baseVariant, diagAddr));
                } else {
                    mLog.log(Appender.WARN, "could not find base variant for " + daString);
                    return false;
                }
            }
        }

        for (int i = 0; i < ecuNames.size(); ++i) {
            MCDLogicalLink logicalLinkDirectAddress = mProject.createLogicalLinkByName((String) ecuNames.get(i));
            if (!isBN2000ECU(logicalLinkDirectAddress)) {
                openLogicalLink(logicalLinkDirectAddress);
            } else {
                mProject.removeLogicalLink(logicalLinkDirectAddress);
                continue;
            }

            try {
            int repeatCounter = 0;

            MCDResult directResult;
            do {
                mContext = "service " + ServiceNames.RDBI_ADS.getLongName();
                directResult = mUDSServices.readDataByIdentifierActDiagSess(logicalLinkDirectAddress);

                analyseResult(directResult, logicalLinkDirectAddress);
            } while (hasTimeout(directResult) && ++repeatCounter < 3);

            if (hasTimeout(directResult)) {
                if (!mIgnoreErrors) {
                    closeLogicalLink(logicalLinkDirectAddress);
                    return false;
                } else {
                    logIgnoredErrorResponse(directResult.getResponses().getItemByIndex(0));
                }
            }

            MCDResponse responseFromDirect = directResult.getResponses().getItemByIndex(0);

            // Accepted states are extendedDiagnosticSession with the sub-session
            // ExtendedSessionDTCOff_1, ExtendedSessionNDCDisabled or Bootloader.
            if (isNegativeResponse(responseFromDirect)
                    || !sessionTest(responseFromDirect, "extendedDiagnosticSession")
                    || (!subSessionTest(responseFromDirect, "ExtendedSessionDTCOff_1")
                            && !subSessionTest(responseFromDirect, "ExtendedSessionNDCDisabled")
                            && !subSessionTest(responseFromDirect, "Bootloader"))) {
                if (!mIgnoreErrors) {
                    closeLogicalLink(logicalLinkDirectAddress);
                    return false;
                } else {
                    logIgnoredErrorResponse(responseFromDirect);
                }
            }

            // Only ECUs still at ExtendedSessionDTCOff_1 get communicationControl resent. The
            // other two accepted sub-sessions pass without a resend.
            if (sessionAndSubSessionTest(responseFromDirect, "extendedDiagnosticSession",
                    "ExtendedSessionDTCOff_1")) {
                repeatCounter = 0;
                do {
                    // Unlike the other resend loops, this one does not update mContext, so it
                    // still names the read-session service.
                    directResult = mUDSServices.communicationControl(logicalLinkDirectAddress,
                            "enableRxAndDisableTx");

                    analyseResult(directResult, logicalLinkDirectAddress);
                } while (hasTimeout(directResult) && ++repeatCounter < 3);

                if (hasTimeout(directResult) || isNegativeResponse(directResult.getResponses().getItemByIndex(0))) {
                    if (!mIgnoreErrors) {
                        closeLogicalLink(logicalLinkDirectAddress);
                        return false;
                    } else {
                        logIgnoredErrorResponse(directResult.getResponses().getItemByIndex(0));
                    }
                }
            }

            closeLogicalLink(logicalLinkDirectAddress);
            } catch (MCDException e) {
                try {
                    closeLogicalLink(logicalLinkDirectAddress);
                } catch (MCDException ignore) {
                    // keep the original exception
                }
                throw e;
            }
        }

        return true;
    }
    
    /**
     * Checks the functional set-extended-mode request. A negative response that
     * subFunctionNotSupported reports true for is tolerated here, in the session check and in the
     * resend. Only ECUs with no response get a direct follow-up.
     */
    private boolean exceptionHandlerSetExtendedMode(MCDResult pResult) throws MCDException {
        MCDResponses responses = pResult.getResponses();
        List filteredFunctionalResponses = filterUnexpectedResponses(responses);

        int n = filteredFunctionalResponses.size();
        for (int i = 0; i < n; ++i) {
            MCDResponse responseFromFunctional = (MCDResponse)filteredFunctionalResponses.get(i);
            if (isNegativeResponse(responseFromFunctional) && !subFunctionNotSupported(responseFromFunctional)) {
                fireNegativeResponseOnFunctionalServiceEvent(pResult, extractDiagAddressFromResponse(responseFromFunctional));
                if (!mIgnoreErrors) {
                    return false;
                } else {
                    logIgnoredErrorResponse(responseFromFunctional);
                }
            }
        }

        List ecuNames = getNonRespondingECUShortNames(responses);
        for (int i = 0; i < ecuNames.size(); ++i) {
            MCDLogicalLink logicalLinkDirectAddress = mProject.createLogicalLinkByName((String) ecuNames.get(i));
            if (!isBN2000ECU(logicalLinkDirectAddress)) {
                openLogicalLink(logicalLinkDirectAddress);
            } else {
                mProject.removeLogicalLink(logicalLinkDirectAddress);
                continue;
            }

            try {
            int repeatCounter = 0;

            MCDResult directResult;
            do {
                mContext = "service " + ServiceNames.RDBI_ADS.getLongName();
                directResult = mUDSServices.readDataByIdentifierActDiagSess(logicalLinkDirectAddress);

                analyseResult(directResult, logicalLinkDirectAddress);
            } while (hasTimeout(directResult) && ++repeatCounter < 3);

            if (hasTimeout(directResult)) {
                if (!mIgnoreErrors) {
                    closeLogicalLink(logicalLinkDirectAddress);
                    return false;
                } else {
                    logIgnoredErrorResponse(directResult.getResponses().getItemByIndex(0));
                }
            }

            MCDResponse responseFromDirect = directResult.getResponses().getItemByIndex(0);

            // Accepted states are extendedDiagnosticSession with the sub-session
            // ExtendedSessionNDCDisabled, FlashMode activated or Bootloader.
            if ((isNegativeResponse(responseFromDirect) && !subFunctionNotSupported(responseFromDirect))
                    || !sessionTest(responseFromDirect, "extendedDiagnosticSession")
                    || (!subSessionTest(responseFromDirect, "ExtendedSessionNDCDisabled")
                            && !subSessionTest(responseFromDirect, "FlashMode activated")
                            && !subSessionTest(responseFromDirect, "Bootloader"))) {
                if (!mIgnoreErrors) {
                    closeLogicalLink(logicalLinkDirectAddress);
                    return false;
                } else {
                    logIgnoredErrorResponse(responseFromDirect);
                }
            }

            // The request is resent only for ExtendedSessionNDCDisabled or Bootloader. ECUs
            // reporting FlashMode activated pass as they are.
            if (sessionTest(responseFromDirect, "extendedDiagnosticSession")
                    && (subSessionTest(responseFromDirect, "ExtendedSessionNDCDisabled")
                            || subSessionTest(responseFromDirect, "Bootloader"))) {
                repeatCounter = 0;
                do {
                    mContext = "service " + ServiceNames.RC_SEM.getLongName();
                    directResult = mUDSServices.routineControlSetExtendedMode(logicalLinkDirectAddress);

                    analyseResult(directResult, logicalLinkDirectAddress);
                } while (hasTimeout(directResult) && ++repeatCounter < 3);

                // After retries, a timeout or a negative answer other than
                // sub-function-not-supported fails the step, unless errors are ignored.
                if (hasTimeout(directResult)
                        || (isNegativeResponse(directResult.getResponses().getItemByIndex(0))
                                && !subFunctionNotSupported(directResult.getResponses().getItemByIndex(0)))) {
                    if (hasTimeout(directResult) || isNegativeResponse(directResult.getResponses().getItemByIndex(0))) {
                        if (!mIgnoreErrors) {
                            closeLogicalLink(logicalLinkDirectAddress);
                            return false;
                        } else {
                            logIgnoredErrorResponse(directResult.getResponses().getItemByIndex(0));
                        }
                    }
                }
            }

            closeLogicalLink(logicalLinkDirectAddress);
            } catch (MCDException e) {
                try {
                    closeLogicalLink(logicalLinkDirectAddress);
                } catch (MCDException ignore) {
                    // keep the original exception
                }
                throw e;
            }
        }

        return true;
    }
    
    /**
     * Checks the functional FS_SPERREN request the same way the flash-mode handler does. The ECU
     * filter is inverted, so direct follow-ups go only to ECUs that isBN2000ECU reports true for.
     */
    private boolean exceptionHandler_FS_SPERREN(MCDResult pResult) throws MCDException {
        MCDResponses responses = pResult.getResponses();
        List filteredFunctionalResponses = filterUnexpectedResponses(responses);

        int n = filteredFunctionalResponses.size();
        for (int i = 0; i < n; i++) {
            MCDResponse responseFromFunctional = (MCDResponse) filteredFunctionalResponses.get(i);
            if (isNegativeResponse(responseFromFunctional)) {
                fireNegativeResponseOnFunctionalServiceEvent(pResult, extractDiagAddressFromResponse(responseFromFunctional));
                if (!mIgnoreErrors) {
                    return false;
                }
                logIgnoredErrorResponse(responseFromFunctional);
            }
        }

        List ecuNames = getNonRespondingECUShortNames(responses);
        for (int i = 0; i < ecuNames.size(); i++) {
            MCDLogicalLink logicalLinkDirectAddress = mProject.createLogicalLinkByName((String) ecuNames.get(i));

            // The inverse of the UDS handlers. Non-BN2000 links are removed without being opened.
            if (isBN2000ECU(logicalLinkDirectAddress)) {
                openLogicalLink(logicalLinkDirectAddress);
            } else {
                mProject.removeLogicalLink(logicalLinkDirectAddress);
                continue;
            }

            try {
            int repeatCounter = 0;

            MCDResult directResult;
            do {
                mContext = "service " + ServiceNames.FS_SPERREN.getLongName();
                directResult = mKWP2000Services.FS_SPERREN(logicalLinkDirectAddress);

                analyseResult(directResult, logicalLinkDirectAddress);
            } while (hasTimeout(directResult) && ++repeatCounter < 3);

            if (hasTimeout(directResult) || isNegativeResponse(directResult.getResponses().getItemByIndex(0))) {
                if (!mIgnoreErrors) {
                    closeLogicalLink(logicalLinkDirectAddress);
                    return false;
                } else {
                    logIgnoredErrorResponse(directResult.getResponses().getItemByIndex(0));
                }
            }

            closeLogicalLink(logicalLinkDirectAddress);
            } catch (MCDException e) {
                try {
                    closeLogicalLink(logicalLinkDirectAddress);
                } catch (MCDException ignore) {
                    // keep the original exception
                }
                throw e;
            }
        }

        return true;
    }

    /**
     * Same scheme as exceptionHandler_FS_SPERREN, applied to NORMALER_DATENVERKEHR_Stop. Negative
     * functional responses fail the step unless ignored, and non-responding BN2000 ECUs are
     * retried directly up to three times.
     */
    private boolean exceptionHandler_NORMALER_DATENVERKEHR_STOP(MCDResult pResult) throws MCDException {
        MCDResponses responses = pResult.getResponses();
        List filteredFunctionalResponses = filterUnexpectedResponses(responses);

        int n = filteredFunctionalResponses.size();
        for (int i = 0; i < n; i++) {
            MCDResponse responseFromFunctional = (MCDResponse) filteredFunctionalResponses.get(i);
            if (isNegativeResponse(responseFromFunctional)) {
                fireNegativeResponseOnFunctionalServiceEvent(pResult, extractDiagAddressFromResponse(responseFromFunctional));
                if (!mIgnoreErrors) {
                    return false;
                }
                logIgnoredErrorResponse(responseFromFunctional);
            }
        }

        List ecuNames = getNonRespondingECUShortNames(responses);
        for (int i = 0; i < ecuNames.size(); i++) {
            MCDLogicalLink logicalLinkDirectAddress = mProject.createLogicalLinkByName((String) ecuNames.get(i));

            // Only BN2000 ECUs are opened for the KWP resend. All other links created here are
            // removed.
            if (isBN2000ECU(logicalLinkDirectAddress)) {
                openLogicalLink(logicalLinkDirectAddress);
            } else {
                mProject.removeLogicalLink(logicalLinkDirectAddress);
                continue;
            }

            try {
            int repeatCounter = 0;

            MCDResult directResult;
            do {
                mContext = "service " + ServiceNames.NORMALER_DATENVERKEHR_STOP.getLongName();
                directResult = mKWP2000Services.NORMALER_DATENVERKEHR_Stop(logicalLinkDirectAddress);

                analyseResult(directResult, logicalLinkDirectAddress);
            } while (hasTimeout(directResult) && ++repeatCounter < 3);

            // As in the other handlers, only the first response decides. The link is closed on
            // every exit path.
            if (hasTimeout(directResult) || isNegativeResponse(directResult.getResponses().getItemByIndex(0))) {
                if (!mIgnoreErrors) {
                    closeLogicalLink(logicalLinkDirectAddress);
                    return false;
                } else {
                    logIgnoredErrorResponse(directResult.getResponses().getItemByIndex(0));
                }
            }

            closeLogicalLink(logicalLinkDirectAddress);
            } catch (MCDException e) {
                try {
                    closeLogicalLink(logicalLinkDirectAddress);
                } catch (MCDException ignore) {
                    // keep the original exception
                }
                throw e;
            }
        }

        return true;
    }

    /**
     * Reads FlaMode after the parent has read its own inputs. The value must be an Integer, and
     * any nonzero value means true. A missing entry throws NullPointerException, and a value of
     * another type throws ClassCastException.
     */
    protected void readInputParameters(Map pInputParameters) {
        super.readInputParameters(pInputParameters);

        mFlaMode = ((Integer) pInputParameters.get("FlaMode")).intValue() != 0;
    }

    /**
     * Adds no output of its own beyond the parent's.
     */
    protected void addOutputParameters(Map pOutputParameters) {
        super.addOutputParameters(pOutputParameters);
    }

    /**
     * Request-parameter counterpart of readInputParameters. It reads FlaMode as a 32-bit integer,
     * with nonzero meaning true, after the parent has read its parameters.
     */
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);

        MCDRequestParameter reqParamFlaMode = pRequestParameters.getItemByName("FlaMode");
        mFlaMode = reqParamFlaMode.getValue().getInt32() != 0;
    }

    /**
     * Adds no response parameters beyond the parent's.
     */
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        super.addResponseParameters(pResponse);
    }

}
