package com.torvatec.ehl2.errorhandling.runtime;

/**
 * A parameter value passed to an internal method is invalid.
 * In general, this is not a problem in the calling code because it passed an actual parameter of correct type but with bad value.
 */
public class BMWIllegalArgumentException extends BMWRuntimeException {
    /**
     * This class extends BMWRuntimeException directly, so a catch of BMWAssertionException does
     * not catch it, unlike BMWIllegalParameterException.
     */
    public BMWIllegalArgumentException( Object pOrigin, String pMessage ) {
        super(pOrigin, pMessage);
    }

    public BMWIllegalArgumentException( Class pOrigin, String pMessage ) {
        super(pOrigin, pMessage);
    }

    public BMWIllegalArgumentException( Object pOrigin, String pMessage, Throwable pCause ) {
        super(pOrigin, pMessage, pCause);
    }

    public BMWIllegalArgumentException( Class pOrigin, String pMessage, Throwable pCause ) {
        super(pOrigin, pMessage, pCause);
    }

    public BMWIllegalArgumentException( Object pOrigin, String pMessage, Object[] pParameters ) {
        super(pOrigin, pMessage, pParameters);
    }

    public BMWIllegalArgumentException( Class pOrigin, String pMessage, Object[] pParameters ) {
        super(pOrigin, pMessage, pParameters);
    }

    public BMWIllegalArgumentException( Object pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }

    /**
     * The origin is given as a class name. If it cannot be loaded, the problem is only logged and
     * getOrigin returns null, while construction still succeeds.
     */
    public BMWIllegalArgumentException( String pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }

    public BMWIllegalArgumentException( Class pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }
}
