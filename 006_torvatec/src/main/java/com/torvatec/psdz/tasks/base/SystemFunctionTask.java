/*
 * Abstract base for system-function technical tasks that run exactly one TaskStep, held in
 * mTaskStep. Subclasses replace that step, which starts as an empty step. execute is final and
 * brackets the step with started and finished progress events, which subclasses fire through
 * fireProgressEvent. handleThrowable turns a caught problem into a TaskResult. The inner
 * SystemFunctionTaskStep forwards step events, completion and the TAL element back to the
 * enclosing task.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class SystemFunctionTask extends TechnicalTask {

	private static final Logger sLogger = LoggerFactory.create();
	protected final TALExecutionParams mParams;
	protected TaskStep mTaskStep = TaskStep.emptyTaskStep();
	protected final TaskApi mTaskApi;

	public SystemFunctionTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
			TALExecutionParams pParams) {
		super(pTaskApi, pTechnicalTALExecutionAction, pParams.getVin());
		mTaskApi = pTaskApi;
		mParams = pParams;
	}

	@Override
	public final TaskResult execute() {
		fireProgressEvent(ProgressInfo.ACTION_STARTED);
		TaskResult taskResult = mTaskStep.execute();
		fireProgressEvent(ProgressInfo.ACTION_FINISHED);
		return taskResult;
	}

	/**
	 * Mapping: a PSdZCommunicationException gives FINISHED_WITH_WARNINGS. Other runtime exceptions
	 * give FATAL_ERROR when pStopTalOnProblem is true and FAILED otherwise. An Error is wrapped in
	 * a RuntimeException with the same code. Any other throwable keeps the plain FINISHED result
	 * created below. For example, an IllegalStateException with pStopTalOnProblem = false yields
	 * FAILED carrying that exception.
	 */
	protected TaskResult handleThrowable(Throwable pThrowable, boolean pStopTalOnProblem) {
		sLogger.warn("problem in system function task", pThrowable);
		TaskResult taskResult = new TaskResult(TaskReturnCode.FINISHED);
		// The error progress event is fired before the classification, whichever result is
		// returned.
		fireProgressEvent(ProgressInfo.ACTION_FINISHED_WITH_ERROR);
		TaskReturnCode problemReturnCode;
		if (pStopTalOnProblem) {
			problemReturnCode = TaskReturnCode.FATAL_ERROR;
		} else {
			problemReturnCode = TaskReturnCode.FAILED;
		}
		if (pThrowable instanceof RuntimeException) {
			if (pThrowable instanceof PSdZRuntimeException) {
				if (pThrowable instanceof PSdZCommunicationException) {
					// Each runtime branch passes the exception through generateCause, so
					// subclasses can replace the exception stored in the result.
					RuntimeException runtimeException = generateCause((RuntimeException) pThrowable);
					taskResult = new TaskResult(TaskReturnCode.FINISHED_WITH_WARNINGS, runtimeException);
				} else {
					RuntimeException runtimeException = generateCause((RuntimeException) pThrowable);
					taskResult = new TaskResult(problemReturnCode, runtimeException);
				}
			} else {
				RuntimeException runtimeException = generateCause((RuntimeException) pThrowable);
				taskResult = new TaskResult(problemReturnCode, runtimeException);
			}
		} else if (pThrowable instanceof Error) {
			RuntimeException runtimeExeption = new RuntimeException(pThrowable);
			taskResult = new TaskResult(problemReturnCode, runtimeExeption);
		}
		return taskResult;
	}

	protected abstract void fireProgressEvent(ProgressInfo pProgressInfo);

	@Override
	public List<TaskStep> getExecutionSteps() {
		// The list always holds exactly the current mTaskStep, so a subclass must assign its step
		// before the steps are read.
		return Arrays.asList(mTaskStep);
	}

	protected TaskApi getTaskApi() {
		return mTaskApi;
	}

	/**
	 * Hook that returns its argument unchanged by default.
	 */
	protected RuntimeException generateCause(RuntimeException pException) {
		return pException;
	}

	/**
	 * Only logs the exception and raises nothing, so callers decide for themselves to carry on
	 * after it.
	 */
	protected static void handleIgnorableError(PSdZCommunicationException pExc) {
		sLogger.info("handleIgnoreErrors(pExc.raisingClass=[" + pExc.getClassName() + "]");
		sLogger.info("error/exception ignored", pExc);
	}

	/**
	 * Inner class, so each step is bound to its enclosing task instance; events, finish handling
	 * and the TAL element all go through that task.
	 */
	public abstract class SystemFunctionTaskStep extends TaskStep {

		@Override
		public void onEvent(PSdZEvent pEvent) {
			SystemFunctionTask.this.handleEvent(pEvent);
		}

		@Override
		public void onFinish(TaskResult pTaskResult) {
			SystemFunctionTask.this.setStatusOnExecutionFinished(pTaskResult);
		}

		@Override
		public TALElement getTALElement() {
			return SystemFunctionTask.this.getTechnicalTALExecutionAction();
		}
	}
}
