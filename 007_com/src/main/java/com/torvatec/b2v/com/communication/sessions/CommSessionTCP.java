package com.torvatec.b2v.com.communication.sessions;

import com.torvatec.b2v.com.B2VBusyException;
import com.torvatec.b2v.com.application.services.NoMoreConnectionsException;
import com.torvatec.b2v.com.application.services.VehicleBusyException;
import com.torvatec.b2v.com.application.sessions.ApplicationSession;
import com.torvatec.b2v.com.communication.CommunicationChannel;
import com.torvatec.b2v.com.communication.CommunicationPort;
import com.torvatec.b2v.com.communication.routing.IPChannel;
import com.torvatec.b2v.com.datastructures.SessionInvalidException;
import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.com.util.config.Configuration;
import com.torvatec.b2v.com.util.config.ConfigurationLS;
import com.torvatec.b2v.com.util.socketLayer.PassThroughChannel;
import com.torvatec.b2v.com.util.socketLayer.ReconnectablePassThroughChannel;
import com.torvatec.b2v.com.vehicle.sessions.VehicleSession;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.channels.SocketChannel;

/**
 * This class implements a TCP-connection between a server socket and the vehicle
 * side (by opening a client socket with the vehicle) or by passing 
 * through a vehicle opened client socket.
 */
public class CommSessionTCP extends CommunicationSessionLS {
  /**
   * Version id for serialization.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Logger for this class.
   */
  private static final Logger LOGGER = Logger.getLogger(CommSessionTCP.class);

  /**
   * The channel to communicate with.
   */
  private PassThroughChannel channel = null;

  /**
   * The parameters describing the communication request.
   */
  private ChannelParameters channelParams = null;

  /**
   * The session has been created, but some socket related event is pending.
   */
  private static final byte STATE_INITIALIZING = 0x00;

  /**
   * The session has been created and some socket related event has happened.
   */
  private static final byte STATE_NEW = 0x01;

  /**
   * The vehicle has accepted itself to the server.
   */
  private static final byte STATE_ACCEPTED = 0x02;

  /**
   * A socket connection between server and vehicle has been opened
   * and started.
   */
  private static final byte STATE_CONNECTED = 0x03;

  /**
   * A PassThrough data transaction has started.
   */
  private static final byte STATE_DATA_TRANSFER = 0x04;

  /**
   * Connection loss to vehicle has been recognized, but vehicle did not report back so far.
   */
  private static final byte STATE_AWAITING_RECONNECT = 0x05;

  /**
   * Connection loss to vehicle has been recognized, vehicle apparently will reconnect.
   */
  private static final byte STATE_EXECUTING_RECONNECT = 0x06;

  /**
   * This session has been closed.
   */
  private static final byte STATE_CLOSED = 0x07;

  /**
   * The state of the channel object.
   */
  private byte state = STATE_INITIALIZING;
  
  /**
   * Helper class binding the parameters for vehicle connections.
   */
  public static final class ChannelParameters {
    /**
     * Null means no application socket is handed over, and the constructor then opens the channel
     * from the vehicle address alone.
     */
    private SocketChannel applicationChannel = null;
    private CommunicationPort vehiclePort = null;
    
    /**
     * A null vehicle port falls back to VEHICLE_DEFAULT, so getVehiclePort never returns null.
     */
    public ChannelParameters(SocketChannel apChannel, CommunicationPort vehPort) {
      this.applicationChannel = apChannel;
      if (null != vehPort) {
        this.vehiclePort = vehPort;
      } else {
        this.vehiclePort = CommunicationPort.VEHICLE_DEFAULT;
      }
    }
    
    SocketChannel getApplicationChannel() {
      return this.applicationChannel;
    }

    CommunicationPort getVehiclePort() {
      return this.vehiclePort;
    }
    
    /**
     * Helper function determining the right vehicle address.
     */
    SocketAddress getVehicleAddress(VehicleSession vehicleSession) {
      // DIAG and CONTROL keep the host of the vehicle session's address and swap in the configured
      // port. DEFAULT returns that address unchanged when its port is positive, e.g. host:6801
      // stays host:6801. A port of 0 becomes host plus the diagnostic port.
      InetSocketAddress retValue;
      // The vehicle session's network address must be an InetSocketAddress, or this cast throws
      // ClassCastException.
      InetSocketAddress lsAddress = (InetSocketAddress)vehicleSession.getNetworkAddress();
      int usePort = -1;
      if (null == vehiclePort || CommunicationPort.VEHICLE_DIAG == this.vehiclePort) {
        usePort = ConfigurationLS.getVehicleDiagPort();
      }
      else if (CommunicationPort.VEHICLE_CONTROL == this.vehiclePort) {
        usePort = ConfigurationLS.getVehicleControlPort();
      }
      else if (CommunicationPort.VEHICLE_DEFAULT == this.vehiclePort) {
        int lsPort = lsAddress.getPort();
        if (0 < lsPort) {
          return lsAddress;
        }
        usePort = ConfigurationLS.getVehicleDiagPort();
      }
      else {
        // Any port value not handled above is rejected here.
        throw new IllegalStateException("Illegal CommunicationPort: " + this.vehiclePort);
      }
      retValue = new InetSocketAddress(lsAddress.getAddress(), usePort);
      return retValue;
    }
  }

