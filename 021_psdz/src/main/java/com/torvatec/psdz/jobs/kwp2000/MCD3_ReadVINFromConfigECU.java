/*
 * Reads the vehicle identification number from the ECU with FGNR_LESEN and exposes it as VIN in
 * the output map and as the RV_LVIN response parameter. The value is read as an ASCII string but
 * written out as a Unicode string.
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

public class MCD3_ReadVINFromConfigECU extends AbstractKWP2000SingleECUJob {

    /**
     * Stays null when FGNR_LESEN did not end in NO_ERROR, and both output methods then publish
     * null.
     */
    private String mVIN;


    @Override
    protected void readInputParameters(Map pInputParameters) {
    }

    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        pOutputParameters.put("VIN", this.mVIN);
    }

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("RV_LVIN");
        MCDValue value = this.mJobApi.createValue(14);
        value.setUnicode2string(this.mVIN);
        respParam.setValue(value);
    }


    @Override
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        try {
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();


            this.mContext = new StringBuffer().append("service ")
                                    .append(ServiceNames.FGNR_LESEN)
                                    .toString();
            MCDResult serviceResult = this.mKWP2000Services.FGNR_LESEN(this.mLogicalLink);
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            // Only a reply that extractPositiveResponse accepted with NO_ERROR is parsed; any
            // other code is returned unchanged.
            if (errorCode == JobErrorCode.NO_ERROR) {
                MCDResponseParameter respParam = posResponse.content.getResponseParameters().getItemByName("RV_LVIN");
                this.mVIN = respParam.getValue().getAsciistring();
            }
        } catch (MCDException e) {
            // An MCDException from the service or the lookup returns EXCEPTION, and the base class
            // records its details.
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        return errorCode;
    }

}
