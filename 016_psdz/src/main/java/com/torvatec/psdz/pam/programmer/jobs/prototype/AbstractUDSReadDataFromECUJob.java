package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

/**
 * Reads the VIN or the I-Stufe from the ECU.
 */
public class AbstractUDSReadDataFromECUJob {

    /**
     * This is the main function of this class. Depending on <code>pIdentifier</code> it reads the VIN or the
     * I-Stufe from the ECU, checks the result and appends the value to <code>pBuf_out</code>.
     *
     * @param pLogicalLink a <code>MCDLogicalLink</code> object.
     * @param pIdentifier a <code>String</code>, either <code>"VIN"</code> or <code>"I-Stufe"</code>.
     * @param pVersion a <code>int</code>.
     * @param pBuf_out a <code>StringBuffer</code>.
     * @return <code>JobErrorCode.NO_ERROR</code> if no error occurs, <code>JobErrorCode.RESULT_HAS_ERROR</code> if the
     *         result contains an error, <code>JobErrorCode.READ_DATA_BY_ID_VIN_NEGRESP</code> or
     *         <code>JobErrorCode.READ_DATA_BY_ID_NEGRESP</code> if the result contains a negative response,
     *         <code>JobErrorCode.ISTUFE_WRONG_LENGTH</code> if the I-Stufe has a wrong length.
     * @throws MCDException for any error.
     */
    public static JobErrorCode startJob(
            MCDLogicalLink pLogicalLink, String pIdentifier, int pVersion, StringBuffer pBuf_out)
            throws MCDException {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult result = null;

        // Identifiers are compared case-sensitively. Any other value sends nothing, leaves
        // pBuf_out untouched and returns NO_ERROR.
        if (pIdentifier.equals("VIN")) {
            result = UDSServiceWrappers.readDataByIdentifierVIN(pLogicalLink);

            if (AbstractJob.resultHasError(result)) errorCode = JobErrorCode.RESULT_HAS_ERROR;
            else if (AbstractJob.hasNegativeResponse(result)) errorCode = JobErrorCode.READ_DATA_BY_ID_VIN_NEGRESP;

            if (errorCode == JobErrorCode.NO_ERROR) {
                String byteArray = GetAndCheckDataHelper.getVINFromResult(result);
                // The value is appended to whatever pBuf_out already holds.
                pBuf_out.append(byteArray);
            }
        } else if (pIdentifier.equals("I-Stufe")) {
            result = UDSServiceWrappers.readDataByIdentifierVCM(pLogicalLink);

            if (AbstractJob.resultHasError(result)) errorCode = JobErrorCode.RESULT_HAS_ERROR;
            else if (AbstractJob.hasNegativeResponse(result)) errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;

            if (errorCode == JobErrorCode.NO_ERROR) {
                byte[] data = GetAndCheckDataHelper.getDataRecordFromResult(result, "I_STUFE");

                // The I-Stufe record must be exactly 0x18 (24) bytes; otherwise nothing is
                // appended.
                if (data.length != 0x18) errorCode = JobErrorCode.ISTUFE_WRONG_LENGTH;
                else {
                    pBuf_out.append(GetAndCheckDataHelper.getIStufeAsString(data, pVersion));
                }
            }
        }
        return errorCode;
    }
}
