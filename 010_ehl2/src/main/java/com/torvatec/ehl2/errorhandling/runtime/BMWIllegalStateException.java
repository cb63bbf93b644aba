package com.torvatec.ehl2.errorhandling.runtime;

/**
 * The object is in a state in which the method cannot be invoked.
 * Typically, this is the case when a method is invoked that requires the object to be in a particular state.
 */
public class BMWIllegalStateException extends BMWAssertionException {
    /**
     * This is the parent of both initialization exceptions, so catching it also catches
     * BMWNotYetInitializedException and BMWAlreadyInitializedException.
     */
    public BMWIllegalStateException( Object pOrigin, String pMessage ) {
        super(pOrigin, pMessage);
    }

    public BMWIllegalStateException( Class pOrigin, String pMessage ) {
        super(pOrigin, pMessage);
    }

    public BMWIllegalStateException( Object pOrigin, String pMessage, Throwable pCause ) {
        super(pOrigin, pMessage, pCause);
    }

    public BMWIllegalStateException( Class pOrigin, String pMessage, Throwable pCause ) {
        super(pOrigin, pMessage, pCause);
    }

    public BMWIllegalStateException( Object pOrigin, String pMessage, Object[] pParameters ) {
        super(pOrigin, pMessage, pParameters);
    }

    public BMWIllegalStateException( Class pOrigin, String pMessage, Object[] pParameters ) {
        super(pOrigin, pMessage, pParameters);
    }

    public BMWIllegalStateException( Object pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }

    /**
     * The origin is loaded by class name. A failed load is logged only, so the exception is still
     * built with a null origin.
     */
    public BMWIllegalStateException( String pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }

    public BMWIllegalStateException( Class pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }
}
