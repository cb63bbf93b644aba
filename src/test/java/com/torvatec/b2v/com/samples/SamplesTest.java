package com.torvatec.b2v.com.samples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.b2v.com.Broker;
import com.torvatec.b2v.com.application.services.ApplicationServices;
import com.torvatec.b2v.com.application.sessions.ApplicationSessionId;
import com.torvatec.b2v.com.communication.CommunicationChannel;
import com.torvatec.b2v.com.communication.routing.IPChannel;
import com.torvatec.b2v.com.communication.sessions.NoSuchCommunicationException;
import com.torvatec.b2v.com.datastructures.NetworkType;
import com.torvatec.b2v.com.logging.LoggingContext;
import com.torvatec.b2v.com.vehicle.VehicleIfIdFactory;
import com.torvatec.b2v.com.vehicle.VehicleInfo;
import com.torvatec.b2v.com.vehicle.VehicleInterfaceId;
import com.torvatec.b2v.com.vehicle.services.VehicleServices;
import com.torvatec.b2v.com.vehicle.services.VehicleServicesUDP;
import com.torvatec.b2v.com.vehicle.sessions.NoSuchVehicleException;
import com.torvatec.b2v.com.vehicle.sessions.VehicleManager;
import com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The broker and its samples on loopback, in one JVM: the broker starts once for all tests.
 */
class SamplesTest
{
    private static final String HOST = "-b2v=127.0.0.1";

    private static final VehicleInterfaceId SAMPLE_VEHICLE = VehicleIfIdFactory.getId("SAMPLE_MAC", "DIAGADR10");

    private static ApplicationServices applications;

    private static VehicleServices vehicles;

    @BeforeAll
    static void startBroker() throws Exception
    {
        File config = File.createTempFile("b2v", ".properties");
        config.deleteOnExit();
        try (FileWriter out = new FileWriter(config))
        {
            // short timeout for unused sessions; no periodic identification requests
            out.write("B2V_com.Sockets.Connection.OpenTimeout=2000\nB2V_com.VehicleManager.Refresh.Interval=600000\n");
        }
        Broker.main(new String[] {config.getPath()});
        Registry registry = LocateRegistry.getRegistry("127.0.0.1", 5555);
        applications = (ApplicationServices)registry.lookup(ApplicationServices.SERVICE_NAME);
        vehicles = (VehicleServices)registry.lookup(VehicleServices.SERVICE_NAME);
    }

    @Test
    void brokerAnswersOverRmi() throws Exception
    {
        assertEquals("1_6_0", applications.getB2VVersion());
    }

    @Test
    void rmiVehicleServesApplicationThroughBroker() throws Exception
    {
        Thread vehicle = startVehicle(() -> Vehicle.main(new String[] {HOST, "-rmi"}));
        assertEquals("OK", run(() -> Application.main(new String[] {HOST})));
        vehicle.join(5000);
        assertTrue(!vehicle.isAlive(), "vehicle has served its echo");
    }

    @Test
    void udpVehicleServesDirectConnection() throws Exception
    {
        // Vehicle.main runs once per JVM (its timer is cancelled at the end): the UDP way by its parts
        Thread vehicle = startVehicle(() -> {
            new LoggingContext();
            Vehicle.startUdpRegistration();
            Vehicle.startCommunicationHandler();
        });
        assertEquals("OK", run(() -> DirectConnectApplication.main(new String[] {HOST})));
        vehicle.join(5000);
        assertTrue(!vehicle.isAlive(), "vehicle has served its echo");
    }

    @Test
    void udpServicesStartAgainAfterShutDown() throws Exception
    {
        VehicleServicesUDP.shutDown();
        // the selector thread lets go of the closed socket on its next round
        for (long end = System.currentTimeMillis() + 5000; ; Thread.sleep(50))
        {
            try
            {
                VehicleServicesUDP.startUp(); // binds the broadcast port again
                return;
            }
            catch (BindException e)
            {
                if (System.currentTimeMillis() > end)
                {
                    throw e;
                }
            }
        }
    }

