/*
 * Reports a failure while initializing a product, as a subclass of BMWInitializationException. It
 * holds no state and overrides nothing. Its fourteen constructors each pass the same arguments to
 * the BMWInitializationException constructor with the same signature. Because it is ultimately a
 * BMWSystemException, SystemExceptionHandler logs it with Category.SYSTEM, and getFMCategory
 * reports BMWSYSTEMEXCEPTION. Code catching BMWInitializationException handles it together with
 * the configuration and factory variants.
 */
package com.torvatec.ehl2.errorhandling.system;

public class BMWProductInitializationException extends BMWInitializationException {
    /**
     * The origin may be an instance, a Class or a String. The cause is either text, as here, or a
     * Throwable that gets chained.
     */
    public BMWProductInitializationException(Object origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWProductInitializationException(Class origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWProductInitializationException(Object origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWProductInitializationException(Class origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWProductInitializationException(String origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWProductInitializationException(Class origin, String message) {
        super(origin, message);
    }

    public BMWProductInitializationException(Object origin, String message) {
        super(origin, message);
    }

    public BMWProductInitializationException(Object origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWProductInitializationException(Class origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWProductInitializationException(Class origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    public BMWProductInitializationException(Object origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    /**
     * Only the two String-origin overloads exist, and both also demand a messageParameters array
     * alongside the cause.
     */
    public BMWProductInitializationException(String origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWProductInitializationException(Object origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWProductInitializationException(Class origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }
}
