package com.torvatec.psdz.certificate.management.tasks;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.EcuAuthJobsBCI;

import java.util.Arrays;
import java.util.List;

/** Abstract Class for executing SECFA jobs */
public abstract class AbstractEcuAuthTask extends Task {

	/** REQUIRED */
	private final ECUIdentifier mEcuIdentifier;

	/** REQUIRED */
	private final EcuAuthJobsBCI mEcuAuthJobsBCI;

	/** The default, once TaskStep which execute the corresponding BCI-job. */
	private final TaskStep mExecution = new Execution();

	/** The Result status of the AUTH-Task. */
	private String mResultStatus;

	/** The Error. THe message of a potential captured exception. */
	private String mError;

	/**
	 * Constructor
	 * 
	 * @param pEcuAuthBCI
	 *            REQUIRED
	 * @param pEcuIdentifier
	 *            REQUIRED Target ECU
	 */
	public AbstractEcuAuthTask(EcuAuthJobsBCI pEcuAuthBCI, ECUIdentifier pEcuIdentifier) {
		// All these tasks pass VIN.EMPTY_VIN instead of a vehicle number. The target is given only
		// by the ECU identifier.
		super(VIN.EMPTY_VIN);
		mEcuAuthJobsBCI = pEcuAuthBCI;
		mEcuIdentifier = pEcuIdentifier;
	}

	@Override
	public TALElement getAccordingTalElement() {
		// No TAL element belongs to this task.
		return null;
	}

	@Override
	protected TaskResult execute() {
		// The whole job runs in the one Execution step, the same instance that getExecutionSteps
		// returns.
		return mExecution.execute();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * <p>
	 * <b> Note: This method does nothing. </b>
	 * </p>
	 */
	@Override
	public void extractAndRegisterTasksIDependOn(final TaskList pTaskList) {

		// NOT USED
	}

	@Override
	public long getEstimatedDuration() {
		// Reports no duration estimate.
		return 0;
	}

	/**
	 * Only return the default and once {@link TaskStep} of this {@link Task}
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public List<TaskStep> getExecutionSteps() {
		// Arrays.asList gives a fixed-size list, so callers cannot add or remove steps.
		return Arrays.asList(mExecution);
	}

	@Override
	public void onFinish() {
		// nothing to do...
	}

	@Override
	public void onStart() {
		// nothing to do...
	}

	/**
	 * Accessor for passed {@link EcuAuthJobsBCI}
	 * 
	 * @return The ECU AUTH jobs BCI
	 */
	EcuAuthJobsBCI getEcuAuthJobsBCI() {
		return mEcuAuthJobsBCI;
	}

	/**
	 * This method executes a dedicated AUTH job from BCI and simply returns the
	 * trace
	 * 
	 * @param pEcuIdentifier
	 *            The target ECU
	 * @return The result traces
	 */
	protected abstract String doEcuAuthJob(ECUIdentifier pEcuIdentifier);

	/** Setter for Result status of the AUTH job. */
	public void setResultStatus(final String mResult) {
		mResultStatus = mResult;
	}

	/** Setter for Error. */
	public void setError(final String pError) {
		mError = pError;
	}

	/** Accessor for Ecu identifier. */
	public ECUIdentifier getEcuIdentifier() {
		return mEcuIdentifier;
	}

	/** Accessor for result status. */
	public String getResultStatus() {
		return mResultStatus;
	}

	/** Accessor for error. */
	public String getError() {
		return mError;
	}

	/**
	 * The default and once {@link TaskStep} of the {@link AbstractEcuAuthTask}. Is
	 * called from {@link #execute()}.
	 */
	private class Execution extends TaskStep {

		/** Constructor. */
		public Execution() {

		}

		@Override
		public TaskResult doExecute() {

			TaskReturnCode result;
			String resultStatus;
			String error;

			// Only PSdZRuntimeException becomes FAILED. Any other exception leaves doExecute
			// without setting a status or an error.
			try {
				resultStatus = doEcuAuthJob(getEcuIdentifier());

				// Success sets only the result status and failure sets only the error, so the
				// other field keeps whatever it held before.
				setResultStatus(resultStatus);
				result = TaskReturnCode.FINISHED;

			} catch (final PSdZRuntimeException e) {

				// The message may be null if the exception carries none.
				error = e.getMessage();

				setError(error);
				result = TaskReturnCode.FAILED;
			}

			return new TaskResult(result);
		}
	}
}
