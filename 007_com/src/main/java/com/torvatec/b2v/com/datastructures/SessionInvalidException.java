package com.torvatec.b2v.com.datastructures;

/**
 * Thrown when an invalidated session is revived or checked. Unchecked: callers that declare
 * other exceptions let it pass.
 */
public class SessionInvalidException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public SessionInvalidException(String message)
    {
        super(message);
    }
}
