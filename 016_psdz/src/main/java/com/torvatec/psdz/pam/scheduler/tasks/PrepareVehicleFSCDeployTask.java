/*
 * Scheduling step whose execute returns FINISHED, ordered after the finalize vehicle coding tasks
 * so that later FSC deploy work follows coding.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.pam.scheduler.TALExecutionData;

public class PrepareVehicleFSCDeployTask extends PSdZTask {
	private boolean mNeeded=false;
	public PrepareVehicleFSCDeployTask(TALExecutionData pExecData) {
		super(pExecData);
	}
	
	protected ReturnCode execute() {
		if(mNeeded ) {
		}
		return ReturnCode.FINISHED;
	}
	public void buildTaskDependencies() {
		mNeeded=mExecData.thereWillBeFSCDeploy();
		addTaskDependencies(mExecData.getFinalizeVehicleCodingTasks());
	}
	public long estimateExecutionTime() {
		return 100;
	}
}
