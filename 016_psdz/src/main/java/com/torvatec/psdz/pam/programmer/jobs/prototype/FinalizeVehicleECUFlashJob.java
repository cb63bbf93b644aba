/*
 * Restarts an ECU after flashing and takes it out of flash mode. The flash timing parameter read
 * sizes the wait, then a hard reset is sent; on non-Ethernet links communication is stopped and
 * the link closed before the wait and reopened after it. The extended session and flash-mode
 * deactivation run only if no step has failed so far. The closing default-session switch always
 * runs and replaces the earlier code if it fails.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

public class FinalizeVehicleECUFlashJob {

	static final int MILLISECONDS_PER_SECOND = 1000;
	/**
	 * Fixed margin added to the ECU's reported reset time before communication resumes.
	 */
	static final int MIN_WAIT_AFTER_RESET_MS = 1000;

	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink) throws MCDException {

		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		MCDResult result = null;

		// readDataByIdentifier FlashTimingParameter
		long resetTimeMs = 0;
		result = UDSServiceWrappers.readDataByIdentifierFlashTimingParameter(pLogicalLink);
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;
		}

		// get ResetTime
		if (errorCode == JobErrorCode.NO_ERROR) {
			// The reset time is taken as seconds and scaled to milliseconds; if the read failed,
			// resetTimeMs stays 0 and only the 1000 ms margin is waited.
			resetTimeMs = GetAndCheckDataHelper.getResetTime(result) * MILLISECONDS_PER_SECOND;
		}

		// executeECUReset
		result = UDSServiceWrappers.ecuReset(pLogicalLink, "hardReset");
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.ECU_RESET_NEGRESP;
		}

		// non-Ethernet links: stop communication and close the link while the ECU resets
		if (!pLogicalLink.getDbObject().getShortName().endsWith("Ethernet")) {
			MCDDiagComPrimitive stopCom = pLogicalLink
					.createDiagComPrimitiveByType(1202);
			MCDResult serviceResult = stopCom.executeSync();
			ShowResultHelper.logService(serviceResult, stopCom);
			pLogicalLink.close();
		}

		// Wait for ECU Reset
		try {
			// The wait is the reset time plus 1000 ms; a 5 s reset time gives 6000 ms. An
			// interrupt ends the wait early; the interrupt flag is kept and the job carries on.
			Thread.sleep(resetTimeMs + MIN_WAIT_AFTER_RESET_MS);
		} catch (InterruptedException e1) {
			Thread.currentThread().interrupt();
		}

		// non-Ethernet links: reopen the link and start communication again
		if (!pLogicalLink.getDbObject().getShortName().endsWith("Ethernet")) {
			// The link is reopened and brought online before the start-communication primitive is
			// created on it, reversing the close above.
			pLogicalLink.open();
			pLogicalLink.gotoOnline();
			MCDDiagComPrimitive startCom = pLogicalLink
					.createDiagComPrimitiveByType(1201);
			MCDResult serviceResult = startCom.executeSync();
			ShowResultHelper.logService(serviceResult, startCom);
		}

		// diagnosticSessionControl
		if (errorCode == JobErrorCode.NO_ERROR) {
			result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "extendedDiagnosticSession");
			if (AbstractJob.resultHasError(result)) {
				errorCode = JobErrorCode.RESULT_HAS_ERROR;
			} else if (AbstractJob.hasNegativeResponse(result)) {
				errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
			}
		}

		// turnOffFlashMode
		if (errorCode == JobErrorCode.NO_ERROR) {
			result = UDSServiceWrappers.routineControlDeactivateFlashMode(pLogicalLink);
			if (AbstractJob.resultHasError(result)) {
				errorCode = JobErrorCode.RESULT_HAS_ERROR;
			} else if (AbstractJob.hasNegativeResponse(result)) {
				errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
			}
		}

		// diagnosticSessionControl
		result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "defaultSession");
		if (AbstractJob.resultHasError(result)) {
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		} else if (AbstractJob.hasNegativeResponse(result)) {
			errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
		}

		return errorCode;
	}

}
