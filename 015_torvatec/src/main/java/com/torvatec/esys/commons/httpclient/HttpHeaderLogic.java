/*
 * Lazily created singleton that collects HTTP header name/value pairs and pushes the whole map to
 * PsdzCbbTlsConfigurator when setHttpHeader is called. Entries added or removed therefore take
 * effect only after the next setHttpHeader call. Only Basic authorization values built from
 * username/password credentials are currently produced.
 */
package com.torvatec.esys.commons.httpclient;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.psdz.PsdzCbbTlsConfigurator;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.xml.bind.DatatypeConverter;

import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;

public class HttpHeaderLogic {

  /**
   * Keyed by header name, so adding a second entry for the same key replaces the first.
   */
  private final Map<String, String> arguments = new HashMap<>();

  private static HttpHeaderLogic logic = null;

  private HttpHeaderLogic() {
    // singleton
  }

  public static HttpHeaderLogic getInstance() {
    if (logic == null) {
      logic = new HttpHeaderLogic();
    }
    return logic;
  }

  public void addHttpHeaderEntry(HttpHeaderKey httpHeaderKey, final AuthenticationScheme scheme, final Credentials credentials) throws EsysException {
    Objects.requireNonNull(httpHeaderKey, "key can not be null!");
    Objects.requireNonNull(scheme, "scheme can not be null!");
    Objects.requireNonNull(credentials, "credentials can not be null!");

    // wir haben ein header object mit einem scheme...
    // jetzt wird schauen ob wir das ins dteFormat (key/value-based) umwandeln können...
    if (scheme != AuthenticationScheme.BASIC) {
      // Any scheme other than BASIC is refused with an EsysException.
      throw new EsysException("C910");
    }

    // Credentials of any other type are accepted but add no entry.
    if (credentials instanceof UsernamePasswordCredentials) {
      addEntry(httpHeaderKey.getKey(), getBasicValue((UsernamePasswordCredentials) credentials));
    }
  }

  private String getBasicValue(final UsernamePasswordCredentials credentials) {

    // For user "a" and password "b" this is "a:b", which encodes to UTF-8 bytes and then Base64
    // "YTpi", giving "Basic YTpi".
    String authenticationString = credentials.getUserName() + ":" + credentials.getPassword();

    byte[] message = authenticationString.getBytes(EsysFileUtils.UTF_8);
    String encoded = DatatypeConverter.printBase64Binary(message);
    return AuthenticationScheme.BASIC.getScheme() + " " + encoded;
  }

  private void addEntry(String key, String value) {
    arguments.put(key, value);
  }

  public void removeKeyFromHttpHeader(HttpHeaderKey headerKey) {
    arguments.remove(headerKey.key);
  }

  public void setHttpHeader() {
    try {
      // Failures are passed to the error handler and not rethrown to the caller.
      PsdzCbbTlsConfigurator.getInstance().setHttpHeader(arguments);
    } catch (EsysException e) {
      EsysFactory.createErrorHandler().handle(e);
    }
  }

  public enum HttpHeaderKey {
    AUTHORIZATION("Authorization"),
    PROXY_AUTHORIZATION("Proxy-Authorization");
    private String key;

    private HttpHeaderKey(String key) {
      this.key = key;
    }

    public String getKey() {
      return key;
    }
  }

}
