/*
 * Root of the system exception types. It extends BMWException, and every exception type in this
 * package except BMWCompositeSystemException descends from it. Its fourteen constructors forward
 * their arguments to the same-shaped BMWException constructors, offering Object, Class or String
 * origins, optional message parameters, and a cause as text or as a Throwable.
 * SystemExceptionHandler uses an instanceof test against this class to choose the SYSTEM log
 * category, and getFMCategory supplies a fixed category string.
 */
package com.torvatec.ehl2.errorhandling.system;

import com.torvatec.ehl2.errorhandling.BMWException;

public class BMWSystemException extends BMWException {
    /**
     * Subclasses forward into these overloads with matching signatures, so changing a parameter
     * list here requires changing it in each subclass too.
     */
    public BMWSystemException(Object origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWSystemException(Class origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    public BMWSystemException(Object origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWSystemException(Class origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWSystemException(String origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    public BMWSystemException(Class origin, String message) {
        super(origin, message);
    }

    public BMWSystemException(Object origin, String message) {
        super(origin, message);
    }

    public BMWSystemException(Object origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWSystemException(Class origin, String message, Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public BMWSystemException(Object origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWSystemException(Class origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWSystemException(String origin, String message, Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public BMWSystemException(Object origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    public BMWSystemException(Class origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    /**
     * Returns a constant. The subclasses BMWCannotCreateSystemResourceException,
     * BMWCannotLocateResourceException, BMWInitializationException, BMWConfigurationException,
     * BMWFactoryInitializationException, BMWProductInitializationException and
     * BMWObjectCreationException do not override it, so they all report BMWSYSTEMEXCEPTION.
     */
    public String getFMCategory() {
        return "BMWSYSTEMEXCEPTION";
    }
}
