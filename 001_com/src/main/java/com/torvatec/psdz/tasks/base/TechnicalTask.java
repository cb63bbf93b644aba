/*
 * Mirrors a running technical task onto the TechnicalTALExecutionAction it wraps, so the action
 * carries the task's times, status, extensions and failure causes. onStart stamps the start time
 * and sets RUNNING, and onFinish stamps the end time and promotes a still-RUNNING status to
 * FINISHED. setStatusOnExecutionFinished turns a TaskResult into an execution status plus either a
 * throwable or an event as failure cause. Registering a pre- or postprocessor creates a matching
 * TAL element on the action, and handled warning or diagnostic-service events mark the action as
 * finished with warnings. Every ID for these elements is drawn from the shared TaskApi.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.Postprocessor;
import com.torvatec.psdz.api.data.tal.Preprocessor;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCodes;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * This class is the basis for all executable technical tasks
 *
 */
public abstract class TechnicalTask extends Task {
    /**
     * Used only to log events whose type cannot be converted into a TAL event.
     */
    private final Logger sLogger = LoggerFactory.create();

    /**
     * The TALexecutionaction belonging to this task
     */
    private final TechnicalTALExecutionAction mTechnicalTALExecutionActionTalElement;
    /**
     * Supplies the next event, exception, preprocessor and postprocessor IDs, and the exception
     * service used when a task result carries a throwable.
     */
    private final TaskApi mTaskApi;

