package com.torvatec.b2v.com.communication.routing;

import com.torvatec.b2v.com.communication.CommunicationChannelBase;
import com.torvatec.b2v.com.communication.sessions.CommunicationSessionId;

import java.io.Serializable;
import java.net.InetSocketAddress;

/**
 * Class describing a TCP/IP channel to a vehicle.
 */
public class IPChannel extends CommunicationChannelBase implements Serializable {
  /**
   * Version id for serialization.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Adress for opening the socket to vehicle.
   */
  private InetSocketAddress address;

  /**
   * Timeout interval for this session.
   */
  private long timeout;

  /**
   * Creates a new describing object
   * @param id The ID of the session.
   * @param adr The server socket to be opened.
   * @param timeout The timeout of the session.
   */
  public IPChannel(CommunicationSessionId id, InetSocketAddress adr, long timeout) {
    // Address and timeout are stored as given, with no null or range checks. CommSessionTCP passes
    // the pass-through channel's local socket address and its session timeout time.
    super(id);
    this.address = adr;
    this.timeout = timeout;
  }

  /**
   * Returns the address of this channel.
   * @return The address.
   */
  public InetSocketAddress getAddress() {
    return this.address;
  }

  /**
   * Returns the timeout time of this session.
   * @return The session timeout value.
   */
  public long getTimeout() {
    // The value is fixed when the object is built and does not follow later changes of the
    // session.
    return this.timeout;
  }
}
