/*
 * Marks configuration failures as a kind of initialization failure. It extends
 * BMWInitializationException, and through it BMWSystemException, so handlers that catch either
 * parent catch it, and SystemExceptionHandler logs it under Category.SYSTEM. It declares only
 * constructors, fourteen of them, each forwarding its arguments unchanged to the
 * BMWInitializationException constructor with the same parameters. The inherited getFMCategory
 * reports BMWSYSTEMEXCEPTION.
 */
package com.torvatec.ehl2.errorhandling.system;

public class BMWConfigurationException extends BMWInitializationException {
    /**
     * The three-argument forms differ only in the cause type. A String cause reaches the causeStr
     * overload, and a Throwable reaches the chaining overload below.
     */
    public BMWConfigurationException(Object origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWConfigurationException(Class origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWConfigurationException(Object origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWConfigurationException(Class origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    /**
     * A String origin is available only with message parameters and a cause, given either as text
     * here or as a Throwable in the later overload.
     */
    public BMWConfigurationException(String origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWConfigurationException(Class origin, String message) {
        super(origin, message);
    }

    public BMWConfigurationException(Class origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    public BMWConfigurationException(Object origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    public BMWConfigurationException(Object origin, String message) {
        super(origin, message);
    }

    public BMWConfigurationException(Class origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWConfigurationException(String origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWConfigurationException(Object origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWConfigurationException(Object origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWConfigurationException(Class origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }
}
