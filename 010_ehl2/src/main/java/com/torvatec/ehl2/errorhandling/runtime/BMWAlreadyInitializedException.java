/*
 * Signals that initialization has already run. Each constructor forwards unchanged through
 * BMWIllegalStateException and BMWAssertionException to BMWRuntimeException, which resolves the
 * origin to a Class, stores any cause and message parameters, then stamps the creation time.
 * Handlers catching either parent type also catch this one.
 */
package com.torvatec.ehl2.errorhandling.runtime;

/**
 * Initialization has already taken place.
 * The exception may not be used in cases where a called method may already be invoked successfully in the past.
 */
public class BMWAlreadyInitializedException extends BMWIllegalStateException {
    /**
     * An Object origin is reduced to its runtime class, so passing this from a subclass records
     * the subclass.
     */
    public BMWAlreadyInitializedException( Object pOrigin, String pMessage ) {
        super(pOrigin, pMessage);
    }

    public BMWAlreadyInitializedException( Class pOrigin, String pMessage ) {
        super(pOrigin, pMessage);
    }

    public BMWAlreadyInitializedException( Object pOrigin, String pMessage, Throwable pCause ) {
        super(pOrigin, pMessage, pCause);
    }

    public BMWAlreadyInitializedException( Class pOrigin, String pMessage, Throwable pCause ) {
        super(pOrigin, pMessage, pCause);
    }

    public BMWAlreadyInitializedException( Object pOrigin, String pMessage, Object[] pParameters ) {
        super(pOrigin, pMessage, pParameters);
    }

    public BMWAlreadyInitializedException( Class pOrigin, String pMessage, Object[] pParameters ) {
        super(pOrigin, pMessage, pParameters);
    }

    public BMWAlreadyInitializedException( Object pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }

    /**
     * The String origin must name a loadable class; if Class.forName fails, the problem is logged
     * and the origin stays null instead of throwing.
     */
    public BMWAlreadyInitializedException( String pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }

    public BMWAlreadyInitializedException( Class pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }
}
