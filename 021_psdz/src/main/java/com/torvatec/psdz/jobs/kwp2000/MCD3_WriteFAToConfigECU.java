/*
 * Writes the FA string to the ECU, guarded by a VIN check and confirmed by reading it back.
 * executeLogic reads the ECU's VIN with FGNR_LESEN. Only if that VIN equals the input VIN does it
 * send C_FA_SCHREIBEN with the FA string and then C_FA_LESEN. The job succeeds only if the FA read
 * back equals the one written. Input comes either from the map or from MCD request parameters, and
 * the job produces no outputs.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.Appender;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_WriteFAToConfigECU extends AbstractKWP2000SingleECUJob {

    /**
     * The expected VIN is compared with String.equals, so the match with the ECU's VIN is exact
     * and case-sensitive.
     */
    private String mVIN;
    private String mFA;


    @Override
    protected void readInputParameters(Map pInputParameters) {
        // Map values are cast to String, so an entry of another type throws ClassCastException,
        // and a missing key leaves the field null.
        this.mVIN = (String)pInputParameters.get("VIN");
        this.mFA = (String)pInputParameters.get("FA");
    }

    @Override
    protected void addOutputParameters(Map pOutputParameters) {
    }

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
        MCDRequestParameter reqParamVIN = pRequestParameters.getItemByName("VIN");
        this.mVIN = reqParamVIN.getValue().getUnicode2string();
        MCDRequestParameter reqParamFA = pRequestParameters.getItemByName("FA");
        this.mFA = reqParamFA.getValue().getUnicode2string();
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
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
            if (errorCode == JobErrorCode.NO_ERROR) {
                MCDResponseParameter respParamVIN = posResponse.content.getResponseParameters().getItemByName("RV_LVIN");
                String vin = respParamVIN.getValue().getAsciistring();
                // mVIN is the receiver of equals, so it must be set before executeLogic runs; a
                // mismatch skips both FA services and returns INCORRECT_VIN.
                if (this.mVIN.equals(vin)) {

                    this.mContext = new StringBuffer().append("service ")
                                            .append(ServiceNames.C_FA_SCHREIBEN)
                                            .toString();
                    serviceResult = this.mKWP2000Services.C_FA_SCHREIBEN(this.mLogicalLink, this.mFA);
                    // The read-back below runs whatever code the write produced, and that code is
                    // passed into the next extractPositiveResponse call.
                    errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);


                    this.mContext = new StringBuffer().append("service ")
                                            .append(ServiceNames.C_FA_LESEN)
                                            .toString();
                    serviceResult = this.mKWP2000Services.C_FA_LESEN(this.mLogicalLink);
                    errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                    // The comparison runs only when the read-back was accepted, and it takes the
                    // RV_VO parameter as a Unicode string.
                    if (errorCode == JobErrorCode.NO_ERROR) {
                        MCDResponseParameter respParamFA = posResponse.content.getResponseParameters().getItemByName("RV_VO");
                        String newFA = respParamFA.getValue().getUnicode2string();
                        // A read-back that differs from the requested FA turns an otherwise
                        // successful write into INVALID_VALUE, and the description is also logged
                        // as a warning.
                        if (!this.mFA.equals(newFA)) {
                            errorCode = JobErrorCode.INVALID_VALUE;
                            this.mErrorDescription = "writing FA failed";
                            this.mLog.log(Appender.WARN, this.mErrorDescription);
                        }
                    }
                } else {

                    errorCode = JobErrorCode.INCORRECT_VIN;
                }
            }
        } catch (MCDException e) {

            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        return errorCode;
    }

}
