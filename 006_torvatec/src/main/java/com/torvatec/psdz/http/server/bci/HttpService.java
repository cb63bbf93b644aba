/*
 * Per-session view of the HTTP flash server for one connection, which is told when the connection
 * opens and closes through the lifecycle listener it extends.
 */
package com.torvatec.psdz.http.server.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.http.server.HttpServiceImpl;
import com.torvatec.psdz.vehicle.connection.connections.ConnectionLifecycleListener;

import java.net.URI;

@RegistryTypeInternal( scope = ServiceConfiguration.ServiceScope.SESSION, implementor = HttpServiceImpl.class )
public interface HttpService extends ConnectionLifecycleListener
{
    /**
     * Null when no flash URI can be given for the connection.
     */
    URI getServerUri();
    boolean isAvailable();
}
