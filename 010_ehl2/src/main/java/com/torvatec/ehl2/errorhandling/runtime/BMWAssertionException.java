package com.torvatec.ehl2.errorhandling.runtime;

/**
 * General assertion exception.
 * Not to be used directly in application code; use the following subclasses instead:
 * <ul>
 * <li> {@link BMWIllegalArgumentException}
 * <li> {@link BMWIllegalParameterException}
 * <li> {@link BMWIllegalStateException}
 * <li> {@link BMWNotYetInitializedException}
 * <li> {@link BMWAlreadyInitializedException}
 * </ul>
 */
public class BMWAssertionException extends BMWRuntimeException {
    /**
     * BMWRuntimeException.setOrigin also creates one of these and catches it again at once, so a
     * bad origin on any exception in the hierarchy produces an assertion that is only logged.
     */
    public BMWAssertionException( Object pOrigin, String pMessage ) {
        super(pOrigin, pMessage);
    }

    public BMWAssertionException( Class pOrigin, String pMessage ) {
        super(pOrigin, pMessage);
    }

    public BMWAssertionException( Object pOrigin, String pMessage, Throwable pCause ) {
        super(pOrigin, pMessage, pCause);
    }

    public BMWAssertionException( Class pOrigin, String pMessage, Throwable pCause ) {
        super(pOrigin, pMessage, pCause);
    }

    public BMWAssertionException( Object pOrigin, String pMessage, Object[] pParameters ) {
        super(pOrigin, pMessage, pParameters);
    }

    public BMWAssertionException( Class pOrigin, String pMessage, Object[] pParameters ) {
        super(pOrigin, pMessage, pParameters);
    }

    public BMWAssertionException( Object pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }

    /**
     * The String origin is loaded by class name. If it cannot be loaded, the failure is logged
     * rather than thrown and getOrigin returns null.
     */
    public BMWAssertionException( String pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }

    public BMWAssertionException( Class pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }
}
