/*
 * Reports that no object exists under a key, optionally with a message and cause passed on to
 * ObjectException.
 */
package com.torvatec.ehl2.spi.exception;

public class ObjectNotFoundException extends ObjectException {

    
    public ObjectNotFoundException (String key) {
        super (key);
    }

    public ObjectNotFoundException (String key, String msg) {
        super (key, msg);
    }

    public ObjectNotFoundException (String key, String msg, Throwable cause) {
        super (key, msg, cause);
    }
}
