package com.torvatec.psdz.api.impl.connection;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/**
 * Creates and opens the connections to vehicles.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.uc.ConnectionProviderImpl")
public interface ConnectionProvider {

    /**
     * Creates a connection (not yet opened) to the vehicle behind the access link.
     */
    ConnectionInternal create(TargetSelector pTargetSelector, Baureihe pBaureihe, IStufe pBauIStufe,
            AccessLink pAccessLinkToMasterGateway, InterfaceConfigurator pInterfaceConfigurator);

    /**
     * Opens the connection; if that fails the connection is closed again and the failure thrown.
     */
    void safeOpen(ConnectionInternal pConnection);

    /**
     * Creates and opens a connection; with pConfigureLifecycleListeners the engine's listeners are
     * told of its opening and closing.
     */
    ConnectionInternal createAndOpen(TargetSelector pTargetSelector, Baureihe pBaureihe, IStufe pBauIStufe,
            AccessLink pAccessLinkToMasterGateway, InterfaceConfigurator pInterfaceConfigurator,
            boolean pConfigureLifecycleListeners);
}
