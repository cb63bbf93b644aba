package com.torvatec.prodias.io;

/**
 * Represents a communication address
 */
public interface CommunicationAddress
{
  /**
   * @return the address as an hex string
   */
  String getAddressAsString();

  /**
   * @return the address as an byte value
   */
  byte getAddressAsByte() throws IllegalStateException;

  /**
   * @return <code>true</code> iff this address is a broadcast address
   */
  boolean isBroadCast();

  /**
   * @return <code>true</code> iff this address is valid
   */
  boolean isValid();
}
