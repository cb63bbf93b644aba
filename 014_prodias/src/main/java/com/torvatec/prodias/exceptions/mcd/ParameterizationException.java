/*
 * Reports parameterization errors as an MCDParameterizationException. Its message and error both
 * come from one MCDError built at construction.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDParameterizationException;

public class ParameterizationException extends MCDParameterizationException
{
  private MCDError mError;

  /**
   * Error here resolves to this package's own class rather than java.lang.Error, because a type in
   * the same package shadows the java.lang one.
   */
  public ParameterizationException(MCDError pError, Throwable pCause, String pVendorMessage)
  {
    initCause(pCause);

    mError = Error.createMCDError(pError, pVendorMessage);
  }

  public ParameterizationException(MCDError pError, Throwable pCause)
  {
    this(pError, pCause, null);
  }

  public ParameterizationException(MCDError pError, String pVendorMessage)
  {
    this(pError, (Throwable) null, pVendorMessage);
  }

  public ParameterizationException(MCDError pError)
  {
    this(pError, (Throwable) null, null);
  }

  /**
   * The no-argument form still passes through createMCDError, with a null error and a null vendor
   * message.
   */
  public ParameterizationException()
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
  
  public int getObjectType() throws MCDException
  {
    return 1051;
  }
}
