/*
 * Authenticates with key type "sendKey_12" by passing the key and fingerprint to
 * AuthenticateECU_FL_BL_Job, whose error code is returned unchanged.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

// ReProgramming Job call
public class AuthenticateECUforFlashJob {

	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, byte[] pKey, byte[] pFingerprint)
			throws MCDException {

		JobErrorCode errorCode;
		String keyType;

		errorCode = JobErrorCode.NO_ERROR;
		keyType = "sendKey_12";
		errorCode = AuthenticateECU_FL_BL_Job.startJob(pLogicalLink, pKey, keyType, pFingerprint);

		return errorCode;
	}
}
