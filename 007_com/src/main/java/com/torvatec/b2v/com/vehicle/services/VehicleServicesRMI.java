/*
 * Exposes vehicle registration and deregistration over RMI. startUp creates one exported object
 * and binds it under SERVICE_NAME in the given registry; shutDown unbinds that name and unexports
 * the object kept in the static instance field, which is the only state the two share. A
 * registerVehicle call first tries to revive an existing session for the interface id built from
 * MAC and diagnostic address, and only authenticates and registers anew when none comes back.
 * deregisterVehicle hands the session id straight to the vehicle manager. Each remote call runs
 * inside its own LoggingContext, which is destroyed in a finally block.
 */
package com.torvatec.b2v.com.vehicle.services;

import com.torvatec.b2v.com.datastructures.NetworkType;
import com.torvatec.b2v.com.logging.LoggingContext;
import com.torvatec.b2v.com.security.AuthenticationFailedException;
import com.torvatec.b2v.com.security.VehicleSecurity;
import com.torvatec.b2v.com.util.config.InetConfig;
import com.torvatec.b2v.com.vehicle.VehicleIfIdFactory;
import com.torvatec.b2v.com.vehicle.VehicleInterfaceId;
import com.torvatec.b2v.com.vehicle.sessions.NoSuchVehicleException;
import com.torvatec.b2v.com.vehicle.sessions.VehicleManager;
import com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.net.InetAddress;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * An implementation of the VehicleServices interface using Java RMI.
 */
public class VehicleServicesRMI extends UnicastRemoteObject implements VehicleServices {

  private static final long serialVersionUID = 1L; 
  private static final Logger LOGGER = Logger.getLogger(VehicleServicesRMI.class);
  /**
   * Object bound by the last startUp, kept so shutDown can unexport it; null before startUp and
   * after shutDown.
   */
  private static VehicleServicesRMI instance;
  
  /**
   * Start up this service using the specified registry.
   */
  public static void startUp(final Registry registry) throws RemoteException {
    LOGGER.log("Starting RMI implementation for vehicle services. Registry is: \"{0}\".",
               Level.TRACE, Category.APPLICATION, new Object[]{registry});
    final VehicleServicesRMI frontend = new VehicleServicesRMI();
    // rebind replaces any earlier binding of the name, so a second startUp points the name at the
    // new object while the earlier one stays exported and is no longer held in instance.
    registry.rebind(VehicleServices.SERVICE_NAME, frontend);
    // Stored only after rebind succeeds, so a failing rebind leaves instance unchanged.
    instance = frontend;
    LOGGER.log("RMI implementation for vehicle services has been started.",
               Level.TRACE, Category.APPLICATION);
  }
  
  /**
   * Shut down this service using the specified registry.
   */
  public static void shutDown(final Registry registry) throws RemoteException {
    LOGGER.log("Shutting down RMI implementation for vehicle services. Registry is: \"{0}\".",
               Level.TRACE, Category.APPLICATION, new Object[]{registry});
    try {
      // A missing binding is tolerated so shutDown still unexports the instance when the name was
      // never bound or has already been removed.
      registry.unbind(VehicleServices.SERVICE_NAME);
    } catch (NotBoundException nbe) {
      /* if we're not bound, ignore it ... */
    }
    if (null != instance) {
      // With force set to true the object is unexported even if calls are pending or in progress.
      UnicastRemoteObject.unexportObject(instance, true);
      instance = null;
    }
    LOGGER.log("RMI implementation for vehicle services has been shut down.",
               Level.TRACE, Category.APPLICATION);
  }
  
  /**
   * {@inheritDoc}
   */
  public VehicleSessionId registerVehicle(final String vehicleMAC,
                                          final String vehicleVIN,
                                          final String diagadr,
                                          final NetworkType networkType,
                                          final InetAddress networkAddress)
    throws AuthenticationFailedException, RemoteException {

    final LoggingContext loggingCtx = new LoggingContext();
    // The VIN may be null here, since callers can register with a MAC only.
    loggingCtx.setVin(vehicleVIN);
    try {
      // The interface id is keyed on the MAC, not the VIN; MAC "m1" with diagadr "d2" gives the id
      // "m1[d2]".
      final VehicleInterfaceId vId = VehicleIfIdFactory.getId(vehicleMAC, diagadr);
      
      /* Step 1: See if an existing session of the vehicle can be revived */      
      VehicleSessionId sessionId = VehicleManager.getInstance().reviveVehicle(vId, vehicleVIN, networkAddress, 0);
      // A revived session is returned at once, without running authentication again.
      if (null != sessionId) {
        return sessionId;  
      }
  
      /* Step 2: authenticate vehicle*/
      final VehicleSecurity auth = VehicleSecurity.authenticate(vId);
      
      /* Step 3: register this vehicle ... */
      return VehicleManager.getInstance().registerVehicle(auth, networkAddress, 0, vehicleMAC, vehicleVIN, diagadr, networkType);

    } finally {
      // Runs on every return and on any exception, including AuthenticationFailedException, so no
      // context outlives the call.
      loggingCtx.destroy();
    }
  }


  /**
   * {@inheritDoc}
   */
  public void deregisterVehicle(final VehicleSessionId id) throws NoSuchVehicleException, RemoteException {
    final LoggingContext loggingCtx = new LoggingContext();
    try {
      VehicleManager.getInstance().deregisterVehicle(id);
    } finally {
      loggingCtx.destroy();
    }
  }

  /**
   * Create a VehicleServicesRMI instance.
   * RMI will be set up to use custom socket factories obtained from
   * the InetConfig.
   * @throws RemoteException if the basic RMI functions have a problem.
   */
  private VehicleServicesRMI() throws RemoteException {
    // Port 0 lets RMI choose an anonymous port, and the same factory serves both client and server
    // sockets.
    super(0,
          InetConfig.getInstance().getRMISocketFactory(),
          InetConfig.getInstance().getRMISocketFactory());
  }

}
