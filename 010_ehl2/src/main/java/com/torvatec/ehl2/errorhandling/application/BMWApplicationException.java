package com.torvatec.ehl2.errorhandling.application;

import com.torvatec.ehl2.errorhandling.BMWException;

/**
 * Base of the application exceptions in this package; the handler's instanceof check matches it
 * and every subclass. The constructors only pass their arguments through to BMWException.
 */
public class BMWApplicationException extends BMWException {

    /**
     * @param origin
     * @param baseMessage
     * @param cause
     */
    public BMWApplicationException(Object origin, String baseMessage, String cause) {

        // Here cause is a text, not a Throwable. A bare null as third argument does not compile,
        // because this, the Object[] and the Throwable overloads all fit; cast it.
        super(origin, baseMessage, cause);

    }

    /**
     * @param origin
     * @param baseMessage
     * @param cause
     */
    public BMWApplicationException(Class origin, String baseMessage, String cause) {

        // A Class argument binds to the Class overloads, which are more specific than the Object
        // ones.
        super(origin, baseMessage, cause);

    }

    /**
     * @param origin
     * @param baseMessage
     * @param param
     * @param cause
     */
    public BMWApplicationException(
            Object origin,
            String baseMessage,
            Object[] param,
            String cause) {

        super(origin, baseMessage, param, cause);

    }

    /**
     * @param origin
     * @param baseMessage
     * @param param
     * @param cause
     */
    public BMWApplicationException(
            Class origin,
            String baseMessage,
            Object[] param,
            String cause) {

        super(origin, baseMessage, param, cause);

    }

    /**
     * @param origin
     * @param baseMessage
     * @param param
     * @param cause
     */
    public BMWApplicationException(
            String origin,
            String baseMessage,
            Object[] param,
            String cause) {

        // A String origin has its own overload only in the four-argument forms; with fewer
        // arguments a String binds to the Object overloads.
        super(origin, baseMessage, param, cause);

    }

    /**
     * @param origin
     * @param baseMessage
     */
    public BMWApplicationException(Class origin, String baseMessage) {
        super(origin, baseMessage);
    }

    /**
     * @param origin
     * @param msg
     * @param params
     */
    public BMWApplicationException(Class origin, String msg, Object[] params) {
        super(origin, msg, params);
    }

    /**
     * @param origin
     * @param msg
     * @param params
     * @param cause
     */
    public BMWApplicationException(
            Class origin,
            String msg,
            Object[] params,
            Throwable cause) {
        super(origin, msg, params, cause);
    }

    /**
     * @param origin
     * @param msg
     * @param cause
     */
    public BMWApplicationException(Class origin, String msg, Throwable cause) {
        super(origin, msg, cause);
    }

    /**
     * @param origin
     * @param baseMessage
     */
    public BMWApplicationException(Object origin, String baseMessage) {
        super(origin, baseMessage);
    }

    /**
     * @param origin
     * @param msg
     * @param params
     */
    public BMWApplicationException(Object origin, String msg, Object[] params) {
        super(origin, msg, params);
    }

    /**
     * @param origin
     * @param msg
     * @param params
     * @param cause
     */
    public BMWApplicationException(
            Object origin,
            String msg,
            Object[] params,
            Throwable cause) {
        super(origin, msg, params, cause);
    }

    /**
     * @param origin
     * @param msg
     * @param cause
     */
    public BMWApplicationException(Object origin, String msg, Throwable cause) {
        super(origin, msg, cause);
    }

    /**
     * @param origin
     * @param msg
     * @param params
     * @param cause
     */
    public BMWApplicationException(
            String origin,
            String msg,
            Object[] params,
            Throwable cause) {
        super(origin, msg, params, cause);
    }

    /* (non-Javadoc)
     * @see com.torvatec.ehl2.errorhandling.BMWException#getFMCategory()
     */
    public String getFMCategory() {
        // Fixed value that no subclass in this package overrides, so they all report this
        // category.
        return "BMWAPPLICATIONEXCEPTION";
    }
}
