package com.torvatec.b2v.com.datastructures;

import java.util.UUID;

/**
 * Identifier of a session. Each new id gets a key of its own.
 */
public abstract class SessionId extends Identifier
{
    private static final long serialVersionUID = 1L;

    protected SessionId()
    {
        super(UUID.randomUUID().toString());
    }
}
