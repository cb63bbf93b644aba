package com.torvatec.prodias.io;

/**
 * Represents the possible errors detected by the {@link CommunicationLink}
 */
public enum CommunicationLinkError
{
  /**
   * Indicates that communication link is disconnected and therefore no more PDUs could be sent
   */
  DISCONNECTED,
  /**
   * Indicates that the communication link is broken
   */
  LINK_DEAD;
}
