/*
 * Base for exceptions about the object stored under a key; the key is kept in a field and appended
 * to the message.
 */
package com.torvatec.ehl2.spi.exception;

public abstract class ObjectException extends EHLInternalException {

    
    protected final String key;

    public ObjectException (String key) {
        super();
        this.key = key;
    }

    public ObjectException (String key, String msg) {
        super (msg);
        this.key = key;
    }

    public ObjectException (String key, String msg, Throwable cause) {
        super (msg, cause);
        this.key = key;
    }

    public ObjectException (String key, Throwable cause) {
        super (null, cause);
        this.key = key;
    }


    public String getKey() {
        return key;
    }

    public String getMessage() {
        String msg = super.getMessage();
        // Example: message "failed" with key "a" gives "failed - key: a"; with no message, only
        // "key: a".
        if (msg == null) {
            msg = "key: " + key;
        }
        else {
            msg = msg + " - key: " + key;
        }
        return msg;
    }

}
