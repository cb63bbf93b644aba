/*
 * Base for task extensions that stop doing work once one attempt completes. execute() remembers
 * completion, and onFinish() stamps the TAL element's end time and status. After the parent's
 * result reports completion, later execute() calls return FINISHED without calling the parent.
 * After the element's status counts as finished, the next onFinish writes FINISHED_WITH_WARNINGS.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.tasks.base.TaskExtension;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;

import java.util.Date;

abstract class ActivateApplicationMode extends TaskExtension {
	
	private boolean alreadyExecutedSuccessfully;
	private boolean shouldSetStatus = true;
	
	protected ActivateApplicationMode() {}

	@Override
	public TaskResult execute() {
		if (alreadyExecutedSuccessfully) {
			return new TaskResult(TaskReturnCode.FINISHED);
		}
		TaskResult result = super.execute();
		// A missing result leaves the flag as it was, so the next call runs the parent again.
		if(TaskResults.hasResult(result)) {
			TaskReturnCode taskReturnCode = result.getTaskReturnCode();
			alreadyExecutedSuccessfully = taskReturnCode.taskHasCompleted();
		}
		return result;
	}
	
	@Override
	public void onFinish(TaskResult pTaskResult) {
		TALElement mTaskExtensionElement = getTALElement();
		// Without a TAL element, neither the end time nor the status flag is touched.
		if (mTaskExtensionElement != null) {
			mTaskExtensionElement.setEndTime(new Date());
			if(shouldSetStatus) {
				setExecutionStatus(pTaskResult);
			}
			else {
				mTaskExtensionElement.setStatus(ExecutionStatus.FINISHED_WITH_WARNINGS);
			}
			shouldSetStatus = !ExecutionStatuses.statusImpliesFinishedOrFinishedWithWarnings(mTaskExtensionElement.getStatus());
		}
	}
	
	
}
