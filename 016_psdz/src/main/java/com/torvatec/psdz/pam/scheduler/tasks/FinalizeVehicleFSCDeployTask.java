/*
 * Does no work and always finishes. It serves as a single join point that completes after all FSC
 * deploy tasks and vehicle FSC deploy preparation tasks, so later tasks can depend on it alone.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.scheduling.AbstractTask;

public class FinalizeVehicleFSCDeployTask extends PSdZTask
{
	public FinalizeVehicleFSCDeployTask(TALExecutionData pExecData)
	{
		super(pExecData);
	}

	@Override
	protected AbstractTask.ReturnCode execute()
	{
		return AbstractTask.ReturnCode.FINISHED;
	}

	@Override
	public void buildTaskDependencies()
	{
		addTaskDependencies(mExecData.getFSCDeployTasks());
		addTaskDependencies(mExecData.getPrepareVehicleFSCDeployTasks());
	}

	@Override
	public long estimateExecutionTime()
	{
		return 100L;
	}
}
