/*
 * Fills NCD for the whole vehicle through the registered Logic service once the vehicle flash
 * finalization tasks have run. When no FA is set, it does nothing and reports FINISHED. If fillNCD
 * reports ECUs as failed, stop-on-error mode fails the task and stops execution; otherwise those
 * ECUs are blacklisted and execution goes on. A runtime exception stops execution and blacklists
 * every ECU that has coding transactions.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.scheduling.AbstractTask;
import com.torvatec.psdz.util.Registry;

import java.util.ArrayList;
import java.util.List;

public class FillNCDTask extends PSdZTask
{
	public FillNCDTask(TALExecutionData pExecData)
	{
		super(pExecData);
	}

	@Override
	protected AbstractTask.ReturnCode execute()
	{
		if (mParams.getFA() != null)
		{
			try
			{
				mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "fillNCD started", ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.fillNCD));
				// fillNCD adds ECUIdentifier entries to this list for the ECUs that failed.
				List errorECUs = new ArrayList();
				((Logic) Registry.getInstance().get(Logic.class)).fillNCD(mParams.getConnection(), mExecData.getTAL(), mParams.getFA(), mParams.getFP(), errorECUs);
				// In stop-on-error mode, a single failed ECU fails the whole task, and the failed
				// ECUs are not added to the blacklist.
				if ((mStopOnError) && (errorECUs.size() > 0))
				{
					mExecData.signalErrorInFillNCD();
					mExecData.setStop();
					return AbstractTask.ReturnCode.FAILED;
				}
				// Without stop-on-error, each failed ECU is blacklisted on its own, and the task
				// still finishes.
				for (int i = 0; i < errorECUs.size(); i++)
				{
					ECUIdentifier ecuIdentifier = (ECUIdentifier) errorECUs.get(i);
					mExecData.addToBlackList(ecuIdentifier);
				}
				mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "fillNCD finished", ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.fillNCD));
			}
			catch (RuntimeException e)
			{
				PSdZRuntimeException exn = new PSdZRuntimeException("P_1_2", 705, "FillNCDTask.doTask caught exception " + e.toString(), -1, e, e.toString());

				setCause(exn);
				mExecData.signalErrorInFillNCD();
				mExecData.setStop();
				// The NCD state is unknown after the exception, so every ECU that has coding
				// transactions is blacklisted.
				disableCodingTasks();
				return AbstractTask.ReturnCode.FAILED;
			}
		}
		return AbstractTask.ReturnCode.FINISHED;
	}

	@Override
	public void buildTaskDependencies()
	{
		addTaskDependencies(mExecData.getFinalizeVehicleFlashTasks());
	}

	@Override
	public long estimateExecutionTime()
	{
		List tallines = mExecData.getTAL().getTALLines();
		int nCodingTAs = 0;
		int n = tallines.size();
		for (int i = 0; i < n; i++)
		{
			nCodingTAs += ((TALLine) tallines.get(i)).getCDDeploy().getTAs().size();
		}
		// Counts 500 per coding transaction and divides by 1000 in integer arithmetic, so 3
		// transactions give 1500 / 1000 = 1 and a single transaction gives 0.
		return nCodingTAs * 500 / 1000;
	}

	private void disableCodingTasks()
	{
		List talLines = mExecData.getTAL().getTALLines();
		int n = talLines.size();
		for (int i = 0; i < n; i++)
		{
			TALLine talLine = (TALLine) talLines.get(i);
			if (talLine.getCDDeploy().getTAs().size() > 0)
			{
				mExecData.addToBlackList(talLine.getECUIdentifier());
			}
		}
	}
}
