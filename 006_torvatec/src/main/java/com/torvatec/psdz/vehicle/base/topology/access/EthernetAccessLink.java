package com.torvatec.psdz.vehicle.base.topology.access;

import com.torvatec.psdz.api.impl.topology.AccessLink;

import java.net.InetAddress;

/**
 * Access link reached over TCP at an IPv4 address and port.
 */
public interface EthernetAccessLink extends AccessLink {
    InetAddress getSocketAddress();

    /** As {@link #getSocketAddress()}, each connection attempt waiting at most pTimeoutMs. */
    InetAddress getSocketAddress(int pTimeoutMs);

    long getAddress();

    int getPort();
}
