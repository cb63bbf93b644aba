/*
 * Finalizes an ECU flash by running the programming-dependencies check routine and writing the
 * VIN's bytes to the VIN data identifier only if the routine's RR parameter reads correctResult.
 * No session change follows, so the link stays in the session it was in.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

public class FinalizeECUFlashJob {
	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, String pVIN) throws MCDException {

		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		MCDResult result = null;

		// routineControlCheckProgrammingDependencies
		result = UDSServiceWrappers.routineControlCheckProgrammingDependencies(pLogicalLink);
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
		} else {
			// check response
			String response_param_RC_RI_SRE_RESP_SELF_REC = GetAndCheckDataHelper.getStringByShortName(result,
					"RC_RI_CPD_RESP_RR");
			// A mismatch returns INCORRECT_PROGRAMMING_DEPENDENCIES at once instead of falling
			// through, so the VIN is not written.
			if (!response_param_RC_RI_SRE_RESP_SELF_REC.equals("correctResult")) {
				errorCode = JobErrorCode.INCORRECT_PROGRAMMING_DEPENDENCIES;
				return errorCode;
			}
		}

		// writeDataByIdentifier
		if (errorCode == JobErrorCode.NO_ERROR) {
			result = UDSServiceWrappers.writeDataByIdentifier(pLogicalLink, "VIN", pVIN.getBytes());
			if (AbstractJob.resultHasError(result)) {
				errorCode = JobErrorCode.RESULT_HAS_ERROR;
			} else if (AbstractJob.hasNegativeResponse(result)) {
				errorCode = JobErrorCode.WRITE_DATA_BY_ID_NEGRESP;
			}
		}

		return errorCode;
	}
}
