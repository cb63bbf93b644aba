/*
 * Mirrors the lifecycle of a task onto a TechnicalTALExecutionAction element, so that the TAL
 * records what happened during execution. onStart and onFinish set the start and end times and
 * move the status from RUNNING to FINISHED. Each pre- or postprocessor added to the task is also
 * registered on the element, with an ID drawn from TaskApi. Warning and MCD diag-service events
 * arriving while the task runs become PSdZTALEvents that mark the element FINISHED_WITH_WARNINGS.
 * setStatusOnExecutionFinished then writes the final status, and it keeps an earlier warning
 * status when the result counts as finished.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.Postprocessor;
import com.torvatec.psdz.api.data.tal.Preprocessor;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCodes;

import java.util.Date;

import org.apache.log4j.Logger;

public abstract class TechnicalTask extends Task {

  private final TaskApi mTaskApi;
  /**
   * The TAL element that receives every status, timestamp, extension and event of this task.
   * handleEvent does nothing when it is null, but the other methods need it to be set.
   */
  private final TechnicalTALExecutionAction mTechnicalTALExecutionActionTalElement;
  private Logger sLogger = LoggerFactory.create();

  public TechnicalTask(TaskApi pTaskApi, TechnicalTALExecutionAction pTechnicalTALExecutionAction,
      VIN pVin) {
    super(pVin);
    mTechnicalTALExecutionActionTalElement = pTechnicalTALExecutionAction;
    this.mTaskApi = pTaskApi;
  }

  @Override
  public void addCause(Throwable pCause) {
    super.addCause(pCause);
  }

  @Override
  public void addPostProcessor(TaskExtension pPostProcessor) {
    // The base Task registers the extension first. A TAL Postprocessor is then named by the
    // extension's toString and numbered from TaskApi's postprocessor counter, linked back to the
    // extension and attached to the action, so the TAL lists it.
    super.addPostProcessor(pPostProcessor);
    Postprocessor postprocessorTALElement =
        new Postprocessor(pPostProcessor.toString(), mTaskApi.getNextPostprocessorID());
    pPostProcessor.setTaskExtensionTALElement(postprocessorTALElement, mTaskApi);
    mTechnicalTALExecutionActionTalElement.addPostprocessor(postprocessorTALElement);
  }

  @Override
  public void addPreprocessor(TaskExtension pPreProcessor) {
    // Same steps as addPostProcessor, but the preprocessor IDs come from their own counter in
    // TaskApi.
    super.addPreprocessor(pPreProcessor);
    Preprocessor preprocessorTALElement =
        new Preprocessor(pPreProcessor.toString(), mTaskApi.getNextPreprocessorID());
    pPreProcessor.setTaskExtensionTALElement(preprocessorTALElement, mTaskApi);
    mTechnicalTALExecutionActionTalElement.addPreprocessor(preprocessorTALElement);
  }

  public TALElement getTechnicalTALExecutionAction() {
    return mTechnicalTALExecutionActionTalElement;
  }

  /**
   * Both accepted event kinds are handled the same way: a new event ID is taken from TaskApi, the
   * PSdZ code is looked up from the event's message ID, the event's args are copied, and the
   * element is marked as finished with warnings.
   */
  public void handleEvent(PSdZEvent pEvent) {
    if (mTechnicalTALExecutionActionTalElement != null) {
      PSdZTALEvent psdzTALEvent = null;

      if (pEvent instanceof PSdZWarnEvent) {
        psdzTALEvent =
            new PSdZTALEvent(
                (PSdZWarnEvent) pEvent,
                mTechnicalTALExecutionActionTalElement,
                mTaskApi.getNextEventID(),
                PSdZCodes.getPSdZCode(pEvent.getMessageId()),
                pEvent.getArgs());
        addTalEventAndSetStatusWarning(psdzTALEvent);

      } else if (pEvent instanceof PSdZMCDDiagServiceEvent) {
        psdzTALEvent =
            new PSdZTALEvent(
                (PSdZMCDDiagServiceEvent) pEvent,
                mTechnicalTALExecutionActionTalElement,
                mTaskApi.getNextEventID(),
                PSdZCodes.getPSdZCode(pEvent.getMessageId()),
                pEvent.getArgs());
        addTalEventAndSetStatusWarning(psdzTALEvent);
      } else {
        // Any other event type is only logged and leaves the element unchanged.
        sLogger.error("Cannot handle type of pEvent.");
      }
    }
  }

  /**
   * The status is set before the event is recorded, so each handled event, even a single one,
   * leaves the element at FINISHED_WITH_WARNINGS unless a later status write replaces it.
   */
  private void addTalEventAndSetStatusWarning(PSdZTALEvent psdzTALEvent) {
    mTechnicalTALExecutionActionTalElement.setStatus(ExecutionStatus.FINISHED_WITH_WARNINGS);
    mTechnicalTALExecutionActionTalElement.addFailureCause(psdzTALEvent);
    mTechnicalTALExecutionActionTalElement.addCauseReferenceID(psdzTALEvent.getID());
    mTechnicalTALExecutionActionTalElement.addPSdZTALEvent(psdzTALEvent);
  }

  @Override
  public void onFinish() {
    // The end time is always stamped. Only RUNNING is changed to FINISHED, so a warning or failure
    // status set earlier stays in place.
    mTechnicalTALExecutionActionTalElement.setEndTime(new Date());
    if (mTechnicalTALExecutionActionTalElement.getStatus() == ExecutionStatus.RUNNING) {
      mTechnicalTALExecutionActionTalElement.setStatus(ExecutionStatus.FINISHED);
    }
  }

  @Override
  public void onStart() {
    // Marking the element RUNNING here is what lets onFinish tell a plain finish from one that
    // already carries another status.
    mTechnicalTALExecutionActionTalElement.setStartTime(new Date());
    mTechnicalTALExecutionActionTalElement.setStatus(ExecutionStatus.RUNNING);
  }

  public void setStatusOnExecutionFinished(TaskResult pTaskResult) {
    // An empty branch: when the element already holds a warning status and the result maps to a
    // finished status, the warning and its collected events are kept as they are.
    if (mTechnicalTALExecutionActionTalElement.getStatus().isWarning()
        && TaskResults.convertTaskResultToExecutionSatus(pTaskResult).isFinished()) {
    } else {
      mTechnicalTALExecutionActionTalElement.setStatus(
          TaskResults.convertTaskResultToExecutionSatus(pTaskResult));
      Throwable t = pTaskResult.getThrowable();
      PSdZEvent e = pTaskResult.getStatusCausingEvent();
      PSdZTALEvent talEvent = null;
      // A throwable takes precedence over a status-causing event and is attached with a new
      // exception ID. With neither one present, only the status is changed.
      if (t != null) {
        PSdZTALThrowable.setThrowableAsFailureCause(
            t, mTechnicalTALExecutionActionTalElement, mTaskApi.getNextExceptionID());
      } else if (e != null) {

        if (e instanceof PSdZWarnEvent) {
          talEvent =
              new PSdZTALEvent(
                  (PSdZWarnEvent) e, mTechnicalTALExecutionActionTalElement, mTaskApi.getNextEventID(), new Object[0]);
          clearFailuresAndAddTalEvent(talEvent);
        } else if (e instanceof PSdZMCDDiagServiceEvent) {
          talEvent =
              new PSdZTALEvent(
                  (PSdZMCDDiagServiceEvent) e,
                  mTechnicalTALExecutionActionTalElement,
                  mTaskApi.getNextEventID(),
                  new Object[0]);
          clearFailuresAndAddTalEvent(talEvent);
        } else {
          sLogger.error("Cannot handle type of event.");
        }
      }
    }
  }

  /**
   * Failures gathered earlier are cleared first, so the status-causing event becomes the only
   * failure cause. Unlike handleEvent, no cause reference ID is added here.
   */
  private void clearFailuresAndAddTalEvent(PSdZTALEvent pTalEvent) {
    mTechnicalTALExecutionActionTalElement.clearFailures();
    mTechnicalTALExecutionActionTalElement.addPSdZTALEvent(pTalEvent);
    mTechnicalTALExecutionActionTalElement.addFailureCause(pTalEvent);
  }
}
