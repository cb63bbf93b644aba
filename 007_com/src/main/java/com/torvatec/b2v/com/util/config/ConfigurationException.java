package com.torvatec.b2v.com.util.config;

/**
 * A missing, unreadable or malformed configuration. Unchecked: the Configuration constructor
 * throws it during class initialization.
 */
public class ConfigurationException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public ConfigurationException(String message)
    {
        super(message);
    }

    public ConfigurationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
