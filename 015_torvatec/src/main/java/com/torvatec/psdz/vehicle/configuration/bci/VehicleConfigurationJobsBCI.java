package com.torvatec.psdz.vehicle.configuration.bci;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVKVersion;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.configuration.jobs.VehicleConfigurationJobs;

/**
 * Reads an ECU's software configuration (SVK) over the connection.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = VehicleConfigurationJobs.class)
public interface VehicleConfigurationJobsBCI {

	StandardSVK requestSVKfromECU(ECUIdentifier pECUIdentifier, SVKVersion pSVKVersion);

	/** As above; the bootloader just installed (may be null) is handed to the job for its context. */
	StandardSVK requestSVKfromECU(ECUIdentifier pECUIdentifier, SVKVersion pSVKVersion, SGBMID pRecentlyInstalledBootloader);
}
