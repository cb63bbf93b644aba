/*
 * Signals misuse of the API as an MCDProgramViolationException. It stores one MCDError created
 * from the supplied error and vendor message.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDProgramViolationException;

public class ProgramViolationException extends MCDProgramViolationException
{
  private MCDError mError;

  public ProgramViolationException(MCDError pError, Throwable pCause, String pVendorMessage)
  {
    this.initCause(pCause);

    mError = Error.createMCDError(pError, pVendorMessage);
  }

  public ProgramViolationException(MCDError pError, Throwable pCause)
  {
    this(pError, pCause, null);
  }

  public ProgramViolationException(MCDError pError, String pVendorMessage)
  {
    this(pError, (Throwable) null, pVendorMessage);
  }

  public ProgramViolationException(MCDError pError)
  {
    this(pError, (Throwable) null, null);
  }

  public ProgramViolationException()
  {
    this(null, (Throwable) null, null);
  }
  
  @Override
  public String getMessage()
  {
    return Error.formatError(mError);
  }

  /**
   * Passes the stored error through Error.getError instead of returning the field directly.
   */
  public MCDError getError()
  {
    return Error.getError(mError);
  }
  
  public int getObjectType() throws MCDException
  {
    // Type code for this class. It must stay distinct from the codes the other exception classes
    // return.
    return 1052;
  }
}
