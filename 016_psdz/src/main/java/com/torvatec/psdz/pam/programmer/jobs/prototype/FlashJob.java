/*
 * Flashes an ECU by downloading the programming routine block first and then the software block
 * with pFilter. A null block is skipped, and a failed first download stops the second.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;

public class FlashJob {
	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, MCDDbFlashDataBlock pProgRoutineDataBlock,
			MCDDbFlashDataBlock pSWEDataBlock, long[][] pFilter) throws MCDException {
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		if (pProgRoutineDataBlock != null) {
			errorCode = DownloadProgrammingRoutineJob.startJob(pLogicalLink, pProgRoutineDataBlock);
		}

		if (errorCode == JobErrorCode.NO_ERROR) {
			if (pSWEDataBlock != null) {
				errorCode = DownloadSWEJob.startJob(pLogicalLink, pSWEDataBlock, pFilter);
			}
		}

		return errorCode;
	}
}
