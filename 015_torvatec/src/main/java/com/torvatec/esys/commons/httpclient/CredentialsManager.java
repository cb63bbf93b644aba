/*
 * Holds process-wide static credentials for the proxy and two other services, plus a separate
 * proxy username that this code does not link to the proxy credentials. The fields are plain
 * statics without synchronization. Each reset method sets its field back to null.
 * AbstractHttpClient.setProxy reads the proxy credentials when it runs, so later changes apply to
 * builders configured afterwards.
 */
package com.torvatec.esys.commons.httpclient;

import org.apache.http.auth.UsernamePasswordCredentials;

public class CredentialsManager {

  private static String proxyUsername = null;
  private static UsernamePasswordCredentials proxyCredentials = null;
  private static UsernamePasswordCredentials swlCockpitCredentials = null;
  private static UsernamePasswordCredentials swlSecCredentials = null;

  private CredentialsManager() {
    // Throwing here makes even reflective instantiation fail.
    throw new IllegalAccessError("static class");
  }

  public static void setProxyUsername(String username) {
    CredentialsManager.proxyUsername = username;
  }

  public static String getProxyUsername() {
    return CredentialsManager.proxyUsername;
  }

  public static UsernamePasswordCredentials getProxyCredentials() {
    return CredentialsManager.proxyCredentials;
  }

  public static void setProxyCredentials(UsernamePasswordCredentials credentials) {
    CredentialsManager.proxyCredentials = credentials;
  }

  public static void resetProxyCredentials() {
    CredentialsManager.proxyCredentials = null;
  }

  public static UsernamePasswordCredentials getSwlCockpitCredentials() {
    return swlCockpitCredentials;
  }

  public static void setSwlCockpitCredentials(UsernamePasswordCredentials credentials) {
    CredentialsManager.swlCockpitCredentials = credentials;
  }

  public static void resetSwlCockpitCredentials() {
    CredentialsManager.swlCockpitCredentials = null;
  }

  public static UsernamePasswordCredentials getSwlSecCredentials() {
    return swlSecCredentials;
  }

  public static void setSwlSecCredentials(UsernamePasswordCredentials credentials) {
    CredentialsManager.swlSecCredentials = credentials;
  }

  public static void resetSwlSecCredentials() {
    CredentialsManager.swlSecCredentials = null;
  }

}
