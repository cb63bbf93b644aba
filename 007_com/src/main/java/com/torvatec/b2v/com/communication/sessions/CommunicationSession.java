package com.torvatec.b2v.com.communication.sessions;

import com.torvatec.b2v.com.B2VBusyException;
import com.torvatec.b2v.com.application.sessions.ApplicationSession;
import com.torvatec.b2v.com.communication.CommunicationChannel;
import com.torvatec.b2v.com.datastructures.Session;
import com.torvatec.b2v.com.vehicle.sessions.VehicleSession;

/**
 * This class represents a channel between an application and a vehicle.
 */
public interface CommunicationSession extends Session {
  /**
   * Provides the vehicle session of this communication session.
   * @return The currently attached vehicle session. Should never be null.
   */
  public VehicleSession getVehicleSession();

  /**
   * Provides the application session of this communication session.
   * @return The currently attached application session. Should never be null.
   */
  public ApplicationSession getApplicationSession();

  /**
   * Provides the CommunicationChannel associated with this session.
   * @return The CommunicationChannel object describing the used channel.
   * @throws B2VBusyException If the channel could not be prepared to be transmitted over net.
   */
  public CommunicationChannel getChannel() throws B2VBusyException;

  /**
   * Must be called by the attached vehicle session when it reappears on the server.
   */
  public void vehicleRevived();

  /**
   * Must be called by the attached application session when it reappears on the server.
   */
  public void applicationRevived();
}
