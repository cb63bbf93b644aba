/*
 * Closes a TAL execution after the FSC deploy finalization and ID restore tasks. It finalizes the
 * TAL execution for the installed ECU list, evaluates the final execution status and fires the
 * TAL-finished event. A runtime exception makes the task FAILED, while any other Throwable makes
 * it FATAL_ERROR. Both paths stop execution, and the programming target is unlocked on every path.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZTALExecutionFinishedEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.scheduling.AbstractTask;
import com.torvatec.psdz.util.Appender;

import org.apache.log4j.Logger;

public class FinalizeTask extends PSdZTask
{
	private static final Logger sLogger = Logger.getLogger(FinalizeTask.class);
	private Programmer mProgrammer = null;

	public FinalizeTask(TALExecutionData pExecData)
	{
		super(pExecData);
		// The connection must be a ConnectionInternal, or this cast throws ClassCastException when
		// the task is built.
		mProgrammer = ((ConnectionInternal) mExecData.getParams().getConnection()).getProgrammer();
	}

	@Override
	protected AbstractTask.ReturnCode execute()
	{
		sLogger.log(Appender.TRACE, "FinalizeTask started");
		RuntimeException exc = null;
		try
		{
			mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "finalizeTALExecution started", ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.finalizeTALExecution));
			mProgrammer.finalizeTALExecution(mParams.getConnection(), mExecData.getTAL().getInstalledECUList_ist());
			mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "finalizeTALExecution finished", ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.finalizeTALExecution));
			// The final status is evaluated and the finished event fired only if
			// finalizeTALExecution returned without an exception.
			mExecData.evaluateFinalTALExecutionStatus();
			mEventManager.firePSdZEvent(new PSdZTALExecutionFinishedEvent(this, "execution of TAL finished", mExecData.getTAL()));
		}
		catch (RuntimeException e)
		{
			mExecData.signalErrorInFinalization();
			PSdZRuntimeException exn = new PSdZRuntimeException("P_1_2", 706, "FinalizeTask.execute caught exception " + e.toString(), -1, e, e.toString());

			setCause(exn);
			mExecData.signalErrorInFinalization();
			mExecData.setStop();
			return AbstractTask.ReturnCode.FAILED;
		}
		catch (Throwable t)
		{
			// Errors that are not runtime exceptions are kept unwrapped and give FATAL_ERROR
			// instead of FAILED.
			setCause(t);
			mExecData.signalErrorInFinalization();
			mExecData.setStop();
			return AbstractTask.ReturnCode.FATAL_ERROR;
		}
		finally
		{
			// The finally block also runs after the returns in both catch blocks, so the target is
			// unlocked on success and on failure alike.
			mProgrammer.unlockProgrammingTarget(mParams.getConnection().getTargetSelector());
		}
		sLogger.log(Appender.TRACE, "FinalizeTask finished");
		return AbstractTask.ReturnCode.FINISHED;
	}

	@Override
	public void buildTaskDependencies()
	{
		addTaskDependencies(mExecData.getFinalizeVehicleFSCDeployTasks());
		addTaskDependencies(mExecData.getIDRestoreTasks());
	}

	@Override
	public long estimateExecutionTime()
	{
		return 100L;
	}
}
