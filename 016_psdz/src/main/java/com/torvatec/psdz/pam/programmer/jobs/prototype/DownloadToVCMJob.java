/*
 * Writes a named data object to the ECU after checking that the VIN the ECU reports matches the
 * expected VIN. The order is: read the VIN, compare it, switch to extendedDiagnosticSession,
 * transfer the data to the object address for pIdent, then return to defaultSession. The
 * default-session request is sent whenever the VIN matched, even if the extended session or the
 * transfer failed. A failure of that request replaces any earlier error code.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

public class DownloadToVCMJob {

	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, String pIdent, byte[] pData, String pVIN)
			throws MCDException {
		MCDResult result = null;
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		byte[] logContIdent = new byte[0];
		int logContIdent_int = 0;
		String resultVIN = "";

		result = UDSServiceWrappers.readDataByIdentifierVIN(pLogicalLink);
		
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.READ_DATA_BY_ID_VIN_NEGRESP;
		}

		if (errorCode == JobErrorCode.NO_ERROR) {
			resultVIN = GetAndCheckDataHelper.getVINFromResult(result);

			if (!GetAndCheckDataHelper.compareVIN(pVIN, resultVIN)) {
				errorCode = JobErrorCode.WRONG_VIN;
			} else {

				result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "extendedDiagnosticSession");

				if (AbstractJob.resultHasError(result)) {
					errorCode = JobErrorCode.RESULT_HAS_ERROR;
				} else if (AbstractJob.hasNegativeResponse(result)) {
					errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
				}

				// Names are matched exactly and case-sensitively. An unrecognised name, e.g.
				// "SVT-IST", leaves the address at 0x00, which is still handed to the transfer.
				if (pIdent.equals("SVT-Ist")) {
					logContIdent_int = VCMAddresses.SVT_IST.getObjectAddress();
				} else if (pIdent.equals("SVT-Soll")) {
					logContIdent_int = VCMAddresses.SVT_SOLL.getObjectAddress();
				} else if (pIdent.equals("FA")) {
					logContIdent_int = VCMAddresses.FA.getObjectAddress();
				} else if (pIdent.equals("FP")) {
					logContIdent_int = VCMAddresses.FP.getObjectAddress();
				} else {
					// unknown identifier
					logContIdent_int = 0x00;
				}

				// The transfer is skipped when entering the extended session failed.
				if (errorCode == JobErrorCode.NO_ERROR) {
					errorCode = UDSServiceWrappers.reqDownlTransferDataReqTransferExit_SVT_FA_FP(pLogicalLink,
							logContIdent_int, pData);
				}

				result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "defaultSession");

				if (AbstractJob.resultHasError(result)) {
					errorCode = JobErrorCode.RESULT_HAS_ERROR;
				} else if (AbstractJob.hasNegativeResponse(result)) {
					errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
				}
			}
		}

		return errorCode;
	}
}
