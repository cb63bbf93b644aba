/*
 * Finalizes the vehicle after gateway table deployment by passing the TAL's installed ECU list to
 * the shared deploy jobs. It registers every gateway-table deploy task and the prepare task as
 * dependencies, so it follows them in the task list. Start and finish are reported through
 * progress events. Its work sits in an inner step that the constructor stores in the inherited
 * step field.
 */
package com.torvatec.psdz.tasks.gatewaytables;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleGatewayTableDeploy;
import com.torvatec.psdz.tasks.base.annotations.GatewayTableDeploy;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleGatewayTableDeploy;
import com.torvatec.psdz.tasks.gatewaytables.jobs.GatewayTableDeployJobs;

@FinalizeVehicleGatewayTableDeploy
public class FinalizeVehicleGatewayTableDeployTask extends FinalizeTask {
    private static final String FINALIZE_VEHICLE_GATEWAY_TABLE_DEPLOY_TASK_NAME = "FinalizeVehicleGatewayTableDeploy";
    private static final int FINALIZE_VEHICLE_GATEWAY_TABLE_DEPLOY_DURATION_MS = 0;
    private final GatewayTableDeployJobs mGatewayTableDeployJobs;

    public FinalizeVehicleGatewayTableDeployTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction,
            TaskApi pTaskApi, GatewayTableDeployJobs pGatewayTableDeployJobs, TALExecutionParams pParams) {
        super(pTechnicalTALExecutionAction, pTaskApi, pParams);
        this.mGatewayTableDeployJobs = pGatewayTableDeployJobs;
        // The inner step reads this task's jobs and params, so it is created only after both are
        // set.
        this.mTaskStep = new FinalizeVehicleGatewayTableDeployTaskStep();
    }

    /**
     * Static, so the factory can name the technical TAL execution action before any instance of
     * this task exists.
     */
    public static String getUniqueTaskName() {
        return FINALIZE_VEHICLE_GATEWAY_TABLE_DEPLOY_TASK_NAME;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        // Both lookups go by annotation, so every task carrying either annotation becomes a
        // dependency, whatever their number.
        addDependencies(pOn.getTasksByAnnotation(GatewayTableDeploy.class));
        addDependencies(pOn.getTasksByAnnotation(PrepareVehicleGatewayTableDeploy.class));
    }

    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        // Only ACTION_STARTED maps to the started code; any other progress value is sent unchanged
        // with the finished code.
        if (ProgressInfo.ACTION_STARTED.equals(pProgressInfo)) {
            getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.FINALIZE_VEHICLE_GATEWAY_TABLE_DEPLOY_STARTED, ProgressInfo.ACTION_STARTED,
                    PSdZProgrammingStatus.finalizeVehicleGatewayTableDeploy, getTaskApi().getEventManagerInternal().getCurrentEventID()));
        } else {
            getTaskApi()
                    .firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_VEHICLE_GATEWAY_TABLE_DEPLOY_FINISHED,
                            pProgressInfo, PSdZProgrammingStatus.finalizeVehicleGatewayTableDeploy, getTaskApi().getEventManagerInternal().getCurrentEventID()));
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

    private class FinalizeVehicleGatewayTableDeployTaskStep extends FinalizeTaskStep {
        private FinalizeVehicleGatewayTableDeployTaskStep() {
            super();
        }

        @Override
        public TaskResult doExecute() {
            // Uses the same installed ECU list from the TAL in the execution params that the
            // prepare task hands to prepareVehicle.
            FinalizeVehicleGatewayTableDeployTask.this.mGatewayTableDeployJobs
                    .finalizeVehicle(FinalizeVehicleGatewayTableDeployTask.this.mParams.getTAL().getInstalledECUList_ist());
            // The result is FINISHED whenever finalizeVehicle returns; its return value is
            // ignored, and anything it throws leaves this method.
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }
}
