package com.torvatec.psdz.topology.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.topology.impl.TopologyFactory;
import com.torvatec.psdz.vehicle.base.topology.Node;

import java.util.Collection;

/**
 * Builds the bus topology of the connection's vehicle for a set of installed ECUs.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TopologyFactory.class)
public interface TopologyFactoryBCI {

	TopologyManager newInstance(Node.AccessPolicy pAccessPolicy, Collection<ECUIdentifier> pInstalledEcus);
}
