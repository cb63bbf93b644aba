/*
 * Reads the ECU's coding data with the C_C_LESEN service and exposes the byte array under the name
 * Data, both in the output map and as an MCD response parameter. executeLogic must run first,
 * since the field is null until it does.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_ReadNCDFromECU extends AbstractKWP2000SingleECUJob {

    /**
     * Raw coding bytes taken from the RV_CODIER_DATEN reply parameter; both output methods publish
     * this same array.
     */
    private byte[] mNCD;


    @Override
    protected void readInputParameters(Map pInputParameters) {
    }

    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        pOutputParameters.put("Data", this.mNCD);
    }

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("Data");
        // The job API creates the value, which is filled as a byte field holding the array that
        // executeLogic read.
        MCDValue value = this.mJobApi.createValue(3);
        value.setBytefield(this.mNCD);
        respParam.setValue(value);
    }


    @Override
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        try {
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

            this.mContext = new StringBuffer().append("service ")
                                    .append(ServiceNames.C_C_LESEN.getLongName())
                                    .toString();
            MCDResult serviceResult = this.mKWP2000Services.C_C_LESEN(this.mLogicalLink);
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            // The coding data is looked up by parameter name in the reply content that the wrapper
            // holds after extractPositiveResponse.
            MCDResponseParameter respParam = posResponse.content.getResponseParameters().getItemByName("RV_CODIER_DATEN");

            this.mNCD = respParam.getValue().getBytefield();
        } catch (MCDException e) {
            // An MCDException from the service or from the parameter lookup ends the job with
            // EXCEPTION and leaves mNCD unchanged.
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        return errorCode;
    }

}
