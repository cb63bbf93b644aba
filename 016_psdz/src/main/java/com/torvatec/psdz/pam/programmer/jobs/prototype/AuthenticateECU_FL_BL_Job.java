package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

/**
 * Authenticates at the ECU by sending the security access key and writes the fingerprint.
 */
public class AuthenticateECU_FL_BL_Job {

    /**
     * This function sends the key and, if that succeeds, writes the fingerprint.
     *
     * @param pLogicalLink a <code>MCDLogicalLink</code> object.
     * @param pKey an array of <code>byte</code>.
     * @param pKeyType a <code>String</code>.
     * @param pFingerprint an array of <code>byte</code>.
     * @return <code>JobErrorCode.NO_ERROR</code> if no error occurs, <code>JobErrorCode.RESULT_HAS_ERROR</code> if the
     *         result contains an error, <code>JobErrorCode.SEC_AC_SENDKEY_NEGRESP</code> negative response of the
     *         send key service, <code>JobErrorCode.WRITE_DATA_BY_ID_NEGRESP</code> negative response of the
     *         fingerprint write.
     * @throws MCDException for any error.
     * @see JobErrorCode
     */
    public static JobErrorCode startJob(
            MCDLogicalLink pLogicalLink, byte[] pKey, String pKeyType, byte[] pFingerprint)
            throws MCDException {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult result = null;

        // This is the data identifier that the fingerprint is written to.
        final int FP_IDENTIFIER = 0xF15A;
        /* following is security_send_key */
        result = UDSServiceWrappers.securityAccessSendKey(pLogicalLink, pKey, pKeyType);

        if (AbstractJob.resultHasError(result)) errorCode = JobErrorCode.RESULT_HAS_ERROR;
        else if (AbstractJob.hasNegativeResponse(result)) errorCode = JobErrorCode.SEC_AC_SENDKEY_NEGRESP;

        // if NO_ERROR then write fingerprint
        if (errorCode == JobErrorCode.NO_ERROR) {
            // The fingerprint write is sent only after the key was accepted; a rejected key means
            // no write request goes out.
            result =
                    UDSServiceWrappers.writeDataByIdentifierPLAIN(
                            pLogicalLink, FP_IDENTIFIER, pFingerprint);

            // A result error or a negative response of the write replaces the NO_ERROR left by the
            // key step.
            if (AbstractJob.resultHasError(result)) errorCode = JobErrorCode.RESULT_HAS_ERROR;
            else if (AbstractJob.hasNegativeResponse(result)) errorCode = JobErrorCode.WRITE_DATA_BY_ID_NEGRESP;
        }
        return errorCode;
    }
}
