/*
 * Sends a reset at a given level to the SFA master ECU through the BCI, as a task with a single
 * step. execute delegates to the inner Reset step, which reads the task's fields through its
 * public getters. A missing master or a PSdZRuntimeException gives a FAILED result and stores a
 * message that getError returns afterwards. The task registers no dependencies, and its start and
 * finish hooks do nothing.
 */
package com.torvatec.psdz.secure.feature.activation.tasks;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.secure.feature.activation.data.SfaResetLevel;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;

import java.util.ArrayList;
import java.util.List;

public class SendSfaMasterResetTask extends Task {
    /**
     * The task's only step; execute, getExecutionSteps and getAccordingTalElement all return or
     * use this same instance.
     */
    private final TaskStep Reset = new Reset();
    private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
    private final SfaResetLevel resetLevel;
    /**
     * Stays null on success; overwritten by the last failure of the step.
     */
    private String mError;
    private final ECUIdentifier mSfaMaster;

    public SendSfaMasterResetTask(SfaResetLevel resetlevel, SecureEcuModeAndSfaJobsBCI secureEcuModeAndSfaJobsBCI,
            ECUIdentifier pSfaMaster) {
        // The task is bound to no vehicle, so it passes the empty VIN to the base task.
        super(VIN.EMPTY_VIN);
        this.resetLevel = resetlevel;
        this.mSecureEcuModeAndSfaJobsBCI = secureEcuModeAndSfaJobsBCI;
        this.mSfaMaster = pSfaMaster;
    }

    @Override
    public TALElement getAccordingTalElement() {
        return Reset.getTALElement();
    }

    @Override
    protected TaskResult execute() {
        return Reset.execute();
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
        // A new list on each call, so callers may modify it without affecting the task.
        List<TaskStep> returnTaskSteps = new ArrayList<>();
        returnTaskSteps.add(Reset);
        return returnTaskSteps;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStart() {

    }

    private class Reset extends TaskStep {

        @Override
        protected TaskResult doExecute() {
            try {
                // Checked before the BCI call, so no reset is sent without a target ECU.
                if (getSfaMaster() == null) {
                    setError("Reset SFA Master fehlgeschlagen! Kein SfaMaster gefunden");
                    return new TaskResult(TaskReturnCode.FAILED);
                }
                // The BCI takes the level as its numeric code, not as the enum.
                getSecureEcuModeAndSfaJobsBCI().sendResetSfaMaster(getResetLevel().getNumericalValue(), getSfaMaster());
                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                setError(e.getMessage());
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }

    }

    public String getError() {
        return mError;
    }

    public void setError(String message) {
        this.mError = message;
    }

    public SecureEcuModeAndSfaJobsBCI getSecureEcuModeAndSfaJobsBCI() {
        return mSecureEcuModeAndSfaJobsBCI;
    }

    public SfaResetLevel getResetLevel() {
        return resetLevel;
    }

    public ECUIdentifier getSfaMaster() {
        return mSfaMaster;
    }
}
