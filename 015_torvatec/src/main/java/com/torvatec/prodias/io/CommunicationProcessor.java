package com.torvatec.prodias.io;

import asam.d.MCDDbResponse;

import java.io.IOException;
import java.util.concurrent.Future;

/**
 * Represents the link level functionality for handling received data
 */
public interface CommunicationProcessor
{
  /**
   * @return the communication channel
   */
  CommunicationChannel getCommunicationChannel();

  /**
   * The given communication unit is processed, i.e. a PDU (request) is sent to the ECU
   * 
   * @param pCommunicationUnit the communication unit to process
   * @return the future representing the response data
   */
  Future<MCDDbResponse> queue(CommunicationUnit pCommunicationUnit);

  /**
   * Frees all resources allocated for handling the communication for the given tester address
   * 
   * @param pTA the tester address
   */
  void finished(CommunicationAddress pTA);

  /**
   * Sets up the tester present handling for the TA of the given template
   * 
   * @param pCommunicationUnitTemplate the communication unit template, used to create
   *                                   concrete communication units
   * @param pfrequencyMsec the callback frequency in msec
   * @param pSuppressPositiveResponse whether the suppress positive response should be set
   *                                  or not
   */
  void startTesterPresentHandling(CommunicationUnit pCommunicationUnitTemplate, long pfrequencyMsec,
                                  boolean pSuppressPositiveResponse);

  /**
   * Stops the tester present handling for the given TA
   * 
   * @param pTA the tester address
   */
  void stopTesterPresentHandling(CommunicationAddress pTA);

  /**
   * Shuts down this processor
   */
  void shutdown();

  /**
   * Dispatches the received communication data
   * 
   * @param pCommunicationReply the communication reply
   */
  void dispatch(CommunicationReply pCommunicationReply);

  /**
   * Dispatches the given error
   * 
   * @param pError the error
   */
  void dispatch(IOException pError);

  /**
   * Dispatches an EOF caused by the given link error
   * 
   * @param pDisconnectError the disconnect error
   */
  void dispatchEOF(CommunicationLinkError pDisconnectError);

  /**
   * Dispatches an reconnect event
   */
  void dispatchReconnect();

  /**
   * Resets the reconnect flag
   */
  void resetReconnectFlag();
}
