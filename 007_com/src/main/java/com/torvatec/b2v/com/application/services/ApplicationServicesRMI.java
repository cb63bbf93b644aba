/*
 * Server-side RMI endpoint that takes remote application-service calls and hands each one to the
 * singleton application, vehicle and communication managers. startUp and shutDown manage a single
 * exported instance held in a static field. startUp unexports any earlier instance before binding
 * a new one under SERVICE_NAME, and shutDown removes the binding before unexporting. Except for
 * registration, deregistration and getB2VVersion, every call first has the application manager
 * authorise its session for a named operation before any vehicle or communication work. Apart from
 * getB2VVersion and the delegating four-argument overload, each method does its work inside a
 * LoggingContext that is destroyed in finally on every exit.
 */
package com.torvatec.b2v.com.application.services;

import com.torvatec.b2v.com.B2VBusyException;
import com.torvatec.b2v.com.VersionInfo;
import com.torvatec.b2v.com.application.ApplicationId;
import com.torvatec.b2v.com.application.sessions.ApplicationManager;
import com.torvatec.b2v.com.application.sessions.ApplicationSession;
import com.torvatec.b2v.com.application.sessions.ApplicationSessionId;
import com.torvatec.b2v.com.communication.CommunicationChannel;
import com.torvatec.b2v.com.communication.CommunicationPort;
import com.torvatec.b2v.com.communication.sessions.CommunicationManager;
import com.torvatec.b2v.com.communication.sessions.CommunicationSessionId;
import com.torvatec.b2v.com.communication.sessions.NoSuchCommunicationException;
import com.torvatec.b2v.com.datastructures.QualityOfServiceDescription;
import com.torvatec.b2v.com.datastructures.SessionInvalidException;
import com.torvatec.b2v.com.logging.LoggingContext;
import com.torvatec.b2v.com.security.ApplicationSecurity;
import com.torvatec.b2v.com.security.AuthenticationFailedException;
import com.torvatec.b2v.com.security.AuthorisationFailedException;
import com.torvatec.b2v.com.util.config.InetConfig;
import com.torvatec.b2v.com.vehicle.VehicleInfo;
import com.torvatec.b2v.com.vehicle.VehicleInterfaceId;
import com.torvatec.b2v.com.vehicle.sessions.NoSuchVehicleException;
import com.torvatec.b2v.com.vehicle.sessions.VehicleManager;
import com.torvatec.b2v.com.vehicle.sessions.VehicleSession;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

public class ApplicationServicesRMI extends UnicastRemoteObject implements ApplicationServices
{
    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = Logger.getLogger(ApplicationServicesRMI.class);

    /**
     * Object exported by the last startUp, or null before the first start and after shutDown; only
     * the static methods read or write it.
     */
    private static ApplicationServicesRMI instance;


    /**
     * starts service to accept incoming function calls
     * 
     * @param registry The registry to use.
     */
    public static void startUp(Registry registry) throws RemoteException
    {
        LOGGER.log("Starting RMI implementation for application services. Registry is: \"{0}\".", Level.TRACE, Category.APPLICATION, new Object[]{registry});

        // Unexports a previously started instance first, so a second startUp replaces the remote
        // object instead of leaving the old one exported.
        unexportInstance();

        ApplicationServicesRMI frontend = new ApplicationServicesRMI();
        // Stored before rebind, so if rebind throws, a later shutDown or startUp can still
        // unexport this already-exported object.
        instance = frontend;
        // rebind replaces any existing binding under this name instead of failing as bind would.
        registry.rebind(ApplicationServices.SERVICE_NAME, frontend);

        LOGGER.log("RMI implementation for application services has been started.", Level.TRACE, Category.APPLICATION);
    }

    /**
     * shuts down the application services (no more incomming function calls will be allowed)
     * 
     * @param registry The registry the service is currently bound to.
     * 
     * @throws RemoteException
     */
    public static void shutDown(Registry registry) throws RemoteException
    {
        LOGGER.log("Shutting down RMI implementation for application services. Registry is: \"{0}\".", Level.TRACE, Category.APPLICATION, new Object[]{registry});

        try
        {
            registry.unbind(ApplicationServices.SERVICE_NAME);
        }
        catch(NotBoundException e) {}

        // Unbinding comes first, so the registry stops handing out the stub before the object
        // stops accepting calls.
        unexportInstance();

        LOGGER.log("RMI implementation for application services has been shut down.", Level.TRACE, Category.APPLICATION);
    }

