package com.torvatec.psdz.http.server.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.http.server.HttpServer;

import java.net.URI;

import javax.annotation.Nullable;

/**
 * BCI for classes offered from the {@link HttpServer}
 */
@RegistryTypeInternal( scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = HttpServer.class )
public interface HttpServerInternalBCI extends HttpServerBCI
{
    boolean isRunning();
    /**
     * A connector is identified by a host and port URI. HttpServiceImpl passes the same URI on
     * open and on close.
     */
    boolean subscribeConnector( @Nullable URI uri );
    boolean unsubscribeConnector( @Nullable URI uri );
    /**
     * Lets the running server serve the engine's current root folder.
     */
    void updateRootDir();
}
