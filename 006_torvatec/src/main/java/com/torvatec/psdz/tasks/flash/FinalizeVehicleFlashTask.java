/*
 * Finalizes a vehicle flash run after the flashing tasks, but does real work only when the task
 * list says flashing will happen. extractAndRegisterTasksIDependOn records that in mNeeded. If it
 * has not run, mNeeded stays false, so the step, the progress events and the pre/post-processing
 * checks all do nothing. When needed, the step calls finalizeVehicleFlash with the installed ECUs
 * from the TAL, the flashed and FeTraFla ECUs from the task API, and the FLA mode flag. It then
 * marks the TAL lines of ECUs reported in bn2000Errors and aborts when the result says programming
 * cannot continue.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleFlash;
import com.torvatec.psdz.tasks.flash.jobs.VehicleFlashJobs;
import com.torvatec.psdz.tasks.flash.jobs.VehicleFlashJobsBCI;

import java.util.List;

/**
 * Finalize Vehicle Flash activities
 *
 */
@FinalizeVehicleFlash
public class FinalizeVehicleFlashTask extends FinalizeTask {
    private static final String FINALIZE_VEHICLE_FLASH_TASK_NAME = "FinalizeVehicleFlash";
    private final VehicleFlashJobsBCI mVehicleFlashJobs;
    /**
     * Fixed 9000 ms estimate, returned whether or not the task is needed.
     */
    private static final int FINALIZE_VEHICLE_FLASH_DURATION_MS = 9000;
    /**
     * Stays false until dependency extraction has looked at the task list.
     */
    private boolean mNeeded = false;

    public FinalizeVehicleFlashTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
            TALExecutionParams pParams, final VehicleFlashJobsBCI pVehicleFlashJobs) {
        super(pTechnicalTALExecutionAction, pTaskApi, pParams);
        mVehicleFlashJobs = pVehicleFlashJobs;
        // The inner step reads mNeeded, mParams and the outer task's API, so it must belong to
        // this instance.
        mTaskStep = new FinalizeVehicleFlashTaskStep();
    }

    private class FinalizeVehicleFlashTaskStep extends FinalizeTaskStep {
        @Override
        public TaskResult doExecute() {
            if (mNeeded) {
                VehicleFlashJobs.FinalizeVehicleFlashResult result = mVehicleFlashJobs.finalizeVehicleFlash(
                        mParams.getTAL().getInstalledECUList_ist(), getTaskApi().getFlashedECUList(),
                        getTaskApi().getFeTraFlaECUs(), mParams.isFlaMode());
                List<TALLine> tallines = mParams.getTAL().getTALLines();
                // For each ECU with an error, only the first TAL line carrying its identifier is
                // marked; an ECU with two lines gets only the earlier one set to
                // FINISHED_WITH_ERROR, and an ECU with no line is skipped.
                for (final ECUIdentifier ecuIdentifier : result.bn2000Errors) {
                    for (int j = 0, m = tallines.size(); j < m; j++) {
                        TALLine talline = tallines.get(j);
                        if (ecuIdentifier.equals(talline.getECUIdentifier())) {
                            talline.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                            break;
                        }
                    }
                }
                // Error statuses are written before this check, so they remain on the TAL lines
                // even when the task then aborts with a vehicle-error communication exception.
                if (!result.continueProgramming) {
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
                            PSdZErrorCodes.FINALIZE_VEHICLE_FLASH_FAILED, new ExecutionContext());
                }
            }
            // FINISHED is also returned when the task was not needed and did nothing.
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        // Dependencies on FlashTask, BLFlashTask and IBAFlashTask are added only when flashing is
        // expected; PrepareVehicleFlashTask is a dependency in every case.
        mNeeded = pOn.thereWillBeFlashing();
        if (mNeeded) {
            addDependencies(pOn.getTasks(FlashTask.class));
            addDependencies(pOn.getTasks(BLFlashTask.class));
            addDependencies(pOn.getTasks(IBAFlashTask.class));
        }
        addDependencies(pOn.getTasks(PrepareVehicleFlashTask.class));
    }

    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        // No events are fired when the task is not needed; any info other than ACTION_STARTED is
        // sent as the finished event carrying that info.
        if (mNeeded) {
            if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
                getTaskApi()
                        .firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_VEHICLE_FLASH_STARTED,
                                ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.finalizeVehicalFlash));
            } else {
                getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_VEHICLE_FLASH_FINISHED,
                        pProgressInfo, PSdZProgrammingStatus.finalizeVehicalFlash));
            }
        }
    }

    @Override
    public long getEstimatedDuration() {
        return FINALIZE_VEHICLE_FLASH_DURATION_MS;
    }

    /**
     * Pre- and post-processing are both skipped exactly when the step would do nothing.
     */
    @Override
    protected boolean isPreProcessingExecutable() {
        return mNeeded;
    }

    @Override
    protected boolean isPostProcessingExecutable() {
        return mNeeded;
    }

    public static String getUniqueTaskName() {
        return FINALIZE_VEHICLE_FLASH_TASK_NAME;
    }

    @Override
    public String toString() {
        return FINALIZE_VEHICLE_FLASH_TASK_NAME;
    }

}
