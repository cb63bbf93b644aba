package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.talstatus.Preparation;

/**
 * Base of the step that prepares one ECU before its TAs run; its outcome is written to the TAL's
 * preparation element.
 */
public abstract class AbstractPreparation extends TaskStep {

	private final SingleEcuTask mSingleEcuTask;

	protected AbstractPreparation(SingleEcuTask pSingleEcuTask, TaskApi pTaskApi, Preparation pPreparationTalElement) {
		mSingleEcuTask = pSingleEcuTask;
		setTaskApi(pTaskApi);
		setTALElement(pPreparationTalElement);
	}

	protected SingleEcuTask getSingleEcuTask() {
		return mSingleEcuTask;
	}

	/**
	 * Reads the SVK of the task's ECU, see {@link SingleEcuTask#readSvk()}.
	 */
	protected TaskResult readSvk() {
		return mSingleEcuTask.readSvk();
	}
}
