package com.torvatec.esys.domain.securecoding;

import com.torvatec.esys.commons.exception.EsysAppException;

/**
 * Swl Sec connection required exception.
 */
public class SwlSecConnectionRequiredException extends EsysAppException {

  /**
   * Serial version
   */
  private static final long serialVersionUID = -3794345930125835153L;

  /**
   * Create an exception for attempts to use a service, which requires a backend connection, without having one.
   */
  public SwlSecConnectionRequiredException() {
    // Passes only the message key to the superclass. No cause and no message arguments are
    // attached.
    super("C607");
  }

}
