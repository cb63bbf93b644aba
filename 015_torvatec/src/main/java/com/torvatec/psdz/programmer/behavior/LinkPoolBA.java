package com.torvatec.psdz.programmer.behavior;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.behavior.impl.LinkPoolBAImpl;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;

/**
 * The programmer's access to the links of the session's link pool.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = LinkPoolBAImpl.class)
public interface LinkPoolBA {

    void closeECUConnection(Link pLogicalLink);

    Link openECUConnection(ECUIdentifier pECUIdentifier, boolean pDoVariantIdentification);

    Link openMultipleEcuConnection() throws MCDException;

    SystemFunctionLink openSystemFunction(SystemFunction pSystemFunction);

    boolean doesSystemFunctionExist(SystemFunction pSystemFunction);

    void closeSilently(Link pLogicalLink);

    void closeAllLinks();

    ECUIdentifier getSystemFunctionHostECUId(SystemFunction pSystemFunction);
}
