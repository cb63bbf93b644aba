package com.torvatec.b2v.com.datastructures;

import java.io.Serializable;

/**
 * Base of the identifiers: an identifier is its key. Two identifiers of the same class with equal
 * keys are equal, also after being sent through RMI, so they serve as map keys.
 */
public abstract class Identifier implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String key;

    protected Identifier(String key)
    {
        this.key = key;
    }

    public boolean equals(Object other)
    {
        return (null != other) && (getClass() == other.getClass()) && this.key.equals(((Identifier)other).key);
    }

    public int hashCode()
    {
        return this.key.hashCode();
    }

    public String toString()
    {
        return this.key;
    }
}
