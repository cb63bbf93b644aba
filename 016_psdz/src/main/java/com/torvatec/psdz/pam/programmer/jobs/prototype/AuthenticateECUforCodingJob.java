package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

/**
 * Authenticates at the ECU for coding.
 */
public class AuthenticateECUforCodingJob {

    /**
     * This is the main function of this class. It sends the key with key type <code>sendKey_02</code> and checks the
     * result for negative responses and errors.
     *
     * @param pLogicalLink a <code>MCDLogicalLink</code> object.
     * @param pKey an array of <code>byte</code>.
     * @return <code>JobErrorCode.NO_ERROR</code> if no error occurs, <code>JobErrorCode.RESULT_HAS_ERROR</code> if the
     *         result contains an error, <code>JobErrorCode.SEC_AC_SENDKEY_NEGRESP</code> negative response of the
     *         send key service.
     * @throws MCDException for any error.
     * @see JobErrorCode
     */

    public static JobErrorCode startJob(
            MCDLogicalLink pLogicalLink, byte[] pKey)
            throws MCDException {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        final String keyType = "sendKey_02";

        MCDResult result = null;

        // Only the key is sent, and no fingerprint is written, unlike the bootloader update.
        result =
                UDSServiceWrappers.securityAccessSendKey(pLogicalLink, pKey, keyType);

        // resultHasError is checked first because it returns false for a null result, which
        // hasNegativeResponse then reports as SEC_AC_SENDKEY_NEGRESP.
        if (AbstractJob.resultHasError(result)) errorCode = JobErrorCode.RESULT_HAS_ERROR;
        else if (AbstractJob.hasNegativeResponse(result)) errorCode = JobErrorCode.SEC_AC_SENDKEY_NEGRESP;

        return errorCode;
    }
}
