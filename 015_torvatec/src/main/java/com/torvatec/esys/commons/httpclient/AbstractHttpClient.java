/*
 * Base class for HTTP clients bound to one URI, optional proxy data and mandatory credentials, all
 * fixed at construction. Subclasses implement buildClient, where they can call setProxy on an
 * HttpClientBuilder and store the result with setHttpclient. They record response metadata through
 * the protected setters, which getStatus then reports as text.
 */
package com.torvatec.esys.commons.httpclient;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.proxy.ProxyData;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.LaxRedirectStrategy;
import org.apache.http.impl.conn.DefaultProxyRoutePlanner;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public abstract class AbstractHttpClient {

  private final URI uri;
  /**
   * Response details left unset until a subclass records them after a request.
   */
  private StatusLine statusLine;
  private boolean isChunked;
  private boolean isStreaming;
  private boolean isRepeatable;
  private Header contentType;
  /**
   * May be null, in which case setProxy configures nothing.
   */
  private final ProxyData proxyData;
  protected final Credentials credentials;
  private CloseableHttpClient httpclient;

  protected AbstractHttpClient(URI uri, ProxyData proxyData, Credentials credentials) throws EsysException {
    if (uri == null) {
      throw new IllegalArgumentException("URI required.");
    }
    if (credentials == null) {
      throw new IllegalArgumentException("Credentials required.");
    }
    // These Apache HttpClient loggers are set to INFO globally each time a client is constructed,
    // which silences their DEBUG output.
    Logger.getLogger("org.apache.http.wire").setLevel(Level.INFO);
    Logger.getLogger("org.apache.http.headers").setLevel(Level.INFO);
    Logger.getLogger("org.apache.http.client.protocol.ResponseProcessCookies").setLevel(Level.INFO);
    this.uri = uri;
    this.proxyData = proxyData;
    this.credentials = credentials;

  }

  protected URI getUri() {
    return this.uri;
  }

  protected abstract void buildClient() throws EsysException;

  protected CloseableHttpClient getHttpClient() {
    return httpclient;
  }

  protected boolean isChunked() {
    return isChunked;
  }

  protected boolean isStreaming() {
    return isStreaming;
  }

  protected boolean isRepeatable() {
    return isRepeatable;
  }

  protected String getStatusLine() {
    // Falls back to a fixed message when no response has been recorded.
    if (statusLine != null) {
      return statusLine.toString();
    }
    return "No Status Information available!";
  }

  protected String getContentType() {
    if (contentType != null) {
      return contentType.toString();
    }
    return "";
  }

  protected void setHttpclient(CloseableHttpClient httpclient) {
    this.httpclient = httpclient;
  }

  protected void setStatusLine(StatusLine statusLine) {
    this.statusLine = statusLine;
  }

  protected void setChunked(boolean isChunked) {
    this.isChunked = isChunked;
  }

  protected void setStreaming(boolean isStreaming) {
    this.isStreaming = isStreaming;
  }

  protected void setRepeatable(boolean isRepeatable) {
    this.isRepeatable = isRepeatable;
  }

  protected void setContentType(Header contentType) {
    this.contentType = contentType;
  }

  protected void setProxy(HttpClientBuilder custom, CredentialsProvider credentialsProvider) {
    // A proxy is configured only when proxy data exists and reports that this URI's scheme and
    // host need one.
    if (proxyData != null && proxyData.isProxyNeeded(uri.getScheme(), uri.getHost())) {

      HttpHost proxy = getHttpHost();

      // Proxy credentials are read from CredentialsManager at the time this runs, scoped to the
      // proxy host and port for any realm and scheme. The provider is attached to the builder only
      // when such credentials exist.
      if (CredentialsManager.getProxyCredentials() != null) {
        final AuthScope authScopeProxy = new AuthScope(proxy.getHostName(), proxy.getPort(), AuthScope.ANY_REALM, AuthScope.ANY_SCHEME);

        credentialsProvider.setCredentials(authScopeProxy, CredentialsManager.getProxyCredentials());
        custom.setDefaultCredentialsProvider(credentialsProvider);
      }
      // PROXY sollte Scheme Protokoll enthalten!
      DefaultProxyRoutePlanner routePlanner = new DefaultProxyRoutePlanner(proxy);
      custom.setRoutePlanner(routePlanner);

      // LaxRedirectStrategy also follows redirects for POST and DELETE, not only GET and HEAD.
      custom.setRedirectStrategy(new LaxRedirectStrategy());
    }
  }

  private HttpHost getHttpHost() {
    // The host is taken without its scheme, and the scheme is derived separately from the
    // configured host string.
    final HttpHost proxyHost = new HttpHost(proxyData.getProxyHostWithoutScheme(), proxyData.getProxyPort(), getProxyScheme());
    RequestConfig requestConfig = RequestConfig.custom().setProxy(proxyHost).build();
    return requestConfig.getProxy();
  }

  private String getProxyScheme() {
    String property = proxyData.getProxyHost();
    // "https" is tested before "http" because an https prefix also starts with "http". A host
    // without either prefix, such as "proxy", falls back to http.
    if (property.startsWith(Protocol.HTTPS.getKey())) {
      return Protocol.HTTPS.getKey();
    } else if (property.startsWith(Protocol.HTTP.getKey())) {
      return Protocol.HTTP.getKey();
    }
    return Protocol.HTTP.getKey();
  }

  /**
   * Produces five newline-terminated lines. The content-type line is empty when no header was
   * recorded.
   */
  public String getStatus() {
    StringBuilder sb = new StringBuilder();
    sb.append("Status Line: " + getStatusLine() + "\n");
    sb.append(getContentType() + "\n");
    sb.append("isRepeatable: " + isRepeatable() + "\n");
    sb.append("isChunked: " + isChunked() + "\n");
    sb.append("isStreaming: " + isStreaming() + "\n");
    return sb.toString();
  }

}
