/*
 * Asks the connection's programmer to prepare TAL execution for the installed ECU list and reports
 * the outcome as a return code.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;

/**
 * This class represents the preparation of the TAL in the ECU programmer.
 */
public class PrepareTask extends PSdZTask {
	
 	
	public PrepareTask(TALExecutionData pExecData) {
		super(pExecData);
	}

	/**
	 * Any failure records its cause, signals a preparation error and sets the stop flag.
	 * Communication errors return FAILED and any other Throwable returns FATAL_ERROR.
	 */
	protected ReturnCode execute() {
		try {
			ConnectionInternal connInternal=(ConnectionInternal)mExecData.getParams().getConnection();
			Programmer programmer = connInternal.getProgrammer();
			programmer.prepareTALExecution(mParams.getConnection(), mExecData.getTAL().getInstalledECUList_ist()); 
		} catch (PSdZCommunicationException ex) {
			setCause(ex);
			mExecData.signalErrorInPreparation();
			mExecData.setStop();
			return ReturnCode.FAILED;
		} catch(Throwable t) {
			setCause(t);
			mExecData.signalErrorInPreparation();
			mExecData.setStop();
			return ReturnCode.FATAL_ERROR;
		}
		return ReturnCode.FINISHED;
	}
	/**
	 * Has no dependencies, and IDBackupTask and PrepareVehicleFlashTask wait on it.
	 */
	public void buildTaskDependencies() {
	}
	public long estimateExecutionTime() {
		return 3000;
	}
}
