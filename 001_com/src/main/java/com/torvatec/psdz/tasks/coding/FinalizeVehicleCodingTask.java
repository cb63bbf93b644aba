/*
 * Finalizes vehicle-wide coding after every task annotated Coding or PrepareVehicleCoding, which
 * are registered as dependencies during dependency extraction. That registration also records
 * whether the task API has executable coding transactions, a flag used only to decide whether
 * progress events are fired. The execution step asks the per-connection
 * PrepareVehicleCodingObserver whether vehicle preparation ran. If so, it finalizes coding for the
 * TAL's installed-ECU list and reports FINISHED; otherwise it records a cause description and
 * reports NOT_REQUIRED.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZVehicleException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.PrepareVehicleCodingObserver;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.Coding;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleCoding;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleCoding;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

@FinalizeVehicleCoding
public class FinalizeVehicleCodingTask extends FinalizeTask {
    private static final int FINALIZE_VEHICLE_CODING_DURATION_MS = 100;
    private static final String FINALIZE_VEHICLE_CODING_TASK_NAME = "FinalizeVehicleCoding";

    private final Coding1JobsBCI mCodingJobs;
    /**
     * Looked up from the registry when the task is created, and used only to get the current event
     * ID for progress events.
     */
    private final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);

    /**
     * False until extractAndRegisterTasksIDependOn runs, so progress events fired before that call
     * are suppressed.
     */
    private boolean mNeeded = false;

    public FinalizeVehicleCodingTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi, TALExecutionParams pParams, Coding1JobsBCI pCodingJobs) {
        super(pTechnicalTALExecutionAction, pTaskApi, pParams);
        this.mCodingJobs = pCodingJobs;
        // Fills the step field inherited from FinalizeTask.
        this.mTaskStep = new FinalizeVehicleCodingTaskStep();
    }

    public static String getUniqueTaskName() {
        return FINALIZE_VEHICLE_CODING_TASK_NAME;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        this.mNeeded = getTaskApi().hasExecutableCodingTransactions();
        // Every task in the list that carries either annotation becomes a dependency.
        addDependencies(pOn.getTasksByAnnotation(getTaskDependencies()));
    }

    private static List<Class<? extends Annotation>> getTaskDependencies() {
        List<Class<? extends Annotation>> result = new ArrayList<>();
        result.add(Coding.class);
        result.add(PrepareVehicleCoding.class);
        return result;
    }

    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        if (this.mNeeded) {
            // ACTION_STARTED gets the started code; any other progress info gets the finished
            // code, with the given info passed through unchanged.
            if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
                getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_VEHICLE_CODING_STARTED, ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.finalizeVehicalCoding, this.mEventManager.getCurrentEventID()));
            } else {
                getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_VEHICLE_CODING_FINISHED, pProgressInfo, PSdZProgrammingStatus.finalizeVehicalCoding, this.mEventManager.getCurrentEventID()));
            }
        }
    }

    protected RuntimeException generateCause(RuntimeException e) {
        // Wraps the failure in a vehicle exception that keeps it as the cause and quotes its
        // toString text.
        return new PSdZVehicleException(PSdZErrorCodes.FINALIZE_VEHICLE_CODING_TASK_DO_TASK_FAILED_WITH_EXCEPTION__, e, e.toString());
    }

    @Override
    public long getEstimatedDuration() {
        // A fixed estimate of 100 ms.
        return FINALIZE_VEHICLE_CODING_DURATION_MS;
    }

    @Override
    public String toString() {
        return FINALIZE_VEHICLE_CODING_TASK_NAME;
    }

    private class FinalizeVehicleCodingTaskStep extends FinalizeTask.FinalizeTaskStep {
        Logger sLogger = LoggerFactory.create();

        private FinalizeVehicleCodingTaskStep() {
            super();
        }

        @Override
        public TaskResult doExecute() {
            // The decision rests on whether vehicle preparation actually executed on this
            // connection, not on mNeeded.
            if (Registry.getInstance().get(PrepareVehicleCodingObserver.class, FinalizeVehicleCodingTask.this.getTaskApi().getConnectionSessionData()).hasExecutedPrepareVehicle()) {
                FinalizeVehicleCodingTask.this.mCodingJobs.finalizeVehicleCoding(FinalizeVehicleCodingTask.this.mParams.getTAL().getInstalledECUList_ist());
                return new TaskResult(TaskReturnCode.FINISHED);
            }
            // The cause description marks the TAL element as skipped because no preparation action
            // ran.
            getTALElement().setCauseDescr("no_preparation_action");
            this.sLogger.info("Will not execute FinalizeVehicleCodingTaskStep, because there are no active coding transactions. This is not an error.");
            return new TaskResult(TaskReturnCode.NOT_REQUIRED);
        }
    }
}