    @Test
    void sessionToUnregisteredVehicleFails() throws Exception
    {
        ApplicationSessionId app = applications.registerApplication("TEST_UNKNOWN_VEHICLE");
        assertThrows(NoSuchVehicleException.class, () -> applications.openCommunicationSession(app,
            VehicleIfIdFactory.getId("NO_SUCH_MAC", "DIAGADR10"), CommunicationChannel.TYPE_IP, false));
    }

    @Test
    void timedOutSessionIsCleanedUp() throws Exception
    {
        VehicleSessionId vehicle = vehicles.registerVehicle("TIMEOUT_MAC", "TIMEOUT_VIN", "DIAGADR99", NetworkType.ETHERNET, InetAddress.getByName("127.0.0.1"));
        ApplicationSessionId app = applications.registerApplication("TEST_TIMEOUT");
        IPChannel channel = (IPChannel)applications.openCommunicationSession(app,
            VehicleIfIdFactory.getId("TIMEOUT_MAC", "DIAGADR99"), CommunicationChannel.TYPE_IP, false);
        Thread.sleep(3000); // nobody connects within the open timeout of 2000 ms
        assertThrows(NoSuchCommunicationException.class, () -> applications.closeCommunicationSession(app, channel.getSessionId()));
        assertThrows(ConnectException.class, () -> new Socket(channel.getAddress().getAddress(), channel.getAddress().getPort()).close());
        vehicles.deregisterVehicle(vehicle);
    }

    @Test
    void onlyTheOpeningApplicationClosesItsSession() throws Exception
    {
        VehicleSessionId vehicle = vehicles.registerVehicle("OWNER_MAC", "OWNER_VIN", "DIAGADR98", NetworkType.ETHERNET, InetAddress.getByName("127.0.0.1"));
        ApplicationSessionId owner = applications.registerApplication("TEST_OWNER");
        ApplicationSessionId other = applications.registerApplication("TEST_OTHER");
        CommunicationChannel channel = applications.openCommunicationSession(owner,
            VehicleIfIdFactory.getId("OWNER_MAC", "DIAGADR98"), CommunicationChannel.TYPE_IP, false);
        assertThrows(NoSuchCommunicationException.class, () -> applications.closeCommunicationSession(other, channel.getSessionId()));
        applications.closeCommunicationSession(owner, channel.getSessionId());
        vehicles.deregisterVehicle(vehicle);
    }

    /**
     * Starts the sample vehicle once no session of it is left, and waits until it is registered.
     */
    private static Thread startVehicle(Sample sample) throws Exception
    {
        for (VehicleInfo info : VehicleManager.getInstance().getRegisteredVehicles("DIAGADR10"))
        {
            vehicles.deregisterVehicle((VehicleSessionId)VehicleManager.getInstance().getSession(info.getVehicleIdentifier(), false).getIdentifier());
        }
        Thread vehicle = new Thread(() -> {
            try
            {
                sample.run();
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        });
        vehicle.setDaemon(true);
        vehicle.start();
        // registered, and listening once its thread waits in ServerSocket.accept
        long end = System.currentTimeMillis() + 5000;
        while ((0 == VehicleManager.getInstance().getRegisteredVehicles("DIAGADR10").length || !isAccepting(vehicle))
               && System.currentTimeMillis() < end)
        {
            Thread.sleep(50);
        }
        assertEquals(SAMPLE_VEHICLE, VehicleManager.getInstance().getRegisteredVehicles("DIAGADR10")[0].getVehicleIdentifier());
        return vehicle;
    }

    private static boolean isAccepting(Thread thread)
    {
        for (StackTraceElement frame : thread.getStackTrace())
        {
            if ("accept".equals(frame.getMethodName()) && "java.net.ServerSocket".equals(frame.getClassName()))
            {
                return true;
            }
        }
        return false;
    }

    interface Sample
    {
        void run() throws Exception;
    }

    /**
     * Runs a sample program and returns what it printed.
     */
    private static String run(Sample sample) throws Exception
    {
        PrintStream saved = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            sample.run();
        }
        finally
        {
            System.setOut(saved);
        }
        return printed.toString().trim();
    }
}
