/*
 * Stops TAL execution for a hardware install or deinstall transaction. Its single Execution step
 * tells the TaskApi to mark a hardware-transaction stop, marks the HW install and deinstall TAs of
 * every TAL line as FINISHED and returns STOP_EXEC. The task depends on the vehicle-backup
 * preparation, ID backup, ID delete, FSC backup and pre-deinstall FSC deploy tasks, so those come
 * before the stop. The step passes events and its finish result back to the task's handleEvent and
 * setStatusOnExecutionFinished.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.TechnicalTask;
import com.torvatec.psdz.tasks.base.annotations.HardwareInstallDeinstall;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

@HardwareInstallDeinstall
public class HWInstallDeinstallTask extends TechnicalTask {
    private class Execution extends TaskStep {

        @Override
        public void onEvent(PSdZEvent pEvent) {
            HWInstallDeinstallTask.this.handleEvent(pEvent);
        }

        @Override
        public void onFinish(TaskResult pTaskResult) {
            HWInstallDeinstallTask.this.setStatusOnExecutionFinished(pTaskResult);
        }

        @Override
        public TaskResult doExecute() {
            // The stop is marked before the statuses are updated, and both happen before STOP_EXEC
            // is returned.
            sLogger.info("initiate HWTransaction stop");
            HWInstallDeinstallTask.this.mTaskApi.markHWTransactionStop();
            updateStatus();

            // STOP_EXEC rather than FINISHED is the result of this step.
            return new TaskResult(TaskReturnCode.STOP_EXEC);
        }

        /**
         * Example: a line with two HW install TAs and no deinstall TAs gets both TAs, its install
         * container and the line itself set to FINISHED, while the empty deinstall container is
         * left unchanged. A line with neither kind keeps its status.
         */
        private void updateStatus() {
            List<TALLine> tallines = HWInstallDeinstallTask.this.mParams.getTAL().getTALLines();

            for (TALLine talLine : tallines) {
                List<TA> hwInstallTAs = talLine.getHWInstall().getTAs();
                for (TA hwInstallTA : hwInstallTAs) {
                    hwInstallTA.setStatus(ExecutionStatus.FINISHED);
                }

                List<TA> hwDeinstallTAs = talLine.getHWDeinstall().getTAs();
                for (TA hwDeinstallTA : hwDeinstallTAs) {
                    hwDeinstallTA.setStatus(ExecutionStatus.FINISHED);
                }

                // Each container that has TAs gets its status set.
                if (!hwInstallTAs.isEmpty()) {
                    talLine.getHWInstall().setStatus(ExecutionStatus.FINISHED);
                }
                if (!hwDeinstallTAs.isEmpty()) {
                    talLine.getHWDeinstall().setStatus(ExecutionStatus.FINISHED);
                }

                if (!hwInstallTAs.isEmpty() || !hwDeinstallTAs.isEmpty()) {
                    talLine.setStatus(ExecutionStatus.FINISHED);
                }
            }
        }
    }

    private static final String HW_INSTALL_DEINSTALL_TASK_NAME = "HardwareInstallDeinstall";
    private static final Logger sLogger = LoggerFactory.create();
    /**
     * One step object serves both execute and getExecutionSteps.
     */
    private final TaskStep mExecution = new Execution();
    private final TALExecutionParams mParams;
    private final TaskApi mTaskApi;

    public HWInstallDeinstallTask(TechnicalTALExecutionAction pTechnicalTALExecutionActionTalElement, TaskApi pTaskApi,
            TALExecutionParams pParams) {
        // The base class receives the VIN taken from the params.
        super(pTaskApi, pTechnicalTALExecutionActionTalElement, pParams.getVin());
        mTaskApi = pTaskApi;
        mParams = pParams;
    }

    public static String getUniqueTaskName() {
        return HW_INSTALL_DEINSTALL_TASK_NAME;
    }

    @Override
    public TaskResult execute() {
        return mExecution.execute();
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        addDependencies(pOn.getTasks(PrepareVehicleBackupTask.class));
        addDependencies(pOn.getTasks(IDBackupTask.class));
        addDependencies(pOn.getTasks(IDDeleteTask.class));
        addDependencies(pOn.getTasks(FSCBackupTask.class));
        addDependencies(pOn.getTasks(FSCDeployPreHWDeinstallTask.class));
    }

    @Override
    public long getEstimatedDuration() {
        // No duration is estimated for this task.
        return 0;
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(mExecution);
    }

    @Override
    public String toString() {
        return "HwInstallDeinstall";
    }
}
