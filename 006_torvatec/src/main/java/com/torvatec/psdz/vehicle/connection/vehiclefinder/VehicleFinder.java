/*
 * Finds vehicles on the local network by sending a fixed UDP identification packet from each
 * usable local IPv4 address and collecting the replies. requestAvailableVehicles gathers the local
 * addresses, or a single address from a system property. It then chooses either the broadcast
 * target or a direct target in simulation mode. For each address it opens a socket, starts a
 * daemon listener thread on it and sends the packet. Finally it joins every thread and merges the
 * listeners' vehicle ids with the manually registered ones. registerVehicle and deregisterVehicle
 * maintain that registered set, which persists across calls and is included in every discovery
 * result.
 */
package com.torvatec.psdz.vehicle.connection.vehiclefinder;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.VehicleSessionId;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.vehicle.connection.bci.VehicleFinderBCI;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Vehicle finder sending UDP vehicle identification broadcasts.
 * 
 */
public class VehicleFinder implements VehicleFinderBCI {
    /** The command for the broadcast message for vehicle identification. */
    static final byte VEHICLE_BROADCAST_CTRL = 0x11;
    private static final String BROADCAST_ADDRESS = "255.255.255.255";
    private static final int BROADCAST_PORT = 6811;
    /** System property naming the only address the vehicle identification request is sent from and to. */
    static final String VEHICLE_FINDER_ADDRESS_PROPERTY = "psdz.vehicleFinder.address";
    /** System property with the UDP port of the identification request sent to loopback (default 6811). */
    static final String VEHICLE_FINDER_PORT_PROPERTY = "psdz.vehicleFinder.port";
    /**
     * Default target, used unless the address setting is present or the only local address is
     * loopback.
     */
    private static final InetSocketAddress DEFAULT_SOCKET_ADDRESS = new InetSocketAddress(BROADCAST_ADDRESS, BROADCAST_PORT);
    private final static Logger sLogger = LoggerFactory.create();
    private final static Logger sMonitorLogger = PSdZMonitorLogger.getLogger();
    /** The vehicle broadcast (no matter source or target address, just mandatory). */
    private static final byte[] VEHICLE_BROADCAST = {
        0, 0, 0, 0, 0, VEHICLE_BROADCAST_CTRL
    };

