/*
 * Declares the per-session connection service. It holds, switches, locks and unlocks the
 * programming target, and checks ECU reachability singly or for a list. It also keeps per-ECU
 * statistics, reports Baureihe, IStufe and the access path to the master gateway, and accepts
 * lifecycle listeners. The implementor is named by a string, so the compiler does not verify that
 * class.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatistics;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.data.VehicleCohortData;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = "com.torvatec.psdz.connection.facade.ConnectionImpl")
public interface ConnectionInternal {
    void changeProgrammingTarget(@Nonnull TargetSelector pTargetSelector);

    void close();

    TargetSelector getTargetSelector();

    boolean check(@Nonnull ECUIdentifier pEcuId);

    boolean check();

    Map<Integer, Integer> getEcuStatistics();

    Map<Integer, ECUStatistics> getEcuStatisticsMap();

    void setFzgSim(@Nonnull boolean pFzgSim);

    IStufe getBauIStufe();

    Baureihe getBaureihe();

    InterfaceConfigurator getInterfaceConfigurator();

    BusName getMasterGatewayAccessBus();

    AccessLink getAccessLinkToMasterGateway();

    boolean isDirect();

    boolean isEthernet();

    void replaceTargetSelectorVehicleInfo(String pVehicleInfo);

    /**
     * Takes the address as a plain int, the same type as the Integer keys of the statistics maps
     * above, not as a DiagAddress.
     */
    void updateEcuComStatus(int pDiagAddress, ECUStatistics pStatistics);

    Baureihe identifyBaureihe();

    ConnectionSessionData getConnectionSessionData();

    void lockProgrammingTarget();

    void unlockProgrammingTarget();

    VehicleCohortData getVehicleCohortData();

    void addLifecycleListener(ConnectionLifecycleListener pListener);

    /**
     * Results are keyed by DiagAddress, not by the ECUIdentifier values passed in.
     */
    Map<DiagAddress, Boolean> checkECUsAvailable(@Nonnull List<ECUIdentifier> pEcuIds);
}