  /**
   * Factory method to create a channel based communication channel between a vehicle
   * and an application.
   * @param vehicleSession The vehicle session to attach to.
   * @param vehicleSideExclusive If true no other communication sessions 
   *        may be attached to the vehicle session.
   * @param applicationSession The application session to attach to.
   * @param applicationSideExclusive If true no other communication sessions
   *        may be attached to the application session.
   * @param channelParam Parameters describing the communication sessions to be opened.
   *        The input parameter must not be 'null'.
   */
  public static CommunicationSession createSession(VehicleSession vehicleSession,
                                                   boolean vehicleSideExclusive,
                                                   ApplicationSession applicationSession,
                                                   boolean applicationSideExclusive,
                                                   CommSessionTCP.ChannelParameters channelParam)
                                                   throws B2VBusyException, VehicleBusyException,
                                                          NoMoreConnectionsException {
    return new CommSessionTCP(vehicleSession,
                              vehicleSideExclusive,
                              applicationSession,
                              applicationSideExclusive,
                              channelParam);
  }

  /**
   * Constructor to create a channel based communication channel between a vehicle
   * and an application.
   * @param vehicleSession The vehicle session to attach to.
   * @param vehicleSideExclusive If true no other communication sessions 
   *        may be attached to the vehicle session.
   * @param applicationSession The application session to attach to.
   * @param applicationSideExclusive If true no other communication sessions
   *        may be attached to the application session.
   * @param channelParam Parameters describing the communication sessions to be opened.
   *        The input parameter must not be 'null'.
   */
  private CommSessionTCP(VehicleSession vehicleSession,
                         boolean vehicleSideExclusive,
                         ApplicationSession applicationSession,
                         boolean applicationSideExclusive,
                         CommSessionTCP.ChannelParameters channelParam)
                         throws B2VBusyException, VehicleBusyException,
                                NoMoreConnectionsException {
    // Attaches to the vehicle and application sessions first. If that throws, no channel is
    // opened.
    super(vehicleSession, vehicleSideExclusive, applicationSession, applicationSideExclusive);

    //construct the PassThroughChannelEventHandler
    ReconnectablePassThroughChannel.EventHandler handler = new ReconnectablePassThroughChannel.EventHandler() {
      
      /**
       * @see com.torvatec.b2v.com.util.socketLayer.PassThroughChannel.EventHandler#handleOpened()
       */
      public void handleOpened() {
        // Only this transition sets the state without calling revive().
        state = STATE_NEW;
      }

      /**
       * @see com.torvatec.b2v.com.util.socketLayer.PassThroughChannel.EventHandler#handleAccepted()
       */
      public void handleAccepted() {
        setState(STATE_ACCEPTED);
      }

      /**
       * @see com.torvatec.b2v.com.util.socketLayer.PassThroughChannel.EventHandler#handleConnected()
       */
      public void handleConnected() {
        setState(STATE_CONNECTED);
      }

      /**
       * @see com.torvatec.b2v.com.util.socketLayer.PassThroughChannel.EventHandler#handleDataTransfer()
       */
      public void handleDataTransfer() {
        setState(STATE_DATA_TRANSFER);
      }

      /**
       * @see com.torvatec.b2v.com.util.socketLayer.PassThroughChannel.EventHandler#handleClose(byte)
       */
      public void handleClose(byte reason4Close) {
        // doInvalidate sets STATE_CLOSED before it closes the channel, so a close callback for an
        // already closed session does not invalidate it a second time.
        if (STATE_CLOSED != state) {
          invalidate();
        }
      }

      /**
       * Called when the connection to the server has been lost, without performing a regular shutdown.
       * If the connection will regain after some period of time, the channel will call {@link #handleReconnected}.
       *
       * Otherwise {@link #handleClose(byte)} will be called and the connection should be closed by the user.
       */
      public void handleServerLoss() {
        if (LOGGER.isEnabled(Level.INFO)) {
          LOGGER.log("Detected connection loss for vehicle: \"{0}\".",
                     Level.INFO, Category.APPLICATION,
                     new Object[] {CommSessionTCP.this.getVehicleSession().getVehicleInfo().getVehicleIdentifier()});
        }
        // Switches to the reconnect timeout. vehicleRevived only attempts a reconnect from this
        // state.
        setState(STATE_AWAITING_RECONNECT);
      }

      /**
       * Called, when the connection to the server has been regained after some period of time.
       * Now it is possible to restore the connection.
       *
       */
      public void handleReconnected() {
        if (LOGGER.isEnabled(Level.INFO)) {
          LOGGER.log("Vehicle reconnected: \"{0}\".",
                     Level.INFO, Category.APPLICATION,
                     new Object[] {CommSessionTCP.this.getVehicleSession().getVehicleInfo().getVehicleIdentifier()});
        }
        // After a reconnect the session counts as transferring data again and uses the idle
        // timeout.
        setState(STATE_DATA_TRANSFER);
      }
      
      /**
       * Sets the given state to CommSessionTCP and revive()s the session.
       *
       * @param newState The newly determined state.
       */
      private void setState(byte newState) {
        // A SessionInvalidException from revive is swallowed. The new state stays in effect and
        // the callback returns normally.
        state = newState;
        try {
          // revive
          revive(true);
        }
        catch (SessionInvalidException sie) {
          // ignore, should be handled by session manager
        }
      }
    };


    // opening the communication channel
    channelParams = channelParam;
    // The handler has to exist before this point because every open call takes it.
    try {
      SocketChannel appChannel = channelParams.getApplicationChannel();
      SocketAddress vehicleAddress = channelParams.getVehicleAddress(vehicleSession);
      // Control-port sessions use a plain PassThroughChannel and are never reconnected. Every
      // other port gets a ReconnectablePassThroughChannel that vehicleRevived can reconnect.
      if (CommunicationPort.VEHICLE_CONTROL == channelParams.getVehiclePort()) {  
        if (null == appChannel) {
          channel = PassThroughChannel.open(vehicleAddress, handler);
        } else {
          channel = PassThroughChannel.open(appChannel, vehicleAddress, handler);
        }
      } else {
        if (null == appChannel) {
          channel = ReconnectablePassThroughChannel.open(vehicleAddress, handler);
        } else {
          channel = ReconnectablePassThroughChannel.open(appChannel, vehicleAddress, handler);
        }
      }
    } catch (IOException e) {
      // IOException is logged and rethrown as B2VBusyException. In both branches the session is
      // invalidated before the exception leaves the constructor.
      LOGGER.log(Errors.SOCKET_ERROR,
                 "Exception on channel opening.",
                 Level.WARN,
                 Category.COMMUNICATION, e);
      invalidate();
      throw new B2VBusyException(e.getMessage(), e);
    } catch (B2VBusyException e) {
      LOGGER.log(Errors.COMMUNICATION_ERROR,
                 "Exception on channel opening.",
                 Level.WARN,
                 Category.COMMUNICATION, e);
      invalidate();
      throw e;
    }
  }

