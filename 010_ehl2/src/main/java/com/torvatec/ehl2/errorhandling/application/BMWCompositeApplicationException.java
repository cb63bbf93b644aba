package com.torvatec.ehl2.errorhandling.application;

import com.torvatec.ehl2.errorhandling.BMWCompositeException;

/**
 * Application counterpart of BMWCompositeException.
 */
public class BMWCompositeApplicationException extends BMWCompositeException {

    /**
     * @param origin
     * @param baseMessage
     */
    public BMWCompositeApplicationException(Class origin, String baseMessage) {
        // Derives from BMWCompositeException, not from BMWApplicationException. It offers only
        // Class and Object origins, with no cause argument and no String origin.
        super(origin, baseMessage);
    }

    /**
     * @param origin
     * @param msg
     * @param params
     */
    public BMWCompositeApplicationException(Class origin, String msg, Object[] params) {
        super(origin, msg, params);
    }

    /**
     * @param origin
     * @param baseMessage
     */
    public BMWCompositeApplicationException(Object origin, String baseMessage) {
        super(origin, baseMessage);
    }

    /**
     * @param origin
     * @param msg
     * @param params
     */
    public BMWCompositeApplicationException(Object origin, String msg, Object[] params) {
        super(origin, msg, params);
    }

}
