/*
 * Builds the prepare/finalize tasks and per-line tasks for the backup and restore lines of a TAL.
 * It first scans the TAL's lines by category. For each group it finds, it obtains a prepare action
 * and a finalize action from TALs and wraps each in a task. Per-line tasks are made only for
 * ID_BACKUP and ID_RESTORE lines. Both kinds share the Programmer given at construction and the
 * inherited mTopology field.
 */
package com.torvatec.psdz.talexecutor.factory.facade;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.talexecutor.tasks.FinalizeVehicleBackupTask;
import com.torvatec.psdz.talexecutor.tasks.FinalizeVehicleIDRestoreTask;
import com.torvatec.psdz.talexecutor.tasks.IDBackupTask;
import com.torvatec.psdz.talexecutor.tasks.IDRestoreTask;
import com.torvatec.psdz.talexecutor.tasks.PrepareVehicleBackupTask;
import com.torvatec.psdz.talexecutor.tasks.PrepareVehicleIDRestoreTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;

import java.util.ArrayList;
import java.util.List;

public class IndividualDataTaskFactory extends TaskFactory {

	/**
	 * Passed unchanged to every IDBackupTask and IDRestoreTask this factory creates.
	 */
	private final Programmer mProgrammer;

    /**
     * Package-private, so only code in this package can construct the factory.
     */
    IndividualDataTaskFactory(Programmer pProgrammer) {
		super();
		mProgrammer = pProgrammer;
	}

    @Override
	protected List<Task> createPrepareAndFinalizeTasks(TAL pTal, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams) {
        List<Task> tasks = new ArrayList<>();
		// The backup pair is made once no matter how many lines match; e.g. a TAL with one
		// ID_BACKUP line and one FSC_BACKUP line still gets one prepare and one finalize task.
		if (containsTACategory(TACategories.ID_BACKUP, pTal)
            || containsTACategory(TACategories.FSC_BACKUP, pTal)
            || containsTACategory(TACategories.FSC_DEPLOY_PREHWD, pTal)
            || containsTACategory(TACategories.HW_DEINSTALL, pTal)
            || containsTACategory(TACategories.HW_DEINSTALL, pTal)) {
			// Each task is built on its own action, obtained from TALs under the task class's
			// unique name.
			TechnicalTALExecutionAction prepareVehicleBackupTaskElement =
					TALs.createSystemFunctionAndAddToTAL(pTal, PrepareVehicleBackupTask.getUniqueTaskName(), true);
			Task prepareVehicleBackupTask =
					new PrepareVehicleBackupTask(prepareVehicleBackupTaskElement, pTaskApi, pParams);

			TechnicalTALExecutionAction finalizeVehicleBackupTaskElement =
					TALs.createSystemFunctionAndAddToTAL(pTal, FinalizeVehicleBackupTask.getUniqueTaskName(), true);
			Task finalizeVehicleBackupTask =
					new FinalizeVehicleBackupTask(finalizeVehicleBackupTaskElement, pTaskApi, pParams);

			// Prepare is added before finalize, and the returned list keeps that order.
			tasks.add(prepareVehicleBackupTask);
			tasks.add(finalizeVehicleBackupTask);
		}
		// This check is independent of the backup check, so a TAL with both ID_BACKUP and
		// ID_RESTORE lines gets four tasks: backup prepare, backup finalize, restore prepare,
		// restore finalize.
		if (containsTACategory(TACategories.ID_RESTORE, pTal)) {
			TechnicalTALExecutionAction prepareVehicleIDRestoreTaskElement =
					TALs.createSystemFunctionAndAddToTAL(pTal, PrepareVehicleIDRestoreTask.getUniqueTaskName(), true);
			Task prepareVehicleIDRestoreTask =
					new PrepareVehicleIDRestoreTask(prepareVehicleIDRestoreTaskElement, pTaskApi, pParams);

			TechnicalTALExecutionAction finalizeVehicleIDRestoreTaskElement =
					TALs.createSystemFunctionAndAddToTAL(pTal, FinalizeVehicleIDRestoreTask.getUniqueTaskName(), true);
			Task finalizeVehicleIDRestoreTask =
					new FinalizeVehicleIDRestoreTask(finalizeVehicleIDRestoreTaskElement, pTaskApi, pParams);

			tasks.add(prepareVehicleIDRestoreTask);
			tasks.add(finalizeVehicleIDRestoreTask);
		}
		// The list is empty when no line matches either check.
		return tasks;
	}

	@Override
	protected Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams, TAL pTal) {
        Task result = null;
        // Read before the switch, so getECUIdentifier() is called for every line, even one that
        // ends up with no task.
        DiagAddress ecuAddress = pTalLine.getECUIdentifier().getDiagAddress();
        switch (pTalLine.getTACategories()) {
            case ID_BACKUP:
                result = new IDBackupTask(ecuAddress, pTalLine, pTaskApi, pParams, mProgrammer, mTopology);
                break;
            case ID_RESTORE:
                result = new IDRestoreTask(ecuAddress, pTalLine, pTaskApi, pParams, mProgrammer, mTopology);
                break;
            // Any other category leaves result null, so this factory supplies no task for that
            // line.
            default:
                break;
        }
		return result;
	}

	/**
	 * A linear scan that returns on the first matching line, and false for a TAL with no lines.
	 * Because it calls equals on each line's category, no line's category may be null.
	 */
	private static boolean containsTACategory(TACategories pTACategory, TAL pTal) {
		for (TALLine talLine : pTal.getTALLines()) {
			if (talLine.getTACategories().equals(pTACategory)) {
				return true;
			}
		}
		return false;
	}
}
