package com.torvatec.psdz.http.server.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.http.server.HttpConfigurationImpl;
import java.net.InetAddress;

/**
 * The settings of the engine's HTTP server (the flash data server the vehicle fetches from).
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = HttpConfigurationImpl.class)
public interface HttpConfigurationInternal {

    void setHttpServerAddress(InetAddress pInetAddress);

    void setHttpServerPort(int pPort);

    void setHttpServerNatAddress(InetAddress pAddress);

    void setHttpServerNatPort(int pPort);

    void setMaxHttpBandwidth(int pBytesPerSecond);

    /** @return the configured address of the server, null to use the address facing the vehicle */
    InetAddress getHttpServerAddress();

    int getHttpServerPort();

    InetAddress getHttpServerNatAddress();

    int getHttpServerNatPort();

    int getMaxHttpBandwidth();

    /** @return the port to try after the given one is found in use */
    int getNextPossiblePort(int pPort);
}
