/*
 * Downloads the given erase-routine flash data block through AbstractUDSDownloadJob and returns
 * that job's error code.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;

//ReProgramming Job call

public class DownloadEraseRoutineJob {

	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, MCDDbFlashDataBlock eraseRoutineDataBlock,
			String pEraseRoutineVersion) throws MCDException {
		JobErrorCode errorCode;

		// The empty long[0][] filter is passed instead of address ranges; what an empty filter
		// means is decided inside AbstractUDSDownloadJob.
		errorCode = JobErrorCode.NO_ERROR;

		// dummy filter (leeres long[][] array)
		long[][] filter = new long[0][];

		//Aufruf der Downloadroutine Job
		errorCode = AbstractUDSDownloadJob.startJob(pLogicalLink, eraseRoutineDataBlock, filter);
		return errorCode;
	}
}
