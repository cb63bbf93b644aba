/*
 * Reads the LCS values of one ECU through SecureEcuModeAndSfaJobsBCI.readLcs inside a single-step
 * Task. The inner Read step stores the returned list with setResult and returns FINISHED, or on a
 * PSdZRuntimeException stores the message with setError and returns FAILED. Callers run the task
 * first and then read getResult or getError. Both backing fields are also public, so they can be
 * read or overwritten directly.
 */
package com.torvatec.psdz.secure.feature.activation.tasks;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.EcuLcsValueRawType;

import java.util.ArrayList;
import java.util.List;

public class ReadLcsTask extends Task {
	private final ECUIdentifier mEcuIdentifier;
	/**
	 * Initialized before the constructor body runs. The step reads the ECU identifier and BCI only
	 * when executed, and by then both are assigned.
	 */
	private final TaskStep Read = new Read();
	private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
	public List<EcuLcsValueRawType> mResult;
	public String mError;

	public ReadLcsTask(ECUIdentifier pEcuIdentifier,
			SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI) {
		super(VIN.EMPTY_VIN);
		this.mEcuIdentifier = pEcuIdentifier;
		this.mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#getAccordingTalElement()
	 */
	@Override
	public TALElement getAccordingTalElement() {
		return this.Read.getTALElement();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#execute()
	 */
	@Override
	protected TaskResult execute() {
		return this.Read.execute();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#extractAndRegisterTasksIDependOn(com.torvatec.
	 * psdz.tasks.base.TaskList)
	 */
	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#getEstimatedDuration()
	 */
	@Override
	public long getEstimatedDuration() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#getExecutionSteps()
	 */
	@Override
	public List<TaskStep> getExecutionSteps() {
		List<TaskStep> returnTaskSteps = new ArrayList<>();
		// Each call returns a fresh single-element list, so changes made by a caller do not reach
		// the task.
		returnTaskSteps.add(this.Read);
		return returnTaskSteps;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#onFinish()
	 */
	@Override
	public void onFinish() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#onStart()
	 */
	@Override
	public void onStart() {
	}

	/**
	 * @return the ecuIdentifier
	 */
	public ECUIdentifier getEcuIdentifier() {
		return this.mEcuIdentifier;
	}

	/**
	 * @return the secureEcuModeAndSfaJobsBCI
	 */
	public SecureEcuModeAndSfaJobsBCI getSecureEcuModeAndSfaJobsBCI() {
		return this.mSecureEcuModeAndSfaJobsBCI;
	}

	private class Read extends TaskStep {
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.torvatec.psdz.tasks.base.TaskStep#doExecute()
		 */
		@Override
		protected TaskResult doExecute() {
			try {
				// On failure this assignment is skipped, so mResult keeps its earlier value: null
				// if no run has succeeded, or the list from a previous successful run.
				setResult(
						ReadLcsTask.this.getSecureEcuModeAndSfaJobsBCI().readLcs(ReadLcsTask.this.getEcuIdentifier()));
				return new TaskResult(TaskReturnCode.FINISHED);
			} catch (PSdZRuntimeException e) {
				// mError is not cleared on success, so after a failure followed by a success,
				// getError and getResult both hold values.
				ReadLcsTask.this.setError(e.getMessage());
				return new TaskResult(TaskReturnCode.FAILED);
			}
		}
	}

	public String getError() {
		return this.mError;
	}

	public void setError(String pError) {
		this.mError = pError;
	}

	public List<EcuLcsValueRawType> getResult() {
		return this.mResult;
	}

	public void setResult(List<EcuLcsValueRawType> mResult) {
		this.mResult = mResult;
	}

}
