package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.common.base.Precondition;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ProxyConfigurationBAImpl implements ProxyConfigurationBA {

  private String host;
  private Integer port;
  private String proxyUser;
  private String proxyPassword;
  private List<String> urlExcludeList = new ArrayList<>();

  /**
   * @return <code>true</code> if the proxy is configured, otherwise <code>false</code>
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#isProxyCofigured()
   */
  @Override
  public boolean isProxyCofigured() {
    // Host and port are always set together by setProxyConfiguration and cleared together by
    // resetProxyConfiguration.
    boolean isProxyCofigured = (host != null && port != null);
    return isProxyCofigured;
  }

  /**
   * @return <code>true</code> if the proxy authentication is configured, otherwise <code>false</code>
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#isProxyAuthenticationCofigured()
   */
  @Override
  public boolean isProxyAuthenticationCofigured() {
    // An empty password still counts as configured; an empty or null user does not.
    boolean isProxyCofigured = proxyUser != null && !proxyUser.isEmpty() && proxyPassword != null;
    return isProxyCofigured;
  }

  /**
   * @return <code>true</code> if the url is excluded from adhering to the proxy configuration, otherwise <code>false</code>
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#isUrlInExludeList(java.lang.String)
   */
  @Override
  public boolean isUrlInExludeList(String url) {
    // Iterates a copy, so the loop is unaffected if the list is replaced meanwhile. Each entry
    // matches either as the exact URL ignoring case, or as a regular expression over the whole
    // URL, so a dot in a plain entry matches any character. An invalid expression throws
    // PatternSyntaxException only after the exact comparison failed.
    for (String urlRegex : getUrlExcludeList()) {
      if (url.equalsIgnoreCase(urlRegex)) {
        return true;
      }
      Pattern pattern = Pattern.compile(urlRegex);
      if (pattern.matcher(url).matches()) {
        return true;
      }
    }
    return false;
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#setProxyConfiguration(java.lang.String, int)
   */
  @Override
  public void setProxyConfiguration(String host, int port) {
    // Passing null user and password drops any previously set authentication.
    setProxyConfiguration(host, port, null, null);
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#setProxyConfiguration(java.lang.String, int,
   *      java.lang.String, java.lang.String)
   */
  @Override
  public void setProxyConfiguration(String host, int port, String proxyUser, String proxyPassword) {
    Precondition.notNull(host, "Proxy host");
    Precondition.notNull(port, "Proxy port");
    this.host = host;
    this.port = port;
    this.proxyUser = proxyUser;
    this.proxyPassword = proxyPassword;
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#getHost()
   */
  @Override
  public String getHost() {
    return host;
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#getPort()
   */
  @Override
  public Integer getPort() {
    return port;
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#getUrlExcludeList()
   */
  @Override
  public List<String> getUrlExcludeList() {
    return new ArrayList<>(urlExcludeList);
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#resetProxyConfiguration()
   */
  @Override
  public void resetProxyConfiguration() {
    // Clears the credentials as well; the exclude list is left unchanged.
    host = null;
    port = null;
    proxyUser = null;
    proxyPassword = null;
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#setProxyExcludeList(java.util.List)
   */
  @Override
  public void setProxyExcludeList(List<String> urlExcludeList) {
    Precondition.notNull(urlExcludeList, "Proxy exclude list");
    // The list is kept by reference, not copied: later changes by the caller show through, while
    // resetProxyExcludeList replaces it and leaves the caller's list untouched.
    this.urlExcludeList = urlExcludeList;
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#resetProxyExcludeList()
   */
  @Override
  public void resetProxyExcludeList() {
    urlExcludeList = new ArrayList<>();
  }

  /**
   * @throws IllegalArgumentException if the Proxy was not configured.
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#getConfiguredProxy()
   */
  @Override
  public Proxy getConfiguredProxy() {
    if (!isProxyCofigured()) {
      throw new IllegalArgumentException("Proxy is not configured.");
    }

    // InetSocketAddress tries to resolve the host name here and throws IllegalArgumentException
    // for a port outside 0 to 65535.
    InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port.intValue());
    return new Proxy(Proxy.Type.HTTP, inetSocketAddress);
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#getProxyUser()
   */
  @Override
  public String getProxyUser() {
    return proxyUser;
  }

  /**
   * @see com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA#getProxyPassword()
   */
  @Override
  public String getProxyPassword() {
    return proxyPassword;
  }

}
