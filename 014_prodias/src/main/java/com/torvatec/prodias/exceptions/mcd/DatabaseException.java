/*
 * Database-failure counterpart of the other exceptions in this package. It wraps an MCDError that
 * Error.createMCDError creates from the given error and optional vendor message.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDDatabaseException;
import asam.d.MCDError;
import asam.d.MCDException;

public class DatabaseException extends MCDDatabaseException
{
  private MCDError mError;

  public DatabaseException(MCDError pError, Throwable pCause, String pVendorMessage)
  {
    initCause(pCause);

    mError = Error.createMCDError(pError, pVendorMessage);
  }

  public DatabaseException(MCDError pError, Throwable pCause)
  {
    this(pError, pCause, null);
  }

  public DatabaseException(MCDError pError, String pVendorMessage)
  {
    this(pError, (Throwable) null, pVendorMessage);
  }

  public DatabaseException(MCDError pError)
  {
    this(pError, (Throwable) null, null);
  }

  public DatabaseException()
  {
    this(null, (Throwable) null, null);
  }
  
  /**
   * Overrides the Throwable message, so the text comes from the stored error and not from any
   * superclass message.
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
    return 1029;
  }
}
