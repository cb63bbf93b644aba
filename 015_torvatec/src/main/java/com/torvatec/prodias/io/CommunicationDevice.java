package com.torvatec.prodias.io;

import asam.d.MCDException;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.mcd.Value;

import java.io.IOException;
import java.util.Map;

/**
 * Represents a communication device
 */
public interface CommunicationDevice
{
  /**
   * @return the device as an string
   */
  public String getDeviceAsString();

  /**
   * Initializes this device; must be implemented to set up the communication
   * channel / hardware!
   * 
   * @param pConfiguration the configuration provider, used to read config parameters
   * @throws IOException when this device could not be initialized
   */
  public void init(ConfigurationProvider pConfiguration) throws IOException;

  /**
   * Cleans up this device; must be implemented to clean up the communication
   * channel / hardware if necessary!
   */
  public void cleanup();

  /**
   * Creates an channel for the given parameters
   * 
   * @param pParams the parameters
   */
  public CommunicationChannel createCommunicationChannel(Map<String, Value> pParams) throws MCDException;

  /**
   * Creates an communication processor for this device.
   * 
   * @param pCommunicationChannel the communication channel to use
   */
  public CommunicationProcessor createCommunicationProcessor(CommunicationChannel pCommunicationChannel)
      throws IOException;
}
