/*
 * Adds at most one task per TAL: a single HWInstallDeinstallTask when any line is a hardware
 * install or deinstall. It creates no prepare or finalize tasks and no per-line tasks, so that one
 * additional task is all it gives.
 */
package com.torvatec.psdz.talexecutor.factory.facade;

import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.talexecutor.tasks.HWInstallDeinstallTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HardwareInstallDeinstallTaskFactory extends TaskFactory {

	/**
	 * Constructor
	 * 
	 */
	HardwareInstallDeinstallTaskFactory() {
		super();
	}

	/** {@inheritDoc} */
	@Override
	protected List<Task> createPrepareAndFinalizeTasks(TAL pFor, TaskApi pTaskApi, TaskList pTaskList,
			TALExecutionParams pParams) {
		// No prepare or finalize tasks belong to hardware install or deinstall.
		return Collections.emptyList();
	}

	/** {@inheritDoc} */
	@Override
	protected Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams,
			TAL pTal) {
		// Returns null for every line; the work is done by the one task created in
		// createAdditionalTasks.
		return null;
	}

	@Override
	protected List<Task> createAdditionalTasks(TAL pFor, TaskApi pTaskApi, TaskList pTaskList,
			TALExecutionParams pParams) {

		if (containsHwInstallDeinstall(pFor)) {
			// The TAL element is taken from pParams.getTAL(), not from pFor, and is always created
			// with the flag true.
			TechnicalTALExecutionAction hwInstallDeinstallTaskTALElement =
				TALs.getOrCreateTechnicalTALExecutionAction(
					pParams.getTAL(), HWInstallDeinstallTask.getUniqueTaskName(), true);
			Task hwInstallDeinstallTask =
				new HWInstallDeinstallTask(hwInstallDeinstallTaskTALElement, pTaskApi, pParams);
			return Arrays.asList(hwInstallDeinstallTask);
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Stops at the first matching line; a TAL with no lines gives false.
	 */
	private static boolean containsHwInstallDeinstall(TAL pTal) {
		for (TALLine talLine : pTal.getTALLines()) {
			if (talLine.getTACategories() == TACategories.HW_DEINSTALL
					|| talLine.getTACategories() == TACategories.HW_INSTALL) {
				return true;
			}
		}
		return false;
	}

}
