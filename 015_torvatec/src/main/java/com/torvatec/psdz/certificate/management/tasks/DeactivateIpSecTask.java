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

/**
 * Runs IpSecJobsBCI.deactivateIpSec for one ECU in a single step. The result status and error are
 * left for the caller to read after the run.
 */
public class DeactivateIpSecTask extends Task {

    /** REQUIRED */
    private final ECUIdentifier mEcuIdentifier;

    /** The default, once TaskStep which execute the corresponding BCI-job. */
    private final TaskStep mExecution = new Execution();

    /** REQUIRED */
    private final IpSecJobsBCI mIpSecJobsBCI;

    /** The Error. THe message of a potential captured exception. */
    private String mError;

    /** The Result status of the IPSec-Task. */
    private String mResultStatus;

    /** Constructor. */
    public DeactivateIpSecTask(IpSecJobsBCI pIpSecBCI, ECUIdentifier pEcuIdentifier) {
        // Uses the empty VIN, so the ECU identifier alone names the target.
        super(VIN.EMPTY_VIN);
        mIpSecJobsBCI = pIpSecBCI;
        mEcuIdentifier = pEcuIdentifier;
    }

    @Override
    public TALElement getAccordingTalElement() {
        return null;
    }

    @Override
    protected TaskResult execute() {
        // Runs the single Execution step, which is also the only entry of getExecutionSteps.
        return mExecution.execute();
    }

    /** Does nothing. */
    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pTaskList) {
        // empty work
    }

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        // A fixed-size list with just the one step.
        return Arrays.asList(mExecution);
    }

    @Override
    public void onFinish() {
        // empty work
    }

    @Override
    public void onStart() {
        // empty work
    }

    /** Accessor for Ecu identifier. */
    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    /** Accessor for Error. */
    public String getError() {
        return mError;
    }

    /** Accessor for result status. */
    public String getResultStatus() {
        return mResultStatus;
    }

    /* package */ IpSecJobsBCI getIPSecJobsBCI() {
        return mIpSecJobsBCI;
    }

    /** Setter for result status. */
    public void setResultStatus(final String mResult) {
        mResultStatus = mResult;
    }

    /** Setter for Error. */
    public void setError(final String pError) {
        mError = pError;
    }

    /**
     * The default and once {@link TaskStep} of the {@link DeactivateIpSecTask}. Is
     * called from {@link #execute()}.
     */
    private class Execution extends TaskStep {

        /** Constructor. */
        public Execution() {
            super();
        }

        @Override
        public TaskResult doExecute() {

            TaskReturnCode result;
            final String resultStatus;
            final String error;

            // Only PSdZRuntimeException becomes FAILED. Other exceptions propagate out of
            // doExecute with neither field set.
            try {
                resultStatus = getIPSecJobsBCI().deactivateIpSec(getEcuIdentifier());

                // Success sets only the result status and failure sets only the error, so the
                // other field keeps its earlier value.
                setResultStatus(resultStatus);
                result = TaskReturnCode.FINISHED;

            } catch (final PSdZRuntimeException e) {

                // May be null if the exception has no message.
                error = e.getMessage();

                setError(error);
                result = TaskReturnCode.FAILED;
            }

            return new TaskResult(result);
        }
    }
}
