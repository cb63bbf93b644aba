package com.torvatec.b2v.com.vehicle.services;

import com.torvatec.b2v.com.datastructures.NetworkType;
import com.torvatec.b2v.com.security.AuthenticationFailedException;
import com.torvatec.b2v.com.vehicle.sessions.NoSuchVehicleException;
import com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId;

import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface specifies the service that is exposed to vehicles.
 * It gives entry points for registering and deregistering vehicles.
 */
public interface VehicleServices extends Remote {
  /**
   * The name of this RMI service.
   */
  public static final String SERVICE_NAME = "com.torvatec.b2v.com.VehicleServices";
    
  /**
   * Register a vehicle or a vehicle interface.
   * A session id to be used by the caller must be returned.
   * @param vehicleMAC The vehicle's id (MAC)
   * @param vehicleVIN The vehicle's id (VIN)
   * @param diagadr Diagnostic address the registration is started from
   * @param networkType The type of network the vehicle is connected over
   * @param networkAddress The network address the vehicle is connected with
   * @return SessionId for the Vehicle
   * @throws AuthenticationFailedException if authentication for the vehicle
   *            or the interface failed
   * @throws RemoteException if the context specific method call failed due
   *             to RMI related problems.
   */
  public VehicleSessionId registerVehicle(final String vehicleMAC, 
	                                        final String vehicleVIN,
                                          final String diagadr,
                                          final NetworkType networkType,
                                          final InetAddress networkAddress)
    throws AuthenticationFailedException, RemoteException;
 
  /**
   * Deregister a vehicle. Deregisters the vehicle which is identified by the
   * given session id.
   * @param id The session id of the vehicle to be deregistered.
   * @throws NoSuchVehicleException if there is no such vehicle
   * @throws RemoteException if the context specific method call failed due
   *             to RMI related problems.
   */
  public void deregisterVehicle(final VehicleSessionId id)
    throws NoSuchVehicleException, RemoteException;
}
