package com.torvatec.psdz.api.impl.connection;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.common.registry.ServiceConfiguration.ServiceScope;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * The session data of one connection, the session the registry binds session-scoped services to.
 */
@RegistryTypeInternal(scope = ServiceScope.SESSION_PROVIDER, implementor = ConnectionSessionData.class)
public class ConnectionSessionData extends com.torvatec.psdz.common.registry.session.ConnectionSessionData {

    public ConnectionSessionData(final TargetSelector pTargetSelector, final InterfaceConfigurator pInterfaceType,
            final Baureihe pBaureihe, final IStufe pBauIStufe) {
        super(pTargetSelector, pInterfaceType, pBaureihe, pBauIStufe);
    }
}
