package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.vehicle.connection.bci.BackupAndIDRestoreJobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.idr.PrepareBackupAndIdRestoreJobs;

/**
 * Runs the jobs through the connection's {@link PrepareBackupAndIdRestoreJobs}.
 */
public class BackupAndIDRestoreJobsBF implements BackupAndIDRestoreJobsBCI {

	private final PrepareBackupAndIdRestoreJobs mJobs;

	public BackupAndIDRestoreJobsBF(PrepareBackupAndIdRestoreJobs pJobs) {
		mJobs = pJobs;
	}

	@Override
	public void executeMultiJobPrepareBackup() {
		mJobs.executePrepareBackup();
	}

	@Override
	public void executeMultiJobFinalizeBackup() {
		mJobs.executeFinalizeBackup();
	}

	@Override
	public void executeMultiJobPrepareIDRestore() {
		mJobs.executePrepareIdRestore();
	}

	@Override
	public void executeMultiJobFinalizeIDRestore() {
		mJobs.executeFinalizeIdRestore();
	}
}
