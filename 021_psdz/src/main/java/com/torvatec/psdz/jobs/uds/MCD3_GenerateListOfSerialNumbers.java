package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * Runs the routine that generates the serial number list. Of the positive response only the
 * execution status is read.
 */
public class MCD3_GenerateListOfSerialNumbers extends AbstractUDSSingleECUJob {

    /** Execution status of the generation as the VCM reports it; -1 while none was received. */
    int mExecutionStatus = -1;

    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        try {
            MCDResult serviceResult;
            // start routine control - generate list of serial numbers
            mContext = new StringBuffer().append("service ").append(ServiceNames.RC_IDS.getLongName()).toString();
            serviceResult = mUDSServices.routineControlGenerateListOfSerialNumbers(mLogicalLink);
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            if (errorCode == JobErrorCode.NO_ERROR) {
                mExecutionStatus = (int) posResponse.content.getResponseParameters().getItemByName("RC_VCM_ES").getValue().getUint32();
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

    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        MCDValue status = mJobApi.createValue(7);
        status.setInt32(mExecutionStatus);
        pResponse.getResponseParameters().getItemByName("ES").setValue(status);
    }

    protected void readInputParameters(Map pInputParameters) {
        ;
    }

    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
    }
}
