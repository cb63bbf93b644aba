/*
 * Represents a failure to create a system resource as a BMWSystemException subtype, with no fields
 * or methods of its own. Each of its fourteen constructors passes its arguments unchanged to the
 * BMWSystemException constructor with the same parameter list, so message, origin and cause
 * handling all happen higher up the hierarchy. It inherits getFMCategory, so it reports
 * BMWSYSTEMEXCEPTION. Being a BMWSystemException, SystemExceptionHandler logs it under
 * Category.SYSTEM.
 */
package com.torvatec.ehl2.errorhandling.system;

public class BMWCannotCreateSystemResourceException extends BMWSystemException {
    /**
     * The origin may be an instance, a Class or a String. The cause may be a plain String or a
     * Throwable, and each cause form reaches a different superclass constructor.
     */
    public BMWCannotCreateSystemResourceException(Object origin, String message, String cause) {
        super(origin, message, cause);
    }

    public BMWCannotCreateSystemResourceException(Class origin, String message, String cause) {
        super(origin, message, cause);
    }

    public BMWCannotCreateSystemResourceException(Object origin, String message, Object[] messageParameters, String cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWCannotCreateSystemResourceException(Class origin, String message, Object[] messageParameters, String cause) {
        super(origin, message, messageParameters, cause);
    }

    /**
     * A String origin is accepted only together with a parameter array and a cause, in this form
     * or the Throwable form further down. There is no shorter String-origin constructor.
     */
    public BMWCannotCreateSystemResourceException(String origin, String message, Object[] messageParameters, String cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWCannotCreateSystemResourceException(Class origin, String message) {
        super(origin, message);
    }

    public BMWCannotCreateSystemResourceException(Class origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWCannotCreateSystemResourceException(Class origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWCannotCreateSystemResourceException(Class origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    public BMWCannotCreateSystemResourceException(Object origin, String message) {
        super(origin, message);
    }

    public BMWCannotCreateSystemResourceException(Object origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWCannotCreateSystemResourceException(Object origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWCannotCreateSystemResourceException(Object origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    public BMWCannotCreateSystemResourceException(String origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }
}
