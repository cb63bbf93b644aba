package com.torvatec.b2v.com.vehicle.sessions;

/**
 * Thrown when no valid session exists for a requested vehicle.
 */
public class NoSuchVehicleException extends Exception
{
    private static final long serialVersionUID = 1L;

    public NoSuchVehicleException(String message)
    {
        super(message);
    }

    public NoSuchVehicleException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
