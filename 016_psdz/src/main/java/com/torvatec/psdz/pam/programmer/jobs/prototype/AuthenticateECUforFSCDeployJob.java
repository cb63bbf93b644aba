/*
 * Sends a security-access key over the link with key type "sendKey_02" and maps the outcome to
 * NO_ERROR, RESULT_HAS_ERROR or SEC_AC_SENDKEY_NEGRESP.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

// FSC Job call

public class AuthenticateECUforFSCDeployJob {

	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, byte[] pKey) throws MCDException {
		JobErrorCode errorCode;
		String keyType;

		errorCode = JobErrorCode.NO_ERROR;
		keyType = "sendKey_02";
		MCDResult result = null;
		result = UDSServiceWrappers.securityAccessSendKey(pLogicalLink, pKey, keyType);
		// The result error is checked first, so it wins when a result has both an error and a
		// negative response.
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.SEC_AC_SENDKEY_NEGRESP;
		}

		return errorCode;
	}
}
