/*
 * Reports internal failures as an MCDSystemException, with static factories that pick a fixed
 * error for common cases: failed casts, unsupported or unimplemented methods, and other internal
 * faults. Each factory and constructor ends in the three-argument constructor, which stores the
 * error made by Error.createMCDError. getMessage formats that error.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDSystemException;

public class SystemException extends MCDSystemException
{
  private MCDError mError;

  /**
   * The vendor text names the wanted class and says whether the object was null or of another
   * class. For example, passing a String where "List" was wanted gives "could not cast object to
   * List, wrong class class java.lang.String".
   */
  public static SystemException createCastException(String pWantedClass, Object pGot)
  {
    return new SystemException(Error.INTERNAL_ERROR_CASTING, "could not cast object to " + pWantedClass + (pGot == null ? ", object is null " : ", wrong class " + pGot.getClass()));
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
   * The argument order differs from the constructor's: the message comes first here and the cause
   * second.
   */
  public static SystemException createOtherException(String pMessage, Throwable pCause)
  {
    return new SystemException(Error.INTERNAL_ERROR_OTHER, pCause, pMessage);
  }

  public SystemException(MCDError pError, Throwable pCause, String pVendorMessage)
  {
    this.initCause(pCause);

    mError = Error.createMCDError(pError, pVendorMessage);
  }

  public SystemException(MCDError pError, Throwable pCause)
  {
    this(pError, pCause, null);
  }

  public SystemException(MCDError pError, String pVendorMessage)
  {
    this(pError, (Throwable) null, pVendorMessage);
  }

  public SystemException(MCDError pError)
  {
    this(pError, (Throwable) null, null);
  }

  public SystemException()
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
    return 1063;
  }
}
