package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.events.ProgressInfo;

/**
 * Stands in the task list for a finalize task that the TAL does not need: it keeps the wrapped task's
 * TAL element and dependencies, so the other tasks are ordered as before, but runs nothing.
 */
public class SkippableFinalizeTask extends FinalizeTask {

	private final FinalizeTask mWrapped;

	public SkippableFinalizeTask(FinalizeTask pWrapped) {
		super(pWrapped.getTechnicalTALExecutionAction(), pWrapped.getTaskApi(), pWrapped.mParams);
		mWrapped = pWrapped;
	}

	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pAddedTasks) {
		mWrapped.extractAndRegisterTasksIDependOn(pAddedTasks);
		addDependencies(mWrapped.getDependencies());
	}

	@Override
	public long getEstimatedDuration() {
		return 0;
	}

	@Override
	protected void fireProgressEvent(ProgressInfo pProgressInfo) {
		// a skipped task reports no progress
	}

	@Override
	protected boolean isPreProcessingExecutable() {
		return false;
	}

	@Override
	protected boolean isPostProcessingExecutable() {
		return false;
	}

	@Override
	public String toString() {
		return "skipped " + mWrapped;
	}
}
