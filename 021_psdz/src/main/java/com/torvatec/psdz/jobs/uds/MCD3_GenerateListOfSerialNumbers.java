package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * Runs the routine that generates the serial number list. Only whether the response is positive
 * matters, since no content is read.
 */
public class MCD3_GenerateListOfSerialNumbers extends AbstractUDSSingleECUJob {
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        try {
            MCDResult serviceResult;
            // start routine control - generate list of serial numbers
            mContext = new StringBuffer().append("service ").append(ServiceNames.RC_IDS.getLongName()).toString();
            serviceResult = mUDSServices.routineControlGenerateListOfSerialNumbers(mLogicalLink);
            // A throwaway wrapper is enough because nothing from the response is used.
            errorCode = extractPositiveResponse(serviceResult, new AbstractJob.ResponseWrapper(), errorCode);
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
        ;
    }

    protected void readInputParameters(Map pInputParameters) {
        ;
    }

    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
    }
}
