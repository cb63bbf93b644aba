package com.torvatec.b2v.com.datastructures;

/**
 * Status of a registered vehicle.
 */
public enum VehicleStatus
{
    NORMAL
}
