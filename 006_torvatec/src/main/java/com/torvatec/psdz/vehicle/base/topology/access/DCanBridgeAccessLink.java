package com.torvatec.psdz.vehicle.base.topology.access;

/**
 * Access link to a gateway reached over TCP that bridges to the D-CAN.
 */
public interface DCanBridgeAccessLink extends EthernetAccessLink {
}
