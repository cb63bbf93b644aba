/*
 * Does no diagnostic communication and always returns NO_ERROR for any link, including null.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

public class DummyJob {

	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink) throws MCDException {
		JobErrorCode errorCode;

		errorCode = JobErrorCode.NO_ERROR;

		return errorCode;
	}
}
