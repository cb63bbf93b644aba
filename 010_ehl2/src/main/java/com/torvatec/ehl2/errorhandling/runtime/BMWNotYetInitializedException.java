/*
 * Signals that a required initialization has not happened yet. Like BMWAlreadyInitializedException
 * it extends BMWIllegalStateException, so both can be caught together through that parent. The
 * constructors add nothing and forward to BMWRuntimeException, which resolves the origin, stores
 * cause and parameters, and stamps the time.
 */
package com.torvatec.ehl2.errorhandling.runtime;

/**
 * Initialization has not yet taken place.
 * The exception may not be used in cases where the first invocation will cause initialization.
 */
public class BMWNotYetInitializedException extends BMWIllegalStateException {
    public BMWNotYetInitializedException( Object pOrigin, String pMessage ) {
        super(pOrigin, pMessage);
    }

    /**
     * A Class origin is stored as given and also used to look up the application name through
     * ClientMap.
     */
    public BMWNotYetInitializedException( Class pOrigin, String pMessage ) {
        super(pOrigin, pMessage);
    }

    public BMWNotYetInitializedException( Object pOrigin, String pMessage, Throwable pCause ) {
        super(pOrigin, pMessage, pCause);
    }

    public BMWNotYetInitializedException( Class pOrigin, String pMessage, Throwable pCause ) {
        super(pOrigin, pMessage, pCause);
    }

    public BMWNotYetInitializedException( Object pOrigin, String pMessage, Object[] pParameters ) {
        super(pOrigin, pMessage, pParameters);
    }

    public BMWNotYetInitializedException( Class pOrigin, String pMessage, Object[] pParameters ) {
        super(pOrigin, pMessage, pParameters);
    }

    public BMWNotYetInitializedException( Object pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }

    public BMWNotYetInitializedException( String pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }

    /**
     * The message stays a raw key or text; placeholders are filled from the parameters only when
     * getLocalizedMessage or getFMMessage is called.
     */
    public BMWNotYetInitializedException( Class pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }
}
