package com.torvatec.psdz.api;

import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.net.InetAddress;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>
 * The {@link HttpConfiguration} allows configuring different parts of the
 * internal http server.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.HttpConfigurationBF")
public interface HttpConfiguration extends Service {
    /**
     * Sets the internal http socket address to the given address.
     *
     * @param address
     *            the address to set the server to, may be <tt>null</tt>.
     */
    void setHttpServerAddress(@Nullable InetAddress address);

    /**
     * Sets the internal http server's port to the given port.
     *
     * @param port
     *            the new port the server should be listening at.
     */
    @PsdzCaller({PsdzCallerConstants.ESYS})
    void setHttpServerPort(int port);

    /**
     * Sets the internal http server's nat address to the given address.
     *
     * @param address
     *            the nat address to set the server to.
     */
    void setHttpServerNatAddress(@Nonnull InetAddress address);

    /**
     * Sets the internal http server's nat port to the given port.
     *
     * @param port
     *            the new nat port of the server.
     */
    void setHttpServerNatPort(int port);

    /**
     * Sets the bandwidth for the http downloads.
     *
     * @param bandwidth
     *            the rate to use for the http downloads.
     */
    void setMaxHttpBandwidth(int bandwidth);

    /**
     * Returns the currently used http socket address.
     *
     * @return the socket address to use.
     */
    InetAddress getHttpServerAddress();

    /**
     * Returns the currently used http socket port.
     *
     * @return the socket port to use.
     */
    @PsdzCaller({PsdzCallerConstants.ESYS})
    int getHttpServerPort();

    /**
     * Returns the currently used http nat address.
     *
     * @return the nat address to use.
     */
    InetAddress getHttpServerNatAddress();

    /**
     * Returns the currently used http nat port.
     *
     * @return the nat port to use.
     */
    int getHttpServerNatPort();

    /**
     * Returns the bandwidth for the http downloads.
     *
     * @return the rate to use for the http downloads.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    int getMaxHttpBandwidth();

}
