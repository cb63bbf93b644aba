package com.torvatec.b2v.com.application.services;

/*
 * Exception for when more vehicle connections are requested but none are free.
 */
public class NoMoreConnectionsException extends Exception {
    private static final long serialVersionUID = 1L;

    public NoMoreConnectionsException(String message) { super(message); }
    public NoMoreConnectionsException(String message, Throwable cause) { super(message, cause); }
}
