/*
 * MCD system exception whose message and reported error both come from one MCDError, which the
 * package's Error helper builds from the given error and vendor message. The static factories pick
 * the error code for common internal failures: cast errors, unsupported or unimplemented methods,
 * and other errors with an optional cause. The constructors forward to the three-argument one, and
 * getObjectType returns 1063.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDSystemException;

/**
 * MCD system exception <br>
 */
public class SystemException extends MCDSystemException
{
  private static final long serialVersionUID = 1L;
  private MCDError mError;

  /**
   * Message example: createCastException("Foo", "x") gives "could not cast object to Foo, wrong
   * class class java.lang.String", because getClass() prints with a "class " prefix. A null pGot
   * gives "could not cast object to Foo, object is null ".
   */
  public static SystemException createCastException(String pWantedClass, Object pGot)
  {
    return new SystemException(Error.INTERNAL_ERROR_CASTING,
        "could not cast object to " + pWantedClass +
            (pGot == null ? ", object is null " : ", wrong class " + pGot.getClass()));
  }

  public static SystemException createUnsupportedException()
  {
    return new SystemException(Error.METHOD_NOT_SUPPORTED);
  }

  public static SystemException createNotImplementedException()
  {
    return new SystemException(Error.METHOD_NOT_IMPLEMENTED);
  }

  public static SystemException createNotImplementedException(String pMessage)
  {
    return new SystemException(Error.METHOD_NOT_IMPLEMENTED, pMessage);
  }

  public static SystemException createOtherException(String pMessage)
  {
    return new SystemException(Error.INTERNAL_ERROR_OTHER, pMessage);
  }

  /**
   * The message becomes the vendor message, and the cause is kept for stack traces.
   */
  public static SystemException createOtherException(String pMessage, Throwable pCause)
  {
    return new SystemException(Error.INTERNAL_ERROR_OTHER, pCause, pMessage);
  }

  public SystemException(MCDError pError, Throwable pCause, String pVendorMessage)
  {
    initCause(pCause);
    mError = Error.createMCDError(pError, pVendorMessage);
  }

  public SystemException(MCDError pError, Throwable pCause)
  {
    this(pError, pCause, null);
  }

  public SystemException(MCDError pError, String pVendorMessage)
  {
    this(pError, null, pVendorMessage);
  }

  public SystemException(MCDError pError)
  {
    this(pError, null, null);
  }

  public SystemException()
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
    return 1063;
  }
}
