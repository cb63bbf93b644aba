/*
 * Reads the short status of one feature on one ECU through SecureEcuModeAndSfaJobsBCI. The ECU
 * identifier and the long feature id are fixed at construction. The single Read step passes both
 * to readShortStatus. On success Read stores the raw status through setResult and returns
 * FINISHED. On PSdZRuntimeException it stores the message through setError and returns FAILED.
 * Callers read getResult() or getError() after execution.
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
import com.torvatec.psdz.vehicle.connection.data.FeatureShortStatusRawType;

import java.util.Arrays;
import java.util.List;

public class ReadShortStatusTask extends Task {

    private final ECUIdentifier mEcuIdentifier;
    private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
    private final TaskStep readShortStatus = new Read();
    /**
     * Set by the step on failure, but also writable by callers through the public setError.
     */
    private String mError;
    /**
     * The result of the short status.
     */
    private FeatureShortStatusRawType mResult;
    /**
     * Passed unchanged as the second argument of readShortStatus, with no range check in this
     * class.
     */
    private final long mFeatureId;

    public ReadShortStatusTask(ECUIdentifier pEcuIdentifier, long pFeatureId,
            SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI) {
        // The task carries the empty VIN constant rather than the VIN of a vehicle.
        super(VIN.EMPTY_VIN);
        this.mEcuIdentifier = pEcuIdentifier;
        this.mFeatureId = pFeatureId;
        this.mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
    }

    @Override
    public TALElement getAccordingTalElement() {
        return null;
    }

    @Override
    protected TaskResult execute() {

        // Runs the same Read instance that getExecutionSteps() returns.
        return readShortStatus.execute();

    }

    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pTaskList) {}

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(readShortStatus);
    }

    @Override
    public void onFinish() {}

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

    public void setError(String mError) {
        this.mError = mError;
    }

    private class Read extends TaskStep {

        @Override
        protected TaskResult doExecute() {
            try {
                // setResult is reached only when readShortStatus returns, so a throwing call keeps
                // whatever result was there before, null on a first run.
                setResult(getSecureEcuModeAndSfaJobsBCI().readShortStatus(getEcuIdentifier(), getFeatureId()));

                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                setError(e.getMessage());
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }

    }

    public FeatureShortStatusRawType getResult() {
        return mResult;
    }

    /**
     * Public, so a caller can overwrite or clear the stored status independently of any run.
     */
    public void setResult(FeatureShortStatusRawType mResult) {
        this.mResult = mResult;
    }

    public long getFeatureId() {
        return mFeatureId;
    }

}
