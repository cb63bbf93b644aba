/*
 * Carries an MCDError for communication failures. Every constructor funnels into the
 * three-argument one, which records the cause and builds the stored error through
 * Error.createMCDError. getMessage and getError both derive their results from that stored error.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDCommunicationException;
import asam.d.MCDError;
import asam.d.MCDException;

public class CommunicationException extends MCDCommunicationException
{
  private MCDError mError;

  public CommunicationException(MCDError pError, Throwable pCause, String pVendorMessage)
  {
    initCause(pCause);

    mError = Error.createMCDError(pError, pVendorMessage);
  }

  public CommunicationException(MCDError pError, Throwable pCause)
  {
    this(pError, pCause, null);
  }

  public CommunicationException(MCDError pError, String pVendorMessage)
  {
    this(pError, (Throwable) null, pVendorMessage);
  }

  public CommunicationException(MCDError pError)
  {
    this(pError, (Throwable) null, null);
  }

  public CommunicationException()
  {
    this(null, (Throwable) null, null);
  }
  
  @Override
  public String getMessage()
  {
    return Error.formatError(mError);
  }

  public MCDError getError()
  {
    return Error.getError(mError);
  }
  
  /**
   * Returns a fixed type code that differs from the codes returned by the other exception classes
   * in this package.
   */
  public int getObjectType() throws MCDException
  {
    return 1028;
  }
}
