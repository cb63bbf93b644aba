/*
 * Finalizes vehicle coding at the end of a TAL execution, using a FinalizeTask whose single step
 * passes the TAL's installed ECU list to the coding jobs interface. Whether there is any work is
 * decided while dependencies are registered. extractAndRegisterTasksIDependOn stores
 * hasExecutableCodingTransactions in mNeeded, and the step, the progress events and
 * post-processing all read that flag, so that call must come before execution. Pre-processing
 * instead depends on whether the session's PrepareVehicleCodingObserver recorded a prepare-vehicle
 * run. Runtime failures are rewrapped as vehicle errors carrying a task-specific error code.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.PrepareVehicleCodingObserver;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleCoding;
import com.torvatec.psdz.tasks.coding.systemfunction.PrepareVehicleCodingTask;
import com.torvatec.psdz.vehicle.connection.bci.CodingJobsBCI;

import org.apache.log4j.Logger;

@FinalizeVehicleCoding
public class FinalizeVehicleCodingTask extends FinalizeTask {
    /**
     * Step installed as mTaskStep by the constructor; as an inner class it reads the enclosing
     * task's params, coding jobs and mNeeded flag.
     */
    private class FinalizeVehicleCodingTaskStep extends FinalizeTaskStep {
        Logger sLogger = LoggerFactory.create();

        @Override
        public TaskResult doExecute() {
            // mNeeded stays false until extractAndRegisterTasksIDependOn has run, so before that
            // call the step only logs.
            if (mNeeded) {
                mCodingJobs.finalizeVehicleCoding(
                        FinalizeVehicleCodingTask.this.mParams.getTAL().getInstalledECUList_ist());
            } else {
                sLogger.info(
                        "Will not execute FinalizeVehicleCodingTaskStep, because there are no active coding transactions. This is not an error.");
            }
            // FINISHED is returned in both branches, so a skipped finalization counts as success.
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    /**
     * Milliseconds, returned by getEstimatedDuration (0.1 s).
     */
    private static final int FINALIZE_VEHICLE_CODING_DURATION_MS = 100;
    private static final String FINALIZE_VEHICLE_CODING_TASK_NAME = "FinalizeVehicleCoding";

    private final CodingJobsBCI mCodingJobs;
    /**
     * Written only in extractAndRegisterTasksIDependOn; read by the step, fireProgressEvent and
     * isPostProcessingExecutable.
     */
    private boolean mNeeded = false;

    public FinalizeVehicleCodingTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
            TALExecutionParams pParams, CodingJobsBCI pCodingJobs) {
        super(pTechnicalTALExecutionAction, pTaskApi, pParams);
        mCodingJobs = pCodingJobs;
        // mTaskStep is an inherited field; assigning it installs the coding-finalize step for this
        // task.
        mTaskStep = new FinalizeVehicleCodingTaskStep();
    }

    public static String getUniqueTaskName() {
        return FINALIZE_VEHICLE_CODING_TASK_NAME;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        // The flag is captured at registration time, so it reflects the coding transactions known
        // then; the task is then made to depend on every CodingTask and PrepareVehicleCodingTask
        // in the list.
        mNeeded = mTaskApi.hasExecutableCodingTransactions();
        addDependencies(pOn.getTasks(CodingTask.class));
        addDependencies(pOn.getTasks(PrepareVehicleCodingTask.class));
    }

    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        // Without coding transactions no event is fired at all. ACTION_STARTED maps to the STARTED
        // code; any other value maps to the FINISHED code but keeps its own ProgressInfo, e.g.
        // ACTION_FINISHED_WITH_ERROR is sent with FINALIZE_VEHICLE_CODING_FINISHED.
        if (mNeeded) {
            if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
                getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_VEHICLE_CODING_STARTED,
                        ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.finalizeVehicalCoding, getTaskApi().getEventManagerInternal().getCurrentEventID()));
            } else {
                getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_VEHICLE_CODING_FINISHED,
                        pProgressInfo, PSdZProgrammingStatus.finalizeVehicalCoding, getTaskApi().getEventManagerInternal().getCurrentEventID()));
            }
        }
    }

    @Override
    protected RuntimeException generateCause(RuntimeException e) {
        // Any runtime exception becomes a VEHICLE_ERROR with the original as cause and
        // e.toString() as the message argument.
        return new PSdZRuntimeException(ErrorCategory.VEHICLE_ERROR,
                PSdZErrorCodes.FINALIZE_VEHICLE_CODING_TASK_DO_TASK_FAILED_WITH_EXCEPTION__, e, e.toString());
    }

    @Override
    public long getEstimatedDuration() {
        return FINALIZE_VEHICLE_CODING_DURATION_MS;
    }

    @Override
    protected boolean isPostProcessingExecutable() {
        return mNeeded;
    }

    @Override
    protected boolean isPreProcessingExecutable() {
        // The observer is looked up per connection session, so pre-processing runs only if that
        // session executed prepare vehicle, independent of mNeeded.
        PrepareVehicleCodingObserver prepareVehicleCodingModeObserver = Registry.getInstance()
                .get(PrepareVehicleCodingObserver.class, mTaskApi.getConnectionSessionData());
        return prepareVehicleCodingModeObserver.hasExecutedPrepareVehicle();
    }

    @Override
    public String toString() {
        return FINALIZE_VEHICLE_CODING_TASK_NAME;
    }
}
