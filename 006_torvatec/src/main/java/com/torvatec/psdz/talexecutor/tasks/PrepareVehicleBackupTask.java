/*
 * Prepares the vehicle backup. Its step resolves the backup and ID-restore jobs interface for the
 * current connection session, runs the multi-job backup preparation, and returns FINISHED when
 * that call returns. The task is ordered after every PrepareTALExecutionTask in the task list,
 * reports a fixed 10 ms estimate and fires no progress events.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleBackup;
import com.torvatec.psdz.vehicle.connection.bci.BackupAndIDRestoreJobsBCI;

import java.util.Collection;

@PrepareVehicleBackup
public class PrepareVehicleBackupTask extends PrepareTask {

   private static final String TASK_NAME = "PrepareVehicleBackup";
   private static final int ESTIMATED_DURATION_MS = 10;
   
   public PrepareVehicleBackupTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
         TALExecutionParams pParams) {
      super(pTechnicalTALExecutionAction, pTaskApi, pParams);
      // Binding the step here makes the backup preparation below the work this task performs.
      this.mTaskStep = new PrepareVehicleBackupTaskStep();

   }


   @Override
   public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
      // Every PrepareTALExecutionTask instance in the list becomes a predecessor, so backup
      // preparation follows the general TAL preparation.
      Collection<PrepareTALExecutionTask> prepareTaskList = pTaskList.getTasks(PrepareTALExecutionTask.class);
      addDependencies(prepareTaskList);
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

   @Override
   protected void fireProgressEvent(ProgressInfo pProgressInfo) {
      // so far no progress events
   }
   
   private class PrepareVehicleBackupTaskStep extends PrepareTaskStep {

      @Override
      protected TaskResult doExecute() {
          BackupAndIDRestoreJobsBCI backupAndIDRestoreJobsBCI =
                  Registry.getInstance().<BackupAndIDRestoreJobsBCI>get(BackupAndIDRestoreJobsBCI.class, PrepareVehicleBackupTask.this.mParams.getConnectionSessionData());
          // Any exception from the job propagates out of doExecute; FINISHED is returned only
          // after a normal return.
          backupAndIDRestoreJobsBCI.executeMultiJobPrepareBackup();
          return new TaskResult(TaskReturnCode.FINISHED);
      }

   }

}
