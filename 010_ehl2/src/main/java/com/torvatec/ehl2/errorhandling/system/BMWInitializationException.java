/*
 * Common parent for initialization failures: BMWConfigurationException,
 * BMWFactoryInitializationException and BMWProductInitializationException extend it. It extends
 * BMWSystemException and adds nothing. Catching it handles all three subtypes, and
 * SystemExceptionHandler logs it and them under Category.SYSTEM. Each of the fourteen constructors
 * forwards its arguments to the BMWSystemException constructor with the same signature, and each
 * subclass constructor in turn forwards here.
 */
package com.torvatec.ehl2.errorhandling.system;

public class BMWInitializationException extends BMWSystemException {
    /**
     * The subclasses mirror this set of overloads one for one. Adding or removing an overload here
     * means doing the same in each subclass that relies on it.
     */
    public BMWInitializationException(Object origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWInitializationException(Class origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWInitializationException(Object origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWInitializationException(Class origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    /**
     * One of only two String-origin overloads. Both also take message parameters and a cause.
     */
    public BMWInitializationException(String origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWInitializationException(Class origin, String message) {
        super(origin, message);
    }

    public BMWInitializationException(Object origin, String message) {
        super(origin, message);
    }

    public BMWInitializationException(Object origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWInitializationException(Class origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWInitializationException(Object origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWInitializationException(String origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWInitializationException(Class origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWInitializationException(Class origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    public BMWInitializationException(Object origin, String message, Throwable cause) {
        super(origin, message, cause);
    }
}