    /**
     * Unexports the object exported by the last startUp, if any.
     */
    private static void unexportInstance() throws RemoteException
    {
        if(null != instance)
        {
            ApplicationServicesRMI previous = instance;
            // Cleared before the unexport call, so the field never refers to an object whose
            // unexport has already begun.
            instance = null;
            // With force set to true, the object is unexported even while calls are pending or in
            // progress.
            UnicastRemoteObject.unexportObject(previous, true);
        }
    }

    public ApplicationSessionId registerApplication(String authData) throws AuthenticationFailedException
    {
        // The context is created before the try so that finally always has one to destroy, whether
        // the method returns or throws.
        LoggingContext loggingCtx = new LoggingContext();
        try
        { 
            // The authentication data itself is used as the application key.
            ApplicationId appId = ApplicationId.forKey(authData);

            // If the manager returns an existing session id for this key, that id is handed back
            // and authentication is skipped; null means a full registration follows.
            ApplicationSessionId sessionId = ApplicationManager.getInstance().reviveApplication(appId);

            if(null != sessionId)
            {
                return sessionId;
            }

            // Reached only when no session was returned; if authentication fails, the exception
            // leaves the method before anything is registered.
            ApplicationSecurity auth = ApplicationSecurity.authenticate(appId);

            return ApplicationManager.getInstance().registerApplication(auth);
        }
        finally
        {
            loggingCtx.destroy();
        }
    }

    public void deregisterApplication(ApplicationSessionId applicationSessionId) throws AuthorisationFailedException
    {
        LoggingContext loggingCtx = new LoggingContext();

        try
        {
            // No authorizeOperation check is made here; the id goes straight to the manager.
            ApplicationManager.getInstance().deregisterApplication(applicationSessionId);
        }
        finally
        {
            loggingCtx.destroy();
        }
    }

    public VehicleInfo[] getRegisteredVehicles(ApplicationSessionId applicationSessionId) throws AuthorisationFailedException
    {
        LoggingContext loggingCtx = new LoggingContext();
        try
        {
            // Called only for its check; the returned session is discarded because the vehicle
            // listing does not need it.
            ApplicationManager.getInstance().authorizeOperation(applicationSessionId, "getRegisteredVehicles");
            // Passes null where the two-argument overload passes the caller's diagadr.
            return VehicleManager.getInstance().getRegisteredVehicles(null);
        }
        finally
        {
            loggingCtx.destroy();
        }
    }

    public VehicleInfo[] getRegisteredVehicles(ApplicationSessionId applicationSessionId, String diagadr) throws AuthorisationFailedException, RemoteException
    {
        LoggingContext loggingCtx = new LoggingContext();

        try
        {
            // Both overloads authorise under the same operation name, so one permission covers
            // either form.
            ApplicationManager.getInstance().authorizeOperation(applicationSessionId, "getRegisteredVehicles");
            VehicleInfo vehicles[] = VehicleManager.getInstance().getRegisteredVehicles(diagadr);
            return vehicles;
        }
        finally
        {
            loggingCtx.destroy();
        }
    }

    public void refreshListOfRegisteredVehicles(ApplicationSessionId applicationSessionId) throws AuthorisationFailedException
    {
        LoggingContext loggingCtx = new LoggingContext();

        try
        {
            ApplicationManager.getInstance().authorizeOperation(applicationSessionId, "refreshListOfRegisteredVehicles");
            VehicleManager.getInstance().refreshListOfRegisteredVehicles();
        }
        finally
        {
            loggingCtx.destroy();
        }
    }

    public void requestVehicle(ApplicationSessionId applicationSessionId, String vin) throws AuthorisationFailedException
    {
        LoggingContext loggingCtx = new LoggingContext();

        try
        {
            // Both requestVehicle overloads use the operation name requestVehicle, so the same
            // permission governs both.
            ApplicationManager.getInstance().authorizeOperation(applicationSessionId, "requestVehicle");
            VehicleManager.getInstance().requestVehicle(vin);
        }
        finally
        {
            loggingCtx.destroy();
        }
    }

