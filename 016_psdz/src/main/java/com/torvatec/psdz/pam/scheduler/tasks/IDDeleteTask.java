/*
 * Runs the identification-data delete transactions of one TAL line, scheduled after the backup
 * tasks of the same ECU.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;

import java.util.ArrayList;
import java.util.List;

public class IDDeleteTask extends IDBackupRestoreDeleteTask {
	public IDDeleteTask(TALLine pTALLine,TALExecutionData pExecData) {
		super(pTALLine, pExecData);
	}
	protected List getTAs() {
		return mTALLine.getIDDelete().getTAs();
	}
	/**
	 * Only backup tasks whose TAL line has an equal ECU identifier become dependencies. If no such
	 * task exists, the list passed on is empty.
	 */
	public void buildTaskDependencies() {
		List idbackuptasks=mExecData.getIDBackupTasks();
		List depTasks=new ArrayList();
		ECUIdentifier ecuId = mTALLine.getECUIdentifier();
		for(int i=0;i<idbackuptasks.size();i++) {
			IDBackupTask task=(IDBackupTask)idbackuptasks.get(i);
			if(task.getTALLine().getECUIdentifier().equals(ecuId)) {
				depTasks.add(task);
			}
		}
		this.addTaskDependencies(depTasks);
	}
	public long estimateExecutionTime() {
		// Fixed estimate that does not depend on how many transactions there are.
		return 1000; 
	}
}
