/*
 * Writes one LCS value on one ECU by calling SecureEcuModeAndSfaJobsBCI.setLcs with the ECU
 * identifier, an LCS number and an LCS value fixed at construction. The single SetLcs step does
 * the call. It reports FINISHED when the call returns, and when the call throws
 * PSdZRuntimeException it keeps the message for getError() and reports FAILED. The task's TAL
 * element is taken from that step.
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

public class SetLcsTask extends Task {

    private final ECUIdentifier mEcuIdentifier;
    private final int mLcsNumber;
    private final int mLcsValue;
    /**
     * This field has the same name as its class and is the one step that execute(),
     * getExecutionSteps() and getAccordingTalElement() all use.
     */
    private final TaskStep SetLcs = new SetLcs();
    private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
    private String mError;

    public SetLcsTask(ECUIdentifier pEcuIdentifier, int pLcsNumber, int pLcsValue,
            SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI) {
        // The task carries the empty VIN constant rather than the VIN of a vehicle.
        super(VIN.EMPTY_VIN);
        this.mEcuIdentifier = pEcuIdentifier;
        this.mLcsValue = pLcsValue;
        this.mLcsNumber = pLcsNumber;
        this.mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
    }

    @Override
    public TALElement getAccordingTalElement() {

        // Returns whatever TAL element the step holds through TaskStep.getTALElement().
        return SetLcs.getTALElement();
    }

    @Override
    protected TaskResult execute() {

        return SetLcs.execute();
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {}

    @Override
    public long getEstimatedDuration() {

        return 0;
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        // A new mutable list is built on each call, so changes a caller makes to it do not affect
        // the task.
        List<TaskStep> returnTaskSteps = new ArrayList<>();
        returnTaskSteps.add(SetLcs);

        return returnTaskSteps;
    }

    @Override
    public void onFinish() {}

    @Override
    public void onStart() {}

    private class SetLcs extends TaskStep {

        @Override
        protected TaskResult doExecute() {
            try {

                // Reads the outer fields directly, and number and value go to setLcs unchanged,
                // with no range check in this class.
                getSecureEcuModeAndSfaJobsBCI().setLcs(mEcuIdentifier, mLcsNumber, mLcsValue);
                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                // Only the message is kept, through the public setter that callers can also use.
                setError(e.getMessage());
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }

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

    public void setError(String error) {
        this.mError = error;
    }

    public int getLcsNumber() {
        return mLcsNumber;
    }

    public int getLcsValue() {
        return mLcsValue;
    }

}
