package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.OdxAccessBF;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;

/**
 * What the connection's ODX project tells about itself: the version of its job library, its busses
 * and their maximum block sizes.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = OdxAccessBF.class)
public interface OdxAccessBCI {

	JobVersion getJobVersion();

	BusName[] getAvailableBusses();

	int getMaxBlocksizeForBus(BusName pBusName);
}
