package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.FailureCauses;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.bci.TransactionCounterBCI;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * This is the superclass for all classes that may be part of a {@link Task}
 * object. Each subclass has to implement the method
 * {@link TaskStep#doExecute()} that does the actual work. This base class takes
 * care of "housekeeping" tasks like adding the event listeners and updating the
 * tal elements.
 */
@SuppressWarnings("javadoc")
public abstract class TaskStep
{

    /**
     * Does nothing and always finishes. A TAL element set on it still gets the start and finish
     * handling through execute.
     */
    private static class EmptyTaskStep extends TaskStep
    {

        @Override
        public TaskResult doExecute()
        {
            return new TaskResult(TaskReturnCode.FINISHED);
        }

    }

    /**
     * Events raised on other threads are not recorded against this step's TAL element.
     */
    private class TaskStepEventListener implements PSdZEventListener
    {

        private final long mOwnerThreadId;

        /**
         * Created inside execute, so the owner is the thread running the step.
         */
        TaskStepEventListener()
        {
            this.mOwnerThreadId = Thread.currentThread().getId();
        }

        @Override
        public void eventReceived(PSdZEvent pEvent)
        {
            // only events raised by the thread that created the listener are handled
            if (this.mOwnerThreadId == Thread.currentThread().getId())
            {
                onEvent(pEvent);
            }
        }

    }

    private static final Logger sLogger = LoggerFactory.create();

    public static TaskStep emptyTaskStep()
    {
        return new EmptyTaskStep();
    }

    /**
     * the TA-Task element in the tal that executes this task
     */
    private TALElement mTALElement;

    /**
     * The task api object used by this task.
     */
    private TaskApi mTaskApi;

    /**
     * The transaction counter interface used by this task.
     */
    private TransactionCounterBCI mTransactionCounterInterface;

    /**
     * Should execute the task and return a result. Is also allowed to throw any
     * exceptions that occur. The exceptions will be catched at a higher level.
     * 
     * @return the result of the execution
     */
    protected abstract TaskResult doExecute();

    /**
     * Registers an event listener for warning and diag service events, calls the
     * doExecute method of the subclass and converts any throwable into a result.
     * 
     * @return the result of the task (with a status from the TaskReturnCode enum)
     */
    public TaskResult execute()
    {
        sLogger.info("TaskStep " + this.toString() + " started");
        // The listener is registered before onStart and removed in finally, so it never outlives
        // this run, even when doExecute throws.
        TaskStepEventListener eventListener = new TaskStepEventListener();
        EventManagerInternal eventmanager = Registry.getInstance().get(EventManagerInternal.class);
        eventmanager.addInternalPSdZEventListener(eventListener, null,
                new PSdZEventType[] { PSdZEventType.WARN, PSdZEventType.DIAGSERVICE });
        // Stays FAILED only if onThrowable itself throws. finally then logs and finishes with this
        // value before the exception propagates.
        TaskResult result = new TaskResult(TaskReturnCode.FAILED);
        try
        {
            this.onStart();
            result = doExecute();
        }
        catch (Throwable pThrowable)
        {
            // Any Throwable, including Error, is turned into a result instead of leaving execute.
            result = onThrowable(pThrowable);
        }
        finally
        {
            eventmanager.removeInternalPSdZEventListener(eventListener);
            sLogger.info("TaskStep " + this.toString() + " finished with " + result.getTaskReturnCode());
            // onFinish runs after the listener is removed, so events raised while finishing are
            // not recorded.
            this.onFinish(result);
        }
        return result;
    }

    public TALElement getTALElement()
    {
        return this.mTALElement;
    }

    /**
     * @return <code>true</code> if this is the empty task step that does not do
     * anything.
     */
    public boolean isEmptyTaskStep()
    {
        // Only instances from emptyTaskStep() qualify, since EmptyTaskStep is private.
        return this instanceof EmptyTaskStep;
    }

    /**
     * <p>
     * Called by the event listener registered during execution. Reaction on
     * all events that can occur during the process of executing the task.
     * </p>
     * <p>
     * Warning and diag service events not yet known to the tal element are
     * added to it as failure causes and its status is set to 'finished with
     * warnings'.
     * </p>
     * 
     * @param pEvent the event to be checked
     */
    public void onEvent(PSdZEvent pEvent)
    {
        if (getTALElement() != null)
        {
            // An event already on the TAL element is skipped, so a second delivery adds no second
            // failure cause or reference ID.
            if (!FailureCauses.containsPSdZEvent(new java.util.ArrayList<>(getTALElement().getPSdZTALEvents()), pEvent))
            {
                if (pEvent instanceof PSdZWarnEvent)
                {
                    // Each new event consumes an event ID from the task API, so a task API must be
                    // set whenever a TAL element is set.
                    PSdZTALEvent psdzTALEvent = new PSdZTALEvent(
                            (PSdZWarnEvent) pEvent, 
                            getTALElement(), 
                            getTaskApiFromTaskStep().getNextEventID(),
                            PSdZCodes.getPSdZCode(pEvent.getMessageId()),
                            pEvent.getArgs());
                    addEventToTalElementAndSetWarningStatus(psdzTALEvent);
                }
                else if (pEvent instanceof PSdZMCDDiagServiceEvent)
                {
                    PSdZTALEvent psdzTALEvent = new PSdZTALEvent(
                            (PSdZMCDDiagServiceEvent) pEvent,
                            getTALElement(),
                            getTaskApiFromTaskStep().getNextEventID(),
                            PSdZCodes.getPSdZCode(pEvent.getMessageId()),
                            pEvent.getArgs());
                    addEventToTalElementAndSetWarningStatus(psdzTALEvent);
                }
                else
                {
                    sLogger.error("Cannot handle type of pEvent.");
                }
            }
        }
    }

    private void addEventToTalElementAndSetWarningStatus(PSdZTALEvent psdzTALEvent)
    {
        getTALElement().addFailureCause(psdzTALEvent);
        getTALElement().addCauseReferenceID(psdzTALEvent.getID());
        getTALElement().addPSdZTALEvent(psdzTALEvent);
        // setStatusAndAddFailureCause keeps this warning status later unless the result is a
        // problem.
        getTALElement().setStatus(ExecutionStatus.FINISHED_WITH_WARNINGS);
    }

    /**
     * <p>
     * Called during the finishing step of the task execution. The information
     * about errors etc. is extracted from the TaskResult.
     * </p>
     * <p>
     * The transaction logger is only stopped for a {@link TAExecutionTaskStep}.
     * </p>
     * 
     * @param pTaskResult the 'return' object of the execute method
     */
    public void onFinish(TaskResult pTaskResult)
    {
        if (getTALElement() != null) 
        {
            getTALElement().setEndTime(new Date());
            setStatusAndAddFailureCause(pTaskResult);
            if (this instanceof TAExecutionTaskStep)
            {
                // Only TAExecutionTaskStep instances stop the logger. The base method does
                // nothing.
                stopTransactionLogger(pTaskResult.getTaskReturnCode());
            }
        }
    }

    /**
     * Called at the beginning of the task execution.
     * <p>
     * The transaction logger is only started for a {@link TAExecutionTaskStep}.
     * </p>
     */
    public void onStart()
    {
        if (getTALElement() != null) 
        {
            // Error info from an earlier execution of the same element is cleared first, so a
            // repeated run starts without old causes and its status begins as RUNNING.
            getTALElement().clearAllErrorInfo();
            getTALElement().setStatusToExecutable();
            getTALElement().setStartTime(new Date());
            getTALElement().setStatus(ExecutionStatus.RUNNING);
            if (this instanceof TAExecutionTaskStep)
            {
                startTransactionLogger();
            }
        }
    }

    /**
     * Transforms the given (caught) Throwable into an TaskResult object with the
     * appropriate task return code.
     * 
     * @param pThrowable the Throwable that was caught
     * @return an task result object with the right task return code
     */
    public TaskResult onThrowable(Throwable pThrowable)
    {
        sLogger.error("problem while executing tal", pThrowable);
        TaskResult taskResult = new TaskResult(TaskReturnCode.FAILED);
        // PSdZRuntimeException gives FAILED. Other RuntimeException and Error give FATAL_ERROR
        // with the throwable. Checked throwables keep the plain FAILED result without the
        // throwable.
        if (pThrowable instanceof RuntimeException)
        {
            if (pThrowable instanceof PSdZRuntimeException)
            {
                taskResult = new TaskResult(TaskReturnCode.FAILED, pThrowable);
            }
            else
            {
                taskResult = new TaskResult(TaskReturnCode.FATAL_ERROR, pThrowable);
            }
        }
        else if (pThrowable instanceof Error)
        {
            taskResult = new TaskResult(TaskReturnCode.FATAL_ERROR, pThrowable);
        }
        return taskResult;
    }

    /**
     * Set the status dependant on the return code <code>pTaskResult</code>
     * gained from executing the task and if it has an exception. In the first
     * case the status is saved in the tal element. In the second case the
     * exception is analyzed to retrieve one or more failure causes (in the form
     * of PSdZTALEvent objects) that are also stored in the tal element.
     * 
     * @param pTaskResult the result of the task execution
     */
    private void setStatusAndAddFailureCause(TaskResult pTaskResult)
    {
        // A warning status set by onEvent survives a non-problem result. Any other status is
        // overwritten by the converted result.
        if (getTALElement().getStatus() != ExecutionStatus.FINISHED_WITH_WARNINGS)
        {
            getTALElement().setStatus(TaskResults.convertTaskResultToExecutionSatus(pTaskResult));
        }
        if (TaskResults.hasProblemInProcessing(pTaskResult))
        {
            // For a problem result, the converted error status replaces even
            // FINISHED_WITH_WARNINGS.
            getTALElement().setStatus(TaskResults.convertTaskResultToExecutionSatus(pTaskResult));
            Throwable throwable = pTaskResult.getThrowable();
            PSdZEvent statusCausingEvent = pTaskResult.getStatusCausingEvent();
            // A throwable takes precedence over a status-causing event, and only one of the two is
            // recorded.
            if (throwable != null)
            {
                PSdZTALThrowable.setThrowableAsFailureCause(throwable, getTALElement(), getTaskApiFromTaskStep().getNextExceptionID());
            }
            else if (statusCausingEvent != null)
            {
                PSdZTALEvent talEvent = null;
                if (statusCausingEvent instanceof PSdZWarnEvent)
                {
                    talEvent = new PSdZTALEvent((PSdZWarnEvent) statusCausingEvent, getTALElement(), getTaskApiFromTaskStep().getNextEventID(),
                            new Object[0]);
                    clearFailuresAndAddTalEvent(talEvent);
                }
                else if (statusCausingEvent instanceof PSdZMCDDiagServiceEvent)
                {
                    talEvent = new PSdZTALEvent((PSdZMCDDiagServiceEvent) statusCausingEvent, getTALElement(),
                            getTaskApiFromTaskStep().getNextEventID(), new Object[0]);
                    clearFailuresAndAddTalEvent(talEvent);
                }
                else
                {
                    sLogger.error("Cannot handle type of event.");
                }
            }
        }
    }

    private void clearFailuresAndAddTalEvent(PSdZTALEvent talEvent)
    {
        // Failures recorded earlier are cleared first, so the status-causing event replaces them.
        getTALElement().clearFailures();
        getTALElement().addPSdZTALEvent(talEvent);
        getTALElement().addFailureCause(talEvent);
        getTALElement().addCauseReferenceID(talEvent.getID());
    }

    public void setTALElement(TALElement pTALElement)
    {
        this.mTALElement = pTALElement;
    }

    public void setTaskApi(TaskApi pTaskApi)
    {
        this.mTaskApi = pTaskApi;
    }

    /**
     * @return the task api object as configured for this task.
     */
    public TaskApi getTaskApiFromTaskStep()
    {
        return this.mTaskApi;
    }

    public void setTransactinoCounterInterface(TransactionCounterBCI pTransactionCounterInterface)
    {
        this.mTransactionCounterInterface = pTransactionCounterInterface;
    }

    public void setTransactionCounterInterface(TransactionCounterBCI pTransactionCounterInterface)
    {
        setTransactinoCounterInterface(pTransactionCounterInterface);
    }

    public TransactionCounterBCI getTransactionCounterInterface()
    {
        return getTransactinoCounterInterface();
    }

    /**
     * @return the transaction counter interface as configured for this task.
     */
    public TransactionCounterBCI getTransactinoCounterInterface()
    {
        return this.mTransactionCounterInterface;
    }

    /**
     * Notifies the execution of this task step that is currently running that the
     * user requested to abort the execution.
     */
    public synchronized void signalCancel()
    {
    }

    /**
     * Notifies the transaction counter interface that a new task started.
     */
    public void startTransactionLogger()
    {
    }

    /**
     * Notifies the transaction counter interface that a task has completed
     * with the given return code.
     */
    public void stopTransactionLogger(TaskReturnCode pTaskReturnCode)
    {
    }

    @Override
    public String toString()
    {
        // The simple class name identifies the step in the start and finish log lines.
        return getClass().getSimpleName();
    }

}
