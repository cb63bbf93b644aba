/*
 * Clears the diagnostic trouble code information on the ECU behind the link as the last TAL
 * execution step, returning NO_ERROR, RESULT_HAS_ERROR or CL_DIAG_INFO_NEGRESP from that single
 * service result.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

public class FinalizeTALExecutionJob {
	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink) throws MCDException {

		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		MCDResult result = null;

		// clearDiagnosticTroubleCodeInformation
		result = UDSServiceWrappers.clearDiagnosticTroubleCodeInformation(pLogicalLink);
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.CL_DIAG_INFO_NEGRESP;
		}

		return errorCode;
	}
}
