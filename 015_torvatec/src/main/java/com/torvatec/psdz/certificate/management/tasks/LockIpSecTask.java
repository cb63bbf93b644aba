/*
 * Locks IPsec on one ECU through the IPsec jobs interface, as a task with a single step and the
 * empty VIN. execute runs that step. The step stores the status string returned by lockIpSec, or
 * the exception message when a PSdZRuntimeException is thrown, and maps the outcome to FINISHED or
 * FAILED. Read getResultStatus or getError only after the task has run, because both stay null
 * before that.
 */
package com.torvatec.psdz.certificate.management.tasks;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.IpSecJobsBCI;

import java.util.Arrays;
import java.util.List;

public class LockIpSecTask extends Task {

    private final ECUIdentifier mEcuIdentifier;

    private final IpSecJobsBCI mIpSecJobsBCI;

    /**
     * The step is created once per task, so execute and getExecutionSteps refer to the same
     * object.
     */
    private final TaskStep mExecution = new Execution();

    private String mResultStatus;
    private String mError;

    public LockIpSecTask(IpSecJobsBCI pIpSecBCI, ECUIdentifier pEcuIdentifier) {
        // VIN is null => empty
        super(VIN.EMPTY_VIN);
        this.mIpSecJobsBCI = pIpSecBCI;
        this.mEcuIdentifier = pEcuIdentifier;
    }

    @Override
    public TALElement getAccordingTalElement() {
        // Returns null, so no TAL element is linked to this task.
        return null;
    }

    @Override
    protected TaskResult execute() {
        return this.mExecution.execute();
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pArg0) {
    }

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        // Arrays.asList gives a fixed-size list holding only the step that execute runs.
        return Arrays.asList(this.mExecution);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }

    public IpSecJobsBCI getIPSecJobsBCI() {
        return this.mIpSecJobsBCI;
    }

    private class Execution extends TaskStep {
        public Execution() {
        }

        @Override
        public TaskResult doExecute() {
            try {
                // A new status replaces any earlier one. If lockIpSec throws, mResultStatus keeps
                // its previous value, which is null on a first run.
                setResultStatus(getIPSecJobsBCI().lockIpSec(getEcuIdentifier()));
                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                setError(e.getMessage());
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }
    }

    public void setResultStatus(String mResultStatus) {
        this.mResultStatus = mResultStatus;
    }

    public void setError(String pError) {
        this.mError = pError;
    }

    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public String getResultStatus() {
        return mResultStatus;
    }

    public String getError() {
        return mError;
    }
}
