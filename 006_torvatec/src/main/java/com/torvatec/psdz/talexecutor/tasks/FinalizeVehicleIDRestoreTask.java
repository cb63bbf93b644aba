/*
 * Finalizes ID restore. Its single step runs the multi-job finalize on the
 * BackupAndIDRestoreJobsBCI registered for the TAL's connection session. The task is ordered after
 * every PrepareVehicleIDRestoreTask and IDRestoreTask in the task list, fires no progress events
 * and estimates 10 ms.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleIDRestore;
import com.torvatec.psdz.vehicle.connection.bci.BackupAndIDRestoreJobsBCI;

@FinalizeVehicleIDRestore
public class FinalizeVehicleIDRestoreTask extends FinalizeTask {
    private class FinalizeVehicleIDRestoreTaskStep extends FinalizeTaskStep {
        protected TaskResult doExecute() {
            // The interface is fetched from the registry at execution time for this session, not
            // cached in the task.
            BackupAndIDRestoreJobsBCI backupAndIDRestoreJobsBCI = Registry.getInstance()
                    .get(BackupAndIDRestoreJobsBCI.class, FinalizeVehicleIDRestoreTask.this.mParams.getConnectionSessionData());
            backupAndIDRestoreJobsBCI.executeMultiJobFinalizeIDRestore();
            // FINISHED is reached only if the finalize call returns normally; a thrown exception
            // leaves the step without a result.
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    private static final int ESTIMATED_DURATION_MS = 10;
    private static final String TASK_NAME = "FinalizeVehicleIDRestore";

    public FinalizeVehicleIDRestoreTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
            TALExecutionParams pParams) {
        super(pTechnicalTALExecutionAction, pTaskApi, pParams);
        // Assigns the inherited mTaskStep so this task's step is the one run.
        mTaskStep = new FinalizeVehicleIDRestoreTaskStep();
    }

    /**
     * Empty override, so no progress events are sent for this task.
     */
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {}

    public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
        addDependencies(
                pTaskList.<PrepareVehicleIDRestoreTask>getTasks(PrepareVehicleIDRestoreTask.class));
        addDependencies(pTaskList.<IDRestoreTask>getTasks(IDRestoreTask.class));
    }

    public static String getUniqueTaskName() {
        return TASK_NAME;
    }

    public long getEstimatedDuration() {
        // Literal 10 ms, the same value as ESTIMATED_DURATION_MS.
        return 10L;
    }

    public String toString() {
        // Returns the same name as getUniqueTaskName.
        return getUniqueTaskName();
    }
}
