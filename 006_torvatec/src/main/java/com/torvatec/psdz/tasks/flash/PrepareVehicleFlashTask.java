/*
 * Prepares the vehicle once for flashing, but only when the task list will flash something.
 * extractAndRegisterTasksIDependOn must run first: it sets mBackupNeeded and mFlashNeeded from the
 * task list and picks the prerequisites. Those are the backup finalization tasks when a backup
 * will happen, and otherwise the vehicle preparation, hardware install/deinstall and ID backup
 * tasks. The step passes the installed ECU list, FLA mode and remaining minutes to the vehicle
 * flash jobs, then blacklists each ECU whose programming precondition failed and that has flash or
 * HDD update work. Pre-processing, post-processing and progress events are all gated on
 * mFlashNeeded.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCommonCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleBackup;
import com.torvatec.psdz.tasks.base.annotations.HardwareInstallDeinstall;
import com.torvatec.psdz.tasks.base.annotations.IdBackup;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicle;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.tasks.flash.jobs.VehicleFlashJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.systemfunction.PreConditionError;
import com.torvatec.psdz.vehicle.connection.data.systemfunction.PrepareVehicleResult;

import org.apache.log4j.Logger;

@PrepareVehicleFlash
public class PrepareVehicleFlashTask extends PrepareTask {
    private class PrepareVehicleFlashTaskStep extends PrepareTask.PrepareTaskStep {
        private PrepareVehicleFlashTaskStep() {
            super();
        }

        @Override
        public TaskResult doExecute() {
            // Without flashing, the step finishes without any vehicle call.
            if (!PrepareVehicleFlashTask.this.mFlashNeeded) {
                return new TaskResult(TaskReturnCode.FINISHED);
            }
            PrepareVehicleResult prepareVehicleResult = PrepareVehicleFlashTask.this.mVehicleFlashJobs.prepareVehicleForFlash(PrepareVehicleFlashTask.this.mParams.getTAL().getInstalledECUList_ist(), PrepareVehicleFlashTask.this.mParams.isFlaMode(), PrepareVehicleFlashTask.this.getEstimatedTotalDurationAfTalExecution());
            TaskResult taskResult = new TaskResult(TaskReturnCode.FINISHED);
            // A failed precondition for an ECU with no flash or HDD update work is ignored and
            // leaves the result at FINISHED.
            for (PreConditionError failedPreCondition : prepareVehicleResult.getFailedPreConditions()) {
                ECUIdentifier ecu = failedPreCondition.getEcuIdentifier();
                if (PrepareVehicleFlashTask.this.mTaskList.hasFlashOrHDDUpdate(ecu)) {
                    // Fires a warning with the ECU id and error message, then blacklists the ECU
                    // and marks it not executable; one such ECU is enough to make the result
                    // FINISHED_WITH_WARNINGS.
                    PrepareVehicleFlashTask.this.getTaskApi().firePSdZEvent(new PSdZWarnEvent(this, null, PSdZCommonCodes.FAILED_PROGRAMMING_PRECONDITION_FOR_ECU__ERROR__, PrepareVehicleFlashTask.this.getTaskApi().getEventManagerInternal().getCurrentEventID(), new Object[]{failedPreCondition.getEcuIdentifier(), failedPreCondition.getErrorMessage()}));
                    PrepareVehicleFlashTask.this.getTaskApi().addToBlackListAndSetNotExecutable(ecu, getTALElement(), null);
                    taskResult = new TaskResult(TaskReturnCode.FINISHED_WITH_WARNINGS);
                }
            }
            return taskResult;
        }
    }

    /**
     * Fixed estimate, independent of the number of ECUs.
     */
    private static final int PREPARE_VEHICLE_FLASH_DURATION_MS = 22000;
    private static final Logger sLogger = LoggerFactory.create();
    private boolean mBackupNeeded = false;
    /**
     * Stays false until extractAndRegisterTasksIDependOn runs, and until then the step and its
     * events do nothing.
     */
    private boolean mFlashNeeded = false;
    private final TaskList mTaskList;
    private final VehicleFlashJobsBCI mVehicleFlashJobs;

    public PrepareVehicleFlashTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi, VehicleFlashJobsBCI pVehicleFlashJobs,
            TALExecutionParams pParams, TaskList pTaskList) {
        super(pTechnicalTALExecutionAction, pTaskApi, pParams);
        this.mVehicleFlashJobs = pVehicleFlashJobs;
        this.mTaskList = pTaskList;
        this.mTaskStep = new PrepareVehicleFlashTaskStep();
    }

    /**
     * The TAL is the one of pParams; the parameter is kept for the factory's call.
     */
    public PrepareVehicleFlashTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi, VehicleFlashJobsBCI pVehicleFlashJobs,
            TALExecutionParams pParams, TaskList pTaskList, com.torvatec.psdz.api.data.tal.TAL pTal) {
        this(pTechnicalTALExecutionAction, pTaskApi, pVehicleFlashJobs, pParams, pTaskList);
    }

    public static String getUniqueTaskName() {
        return "PrepareVehicleFlash";
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        this.mBackupNeeded = pOn.thereWillBeBackup();
        this.mFlashNeeded = pOn.thereWillBeFlashing();
        // When a backup is planned, this task waits only for the backup finalization; otherwise it
        // waits for the three other annotation groups.
        if (this.mBackupNeeded) {
            addDependencies(pOn.getTasksByAnnotation(FinalizeVehicleBackup.class));
        } else {
            addDependencies(pOn.getTasksByAnnotation(PrepareVehicle.class));
            addDependencies(pOn.getTasksByAnnotation(HardwareInstallDeinstall.class));
            addDependencies(pOn.getTasksByAnnotation(IdBackup.class));
        }
    }

    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        if (this.mFlashNeeded) {
            // Any state other than started, such as finished with error, is sent with the FINISHED
            // event code but carries the given ProgressInfo.
            if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
                getTaskApi().firePSdZEvent(
                        new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_VEHICLE_FOR_FLASH_STARTED, ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.prepareVehicalforFlash, getTaskApi().getEventManagerInternal().getCurrentEventID()));
            } else {
                getTaskApi().firePSdZEvent(
                        new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_VEHICLE_FOR_FLASH_FINISHED, pProgressInfo, PSdZProgrammingStatus.prepareVehicalforFlash, getTaskApi().getEventManagerInternal().getCurrentEventID()));
            }
        }
    }

    @Override
    public long getEstimatedDuration() {
        return PREPARE_VEHICLE_FLASH_DURATION_MS;
    }

    /**
     * Converts the time left until the TAL's planned end into whole minutes, clamped to 1..255.
     * For example, 30 s left truncates to 0 and becomes 1, 150 s gives 2, a planned end already
     * past gives a negative value that becomes 1, and 5 hours (300) becomes 255.
     */
    private int getEstimatedTotalDurationAfTalExecution() {
        long estimatedRemainingDuration = this.mParams.getTAL().getExecutionTime().getPlannedEndTime() - System.currentTimeMillis();
        int estimatedRemainingDurationMinutes = (int) (estimatedRemainingDuration / 60000);
        if (estimatedRemainingDurationMinutes < 1) {
            estimatedRemainingDurationMinutes = 1;
        } else if (estimatedRemainingDurationMinutes > 255) {
            estimatedRemainingDurationMinutes = 255;
        }
        sLogger.trace("estimated remaining duration: " + estimatedRemainingDurationMinutes + "min");
        return estimatedRemainingDurationMinutes;
    }

    @Override
    protected boolean isPostProcessingExecutable() {
        return this.mFlashNeeded;
    }

    @Override
    protected boolean isPreProcessingExecutable() {
        return this.mFlashNeeded;
    }

    public String toString() {
        return getUniqueTaskName();
    }
}
