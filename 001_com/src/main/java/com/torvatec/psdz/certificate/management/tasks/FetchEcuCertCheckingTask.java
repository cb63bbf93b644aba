/*
 * Runs one fetch of an ECU's certificate-check result through the jobs interface and keeps either
 * the result or the error text for later reading. execute and getExecutionSteps both refer to the
 * same single Execution step, whose doExecute makes the call with the ECU id and retry count.
 * Callers read getFetchEcuCertCheckResultCTO after a FINISHED result and getError after a FAILED
 * one.
 */
package com.torvatec.psdz.certificate.management.tasks;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.CertificateManagementJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.FetchEcuCertCheckResultCTO;

import java.util.Arrays;
import java.util.List;

public class FetchEcuCertCheckingTask extends AbstractCertificateManagementTask {
    /**
     * Created during field initialisation, before the constructor sets mRetries; this works
     * because the step reads mRetries only when it runs, after construction.
     */
    private final TaskStep mExecution = (TaskStep)new Execution();

    private final int mRetries;

    private FetchEcuCertCheckResultCTO mFetchEcuCertCheckResultCTO;

    private String mError;

    public FetchEcuCertCheckingTask(CertificateManagementJobsBCI pCertificateManagementJobs, ECUIdentifier pEcuId, int pRetries) {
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

    public FetchEcuCertCheckResultCTO getFetchEcuCertCheckResultCTO() {
        return this.mFetchEcuCertCheckResultCTO;
    }

    public String getError() {
        return this.mError;
    }

    private class Execution extends TaskStep {
        public TaskResult doExecute() {
            try {
                FetchEcuCertCheckingTask.this.mFetchEcuCertCheckResultCTO = FetchEcuCertCheckingTask.this.getCertificateManagementJobs().fetchEcuCertChecking(FetchEcuCertCheckingTask.this.getEcuId(), FetchEcuCertCheckingTask.this.mRetries);
            } catch (PSdZRuntimeException e) {
                FetchEcuCertCheckingTask.this.mError = e.getMessage();
                return new TaskResult(TaskReturnCode.FAILED);
            }
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }
}