    /**
     *
     * @param pTechnicalTALExecutionActionTalElement
     *            a technical TAL Element
     */
    public TechnicalTask(final TaskApi pTaskApi, final TechnicalTALExecutionAction pTechnicalTALExecutionActionTalElement, final VIN pVin) {
        super(pVin);
        this.mTechnicalTALExecutionActionTalElement = pTechnicalTALExecutionActionTalElement;
        mTaskApi = pTaskApi;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.torvatec.psdz.tasks.base.Task#addCause(java.lang.Throwable)
     */
    @Override
    public void addCause(final Throwable pCause) {
        super.addCause(pCause);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.torvatec.psdz.tasks.base.Task#addPostProcessor
     * (com.torvatec.psdz.tasks.base.TaskExtension)
     */
    @Override
    public void addPostProcessor(final TaskExtension pPostProcessor) {
        // The base Task registers the extension first; the TAL counterpart is then named by the
        // extension's toString and numbered by the TaskApi's postprocessor counter.
        super.addPostProcessor(pPostProcessor);

        final Postprocessor talElement = new Postprocessor(pPostProcessor.toString(),
                mTaskApi.getNextPostprocessorID());

        // The extension is given its TAL element and the TaskApi before that element is attached
        // to this task's action.
        pPostProcessor.setTaskExtensionTALElement(talElement, mTaskApi);
        this.mTechnicalTALExecutionActionTalElement.addPostprocessor(talElement);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.torvatec.psdz.tasks.base.Task#addPreprocessor
     * (com.torvatec.psdz.tasks.base.TaskExtension)
     */
    @Override
    public void addPreprocessor(final TaskExtension pPreProcessor) {
        super.addPreprocessor(pPreProcessor);

        // Same steps as addPostProcessor, but the ID comes from the preprocessor counter and the
        // element lands in the action's preprocessor list.
        final Preprocessor talElement = new Preprocessor(pPreProcessor.toString(), mTaskApi.getNextPreprocessorID());
        pPreProcessor.setTaskExtensionTALElement(talElement, mTaskApi);

        this.mTechnicalTALExecutionActionTalElement.addPreprocessor(talElement);
    }

    /**
     * Returns the encapsulated TALElement object of this task.
     *
     * @return the TalElement
     */
    public TechnicalTALExecutionAction getTechnicalTALExecutionAction() {
        return this.mTechnicalTALExecutionActionTalElement;
    }

    /**
     * Does nothing when no action is held. Only PSdZWarnEvent and PSdZMCDDiagServiceEvent are
     * converted, each with the PSdZ code looked up from its message ID and its arguments; any
     * other type is logged and dropped.
     */
    public void handleEvent(final PSdZEvent pEvent) {
        if (this.mTechnicalTALExecutionActionTalElement != null) {
            PSdZTALEvent talEvent = null;

            // convert pEvent to TALEvent
            if (pEvent instanceof PSdZWarnEvent) {
                final PSdZWarnEvent warnEvent = (PSdZWarnEvent) pEvent;
                talEvent = new PSdZTALEvent(warnEvent, this.mTechnicalTALExecutionActionTalElement,
                        this.mTaskApi.getNextEventID(), PSdZCodes.getPSdZCode(pEvent.getMessageId()), pEvent.getArgs());
                this.addTalEventAndSetStatusWarning(talEvent);
            } else if (pEvent instanceof PSdZMCDDiagServiceEvent) {
                final PSdZMCDDiagServiceEvent mcdDiagServiceEvent = (PSdZMCDDiagServiceEvent) pEvent;
                talEvent = new PSdZTALEvent(mcdDiagServiceEvent, this.mTechnicalTALExecutionActionTalElement,
                        this.mTaskApi.getNextEventID(), PSdZCodes.getPSdZCode(pEvent.getMessageId()), pEvent.getArgs());
                this.addTalEventAndSetStatusWarning(talEvent);
            } else {
                this.sLogger.error("Cannot handle type of pEvent.");
            }
        }
    }

    /**
     * Add TalEvent (warning) and set ExecutionStatus TALEvent warning.
     *
     * @param pTalEvent TalEvent
     */
    private void addTalEventAndSetStatusWarning(final PSdZTALEvent pTalEvent) {
        // Sets FINISHED_WITH_WARNINGS while the task may still be running, so onFinish, which only
        // replaces RUNNING, leaves it in place. Earlier failure causes are kept, so several
        // warnings accumulate, and each is recorded as failure cause, cause reference ID and TAL
        // event.
        this.mTechnicalTALExecutionActionTalElement.setStatus(ExecutionStatus.FINISHED_WITH_WARNINGS);

        this.mTechnicalTALExecutionActionTalElement.addFailureCause(pTalEvent);
        this.mTechnicalTALExecutionActionTalElement.addCauseReferenceID(pTalEvent.getID());
        this.mTechnicalTALExecutionActionTalElement.addPSdZTALEvent(pTalEvent);
    }

    @Override
    public void onFinish() {
        // The end time is always set; the status changes only from RUNNING, so a failure or
        // warning status set earlier stands.
        this.mTechnicalTALExecutionActionTalElement.setEndTime(new Date());
        // set status to finished if status is currently running.
        if (this.mTechnicalTALExecutionActionTalElement.getStatus() == ExecutionStatus.RUNNING) {
            this.mTechnicalTALExecutionActionTalElement.setStatus(ExecutionStatus.FINISHED);
        }
    }

    @Override
    public void onStart() {
        // The start time is recorded before the status becomes RUNNING.
        this.mTechnicalTALExecutionActionTalElement.setStartTime(new Date());
        this.mTechnicalTALExecutionActionTalElement.setStatus(ExecutionStatus.RUNNING);
    }

    /**
     * Set execution status and convert to execution status.
     *
     * @param pTaskResult task result
     */
    protected void setStatusOnExecutionFinished(final TaskResult pTaskResult) {
        // Returns early when the action already has a warning status and the result converts to a
        // finished status. For example, if a warning event arrived during the run, a successful
        // result keeps the warning status and its warning causes instead of overwriting them. In
        // every other case the converted status replaces the current one.
        if (this.mTechnicalTALExecutionActionTalElement.getStatus().isWarning()
                && TaskResults.convertTaskResultToExecutionStatus(pTaskResult).isFinished()) {
            return;
        }

        // convert execution status
        this.mTechnicalTALExecutionActionTalElement
                .setStatus(TaskResults.convertTaskResultToExecutionStatus(pTaskResult));

        // A throwable takes precedence over the status-causing event. If both are null, only the
        // status is changed.
        final Throwable throwable = pTaskResult.getThrowable();
        final PSdZEvent event = pTaskResult.getStatusCausingEvent();

        PSdZTALEvent talEvent = null;

        if (throwable != null) {
            // The exception service records the throwable as the action's failure cause under the
            // next exception ID.
            this.mTaskApi.getTaskExceptionService()
                    .setThrowableAsFailureCause(throwable, this.mTechnicalTALExecutionActionTalElement,
                            this.mTaskApi.getNextExceptionID());
        } else if (event != null) {
            if (event instanceof PSdZWarnEvent) {
                final PSdZWarnEvent warnEvent = (PSdZWarnEvent) event;
                // Unlike handleEvent, this constructor gets no PSdZ code or arguments, only the
                // event, the action and the next event ID.
                talEvent = new PSdZTALEvent(warnEvent, this.mTechnicalTALExecutionActionTalElement,
                        this.mTaskApi.getNextEventID());
                this.clearFailuresAndAddTalEvent(talEvent);
            } else if (event instanceof PSdZMCDDiagServiceEvent) {
                final PSdZMCDDiagServiceEvent mcdDiagServiceEvent = (PSdZMCDDiagServiceEvent) event;
                talEvent = new PSdZTALEvent(mcdDiagServiceEvent, this.mTechnicalTALExecutionActionTalElement,
                        this.mTaskApi.getNextEventID());
                this.clearFailuresAndAddTalEvent(talEvent);
            } else {
                this.sLogger.error("Cannot handle type of event.");
            }
        }
    }

    /**
     * Clear failures and add TalEvent.
     *
     * @param pTalEvent TalEvent.
     */
    private void clearFailuresAndAddTalEvent(final PSdZTALEvent pTalEvent) {
        // Earlier failures are cleared so that this event becomes the only failure cause. Unlike
        // the warning path, no cause reference ID is added here.
        this.mTechnicalTALExecutionActionTalElement.clearFailures();
        this.mTechnicalTALExecutionActionTalElement.addPSdZTALEvent(pTalEvent);
        this.mTechnicalTALExecutionActionTalElement.addFailureCause(pTalEvent);
    }

    @Override
    public TALElement getAccordingTalElement() {
        return this.mTechnicalTALExecutionActionTalElement;
    }

    @Override
    protected ExecutionStatus getExecutionStatus() {
        // The base Task reads the status from the wrapped action rather than keeping its own.
        return this.mTechnicalTALExecutionActionTalElement.getStatus();
    }
}
