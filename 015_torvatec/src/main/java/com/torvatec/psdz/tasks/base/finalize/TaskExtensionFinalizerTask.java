package com.torvatec.psdz.tasks.base.finalize;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskExtension;
import com.torvatec.psdz.tasks.base.TaskList;

/**
 * Runs a task extension (e.g. switching the ECUs back to application mode) when the TAL
 * execution ends: the extension is this task's post processor, with its own TAL element.
 */
public class TaskExtensionFinalizerTask extends FinalizeTask {

	private static final String TASK_NAME = "TaskExtensionFinalizer";
	private static final long ESTIMATED_DURATION_MS = 1_000;

	public TaskExtensionFinalizerTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction,
			TALExecutionParams pParams, TaskApi pTaskApi, TaskExtension pExtension) {
		super(pTechnicalTALExecutionAction, pTaskApi, pParams);
		addPostProcessor(pExtension);
	}

	public static String getUniqueTaskName() {
		return TASK_NAME;
	}

	@Override
	protected void fireProgressEvent(ProgressInfo pProgressInfo) {
		// the extension reports its own progress
	}

	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pAddedTasks) {
		// runs as a finalizer, after all tasks
	}

	@Override
	public long getEstimatedDuration() {
		return ESTIMATED_DURATION_MS;
	}

	@Override
	public String toString() {
		return TASK_NAME;
	}
}
