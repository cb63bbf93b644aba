package com.torvatec.ehl2.spi.exception;

/**
 * Thrown when something goes wrong during initialization.
 */
public class EHLInitializationException extends EHLInternalException {

    /**
     * Message only; no nested cause.
     */
    public EHLInitializationException(String msg) {
        super(msg);
    }

    public EHLInitializationException(String msg, Throwable cause) {
        super (msg, cause);
    }
}
