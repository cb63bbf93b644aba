/*
 * Switches one ECU back to its default diagnostic session and reports the outcome as a
 * JobErrorCode; it reads no inputs beyond those of the base class and adds no outputs or response
 * parameters.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_FinalizeECUIdBackupRestoreDelete extends AbstractUDSSingleECUJob {
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        try {
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            MCDResult serviceResult;
            // start default session
            mContext = new StringBuffer().append("service ").append(ServiceNames.DSC_DS.getLongName()).toString();
            serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "defaultSession");
            // NO_ERROR is passed in, so the returned code reflects only this one session request.
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
        } catch (MCDException e) {
            // An MCDException from the request becomes the EXCEPTION code, with its description
            // and severity recorded, instead of propagating.
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        return errorCode;
    }

    protected void addOutputParameters(Map pOutputParameters) {
        ;
    }

    protected void readInputParameters(Map pInputParameters) {
        ;
    }

    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        ;
    }

    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
    }
}
