/*
 * Reads the SFA software version of one ECU through SecureEcuModeAndSfaJobsBCI and exposes it
 * through getmResult(). One Read step does the work. Because execute() runs the same step that
 * getExecutionSteps() lists, a scheduler inspecting the steps sees exactly what runs. If the read
 * returns, the version object is stored and the result is FINISHED. If it throws
 * PSdZRuntimeException, the message goes to getError() and the result is FAILED.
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
import com.torvatec.psdz.vehicle.connection.data.SfaSoftwareVersion;

import java.util.Arrays;
import java.util.List;

public class ReadSfaSoftwareVersionTask extends Task {

    private final ECUIdentifier mEcuIdentifier;
    private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
    private final TaskStep readSfaSoftwareVersion = new Read();
    private String mError;
    /**
     * Null until a read succeeds; setmResult lets a caller replace it, and a failed run does not
     * reset it.
     */
    private SfaSoftwareVersion mResult;

    public ReadSfaSoftwareVersionTask(ECUIdentifier pEcuIdentifier,
            SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI) {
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
    protected TaskResult execute() {

        return readSfaSoftwareVersion.execute();

    }

    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pTaskList) {}

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(readSfaSoftwareVersion);
    }

    @Override
    public void onFinish() {}

    @Override
    public void onStart() {

    }

    /**
     * Read reaches the ECU identifier and the connection through these two getters rather than
     * through the fields.
     */
    public ECUIdentifier getmEcuIdentifier() {
        return mEcuIdentifier;
    }

    public SecureEcuModeAndSfaJobsBCI getmSecureEcuModeAndSfaJobsBCI() {
        return mSecureEcuModeAndSfaJobsBCI;
    }

    public String getError() {
        return mError;
    }

    private class Read extends TaskStep {

        @Override
        protected TaskResult doExecute() {
            try {
                // mResult is assigned only once readSfaSoftwareVersion has returned, so if that
                // call throws, any earlier result survives.
                mResult = getmSecureEcuModeAndSfaJobsBCI()
                        .readSfaSoftwareVersion(getmEcuIdentifier());

                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                // Only the message is kept, so the exception itself and its cause are not
                // available afterwards.
                mError = e.getMessage();
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }

    }

    public SfaSoftwareVersion getmResult() {
        return mResult;
    }

    public void setmResult(SfaSoftwareVersion mResult) {
        this.mResult = mResult;
    }

}
