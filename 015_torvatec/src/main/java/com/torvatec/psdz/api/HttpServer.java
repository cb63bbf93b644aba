package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.ServerStatus;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/**
 * <p>
 * The {@link HttpServer} allows to monitor the current status of the internal
 * http server and to stop or start it.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.HttpServerBF")
public interface HttpServer extends Service {
    /**
     * Starts the internal http server.
     *
     * @return returns <tt>true</tt> if the server was started successfully,
     *         otherwise <tt>false</tt>.
     */
    @PsdzCaller({PsdzCallerConstants.ESYS})
    boolean start() throws PSdZRuntimeException;

    /**
     * Stops the internal http server.
     *
     * @return returns <tt>true</tt> if the server was stopped successfully,
     *         otherwise <tt>false</tt>.
     */
    @PsdzCaller({PsdzCallerConstants.ESYS})
    boolean stop() throws PSdZRuntimeException;

    /**
     * Returns the current status for the server.
     *
     * @return the current status.
     */
    @PsdzCaller({PsdzCallerConstants.ESYS})
    ServerStatus getStatus();

}
