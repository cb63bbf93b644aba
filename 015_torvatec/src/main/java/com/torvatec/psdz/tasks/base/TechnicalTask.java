/*
 * Mirrors a task's lifecycle onto the TechnicalTALExecutionAction element it was built with.
 * onStart stamps the start time and sets RUNNING, and onFinish stamps the end time and promotes
 * RUNNING to FINISHED. Warn and MCD diag-service events that arrive in between are recorded as TAL
 * events and move the status to FINISHED_WITH_WARNINGS. Pre- and postprocessors registered on the
 * task get matching TAL elements attached to the action, and the IDs for processors, events and
 * exceptions all come from the shared TaskApi. Subclasses apply a final TaskResult through
 * setStatusOnExecutionFinished, which does not let a plain finish hide an earlier warning.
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
 * TechnicalTask that connects a Task with a TechnicalTALExecutionAction TAL
 * Element
 */
@SuppressWarnings("deprecation")
public abstract class TechnicalTask extends Task {

	private final TechnicalTALExecutionAction mTechnicalTALExecutionActionTalElement;
	private final TaskApi mTaskApi;
	/**
	 * Used only to report events of a type this class cannot turn into a TAL event.
	 */
	private final Logger sLogger = LoggerFactory.create();

	public TechnicalTask(TaskApi pTaskApi, TechnicalTALExecutionAction pTechnicalTALExecutionActionTalElement,
			VIN pVin) {
		super(pVin);
		this.mTechnicalTALExecutionActionTalElement = pTechnicalTALExecutionActionTalElement;
		this.mTaskApi = pTaskApi;
	}

	@Override
	public void addCause(Throwable pCause) {
		super.addCause(pCause);
	}

	@Override
	public void addPostProcessor(TaskExtension pPostProcessor) {
		super.addPostProcessor(pPostProcessor);

		// The processor's toString becomes the TAL element's name, and each registration draws one
		// fresh postprocessor ID from TaskApi.
		Postprocessor postprocessorTalElement = new Postprocessor(pPostProcessor.toString(),
				this.mTaskApi.getNextPostprocessorID());
		// The superclass registers the extension first; the extension then receives its TAL
		// element and the TaskApi before that element is added to the action.
		pPostProcessor.setTaskExtensionTALElement(postprocessorTalElement, this.mTaskApi);
		this.mTechnicalTALExecutionActionTalElement.addPostprocessor(postprocessorTalElement);
	}

	@Override
	public void addPreprocessor(TaskExtension pPreProcessor) {
		super.addPreprocessor(pPreProcessor);

		Preprocessor preprocessorTalElement = new Preprocessor(pPreProcessor.toString(),
				this.mTaskApi.getNextPreprocessorID());
		pPreProcessor.setTaskExtensionTALElement(preprocessorTalElement, this.mTaskApi);
		this.mTechnicalTALExecutionActionTalElement.addPreprocessor(preprocessorTalElement);
	}

	/**
	 * @return the technical TAL execution action TAL element
	 */
	public TechnicalTALExecutionAction getTechnicalTALExecutionAction() {
		return mTechnicalTALExecutionActionTalElement;
	}

	public void handleEvent(PSdZEvent pEvent) {

		// Events are dropped without a log entry when no action element was supplied. Each
		// recorded event gets a new event ID and a code looked up from its message ID.
		if (this.mTechnicalTALExecutionActionTalElement != null) {
			PSdZTALEvent psdzTALEvent = null;
			if (pEvent instanceof PSdZWarnEvent) {
				psdzTALEvent = new PSdZTALEvent((PSdZWarnEvent) pEvent, mTechnicalTALExecutionActionTalElement,
						this.mTaskApi.getNextEventID(), PSdZCodes.getPSdZCode(pEvent.getMessageId()), pEvent.getArgs());
				this.addTalEventAndSetStatusWarning(psdzTALEvent);
			} else if (pEvent instanceof PSdZMCDDiagServiceEvent) {
				psdzTALEvent = new PSdZTALEvent((PSdZMCDDiagServiceEvent) pEvent,
						mTechnicalTALExecutionActionTalElement, this.mTaskApi.getNextEventID(),
						PSdZCodes.getPSdZCode(pEvent.getMessageId()), pEvent.getArgs());
				this.addTalEventAndSetStatusWarning(psdzTALEvent);
			} else {
				this.sLogger.error("Cannot handle type of pEvent.");
			}
		}
	}