  /**
   * Provides a String representation of the current state (for log statements).
   *
   * @return The current state string.
   */
  private String state2String() {
    // STATE_CLOSED has no case and is shown as the undetermined marker.
    String undeterminedState = "???";
    switch (state) {
      case STATE_INITIALIZING: {
        return "INITIALIZING";
      }
      case STATE_NEW: {
        return "NEW";
      }
      case STATE_ACCEPTED: {
        return "ACCEPTED";
      }
      case STATE_CONNECTED: {
        return "CONNECTED";
      }
      case STATE_DATA_TRANSFER: {
        return "DATA_TRANSFER";
      }
      case STATE_AWAITING_RECONNECT: {
        return "AWAITING_RECONNECT";
      }
      case STATE_EXECUTING_RECONNECT: {
        return "EXECUTING_RECONNECT";
      }
      default: {
        return undeterminedState;
      }
    }
  }

  /**
   * Called, when the vehicle session has regained the connection.
   * This is a very good time to try to reconnect the Server-LS connection.
   */
  public void vehicleRevived() {
    super.vehicleRevived();
    // Reconnects at most once per loss. The state moves to EXECUTING_RECONNECT before reconnect()
    // is called, so a second revive does nothing. The vehicle address is resolved again from the
    // current vehicle session.
    if (STATE_AWAITING_RECONNECT == state && channel instanceof ReconnectablePassThroughChannel) {
      state = STATE_EXECUTING_RECONNECT;
      ((ReconnectablePassThroughChannel) channel).reconnect(channelParams.getVehicleAddress(this.getVehicleSession()));
    }
  }

