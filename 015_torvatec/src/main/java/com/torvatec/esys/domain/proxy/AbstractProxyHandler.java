package com.torvatec.esys.domain.proxy;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.backend.HttpHeaderHelper;
import com.torvatec.esys.domain.psdz.PsdzCbbTlsConfigurator;

import java.net.URI;
import java.util.Objects;

/**
 * The set flags are static and shared by all handlers. Only proxyData belongs to each instance.
 */
public abstract class AbstractProxyHandler {

  private ProxyData proxyData;

  private static boolean isRestApiProxySet = false;

  private static boolean isPsdzProxySet = false;

  public static boolean isProxyForRestApiSet() {
    return isRestApiProxySet;
  }

  private static void resetProxyForRestApi() {
    isRestApiProxySet = false;
  }

  private static void setProxyForRestApi() {
    isRestApiProxySet = true;
  }

  public static boolean isPsdzProxySet() {
    return isPsdzProxySet;
  }

  private static void resetProxyForPsdz() throws EsysException {
    PsdzCbbTlsConfigurator.getInstance().resetProxyConfiguration();
    PsdzCbbTlsConfigurator.getInstance().resetProxyExcludeList();
    isPsdzProxySet = false;
  }

  private static void setProxyForPsdz() {
    isPsdzProxySet = true;
  }

  /**
   * Afterwards the next handle call initialises again and asks for credentials if authentication
   * is required.
   */
  public static void resetProxy() throws EsysException {
    resetProxyForPsdz();
    resetProxyForRestApi();
    // Reset the credentials as well
    CredentialsManager.resetProxyCredentials();
  }

  /**
   * Created lazily on first use.
   */
  public ProxyData getProxyData() {
    if (Objects.isNull(proxyData)) {
      proxyData = new ProxyData();
    }
    return proxyData;
  }

  /**
   * Checks if proxy is needed by the PSdZ. If it is needed, an initialisation will be done - if not already done. If
   * not needed, it will be reset.
   */
  public void handleProxyForPsdz(IProgress monitor) throws EsysException {
    handleProxyForPsdz(monitor, true);
  }

  /**
   * Checks if proxy is needed by the PSdZ. If it is needed, an initialisation will be done - if not already done. If
   * not needed, it will be reset.
   */
  public void handleProxyForPsdz(IProgress monitor, boolean showProxyInfo) throws EsysException {
    if (getProxyData().isProxyNeeded()) {
      if (showProxyInfo) {
        monitor.beginTask("C641", null);
      }
      // Initialisation runs once. While the flag is set, later calls skip credentials and
      // configuration.
      if (!isPsdzProxySet()) {
        if (getProxyData().isAuthNeeded()) {
          // Runs before initPsdzProxy, so a failed login throws before the proxy is configured or
          // marked as set.
          enterCredentials();
        }
        initPsdzProxy();
        setProxyForPsdz();
      }
    } else {
      resetProxyForPsdz();
    }
  }

  /**
   * Checks if a proxy is needed for the given URI. If so, the proxy is marked as set (asking for credentials if
   * required), else it will be reset.
   */
  public void handleProxyForRestApi(URI uri, IProgress monitor) throws EsysException {
    if (getProxyData().isProxyNeeded(uri.getScheme(), uri.getHost())) {
      monitor.beginTask("C641", null);
      // Only the flag is set here; no proxy configuration is pushed anywhere.
      if (!isProxyForRestApiSet()) {
        if (getProxyData().isAuthNeeded()) {
          enterCredentials();
        }
        setProxyForRestApi();
      }
    } else {
      resetProxyForRestApi();
    }
  }

  private void initPsdzProxy() throws EsysException {
    PsdzCbbTlsConfigurator.getInstance().setProxyData(getProxyData().getProxyHostWithoutScheme(),
        getProxyData().getProxyPort());
    PsdzCbbTlsConfigurator.getInstance().setProxyExcludeList(getProxyData().getUrlExcludeList());
    // Reads the field directly. The getProxyData calls above guarantee it is not null.
    HttpHeaderHelper.setHeader(proxyData);
  }

  /**
   * Asks the user only when no credentials are stored, then validates whatever is stored.
   */
  private void enterCredentials() throws EsysException {
    if (CredentialsManager.getProxyCredentials() == null) {
      askUserForLogIn();
    }
    checkProxyCredentials();
  }

  private void checkProxyCredentials() throws EsysException {
    if (CredentialsManager.getProxyCredentials() == null
        || CredentialsManager.getProxyCredentials().getUserName().length() == 0
        || CredentialsManager.getProxyCredentials().getPassword().length() == 0) {
      // Drops incomplete credentials so the next attempt prompts again.
      CredentialsManager.setProxyCredentials(null);
      throw new EsysException("C655");
    }
  }

  public abstract void askUserForLogIn() throws EsysException;
}