	private void addTalEventAndSetStatusWarning(PSdZTALEvent psdzTALEvent) {
		// Setting the status before recording means onFinish later sees a non-RUNNING status and
		// keeps the warning. The same event is stored as a failure cause, its ID as a cause
		// reference, and in the event list.
		this.mTechnicalTALExecutionActionTalElement.setStatus(ExecutionStatus.FINISHED_WITH_WARNINGS);
		this.mTechnicalTALExecutionActionTalElement.addFailureCause(psdzTALEvent);
		this.mTechnicalTALExecutionActionTalElement.addCauseReferenceID(psdzTALEvent.getID());
		this.mTechnicalTALExecutionActionTalElement.addPSdZTALEvent(psdzTALEvent);
	}

	@Override
	public void onFinish() {
		/*
		 * If previously a warning event occurred. It should not be overwritten if warning
		 * occurred while event
		 */
		this.mTechnicalTALExecutionActionTalElement.setEndTime(new Date());
		if (this.mTechnicalTALExecutionActionTalElement.getStatus() == ExecutionStatus.RUNNING) {
			this.mTechnicalTALExecutionActionTalElement.setStatus(ExecutionStatus.FINISHED);
		}
	}

	@Override
	public void onStart() {
		// onStart must run before onFinish for FINISHED to be reached, because onFinish only
		// promotes a RUNNING status.
		this.mTechnicalTALExecutionActionTalElement.setStartTime(new Date());
		this.mTechnicalTALExecutionActionTalElement.setStatus(ExecutionStatus.RUNNING);
	}

	protected void setStatusOnExecutionFinished(TaskResult pTaskResult) {
		// The result is applied unless the current status reports isWarning and the converted
		// result reports isFinished. For example, a warning status followed by a result that
		// converts to a finished status keeps the warning, while a result that converts to a
		// non-finished status overwrites it.
		if (!this.mTechnicalTALExecutionActionTalElement.getStatus().isWarning()
				|| !TaskResults.convertTaskResultToExecutionStatus(pTaskResult).isFinished()) {
			this.mTechnicalTALExecutionActionTalElement
					.setStatus(TaskResults.convertTaskResultToExecutionStatus(pTaskResult));
			Throwable throwable = pTaskResult.getThrowable();
			PSdZEvent statusCausingEvent = pTaskResult.getStatusCausingEvent();
			// A throwable takes precedence over a status-causing event, so only one of them
			// becomes the failure cause.
			if (throwable != null) {
				this.mTaskApi.getTaskExceptionService().setThrowableAsFailureCause(throwable,
						this.mTechnicalTALExecutionActionTalElement, this.mTaskApi.getNextExceptionID());
			} else if (statusCausingEvent != null) {
				PSdZTALEvent psdzTALEvent = null;
				// Unlike handleEvent, these TAL events are built through the overload without a
				// PSdZ code and with an empty argument array.
				if (statusCausingEvent instanceof PSdZWarnEvent) {
					psdzTALEvent = new PSdZTALEvent((PSdZWarnEvent) statusCausingEvent,
							this.mTechnicalTALExecutionActionTalElement, this.mTaskApi.getNextEventID(),
							new Object[0]);
					this.clearFailuresAndAddTalEvent(psdzTALEvent);
				} else if (statusCausingEvent instanceof PSdZMCDDiagServiceEvent) {
					psdzTALEvent = new PSdZTALEvent((PSdZMCDDiagServiceEvent) statusCausingEvent,
							this.mTechnicalTALExecutionActionTalElement, this.mTaskApi.getNextEventID(),
							new Object[0]);
					this.clearFailuresAndAddTalEvent(psdzTALEvent);
				} else {
					this.sLogger.error("Cannot handle type of event.");
				}

			}
		}
	}

	private void clearFailuresAndAddTalEvent(PSdZTALEvent talEvent) {
		// Earlier failure causes are cleared first, so the status-causing event becomes the only
		// failure cause. Unlike addTalEventAndSetStatusWarning, no cause reference ID is added
		// here.
		this.mTechnicalTALExecutionActionTalElement.clearFailures();
		this.mTechnicalTALExecutionActionTalElement.addPSdZTALEvent(talEvent);
		this.mTechnicalTALExecutionActionTalElement.addFailureCause(talEvent);
	}

	@Override
	public TALElement getAccordingTalElement() {
		return mTechnicalTALExecutionActionTalElement;
	}

	@Override
	protected ExecutionStatus getExecutionStatus() {
		// The task keeps no status of its own; it is always read back from the TAL element.
		return mTechnicalTALExecutionActionTalElement.getStatus();
	}
}
