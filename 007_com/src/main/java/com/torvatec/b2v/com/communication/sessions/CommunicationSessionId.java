package com.torvatec.b2v.com.communication.sessions;

import com.torvatec.b2v.com.datastructures.SessionId;

/**
 * The identifier of a session for communication between vehicle and application.
 */
public class CommunicationSessionId extends SessionId {
  /**
   * Version id for serialization.
   */
  private static final long serialVersionUID = 1L;
}
