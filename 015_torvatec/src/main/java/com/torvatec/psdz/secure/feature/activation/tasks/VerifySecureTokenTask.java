/*
 * Runs one secure-token verification for a single ECU as a task with one step. execute and
 * getAccordingTalElement both delegate to the inner Verify step, which calls verifySecureToken on
 * the BCI given to the constructor. The step reports FINISHED when that call returns normally. It
 * reports FAILED when the call throws a PSdZRuntimeException, and keeps the exception message for
 * getError. The task is created with VIN.EMPTY_VIN, registers no dependencies, does nothing on
 * start or finish and estimates its duration as zero.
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

import java.util.ArrayList;
import java.util.List;

public class VerifySecureTokenTask extends Task {

    private final ECUIdentifier mEcuIdentifier;
    /**
     * The single step instance, created with the task; execute, getExecutionSteps and
     * getAccordingTalElement all use this same object, so they always describe the step that
     * actually runs.
     */
    private final TaskStep Verify = new Verify();
    private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
    /**
     * Stays null until a failure is recorded through setError, either by the Verify step or by any
     * caller of the public setter.
     */
    private String mError;

    public VerifySecureTokenTask(ECUIdentifier pEcuIdentifier, SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI) {
        super(VIN.EMPTY_VIN);
        mEcuIdentifier = pEcuIdentifier;
        mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
    }

    @Override
    public TALElement getAccordingTalElement() {
        return Verify.getTALElement();
    }

    @Override
    protected TaskResult execute() {
        return Verify.execute();
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {

    }

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        // A new list is built on every call, so a caller that changes it does not affect the
        // task's own step.
        List<TaskStep> returnTaskSteps = new ArrayList<>();
        returnTaskSteps.add(Verify);
        return returnTaskSteps;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStart() {

    }

    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public SecureEcuModeAndSfaJobsBCI getSecureEcuModeAndSfaJobsBCI() {
        return mSecureEcuModeAndSfaJobsBCI;
    }

    public String getError() {
        return mError;
    }

    public void setError(String pError) {
        mError = pError;
    }

    private class Verify extends TaskStep {

        @Override
        protected TaskResult doExecute() {

            // Only the absence of a PSdZRuntimeException counts as success; any other exception
            // type is not caught here and propagates out of doExecute.
            try {
                getSecureEcuModeAndSfaJobsBCI().verifySecureToken(getEcuIdentifier());
                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                setError(e.getMessage());
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }
    }
}
