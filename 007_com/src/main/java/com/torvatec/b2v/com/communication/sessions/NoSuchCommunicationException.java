package com.torvatec.b2v.com.communication.sessions;

/**
 * Exception denoting no session found for current app / vehicle communication.
 */
public class NoSuchCommunicationException extends Exception {
  /**
   * Version id for serialization.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   * @param message A meaningful message of the error.
   */
  public NoSuchCommunicationException(String message) {
    // Thrown by CommunicationManager when an id is unknown or its session is no longer valid.
    super(message);
  }
  
  /**
   * Constructor. Wraps another exception 
   * to provide additional information. 
   * @param message A meaningful message of the error.
   * @param cause The cause of the exception.
   */
  public NoSuchCommunicationException(String message, Throwable cause) {
    super(message, cause);
  }
}
