/*
 * Switches one ECU to the secure ECU mode "field" by calling
 * SecureEcuModeAndSfaJobsBCI.switchToSecureEcuModeField. A single Execution step, shared by
 * execute() and getExecutionSteps(), makes the call. The step returns FINISHED if the call
 * returns. If it throws PSdZRuntimeException, the step stores the message for getError() and
 * returns FAILED. No other outcome is stored, so a caller learns whether the switch worked from
 * the returned TaskResult or from getError().
 */
package com.torvatec.psdz.secure.feature.activation.tasks;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;

import java.util.Arrays;
import java.util.List;

public class SwitchToSecureEcuModeFieldTask extends Task {

    private final ECUIdentifier mEcuIdentifier;
    private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
    private final TaskStep mExecution = new Execution();
    /**
     * Holds the last failure message only; it is null before any failure, and a later successful
     * run does not clear it.
     */
    private String mError;

    public SwitchToSecureEcuModeFieldTask(SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI,
            ECUIdentifier pEcuIdentifier) {
        // The task carries the empty VIN constant rather than the VIN of a vehicle.
        super(VIN.EMPTY_VIN);
        this.mEcuIdentifier = pEcuIdentifier;
        this.mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
    }

    @Override
    public TALElement getAccordingTalElement() {
        return null;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pTaskList) {}

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    @Override
    public void onFinish() {}

    @Override
    public void onStart() {}

    @Override
    protected TaskResult execute() {

        return mExecution.execute();

    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(mExecution);
    }

    private class Execution extends TaskStep {

        public Execution() {}

        @Override
        public TaskResult doExecute() {
            // Nothing is stored on success, so FINISHED is the only sign that the switch call
            // returned without throwing.
            try {
                getSecureEcuModeAndSfaJobsBCI()
                        .switchToSecureEcuModeField(getEcuIdentifier());

                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                // Only the message is kept, and exceptions other than PSdZRuntimeException leave
                // this method.
                mError = e.getMessage();
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }

    }

    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public String getError() {
        return mError;
    }

    SecureEcuModeAndSfaJobsBCI getSecureEcuModeAndSfaJobsBCI() {
        return mSecureEcuModeAndSfaJobsBCI;
    }

}
