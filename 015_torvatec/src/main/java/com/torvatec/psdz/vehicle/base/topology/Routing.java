package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.topology.impl.TopologyImpl;

/**
 * Finds the access link through which an ECU is reached.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TopologyImpl.class)
public interface Routing {

	AccessLink getAccessLink(DiagAddress pDiagAddress);
}
