package com.torvatec.psdz.certificate.management.tasks;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.SecurityManagementJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.FetchEcuSecCheckResultCTO;

import java.util.Arrays;
import java.util.List;

/**
 * Runs fetchEcuSecChecking for one ECU. The result CTO stays null until a run succeeds.
 */
public class FetchEcuSecCheckingTask extends AbstractSecurityManagementTask {

    /** The default, once TaskStep which execute the corresponding BCI-job. */
    private final TaskStep mExecution = new Execution();

    /** The Error. THe message of a potential captured exception. */
    private String mError;

    /** The result of the security checking. */
    private FetchEcuSecCheckResultCTO mFetchEcuSecCheckResultCTO;

    /** Number of retries. */
    private final int mRetries;

    /** Constructor. */
    public FetchEcuSecCheckingTask(SecurityManagementJobsBCI pSecurityManagementJobs,
        ECUIdentifier pEcuId, int pRetries) {
        super(pSecurityManagementJobs, pEcuId);
        // Handed to the BCI unchanged. There is no range check here, so zero or negative counts
        // reach the job as given.
        mRetries = pRetries;
    }

    @Override
    protected TaskResult execute() {
        return mExecution.execute();
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(mExecution);
    }

    /** Accessor for Fetch ECU Secure coding CTO. */
    public FetchEcuSecCheckResultCTO getFetchEcuSecCheckResultCTO() {
        return mFetchEcuSecCheckResultCTO;
    }

    /**
     * Getter for Error.
     */
    public String getError() {
        return mError;
    }

    /**
     * The default and once {@link TaskStep} of the {@link FetchEcuSecCheckingTask}. Is called from
     * {@link #execute()}.
     */
    private class Execution extends TaskStep {

        /** {@inheritDoc} */
        @Override
        public TaskResult doExecute() {

            try {
                // Stored only when the call returns. On PSdZRuntimeException this field is left as
                // it was and the message goes to mError instead.
                mFetchEcuSecCheckResultCTO =
                    getSecurityManagementJobs().fetchEcuSecChecking(getEcuId(), mRetries);
            } catch (final PSdZRuntimeException e) {

                mError = e.getMessage();

                // Returns early so FINISHED is only reported after the result was stored.
                return new TaskResult(TaskReturnCode.FAILED);
            }

            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

}
