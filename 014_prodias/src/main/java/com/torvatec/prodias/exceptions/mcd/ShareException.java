/*
 * Wraps sharing failures as an MCDShareException. The four shorter constructors fill the missing
 * cause or vendor message with null and defer to the full one.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDShareException;

public class ShareException extends MCDShareException
{
  private MCDError mError;

  /**
   * The implicit super() call runs before initCause, so MCDShareException must offer a no-argument
   * constructor.
   */
  public ShareException(MCDError pError, Throwable pCause, String pVendorMessage)
  {
    this.initCause(pCause);

    mError = Error.createMCDError(pError, pVendorMessage);
  }

  public ShareException(MCDError pError, Throwable pCause)
  {
    this(pError, pCause, null);
  }

  public ShareException(MCDError pError, String pVendorMessage)
  {
    this(pError, (Throwable) null, pVendorMessage);
  }

  public ShareException(MCDError pError)
  {
    this(pError, (Throwable) null, null);
  }

  public ShareException()
  {
    this(null, (Throwable) null, null);
  }
  
  /**
   * The message text is formatted from the stored error on every call.
   */
  @Override
  public String getMessage()
  {
    return Error.formatError(mError);
  }

  public MCDError getError()
  {
    return Error.getError(mError);
  }
  
  public int getObjectType() throws MCDException
  {
    return 1060;
  }
}
