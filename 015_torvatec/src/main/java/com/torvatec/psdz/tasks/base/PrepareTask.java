package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.ProgressInfo;

import java.util.Collections;
import java.util.List;

/**
 * Base of the tasks that prepare the vehicle for a kind of TAL action. A subclass sets its step in
 * {@link #mTaskStep}; the task runs its preprocessors, the step and its postprocessors and reports
 * the progress through {@link #fireProgressEvent(ProgressInfo)}.
 */
public abstract class PrepareTask extends TechnicalTask {

	/** The step that does the work; a subclass sets it in its constructor. */
	protected TaskStep mTaskStep = TaskStep.emptyTaskStep();

	protected final TALExecutionParams mParams;

	private final TaskApi mTaskApi;

	public PrepareTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
			TALExecutionParams pParams) {
		super(pTaskApi, pTechnicalTALExecutionAction, pParams.getVin());
		mTaskApi = pTaskApi;
		mParams = pParams;
	}

	public TaskApi getTaskApi() {
		return mTaskApi;
	}

	protected abstract void fireProgressEvent(ProgressInfo pProgressInfo);

	/** Whether the preprocessors of this task run; by default they do. */
	/**
	 * A problem of the preparation: FATAL_ERROR (the TAL stops) if pStopTalOnProblem, else
	 * FAILED; the progress is reported as finished with error.
	 */
	protected TaskResult handleThrowable(Throwable pThrowable, boolean pStopTalOnProblem) {
		fireProgressEvent(ProgressInfo.ACTION_FINISHED_WITH_ERROR);
		TaskReturnCode code = pStopTalOnProblem ? TaskReturnCode.FATAL_ERROR : TaskReturnCode.FAILED;
		return new TaskResult(code, pThrowable instanceof Error ? new RuntimeException(pThrowable) : pThrowable);
	}

	protected boolean isPreProcessingExecutable() {
		return true;
	}

	/** Whether the postprocessors of this task run; by default they do. */
	protected boolean isPostProcessingExecutable() {
		return true;
	}

	/**
	 * A failing preprocessor ends the task with its result; the postprocessors run only after a
	 * step that did not fail.
	 */
	@Override
	protected TaskResult execute() {
		mTaskStep.setTaskApi(mTaskApi);
		mTaskStep.setTALElement(getAccordingTalElement());
		fireProgressEvent(ProgressInfo.ACTION_STARTED);
		TaskResult result = null;
		if (isPreProcessingExecutable()) {
			TaskResult preResult = executePreprocessors();
			if (isFailure(preResult)) {
				result = preResult;
			}
		}
		if (result == null) {
			result = mTaskStep.execute();
			if (!isFailure(result) && isPostProcessingExecutable()) {
				TaskResult postResult = executePostprocessors();
				if (isFailure(postResult)) {
					result = postResult;
				}
			}
		}
		setStatusOnExecutionFinished(result);
		fireProgressEvent(isFailure(result) ? ProgressInfo.ACTION_FINISHED_WITH_ERROR : ProgressInfo.ACTION_FINISHED);
		return result;
	}

	private static boolean isFailure(TaskResult pResult) {
		if (pResult == null) {
			return false;
		}
		switch (pResult.getTaskReturnCode()) {
		case FAILED:
		case FAILED_REQUIRES_FINALIZATION:
		case FATAL_ERROR:
			return true;
		default:
			return false;
		}
	}

	@Override
	public List<TaskStep> getExecutionSteps() {
		return Collections.singletonList(mTaskStep);
	}

	/** Base of the step of a prepare task. */
	public abstract class PrepareTaskStep extends TaskStep {

		protected PrepareTaskStep() {
			super();
		}
	}
}
