package com.torvatec.prodias.io;

import com.torvatec.prodias.config.ConfigurationProvider;

import java.io.IOException;

/**
 * Represents the link to the ECU, used to send data using the given communication channel
 */
public interface CommunicationLink
{
  /**
   * Initializes this communication link.
   *
   * @param pCommunicationProcessor the communication processor used for dispatching the received data to
   * @param pConfiguration the configuration provider, used to read config parameters
   * @throws IOException when this link could not be initialized
   */
  void init(CommunicationProcessor pCommunicationProcessor, ConfigurationProvider pConfiguration) throws IOException;

  /**
   * @return <code>true</code> if this communication link is active and ready, <code>false</code> otherwise
   */
  boolean isActive();

  /**
   * Puts the data from the given communication unit on the wire
   *
   * @param pCommunicationUnit the communication unit to send
   * @throws IOException when an error occurs
   */
  void send(CommunicationUnit pCommunicationUnit) throws IOException;

  /**
   * Sends an alive response
   *
   * @param pTA the tester address
   * @throws IOException when an error occurs
   */
  void sendAliveResponse(CommunicationAddress pTA) throws IOException;

  /**
   * Frees all resources allocated for handling the communication for the given tester address
   *
   * @param pTA the communication address
   */
  void finished(CommunicationAddress pTA);

  /**
   * Cleans up this link
   */
  void cleanup();

  /**
   * Resets the reconnect flag for this communication link
   */
  void resetReconnectFlag();
}
