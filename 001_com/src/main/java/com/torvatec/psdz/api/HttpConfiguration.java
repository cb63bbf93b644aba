package com.torvatec.psdz.api;

import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.net.InetAddress;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Class for modifying the HTTP settings.
 * 
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.HttpConfigurationBF")
public interface HttpConfiguration extends Service {
  /**
   * Sets local HTTP server address.
   * 
   * @param localHttpServerAddress
   */
  void setHttpServerAddress(@Nullable InetAddress localHttpServerAddress);

  /**
   * Sets local HTTP server port.
   * 
   * @param localHttpServerPort
   */
  @PsdzCaller(PsdzCallerConstants.ESYS)
  void setHttpServerPort(int localHttpServerPort);

  /**
   * Sets nat HTTP server address.
   * 
   * @param localHttpServerNatAddress
   */
  void setHttpServerNatAddress(@Nonnull InetAddress localHttpServerNatAddress);

  /**
   * Sets nat HTTP server port.
   * 
   * @param localHttpServerNatPort
   */
  void setHttpServerNatPort(int localHttpServerNatPort);

  /**
   * Sets max HTTP bandwidth.
   * 
   * @param localHttp
   */
  @PsdzCaller(PsdzCallerConstants.ISTA)
  void setMaxHttpBandwidth(int localHttp);

  /**
   * Returns local HTTP server address.
   * 
   * @return <code>InetAddress</code> of the local HTTP server
   */
  InetAddress getHttpServerAddress();

  /**
   * Returns local HTTP server port.
   * 
   * @return <code>int</code> port of HTTP server
   */
  int getHttpServerPort();

  /**
   * Returns local HTTP server NAT address.
   * 
   * @return <code>InetAddress</code> of the local HTTP server NAT
   */
  InetAddress getHttpServerNatAddress();

  /**
   * Returns local HTTP server NAT port.
   * 
   * @return <code>int</code> port of HTTP server NAT
   */
  int getHttpServerNatPort();

  /**
   * Returns max HTTP bandwidth.
   * 
   * @return <code>int</code> value of bandwidth
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  int getMaxHttpBandwidth();
}
