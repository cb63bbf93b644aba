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
import com.torvatec.psdz.vehicle.connection.data.FeatureStatusRawType;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/** Task to discover all feature IDs and feature statuses of the given ECUs. */
public class DiscoverAllFeatureStatusTask extends Task {
	/**
	 * The set is stored as passed, not copied. Changes the caller makes before execution reach the
	 * BCI call.
	 */
	private final Set<ECUIdentifier> mIEL;
	private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
	private final TaskStep discoverAllFeatureStatus = new Discover();
	/**
	 * This stays null until the step succeeds. A failed run leaves an earlier value in place.
	 */
	private List<FeatureStatusRawType> mResult;
	private String mError;

	/**
	 * <p>Constructor for DiscoverAllFeatureStatusTask.</p>
	 *
	 * @param pSecureEcuModeAndSfaJobsBCI a {@link com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI} object
	 */
	public DiscoverAllFeatureStatusTask(SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI, Set<ECUIdentifier> pIEL) {
		super(VIN.EMPTY_VIN);
		this.mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
		this.mIEL= pIEL;
	}

	
	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#getAccordingTalElement()
	 */
	/** {@inheritDoc} */
	@Override
	public TALElement getAccordingTalElement() {
		// No TAL element is tied to this task.
		return null;
	}
	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#execute()
	 */
	/** {@inheritDoc} */
	@Override
	protected TaskResult execute() {
		return this.discoverAllFeatureStatus.execute();
	}

	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#extractAndRegisterTasksIDependOn(com.torvatec.psdz.tasks.base.TaskList)
	 */
	/** {@inheritDoc} */
	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
	}

	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#getEstimatedDuration()
	 */
	/** {@inheritDoc} */
	@Override
	public long getEstimatedDuration() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#getExecutionSteps()
	 */
	/** {@inheritDoc} */
	@Override
	public List<TaskStep> getExecutionSteps() {
		// This list is fixed-size, so adding or removing throws UnsupportedOperationException.
		return Arrays.asList(this.discoverAllFeatureStatus);
	}

	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#onFinish()
	 */
	/** {@inheritDoc} */
	@Override
	public void onFinish() {
	}

	/* (non-Javadoc)
	 * @see com.torvatec.psdz.tasks.base.Task#onStart()
	 */
	/** {@inheritDoc} */
	@Override
	public void onStart() {
	}

	
	private class Discover extends TaskStep {

		/* (non-Javadoc)
		 * @see com.torvatec.psdz.tasks.base.TaskStep#doExecute()
		 */
		/** {@inheritDoc} */
		@Override
		protected TaskResult doExecute() {
			try {
				// The whole set goes to the BCI in one call. A successful call replaces any
				// earlier result.
				setmResult(DiscoverAllFeatureStatusTask.this.getSecureEcuModeAndSfaJobsBCI().discoverAllFeatureIds(getIEL()));
				return new TaskResult(TaskReturnCode.FINISHED);
			} catch (PSdZRuntimeException e) {
				// Only a PSdZRuntimeException becomes FAILED. Its message, possibly null, is the
				// only detail kept.
				DiscoverAllFeatureStatusTask.this.setError(e.getMessage());
				return new TaskResult(TaskReturnCode.FAILED);
			}
		}
		
	}


	/**
	 * <p>Getter for the field <code>mSecureEcuModeAndSfaJobsBCI</code>.</p>
	 *
	 * @return a {@link com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI} object.
	 */
	public SecureEcuModeAndSfaJobsBCI getSecureEcuModeAndSfaJobsBCI() {
		return this.mSecureEcuModeAndSfaJobsBCI;
	}
	



	/**
	 * <p>Getter for the field <code>mError</code>.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	public String getError() {
		return this.mError;
	}

	/**
	 * <p>Getter for the field <code>mResult</code>.</p>
	 *
	 * @return a {@link java.util.List} object.
	 */
	public List<FeatureStatusRawType> getResult() {
		return this.mResult;
	}


	/**
	 * <p>setmResult.</p>
	 *
	 * @param mResult a {@link java.util.List} object.
	 */
	public void setmResult(List<FeatureStatusRawType> mResult) {
		this.mResult = mResult;
	}


	public void setError(String pError) {
		this.mError = pError;
	}


	/**
	 * <p>Getter for the field <code>mIEL</code>.</p>
	 *
	 * @return a {@link java.util.Set} object.
	 */
	public Set<ECUIdentifier> getIEL() {
		return this.mIEL;
	}



}
