/*
 * Runs the TAs of one ECU in order, each through its mapped TAExecutionTaskStep, and turns the
 * outcome into a TransactionExecutionResult. A REPEAT result can retry the same TA, or restart the
 * whole group, within a repeat budget that TransactionRepetitionConfig sets; it can also first run
 * prepare-and-authenticate again. Cancellation is checked before each attempt, and a cancel leaves
 * the TA EXECUTABLE. A failed SWDeleteTA is downgraded to a warning. Any other failure puts the
 * ECU on the blacklist and stops the loop. The step currently running is shared with other threads
 * under this object's lock.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZCommonCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.core.common.data.tal.TAs;
import com.torvatec.psdz.event.bci.EventManagerInternal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/** execute list of TAs, handle exceptions */
public class TransactionExecutor {

  private static final Logger sLogger =
      LoggerFactory.create();

  private EventManagerInternal mEventManager;
  private final TaskApi mTaskApi;
  private final List<TA> mTransactions;
  private final ECUIdentifier mMyEcu;
  /**
   * Each TA in mTransactions that is not already finished needs an entry here, because processTAs
   * executes the step it looks up.
   */
  private final Map<TA, TAExecutionTaskStep> mTAExecutions;
  private final TransactionRepetitionConfig mTransactionRepetitionConfig;

  /**
   * The event code used for the warning that is fired when a TA attempt ends with a throwable.
   */
  private final PSdZCode mCodeOnTAException;
  private final List<Throwable> mErrorCauses;
  private TaskResult mTaskResult;

  private boolean mPutOnBlackList;
  private TALElement mBlackListCause;
  private boolean mWasCancelledWithUnfinishedTransactions;
  private TransactionExecutionResult mTransactionExecutionResult;
  private final PrepareAndAuthenticateExecutor mPrepareAndAuthenticateExecutor;
  private PrepareAndAuthenticateExecutionResult mLatestPrepareAndAuthResult;
  /**
   * Written and read only under this object's lock, so other threads see the step that is actually
   * executing.
   */
  private TAExecutionTaskStep mCurrentlyExecutingTATaskStep;

  public TransactionExecutor(
      TaskApi pTaskApi,
      List<TA> pTransactions,
      ECUIdentifier pMyEcu,
      Map<TA, TAExecutionTaskStep> pTAExecutions,
      TransactionRepetitionConfig pTransactionRepetitionConfig,
      PSdZCode pCodeOnTAException,
      PrepareAndAuthenticateExecutor pPrepareAndAuthenticateExecutor) {
    mErrorCauses = new ArrayList<>();
    mEventManager = Registry.getInstance().<EventManagerInternal>get(EventManagerInternal.class);
    mTaskApi = pTaskApi;
    mTransactions = pTransactions;
    mMyEcu = pMyEcu;
    mTAExecutions = pTAExecutions;
    mTransactionRepetitionConfig = pTransactionRepetitionConfig;
    mCodeOnTAException = pCodeOnTAException;
    mPrepareAndAuthenticateExecutor = pPrepareAndAuthenticateExecutor;
  }

  /**
   * The observer is looked up from the Registry on every call, keyed by the connection session, so
   * a cancel made at any time is seen before the next attempt.
   */
  private boolean isCancelled() {
    TalCancelObserver talCancelObserver =
        Registry.getInstance()
            .get(TalCancelObserver.class, mTaskApi.getConnectionSessionData());
    return talCancelObserver.isTalCancelled();
  }

  private void fireWarningEventInCaseOfTaRepetition(TaskResult pTaExecutionResult) {
    String additionalInfo = pTaExecutionResult.getErrorDescription();
    PSdZWarnEvent e =
        new PSdZWarnEvent(
            this,
            pTaExecutionResult.getThrowable(),
            PSdZEventCodes.__,
            new Object[] {additionalInfo});
    e.setEcuId(mMyEcu);

    mEventManager.firePSdZEvent(e);
  }

