/*
 * Reads one certificate memory object of a given numeric type from an ECU through the jobs
 * interface and keeps the returned bytes or the error text. execute and getExecutionSteps share
 * the single Execution step, whose doExecute passes the ECU id and type to readCertMemoryObjects.
 * Read getCertificateObject after FINISHED and getError after FAILED.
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

public class ReadCertificateMemoryObjectTask extends AbstractCertificateManagementTask {
    /**
     * Built before the constructor assigns mCertificateObjectType, which the step reads only at
     * run time.
     */
    private final TaskStep mExecution = (TaskStep)new Execution();

    private final int mCertificateObjectType;

    private byte[] mCertificateObject;

    private String mError;

    public ReadCertificateMemoryObjectTask(CertificateManagementJobsBCI pCertificateManagementJobs, ECUIdentifier pEcuId, int pCertificateObjectType) {
        super(pCertificateManagementJobs, pEcuId);
        this.mCertificateObjectType = pCertificateObjectType;
    }

    @Override
	protected TaskResult execute() {
        return this.mExecution.execute();
    }

    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(new TaskStep[] { this.mExecution });
    }

    public byte[] getCertificateObject() {
        // Hands out a copy so callers cannot alter the stored bytes; null until a read succeeds.
        return this.mCertificateObject == null ? null : this.mCertificateObject.clone();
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
                ReadCertificateMemoryObjectTask.this.mCertificateObject = ReadCertificateMemoryObjectTask.this.getCertificateManagementJobs().readCertMemoryObjects(ReadCertificateMemoryObjectTask.this.getEcuId(), ReadCertificateMemoryObjectTask.this.mCertificateObjectType);
            } catch (PSdZRuntimeException e) {
                ReadCertificateMemoryObjectTask.this.mError = e.getMessage();
                return new TaskResult(TaskReturnCode.FAILED);
            }
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }
}
