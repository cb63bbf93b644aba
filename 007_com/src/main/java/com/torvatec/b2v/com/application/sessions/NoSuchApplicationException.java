package com.torvatec.b2v.com.application.sessions;

/**
 * Thrown when no session exists for a given application session id.
 */
public class NoSuchApplicationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public NoSuchApplicationException(String message)
    {
        super(message);
    }
}
