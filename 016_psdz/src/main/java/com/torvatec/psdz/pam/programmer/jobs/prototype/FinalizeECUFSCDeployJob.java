/*
 * Ends an FSC deployment by switching the link back to the default diagnostic session, mapping a
 * failed result to RESULT_HAS_ERROR and a negative response to DIAG_SESSION_CONT_NEGRESP.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

public class FinalizeECUFSCDeployJob {
	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink) throws MCDException {

		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		MCDResult result = null;

		result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "defaultSession");
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
		}
		
		return errorCode;
	}
}
