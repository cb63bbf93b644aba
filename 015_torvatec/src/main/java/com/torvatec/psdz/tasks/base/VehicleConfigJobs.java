/*
 * Session-scoped registry interface for VCM jobs: checking whether a VCM exists, reading its
 * supported SVT version, and writing an MVT with a version and write flag.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;

@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = "com.torvatec.psdz.programmer.facade.ProgrammerImpl")
public interface VehicleConfigJobs {
	boolean hasVCM();

	int systemFunction_requestSupportedSVTVersionFromVCM();

	void systemFunction_writeMVTtoVCM(MVT mvt, int svtVersion, boolean writeFlag);
}
