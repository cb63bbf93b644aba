/*
 * Erases ECU memory, optionally after first downloading an erase routine. If the erase-routine
 * block is non-null it is downloaded first, and erasing runs only when that download succeeded. An
 * empty filter erases in one routine call, addressed by the SWE block's description-table start
 * address. Otherwise each filter row is erased as its own address range. Every routine call must
 * return the response text "correctResult".
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

//ReProgramming Job call

public class EraseMemoryJob extends AbstractUDSDownloadJob {

	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, MCDDbFlashDataBlock pSWEDataBlock,
			MCDDbFlashDataBlock pEraseRoutineDataBlock, String pEraseRoutineVersion, long[][] pFilter)
			throws MCDException {
		// Each filter row is read as [start address, end address], so every row needs at least two
		// entries.
		final int START_ADR = 0;
		final int END_ADR = 1;
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		MCDResult result = null;
		if (pEraseRoutineDataBlock != null) {
			// Aufruf der Downloadroutine Job
			errorCode = DownloadEraseRoutineJob.startJob(pLogicalLink, pEraseRoutineDataBlock, pEraseRoutineVersion);
		}
		if (errorCode == JobErrorCode.NO_ERROR) {
			int length = pFilter.length;
			if (length == 0) {
				// STD Filter wird komplett geloescht
				long eraseIndex = getSWEDescriptionTableStartAddress(pSWEDataBlock);
				result = UDSServiceWrappers.routineControlErMemInErasing(pLogicalLink, eraseIndex);
				if (AbstractJob.resultHasError(result)) {
					errorCode = JobErrorCode.RESULT_HAS_ERROR;
				} else if (AbstractJob.hasNegativeResponse(result)) {
					errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
				} else {
					String routineResponse = GetAndCheckDataHelper.getStringByShortName(result, "RC_RI_EM_RESP_RR");
					if (!routineResponse.equals("correctResult")) {
						errorCode = JobErrorCode.RC_RESULT_NOT_CORRECT;
					}
				}
			} else {
				// Nonstandard Filter
				// Loeschung von Bloeck zu Bloeck
				for (int i = 0; errorCode == JobErrorCode.NO_ERROR && i < length; i++) {
					// The loop condition stops at the first failing range, so later ranges are
					// never sent; e.g. with three rows and the second failing, the third is
					// skipped.
					result = UDSServiceWrappers.routineControlErMemAddErasing(pLogicalLink, pFilter[i][START_ADR],
							pFilter[i][END_ADR]);
					if (AbstractJob.resultHasError(result)) {
						errorCode = JobErrorCode.RESULT_HAS_ERROR;
					} else if (AbstractJob.hasNegativeResponse(result)) {
						errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
					} else {
						String routineResponse = GetAndCheckDataHelper.getStringByShortName(result, "RC_RI_EM_RESP_RR");
						if (!routineResponse.equals("correctResult")) {
							errorCode = JobErrorCode.RC_RESULT_NOT_CORRECT;
						}
					}

				}
			}
		}
		return errorCode;
	}

}
