/*
 * Declares the HTTP-related job helpers; the registry annotation binds the interface to
 * CommonHttpJobs with one instance per session.
 */
package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CommonHttpJobs.class)
public interface CommonHttpJobsBCI {
    /**
     * The returned wrapper is not closed here, so the caller must close it.
     */
    JobWrapperFactory.JobWrapper createHttpJobWrapper(ECUIdentifier pECUIdentifier, SGBMID pSwe, String pJobName, TACategories pTaCategory, PSdZProgrammingStatus pProgrammingStatus);

    /**
     * Returns false when the probe job fails or the connection status is anything but OK.
     */
    boolean checkHttpConnection(ECUIdentifier pECUIdentifier);
}