    /**
     * This method returns the local InetAddresses. If none or an exception is present <i>255.255.255.255</i> will be returned as fallback.
     *
     * @return Address array for all local addresses.
     */
    private static InetAddress[] getLocalAddresses() {
        Set<InetAddress> addresses;
        try {
            // Any exception here, including the SocketException for missing interfaces, is
            // replaced by a one-element set holding the broadcast address.
            addresses = getLocalAddressesInternal();
        } catch (Exception e) {
            try {
                InetAddress defaultAddress = InetAddress.getByName(BROADCAST_ADDRESS);
                sLogger.warn("exception in address initialization; use " + defaultAddress + " as fallback", e);
                addresses = new HashSet<>(1);
                addresses.add(defaultAddress);
            } catch (Exception ee) {
                // The method only throws when even the literal fallback address cannot be built.
                throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.COULD_NOT_INITIALIZE_SENDER_ADDRESS, ee);
            }
        }
        sMonitorLogger.info("initialized local addresses: " + addresses);
        // The Set drops addresses reported more than once, so the array has no duplicates and its
        // order is unspecified.
        return addresses.toArray(new InetAddress[addresses.size()]);
    }

    private static Set<InetAddress> getLocalAddressesInternal() throws SocketException {
        Enumeration<NetworkInterface> networkInterfacesEnum = NetworkInterface.getNetworkInterfaces();
        if (networkInterfacesEnum == null) {
            throw new SocketException("no network interfaces present");
        }
        Set<InetAddress> addresses = new HashSet<>();
        // Every address of every interface is taken, including loopback and IPv6; these are
        // filtered later in the send loop.
        while (networkInterfacesEnum.hasMoreElements()) {
            NetworkInterface ni = networkInterfacesEnum.nextElement();
            Enumeration<InetAddress> inetAddressesEnum = ni.getInetAddresses();
            // An interface without an address enumeration is skipped instead of failing the whole
            // scan.
            if (inetAddressesEnum == null) {
                continue;
            }
            while (inetAddressesEnum.hasMoreElements()) {
                InetAddress inetAddress = inetAddressesEnum.nextElement();
                addresses.add(inetAddress);
            }
        }
        return addresses;
    }

    /**
     * Ids registered by hand; each discovery result starts from a copy of this set, and duplicates
     * are merged through the ids' equals and hashCode.
     */
    private final Set<VehicleId> mRegisteredVehicles = new HashSet<>();

    @Override
    public void deregisterVehicle(VehicleSessionId pSessionId) {
        // this cast is safe due to the instanceof check
        if (pSessionId instanceof VehicleId) {
            // Only VehicleId session ids can be in the set, so other session id types are ignored
            // without a message.
            VehicleId id = (VehicleId)pSessionId;
            mRegisteredVehicles.remove(id);
        }
    }

    @Override
    public VehicleSessionId registerVehicle(VehicleId pId) {
        // The id is returned as its own session id, so it must implement VehicleSessionId. A
        // duplicate is only logged and the existing entry kept.
        Precondition.check(pId instanceof VehicleSessionId, "unsupported implementation of VehicleId");
        boolean added = mRegisteredVehicles.add(pId);
        if (!added) {
            sLogger.warn("skipped duplicate vehicle id " + pId);
        }
        return (VehicleSessionId)pId;
    }

    @Override
    public VehicleId[] requestAvailableVehicles(int pTimeoutMs) {
        InetAddress[] inetAddresses = getLocalAddresses();
        // The setting psdz.vehicleFinder.address (e.g. 127.0.0.1) replaces the local addresses, so
        // the identification request goes to that address only.
        String settingAddress = System.getProperty(VEHICLE_FINDER_ADDRESS_PROPERTY);
        if (settingAddress != null) {
            inetAddresses = new InetAddress[] { InetAddress.getLoopbackAddress() };
            if (!"127.0.0.1".equals(settingAddress.trim())) {
                try {
                    inetAddresses[0] = InetAddress.getByName(settingAddress.trim());
                } catch (IOException e) {
                    sLogger.warn("vehicle finder address " + settingAddress + " not usable, loopback used", e);
                }
            }
        }
        List<Thread> listenerThreads = new ArrayList<>(inetAddresses.length);
        List<ResponseListener> listeners = new ArrayList<>(inetAddresses.length);

        InetSocketAddress toAddr = DEFAULT_SOCKET_ADDRESS;
        boolean simulation = false;
        // if the only address is localhost or the configured address then just send to that address
        if (settingAddress != null || (inetAddresses.length == 1 && inetAddresses[0].isLoopbackAddress())) {
            toAddr = new InetSocketAddress(inetAddresses[0], inetAddresses[0].isLoopbackAddress()
                ? Integer.getInteger(VEHICLE_FINDER_PORT_PROPERTY, BROADCAST_PORT) : BROADCAST_PORT);
            // Simulation lets the loopback address pass the filter in the loop below.
            simulation = true;
        }

        for (InetAddress inetAddress : inetAddresses) {
            if (!simulation && inetAddress.isLoopbackAddress()) {
                sLogger.info("skip loopback address " + inetAddress);
                continue;
            }
            // IPv6 is skipped even when configured, so then no socket is opened and only
            // registered ids are returned.
            if (inetAddress instanceof Inet6Address) {
                sLogger.info("skip ipv6 address " + inetAddress);
                continue;
            }
            try {
                sLogger.info("will open socket for " + inetAddress);
                // Port 0 lets the system pick a free local port; the listener works on this same
                // socket.
                DatagramSocket socket = new DatagramSocket(new InetSocketAddress(inetAddress, 0));
                socket.setBroadcast(true);
                ResponseListener responseListener = new ResponseListener(socket, pTimeoutMs);
                listeners.add(responseListener);
                // The listener thread runs before the packet is sent; as a daemon it does not keep
                // the JVM alive.
                Thread listenerThread = new Thread(responseListener);
                listenerThreads.add(listenerThread);
                listenerThread.setDaemon(true);
                listenerThread.start();

                sLogger.info("send vehicle identification broadcast from " + inetAddress + " to " + toAddr);
                DatagramPacket packet = new DatagramPacket(VEHICLE_BROADCAST, VEHICLE_BROADCAST.length, toAddr);
                socket.send(packet);
            } catch (IOException e) {
                sLogger.warn("vehicle finder io problem on local address " + inetAddress, e);
            }
        }
        // get all vehicle hashes but avoid duplicates
        Set<VehicleId> vehicles = new HashSet<>(mRegisteredVehicles);
        try {
            // wait for all listeners to return and then collect all vehicles
            int n = listeners.size();
            // Both lists are filled together, so index i pairs each thread with its listener. join
            // has no limit and blocks until that listener's run returns.
            for (int i = 0; i < n; ++i) {
                listenerThreads.get(i).join();
                vehicles.addAll(listeners.get(i).getVehicleIds());
            }
        } catch (InterruptedException e) {
            // On interruption the flag is restored and the ids collected so far are returned.
            Thread.currentThread().interrupt();
        }
        return vehicles.toArray(new VehicleId[vehicles.size()]);
    }
}
