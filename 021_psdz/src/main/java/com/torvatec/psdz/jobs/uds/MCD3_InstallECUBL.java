/*
 * Resets one ECU and waits out the bootloader installation and reset times taken from FTP. When
 * the caller reports that everything was written, the CPD routine runs first and must return
 * "correctResult". On links whose short name does not end in "Ethernet", communication is stopped
 * and the link closed before the wait, then reopened, put online and started again afterwards. CPD
 * failures and reset failures are tracked in separate codes and merged at the end.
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
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_InstallECUBL extends AbstractUDSSingleECUJob {

    private static final int MILLISECONDS_PER_SECOND = 1000;

    /**
     * Fallback values used together when the FTP read fails, giving a sleep of 10000 + 1000 =
     * 11000 ms.
     */
    private static final int DEFAULT_BLIT_MS = 10000;

    private static final int DEFAULT_RESETTIME_MS = 1000;

    /**
     * input parameters
     */
    // WroteAllFlag
    private boolean mWroteAllSuccessfully;

    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        JobErrorCode resetErrorCode = JobErrorCode.NO_ERROR;
        try {

            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            MCDResult serviceResult;

            // if everything has been written successfully, execute additional
            // services
            if (mWroteAllSuccessfully) {
                mContext = new StringBuffer().append("service ").append(ServiceNames.RC_CPD.getLongName()).toString();
                serviceResult = mUDSServices.routineControlCheckProgrammingDependencies(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                // check for result of RC CPD (only with correctResult, we
                // continue)
                String resultRCCPD = JobHelpers.getStringByShortName(posResponse.content, "RC_RI_CPD_RESP_RR");
                // Any result other than exactly "correctResult" replaces the code from the call
                // above with RC_CPD_RESULT_NOT_CORRECT, and the job still goes on to reset the
                // ECU.
                if (!resultRCCPD.equals("correctResult")) {
                    errorCode = JobErrorCode.RC_CPD_RESULT_NOT_CORRECT;
                    mErrorDescription = new StringBuffer().append(
                            "MCD3_InstallECUBL failed - service ").append(
                            ServiceNames.RC_CPD.getLongName()).append(" delivered ").append(resultRCCPD).toString();
                    mLog.log(Appender.WARN, mErrorDescription);
                    firePosResponseWithNegativeContentEvent(serviceResult);
                }
            }

            // determine waiting time from FTP
            mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_FTP).toString();
            serviceResult = mUDSServices.readDataByIdentifierFlashTimingParameter(mLogicalLink);
            // Reuses posResponse; the FTP times below are read only when this call succeeded.
            resetErrorCode = extractPositiveResponse(serviceResult, posResponse, resetErrorCode);
            // extract BLIT and resetTime from FTP
            long installationTimeMs;
            long resetTimeMs;
            if (resetErrorCode == JobErrorCode.NO_ERROR) {
                // Both FTP times come in seconds. For example, 20 and 2 become 20000 ms and 2000
                // ms, and the sleep below lasts 22000 ms.
                installationTimeMs = mUDSServices.getBootloaderInstallationTime(posResponse.content)
                        * MILLISECONDS_PER_SECOND;
                resetTimeMs = mUDSServices.getResetTime(posResponse.content) * MILLISECONDS_PER_SECOND;
            } else { // in case of error, use DEFAULT_BLIT and DEFAULT_RESET
                mLog.log(Appender.INFO, "use default bootloader installation time of " + DEFAULT_BLIT_MS + "ms");
                installationTimeMs = DEFAULT_BLIT_MS;
                resetTimeMs = DEFAULT_RESETTIME_MS;
                // A failed FTP read is cleared here, so it never fails the job and the reset below
                // runs in both branches.
                resetErrorCode = JobErrorCode.NO_ERROR;
            }

            if (resetErrorCode == JobErrorCode.NO_ERROR) {
                // determine service to call
                mContext = new StringBuffer().append("service ").append(ServiceNames.ER).toString();
                // execute the service
                serviceResult = mUDSServices.ecuReset(mLogicalLink, "hardReset");
                // Only resetErrorCode records a failed reset; errorCode keeps the CPD outcome.
                resetErrorCode = extractPositiveResponse(serviceResult, posResponse, resetErrorCode);
            }

            // in case of a non-ip connection, stop communication
            if (!mLogicalLink.getDbObject().getShortName().endsWith("Ethernet")) {
                // stop communication
                MCDDiagComPrimitive stopCom = mLogicalLink.createDiagComPrimitiveByType(1202);
                // An MCDException from here on is not caught locally: it jumps to the outer catch
                // and skips the wait and the reopen below.
                serviceResult = stopCom.executeSync();
                logService(serviceResult, stopCom);
                mLogicalLink.removeDiagComPrimitive(stopCom);
                // close physical link
                mLogicalLink.close();
            }

            // wait for bootloader installation & reset
            try {
                // Sleeps installationTimeMs + resetTimeMs with no extra margin; an interrupt ends
                // the sleep early.
                Thread.sleep(installationTimeMs + resetTimeMs);
            } catch (InterruptedException e) {
            }

            // in case of a non-ip connection, start communication
            if (!mLogicalLink.getDbObject().getShortName().endsWith("Ethernet")) {
                // open physical link first
                mLogicalLink.open();
                // call goto online
                mLogicalLink.gotoOnline();
                // start communication
                MCDDiagComPrimitive startCom = mLogicalLink.createDiagComPrimitiveByType(1201);
                // The closed link is reopened and taken online before the primitive created with
                // type 1201 is executed, the reverse of the shutdown order above.
                serviceResult = startCom.executeSync();
                logService(serviceResult, startCom);
                mLogicalLink.removeDiagComPrimitive(startCom);       
            }

            // if the reset service failed, ensure that the error code does not
            // get lost when everything is OK before.
            if (errorCode == JobErrorCode.NO_ERROR) {
                // Example: RC_CPD_RESULT_NOT_CORRECT from the CPD check is returned even when the
                // reset also failed; a reset error gets through only after a clean CPD step.
                errorCode = resetErrorCode;
            }

        } catch (MCDException e) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }

        return errorCode;
    }

    protected void addOutputParameters(Map pOutputParameters) {
        ;
    }

    protected void readInputParameters(Map pInputParameters) {
        // WroteAllFlag must map to an Integer; values above zero enable the CPD check.
        mWroteAllSuccessfully = ((Integer) pInputParameters.get("WroteAllFlag")).intValue() > 0;
    }

    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        ; // this job does not have response parameters
    }

    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
        // get WRITE ALL FLAG
        MCDRequestParameter reqParamWroteAllFlag = pRequestParameters.getItemByName("WAF");
        // The request path names the flag WAF; the same above-zero rule applies.
        mWroteAllSuccessfully = reqParamWroteAllFlag.getValue().getInt32() > 0;
    }

}
