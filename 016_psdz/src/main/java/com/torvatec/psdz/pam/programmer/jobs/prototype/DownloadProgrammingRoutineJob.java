package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;

//ReProgramming Job call

public class DownloadProgrammingRoutineJob {

	/**
	 * The returned code comes entirely from the shared download job, called with a zero-length
	 * filter.
	 */
	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, MCDDbFlashDataBlock progRoutineDataBlock)
			throws MCDException {
		JobErrorCode errorCode;

		errorCode = JobErrorCode.NO_ERROR;

		// dummy filter (leeres long[][] array)
		long[][] filter = new long[0][];

		//Aufruf der Downloadroutine Job
		errorCode = AbstractUDSDownloadJob.startJob(pLogicalLink, progRoutineDataBlock, filter);
		return errorCode;
	}
}
