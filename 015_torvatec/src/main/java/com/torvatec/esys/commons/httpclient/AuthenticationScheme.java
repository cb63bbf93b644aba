/*
 * Names the supported authentication schemes; getScheme gives the token used as a header prefix,
 * as HttpHeaderLogic does for BASIC.
 */
package com.torvatec.esys.commons.httpclient;

public enum AuthenticationScheme {

  BASIC("Basic"),
  NTLM("NTLM"),
  KERBEROS("Kerberos");

  private String scheme;

  private AuthenticationScheme(String scheme) {
    this.scheme = scheme;
  }

  public String getScheme() {
    return scheme;
  }

}
