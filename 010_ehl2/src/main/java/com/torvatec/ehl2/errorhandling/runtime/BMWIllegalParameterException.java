/*
 * Reports a bad parameter value that comes from internal data rather than from the caller. It sits
 * directly under BMWAssertionException, outside the BMWIllegalStateException branch. Each
 * constructor only forwards its arguments; BMWRuntimeException sets origin, cause and parameters,
 * then records the timestamp.
 */
package com.torvatec.ehl2.errorhandling.runtime;

/**
 * A parameter value passed to an internal method is invalid.
 * In general, this is not a problem in the caller's code because the parameters come from internal data.
 */
public class BMWIllegalParameterException extends BMWAssertionException {
    public BMWIllegalParameterException( Object pOrigin, String pMessage ) {
        super(pOrigin, pMessage);
    }

    public BMWIllegalParameterException( Class pOrigin, String pMessage ) {
        super(pOrigin, pMessage);
    }

    /**
     * The Throwable cause is kept in the base class's own field and returned by getCause.
     */
    public BMWIllegalParameterException( Object pOrigin, String pMessage, Throwable pCause ) {
        super(pOrigin, pMessage, pCause);
    }

    public BMWIllegalParameterException( Class pOrigin, String pMessage, Throwable pCause ) {
        super(pOrigin, pMessage, pCause);
    }

    /**
     * The array is copied element by element into the parameter list; a null array leaves the list
     * empty, and the entries later fill the message placeholders.
     */
    public BMWIllegalParameterException( Object pOrigin, String pMessage, Object[] pParameters ) {
        super(pOrigin, pMessage, pParameters);
    }

    public BMWIllegalParameterException( Class pOrigin, String pMessage, Object[] pParameters ) {
        super(pOrigin, pMessage, pParameters);
    }

    public BMWIllegalParameterException( Object pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }

    public BMWIllegalParameterException( String pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }

    public BMWIllegalParameterException( Class pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pOrigin, pMessage, pParameters, pCause);
    }
}
