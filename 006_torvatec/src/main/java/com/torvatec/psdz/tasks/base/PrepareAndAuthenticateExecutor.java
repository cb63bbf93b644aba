/*
 * Runs the prepare step and then the authenticate step for one ECU, and may retry both. Each round
 * first checks for cancellation, then creates a fresh preparation result wrapper and hands it to
 * the SingleEcuTask before preparing. If authentication returns REPEAT while retries remain, the
 * whole round runs again and a warning event is fired. A prepare or authenticate result that is
 * not finished marks the ECU for blacklisting, records the failing TAL element as the cause and
 * fires an error event. Every exit returns the last result together with the current wrapper and
 * the blacklist state.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.google.common.annotations.VisibleForTesting;

import javax.annotation.Nullable;

import org.apache.log4j.Logger;

public class PrepareAndAuthenticateExecutor {

	private static final Logger sLogger = LoggerFactory.create();
	/**
	 * Looked up in the Registry when the object is constructed, so the registry must already hold
	 * an EventManagerInternal at that point.
	 */
	private EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);

	private final int mMaxRepeatTries;
	private boolean mIsCancelled;
	private final TaskStep mPrepareTaskStep;
	private final TaskStep mAuthenticateTaskStep;
	private final ECUIdentifier mMyEcu;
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

	@VisibleForTesting()
	synchronized boolean isCancelled() {
		return mIsCancelled || mSingleEcuTask.isCancelledByUser();
	}

	public PrepareAndAuthenticateExecutionResult executePrepareAndAuthenticateEcu() {
		int authRepetitions = 0;
		TaskResult prepResult, authResult;		
		while (true) {
			if (isCancelled()) {
				// The abort status goes on the prepare step's TAL element, even when the cancel
				// arrives between authentication retries.
				mPrepareTaskStep.getTALElement().setStatus(ExecutionStatus.ABORTED_BY_USER);
				TaskResult taskResult = new TaskResult(TaskReturnCode.STOPPED);
				return new PrepareAndAuthenticateExecutionResult(taskResult, mPreparationResultWrapper, mPutOnBlacklist,
						mCauseOfBlacklist);
			}			
			// A new wrapper in each round means a retry never sees preparation results left over
			// from the previous attempt.
			mPreparationResultWrapper = new ECUPreparationResultWrapper();
			mSingleEcuTask.setPreparationResultWrapper(mPreparationResultWrapper);
			sLogger.trace("TALLineTask.execute: try to prepare ECU");						
			prepResult = mPrepareTaskStep.execute();
			sLogger.trace("TALLineTask.prepareECU finished with " + prepResult);
			TaskReturnCode prepReturnCode = prepResult.getTaskReturnCode();
			// A prepare step that does not finish ends the loop at once; prepare itself is never
			// retried.
			if(!prepReturnCode.isFinished()) {
				reactToProblemOutsideOfTaExecution(prepResult.getThrowable(), mPrepareTaskStep.getTALElement());
				return new PrepareAndAuthenticateExecutionResult(prepResult, mPreparationResultWrapper, mPutOnBlacklist,
						mCauseOfBlacklist);
			}
			sLogger.trace("TALLineTask.execute: try to authenticate ECU");			
			authResult = mAuthenticateTaskStep.execute();			
			sLogger.trace("TALLineTask.authenticateECU finished with " + authResult);
			// Retries are counted only for authentication; with mMaxRepeatTries = 2, three REPEAT
			// results give two retries, and the third REPEAT is handled by the else branch like
			// any other result.
			boolean repeatAuthentication = authResult.getTaskReturnCode() == TaskReturnCode.REPEAT
					&& authRepetitions < mMaxRepeatTries;
			if (repeatAuthentication) {							
				authRepetitions++;
				sLogger.trace("repeat authentication; REPEAT COUNTER: " + authRepetitions);
				createEventOnAuthenticationRepeat(authResult);
			} else {						
				TaskReturnCode authReturnCode = authResult.getTaskReturnCode();
				if(!authReturnCode.isFinished()) {					
					reactToProblemOutsideOfTaExecution(authResult.getThrowable(), mAuthenticateTaskStep.getTALElement());
				}
				// Any authentication result other than a counted REPEAT ends the loop, including a
				// finished one.
				return new PrepareAndAuthenticateExecutionResult(authResult, mPreparationResultWrapper, mPutOnBlacklist,
						mCauseOfBlacklist);
			}
		}
	}

	private void reactToProblemOutsideOfTaExecution(@Nullable Throwable pThrowable, TALElement pCause) {
		// These flags are set but never cleared here, so once they are set they appear in every
		// later result from this executor.
		mPutOnBlacklist = true;
		mCauseOfBlacklist = pCause;
		createEventOnThrowable(pThrowable);
	}

	private void createEventOnThrowable(Throwable pThrowable) {
		// The throwable may be null (see @Nullable on the caller), and it is passed to the event
		// unchanged.
		PSdZWarnEvent event = new PSdZWarnEvent(this, pThrowable, PSdZErrorCodes.ERROR_DURING_TAL_EXECUTION, new Object[0]);
		event.setEcuId(mMyEcu);
		mEventManager.firePSdZEvent(event);
	}

	private void createEventOnAuthenticationRepeat(TaskResult authResult) {
		String errorDescription = authResult.getErrorDescription();
		// The authentication result's error description is the only message argument passed to the
		// event.
		PSdZWarnEvent warning = new PSdZWarnEvent(this, authResult.getThrowable(), PSdZEventCodes.__,
				new Object[] { errorDescription });
		warning.setEcuId(mMyEcu);
		mEventManager.firePSdZEvent(warning);
	}

}
