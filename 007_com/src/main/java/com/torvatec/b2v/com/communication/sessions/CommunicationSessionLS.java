package com.torvatec.b2v.com.communication.sessions;

import com.torvatec.b2v.com.application.services.NoMoreConnectionsException;
import com.torvatec.b2v.com.application.services.VehicleBusyException;
import com.torvatec.b2v.com.application.sessions.ApplicationSession;
import com.torvatec.b2v.com.datastructures.AbstractSession;
import com.torvatec.b2v.com.vehicle.sessions.VehicleSession;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

/**
 * Basic implementation of the CommunicationSession interface.
 */
public abstract class CommunicationSessionLS extends AbstractSession implements CommunicationSession {
  /**
   * Logger for this class.
   */
  private static final Logger LOGGER = Logger.getLogger(CommunicationSessionLS.class);

  /**
   * Session object attached to the vehicle.
   */
  private VehicleSession vehicleSession;

  /**
   * Session object attached to the application.
   */
  private ApplicationSession applicationSession;

  /**
   * Creates a new instance of the class.
   * @param vehicleSession The session of the vehicle to be communicated to.
   *        The input parameter must not be null.
   * @param vehicleExclusive If true no other CommunicationSession may be attached to the vehicle.
   * @param applicationSession The session of the application communicating with the vehicle.
   *        The input parameter must not be null.
   * @param applicationExclusive If true no other CommunicationSession may be attached to the application.
   * @throws VehicleBusyException If vehicleExclusive is true and another session is already attached.
   * @throws NoMoreConnectionsException If the application already has zero remaining connections.
   */
  protected CommunicationSessionLS(VehicleSession vehicleSession,
                                   boolean vehicleExclusive,
                                   ApplicationSession applicationSession,
                                   boolean applicationExclusive)
                                   throws VehicleBusyException, NoMoreConnectionsException {
    // Every instance gets a new CommunicationSessionId.
    super(new CommunicationSessionId());
    this.vehicleSession = vehicleSession;
    this.applicationSession = applicationSession;
    // The vehicle side is attached first, and a VehicleBusyException here leaves nothing attached.
    // If the application side then refuses with NoMoreConnectionsException, the vehicle attachment
    // is undone before rethrowing.
    vehicleSession.attachCommSession(this, vehicleExclusive);
    try {
      applicationSession.attachCommSession(this, applicationExclusive);
    } catch (NoMoreConnectionsException nmce) {
      vehicleSession.detachCommSession(this);
      throw nmce;
    }
    if (LOGGER.isEnabled(Level.TRACE)) {
      LOGGER.log("CommunicationSession between vehicle \"{0}\" and application \"{1}\" established.",
                 Level.TRACE, Category.APPLICATION,
                 new Object[] {getVehicleSession().getVehicleInfo().getVehicleIdentifier(),
                               getApplicationSession().getApplicationId()});
    }
  }

  /**
   * Provides the vehicle session of this communication session.
   * @return The currently attached vehicle session. Should never be null.
   */
  public VehicleSession getVehicleSession() {
    return this.vehicleSession;
  }

  /**
   * Provides the application session of this communication session.
   * @return The currently attached application session. Should never be null.
   */
  public ApplicationSession getApplicationSession() {
    return this.applicationSession;
  }

  /**
   * Flags this session as invalid and detaches it from the
   * manager, the vehicle session and the application session.
   *
   * @param byTimeout If true this session should be invalidated because of
   *        a timeout, otherwise because of the current state.
   */
  protected void doInvalidate(boolean byTimeout) {
    // Requires a started CommunicationManager, since getInstance throws otherwise. The session is
    // deregistered from the manager before both sides detach it.
    CommunicationManager.getInstance().closeCommunicationSession(this);
    vehicleSession.detachCommSession(this);
    applicationSession.detachCommSession(this);
  }

  /**
   * @see com.torvatec.b2v.com.communication.sessions.CommunicationSession#vehicleRevived()
   */
  public void vehicleRevived() {
    // placeholder for subclasses
  }

  /**
   * @see com.torvatec.b2v.com.communication.sessions.CommunicationSession#applicationRevived()
   */
  public void applicationRevived() {
    // placeholder for subclasses
  }
}
