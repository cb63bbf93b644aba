/*
 * Declares the prepare task for FSC deployment. It assigns no task step of its own, so its
 * execution is whatever PrepareTask provides. It is placed after all FinalizeVehicleCodingTask
 * instances, reports a constant 100 ms estimate and fires no progress events. The second
 * constructor accepts a TAL and forwards to the three-argument one.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.tasks.coding.FinalizeVehicleCodingTask;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFscDeploy;

import java.util.Collection;

@PrepareVehicleFscDeploy
public class PrepareVehicleFSCDeployTask extends PrepareTask {

   /**
    * Fixed estimate returned by getEstimatedDuration, independent of what the TAL contains.
    */
   private static final int PREPARE_VEHICLE_FSCDEPLOY_DURATION_MS = 100;

   public PrepareVehicleFSCDeployTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
         TALExecutionParams pParams) {
      super(pTechnicalTALExecutionAction, pTaskApi, pParams);
   }

   /**
    * The TAL is the one of pParams; the parameter is kept for the factory's call.
    */
   public PrepareVehicleFSCDeployTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
         TALExecutionParams pParams, com.torvatec.psdz.api.data.tal.TAL pTal) {
      this(pTechnicalTALExecutionAction, pTaskApi, pParams);
   }

   public static String getUniqueTaskName() {
      // The name is a literal rather than a constant field, and toString returns the same text.
      return "PrepareVehicleFscDeploy";
   }

   @Override
   public void extractAndRegisterTasksIDependOn(TaskList pOn) {
      // Predecessors are selected by class here, whereas PrepareVehicleIDRestoreTask selects its
      // predecessors by annotation.
      Collection<FinalizeVehicleCodingTask> finalizeVehicleCodingTasks = pOn.getTasks(FinalizeVehicleCodingTask.class);
      addDependencies(finalizeVehicleCodingTasks);
   }

   @Override
   public long getEstimatedDuration() {
      return PREPARE_VEHICLE_FSCDEPLOY_DURATION_MS;
   }

   @Override
   public String toString() {
      return getUniqueTaskName();
   }

   @Override
   protected void fireProgressEvent(ProgressInfo pProgressInfo) {
      // no progress events
   }

}
