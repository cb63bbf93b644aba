/*
 * Prepares the vehicle for an HDD update with one call to the vehicle flash jobs, passing the
 * installed ECU list and FLA mode, and runs only after every task annotated PrepareVehicle. Unlike
 * the flash preparation, it has no flash-needed gate: the step always makes the call, and progress
 * events are fired in every state.
 */
package com.torvatec.psdz.tasks.flash;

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
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicle;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleHddUpdate;
import com.torvatec.psdz.tasks.flash.jobs.VehicleFlashJobsBCI;

@PrepareVehicleHddUpdate
public class PrepareVehicleHDDUpdateTask extends PrepareTask {
    private class PrepareVehicleHDDUpdateTaskStep extends PrepareTask.PrepareTaskStep {
        private PrepareVehicleHDDUpdateTaskStep() {
            super();
        }

        @Override
        public TaskResult doExecute() {
            // The step returns FINISHED whenever this call returns normally; no precondition
            // results are inspected and no ECU is blacklisted here.
            PrepareVehicleHDDUpdateTask.this.mVehicleFlashJobs.prepareVehicleForHddUpdate(PrepareVehicleHDDUpdateTask.this.mParams.getTAL().getInstalledECUList_ist(), PrepareVehicleHDDUpdateTask.this.mParams.isFlaMode());
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    /**
     * Fixed estimate, independent of the number of installed ECUs.
     */
    private static final int PREPARE_VEHICLE_HDD_UPDATE_DURATION_MS = 22000;
    private final VehicleFlashJobsBCI mVehicleFlashJobs;

    public PrepareVehicleHDDUpdateTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi, TALExecutionParams pParams, VehicleFlashJobsBCI pVehicleFlashJobs) {
        super(pTechnicalTALExecutionAction, pTaskApi, pParams);
        this.mVehicleFlashJobs = pVehicleFlashJobs;
        this.mTaskStep = new PrepareVehicleHDDUpdateTaskStep();
    }

    public static String getUniqueTaskName() {
        return "PrepareVehicleHddUpdate";
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        addDependencies(pOn.getTasksByAnnotation(PrepareVehicle.class));
    }

    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        // Every state other than started, including finished with error, is sent with the FINISHED
        // event code and the given ProgressInfo.
        if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
            getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_VEHICLE_FOR_HDDUPDATE_STARTED, ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.prepareVehicalforHDDUpdate, getTaskApi().getEventManagerInternal().getCurrentEventID()));
        } else {
            getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_VEHICLE_FOR_HDDUPDATE_FINISHED, pProgressInfo, PSdZProgrammingStatus.prepareVehicalforHDDUpdate, getTaskApi().getEventManagerInternal().getCurrentEventID()));
        }
    }

    @Override
    public long getEstimatedDuration() {
        return PREPARE_VEHICLE_HDD_UPDATE_DURATION_MS;
    }

    public String toString() {
        return getUniqueTaskName();
    }
}
