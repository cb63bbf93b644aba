/*
 * Concrete form of the generic MCDException, built the same way as the specialised exceptions. The
 * chained constructors meet in the three-argument one, which stores an error made by
 * Error.createMCDError.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;

public class MCDExceptionImpl extends MCDException
{
  private MCDError mError;

  public MCDExceptionImpl(MCDError pError, Throwable pCause, String pVendorMessage)
  {
    // initCause runs even for a null cause. Throwable allows initCause only once, so no cause can
    // be attached to this instance later.
    initCause(pCause);

    mError = Error.createMCDError(pError, pVendorMessage);
  }

  public MCDExceptionImpl(MCDError pError, Throwable pCause)
  {
    this(pError, pCause, null);
  }

  public MCDExceptionImpl(MCDError pError, String pVendorMessage)
  {
    this(pError, (Throwable) null, pVendorMessage);
  }

  public MCDExceptionImpl(MCDError pError)
  {
    this(pError, (Throwable) null, null);
  }

  public MCDExceptionImpl()
  {
    this(null, (Throwable) null, null);
  }
  
  @Override
  public String getMessage()
  {
    return Error.formatError(mError);
  }

  @Override
  public MCDError getError()
  {
    return Error.getError(mError);
  }
  
  public int getObjectType() throws MCDException
  {
    return 1043;
  }
}
