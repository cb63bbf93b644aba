/*
 * Wraps one pre- or post-processing step of a task. doExecute runs the subclass's executeExtension
 * and converts its TAResult into a TaskResult. When a TAL element is attached, onStart and
 * onFinish copy the start time, end time and final status onto it. setExecutionStatus turns the
 * return code, any throwable and the first reported event into that element's status and failure
 * causes, and uses the TaskApi handed in through setTaskExtensionTALElement to number them.
 * createEmptyTaskExtension yields a placeholder that always succeeds.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class TaskExtension extends TaskStep {

  private static final Logger sLogger = LoggerFactory.create();

  /**
   * Null until setTaskExtensionTALElement is called; until then onStart and onFinish do nothing
   * and getTALElement returns null.
   */
  private com.torvatec.psdz.api.data.tal.TaskExtension mTaskExtensionTALElement;

  /** Whether the outcome of this extension is carried over to the TAL element of its task. */
  private boolean mPropagateToDock;

  /** The status of the task's TAL element when this extension is run. */
  private ExecutionStatus mExecutionStatusOfParentTask;

  /**
   * Placeholder whose run always reports SUCCESS; isEmptyTaskExtension recognises it by its type.
   */
  private static class EmptyTaskExtension extends TaskExtension {

    @Override
    public TAResult executeExtension() {
      return new TAResult(TAReturnCode.SUCCESS);
    }

  }

  @Override
  protected TaskResult doExecute() {
    TAResult taResult = executeExtension();

    return TaskResults.convertToTaskResult(taResult);
  }

  protected abstract TAResult executeExtension();

  /**
   * Name of the extension as shown in the TAL; the simple class name unless a subclass names
   * itself.
   */
  public String getName() {
    return getClass().getSimpleName();
  }

  public com.torvatec.psdz.api.data.tal.TaskExtension getTaskExtensionTALElement() {
    return mTaskExtensionTALElement;
  }

  @Override
  public TALElement getTALElement() {
    return mTaskExtensionTALElement;
  }

  public void setTaskExtensionTALElement(
      com.torvatec.psdz.api.data.tal.TaskExtension pTaskExtensionTALElement, TaskApi pTaskApiImpl) {
    // The TaskApi is stored together with the element because setExecutionStatus needs it to draw
    // exception IDs.
    super.setTaskApi(pTaskApiImpl);
    mTaskExtensionTALElement = pTaskExtensionTALElement;
  }

  @Override
  public void onStart() {
    if (mTaskExtensionTALElement != null) {
      mTaskExtensionTALElement.setStartTime(new Date());
      mTaskExtensionTALElement.setStatus(ExecutionStatus.RUNNING);
    }
  }

  @Override
  public void onFinish(TaskResult pTaskResult) {
    if (mTaskExtensionTALElement != null) {
      mTaskExtensionTALElement.setEndTime(new Date());
      setExecutionStatus(pTaskResult);
    }
  }

  /**
   * Dereferences the TAL element without a check, so it needs one to be attached; onFinish guards
   * for that. FINISHED gives FINISHED unless the element already shows FINISHED_WITH_WARNINGS,
   * which is kept. FATAL_ERROR gives ABORTED_BY_ERROR, STOP_EXEC gives FINISHED, and any other
   * code, such as FAILED or REPEAT, gives FINISHED_WITH_WARNINGS.
   */
  protected void setExecutionStatus(TaskResult pTaskResult) {
    boolean success = pTaskResult.getTaskReturnCode().equals(TaskReturnCode.FINISHED);
    boolean alreadyWarnings = mTaskExtensionTALElement.getStatus() != null && mTaskExtensionTALElement.getStatus().equals(ExecutionStatus.FINISHED_WITH_WARNINGS);

    if (success && alreadyWarnings) {
      // do NOTHING
    } else if (success) {
      mTaskExtensionTALElement.setStatus(ExecutionStatus.FINISHED);
    } else if (pTaskResult.getTaskReturnCode().equals(TaskReturnCode.FATAL_ERROR)) {
      mTaskExtensionTALElement.setStatus(ExecutionStatus.ABORTED_BY_ERROR);
    } else if (pTaskResult.getTaskReturnCode().equals(TaskReturnCode.STOP_EXEC)) {
      mTaskExtensionTALElement.setStatus(ExecutionStatus.FINISHED);
    } else {
      mTaskExtensionTALElement.setStatus(ExecutionStatus.FINISHED_WITH_WARNINGS);
    }

    // A throwable is attached whatever the return code, so even a FINISHED result can carry a
    // failure cause.
    Throwable t = pTaskResult.getThrowable();
    if (t != null) {
      PSdZTALThrowable.setThrowableAsFailureCause(t, mTaskExtensionTALElement,
          getTaskApiFromTaskStep().getNextExceptionID());
    }
    // Events are examined only on FINISHED. The unconditional break means just the first event is
    // checked: if it is a diagnostic-service event, the status drops to FINISHED_WITH_WARNINGS and
    // the event is recorded as a failure cause, a cause reference and a TAL event. A first event
    // of any other type leaves the status as set above.
    if (pTaskResult.getTaskReturnCode() == TaskReturnCode.FINISHED) {
      List<PSdZMCDDiagServiceEvent> events = pTaskResult.getEvents();
      if (events != null && !events.isEmpty()) {
        // just handle the first event
        for (PSdZEvent event : events) {
          if (event.getType() == PSdZEventType.DIAGSERVICE) {
            mTaskExtensionTALElement.setStatus(ExecutionStatus.FINISHED_WITH_WARNINGS);
            PSdZTALEvent psdzTALEvent = new PSdZTALEvent((PSdZMCDDiagServiceEvent) event,
                mTaskExtensionTALElement, getTaskApiFromTaskStep().getNextExceptionID(),
                PSdZCodes.getPSdZCode(event.getMessageId()), event.getArgs());
            mTaskExtensionTALElement.addFailureCause(psdzTALEvent);
            mTaskExtensionTALElement.addCauseReferenceID(psdzTALEvent.getID());
            mTaskExtensionTALElement.addPSdZTALEvent(psdzTALEvent);
          }
          break;
        }
      }
    }
  }

  public static TaskExtension createEmptyTaskExtension() {
    return new EmptyTaskExtension();
  }

  public boolean isEmptyTaskExtension() {
    return (this instanceof EmptyTaskExtension);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }

  @Override
  public TaskResult onThrowable(Throwable pThrowable) {
    // An exception thrown by the extension is downgraded to a FINISHED_WITH_WARNINGS result that
    // carries the throwable. If this result reaches onFinish, setExecutionStatus maps it to
    // FINISHED_WITH_WARNINGS and attaches the throwable as a failure cause.
    sLogger.error("problem while executing tal", pThrowable);
    TaskResult taskResult = new TaskResult(TaskReturnCode.FINISHED_WITH_WARNINGS, pThrowable);
    return taskResult;
  }


  public boolean isPropagateToDock() {
    return mPropagateToDock;
  }

  public void setPropagateToDock(boolean pPropagateToDock) {
    mPropagateToDock = pPropagateToDock;
  }

  public ExecutionStatus getExecutionStatusOfParentTask() {
    return mExecutionStatusOfParentTask;
  }

  public void setExecutionStatusOfParentTask(ExecutionStatus pExecutionStatusOfParentTask) {
    mExecutionStatusOfParentTask = pExecutionStatusOfParentTask;
  }
}
