/*
 * Writes a caller-supplied certificate memory object of a given type to one ECU. The constructor
 * copies the byte array, and the step passes a fresh copy to writeCertMemoryObjects on each run,
 * so the stored bytes stay as first given. The step returns FINISHED when the write returns
 * normally and FAILED, with the message in mError, on PSdZRuntimeException.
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

public class WriteCertMemoryObjectTask extends AbstractSecurityManagementTask {

    private final int mCertificateObjectType;

    private final byte[] mCertificateObject;

    private final TaskStep mExecution = new Execution();

    private String mError;

    public WriteCertMemoryObjectTask(SecurityManagementJobsBCI pSecurityManagementJobs, ECUIdentifier pEcuId,
                                     int pCertificateObjectType, byte[] pCertificateObject) {
        super(pSecurityManagementJobs, pEcuId);
        mCertificateObjectType = pCertificateObjectType;
        // Cloning a null array throws NullPointerException, so a null object is rejected here. The
        // copy also keeps later changes to the caller's array out of the task.
        mCertificateObject = pCertificateObject.clone();
    }

    @Override
    protected TaskResult execute() {
        return this.mExecution.execute();
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(this.mExecution);
    }

    public String getError() {
        return this.mError;
    }

    public int getCertificateObjectType() {
        return this.mCertificateObjectType;
    }

    private class Execution extends TaskStep {
        public Execution() {
        }

        @Override
        public TaskResult doExecute() {
            try {
                // A new clone per call means a repeated run sends the original bytes even if the
                // callee changed the array it received before.
                getSecurityManagementJobs().writeCertMemoryObjects(getEcuId(), mCertificateObjectType,
                        mCertificateObject.clone());
                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                // Only PSdZRuntimeException becomes FAILED; other exceptions propagate.
                mError = e.getMessage();
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }
    }
}
