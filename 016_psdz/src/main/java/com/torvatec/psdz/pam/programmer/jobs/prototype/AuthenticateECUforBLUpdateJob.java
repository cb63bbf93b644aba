package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

/**
 * Authenticates at the ECU for a bootloader update.
 */
public class AuthenticateECUforBLUpdateJob {

    /**
     * This is the main function of this class. It sends the key with key type <code>sendKey_12</code> and writes the
     * fingerprint, see <code>AuthenticateECU_FL_BL_Job</code>.
     *
     * @param pLogicalLink a <code>MCDLogicalLink</code> object.
     * @param pKey an array of <code>byte</code>.
     * @param pFingerprint an array of <code>byte</code>.
     * @return <code>JobErrorCode.NO_ERROR</code> if no error occurs, <code>JobErrorCode.RESULT_HAS_ERROR</code> if the
     *         result contains an error, <code>JobErrorCode.SEC_AC_SENDKEY_NEGRESP</code> negative response of the
     *         send key service, <code>JobErrorCode.WRITE_DATA_BY_ID_NEGRESP</code> negative response of the
     *         fingerprint write.
     * @throws MCDException for any error.
     * @see JobErrorCode
     */
    public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, byte[] pKey, byte[] pFingerprint)
            throws MCDException {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        // The key type is fixed here. Sending the key and writing the fingerprint are both done by
        // AuthenticateECU_FL_BL_Job.
        final String keyType = "sendKey_12";

        errorCode = AuthenticateECU_FL_BL_Job.startJob(pLogicalLink, pKey, keyType, pFingerprint);

        return errorCode;
    }
}
