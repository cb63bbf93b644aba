/*
 * Asks one ECU to start a certificate check through the security management jobs, passing a retry
 * count, and keeps the maximum wait time the call returns. The inner step fills mMaxWaitTime or
 * mError and returns FINISHED or FAILED. getMaxWaitTime is 0 before any run and keeps its old
 * value after a failure, so read it only after a FINISHED result.
 */
package com.torvatec.psdz.certificate.management.tasks;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.SecurityManagementJobsBCI;

import java.util.Arrays;
import java.util.List;

public class RequestEcuCertCheckingTask extends AbstractSecurityManagementTask {

    /**
     * Forwarded as given to requestEcuCertChecking; no bound is checked here.
     */
    private final int mRetries;

    private int mMaxWaitTime;

    private final TaskStep mExecution = new Execution();

    private String mError;

    public RequestEcuCertCheckingTask(SecurityManagementJobsBCI pSecurityManagementJobs, ECUIdentifier pEcuId, int pRetries) {
        super(pSecurityManagementJobs, pEcuId);
        this.mRetries = pRetries;
    }

    @Override
    protected TaskResult execute() {
        return this.mExecution.execute();
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(this.mExecution);
    }

    public int getMaxWaitTime() {
        return mMaxWaitTime;
    }

    public String getError() {
        return this.mError;
    }

    private class Execution extends TaskStep {
        @Override
        public TaskResult doExecute() {
            try {
                // Only a normal return updates mMaxWaitTime.
                mMaxWaitTime = getSecurityManagementJobs().requestEcuCertChecking(getEcuId(), mRetries);
                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                // Only PSdZRuntimeException becomes FAILED; other exceptions propagate.
                mError = e.getMessage();
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }
    }
}
