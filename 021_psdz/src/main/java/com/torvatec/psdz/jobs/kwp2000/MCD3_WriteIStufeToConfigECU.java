/*
 * Writes three IStep values to the ECU through writeDataByCommonIdentifier under the identifier
 * IStep, after checking the ECU's VIN against the input VIN. It then reads the same identifier
 * back to confirm that the bytes match. The three values arrive as decimal strings, either from
 * the map or from MCD request parameters, and constructIStufe packs them into a six-byte record.
 * Each later step runs only while the code is still NO_ERROR, and the job produces no outputs.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_WriteIStufeToConfigECU extends AbstractKWP2000SingleECUJob {
    private String mVIN;
    private String mIStufeCurrent;
    private String mIStufeLast;
    private String mIStufeShip;
    private static final String ISTUFE_IDENT = "IStep";


    @Override
    protected void readInputParameters(Map pInputParameters) {
        // The values stay strings here and are parsed to integers only in constructIStufe, so a
        // bad number surfaces during executeLogic.
        this.mIStufeCurrent = (String)pInputParameters.get("IS_CU");
        this.mIStufeLast = (String)pInputParameters.get("IS_LA");
        this.mIStufeShip = (String)pInputParameters.get("IS_SH");
        this.mVIN = (String)pInputParameters.get("VIN");
    }

    @Override
    protected void addOutputParameters(Map pOutputParameters) {
    }

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
        MCDRequestParameter istufeCurrentReqParam = pRequestParameters.getItemByName("IS_CU");
        this.mIStufeCurrent = istufeCurrentReqParam.getValue().getUnicode2string();
        MCDRequestParameter istufeLastReqParam = pRequestParameters.getItemByName("IS_LA");
        this.mIStufeLast = istufeLastReqParam.getValue().getUnicode2string();
        MCDRequestParameter istufeShipReqParam = pRequestParameters.getItemByName("IS_SH");
        this.mIStufeShip = istufeShipReqParam.getValue().getUnicode2string();
        MCDRequestParameter vinReqParam = pRequestParameters.getItemByName("VIN");
        this.mVIN = vinReqParam.getValue().getUnicode2string();
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
    }

    /**
     * Packs the ship, current and last values, in that order, as 16-bit little-endian pairs with
     * the low byte first. For example, IS_SH 258 gives 0x02,0x01, IS_CU 300 gives 0x2C,0x01 and
     * IS_LA 5 gives 0x05,0x00. The byte casts drop any bits above 16, so 65537 is stored the same
     * as 1.
     */
    private byte[] constructIStufe() {
        byte[] istufe = new byte[6];
        // Integer.parseInt throws NumberFormatException on a null or non-numeric string; that is
        // not an MCDException, so the catch in executeLogic does not handle it.
        int istufeShip = Integer.parseInt(this.mIStufeShip);
        istufe[0] = (byte)(istufeShip & 0xFF);
        istufe[1] = (byte)(istufeShip >> 8);
        int istufeCurrent = Integer.parseInt(this.mIStufeCurrent);
        istufe[2] = (byte)(istufeCurrent & 0xFF);
        istufe[3] = (byte)(istufeCurrent >> 8);
        int istufeLast = Integer.parseInt(this.mIStufeLast);
        istufe[4] = (byte)(istufeLast & 0xFF);
        istufe[5] = (byte)(istufeLast >> 8);
        return istufe;
    }


    @Override
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        try {
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            this.mContext = new StringBuffer().append("service ")
                                    .append(ServiceNames.FGNR_LESEN.getLongName())
                                    .toString();
            MCDResult serviceResult = this.mKWP2000Services.FGNR_LESEN(this.mLogicalLink);
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            if (errorCode == JobErrorCode.NO_ERROR) {
                // Unlike the other config-ECU jobs here, this one takes the VIN from the first
                // reply parameter by index, not by name.
                MCDResponseParameter respParamVIN = posResponse.content.getResponseParameters().getItemByIndex(0L);
                String vin = respParamVIN.getValue().getAsciistring();
                if (this.mVIN.equals(vin)) {
                    this.mContext = new StringBuffer().append("service ")
                                            .append(ServiceNames.WRITE_DATA_BY_COMMON_ID.getLongName())
                                            .toString();
                    // The record is built once and kept, so the read-back can be compared with
                    // exactly the bytes that were sent.
                    byte[] newIStufe = constructIStufe();
                    serviceResult = this.mKWP2000Services.writeDataByCommonIdentifier(this.mLogicalLink, "IStep", newIStufe);
                    errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                    if (errorCode == JobErrorCode.NO_ERROR) {
                        this.mContext = new StringBuffer().append("service ")
                                                .append(ServiceNames.READ_DATA_BY_COMMON_ID.getLongName())
                                                .toString();
                        // The read-back uses the same IStep identifier as the write.
                        serviceResult = this.mKWP2000Services.readDataByCommonIdentifier(this.mLogicalLink, "IStep");
                        errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                        if (errorCode == JobErrorCode.NO_ERROR) {
                            MCDResponseParameter respParamIStufe = posResponse.content.getResponseParameters().getItemByIndex(0L);
                            byte[] istufe = respParamIStufe.getValue().getBytefield();
                            if (!cmpBytes(istufe, newIStufe)) {
                                errorCode = JobErrorCode.INCORRECT_VIN;
                            }
                        }
                    }
                }
                else {
                    // A VIN mismatch skips both the write and the read-back.
                    errorCode = JobErrorCode.INCORRECT_VIN;
                }
            }
        }
        catch (MCDException e) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        return errorCode;
    }
}
