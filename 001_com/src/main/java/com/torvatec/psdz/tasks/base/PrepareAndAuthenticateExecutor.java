/*
 * Runs a prepare step and then an authenticate step for one ECU, looping while authentication
 * answers REPEAT and the repeat counter is still below the configured maximum. Each pass creates a
 * fresh preparation result wrapper and hands it to the owning single-ECU task, so the task and the
 * returned result share that object. When a repeat is recorded, the current preparation and
 * authentication elements are copied into a previous run at the front of the caller's list, and
 * the live elements are reset with new IDs. Failures outside transaction execution set a blacklist
 * flag and cause and fire a warning event, and both are passed back in the execution result.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.PreviousRun;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;

import java.util.List;

import javax.annotation.Nullable;

import org.apache.log4j.Logger;

public class PrepareAndAuthenticateExecutor {

	private static final Logger S_LOGGER = LoggerFactory.create();
	private final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);

	/**
	 * Number of extra authentication attempts allowed: with 2, the counter lets REPEAT through at
	 * 0 and 1, so prepare and authenticate each run up to three times.
	 */
	private final int mMaxRepeatTries;
	/**
	 * Read and written only inside synchronized methods, so a cancel from another thread is seen
	 * by the next check.
	 */
	private boolean mIsCancelled;
	private final TaskStep mPrepareTaskStep;
	private final TaskStep mAuthenticateTaskStep;
	private final ECUIdentifier mMyEcu;

	/**
	 * Set only by reactToProblemOutsideOfTaExecution; it and mPutOnBlacklist are copied into every
	 * result this class returns, including the cancelled one.
	 */
	private TALElement mCauseOfBlacklist;
	private boolean mPutOnBlacklist;

	private final SingleEcuTask mSingleEcuTask;

	private ECUPreparationResultWrapper mPreparationResultWrapper;

	public PrepareAndAuthenticateExecutor(ECUIdentifier pMyEcu, int pMaxRepeatTries, TaskStep pPrepareTaskStep,
			TaskStep pAuthenticateTaskStep, SingleEcuTask pSingleEcuTask) {
		mMaxRepeatTries = pMaxRepeatTries;
		mPrepareTaskStep = pPrepareTaskStep;
		mAuthenticateTaskStep = pAuthenticateTaskStep;
		mMyEcu = pMyEcu;
		mSingleEcuTask = pSingleEcuTask;
	}

	public synchronized void cancel() {
		mIsCancelled = true;
	}

	/**
	 * Combines this executor's own cancel flag with user cancellation on the single-ECU task.
	 */
	synchronized boolean isCancelled() {
		return mIsCancelled || mSingleEcuTask.isCancelledByUser();
	}

	/**
	 * Returns on the first outcome that is not an allowed repeat; the list must accept insertion,
	 * because kept previous runs are added at index 0, newest first.
	 */
	public PrepareAndAuthenticateExecutionResult executePrepareAndAuthenticateEcu(
			List<PreviousRun> pPreviousRuns) {
		// do the preparation/authentication step for first time
		TaskResult prepTaskResult;
		PreviousRun prevRun = null;
		int i = 0;

		do {
			// Cancellation is checked only at the start of each pass, so steps already running
			// finish before the STOPPED result is returned.
			if (isCancelled()) {
				mPrepareTaskStep.getTALElement().setStatus(ExecutionStatus.ABORTED_BY_USER);
				TaskResult taskResultCancelled = new TaskResult(TaskReturnCode.STOPPED);
				return new PrepareAndAuthenticateExecutionResult(taskResultCancelled, mPreparationResultWrapper,
						mPutOnBlacklist, mCauseOfBlacklist);
			}
			// A new wrapper per pass keeps a retry from reusing the previous attempt's preparation
			// result.
			mPreparationResultWrapper = new ECUPreparationResultWrapper();
			mSingleEcuTask.setPreparationResultWrapper(mPreparationResultWrapper);
			S_LOGGER.trace("TALLineTask.execute: try to prepare ECU");
			prepTaskResult = mPrepareTaskStep.execute();
			S_LOGGER.trace("TALLineTask.prepareECU finished with " + prepTaskResult);
			final TaskReturnCode trcPrep = prepTaskResult.getTaskReturnCode();

			if (trcPrep.isFinished()) { // is finished
				S_LOGGER.trace("TALLineTask.execute: try to authenticate ECU");
				TaskResult taskResultAuth = mAuthenticateTaskStep.execute();
				S_LOGGER.trace("TALLineTask.authenticateECU finished with " + taskResultAuth);
				// Example with mMaxRepeatTries 1: the first REPEAT gives i 1 and loops; a second
				// REPEAT fails i < 1, so that REPEAT result is returned through the else branch.
				boolean repeatAuth = taskResultAuth.getTaskReturnCode() == TaskReturnCode.REPEAT && i < mMaxRepeatTries;
				if (repeatAuth) {
					i++;
					S_LOGGER.trace("repeat authentication; REPEAT COUNTER: " + i);
					createEventOnAuthenticationRepeat(taskResultAuth);

					// For an empty authentication step, no previous run is recorded and no IDs
					// change, but the loop still repeats.
					if (!mAuthenticateTaskStep.isEmptyTaskStep()) {
						// keep the failed attempt as a previous run and give the steps new IDs
						prevRun = new PreviousRun();
						prevRun.setmNo(i);
						prevRun.setId(mAuthenticateTaskStep.getTaskApiFromTaskStep().getNextPreviousRunID());
						// The snapshot is built and given the old ID reference before
						// resetTalElement and the new ID, so it keeps the failed attempt's
						// identity.
						Preparation pPrevPrep = new Preparation(mPrepareTaskStep.getTALElement());

						pPrevPrep.setIDReference(mPrepareTaskStep.getTALElement().getIDReference());
						mPrepareTaskStep.getTALElement().resetTalElement();
						mPrepareTaskStep.getTALElement()
								.setIDReference(mPrepareTaskStep.getTaskApiFromTaskStep().getNextPreparationID());

						Authentication pRevAuth = new Authentication(mAuthenticateTaskStep.getTALElement());
						pRevAuth.setIDReference(mAuthenticateTaskStep.getTALElement().getIDReference());

						mAuthenticateTaskStep.getTALElement().resetTalElement();
						mAuthenticateTaskStep.getTALElement()
								.setIDReference(mAuthenticateTaskStep.getTaskApiFromTaskStep().getNextAuthenticationID());
						prevRun.setAuthentication(pRevAuth);
						prevRun.setPreparation(pPrevPrep);

						// The failure cause points to the failed authentication's old ID.
						prevRun.addFailureCause(pRevAuth.getIDReference());
						pPreviousRuns.add(0, prevRun);
					}
				}
				else {
					final TaskReturnCode trcAuth = taskResultAuth.getTaskReturnCode();
					// A finished authentication returns without any blacklisting; any other code
					// marks the authentication element as the cause.
					if (!trcAuth.isFinished()) {
						reactToProblemOutsideOfTaExecution(taskResultAuth.getThrowable(),
								mAuthenticateTaskStep.getTALElement());
					}
					return new PrepareAndAuthenticateExecutionResult(taskResultAuth, mPreparationResultWrapper,
							mPutOnBlacklist, mCauseOfBlacklist);
				}
			}
			else {
				// If the SVK read failed, ReadSvk.onFinish has already reported the problem on the
				// single-ECU task, so it is not reported again here.
				if (mSingleEcuTask.isReadSvkSuccessfull()) {
					reactToProblemOutsideOfTaExecution(prepTaskResult.getThrowable(), mPrepareTaskStep.getTALElement());
				}
				return new PrepareAndAuthenticateExecutionResult(prepTaskResult, mPreparationResultWrapper,
						mPutOnBlacklist, mCauseOfBlacklist);
			}
		}
		while (true);
	}

	/**
	 * Only records the decision and fires the event; acting on the blacklist flag is left to
	 * whoever reads the result.
	 */
	private void reactToProblemOutsideOfTaExecution(@Nullable Throwable pThrowable, TALElement pCause) {
		mPutOnBlacklist = true;
		mCauseOfBlacklist = pCause;
		createEventOnThrowable(pThrowable);
	}

	private void createEventOnThrowable(Throwable pThrowable) {
		final PSdZWarnEvent event = new PSdZWarnEvent(this, pThrowable, PSdZErrorCodes.ERROR_DURING_TAL_EXECUTION,
				mEventManager.getCurrentEventID());
		event.setEcuId(mMyEcu);
		mEventManager.firePSdZEvent(event);
	}

	/**
	 * The warning carries the authentication result's throwable and error description.
	 */
	private void createEventOnAuthenticationRepeat(TaskResult pAuthResult) {
		String errorDescription = pAuthResult.getErrorDescription();
		final PSdZWarnEvent warning = new PSdZWarnEvent(this, pAuthResult.getThrowable(), PSdZEventCodes.__,
				mEventManager.getCurrentEventID(), errorDescription);
		warning.setEcuId(mMyEcu);
		mEventManager.firePSdZEvent(warning);
	}

}
