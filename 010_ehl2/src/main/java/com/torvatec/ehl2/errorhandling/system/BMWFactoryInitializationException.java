/*
 * Reports a failure while initializing a factory, as a subtype of BMWInitializationException.
 * There is no extra state. The fourteen constructors each call the BMWInitializationException
 * constructor with the identical argument list, so behavior comes entirely from that class and
 * BMWSystemException above it. Catching BMWInitializationException or BMWSystemException covers
 * this type as well. SystemExceptionHandler assigns it Category.SYSTEM, and getFMCategory returns
 * the inherited BMWSYSTEMEXCEPTION.
 */
package com.torvatec.ehl2.errorhandling.system;

public class BMWFactoryInitializationException extends BMWInitializationException {
    /**
     * Origin can be passed as an object, a Class or a String. The cause can be descriptive text,
     * as here, or a Throwable to chain, as in the later constructors.
     */
    public BMWFactoryInitializationException(Object origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWFactoryInitializationException(Class origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWFactoryInitializationException(Object origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWFactoryInitializationException(Class origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWFactoryInitializationException(String origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWFactoryInitializationException(Class origin, String message) {
        super(origin, message);
    }

    public BMWFactoryInitializationException(Object origin, String message) {
        super(origin, message);
    }

    public BMWFactoryInitializationException(Object origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWFactoryInitializationException(Class origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWFactoryInitializationException(Object origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    /**
     * As with the causeStr variant above, a String origin always comes with a messageParameters
     * array. There is no String-origin overload without one.
     */
    public BMWFactoryInitializationException(String origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWFactoryInitializationException(Class origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWFactoryInitializationException(Class origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    public BMWFactoryInitializationException(Object origin, String message, Throwable cause) {
        super(origin, message, cause);
    }
}
