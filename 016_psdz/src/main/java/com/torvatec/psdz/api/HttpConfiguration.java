/*
 * Singleton service holding the HTTP server's address and port, a separate NAT address and port,
 * and a bandwidth limit. Each value has a setter and a matching getter.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.net.InetAddress;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.api.impl.bf.HttpConfigurationBF")
public interface HttpConfiguration extends Service {
    /**
     * Only this address setter accepts null; the NAT address setter requires a value.
     */
    void setHttpServerAddress(@Nullable InetAddress address);

    void setHttpServerPort(int port);

    void setHttpServerNatAddress(@Nonnull InetAddress natAddress);

    void setHttpServerNatPort(int natPort);

    void setMaxHttpBandwidth(int bandwidth);

    InetAddress getHttpServerAddress();

    int getHttpServerPort();

    InetAddress getHttpServerNatAddress();

    int getHttpServerNatPort();

    int getMaxHttpBandwidth();
}
