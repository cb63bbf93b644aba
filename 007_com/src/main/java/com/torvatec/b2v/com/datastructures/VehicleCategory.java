package com.torvatec.b2v.com.datastructures;

/**
 * Category of a registered vehicle.
 */
public enum VehicleCategory
{
    NORMAL
}
