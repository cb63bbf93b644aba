package com.torvatec.b2v.com;

import com.torvatec.b2v.com.application.ApplicationId;
import com.torvatec.b2v.com.application.services.ApplicationServicesRMI;
import com.torvatec.b2v.com.application.services.NoMoreConnectionsException;
import com.torvatec.b2v.com.application.services.VehicleBusyException;
import com.torvatec.b2v.com.application.sessions.ApplicationManager;
import com.torvatec.b2v.com.application.sessions.ApplicationSession;
import com.torvatec.b2v.com.communication.CommunicationChannel;
import com.torvatec.b2v.com.communication.sessions.CommSessionTCP;
import com.torvatec.b2v.com.communication.sessions.CommunicationManager;
import com.torvatec.b2v.com.communication.sessions.CommunicationSession;
import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.com.logging.LoggingContext;
import com.torvatec.b2v.com.security.ApplicationSecurity;
import com.torvatec.b2v.com.util.config.Configuration;
import com.torvatec.b2v.com.util.socketLayer.ChannelManager;
import com.torvatec.b2v.com.util.timeouts.TimeoutManager;
import com.torvatec.b2v.com.vehicle.VehicleInfo;
import com.torvatec.b2v.com.vehicle.services.VehicleServicesRMI;
import com.torvatec.b2v.com.vehicle.services.VehicleServicesUDP;
import com.torvatec.b2v.com.vehicle.sessions.NoSuchVehicleException;
import com.torvatec.b2v.com.vehicle.sessions.VehicleManager;
import com.torvatec.b2v.com.vehicle.sessions.VehicleSession;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * Starts the broker: timeouts, selector, the session managers, the UDP and RMI services and the
 * direct-connect port. Usage: <code>Broker [config.properties]</code>; a given file is loaded
 * over the defaults.
 */
public final class Broker
{
    private static final Logger LOGGER = Logger.getLogger(Broker.class);

    public static void main(String[] args) throws Exception
    {
        new LoggingContext();
        if (0 < args.length)
        {
            Configuration.getInstance().loadConfig(args[0]);
        }
        startUp();
        System.out.println("B2V broker started.");
    }

    public static void startUp() throws Exception
    {
        TimeoutManager.startUp(LoggingContext.class);
        ChannelManager.startUp();
        ApplicationManager.startUp();
        VehicleManager.startUp();
        CommunicationManager.startUp();
        VehicleServicesUDP.startUp();
        Registry registry = LocateRegistry.createRegistry(getPort("RMIRegistry.Port"));
        ApplicationServicesRMI.startUp(registry);
        VehicleServicesRMI.startUp(registry);

        final ServerSocketChannel directConnect = ServerSocketChannel.open();
        directConnect.socket().bind(new InetSocketAddress(getPort("DirectConnect.Port")));
        Thread thread = new Thread("Broker DirectConnect")
        {
            public void run()
            {
                new LoggingContext();
                while (directConnect.isOpen())
                {
                    SocketChannel client = null;
                    try
                    {
                        client = directConnect.accept();
                        connectDirectly(client);
                    }
                    catch (Exception e)
                    {
                        LOGGER.log(Errors.COMMUNICATION_ERROR, "Direct connection refused.", Level.WARN, Category.COMMUNICATION, e);
                        try
                        {
                            if (null != client)
                            {
                                client.close();
                            }
                        }
                        catch (IOException ignored)
                        {
                        }
                    }
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Passes an accepted connection through to the first registered vehicle, in a communication
     * session of the application "DIRECT_CONNECT".
     */
    static void connectDirectly(final SocketChannel client) throws Exception
    {
        ApplicationManager applications = ApplicationManager.getInstance();
        ApplicationSession appSession = applications.authorizeOperation(
            applications.registerApplication(ApplicationSecurity.authenticate(ApplicationId.forKey("DIRECT_CONNECT"))),
            "openCommunicationSession");
        VehicleInfo[] vehicles = VehicleManager.getInstance().getRegisteredVehicles(null);
        if (0 == vehicles.length)
        {
            throw new NoSuchVehicleException("No vehicle registered.");
        }
        VehicleSession vehicleSession = VehicleManager.getInstance().getSession(vehicles[0].getVehicleIdentifier(), false);
        CommunicationManager.getInstance().openCommunicationSession(appSession, vehicleSession, CommunicationChannel.TYPE_IP, false,
            new CommunicationManager.CommunicationSessionFactory()
            {
                public CommunicationSession createSession(CommunicationChannel.Type type, VehicleSession veSess, boolean bindVehicle,
                                                          ApplicationSession appSess, boolean bindApplication)
                    throws B2VBusyException, VehicleBusyException, NoMoreConnectionsException
                {
                    return CommSessionTCP.createSession(veSess, bindVehicle, appSess, bindApplication,
                                                        new CommSessionTCP.ChannelParameters(client, null));
                }
            });
    }

    private static int getPort(String parameter)
    {
        return Configuration.getInstance().getLongParameter("B2V_com", parameter, true).intValue();
    }

    private Broker()
    {
    }
}
