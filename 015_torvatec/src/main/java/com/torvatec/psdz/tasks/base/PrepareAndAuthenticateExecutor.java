/*
 * Runs the prepare step and then the authenticate step for one ECU. It goes back to preparation
 * whenever authentication returns REPEAT and fewer than mMaxRepeatTries repeats have been done.
 * Each pass builds a new preparation result wrapper and hands it to the SingleEcuTask, so the
 * returned result carries the wrapper of the last pass. A failed preparation (when the SVK read
 * succeeded) or a failed authentication sets the blacklist flag, records the failing TAL element
 * and fires a warning event. Every exit, user cancellation included, packs the step result, the
 * wrapper and the blacklist state into a PrepareAndAuthenticateExecutionResult.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.PreviousRun;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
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
    private final int mMaxRepeatTries;
    private final TaskStep mPrepareTaskStep;
    private final TaskStep mAuthenticateTaskStep;
    private final ECUIdentifier mMyEcu;
    /**
     * Stays null until reactToProblemOutsideOfTaExecution runs; results report it as it stands.
     */
    private TALElement mCauseOfBlacklist;
    /**
     * Only ever set to true, never reset, so once set every later result from this executor
     * carries it.
     */
    private boolean mPutOnBlacklist;
    private final SingleEcuTask mSingleEcuTask;
    /**
     * Replaced at the start of every pass, so it holds the wrapper of the current or last pass.
     */
    private ECUPreparationResultWrapper mPreparationResultWrapper;

    public PrepareAndAuthenticateExecutor(ECUIdentifier pMyEcu, int pMaxRepeatTries, TaskStep pPrepareTaskStep,
            TaskStep pAuthenticateTaskStep, SingleEcuTask pSingleEcuTask) {
        mMaxRepeatTries = pMaxRepeatTries;
        mPrepareTaskStep = pPrepareTaskStep;
        mAuthenticateTaskStep = pAuthenticateTaskStep;
        mMyEcu = pMyEcu;
        mSingleEcuTask = pSingleEcuTask;
    }

    /**
     * Synchronized on this executor; the answer comes only from the task's user-cancel flag.
     */
    synchronized boolean isCancelled() {
        return mSingleEcuTask.isCancelledByUser();
    }

    /**
     * Prepares and authenticates the ECU, repeating preparation and authentication
     * while authentication requests a repeat and the maximum number of tries is not
     * reached. Each repeated run is recorded at the front of the given list.
     */
    public PrepareAndAuthenticateExecutionResult executePrepareAndAuthenticateEcu(List<PreviousRun> pPreviousRuns) {
        // Counts REPEAT answers honoured so far. With mMaxRepeatTries = 2, the first two REPEATs
        // loop back (0<2, 1<2). A third REPEAT (2<2 false) breaks out and becomes the final
        // authentication result. With 0, no repeat is ever made.
        int authRepetitions = 0;
        TaskResult prepResult;
        TaskResult authResult;
        while (true) {
            // Checked only at the top of each pass, so a cancel during a step takes effect before
            // the next preparation.
            if (isCancelled()) {
                // Only the preparation element is marked aborted; the authentication element is
                // left as it is.
                mPrepareTaskStep.getTALElement().setStatus(ExecutionStatus.ABORTED_BY_USER);
                TaskResult taskResult = new TaskResult(TaskReturnCode.STOPPED);
                return new PrepareAndAuthenticateExecutionResult(taskResult, mPreparationResultWrapper,
                        mPutOnBlacklist, mCauseOfBlacklist);
            }
            // The new wrapper is registered with the task before the prepare step runs, so no pass
            // sees the previous pass's wrapper through the task.
            mPreparationResultWrapper = new ECUPreparationResultWrapper();
            mSingleEcuTask.setPreparationResultWrapper(mPreparationResultWrapper);
            S_LOGGER.trace("TALLineTask.execute: try to prepare ECU");
            prepResult = mPrepareTaskStep.execute();
            S_LOGGER.trace("TALLineTask.prepareECU finished with " + prepResult);
            TaskReturnCode prepReturnCode = prepResult.getTaskReturnCode();
            if (!prepReturnCode.isFinished()) {
                // Blacklisting here depends on the SVK read having succeeded. Otherwise the result
                // is returned with no event from this executor; ReadSvk reports its own failures
                // through the task.
                if (mSingleEcuTask.isReadSvkSuccessfull()) {
                    reactToProblemOutsideOfTaExecution(prepResult.getThrowable(), mPrepareTaskStep.getTALElement());
                }
                return new PrepareAndAuthenticateExecutionResult(prepResult, mPreparationResultWrapper,
                        mPutOnBlacklist, mCauseOfBlacklist);
            }
            S_LOGGER.trace("TALLineTask.execute: try to authenticate ECU");
            authResult = mAuthenticateTaskStep.execute();
            S_LOGGER.trace("TALLineTask.authenticateECU finished with " + authResult);
            // REPEAT is honoured only while under the limit; any other code ends the loop at once.
            boolean repeatAuthentication = authResult.getTaskReturnCode() == TaskReturnCode.REPEAT
                    && authRepetitions < mMaxRepeatTries;
            if (!repeatAuthentication) {
                break;
            }
            authRepetitions++;
            S_LOGGER.trace("repeat authentication; REPEAT COUNTER: " + authRepetitions);
            createEventOnAuthenticationRepeat(authResult);
            // Empty authentication steps keep no history. Otherwise the current preparation and
            // authentication are copied into a PreviousRun, their TAL elements are reset and given
            // fresh ID references, and the next pass records into clean elements.
            if (!mAuthenticateTaskStep.isEmptyTaskStep()) {
                PreviousRun pRev = new PreviousRun();
                pRev.setmNo(authRepetitions);
                pRev.setId(mAuthenticateTaskStep.getTaskApiFromTaskStep().getNextPreviousRunID());
                Preparation pPrevPrep = new Preparation(mPrepareTaskStep.getTALElement());
                // The copy keeps the old ID reference, read before the reset and the new ID
                // replace it.
                pPrevPrep.setIDReference(mPrepareTaskStep.getTALElement().getIDReference());
                mPrepareTaskStep.getTALElement().resetTalElement();
                mPrepareTaskStep.getTALElement()
                        .setIDReference(mPrepareTaskStep.getTaskApiFromTaskStep().getNextPreparationID());
                Authentication pRevAuth = new Authentication(mAuthenticateTaskStep.getTALElement());
                pRevAuth.setIDReference(mAuthenticateTaskStep.getTALElement().getIDReference());
                mAuthenticateTaskStep.getTALElement().resetTalElement();
                mAuthenticateTaskStep.getTALElement()
                        .setIDReference(mAuthenticateTaskStep.getTaskApiFromTaskStep().getNextAuthenticationID());
                pRev.setAuthentication(pRevAuth);
                pRev.setPreparation(pPrevPrep);
                // The failure cause is the old authentication's ID, the one that asked for the
                // repeat.
                pRev.addFailureCause(pRevAuth.getIDReference());
                // Inserting at index 0 keeps the newest first: after two repeats the list reads
                // run 2, then run 1.
                pPreviousRuns.add(0, pRev);
            }
        }
        TaskReturnCode authReturnCode = authResult.getTaskReturnCode();
        // Unlike preparation, an unfinished authentication always leads to blacklisting, with the
        // authentication element as cause.
        if (!authReturnCode.isFinished()) {
            reactToProblemOutsideOfTaExecution(authResult.getThrowable(), mAuthenticateTaskStep.getTALElement());
        }
        return new PrepareAndAuthenticateExecutionResult(authResult, mPreparationResultWrapper, mPutOnBlacklist,
                mCauseOfBlacklist);
    }

    /**
     * Sets the flag and cause carried by this and every later result, then fires a warning.
     * pThrowable may be null when the step result had none.
     */
    private void reactToProblemOutsideOfTaExecution(@Nullable Throwable pThrowable, TALElement pCause) {
        mPutOnBlacklist = true;
        mCauseOfBlacklist = pCause;
        createEventOnThrowable(pThrowable);
    }

    private void createEventOnThrowable(Throwable pThrowable) {
        // The warning's context is the ECU's diagnostic address offset and base variant; the event
        // is also tagged with the ECU id.
        PSdZWarnEvent event = new PSdZWarnEvent(this, pThrowable, PSdZErrorCodes.ERROR_DURING_TAL_EXECUTION,
                mEventManager.getCurrentEventID(),
                new ExecutionContext(mMyEcu.getDiagAddress().getOffsetAsInt(), mMyEcu.getBaseVariant()), new Object[0]);
        event.setEcuId(mMyEcu);
        mEventManager.firePSdZEvent(event);
    }

    private void createEventOnAuthenticationRepeat(TaskResult pAuthResult) {
        String errorDescription = pAuthResult.getErrorDescription();
        // One warning per honoured repeat, with an empty ExecutionContext and the step's error
        // description as its only argument.
        PSdZWarnEvent warning = new PSdZWarnEvent(this, pAuthResult.getThrowable(), PSdZEventCodes.__,
                mEventManager.getCurrentEventID(), new ExecutionContext(), new Object[]{errorDescription});
        warning.setEcuId(mMyEcu);
        mEventManager.firePSdZEvent(warning);
    }
}
