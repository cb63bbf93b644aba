package com.torvatec.psdz.api.impl.connection;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.access.AccessLinkFactoryImpl;
import java.net.URI;

/**
 * Creates the access links of a connection.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = AccessLinkFactoryImpl.class)
public interface AccessLinkFactory {

    /** Link to a bus the interface is attached to directly. */
    AccessLink createDirectAccessLink(BusName pBusName);

    /** Link to the master gateway at the URI ("tcp://host:port"). */
    AccessLink forMasterGateway(URI pGatewayUri);

    /** Link to the master gateway at the URI, bridged to the D-CAN. */
    AccessLink forDCanMasterGateway(URI pGatewayUri);

    /** Link to another IP gateway of the vehicle, on its Ethernet bus among the given ones. */
    AccessLink forIpGatewayOtherThanMasterGateway(DiagAddress pIpGateway, URI pGatewayUri, BusName[] pBusNames);
}
