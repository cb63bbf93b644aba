/*
 * Base for the framework's checked exceptions, holding the cause in its own field; getCause
 * returns that field, so standard stack traces still show the chained cause.
 */
package com.torvatec.ehl2.spi.exception;

/**
 * Abstract base class for other EHL exceptions.
 */
public abstract class EHLInternalException extends Exception {

    /**
     * Null unless set by the two-argument constructor or by a subclass.
     */
    private Throwable nestedException;
    
    public EHLInternalException() {
    }

    public EHLInternalException (String msg) {
        super (msg);
    }
    
    public EHLInternalException (String msg, Throwable cause) {
        this (msg);
        setNestedException (cause);
    }


    public Throwable getNestedException() {
        return nestedException; 
    }
    
    protected void setNestedException (Throwable e) {
        nestedException=e;
    }
    
    public Throwable getCause() {
        return getNestedException ();
    }
}
