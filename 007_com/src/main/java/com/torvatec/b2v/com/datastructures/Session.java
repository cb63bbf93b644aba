package com.torvatec.b2v.com.datastructures;

/**
 * A session that lives while it is revived in time and ends when it is invalidated.
 */
public interface Session
{
    public SessionId getIdentifier();

    public boolean isValid();

    /**
     * Time in milliseconds of the last revive (or of the creation).
     */
    public long getReviveTime();

    public void invalidate();
}
