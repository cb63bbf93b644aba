/*
 * Runs the identification-data restore transactions of one TAL line after the finalize vehicle FSC
 * deploy tasks. Their file and memory size can be filled in by IDBackupTask.finalizeECU.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;

import java.util.List;

public class IDRestoreTask extends IDBackupRestoreDeleteTask {
	public IDRestoreTask(TALLine pTALLine,TALExecutionData pExecData) {
		super(pTALLine, pExecData);
	}
	
	protected List getTAs() {
		return mTALLine.getIDRestore().getTAs();
	}
	public void buildTaskDependencies() {
		addTaskDependencies(mExecData.getFinalizeVehicleFSCDeployTasks());
	}
	/**
	 * Uses the same estimate as IDBackupTask, but over the restore sizes: the summed memory size
	 * divided by the ECU's flash write speed, with 100*1000 used when the speed is zero or
	 * negative.
	 */
	public long estimateExecutionTime() {
		long datasize=0;
		List idBackupTAs=getTAs();
		for(int i=0;i<idBackupTAs.size();i++) {
			IDRestoreTA idRestoreTA=(IDRestoreTA)idBackupTAs.get(i);
			datasize+=idRestoreTA.getMemorySize();
		}
		long flashWriteSpeed=mExecData.getECUInfo(mTALLine.getECUIdentifier()).getFlashWriteSpeed();
		if(flashWriteSpeed<=0) {
			flashWriteSpeed=100*1000; // fallback when no write speed is known
		}
		return datasize/flashWriteSpeed;
	}
}
