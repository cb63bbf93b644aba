/*
 * Reads the proxy settings from properties on every call, with no caching. These cover whether a
 * proxy and authentication are needed, the host, the port and the list of excluded URLs.
 */
package com.torvatec.esys.domain.proxy;

import com.torvatec.esys.commons.PropertyManager;

import java.util.List;

public class ProxyData {

  public boolean isAuthNeeded() {
    return PropertyManager.getPropertyAsBoolean("proxy.authRequired");
  }

  public boolean isProxyNeeded() {
    return PropertyManager.getPropertyAsBoolean("proxy.useProxy");
  }

  public boolean isProxyNeeded(String scheme, String url) {
    return isProxyNeeded() && !isUrlInExcludeList(scheme, url);
  }

  private boolean isUrlInExcludeList(String scheme, String url) {
    List<String> urlExcludeList = getUrlExcludeList();
    if (!urlExcludeList.isEmpty()) {
      for (String singleUrl : urlExcludeList) {
        if (singleUrl.contains(scheme + "://" + url)) {
          return true;
        }
      }
    }
    return false;
  }

  public String getProxyHost() {
    return PropertyManager.getProperty("proxy.Host");
  }

  public String getProxyHostWithoutScheme() {
    String property = getProxyHost();
    return property.replace("https://", "").replace("http://", "");
  }

  public int getProxyPort() {
    // 8080 is passed as the default value for the port property.
    return PropertyManager.getPropertyAsInt("proxy.Port", Integer.parseInt("8080"));
  }

  public List<String> getUrlExcludeList() {
    return PropertyManager.getURLListFromProperty("proxy.exceptionUrl", "");
  }
}
