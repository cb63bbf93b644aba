/*
 * Registry contract for a session-scoped job progress service, implemented by JobProgress, that
 * also listens for connections opening and closing. A flash progress tracker can be set on it.
 * onOpen and onClose are redeclared from the listener interface.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.connections.ConnectionLifecycleListener;
import com.torvatec.psdz.vehicle.connection.wrapper.FlashProgressTracker;
import com.torvatec.psdz.vehicle.connection.wrapper.JobProgress;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = JobProgress.class)
public interface JobProgressBCI extends ConnectionLifecycleListener {

    void setProgressTracker(FlashProgressTracker pProgressTracker);

    @Override
    void onClose();

    @Override
    void onOpen();
}
