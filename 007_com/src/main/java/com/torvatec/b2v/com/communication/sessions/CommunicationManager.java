package com.torvatec.b2v.com.communication.sessions;

import com.torvatec.b2v.com.B2VBusyException;
import com.torvatec.b2v.com.application.services.NoMoreConnectionsException;
import com.torvatec.b2v.com.application.services.VehicleBusyException;
import com.torvatec.b2v.com.application.sessions.ApplicationSession;
import com.torvatec.b2v.com.communication.CommunicationChannel;
import com.torvatec.b2v.com.communication.CommunicationPort;
import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.com.vehicle.sessions.VehicleSession;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * This class manages all ongoing communications between application and vehicle.
 */
public class CommunicationManager {
  /**
   * Class local version id.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Logger for this class.
   */
  private static final Logger LOGGER = Logger.getLogger(CommunicationManager.class);

  /**
   * Singleton pattern. The instance of the class.
   */
  private static CommunicationManager theInstance = null;

  /**
   * All active communications. CommunicationSessionId -> CommunicationSession.
   */
  private Map sessions = new HashMap();

  /**
   * Provides access to the only instance.
   * @return The only instance.
   * @throws IllegalStateException If the instance was not initialized.
   */
  public static final CommunicationManager getInstance() throws IllegalStateException {
    // Throws before startUp() and again after shutDown().
    if (null == theInstance) {
      throw new IllegalStateException("CommunicationManager is not initialized.");
    }
    return theInstance;
  }

  /**
   * Singleton pattern. Static method used as constructor.
   */
  public static void startUp() {
    LOGGER.log("Starting communication manager.", Level.TRACE, Category.APPLICATION);
    // Each call replaces the instance, and with it the map of registered sessions.
    theInstance = new CommunicationManager();
    LOGGER.log("Communication manager has been started", Level.TRACE, Category.APPLICATION);
  }

  /**
   * Singleton pattern. Static method used as destructor.
   */
  public static void shutDown() {
    LOGGER.log("Shutting down communication manager.", Level.TRACE, Category.APPLICATION);
    // Registered sessions are not invalidated here. Later getInstance calls throw, including the
    // one in CommunicationSessionLS.doInvalidate.
    theInstance = null;
    LOGGER.log("Communication manager has been shut down", Level.TRACE, Category.APPLICATION);
  }

  /**
   * Lets callers choose how the session is built. openCommunicationSession registers whatever the
   * factory returns.
   */
  public interface CommunicationSessionFactory {
    CommunicationSession createSession(CommunicationChannel.Type type,
                                       VehicleSession veSess,
                                       boolean bindVehicle,
                                       ApplicationSession appSess,
                                       boolean bindApplication)
                                       throws B2VBusyException, VehicleBusyException,
                                              NoMoreConnectionsException;
  }

  /**
   * Creates a new communication session between the application and the
   * vehicle (or a vehicle proxy).
   * @param appSession The application session which is allowed to create this session.
   * @param vehicleSession The session of the vehicle the applications wants to talk to.
   * @param channelType The type of CommunicationChannel requested for this communication.
   * @param vehPort The port to connect to on the vehicle-side. If 'null' is given the default
   *                vehicle port is used.
   * @param mustCreateNewSession If true the communication between application and vehicle
   *        is done by AppSession exclusively, i.e. no other application can talk to the car
   *        at this time. Note that no other synchronization of communication between
   *        application and vehicle occurs accros application boundaries,
   *        so other applications can still send commands to
   *        the car if mustCreateNewSession is false (be careful).
   * @return The channel of the created session.
   * @throws VehicleBusyException If mustCreateNewSession is true and another communication
   *                              channel to this vehicle already exists.
   * @throws NoMoreConnectionsException If the application already has the maximum number of
   *                                    connections opened.
   * @throws B2VBusyException If the channel shall be based on java.nio.channels.SocketChannel objects
   *                          and no more free SocketChannels are available.
   */
  public CommunicationChannel openCommunicationSession(final ApplicationSession appSession,
                                                       VehicleSession vehicleSession,
                                                       CommunicationChannel.Type channelType,
                                                       final CommunicationPort vehPort,
                                                       boolean mustCreateNewSession)
                                                       throws VehicleBusyException, NoMoreConnectionsException,
                                                              B2VBusyException {
    // Delegates with a factory that supports only TYPE_IP and never hands over an application
    // socket, so the channel is opened from the vehicle address alone.
    return openCommunicationSession(appSession,
                                    vehicleSession,
                                    channelType,
                                    mustCreateNewSession,
                                    new CommunicationSessionFactory() {
          public CommunicationSession createSession(CommunicationChannel.Type type,
                                                    VehicleSession veSess,
                                                    boolean bindVeh,
                                                    ApplicationSession appSess,
                                                    boolean bindApp)
                                                    throws B2VBusyException, VehicleBusyException, NoMoreConnectionsException {
            // vehPort may be null, in which case ChannelParameters uses VEHICLE_DEFAULT.
            CommSessionTCP.ChannelParameters params = new CommSessionTCP.ChannelParameters(null, vehPort);
            CommunicationSession newSession = null;
            if (CommunicationChannel.TYPE_IP.equals(type)) {
              newSession = CommSessionTCP.createSession(veSess, bindVeh, appSess, bindApp, params);
            } else {
              // Any other channel type is a programming error and is reported as
              // IllegalArgumentException.
              LOGGER.log(Errors.PROGRAMMING_ERROR,
                         "Unsupported communication channel type requested: \"" + type + "\".",
                         Level.FATAL,
                         Category.SYSTEM);
              throw new IllegalArgumentException("CommunicationManager: Unsupported communication channel type requested.");
            }
            return newSession;
          }
        });
  }

