/*
 * Extends the link pool contract with link lookup and opening keyed by bus, node, link name or
 * name prefix, next to the ECU-keyed methods it inherits. The annotation names the same LinkPool
 * implementor and session scope as the parent interface.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkName;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkPool;
import com.torvatec.psdz.vehicle.connection.wrapper.NodeLinkName;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = LinkPool.class)
public interface LinkPoolInternalBCI extends LinkPoolBCI {
	boolean doesLinkWithPrefixExist(String linkPrefix);

    /**
     * A BusName lookup yields a plain LinkName, while a NodeId lookup yields a NodeLinkName, like
     * the inherited ECU lookup.
     */
    LinkName lookupLinkName(BusName busIdentifier);

    NodeLinkName lookupLinkName(NodeId nodeId);

    Link openLink(NodeId nodeId, boolean sysLink);

    Link openLink(BusName busName);

    Link openLinkByLinkName(LinkName linkName);

}
