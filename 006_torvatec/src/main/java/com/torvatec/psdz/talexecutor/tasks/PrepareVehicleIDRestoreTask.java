/*
 * Prepares ID restore. Its step resolves the backup and ID-restore jobs interface for the session,
 * runs the multi-job ID-restore preparation, and returns FINISHED when that call returns. The task
 * is ordered after every task annotated as a vehicle backup finalizer or an FSC deploy finalizer,
 * so restore preparation follows both. It reports a fixed 10 ms estimate and fires no progress
 * events.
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
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleBackup;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleFscDeploy;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleIDRestore;
import com.torvatec.psdz.vehicle.connection.bci.BackupAndIDRestoreJobsBCI;

@PrepareVehicleIDRestore
public class PrepareVehicleIDRestoreTask extends PrepareTask {

   private static final int ESTIMATED_DURATION_MS = 10;
   private static final String TASK_NAME = "PrepareVehicleIDRestore";

   /**
    * Reads the connection session data from the outer task's params; the constructor below binds
    * it to the task as mTaskStep.
    */
   private class PrepareVehicleIDRestoreTaskStep extends PrepareTask.PrepareTaskStep {

      private PrepareVehicleIDRestoreTaskStep(){
         super();
      }
      
      @Override
      protected TaskResult doExecute() {
         BackupAndIDRestoreJobsBCI backupAndIDRestoreJobsBCI =
               Registry.getInstance().<BackupAndIDRestoreJobsBCI>get(BackupAndIDRestoreJobsBCI.class, PrepareVehicleIDRestoreTask.this.mParams.getConnectionSessionData());
         // Exceptions from the job are not caught here and leave doExecute as they are; FINISHED
         // is returned only after a normal return.
         backupAndIDRestoreJobsBCI.executeMultiJobPrepareIDRestore();
         return new TaskResult(TaskReturnCode.FINISHED);
      }

   }

   public PrepareVehicleIDRestoreTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
         TALExecutionParams pParams) {
      super(pTechnicalTALExecutionAction, pTaskApi, pParams);
      // Without this assignment the ID-restore preparation above would not be the step this task
      // runs.
      this.mTaskStep = new PrepareVehicleIDRestoreTaskStep();
   }


   @Override
   protected void fireProgressEvent(ProgressInfo pProgressInfo) {
      // so far no progress events
   }

   @Override
   public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
      // Predecessors are chosen by annotation rather than by class, so any task carrying
      // FinalizeVehicleBackup or FinalizeVehicleFscDeploy counts, whatever its type; the two calls
      // add both groups.
      addDependencies(pTaskList.getTasksByAnnotation(FinalizeVehicleBackup.class));
      addDependencies(pTaskList.getTasksByAnnotation(FinalizeVehicleFscDeploy.class));
   }

   /**
    * This static method returns the unique name associated to this task class.
    * 
    * @return The task name associated with this task class.
    */
   public static String getUniqueTaskName() {
      return TASK_NAME;
   }

   /**
    * @see com.torvatec.psdz.tasks.base.Task#getEstimatedDuration
    */
   @Override
   public long getEstimatedDuration() {
      return ESTIMATED_DURATION_MS;
   }

   /**
    * @see com.torvatec.psdz.tasks.base.Task#toString
    */
   @Override
   public String toString() {
      return getUniqueTaskName();
   }

}
