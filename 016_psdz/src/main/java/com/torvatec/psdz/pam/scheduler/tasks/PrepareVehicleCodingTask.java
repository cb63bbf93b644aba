/*
 * Asks the programmer to prepare vehicle coding after the fill NCD tasks, but only when the TAL
 * will contain coding.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;

public class PrepareVehicleCodingTask extends PSdZTask {
	private boolean mNeeded=false;
	private Programmer mProgrammer;
	public PrepareVehicleCodingTask(TALExecutionData pExecData) {
		super(pExecData);
		ConnectionInternal connInternal=(ConnectionInternal)mExecData.getParams().getConnection();
		// The programmer is taken from the connection at construction, so the connection must
		// already be a ConnectionInternal at that point.
		mProgrammer = connInternal.getProgrammer();
	}
	protected ReturnCode execute() {
		try {
			// mNeeded stays false until buildTaskDependencies runs, so without that call execute
			// finishes without contacting the programmer.
			if(!mNeeded) {
				return ReturnCode.FINISHED;
			}
			mProgrammer.prepareVehicleCoding(mParams.getConnection()); 
		} catch (PSdZCommunicationException ex) {
			setCause(ex);
			mExecData.signalErrorInPreparation();
			mExecData.setStop();
			return ReturnCode.FAILED;
		}
		return ReturnCode.FINISHED;
	}
	public void buildTaskDependencies() {
		// Whether coding will happen is read when dependencies are built, not when the task
		// executes.
		mNeeded=mExecData.thereWillBeCoding();
		addTaskDependencies(mExecData.getFillNCDTasks());
	}
	public long estimateExecutionTime() {
		return 100;
	}
}
