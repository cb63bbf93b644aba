/*
 * Finalizes ECU coding in four guarded steps: the coding-signature check routine, writing the
 * given CPS bytes, reading them back, and comparing them byte for byte. Each step runs only while
 * errorCode is still NO_ERROR. A switch back to the default session follows in every case, so the
 * link leaves its session even after a failure. The first failing step sets the returned code, and
 * the closing session step replaces it if that switch fails too.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import java.util.Arrays;

public class FinalizeECUCodingJob {
	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, byte[] pCPS) throws MCDException {

		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		MCDResult result = null;

		// routineControlCheckCodingSignature
		result = UDSServiceWrappers.routineControlCheckCodingSignature(pLogicalLink);
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
		} else {
			// check response
			String response_param_RC_RS = GetAndCheckDataHelper.getStringByShortName(result, "RC_RS");
			// Any RC_RS text other than checkSignCorrect counts as a wrong signature, and the CPS
			// write and read-back are then skipped.
			if (!response_param_RC_RS.equals("checkSignCorrect")) {
				errorCode = JobErrorCode.WRONG_CODING_SIG;
			}
		}

		// writeCPS
		if (errorCode == JobErrorCode.NO_ERROR) {
			result = UDSServiceWrappers.writeDataByIdentifierCPS(pLogicalLink, pCPS);
			if (AbstractJob.resultHasError(result)) {
				errorCode = JobErrorCode.RESULT_HAS_ERROR;
			} else if (AbstractJob.hasNegativeResponse(result)) {
				errorCode = JobErrorCode.WRITE_DATA_BY_ID_NEGRESP;
			}
		}

		// readCPS
		byte[] CPSfromResult = null;
		if (errorCode == JobErrorCode.NO_ERROR) {
			result = UDSServiceWrappers.readDataByIdentifierCPS(pLogicalLink);
			if (AbstractJob.resultHasError(result)) {
				errorCode = JobErrorCode.RESULT_HAS_ERROR;
			} else if (AbstractJob.hasNegativeResponse(result)) {
				errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;
			}
		}

		// check CPS
		if (errorCode == JobErrorCode.NO_ERROR) {
	        CPSfromResult = GetAndCheckDataHelper.getDataRecordFromResult(result, "RDBI_DREC");
			// The read-back record must match pCPS exactly in length and content; a single
			// differing byte gives CPS_NOT_CORRECT.
			if (!Arrays.equals(pCPS,CPSfromResult)) {
				errorCode = JobErrorCode.CPS_NOT_CORRECT;
			}
		}
		
		//diagnosticSessionControl
		result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "defaultSession");
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
		}

		return errorCode;
	}
}
