/*
 * Reads the unique ID of one ECU through the security management jobs, as a single-step task with
 * the empty VIN. Until a run finishes, the UID holds a placeholder built from "invalid", so
 * getEcuUid gives a non-null object even before execution. A successful read replaces the
 * placeholder. A PSdZRuntimeException leaves the placeholder in place and stores the message in
 * mError. The Task hooks for TAL element, dependencies, duration, start and finish are empty or
 * return null or zero.
 */
package com.torvatec.psdz.certificate.management.tasks;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.SecurityManagementJobsBCI;

import java.util.Arrays;
import java.util.List;

public class ReadEcuUidTask extends Task {

    private final SecurityManagementJobsBCI mSecurityManagementJobsBCI;

    private final ECUIdentifier mEcuIdentifier;

    /**
     * This placeholder is what callers get when the read failed or never ran, so a null check
     * cannot tell it apart from a real UID; check the return code or getError.
     */
    private EcuUid mEcuUid = new EcuUid("invalid");

    private final TaskStep mExecution = new Execution();

    private String mError;

    public ReadEcuUidTask(SecurityManagementJobsBCI pSecurityManagementJobs, ECUIdentifier pEcuIdentifier) {
        // VIN is null => empty
        super(VIN.EMPTY_VIN);
        this.mSecurityManagementJobsBCI = pSecurityManagementJobs;
        this.mEcuIdentifier = pEcuIdentifier;
    }

    @Override
    public TALElement getAccordingTalElement() {
        // Returns null, so no TAL element is linked to this task.
        return null;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pArg0) {
    }

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }

    @Override
    protected TaskResult execute() {
        return this.mExecution.execute();
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(this.mExecution);
    }

    public String getError() {
        return this.mError;
    }

    public EcuUid getEcuUid() {
        return mEcuUid;
    }

    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    private class Execution extends TaskStep {
        public Execution() {
        }

        @Override
        public TaskResult doExecute() {
            try {
                // The assignment happens only if readEcuUidFromEcu returns normally.
                mEcuUid = mSecurityManagementJobsBCI.readEcuUidFromEcu(mEcuIdentifier);
                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                // Only PSdZRuntimeException turns into FAILED; any other exception propagates out
                // of doExecute.
                mError = e.getMessage();
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }
    }
}
