/*
 * Reads the secure ECU mode of one ECU through the SecureEcuModeAndSfaJobsBCI connection and keeps
 * the outcome for the caller. The task has a single step, and execute() and getExecutionSteps()
 * share that one Execution instance. A run either stores the mode string and reports FINISHED, or
 * stores the exception message and reports FAILED. Callers read getSecureEcuMode() or getError()
 * after execution, and both stay null until a run writes them.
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

public class ReadSecureEcuModeTask extends Task {

    private final ECUIdentifier mEcuIdentifier;
    private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
    private final TaskStep mExecution = new Execution();
    /**
     * Written only by a successful run, so a later failing run leaves any earlier value in place.
     */
    private String mSecureEcuMode;
    /**
     * Holds the message of the caught PSdZRuntimeException, and a later successful run does not
     * clear it.
     */
    private String mError;

    public ReadSecureEcuModeTask(SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI,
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
            // Only PSdZRuntimeException becomes a FAILED result, and any other exception leaves
            // doExecute unhandled.
            try {
                mSecureEcuMode =
                        getSecureEcuModeAndSfaJobsBCI().readSecureEcuMode(getEcuIdentifier());

                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                mError = e.getMessage();
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }

    }

    public String getSecureEcuMode() {
        return mSecureEcuMode;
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