  /**
   * Already finished TAs are skipped, which lets a restarted group run only the TAs that are still
   * open. Per TA, the do-while retries until a non-REPEAT result comes back or the budget is used
   * up. The result then decides one of three things: stop the loop, mark the TA finished, or
   * handle the failure.
   */
  public TransactionExecutionResult processTAs() {
    // A single counter for the whole run, not one per TA. Unless the config resets it after a
    // success, repeats on different TAs share one budget.
    int repeatCounter = 0;

    taLoop:
    for (int taIndex = 0; taIndex < mTransactions.size(); taIndex++) {
      sLogger.trace("trying to execute TA " + taIndex);

      TA ta = mTransactions.get(taIndex);

      if (ExecutionStatuses.statusImpliesFinished(ta.getStatus())) {
        // ignore execution if ta has finished state already
        continue;
      }

      ta.setStatus(ExecutionStatus.RUNNING);

      try {
        do {
          TAExecutionTaskStep tAExecutionTaskStep = mTAExecutions.get(ta);

          // The cancel check and publishing the current step happen under the same lock, so
          // another thread never sees a step set for an attempt that was cancelled.
          synchronized (this) {
            if (isCancelled()) {
              mTaskResult = setStatusForAbortedByUserWithUnfinishedTransactions(ta);
              break;
            }
            setCurrentlyExecutingTATaskStep(tAExecutionTaskStep);
          }
          mTaskResult = tAExecutionTaskStep.execute();
          sLogger.trace("TALLineTask.executeTA finished with " + mTaskResult.getTaskReturnCode());
          // Example with a maximum of 2: the first and second REPEAT raise the counter to 1 and 2
          // and retry. The third fails the check 2 < 2 and becomes FAILED, keeping the step's
          // throwable.
          if (mTaskResult.getTaskReturnCode() == TaskReturnCode.REPEAT) {
            if (repeatCounter < mTransactionRepetitionConfig.getMaxRepeatTries()) {

              repeatCounter++;
              sLogger.trace("repeat TA " + ta  + " REPEAT COUNTER: " + repeatCounter);
              fireWarningEventInCaseOfTaRepetition(mTaskResult);
              if (!mTransactionRepetitionConfig.isIsRepeatEnabled()) {
                // Reached after the warning is fired and the counter is raised. The catch block
                // below turns this exception into a FAILED result.
                throw new PSdZStateException(
                    ErrorCategory.VEHICLE_ERROR,
                    PSdZErrorCodes
                        .REQUIRED_REPETITION_NOT_SUPPORTED_FOR_PARALLEL_MOST_FLASH_TASK_ON__,
                    new ExecutionContext(
                        ContextCategory.VEHICLE, mMyEcu),
                    mMyEcu);
              }
              if (mTransactionRepetitionConfig.isPrepareAndAuthenticateForRepeat()) {
                mLatestPrepareAndAuthResult =
                    mPrepareAndAuthenticateExecutor.executePrepareAndAuthenticateEcu();
                mTaskResult = mLatestPrepareAndAuthResult.getTaskResult();
                // A failed prepare-and-authenticate ends the attempts with its own result. When it
                // asks for blacklisting, its cause is kept here, so the failure branch below does
                // not replace it with the TA.
                if (mTaskResult.getTaskReturnCode() != TaskReturnCode.FINISHED) {
                  if (mLatestPrepareAndAuthResult.isPutOnBlacklist()) {
                    mBlackListCause = mLatestPrepareAndAuthResult.getCauseForBlacklist();
                  }
                  break;
                }
              }
              if (mTransactionRepetitionConfig.isRepeatAllTransactions()) {
                sLogger.trace("will repeat whole ta group");
                TAs.setStatus(mTransactions, ExecutionStatus.EXECUTABLE);
                // Set to -1 so that the loop's taIndex++ starts again at index 0. Every TA was
                // reset to EXECUTABLE just before, so all of them run again.
                taIndex = -1;
                // restart the whole group without evaluating the current result
                continue taLoop;
              } else {
                // Inside the do-while(true), continue goes back to the top and executes the same
                // TA again.
                continue;
              }
            } else {
              mTaskResult =
                  new TaskResult(
                      TaskReturnCode.FAILED,
                      mTaskResult
                          .getThrowable());
            }
          }
          // Any result other than a REPEAT that is still within budget leaves the retry loop here.
          break;
        } while (true);
      } catch (Throwable throwable) {
        // Exceptions from the step, from the repeat handling or from prepare-and-authenticate all
        // become a FAILED result for this TA.
        mTaskResult = catchThrowableInTaExecution(throwable);
      }

      // STOPPED only comes from a cancel, which has already reset the TA and set the cancel flag.
      if (mTaskResult.getTaskReturnCode() == TaskReturnCode.STOPPED) {
        break;
      } else if (mTaskResult.getTaskReturnCode() == TaskReturnCode.FINISHED) {
        /* Set command to be finished */
        if (ta.getStatus().isRunning()) {
          // Only a TA still RUNNING is marked FINISHED, so a status that the step set itself is
          // kept.
          ta.setStatus(ExecutionStatus.FINISHED);
        }
        if (mTransactionRepetitionConfig.isResetCounterAfterSuccess()) {
          repeatCounter = 0;
        }
      } else {
        handleExceptionOrNokReturnCodeInTaExecution(ta, mTaskResult);
        // An exact class match, so subclasses of SWDeleteTA take the blacklist path. A failed SW
        // delete becomes a warning, and the loop goes on to the next TA.
        if (ta.getClass() == SWDeleteTA.class) {
          ta.setStatus(ExecutionStatus.FINISHED_WITH_WARNINGS);
          mTaskResult = new TaskResult(TaskReturnCode.FINISHED_WITH_WARNINGS);
          fireEventForErrorInSWDelete(ta);
          if (mTransactionRepetitionConfig.isResetCounterAfterSuccess()) {
            repeatCounter = 0;
          }
        } else {
          mPutOnBlackList = true;
          // The first cause is kept, for example one set by a failed prepare-and-authenticate,
          // rather than being replaced by the TA.
          if (mBlackListCause == null) {
            mBlackListCause = ta;
          }
          mTransactionExecutionResult =
              new TransactionExecutionResult(
                  mTaskResult,
                  mPutOnBlackList,
                  mBlackListCause,
                  false,
                  mErrorCauses);

          // The current step is read under the lock, and its onFinish receives the failed result
          // before the loop ends.
          synchronized (this) {
            getCurrentlyExecutingTATaskStep().onFinish(mTaskResult);
          }
          break;
        }
      }
    }

    // Reached when no blacklisting failure happened, so the blacklist flag is false here. With an
    // empty list, or with every TA already finished, mTaskResult is still null.
    if (mTransactionExecutionResult == null) {
      mTransactionExecutionResult =
          new TransactionExecutionResult(
              mTaskResult,
              mPutOnBlackList,
              null,
              mWasCancelledWithUnfinishedTransactions,
              mErrorCauses);
    }
    return mTransactionExecutionResult;
  }

