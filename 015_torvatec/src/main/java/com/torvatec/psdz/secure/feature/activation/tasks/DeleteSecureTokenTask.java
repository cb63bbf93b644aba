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
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleCoding;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;

import java.util.Arrays;
import java.util.List;

/**
 * A task with a single step that deletes the secure token of one feature on one ECU.
 */
public class DeleteSecureTokenTask extends Task {
	private final ECUIdentifier mEcuIdentifier;
	private final long mFeatureId;
	private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
	private final TaskStep Delete = new Deletion();
	
	private String mError;

	/**
	 * Constructor for DeleteSecureTokenTask.
	 *
	 * @param pSecureEcuModeAndSfaJobsBCI a
	 *                                    {@link com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI}
	 *                                    object
	 */
	public DeleteSecureTokenTask(SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI,ECUIdentifier pEcuIdentifier, long pFeatureId) {
		// The BCI comes first here, while ClearFeatureTask and the read tasks take it after the
		// ECU.
		super(VIN.EMPTY_VIN);
		mEcuIdentifier = pEcuIdentifier;
		this.mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
		this.mFeatureId = pFeatureId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#getAccordingTalElement()
	 */
	/** {@inheritDoc} */
	@Override
	public TALElement getAccordingTalElement() {
		// This returns null rather than the step's TAL element, unlike ClearFeatureTask,
		// ReadLcsTask and ReadLongStatusTask.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#execute()
	 */
	/** {@inheritDoc} */
	@Override
	protected TaskResult execute() {
		return this.Delete.execute();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#extractAndRegisterTasksIDependOn(com.torvatec.
	 * psdz.tasks.base.TaskList)
	 */
	/** {@inheritDoc} */
	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
		// The deletion waits for every task in the same list annotated FinalizeVehicleCoding. No
		// other task here registers a dependency.
		this.addDependencies(pTaskList.getTasksByAnnotation(FinalizeVehicleCoding.class));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#getEstimatedDuration()
	 */
	/** {@inheritDoc} */
	@Override
	public long getEstimatedDuration() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#getExecutionSteps()
	 */
	/** {@inheritDoc} */
	@Override
	public List<TaskStep> getExecutionSteps() {
		// This list is fixed-size and backed by the step, so adding or removing throws
		// UnsupportedOperationException.
		return Arrays.asList(this.Delete);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#onFinish()
	 */
	/** {@inheritDoc} */
	@Override
	public void onFinish() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.tasks.base.Task#onStart()
	 */
	/** {@inheritDoc} */
	@Override
	public void onStart() {
	}

	private class Deletion extends TaskStep {

		/** {@inheritDoc} */
		@Override
		protected TaskResult doExecute() {
			try {
				DeleteSecureTokenTask.this.getSecureEcuModeAndSfaJobsBCI().deleteSecureToken(DeleteSecureTokenTask.this.getEcuIdentifier(), DeleteSecureTokenTask.this.getFeatureId());
				return new TaskResult(TaskReturnCode.FINISHED);
			} catch (PSdZRuntimeException e) {
				// Only the message of a PSdZRuntimeException is kept, which may be null. The
				// result carries just FAILED.
				DeleteSecureTokenTask.this.setError(e.getMessage());
				return new TaskResult(TaskReturnCode.FAILED);
			}
		}

	}

	/**
	 * <p>
	 * Getter for the field <code>mEcuIdentifier</code>.
	 * </p>
	 *
	 * @return a {@link com.torvatec.psdz.api.data.ecu.ECUIdentifier} object.
	 */
	public ECUIdentifier getEcuIdentifier() {
		return this.mEcuIdentifier;
	}

	/**
	 * <p>
	 * Getter for the field <code>mError</code>.
	 * </p>
	 *
	 * @return the error message.
	 */
	public String getError() {
		return this.mError;
	}
	
	/**
	 * <p>
	 * Getter for the field <code>mFeatureId</code>.
	 * </p>
	 *
	 * @return a feature id.
	 */
	public long getFeatureId() {
		return this.mFeatureId;
	}

	/**
	 * <p>
	 * Getter for the field <code>mSecureEcuModeAndSfaJobsBCI</code>.
	 * </p>
	 *
	 * @return a {@link com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI} object.
	 */
	SecureEcuModeAndSfaJobsBCI getSecureEcuModeAndSfaJobsBCI() {
		return this.mSecureEcuModeAndSfaJobsBCI;
	}

	public void setError(String mError) {
		this.mError = mError;
	}
}
