/*
 * Base for tasks that run a security-management job on one ECU: it holds the jobs interface and
 * target ECU for subclasses and answers the unused Task hooks with null, zero or no-ops; the
 * subclasses shown add the single execution step and result fields.
 */
package com.torvatec.psdz.certificate.management.tasks;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.vehicle.connection.bci.SecurityManagementJobsBCI;

public abstract class AbstractSecurityManagementTask extends Task {

    /** The actually ECU. */
    private final ECUIdentifier mEcuId;

    /** The Security MGMT jobs BCI. */
    private final SecurityManagementJobsBCI mSecurityManagementJobs;

    /** Constructor. */
    public AbstractSecurityManagementTask(SecurityManagementJobsBCI pSecurityManagementJobs,
        ECUIdentifier pEcuId) {
        // The Task base gets the empty VIN; the ECU identifier alone picks the target.
        super(VIN.EMPTY_VIN);
        mSecurityManagementJobs = pSecurityManagementJobs;
        mEcuId = pEcuId;
    }

    @Override
    public TALElement getAccordingTalElement() {
        // Null means no TAL element is linked to this task.
        return null;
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
    public void onFinish() {
        // empty work
    }

    @Override
    public void onStart() {
        // empty work
    }

    /** Accessor for security management jobs. */
    protected SecurityManagementJobsBCI getSecurityManagementJobs() {
        // Subclasses call their job on this interface from their execution step.
        return mSecurityManagementJobs;
    }

    /** Accessor for ECU id. */
    public ECUIdentifier getEcuId() {
        return mEcuId;
    }

}