  private void fireEventForErrorInSWDelete(TA pTa) {

    PSdZWarnEvent psdzWarnEvent =
        new PSdZWarnEvent(
            this, PSdZCommonCodes.SWE_COULD_NOT_BE_DELETED, new Object[] {});
    psdzWarnEvent.setEcuId(mMyEcu);
    PSdZTALEvent talEvent =
        new PSdZTALEvent(
            psdzWarnEvent,
            pTa,
            mTaskApi.getNextEventID(),
            PSdZCodes.getPSdZCode(psdzWarnEvent.getMessageId()),
            psdzWarnEvent.getArgs());

    pTa.addFailureCause(talEvent);
    pTa.addCauseReferenceID(talEvent.getID());
    pTa.addPSdZTALEvent(talEvent);
    mEventManager.firePSdZEvent(psdzWarnEvent);
  }

  public synchronized boolean isCurrentlyExecutingTATaskStepSet() {
    return mCurrentlyExecutingTATaskStep != null;
  }

  public synchronized TAExecutionTaskStep getCurrentlyExecutingTATaskStep() {
    return mCurrentlyExecutingTATaskStep;
  }

  public synchronized void setCurrentlyExecutingTATaskStep(
      TAExecutionTaskStep pCurrentlyExecutingTATaskStep) {
    mCurrentlyExecutingTATaskStep = pCurrentlyExecutingTATaskStep;
  }

  /**
   * Checked exceptions and Errors are wrapped, so the FAILED result always carries a
   * RuntimeException.
   */
  private static TaskResult catchThrowableInTaExecution(Throwable pThrowable) {
    RuntimeException ex;

    if (pThrowable instanceof RuntimeException) {
      ex = (RuntimeException) pThrowable;
    } else {
      ex = new RuntimeException(pThrowable);
    }
    sLogger.trace("error in ta execution", pThrowable);
    return new TaskResult(TaskReturnCode.FAILED, ex);
  }

  /**
   * A throwable is collected for the result and reported as a warning event. A non-OK result that
   * has no throwable goes to the overridable reaction hook.
   */
  private void handleExceptionOrNokReturnCodeInTaExecution(
      TA pTa, TaskResult pTaExecutionResult) {
    Throwable cause = pTaExecutionResult.getThrowable();

    if (cause != null) {
      mErrorCauses.add(cause);
      createEventOnThrowable(cause);
    } else {
      reactToNokReturnCodeInTaExecution(pTa, pTaExecutionResult);
    }
  }

  private void createEventOnThrowable(Throwable pThrowable) {
    PSdZWarnEvent psdzWarnEvent =
        new PSdZWarnEvent(this, pThrowable, mCodeOnTAException, new Object[] {});
    psdzWarnEvent.setEcuId(mMyEcu);
    mEventManager.firePSdZEvent(psdzWarnEvent);
  }

  /**
   * Sets mTaskResult itself and also returns a separate STOPPED result, which the caller assigns
   * to mTaskResult anyway.
   */
  private TaskResult setStatusForAbortedByUserWithUnfinishedTransactions(TA ta) {
    TaskResult taExecutionResult;
    taExecutionResult = new TaskResult(TaskReturnCode.STOPPED);
    mTaskResult = new TaskResult(TaskReturnCode.STOPPED);
    ta.setStatus(ExecutionStatus.EXECUTABLE);
    mWasCancelledWithUnfinishedTransactions = true;
    return taExecutionResult;
  }

  /**
   * This default only logs the return code and error description. Subclasses can override it to
   * react to a non-OK result that carries no throwable.
   */
  protected void reactToNokReturnCodeInTaExecution(TA pTa, TaskResult pTaExecutionResult) {
    sLogger.warn(
        "Got nok result with missing exception, TaskReturnCode="
            + pTaExecutionResult.getTaskReturnCode()
            + ", ErrorDescription="
            + pTaExecutionResult.getErrorDescription());
  }
}
