package com.torvatec.psdz.api;

/**
 * Handle of a vehicle registered with the connection factory; deregisterVehicle takes it back.
 */
public interface VehicleSessionId {
    // marker interface
}
