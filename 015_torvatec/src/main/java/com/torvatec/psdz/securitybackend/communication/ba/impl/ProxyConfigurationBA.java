package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.net.Proxy;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Mediator BA for accessing Proxy {@link ProxyConfigurationBA#getConfiguredProxy()}
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ProxyConfigurationBAImpl.class)
public interface ProxyConfigurationBA {

  /**
   * Set all the properties of the Proxy, to be used for the Security Backend Communication.
   *
   * @param host the IP address or the hostname of the proxy, must not be <code>null</code>.
   * @param port the port to be used by the proxy.
   * @param proxyUser proxy user
   * @param proxyPassword proxy password
   */
  void setProxyConfiguration(@Nonnull String host, @Nonnull int port, String proxyUser,
          String proxyPassword);

  /**
   * Set the basic properties of the Proxy, to be used for the Security Backend Communication.
   *
   * @param host the IP address or the hostname of the proxy.
   * @param port the port to be used by the proxy.
   */
  void setProxyConfiguration(String host, int port);

  /**
   * Reset the proxy configuration i.e. make it non-configured.
   */
  void resetProxyConfiguration();

  /**
   * Set the list of URLs to avoid proxy rerouting for.
   */
  void setProxyExcludeList(@Nonnull List<String> urlExcludeList);

  /**
   * Reset the exclude list i.e. make it empty.
   */
  void resetProxyExcludeList();

  /**
   * @return <code>true</code> if proxy is configured, <code>false</code> otherwise
   */
  boolean isProxyCofigured();

  /**
   * @return <code>true</code> if the url is excluded from adhering to the proxy configuration,
   *         <code>false</code> otherwise
   */
  boolean isUrlInExludeList(String url);

  /**
   * @return An instance of {@link Proxy} with all properties set.
   * @throws IllegalArgumentException if the Proxy was not configured.
   */
  Proxy getConfiguredProxy() throws IllegalArgumentException;

  /** @return <code>true</code> if proxy authentication is configured, <code>false</code> otherwise */
  boolean isProxyAuthenticationCofigured();

  /** @return proxy username */
  String getProxyUser();

  /** @return proxy password */
  String getProxyPassword();

  /** @return host or ip address of proxy, <code>null</code> if proxy not configured. **/
  String getHost();

  /** @return port of proxy, <code>null</code> if proxy not configured. */
  Integer getPort();

  /** @return list of urls to be excluded from proxy rerouting, never <code>null</code> */
  List<String> getUrlExcludeList();
}
