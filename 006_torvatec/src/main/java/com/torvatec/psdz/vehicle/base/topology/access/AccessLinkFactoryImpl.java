package com.torvatec.psdz.vehicle.base.topology.access;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.impl.connection.AccessLinkFactory;
import com.torvatec.psdz.api.impl.topology.AccessLink;

import java.net.URI;

/**
 * Creates the access links: direct for a bus, TCP for the gateways (the master gateway on the
 * Ethernet bus).
 */
public class AccessLinkFactoryImpl implements AccessLinkFactory {

    public AccessLinkFactoryImpl() {
    }

    @Override
    public AccessLink createDirectAccessLink(BusName pBusName) {
        return new DirectAccessLinkImpl(pBusName);
    }

    @Override
    public AccessLink forMasterGateway(URI pGatewayUri) {
        return new EthernetAccessLinkImpl(BusName.BUSNAME_ETHERNET, pGatewayUri);
    }

    @Override
    public AccessLink forDCanMasterGateway(URI pGatewayUri) {
        return new DCanBridgeAccessLinkImpl(BusName.BUSNAME_D_CAN, pGatewayUri);
    }

    @Override
    public AccessLink forIpGatewayOtherThanMasterGateway(DiagAddress pIpGateway, URI pGatewayUri, BusName[] pBusNames) {
        return new EthernetAccessLinkImpl(BusName.ethernetFor(pIpGateway, pBusNames), pGatewayUri);
    }
}
