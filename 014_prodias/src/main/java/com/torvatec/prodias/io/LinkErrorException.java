package com.torvatec.prodias.io;

import java.io.IOException;

/**
 * Exception thrown if a communication link gets an error after sending.
 *
 *
 */
public class LinkErrorException extends IOException
{

  /**
   * No cause is set, so initCause can still attach one once.
   */
  public LinkErrorException(String pMessage)
  {
    super(pMessage);
  }

  /**
   * Constructs a {@code LinkErrorException} with the specified detail message
   * and cause.  <p> Note that the detail message associated with {@code cause}
   * is <i>not</i> automatically incorporated into this exception's detail
   * message.
   *
   * @param pMessage The detail message (which is saved for later retrieval by
   *                 the {@link Throwable#getMessage()} method).
   * @param pCause The cause (which is saved for later retrieval by the {@link
   *               Throwable#getCause()} method).  (A <tt>null</tt> value is
   *               permitted, and indicates that the cause is nonexistent or
   *               unknown.)
   */
  public LinkErrorException(String pMessage, Throwable pCause)
  {
    // The cause is attached with initCause, so it is fixed after construction. A second initCause
    // call throws IllegalStateException.
    super(pMessage);
    initCause(pCause);
  }

}
