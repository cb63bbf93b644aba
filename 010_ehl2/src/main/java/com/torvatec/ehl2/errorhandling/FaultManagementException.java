package com.torvatec.ehl2.errorhandling;

import com.torvatec.ehl2.errorhandling.system.BMWSystemException;

/**
 * If any important problem occurs with FM then this exception is thrown.
 * This is only the case if recovering from these problems is paramount.
 * It should never be thrown if recovering is not critical.
 * 
 *
 */

public class FaultManagementException extends BMWSystemException {


    /**
     * @param origin    source (Class) descriptor
     * @param message    human-readable (and localizable) message
     * @param causeStr    stringified cause
     */
    public FaultManagementException(Object origin, String message,
            String causeStr) {
        // Every constructor passes its arguments unchanged to the matching BMWSystemException
        // constructor and adds no state of its own.
        super(origin, message, causeStr);
    }

    /**
     * @param origin    source (Class) descriptor
     * @param message    human-readable (and localizable) message
     * @param causeStr    stringified cause
     */
    public FaultManagementException(Class origin, String message, String causeStr) {
        super(origin, message, causeStr);
    }

    /**
     * @param origin    source (Class) descriptor
     * @param message    human-readable (and localizable) message
     * @param messageParameters    tags available for substitution into tags of 'message'
     * @param causeStr    stringified cause
     */
    public FaultManagementException(Object origin, String message,
            Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    /**
     * @param origin    source (Class) descriptor
     * @param message    human-readable (and localizable) message
     * @param messageParameters    tags available for substitution into tags of 'message'
     * @param causeStr    stringified cause
     */
    public FaultManagementException(Class origin, String message, Object[] messageParameters, String causeStr) {
        super(origin, message, messageParameters, causeStr);
    }

    /**
     * @param origin    name of the class from where the exception was caught
     * @param message    human-readable (and localizable) message
     * @param messageParameters    tags available for substitution into tags of 'message'
     * @param causeStr    stringified cause
     */
    public FaultManagementException(String origin, String message,
            Object[] messageParameters, String causeStr) {
        // The origin is given as a class name rather than as a Class or an instance.
        super(origin, message, messageParameters, causeStr);
    }

    /**
     * This overload and the following Class- and Object-origin ones mirror the causeStr overloads
     * above, with a Throwable cause or no cause at all.
     */
    public FaultManagementException(Class origin, String message) {
        super(origin, message);
    }

    public FaultManagementException(Class origin, String message,
            Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public FaultManagementException(Class origin, String message,
            Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public FaultManagementException(Class origin, String message, Throwable cause) {
        super(origin, message, cause);
    }

    /**
     * A Class passed here is typed as Object, so the Object-origin super constructor is selected
     * by static type, not the Class one.
     */
    public FaultManagementException(Object origin, String message) {
        super(origin, message);
    }

    public FaultManagementException(Object origin, String message,
            Object[] messageParameters) {
        super(origin, message, messageParameters);
    }

    public FaultManagementException(Object origin, String message,
            Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }

    public FaultManagementException(Object origin, String message,
                                    Throwable cause) {
        super(origin, message, cause);
    }

    /**
     * With this overload, a String origin is available both with a Throwable cause and with a
     * causeStr.
     */
    public FaultManagementException(String origin, String message,
                                    Object[] messageParameters, Throwable cause) {
        super(origin, message, messageParameters, cause);
    }
}
