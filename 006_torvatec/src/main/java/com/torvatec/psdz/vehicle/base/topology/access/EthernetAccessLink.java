package com.torvatec.psdz.vehicle.base.topology.access;

import com.torvatec.psdz.api.impl.topology.AccessLink;

import java.net.InetAddress;

/**
 * Access link reached over TCP at an IPv4 address and port.
 */
public interface EthernetAccessLink extends AccessLink {
    InetAddress getSocketAddress();

    long getAddress();

    int getPort();
}
