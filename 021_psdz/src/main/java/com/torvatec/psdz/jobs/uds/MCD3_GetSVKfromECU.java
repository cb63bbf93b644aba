/*
 * Reads one fixed data identifier from the ECU with a plain RDBI request and hands out the
 * returned data record as raw bytes, both in the output map under "Data" and in the "Data"
 * response parameter.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_GetSVKfromECU extends AbstractUDSSingleECUJob {
    private byte[] mSVK;

    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        // Constant identifier for the read; no caller input chooses it.
        final int IDENT = 0x0F101;
        try {
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            MCDResult serviceResult;
            mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_PLAIN.getLongName()).toString();
            serviceResult = mUDSServices.readDataByIdentifierPLAIN(mLogicalLink, IDENT);
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            if (errorCode == JobErrorCode.NO_ERROR) {
                // On any failure mSVK is not assigned, so the outputs below carry whatever it held
                // before, which is null on a fresh instance.
                mSVK = JobHelpers.getDataRecordFromResult(posResponse.content, "RDBI_DREC");
            }
        } catch (MCDException e) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        return errorCode;
    }

    protected void addOutputParameters(Map pOutputParameters) {
        // Same bytes as the response parameter set in addResponseParameters.
        pOutputParameters.put("Data", mSVK);
    }

    protected void readInputParameters(Map pInputParameters) {
        ;
    }

    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
    }

    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        // get reference to response parameter
        MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("Data");
        // create value for byte field
        MCDValue value = mJobApi.createValue(3);
        // The record from executeLogic is handed over as it is, without trimming or checks.
        value.setBytefield(mSVK);
        // set value
        respParam.setValue(value);
    }
}
