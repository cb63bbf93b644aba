/*
 * Downloads an SWE flash data block through AbstractUDSDownloadJob, passing the caller's address
 * filter through unchanged, and returns that job's error code.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;

//ReProgramming Job call

public class DownloadSWEJob {

	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, MCDDbFlashDataBlock SWEDataBlock, long[][] pFilter)
			throws MCDException {
		JobErrorCode errorCode;

		errorCode = JobErrorCode.NO_ERROR;

		//Aufruf der Downloadroutine
		errorCode = AbstractUDSDownloadJob.startJob(pLogicalLink, SWEDataBlock, pFilter);
		return errorCode;
	}
}
