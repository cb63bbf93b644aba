package com.torvatec.psdz.http.server.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.http.server.HttpServer;

import java.io.File;

import javax.annotation.Nonnull;

/**
 * @see HttpServerInternalBCI
 */
@RegistryTypeInternal(
        scope = ServiceConfiguration.ServiceScope.SINGLETON,
        implementor = HttpServer.class)
public interface HttpServerBCI
{
    /**
     * Started HttpServer
     * @param pRoot
     * @param pMaxThroughput
     * @return true if the server could be started, otherwise false
     */
    boolean start( @Nonnull File pRoot, int pMaxThroughput );
    /**
     * Reverses start. The registry hands out one shared HttpServer for this interface and for
     * HttpServerInternalBCI.
     */
    boolean stop();
}
