/*
 * Extends the public connection API with internal state and queries for one vehicle connection:
 * the simulation flag, Baureihe and I-Stufe, the gateway access bus and link, ECU communication
 * statistics, session data and a lock on the programming target. Unlike the other internal APIs
 * here, the registry annotation gives it session scope rather than singleton scope, so an instance
 * is bound to a session instead of being shared by all callers.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUStatistics;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.data.VehicleCohortData;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;

import javax.annotation.Nonnull;

@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = "com.torvatec.psdz.uc.ConnectionImpl")
public interface ConnectionInternal extends Connection {
    @Nonnull
    boolean isFzgSim();

    void setFzgSim(@Nonnull boolean fzgSim);

    IStufe getBauIStufe();

    Baureihe getBaureihe();

    InterfaceConfigurator getInterfaceConfigurator();

    BusName getMasterGatewayAccessBus();

    AccessLink getAccessLinkToMasterGateway();

    boolean isDirect();

    boolean isEthernet();

    void replaceTargetSelectorVehicleInfo(String string);

    void updateEcuComStatus(int addr, ECUStatistics communicationStatistics);

    Baureihe identifyBaureihe();

    ConnectionSessionData getConnectionSessionData();

    /**
     * Declared alongside unlockProgrammingTarget; nothing in this interface enforces that the two
     * are called in pairs.
     */
    void lockProgrammingTarget();

    void unlockProgrammingTarget();

    /**
     * @return VehicleCohort data
     */
    VehicleCohortData getVehicleCohortData();
}
