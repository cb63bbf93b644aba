/*
 * Writes the input VIN to the ECU by creating the FGNR_AUFTRAG primitive on the logical link,
 * setting its RV_LVIN request parameter and running it synchronously. Unlike the other jobs, it
 * does not use the service helper and handles the primitive directly, so it must remove the
 * primitive from the link itself.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.Appender;
import com.torvatec.psdz.jobs.JobErrorCode;

import java.util.Map;

public class MCD3_WriteVINToConfigECU extends AbstractKWP2000SingleECUJob {

    private String mVIN;


    @Override
    protected void readInputParameters(Map pInputParameters) {
        this.mVIN = (String)pInputParameters.get("VIN");
    }

    @Override
    protected void addOutputParameters(Map pOutputParameters) {
    }

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
        MCDRequestParameter reqParam = pRequestParameters.getItemByName("VIN");
        this.mVIN = reqParam.getValue().getUnicode2string();
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
    }

    @Override
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        // Declared outside the try so that the finally block can remove the primitive even when a
        // later step throws.
        MCDDiagComPrimitive job = null;
        try {

            job = this.mLogicalLink.createDiagComPrimitiveByName("FGNR_AUFTRAG");
            MCDRequestParameter reqParam = job.getRequest().getRequestParameters().getItemByName("RV_LVIN");
            MCDValue value = reqParam.createValue();
            // getBytes without a charset uses the platform default encoding to turn the VIN string
            // into the byte field.
            value.setBytefield(this.mVIN.getBytes());
            reqParam.setValue(value);
            MCDResult jobResult = job.executeSync();
            // An error in the result is reported as GLOBAL_NEGRESP with a logged description; no
            // response parameters are read.
            if (jobResult.hasError()) {
                errorCode = JobErrorCode.GLOBAL_NEGRESP;
                this.mErrorDescription = "WriteVINToConfigECU failed since FGNR_AUFTRAG failed";
                this.mLog.log(Appender.WARN, this.mErrorDescription);
            }
        } catch (MCDException e) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        } finally {
            if (job != null) {
                try {
                    this.mLogicalLink.removeDiagComPrimitive(job);
                } catch (MCDException e) {
                    // A failure while removing the primitive replaces any earlier code with
                    // EXCEPTION.
                    errorCode = JobErrorCode.EXCEPTION;
                    setErrorDescriptionAndSeverity(e);
                }
            }
        }

        return errorCode;
    }

}
