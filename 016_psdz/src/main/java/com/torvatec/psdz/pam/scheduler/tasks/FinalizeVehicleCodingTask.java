/*
 * Finalizes vehicle coding after all coding tasks and vehicle coding preparation tasks have run,
 * but only when the execution data says coding will happen. On failure it marks a finalization
 * error, stops execution and reports FAILED.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.scheduling.AbstractTask;

public class FinalizeVehicleCodingTask extends PSdZTask
{
	/**
	 * Set only in buildTaskDependencies, so that call must come before execute; while it is false,
	 * execute skips the programmer and reports FINISHED.
	 */
	private boolean mNeeded = false;
	private Programmer mProgrammer = null;

	public FinalizeVehicleCodingTask(TALExecutionData pExecData)
	{
		super(pExecData);
		mProgrammer = ((ConnectionInternal) mExecData.getParams().getConnection()).getProgrammer();
	}

	@Override
	protected AbstractTask.ReturnCode execute()
	{
		if (mNeeded)
		{
			try
			{
				mProgrammer.finalizeVehicleCoding(mParams.getConnection());
			}
			catch (RuntimeException e)
			{
				PSdZRuntimeException exn = new PSdZRuntimeException("1_", 695, "FinalizeVehicleCodingTask.doTask failed with exception " + e.toString(), -1, e, e.toString());

				// The wrapped exception carries the original message and cause.
				setCause(exn);
				mExecData.signalErrorInFinalization();
				mExecData.setStop();
				return AbstractTask.ReturnCode.FAILED;
			}
		}
		return AbstractTask.ReturnCode.FINISHED;
	}

	@Override
	public void buildTaskDependencies()
	{
		mNeeded = mExecData.thereWillBeCoding();
		addTaskDependencies(mExecData.getCodingTasks());
		addTaskDependencies(mExecData.getPrepareVehicleCodingTasks());
	}

	@Override
	public long estimateExecutionTime()
	{
		return 100L;
	}
}
