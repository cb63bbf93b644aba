/*
 * Asks an ECU, through the jobs interface, to start certificate checking and keeps the maximum
 * wait time it returns or the error text. execute and getExecutionSteps share the single Execution
 * step, whose doExecute calls requestEcuCertChecking with the ECU id and retry count.
 */
package com.torvatec.psdz.certificate.management.tasks;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.CertificateManagementJobsBCI;

import java.util.Arrays;
import java.util.List;

public class RequestEcuCertCheckingTask extends AbstractCertificateManagementTask {
    /**
     * Built before the constructor sets mRetries, which is read only when the step runs.
     */
    private final TaskStep mExecution = (TaskStep)new Execution();

    private final int mRetries;

    /**
     * Stays 0 until a run finishes successfully; a failed run leaves it unchanged.
     */
    private int mMaxWaitTime;

    private String mError;

    public RequestEcuCertCheckingTask(CertificateManagementJobsBCI pCertificateManagementJobs, ECUIdentifier pEcuId, int pRetries) {
        super(pCertificateManagementJobs, pEcuId);
        this.mRetries = pRetries;
    }

    @Override
	protected TaskResult execute() {
        return this.mExecution.execute();
    }

    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(new TaskStep[] { this.mExecution });
    }

    public int getMaxWaitTime() {
        return this.mMaxWaitTime;
    }

    public String getError() {
        return this.mError;
    }

    private class Execution extends TaskStep {
        public TaskResult doExecute() {
            try {
                RequestEcuCertCheckingTask.this.mMaxWaitTime = RequestEcuCertCheckingTask.this.getCertificateManagementJobs().requestEcuCertChecking(RequestEcuCertCheckingTask.this.getEcuId(), RequestEcuCertCheckingTask.this.mRetries);
            } catch (PSdZRuntimeException e) {
                RequestEcuCertCheckingTask.this.mError = e.getMessage();
                return new TaskResult(TaskReturnCode.FAILED);
            }
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }
}