  /**
   * Creates a new communication session between the application and the
   * vehicle (or a vehicle proxy).
   * @param appSession The application session which is allowed to create this session.
   * @param vehicleSession The session of the vehicle the applications wants to talk to.
   * @param channelType The type of CommunicationChannel requested for this communication.
   * @param mustCreateNewSession If true the communication between application and vehicle
   *        is done by AppSession exclusively, i.e. no other application can talk to the car
   *        at this time. Note that no other synchronization of communication between
   *        application and vehicle occurs accros application boundaries,
   *        so other applications can still send commands to
   *        the car if mustCreateNewSession is false (be careful).
   * @param sessionFactory The factory to create the CommunicationSession of the desired type.
   * @return The channel of the created session.
   * @throws VehicleBusyException If mustCreateNewSession is true and another communication
   *                              channel to this vehicle already exists.
   * @throws NoMoreConnectionsException If the application already has the maximum number of
   *                                    connections opened.
   * @throws B2VBusyException If the channel shall be based on java.nio.channels.SocketChannel objects
   *                          and no more free SocketChannels are available.
   */
  public CommunicationChannel openCommunicationSession(ApplicationSession appSession,
                                                       VehicleSession vehicleSession,
                                                       CommunicationChannel.Type channelType,
                                                       boolean mustCreateNewSession,
                                                       CommunicationSessionFactory sessionFactory)
                                                       throws VehicleBusyException, NoMoreConnectionsException,
                                                              B2VBusyException {
    CommunicationSession newSession = null;
    // mustCreateNewSession becomes vehicle-side exclusivity, and the application side is never
    // bound exclusively. The session is created outside the lock, and nothing is registered if the
    // factory throws.
    newSession = sessionFactory.createSession(channelType, vehicleSession, mustCreateNewSession, appSession, false);
    synchronized (this) {
      // Only the map update is locked. sessions is a plain HashMap shared with the close and
      // lookup methods, which synchronize on this instance as well.
      sessions.put(newSession.getIdentifier(), newSession);
    }
    // getChannel runs after registration, so the session is already in the map if this call
    // throws.
    return newSession.getChannel();
  }

  /**
   * Closes the communication session associated with the id passed from application.
   * @param appSession The application session which created the session to close.
   * @param commSessionId The ID of the session to close.
   * @throws NoSuchCommunicationException If the given id does not match an open session of appSession.
   */
  public void closeCommunicationSession(ApplicationSession appSession, CommunicationSessionId commSessionId)
                                        throws NoSuchCommunicationException {
    // Unknown ids and sessions that are no longer valid make getSession throw
    // NoSuchCommunicationException. The map entry is not removed here;
    // CommunicationSessionLS.doInvalidate calls the package-private overload for that.
    LOGGER.log("Closing communication session with ID: \"{0}\".",
               Level.INFO, Category.APPLICATION,
               new Object[] {commSessionId});
    CommunicationSession session = getSession(commSessionId);
    if (appSession != session.getApplicationSession()) {
      throw new NoSuchCommunicationException("Session belongs to another application.");
    }
    if (null != session) {
      session.invalidate();
    }
  }

  /**
   * Closes the passed in communication session and deregisters it from the manager.
   * This method should only be called from within the CommunicationSession.
   * @param session The session to be closed and deregistered. 
   *        The input parameter must not be null.
   */
  synchronized void closeCommunicationSession(CommunicationSession session) {
    // Called from CommunicationSessionLS.doInvalidate. Removing an id that is not registered has
    // no effect, so repeated calls are harmless.
    LOGGER.log("Closing communication session with ID: \"{0}\".",
               Level.INFO, Category.APPLICATION,
               new Object[] {session.getIdentifier()});
    CommunicationSession comSession = (CommunicationSession)sessions.remove(session.getIdentifier());
    if (null == comSession) {
      return;
    }
  }

  
  /**
   * Private constructor for Singleton pattern.
   */
  private CommunicationManager() { }

  /**
   * The list of communication sessions is synchronized.
   * @param commSessionId The id of the session to return.
   * @return The session associated with the given id.
   * @throws NoSuchCommunicationException If no valid communication session was found for the given id.
   */
  private synchronized CommunicationSession getSession(CommunicationSessionId commSessionId)
                                                  throws NoSuchCommunicationException{
    //search for the right client communication session
    CommunicationSession theSession = (CommunicationSession)sessions.get(commSessionId);
    // A session stays in the map until it deregisters, so an invalid one can still be found and is
    // reported with its own message.
    if (null == theSession) {
      throw new NoSuchCommunicationException("No session with given identifier found.");
    }
    if (false == theSession.isValid()) {
      throw new NoSuchCommunicationException("Session is not valid anymore.");
    }
    return theSession;
  }
}
