/*
 * MCD share exception whose message and reported error both come from one MCDError, which the
 * package's Error helper builds from the given error and vendor message. The shorter constructors
 * forward to the three-argument one with null for the parts they leave out, and getObjectType
 * returns the fixed code 1060.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDShareException;

/**
 * MCD share exception <br>
 */
public class ShareException extends MCDShareException
{
  private static final long serialVersionUID = 1L;
  private MCDError mError;

  public ShareException(MCDError pError, Throwable pCause, String pVendorMessage)
  {
    initCause(pCause);
    mError = Error.createMCDError(pError, pVendorMessage);
  }

  public ShareException(MCDError pError, Throwable pCause)
  {
    this(pError, pCause, null);
  }

  public ShareException(MCDError pError, String pVendorMessage)
  {
    this(pError, null, pVendorMessage);
  }

  public ShareException(MCDError pError)
  {
    this(pError, null, null);
  }

  public ShareException()
  {
    this(null, null, null);
  }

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
