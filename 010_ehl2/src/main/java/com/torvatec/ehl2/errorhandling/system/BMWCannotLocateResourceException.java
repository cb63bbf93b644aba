/*
 * Signals that a resource could not be located. It subclasses BMWSystemException and adds nothing,
 * so catching BMWSystemException also catches it, and SystemExceptionHandler tags it with
 * Category.SYSTEM when logging. All fourteen constructors delegate one-to-one to the same-shaped
 * superclass constructor. The category reported by getFMCategory is the inherited
 * BMWSYSTEMEXCEPTION.
 */
package com.torvatec.ehl2.errorhandling.system;

public class BMWCannotLocateResourceException extends BMWSystemException {
    /**
     * causeStr is text rather than a Throwable, so no exception is chained through this overload.
     * Constructors taking a Throwable hand that object to the superclass instead.
     */
    public BMWCannotLocateResourceException(Object origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWCannotLocateResourceException(Class origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWCannotLocateResourceException(Object origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWCannotLocateResourceException(Class origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    /**
     * This is one of the two constructors that take the origin as a String. Both also require a
     * messageParameters array and a cause.
     */
    public BMWCannotLocateResourceException(String origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWCannotLocateResourceException(Class origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    public BMWCannotLocateResourceException(Object origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    public BMWCannotLocateResourceException(Object origin, String message) {
        super(origin, message);
    }

    public BMWCannotLocateResourceException(Class origin, String message) {
        super(origin, message);
    }

    public BMWCannotLocateResourceException(Class origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWCannotLocateResourceException(String origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWCannotLocateResourceException(Object origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWCannotLocateResourceException(Object origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWCannotLocateResourceException(Class origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }
}
