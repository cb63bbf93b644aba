/*
 * Signals that an object could not be created, as a direct BMWSystemException subtype with no
 * members beyond constructors. The fourteen constructors forward their arguments unchanged to the
 * matching BMWSystemException constructors, covering Object, Class and String origins, optional
 * message parameters, and a cause given as text or as a Throwable. SystemExceptionHandler logs it
 * under Category.SYSTEM, and getFMCategory returns the inherited BMWSYSTEMEXCEPTION.
 */
package com.torvatec.ehl2.errorhandling.system;

public class BMWObjectCreationException extends BMWSystemException {
    /**
     * causeStr carries the cause as text. To chain an actual exception, use one of the Throwable
     * overloads further down.
     */
    public BMWObjectCreationException(Object origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWObjectCreationException(Class origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWObjectCreationException(Object origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWObjectCreationException(Class origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWObjectCreationException(String origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWObjectCreationException(Class origin, String message) {
        super(origin, message);
    }

    public BMWObjectCreationException(Object origin, String message) {
        super(origin, message);
    }

    public BMWObjectCreationException(Object origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWObjectCreationException(Class origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWObjectCreationException(Class origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    public BMWObjectCreationException(Object origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    /**
     * The String-origin forms always require messageParameters, here alongside a Throwable cause.
     */
    public BMWObjectCreationException(String origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWObjectCreationException(Object origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWObjectCreationException(Class origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }
}
