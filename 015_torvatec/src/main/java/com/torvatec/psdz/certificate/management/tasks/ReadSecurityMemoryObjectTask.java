/*
 * Reads one security memory object of a caller-chosen type from an ECU, using the security
 * management jobs and ECU id held by the base class. The single inner step stores the returned
 * bytes, or the exception message on failure, and returns FINISHED or FAILED. getCertificateObject
 * and getError report that state after execute.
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

public class ReadSecurityMemoryObjectTask extends AbstractSecurityManagementTask {

    private final TaskStep mExecution = new Execution();
    /**
     * Passed unchanged to readSecurityMemoryObjects; no range check is made here.
     */
    private final int mCertificateObjectType;
    private byte[] mCertificateObject;
    private String mError;

    public ReadSecurityMemoryObjectTask(SecurityManagementJobsBCI pSecurityManagementJobs, ECUIdentifier pEcuId,
            int pCertificateObjectType) {
        super(pSecurityManagementJobs, pEcuId);
        mCertificateObjectType = pCertificateObjectType;
    }

    @Override
    protected TaskResult execute() {
        return this.mExecution.execute();
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(this.mExecution);
    }

    /**
     * Returns a copy so callers cannot change the stored bytes; null before a FINISHED run.
     */
    public byte[] getCertificateObject() {
        return this.mCertificateObject == null ? null : this.mCertificateObject.clone();
    }

    public String getError() {
        return this.mError;
    }

    public int getCertificateObjectType() {
        return this.mCertificateObjectType;
    }

    private class Execution extends TaskStep {
        @Override
        public TaskResult doExecute() {
            try {
                // The returned array is stored without a copy, and the getter clones it for
                // callers. If the call throws, the bytes from an earlier run remain.
                mCertificateObject = getSecurityManagementJobs()
                        .readSecurityMemoryObjects(getEcuId(), mCertificateObjectType);
                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                // mError is kept until overwritten by a later failure; a later success does not
                // reset it.
                mError = e.getMessage();
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }
    }
}