    public void requestVehicle(ApplicationSessionId applicationSessionId, String vehicleId, String messageFormat) throws AuthorisationFailedException
    {
        LoggingContext loggingCtx = new LoggingContext();

        try
        {
            ApplicationManager.getInstance().authorizeOperation(applicationSessionId, "requestVehicle");
            VehicleManager.getInstance().requestVehicle(vehicleId, messageFormat);
        }
        finally
        {
            loggingCtx.destroy();
        }
    }

    public CommunicationChannel openCommunicationSession(ApplicationSessionId applicationSessionId, VehicleInterfaceId vehicle,
                                                         CommunicationChannel.Type channelType, boolean exclusive)
        throws AuthorisationFailedException, NoSuchVehicleException, VehicleBusyException, NoMoreConnectionsException, B2VBusyException
    {
        // Passes a null port, which the five-argument form replaces with
        // CommunicationPort.VEHICLE_DEFAULT; the LoggingContext is created there, not here.
        return openCommunicationSession(applicationSessionId, vehicle, channelType, null, exclusive);
    }

    public CommunicationChannel openCommunicationSession(ApplicationSessionId applicationSessionId, VehicleInterfaceId vehicle,
                                                         CommunicationChannel.Type channelType, CommunicationPort port, boolean exclusive)
        throws AuthorisationFailedException, NoSuchVehicleException, VehicleBusyException, NoMoreConnectionsException, B2VBusyException
    {
        LoggingContext loggingCtx = new LoggingContext();
        try
        {
            // The authorised session is kept here, unlike in the listing calls, because it is
            // passed to the communication manager.
            ApplicationSession appSession = ApplicationManager.getInstance().authorizeOperation(applicationSessionId, "openCommunicationSession");

            VehicleSession vehicleSession = null;

            try
            {
                vehicleSession = VehicleManager.getInstance().getSession(vehicle, false);
            }
            catch(SessionInvalidException e)
            {
                // SessionInvalidException is not declared by this method, so the remote caller
                // receives NoSuchVehicleException with the same message and the original as its
                // cause.
                throw new NoSuchVehicleException(e.getMessage(), e);
            }

            // A null port becomes CommunicationPort.VEHICLE_DEFAULT before the manager sees it.
            CommunicationChannel channel = CommunicationManager.getInstance().openCommunicationSession(appSession, vehicleSession, channelType, null != port ? port : CommunicationPort.VEHICLE_DEFAULT, exclusive);

            return channel;
        }
        finally
        {
            loggingCtx.destroy();
        }
    }

    public void closeCommunicationSession(ApplicationSessionId applicationSessionId, CommunicationSessionId commSessionId) throws AuthorisationFailedException, NoSuchCommunicationException
    {
        LoggingContext loggingCtx = new LoggingContext();

        try
        {
            // The authorised application session, not only its id, goes to the communication
            // manager together with the communication session id.
            ApplicationSession appSession = ApplicationManager.getInstance().authorizeOperation(applicationSessionId, "closeCommunicationSession");
            CommunicationManager.getInstance().closeCommunicationSession(appSession, commSessionId);
        }
        finally
        {
            loggingCtx.destroy();
        }
    }

    public QualityOfServiceDescription getQualityOfService(ApplicationSessionId applicationSessionId, VehicleInterfaceId vehicle) throws AuthorisationFailedException, NoSuchVehicleException
    {
        LoggingContext loggingCtx = new LoggingContext();
        try
        {
            // Authorisation comes first, so an unauthorised caller gets
            // AuthorisationFailedException before any vehicle lookup.
            ApplicationManager.getInstance().authorizeOperation(applicationSessionId, "getQualityOfService");

            QualityOfServiceDescription qos = VehicleManager.getInstance().getQualityOfService(vehicle);

            return qos;
        }
        finally
        {
            loggingCtx.destroy();
        }
    }

    public String getB2VVersion()
    {
        // Replaces dots with underscores, so 1.6.0 is returned as 1_6_0. It needs no session, so a
        // client can call it before registering.
        return VersionInfo.getImplementationVersion().replace('.', '_');
    }


    private ApplicationServicesRMI() throws RemoteException
    {
        // Port 0 lets RMI choose an anonymous port, and the same InetConfig factory is passed as
        // both the client and the server socket factory. The superclass constructor exports the
        // object immediately, so each construction in startUp creates a new live endpoint.
        super(0,
              InetConfig.getInstance().getRMISocketFactory(),
              InetConfig.getInstance().getRMISocketFactory());
    }
}
