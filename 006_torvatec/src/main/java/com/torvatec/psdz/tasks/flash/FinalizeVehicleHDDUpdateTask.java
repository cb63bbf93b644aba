/*
 * Finalizes a vehicle HDD update and runs after the HDD update and prepare tasks it depends on.
 * Unlike the flash finalizer, it keeps no needed flag. Its step always calls
 * finalizeVehicleHddUpdate with the installed ECUs from the TAL, the flashed and FeTraFla ECUs
 * from the task API, and the FLA mode flag. Progress events are fired for every progress info it
 * receives.
 */
package com.torvatec.psdz.tasks.flash;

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
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleHddUpdate;
import com.torvatec.psdz.tasks.flash.jobs.VehicleFlashJobsBCI;

/**
 * Finalize Vehicle HDD Update activities
 *
 */
@FinalizeVehicleHddUpdate
public class FinalizeVehicleHDDUpdateTask extends FinalizeTask {
    private static final String FINALIZE_VEHICLE_HDD_UPDATE_TASK_NAME = "FinalizeVehicleHddUpdate";
    private final VehicleFlashJobsBCI mVehicleFlashJobs;
    /**
     * Fixed 9000 ms estimate reported by getEstimatedDuration for this task.
     */
    private static final int FINALIZE_VEHICLE_FLASH_DURATION_MS = 9000;

    public FinalizeVehicleHDDUpdateTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction,
            TaskApi pExecCompanion, TALExecutionParams pParams, VehicleFlashJobsBCI pVehicleFlashJobs) {
        super(pTechnicalTALExecutionAction, pExecCompanion, pParams);
        mVehicleFlashJobs = pVehicleFlashJobs;
        // Installs the step that the base FinalizeTask runs; it reads the outer task's parameters
        // and API.
        mTaskStep = new FinalizeVehicleHDDUpdateTaskStep();
    }

    private class FinalizeVehicleHDDUpdateTaskStep extends FinalizeTaskStep {
        @Override
        public TaskResult doExecute() {
            // The outcome of the call is not inspected, so the step reports FINISHED unless the
            // call throws.
            mVehicleFlashJobs.finalizeVehicleHddUpdate(mParams.getTAL().getInstalledECUList_ist(),
                    getTaskApi().getFlashedECUList(), getTaskApi().getFeTraFlaECUs(), mParams.isFlaMode());
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        // Both dependencies are registered unconditionally, on every HDDUpdateTask and
        // PrepareVehicleHDDUpdateTask in the list.
        addDependencies(pOn.getTasks(HDDUpdateTask.class));
        addDependencies(pOn.getTasks(PrepareVehicleHDDUpdateTask.class));
    }

    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        // ACTION_STARTED gets the started event code; every other info is passed through with the
        // finished event code.
        if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
            getTaskApi()
                    .firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_VEHICLE_HDDUPDATE_STARTED,
                            ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.finalizeVehicalHDDUpdate));
        } else {
            getTaskApi()
                    .firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_VEHICLE_HDDUPDATE_FINISHED,
                            pProgressInfo, PSdZProgrammingStatus.finalizeVehicalHDDUpdate));
        }
    }

    @Override
    public long getEstimatedDuration() {
        return FINALIZE_VEHICLE_FLASH_DURATION_MS;
    }

    /**
     * Same name as toString returns, so the static and instance views of the task agree.
     */
    public static String getUniqueTaskName() {
        return FINALIZE_VEHICLE_HDD_UPDATE_TASK_NAME;
    }

    @Override
    public String toString() {
        return FINALIZE_VEHICLE_HDD_UPDATE_TASK_NAME;
    }
}
