package com.torvatec.b2v.com.application.services;

/*
 * Exception for when a requested vehicle is already in use.
 */
public class VehicleBusyException extends Exception {
    private static final long serialVersionUID = 1L;

    public VehicleBusyException(String message) { super(message); }
    public VehicleBusyException(String message, Throwable cause) { super(message, cause); }
}
