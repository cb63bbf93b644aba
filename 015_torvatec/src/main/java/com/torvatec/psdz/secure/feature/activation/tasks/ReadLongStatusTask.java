/*
 * Reads the long status of one feature ID on one ECU through
 * SecureEcuModeAndSfaJobsBCI.readLongStatus, wrapped as a Task with one inner Read step. execute,
 * getExecutionSteps and getAccordingTalElement all delegate to that same step. A successful read
 * stores the single FeatureLongStatusRawType via setResult and yields FINISHED. A
 * PSdZRuntimeException yields FAILED with its message in mError, while other exceptions are not
 * caught by the step.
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
import com.torvatec.psdz.vehicle.connection.data.FeatureLongStatusRawType;

import java.util.ArrayList;
import java.util.List;

public class ReadLongStatusTask extends Task {

	private final long mFeatureId;
	private final ECUIdentifier mEcuIdentifier;
	/**
	 * The field initializer runs before the constructor assigns mFeatureId and mEcuIdentifier. The
	 * step reads them through getters only at execution, after construction.
	 */
	private final TaskStep Read = new Read();
	private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
	public FeatureLongStatusRawType mResult;
	public String mError;
	

	public ReadLongStatusTask(ECUIdentifier pEcuIdentifier, long pFeatureId, SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI) {
		// No VIN is given to this task, so the base class gets VIN.EMPTY_VIN.
		super(VIN.EMPTY_VIN);
		this.mFeatureId = pFeatureId;
		this.mEcuIdentifier = pEcuIdentifier;
		this.mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
	}

	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#getAccordingTalElement()
	 */
	@Override
	public TALElement getAccordingTalElement() {
		return this.Read.getTALElement();
	}

	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#execute()
	 */
	@Override
	protected TaskResult execute() {
		return this.Read.execute();
	}

	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#extractAndRegisterTasksIDependOn(com.torvatec.psdz.tasks.base.TaskList)
	 */
	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
	}

	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#getEstimatedDuration()
	 */
	@Override
	public long getEstimatedDuration() {
		// Returns 0 as the duration estimate, whatever the ECU or feature.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#getExecutionSteps()
	 */
	@Override
	public List<TaskStep> getExecutionSteps() {
		List<TaskStep> returnTaskSteps = new ArrayList<>();
		returnTaskSteps.add(this.Read);
		return returnTaskSteps;
	}

	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#onFinish()
	 */
	@Override
	public void onFinish() {
	}

	/* (non-Javadoc)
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


		/* (non-Javadoc)
		 * @see com.torvatec.psdz.tasks.base.TaskStep#doExecute()
		 */
		@Override
		protected TaskResult doExecute() {
			try {
				// The feature ID is passed as the long stored at construction. The result replaces
				// any earlier one only when readLongStatus returns without a PSdZRuntimeException.
				setResult(ReadLongStatusTask.this.getSecureEcuModeAndSfaJobsBCI().readLongStatus(ReadLongStatusTask.this.getEcuIdentifier(), ReadLongStatusTask.this.getFeatureId()));
				return new TaskResult(TaskReturnCode.FINISHED);
			} catch (PSdZRuntimeException e) {
				// mError is left unchanged on success, so a stale message from an earlier failed
				// run stays readable.
				ReadLongStatusTask.this.setError(e.getMessage());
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
	
	/**
	 * Null until a read succeeds. Because mResult is public, it can also be set directly.
	 */
	public FeatureLongStatusRawType getResult() {
		return this.mResult;
	}
	
	public void setResult(FeatureLongStatusRawType mResult) {
		this.mResult = mResult;
	}

	/**
	 * @return the featureId
	 */
	public long getFeatureId() {
		return this.mFeatureId;
	}


	
}
