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
 * Reads the SecOC counter of one ECU through IpSecJobsBCI in a single step. The counter is a Long
 * and stays null until a run succeeds.
 */
public class GetSecOcCounterTask extends Task {

    /** REQUIRED */
    private final ECUIdentifier mEcuIdentifier;

    /** The default, once TaskStep which execute the corresponding BCI-job. */
    private final TaskStep mExecution = new Execution();

    /** REQUIRED */
    private final IpSecJobsBCI mIpSecJobsBCI;

    /** The Error. THe message of a potential captured exception. */
    private String mError;

    /** The current SecOC counter value. */
    private Long mCurrentCounterValue;

    /** Constructor. */
    public GetSecOcCounterTask(IpSecJobsBCI pIpSecBCI, ECUIdentifier pEcuIdentifier) {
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

    /** Accessor for the current counter value. */
    public Long getResultStatus() {
        // Returns the counter value, not a status string. It is null if no run has succeeded yet.
        return mCurrentCounterValue;
    }

    /* package */ IpSecJobsBCI getIPSecJobsBCI() {
        return mIpSecJobsBCI;
    }

    /** Setter for the current counter value. */
    public void setCurrentCounterValue(final Long mResult) {
        mCurrentCounterValue = mResult;
    }

    /** Setter for Error. */
    public void setError(final String pError) {
        mError = pError;
    }

    /**
     * The default and once {@link TaskStep} of the {@link GetSecOcCounterTask}. Is called from
     * {@link #execute()}.
     */
    private class Execution extends TaskStep {

        /** Constructor. */
        public Execution() {
            super();
        }

        @Override
        public TaskResult doExecute() {

            TaskReturnCode result;
            final Long currentCounterValue;
            final String error;

            // Only PSdZRuntimeException becomes FAILED. Other exceptions propagate out of
            // doExecute with neither field set.
            try {
                currentCounterValue = getIPSecJobsBCI().getSecOcCounter(getEcuIdentifier());

                // Success sets only the counter and failure sets only the error, so the other
                // field keeps its earlier value.
                setCurrentCounterValue(currentCounterValue);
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
