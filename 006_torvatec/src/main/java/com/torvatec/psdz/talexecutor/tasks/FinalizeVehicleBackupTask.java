/*
 * Ends the vehicle backup phase by running the multi-job backup finalization through the
 * BackupAndIDRestoreJobsBCI registered for the current connection session. It sends no progress
 * events of its own. It waits for every task carrying one of six annotations: vehicle backup
 * preparation, ID backup, hardware install/deinstall, pre-hardware FSC deploy, FSC backup and ID
 * delete. So it runs only after all of the backup-phase work.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleBackup;
import com.torvatec.psdz.tasks.base.annotations.FscBackup;
import com.torvatec.psdz.tasks.base.annotations.FscDeployPreHw;
import com.torvatec.psdz.tasks.base.annotations.HardwareInstallDeinstall;
import com.torvatec.psdz.tasks.base.annotations.IdBackup;
import com.torvatec.psdz.tasks.base.annotations.IdDelete;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleBackup;
import com.torvatec.psdz.vehicle.connection.bci.BackupAndIDRestoreJobsBCI;

@FinalizeVehicleBackup
public class FinalizeVehicleBackupTask extends FinalizeTask {

	/**
	 * Returned as the task's duration estimate regardless of how many tasks it waits for.
	 */
	private static final int ESTIMATED_DURATION_MS = 10;

	private static final String TASK_NAME = "FinalizeVehicleBackup";

	public FinalizeVehicleBackupTask(// @formatter:off
			TechnicalTALExecutionAction pTechnicalTALExecutionAction, 
			TaskApi pTaskApi, 
			TALExecutionParams pParams //
	) { // @formatter:on

		super(pTechnicalTALExecutionAction, pTaskApi, pParams);
		mTaskStep = new FinalizeVehicleBackupTaskStep();
	}

	@Override
	protected void fireProgressEvent(ProgressInfo pProgressInfo) {
	}

	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
		// The six groups are looked up by annotation, so any task class carrying one of these
		// annotations becomes a dependency.
		addDependencies(pTaskList.getTasksByAnnotation(PrepareVehicleBackup.class));
		addDependencies(pTaskList.getTasksByAnnotation(IdBackup.class));
		addDependencies(pTaskList.getTasksByAnnotation(HardwareInstallDeinstall.class));
		addDependencies(pTaskList.getTasksByAnnotation(FscDeployPreHw.class));
		addDependencies(pTaskList.getTasksByAnnotation(FscBackup.class));
		addDependencies(pTaskList.getTasksByAnnotation(IdDelete.class));
	}

	public static String getUniqueTaskName() {
		return TASK_NAME;
	}

	@Override
	public long getEstimatedDuration() {
		return ESTIMATED_DURATION_MS;
	}

	@Override
	public String toString() {
		return getUniqueTaskName();
	}

	private class FinalizeVehicleBackupTaskStep extends FinalizeTask.FinalizeTaskStep {
		private FinalizeVehicleBackupTaskStep() {
		}

		@Override
		protected TaskResult doExecute() {
			// The interface is looked up in the registry by its class and the session's connection
			// data, so each call uses the connection of the running TAL execution.
			BackupAndIDRestoreJobsBCI backupAndIDRestoreJobsBCI = Registry.getInstance()//
					.get( // @formatter:off
							BackupAndIDRestoreJobsBCI.class, 
							FinalizeVehicleBackupTask.this.mParams.getConnectionSessionData() //
					); // @formatter:on

			// No exception is caught here, so a failure in the finalize job leaves doExecute as an
			// exception rather than as an error result.
			backupAndIDRestoreJobsBCI.executeMultiJobFinalizeBackup();

			return new TaskResult(TaskReturnCode.FINISHED);
		}
	}
}
