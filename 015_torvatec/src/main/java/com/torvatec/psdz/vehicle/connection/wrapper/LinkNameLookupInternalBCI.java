package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;

/**
 * Names the logical link of a bus, an ECU (node) or a system function reached over an access bus.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = LinkNameLookup.class)
public interface LinkNameLookupInternalBCI {

	LinkName lookupLinkName(BusName pBus);

	NodeLinkName lookupLinkName(ECUIdentifier pEcu, BusName pAccessBus);

	NodeLinkName lookupLinkName(NodeId pNode, BusName pAccessBus);

	SystemFunctionLinkName lookupLinkName(SystemFunction pSystemFunction, BusName pAccessBus);
}
