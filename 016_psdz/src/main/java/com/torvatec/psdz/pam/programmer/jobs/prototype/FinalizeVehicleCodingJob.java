/*
 * startJob sends no request over the link and always returns NO_ERROR for any link passed.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

public class FinalizeVehicleCodingJob {
	public JobErrorCode startJob(MCDLogicalLink pLogicalLink) throws MCDException{
		
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		
		return errorCode;
	}
}
