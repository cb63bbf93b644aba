/*
 * Has the VCM generate an SVT and then uploads it. After the generate routine, the link enters the
 * extended session, and a list-entry routine for pIdent returns a logical content identifier and a
 * memory size. These two values drive an upload into pBaos_out. Each step runs only while no
 * earlier step has failed, and a default-session switch always ends the job, replacing the earlier
 * code if that switch fails.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import java.io.ByteArrayOutputStream;

public class GenerateSVTandUploadFromVCMJob {

	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, String pIdent, ByteArrayOutputStream pBaos_out)
			throws MCDException {

		MCDResult result = null;

		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		// These empty arrays and zeros stay in place until the list-entry routine succeeds, and
		// they are read only in the upload branch.
		byte[] logContIdent = new byte[0];
		int logContIdent_int = 0;
		
		byte[] memSize = new byte[0];
		int memSize_int = 0;

		// generate SVT in the VCM
		result = UDSServiceWrappers.routineControlVCM_Generiere_SVT(pLogicalLink);
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
		}

		// ExtendedDiagnosticSession
		if (errorCode == JobErrorCode.NO_ERROR) {
			result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "extendedDiagnosticSession");
			if (AbstractJob.resultHasError(result)) {
				errorCode = JobErrorCode.RESULT_HAS_ERROR;
			} else if (AbstractJob.hasNegativeResponse(result)) {
				errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
			}
		}

		// request list entry
		if (errorCode == JobErrorCode.NO_ERROR) {
			result = UDSServiceWrappers.routineControlRequestListEntry(pLogicalLink, pIdent);
			if (AbstractJob.resultHasError(result)) {
				errorCode = JobErrorCode.RESULT_HAS_ERROR;
			} else if (AbstractJob.hasNegativeResponse(result)) {
				errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
			}
		}

		// upload using logical content identifier and memory size from the routine result
		if (errorCode == JobErrorCode.NO_ERROR) {
			logContIdent = GetAndCheckDataHelper.getDataRecordFromResult(result, "RC_RLE_LCI");
			memSize = GetAndCheckDataHelper.getDataRecordFromResult(result, "RC_RLE_MS");
			
			// Both byte records are converted to ints because the upload wrapper takes the
			// identifier and the size as int values.
			logContIdent_int = DataConversionHelper.bytesToInt(logContIdent);
			memSize_int = DataConversionHelper.bytesToInt(memSize);
			
			// The upload wrapper's own return value becomes errorCode, so that value, not a single
			// service response, decides whether the upload succeeded.
			errorCode = UDSServiceWrappers.reqUplTransferDataReqTransferExit(pLogicalLink, pBaos_out, logContIdent_int, memSize_int);
		}

		// defaultSession
		result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "defaultSession");
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
		}

		return errorCode;
	}
}
