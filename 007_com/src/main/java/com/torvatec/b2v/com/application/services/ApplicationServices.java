/*
 * Remote interface through which client applications register, list and request vehicles, and open
 * and close communication sessions with them. A client first calls registerApplication to get an
 * ApplicationSessionId, and every other method except getB2VVersion takes that id as its first
 * argument. A session that is not accepted is rejected with AuthorisationFailedException. Because
 * the interface extends Remote, each method also declares RemoteException for transport failures.
 */
package com.torvatec.b2v.com.application.services;

import com.torvatec.b2v.com.B2VBusyException;
import com.torvatec.b2v.com.application.sessions.ApplicationSessionId;
import com.torvatec.b2v.com.communication.CommunicationChannel;
import com.torvatec.b2v.com.communication.CommunicationPort;
import com.torvatec.b2v.com.communication.sessions.CommunicationSessionId;
import com.torvatec.b2v.com.communication.sessions.NoSuchCommunicationException;
import com.torvatec.b2v.com.datastructures.QualityOfServiceDescription;
import com.torvatec.b2v.com.security.AuthenticationFailedException;
import com.torvatec.b2v.com.security.AuthorisationFailedException;
import com.torvatec.b2v.com.vehicle.VehicleInfo;
import com.torvatec.b2v.com.vehicle.VehicleInterfaceId;
import com.torvatec.b2v.com.vehicle.sessions.NoSuchVehicleException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ApplicationServices extends Remote
{
    /**
     * Name under which the implementation is bound in the RMI registry, so clients must look up
     * exactly this string.
     */
    public static final String SERVICE_NAME = "com.torvatec.b2v.com.ApplicationServices";

    /**
     * Throws AuthenticationFailedException instead of returning an id when the authentication data
     * is rejected.
     */
    public ApplicationSessionId registerApplication(String authData) throws AuthenticationFailedException, RemoteException;

    public void deregisterApplication(ApplicationSessionId applicationSessionId) throws AuthorisationFailedException, RemoteException;

    public VehicleInfo[] getRegisteredVehicles(ApplicationSessionId applicationSessionId) throws AuthorisationFailedException, RemoteException;

    /**
     * diagadr narrows the listing; the implementation forwards it to the vehicle manager, while
     * the one-argument form passes null there.
     */
    public VehicleInfo[] getRegisteredVehicles(ApplicationSessionId applicationSessionId, String diagadr) throws AuthorisationFailedException, RemoteException;

    public void refreshListOfRegisteredVehicles(ApplicationSessionId applicationSessionId) throws AuthorisationFailedException, RemoteException;

    public void requestVehicle(ApplicationSessionId applicationSessionId, String vin) throws AuthorisationFailedException, RemoteException, IllegalArgumentException;

    /**
     * Shares the requestVehicle operation name for authorisation with the single-identifier form,
     * but also passes a message format to the vehicle manager.
     */
    public void requestVehicle(ApplicationSessionId applicationSessionId, String vehicleId, String messageFormat) throws AuthorisationFailedException, RemoteException, IllegalArgumentException;

    public CommunicationChannel openCommunicationSession(ApplicationSessionId applicationSessionId, VehicleInterfaceId vehicle,
                                                         CommunicationChannel.Type channelType, boolean exclusive)
        throws AuthorisationFailedException, NoSuchVehicleException, VehicleBusyException, NoMoreConnectionsException, B2VBusyException, RemoteException;

    /**
     * port selects the vehicle-side port; when it is null the implementation uses
     * CommunicationPort.VEHICLE_DEFAULT, which is also what the overload without a port does.
     */
    public CommunicationChannel openCommunicationSession(ApplicationSessionId applicationSessionId, VehicleInterfaceId vehicle,
                                                         CommunicationChannel.Type channelType, CommunicationPort port, boolean exclusive)
        throws AuthorisationFailedException, NoSuchVehicleException, VehicleBusyException, NoMoreConnectionsException, B2VBusyException, RemoteException;

    /**
     * Takes the id of a session opened earlier; an unknown id is reported as
     * NoSuchCommunicationException.
     */
    public void closeCommunicationSession(ApplicationSessionId applicationSessionId, CommunicationSessionId commSessionId)
        throws AuthorisationFailedException, NoSuchCommunicationException, RemoteException;

    public QualityOfServiceDescription getQualityOfService(ApplicationSessionId applicationSessionId, VehicleInterfaceId vehicle)
        throws AuthorisationFailedException, NoSuchVehicleException, RemoteException;

    public String getB2VVersion() throws RemoteException;
}