  /**
   * Timeout of this TCP-session depends on its current state.
   *
   * @return The current state dependant timeout interval.
   */
  protected long getTimeoutInterval() {
    // The configuration is read on every call, so the interval follows the current state.
    // STATE_CLOSED falls into the default branch, which logs FATAL and throws
    // IllegalStateException.
    switch (state) {
      case STATE_INITIALIZING:
      case STATE_NEW:
      case STATE_ACCEPTED: {
        return Configuration.getInstance().getLongParameter("B2V_com",
                                                            "Sockets.Connection.OpenTimeout",
                                                            true);
      }
      case STATE_CONNECTED: {
        return Configuration.getInstance().getLongParameter("B2V_com",
                                                            "Sockets.Connection.StartTimeout",
                                                            true);
      }
      case STATE_DATA_TRANSFER: {
        return Configuration.getInstance().getLongParameter("B2V_com",
                                                            "Sockets.Connection.IdleTimeout",
                                                            true);
      }
      case STATE_AWAITING_RECONNECT:
      case STATE_EXECUTING_RECONNECT: {
        return Configuration.getInstance().getLongParameter("B2V_com",
                                                            "Sockets.Connection.ReconnectTimeout",
                                                            true);
      }
      default: {
        LOGGER.log(Errors.PROGRAMMING_ERROR,
                   "Unkown session state: " + state,
                   Level.FATAL,
                   Category.SYSTEM);
        throw new IllegalStateException("CommSessionTCP the sessions current state is unknown.");
      }
    }
  }

  /**
   * Flags this session as invalid and closes the
   * underlying socket connection.
   *
   * @param byTimeout If true this session should be invalidated 
   *        because of a timeout, otherwise because of the current
   *        state.
   */
  protected void doInvalidate(boolean byTimeout) {
    // Logging happens first, so state2String still reports the state the session was in before
    // closing.
    if (true == byTimeout
        && LOGGER.isEnabled(Level.WARN)) {
      LOGGER.log(Errors.COMMUNICATION_ERROR,
                 "CommSessionTCP between vehicle \"{0}\" and application \"{1}\" closing by timeout in state: \"{2}\".",
                 Level.WARN, Category.APPLICATION,
                 new Object[] {getVehicleSession().getVehicleInfo().getVehicleIdentifier(),
                               getApplicationSession().getApplicationId(),
                               state2String()});
    } else if (LOGGER.isEnabled(Level.TRACE)) {
      LOGGER.log("CommSessionTCP between vehicle \"{0}\" and application \"{1}\" closing in state: \"{2}\".",
                 Level.TRACE, Category.APPLICATION,
                 new Object[] {getVehicleSession().getVehicleInfo().getVehicleIdentifier(),
                               getApplicationSession().getApplicationId(),
                               state2String()});
    }
    // Order matters. The base class deregisters and detaches first, then STATE_CLOSED is set, and
    // only after that is the channel closed, so handleClose sees CLOSED.
    super.doInvalidate(byTimeout);
    // set STATE
    state = STATE_CLOSED;
    // channel stays null if opening threw in the constructor.
    if (null != channel) {
      // close reason: 1 by timeout, 0 otherwise
      channel.close((true == byTimeout) ? (byte) 1
                                        : (byte) 0);
    }
  }


  /**
   * Returns -1 if the channel is not in STATE_INITIALIZING,
   * if it is and the session has been initialized after revive_time,
   * or 0 if the session may be invalidated.
   * @param revive_time The revive time uptill the session has not been revived.
   * @return -1 if not initialized after revive_time, 0 otherwise.
   */
  protected long canInvalidateByTimeout(long revive_time) {
    // Returns 0 only while the session is still INITIALIZING and its revive time is not earlier
    // than revive_time. Every other case gives -1.
    if (STATE_INITIALIZING != state) {
      return -1;
    } else if (getReviveTime() < revive_time) {
      return -1;
    }
    return 0;
  }

  /**
   * @see com.torvatec.b2v.com.communication.sessions.CommunicationSession#getChannel()
   */
  public CommunicationChannel getChannel() {
    // A new IPChannel is built on every call from the pass-through channel's local address.
    // channel is non-null once the constructor has returned.
    return new IPChannel((CommunicationSessionId)this.getIdentifier(),
                         channel.getLocalSocketAddress(),
                         this.getTimeoutTime());
  }
}
