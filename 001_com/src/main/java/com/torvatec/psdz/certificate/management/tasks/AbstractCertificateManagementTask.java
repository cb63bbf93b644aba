/*
 * Base for single-ECU certificate management tasks: it stores the jobs interface and target ECU id
 * that subclasses use when they run. It also supplies fixed defaults for the Task hooks, namely no
 * TAL element, no registered dependencies, zero estimated duration and empty start and finish
 * callbacks.
 */
package com.torvatec.psdz.certificate.management.tasks;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.vehicle.connection.bci.CertificateManagementJobsBCI;

public abstract class AbstractCertificateManagementTask extends Task {
    private final CertificateManagementJobsBCI mCertificateManagementJobs;

    private final ECUIdentifier mEcuId;

    public AbstractCertificateManagementTask(CertificateManagementJobsBCI pCertificateManagementJobs,
            ECUIdentifier pEcuId) {
        // No VIN is taken as input; the base always gets VIN.EMPTY_VIN.
        super(VIN.EMPTY_VIN);
        this.mCertificateManagementJobs = pCertificateManagementJobs;
        this.mEcuId = pEcuId;
    }

    public TALElement getAccordingTalElement() {
        return null;
    }

    public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
    }

    public long getEstimatedDuration() {
        return 0L;
    }

    public void onFinish() {
    }

    public void onStart() {
    }

    protected CertificateManagementJobsBCI getCertificateManagementJobs() {
        return this.mCertificateManagementJobs;
    }

    public ECUIdentifier getEcuId() {
        return this.mEcuId;
    }
}
