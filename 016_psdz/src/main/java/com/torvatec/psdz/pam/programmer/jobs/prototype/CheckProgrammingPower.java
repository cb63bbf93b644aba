/*
 * Runs the programming-power check routine for the given duration and maps a failed or negative
 * result to an error code. On success, it reports through the caller's BooleanParameter whether
 * the ECU's charging-state answer allows programming. The flag is written only when the first
 * response has parameters. Otherwise it keeps the value the caller gave it, even when the returned
 * code is NO_ERROR.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

public class CheckProgrammingPower {

	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, int pDuration,
			BooleanParameter pProgrammingPowerOK) throws MCDException {
		JobErrorCode errorCode;
		errorCode = JobErrorCode.NO_ERROR;
		MCDResult result = null;
		result = UDSServiceWrappers.routineControlCheckProgPower(pLogicalLink, pDuration);
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
		}
		if (errorCode == JobErrorCode.NO_ERROR) {
			if (result.getResponses().getCount() > 0) {
				MCDResponse response = result.getResponses().getItemByIndex(0);
				if (response.getResponseParameters().getCount() > 0) {
					MCDResponseParameter param_ACS = response.getResponseParameters()
							.getItemByName("RC_RI_CPP_RESP_ACS");
					MCDValue valueACS = param_ACS.getValue();
					// compare - erwartet kommt by Name MCDValue - unicode2String
					// UTF_16 and .equals("String")
					String ApprovalChargingState = valueACS.getUnicode2string();
					// Only the exact text "OK_noExternalPowerRequired" sets true; any other text
					// sets false.
					pProgrammingPowerOK.setParam(ApprovalChargingState.equals("OK_noExternalPowerRequired"));
				}

			}
		}

		return errorCode;
	}
}
