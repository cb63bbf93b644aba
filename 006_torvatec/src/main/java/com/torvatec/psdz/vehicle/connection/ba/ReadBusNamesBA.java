/*
 * Session-scoped service that lists the buses the diagnostic server reports for the session's
 * current target selector. It keeps no state beyond its two injected collaborators. Each call
 * therefore asks the server again and uses whatever target the session data points at when the
 * call is made.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ReadBusNamesBA.class)
public class ReadBusNamesBA {

    private final ConnectionSessionData mConnectionSessionData;
    private final DServerInternalBCI mDServer;

    public ReadBusNamesBA(ConnectionSessionData pConnectionSessionData, DServerInternalBCI pDServer) {
        mConnectionSessionData = pConnectionSessionData;
        mDServer = pDServer;
    }

    public BusName[] getAvailableBusses() {
        return mDServer.getAvailableBusses(mConnectionSessionData.getTargetSelector());
    }

}
