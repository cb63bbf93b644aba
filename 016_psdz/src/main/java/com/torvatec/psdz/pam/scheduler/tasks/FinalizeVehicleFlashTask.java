/*
 * Ends the vehicle flash phase. AEP is stopped first on every run. When flashing is expected, the
 * task finalizes the vehicle flash using the installed and flashed ECU lists and then deactivates
 * tester present. The flash and bootloader flash tasks become dependencies only when flashing is
 * expected, while vehicle flash preparation is always one.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.pam.scheduler.AEPManager;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.scheduling.AbstractTask;

public class FinalizeVehicleFlashTask extends PSdZTask
{
	/**
	 * Set in buildTaskDependencies, so that call must come before execute; while it is false, only
	 * AEP is stopped.
	 */
	private boolean mNeeded = false;
	private AEPManager mAEPManager;
	private Programmer mProgrammer = null;

	public FinalizeVehicleFlashTask(TALExecutionData pExecData, AEPManager pAEPManager)
	{
		super(pExecData);
		mAEPManager = pAEPManager;
		mProgrammer = ((ConnectionInternal) mExecData.getParams().getConnection()).getProgrammer();
	}

	@Override
	protected AbstractTask.ReturnCode execute()
	{
		// Runs before the mNeeded check, so AEP stops even when nothing was flashed.
		mAEPManager.stopAEP();
		if (mNeeded)
		{
			try
			{
				mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "finalizeVehicleFlash started", ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.finalizeVehicalFlash));
				mProgrammer.finalizeVehicleFlash(mParams.getConnection(), mExecData.getTAL().getInstalledECUList_ist(), mExecData.getFlashedECUList(), mParams.isFlaMode(), mParams
						.isIgnoreErrors());
				mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "finalizeVehicleFlash finished", ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.finalizeVehicalFlash));
			}
			catch (PSdZCommunicationException e)
			{
				// Only communication exceptions are turned into FAILED here; other runtime
				// exceptions leave execute after the finally block has run.
				mExecData.signalErrorInFinalization();
				mExecData.setStop();
				setCause(e);
				return AbstractTask.ReturnCode.FAILED;
			}
			finally
			{
				// Tester present is deactivated after a successful finalization and after a failed
				// one alike.
				mExecData.deactivateTesterPresent();
			}
		}
		return AbstractTask.ReturnCode.FINISHED;
	}

	@Override
	public void buildTaskDependencies()
	{
		// Without flashing, only the preparation tasks remain as dependencies, so this task can
		// run before any flash task.
		mNeeded = mExecData.thereWillBeFlashing();
		if (mNeeded)
		{
			addTaskDependencies(mExecData.getFlashTasks());
			addTaskDependencies(mExecData.getBLFlashTasks());
		}
		addTaskDependencies(mExecData.getPrepareVehicleForFlashTasks());
	}

	@Override
	public long estimateExecutionTime()
	{
		return 9000L;
	}
}
