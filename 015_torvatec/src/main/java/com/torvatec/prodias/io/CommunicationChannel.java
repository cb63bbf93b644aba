package com.torvatec.prodias.io;

import java.util.Map;

/**
 * Represents a communication channel; the parameters are available if needed
 */
public interface CommunicationChannel
{
  /**
   * @return the channel as an string
   */
  public String getChannelAsString();

  /**
   * @return the parameters
   */
  public Map<String, Object> getParams();
}
