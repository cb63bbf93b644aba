/*
 * Reads the ECU's diagnostic and session status, checks that it reports a flashloader state, then
 * requests the extended diagnostic session. The session request is sent even when the read or the
 * check failed. A failure of that request overwrites any earlier error code.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

public class FinalizeECUBLUpdateJob {

	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink) throws MCDException {
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		MCDResult result = null;
		result = UDSServiceWrappers.readDataByIdentifierActDiagInf(pLogicalLink);
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;
		}
		if (errorCode == JobErrorCode.NO_ERROR) {
			String diagnosticStatus = GetAndCheckDataHelper.getStringByShortName(result, "RDBI_DID_ADI_RESP_ADS");
			String sessionStatus = GetAndCheckDataHelper.getStringByShortName(result, "RDBI_DID_ADI_RESP_ASS");
			// Either status is enough: WRONG_BTL_SESSION is set only when the session status is
			// not "defaultSession_flashloader" and the diagnostic status is also not
			// "flashloader".
			if (!sessionStatus.equals("defaultSession_flashloader") && !diagnosticStatus.equals("flashloader")) {
				errorCode = JobErrorCode.WRONG_BTL_SESSION;
			}
		}

		result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "extendedDiagnosticSession");
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
		}
		return errorCode;
	}
}
