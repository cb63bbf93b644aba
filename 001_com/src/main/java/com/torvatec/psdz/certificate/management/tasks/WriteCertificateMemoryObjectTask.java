/*
 * Writes one certificate memory object of a given numeric type to an ECU through the jobs
 * interface, keeping only the error text on failure. execute and getExecutionSteps share the
 * single Execution step, whose doExecute passes the ECU id, type and bytes to
 * writeCertMemoryObjects; nothing is returned on success.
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

public class WriteCertificateMemoryObjectTask extends AbstractCertificateManagementTask {
    private final TaskStep mExecution = (TaskStep)new Execution();

    private final int mCertificateObjectType;

    private final byte[] mCertificateObject;

    private String mError;

    public WriteCertificateMemoryObjectTask(CertificateManagementJobsBCI pCertificateManagementJobs, ECUIdentifier pEcuId, int pCertificateObjectType, byte[] pCertificateObject) {
        super(pCertificateManagementJobs, pEcuId);
        this.mCertificateObjectType = pCertificateObjectType;
        // Copying isolates the task from later changes to the caller's array; a null array throws
        // NullPointerException here.
        this.mCertificateObject = pCertificateObject.clone();
    }

    @Override
	protected TaskResult execute() {
        return this.mExecution.execute();
    }

    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(new TaskStep[] { this.mExecution });
    }

    public String getError() {
        return this.mError;
    }

    public int getCertificateObjectType() {
        return this.mCertificateObjectType;
    }

    private class Execution extends TaskStep {
        public TaskResult doExecute() {
            try {
                // A fresh copy per call keeps the stored bytes intact, so a rerun writes the same
                // data even if the callee changes its argument.
                WriteCertificateMemoryObjectTask.this.getCertificateManagementJobs().writeCertMemoryObjects(WriteCertificateMemoryObjectTask.this.getEcuId(), WriteCertificateMemoryObjectTask.this.mCertificateObjectType, WriteCertificateMemoryObjectTask.this.mCertificateObject.clone());
            } catch (PSdZRuntimeException e) {
                // Other exception types propagate out of doExecute.
                WriteCertificateMemoryObjectTask.this.mError = e.getMessage();
                return new TaskResult(TaskReturnCode.FAILED);
            }
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }
}
