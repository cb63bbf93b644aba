/*
 * Finalizes FSC deployment as a FinalizeTask that sets no step of its own and fires no progress
 * events. What it adds is ordering after every FSCDeployTask and PrepareVehicleFSCDeployTask in
 * the task list, plus a fixed 100 ms duration estimate.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleFscDeploy;

@FinalizeVehicleFscDeploy
public class FinalizeVehicleFSCDeployTask extends FinalizeTask {
    private static final int FINALIZE_VEHICLE_FSCDEPLOY_DURATION_MS = 100; // 0.1 seconds
    private static final String FINALIZE_VEHICLE_FSC_DEPLOY_TASK_NAME = "FinalizeVehicleFscDeploy";

    public FinalizeVehicleFSCDeployTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
            TALExecutionParams pParams) {
        super(pTechnicalTALExecutionAction, pTaskApi, pParams);
    }

    /**
     * The prepare task is the one this finalization belongs to; it needs nothing from it.
     */
    public FinalizeVehicleFSCDeployTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
            TALExecutionParams pParams, PrepareVehicleFSCDeployTask pPrepareTask) {
        // Delegates to the three-argument constructor, so both constructors build the same task.
        this(pTechnicalTALExecutionAction, pTaskApi, pParams);
    }

    /**
     * The same string is returned by toString.
     */
    public static String getUniqueTaskName() {
        return FINALIZE_VEHICLE_FSC_DEPLOY_TASK_NAME;
    }

    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        // no progress events are fired for this task
    }

    @Override
    public long getEstimatedDuration() {
        return FINALIZE_VEHICLE_FSCDEPLOY_DURATION_MS;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        // Tasks of both types found in the list become dependencies; an empty list for either type
        // adds nothing.
        addDependencies(pOn.getTasks(FSCDeployTask.class));
        addDependencies(pOn.getTasks(PrepareVehicleFSCDeployTask.class));
    }

    @Override
    public String toString() {
        return FINALIZE_VEHICLE_FSC_DEPLOY_TASK_NAME;
    }
}
