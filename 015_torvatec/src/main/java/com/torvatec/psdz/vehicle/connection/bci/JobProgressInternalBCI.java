package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.vehicle.connection.wrapper.*;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.vehicle.connection.wrapper.JobProgress;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service interface of {@link JobProgress}: the operations its callers use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = JobProgress.class)
public interface JobProgressInternalBCI {

    void addJob(LegacyJobWrapper pJob);

    void fireEvent(LegacyJobWrapper pJob, PSdZMCDDiagServiceEvent pEvent);

    void onClose();

    void onOpen();

    void removeJob(LegacyJobWrapper pJob);

    void setProgressTracker(FlashProgressTracker pProgressTracker);

}
