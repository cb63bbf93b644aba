package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.PrepareVehicleCodingObserver;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleFlash;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleHDDUpdate;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleCoding;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;

import org.apache.log4j.Logger;

/**
 * Prepares the vehicle for coding (the counterpart of {@link FinalizeVehicleCodingTask}), only when
 * the TAL has executable coding transactions; otherwise it finishes without events or vehicle calls.
 */
@PrepareVehicleCoding
public class PrepareVehicleCodingTask extends PrepareTask {

    private static final int PREPARE_VEHICLE_CODING_DURATION_MS = 100;
    private static final String PREPARE_VEHICLE_CODING_TASK_NAME = "PrepareVehicleCoding";

    private final Coding1JobsBCI mCodingJobs;
    private final TAL mTal;
    private final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    private boolean mNeeded = false;

    public PrepareVehicleCodingTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
            TALExecutionParams pParams, Coding1JobsBCI pCodingJobs, TAL pTal) {
        super(pTechnicalTALExecutionAction, pTaskApi, pParams);
        mCodingJobs = pCodingJobs;
        mTal = pTal;
        mTaskStep = new PrepareVehicleCodingTaskStep();
    }

    public static String getUniqueTaskName() {
        return PREPARE_VEHICLE_CODING_TASK_NAME;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        addDependencies(pOn.getTasksByAnnotation(FinalizeVehicleFlash.class));
        addDependencies(pOn.getTasksByAnnotation(FinalizeVehicleHDDUpdate.class));
        mNeeded = getTaskApi().hasExecutableCodingTransactions();
    }

    @Override
    protected boolean isPreProcessingExecutable() {
        // coding transactions may have changed since the dependencies were registered
        mNeeded = getTaskApi().hasExecutableCodingTransactions();
        return mNeeded;
    }

    @Override
    protected boolean isPostProcessingExecutable() {
        return mNeeded;
    }

    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        if (mNeeded) {
            getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
                    pProgressInfo == ProgressInfo.ACTION_STARTED ? PSdZEventCodes.PREPARE_VEHICLE_FOR_CODING_STARTED
                            : PSdZEventCodes.PREPARE_VEHICLE_FOR_CODING_FINISHED,
                    pProgressInfo, PSdZProgrammingStatus.prepareVehicalforCoding, mEventManager.getCurrentEventID()));
        }
    }

    @Override
    public long getEstimatedDuration() {
        return PREPARE_VEHICLE_CODING_DURATION_MS;
    }

    @Override
    public String toString() {
        return PREPARE_VEHICLE_CODING_TASK_NAME;
    }

    private class PrepareVehicleCodingTaskStep extends PrepareTask.PrepareTaskStep {
        private final Logger sLogger = LoggerFactory.create();

        @Override
        public TaskResult doExecute() {
            if (mNeeded) {
                // marked before the job runs, so the finalization follows even if the preparation fails
                Registry.getInstance().get(PrepareVehicleCodingObserver.class, getTaskApi().getConnectionSessionData())
                        .setPreparationDone();
                mCodingJobs.prepareVehicleForCoding(mTal.getInstalledECUList_ist());
            } else {
                sLogger.info("Will not execute PrepareVehicleCodingTaskStep, because there are no active coding transactions. This is not an error.");
            }
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }
}
