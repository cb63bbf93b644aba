/*
 * Closes a flash session on one ECU and returns one JobErrorCode. When the caller reports that all
 * data was written, it runs the CPD routine, requires the result "correctResult" and then writes
 * the VIN. Whatever happened there, it reads FTP to choose a wait time, sends a hard reset and
 * waits. On links whose short name does not end in "Ethernet" it then stops and restarts
 * communication, and it finally rewrites P2max and P2Star from the database. mVIN and the flag
 * come from readInputParameters or readRequestParameters. Errors from the write steps and from the
 * reset steps are tracked apart and merged at the end.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.Appender;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.LongWrapper;
import com.torvatec.psdz.jobs.PerformanceLogger;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_FinalizeECUFlash extends AbstractUDSSingleECUJob {
    private String mVIN; // input arg 1
    private boolean mWroteAllSuccessfully; // input arg 2

    private static final int MILLISECONDS_PER_SECOND = 1000;
    /**
     * Added to the manual wait, so even a reset time of zero gives a 1000 ms pause.
     */
    private static final int MIN_WAIT_AFTER_RESET_MS = 1000;
    /**
     * Fallback reset time when the FTP read fails; with MIN_WAIT_AFTER_RESET_MS the job then
     * sleeps 11000 ms, or 41000 ms on a ZGW link.
     */
    private static final int DEFAULT_RESET_TIME = 10000;

    /**
     * Two codes run side by side: errorCode carries the CPD, VIN and communication restart steps,
     * and resetErrorCode carries the FTP read and the reset. The reset runs even after the earlier
     * steps fail. Only at the end is resetErrorCode copied in, and only if errorCode is still
     * NO_ERROR.
     */
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        JobErrorCode resetErrorCode = JobErrorCode.NO_ERROR;
        PerformanceLogger pl = new PerformanceLogger();
        try {
            // The logger is torn down after the catch block, so it is also closed when an
            // MCDException ends the job early.
            pl.setUp(mLogicalLink.getDbObject().getShortName());

            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            MCDResult serviceResult;

            // if everything has been written successfully, execute additional
            // services
            if (mWroteAllSuccessfully) {
                mContext = new StringBuffer().append("service ").
                        append(ServiceNames.RC_CPD.getLongName()).toString();
                // extractPositiveResponse takes the current code and returns the one to go on
                // with; the positive response is left in posResponse.content for the check below.
                serviceResult = mUDSServices.routineControlCheckProgrammingDependencies(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                // if everything went fine, check for result of RC CPD
                if (errorCode == JobErrorCode.NO_ERROR) {
                    String resultRCCPD = JobHelpers.getStringByShortName(posResponse.content, "RC_RI_CPD_RESP_RR");
                    // Any routine result other than exactly "correctResult" fails the job with
                    // RC_CPD_RESULT_NOT_CORRECT, which also skips the VIN write below, but the
                    // reset further down still runs.
                    if (!resultRCCPD.equals("correctResult")) {
                        errorCode = JobErrorCode.RC_CPD_RESULT_NOT_CORRECT;
                        mErrorDescription = new StringBuffer().append(
                                "FinalizeECUFlash failed - service ").append(
                                ServiceNames.RC_CPD.getLongName()).append(" delivered ").append(resultRCCPD).toString();
                        mLog.log(Appender.WARN, mErrorDescription);
                        firePosResponseWithNegativeContentEvent(serviceResult);
                    }
                }
                // if everything went fine, service was correct - write VIN
                if (errorCode == JobErrorCode.NO_ERROR) {
                    mContext = new StringBuffer().append("service ").append(ServiceNames.WDBI.getLongName()).toString();
                    // String.getBytes encodes the VIN with the platform default charset.
                    serviceResult = mUDSServices.writeDataByIdentifier(mLogicalLink, "VIN", mVIN.getBytes());
                    errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                }
            }

            // try to read FTP to check for response pending capability
            posResponse = new AbstractJob.ResponseWrapper();
            // These stay at zero and false when the ECU reports that it waits by itself, so no
            // sleep follows the reset.
            long resetTimeMs = 0;
            boolean isSelfWaitingECU = false;
            mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_FTP).toString();
            serviceResult = mUDSServices.readDataByIdentifierFlashTimingParameter(mLogicalLink);
            resetErrorCode = extractPositiveResponse(serviceResult, posResponse, resetErrorCode);
            if (resetErrorCode == JobErrorCode.NO_ERROR) {
                isSelfWaitingECU = mUDSServices.isSelfWaitingECU(posResponse.content);
                if (!isSelfWaitingECU) {
                    // For example, a reset time of 3 from FTP gives 3000 ms here, and the sleep
                    // below lasts 4000 ms.
                    resetTimeMs = mUDSServices.getResetTime(posResponse.content) * MILLISECONDS_PER_SECOND;
                    mLog.log(Appender.TRACE, new StringBuffer().append("wait manually for ")
                            .append(resetTimeMs).append("ms after reset").toString());
                } else {
                    mLog.log(Appender.TRACE, "ECU waits for itself with response pending");
                }
            } else {
                mLog.log(Appender.TRACE, "error while reading FTP; use default value of " + DEFAULT_RESET_TIME + "ms");
                // A failed FTP read is not treated as a job error: the code is cleared and the
                // 10000 ms default is used instead.
                resetErrorCode = JobErrorCode.NO_ERROR;
                resetTimeMs = DEFAULT_RESET_TIME;
            }

            // execute ecu reset
            mContext = new StringBuffer().append("service ").append(ServiceNames.ER.getLongName()).toString();
            pl.logStart("reset");
            serviceResult = mUDSServices.ecuReset(mLogicalLink, "hardReset");
            pl.logStop("reset");
            // The reset result only affects resetErrorCode, so a failed reset is reported only
            // when no earlier step failed.
            resetErrorCode = extractPositiveResponse(serviceResult, posResponse, resetErrorCode);

            // if target ECU is a ZGW, take some more time into account
            if (JobHelpers.isZGWEthernet(mLogicalLink)) {
                // For ZGW links 30000 ms are added, so a 3000 ms reset time becomes 33000 ms plus
                // the minimum wait. Self-waiting ECUs skip the sleep, so for them the extra time
                // has no effect.
                resetTimeMs += 30000;
            }

            if (!isSelfWaitingECU) {
                // wait a fixed amount of time (reset-Time + minimum Time After Reset)
                try {
                    Thread.sleep(resetTimeMs + MIN_WAIT_AFTER_RESET_MS);
                } catch (InterruptedException e) {
                }
            }

            // for links whose name does not end with "Ethernet", make a stop - start communication
            if (!mLogicalLink.getDbObject().getShortName().endsWith("Ethernet")) {
                // stop and start communication
                try {
                    // Each primitive is removed in its finally block even when executeSync throws.
                    // An MCDException from either one marks the job as EXCEPTION but does not stop
                    // the comparam step below.
                    MCDDiagComPrimitive stopCom = mLogicalLink.createDiagComPrimitiveByType(1202);
                    try {
                        stopCom.executeSync();
                    } finally {
                        mLogicalLink.removeDiagComPrimitive(stopCom);
                    }
                    MCDDiagComPrimitive startCom = mLogicalLink.createDiagComPrimitiveByType(1201);
                    try {
                        startCom.executeSync();
                    } finally {
                        mLogicalLink.removeDiagComPrimitive(startCom);
                    }
                } catch (MCDException e) {
                    errorCode = JobErrorCode.EXCEPTION;
                    setErrorDescriptionAndSeverity(e);
                }

                // additional wait for 500ms
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // ignore the exception and continue
                }
            }

            // set P2max and P2star to correct values
            LongWrapper p2MaxOld = new LongWrapper();
            LongWrapper p2StarOld = new LongWrapper();
            // Both values are read from the link's database and written back as comparams; the
            // LongWrapper objects receive the previous values, which are used only in the log
            // lines.
            long p2Max = getDbComParamLongValue(mLogicalLink, "P2max");
            long p2Star = getDbComParamLongValue(mLogicalLink, "P2Star");
            mUDSServices.setComParam(mLogicalLink, "P2max", p2Max, p2MaxOld);
            mLog.log(Appender.DEEP_TRACE, new StringBuffer().append("set P2max")
                    .append(" to ").append(p2Max).append("ms (was ").append(p2MaxOld.content)
                    .append("ms)").toString());
            mUDSServices.setComParam(mLogicalLink, "P2Star", p2Star, p2StarOld);
            mLog.log(Appender.DEEP_TRACE,
                    new StringBuffer().append("set P2Star").append(" to ").append(p2Star).append("ms (was ")
                            .append(p2StarOld.content).append("ms)").toString());
            // Example: a CPD result other than correctResult together with a failed reset returns
            // RC_CPD_RESULT_NOT_CORRECT, while a clean CPD and VIN write with a failed reset
            // returns the reset code.
            if (errorCode == JobErrorCode.NO_ERROR) {
                errorCode = resetErrorCode;
            }
        } catch (MCDException e) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        pl.tearDown();
        return errorCode;
    }

    protected void addOutputParameters(Map pOutputParameters) {
        ;
    }

    protected void readInputParameters(Map pInputParameters) {
        mVIN = (String) pInputParameters.get("VIN");
        // WroteAllFlag must map to an Integer; any value above zero turns on the CPD and VIN
        // steps, while zero or a negative value skips them.
        mWroteAllSuccessfully = ((Integer) pInputParameters.get("WroteAllFlag")).intValue() > 0;
    }

    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        ; // this job does not have response parameters
    }

    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {

        super.readRequestParameters(pRequestParameters);
        // get VIN
        MCDRequestParameter reqParamVIN = pRequestParameters.getItemByName("VIN");
        mVIN = reqParamVIN.getValue().getUnicode2string();
        // get WRITE ALL FLAG
        MCDRequestParameter reqParamWroteAllFlag = pRequestParameters.getItemByName("WAF");
        // In the request path the flag is named WAF instead of WroteAllFlag; as in
        // readInputParameters, only values above zero count as true.
        mWroteAllSuccessfully = reqParamWroteAllFlag.getValue().getInt32() > 0;
    }
}
