package com.torvatec.ehl2.spi.exception;

/**
 * Thrown when something goes wrong while accessing the configuration.
 */
public class EHLConfigurationException extends EHLInternalException {

    
    /**
     * Without message or cause.
     */
    public EHLConfigurationException() {
    }

    
    public EHLConfigurationException(String msg) {
        super (msg);
    }


    /**
     * The cause is kept as the nested exception and returned by getCause.
     */
    public EHLConfigurationException(String msg, Throwable cause) {
        super (msg, cause);
    }
}
