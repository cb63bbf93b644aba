/*
 * Wraps a single clearFeature call for one ECU and feature ID as a Task with one step. The task's
 * execute, execution-step list and TAL element all come from the same inner Clear step, whose
 * doExecute calls clearFeature on the stored SecureEcuModeAndSfaJobsBCI. A PSdZRuntimeException is
 * turned into a FAILED result, with its message kept in mError; other exceptions are not caught
 * there. No dependencies are registered, and the estimated duration is 0.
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

import java.util.ArrayList;
import java.util.List;

public class ClearFeatureTask extends Task {

	private final ECUIdentifier mEcuIdentifier;
	private final long mFeatureId;
	/**
	 * Created by a field initializer with this task as its enclosing instance, so it exists before
	 * the constructor body assigns the ECU and feature ID. That is fine because doExecute reads
	 * them only when it runs.
	 */
	private final TaskStep Clear = new Clear();
	private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
	private String mError;


	public ClearFeatureTask(ECUIdentifier pEcuIdentifier, long pFeatureId,
			SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI) {
		// Built with VIN.EMPTY_VIN, since the constructor receives no vehicle VIN.
		super(VIN.EMPTY_VIN);
		this.mFeatureId = pFeatureId;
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
		return this.Clear.getTALElement();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#execute()
	 */
	@Override
	protected TaskResult execute() {
		return this.Clear.execute();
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
		// A new list holding only the Clear step is built on each call, so callers can change it
		// without affecting the task.
		returnTaskSteps.add(this.Clear);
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

	private class Clear extends TaskStep {

		@Override
		protected TaskResult doExecute() {
			try {
				ClearFeatureTask.this.getSecureEcuModeAndSfaJobsBCI().clearFeature(ClearFeatureTask.this.mEcuIdentifier, ClearFeatureTask.this.mFeatureId);
				return new TaskResult(TaskReturnCode.FINISHED);
			} catch (PSdZRuntimeException e) {
				// Only the message is kept. getError returns null until a failure, and a later
				// successful run does not reset it.
				ClearFeatureTask.this.setError(e.getMessage());
				return new TaskResult(TaskReturnCode.FAILED);
			}
		}
		
	}

	/**
	 * @return the featureId
	 */
	public long getFeatureId() {
		return this.mFeatureId;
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

	/**
	 * @return the error
	 */
	public String getError() {
		return this.mError;
	}

	/**
	 * @param pError the error to set
	 */
	public void setError(String pError) {
		this.mError = pError;
	}
	

}
