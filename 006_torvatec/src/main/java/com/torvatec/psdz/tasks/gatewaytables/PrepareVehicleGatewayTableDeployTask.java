/*
 * Prepares the vehicle for gateway table deployment by passing the TAL's installed ECU list to the
 * shared deploy jobs. It registers tasks annotated for vehicle finalization as its dependencies.
 * The gateway-table deploy and finalize tasks in turn list this task as their dependency, which
 * places it between those groups. Start and finish are reported through progress events. The work
 * sits in an inner step stored in the inherited step field.
 */
package com.torvatec.psdz.tasks.gatewaytables;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicle;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleGatewayTableDeploy;
import com.torvatec.psdz.tasks.gatewaytables.jobs.GatewayTableDeployJobs;

@PrepareVehicleGatewayTableDeploy
public class PrepareVehicleGatewayTableDeployTask extends PrepareTask {
    private static final String PREPARE_VEHICLE_GATEWAY_TABLE_DEPLOY_TASK_NAME = "PrepareVehicleGatewayTableDeploy";
    private static final int PREPARE_VEHICLE_GATEWAY_TABLE_DEPLOY_DURATION_MS = 0;
    private final GatewayTableDeployJobs mGatewayTableDeployJobs;

    public PrepareVehicleGatewayTableDeployTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction,
            TaskApi pTaskApi, GatewayTableDeployJobs pGatewayTableDeployJobs, TALExecutionParams pParams) {
        super(pTechnicalTALExecutionAction, pTaskApi, pParams);
        this.mGatewayTableDeployJobs = pGatewayTableDeployJobs;
        // The inner step reads this task's jobs and params, so it is created only after both are
        // set.
        this.mTaskStep = new PrepareVehicleGatewayTableDeployTaskStep();
    }

    /**
     * The factory uses this name for the task's technical TAL execution action, and toString
     * returns it too.
     */
    public static String getUniqueTaskName() {
        return PREPARE_VEHICLE_GATEWAY_TABLE_DEPLOY_TASK_NAME;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        // Every task carrying the FinalizeVehicle annotation becomes a dependency.
        addDependencies(pOn.getTasksByAnnotation(FinalizeVehicle.class));
    }

    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        // ACTION_STARTED maps to the started code; every other progress value is passed through
        // with the finished code.
        if (ProgressInfo.ACTION_STARTED.equals(pProgressInfo)) {
            getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.PREPARE_VEHICLE_FOR_GATEWAY_TABLE_DEPLOY_STARTED, ProgressInfo.ACTION_STARTED,
                    PSdZProgrammingStatus.prepareVehicleForGatewayTableDeploy, getTaskApi().getEventManagerInternal().getCurrentEventID()));
        } else {
            getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.PREPARE_VEHICLE_FOR_GATEWAY_TABLE_DEPLOY_FINISHED, pProgressInfo,
                    PSdZProgrammingStatus.prepareVehicleForGatewayTableDeploy, getTaskApi().getEventManagerInternal().getCurrentEventID()));
        }
    }

    @Override
    public long getEstimatedDuration() {
        // A fixed zero estimate, so this task adds nothing to duration sums.
        return 0L;
    }

    @Override
    public String toString() {
        return getUniqueTaskName();
    }

    private class PrepareVehicleGatewayTableDeployTaskStep extends PrepareTaskStep {
        private PrepareVehicleGatewayTableDeployTaskStep() {
            super();
        }

        @Override
        public TaskResult doExecute() {
            // Sends the TAL's installed ECU list, the same list the finalize task uses; the result
            // is FINISHED whenever prepareVehicle returns.
            PrepareVehicleGatewayTableDeployTask.this.mGatewayTableDeployJobs
                    .prepareVehicle(PrepareVehicleGatewayTableDeployTask.this.mParams.getTAL().getInstalledECUList_ist());
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }
}
