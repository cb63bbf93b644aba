/*
 * Reports a failed object creation for a key, with a numeric reason code that picks a default
 * message when none is given.
 */
package com.torvatec.ehl2.spi.exception;

public class ObjectCreateException extends ObjectException {

    public final static int UNKNOWN = 0;
    public final static int ALREADY_EXISTS = 1;
    public final static int TARGET_EXCEPTION = 2;
    public final static int IMPLEMENTATION_EXCEPTION = 3;
    public final static int CLASS_NOT_FOUND = 4;


    /**
     * Indexed by the code constants above, so a code must lie between 0 and 4 for getMessage to
     * work.
     */
    private static final String[] msgs = {
        "An unexpected exception occured.",
        "The object already exists.",
        "The constructor of the implementation class threw an exception.",
        "The programmer of the implementation class did not follow the implementation rules.",
        "A required implementation class could not be found."
    };
    
    private final int code;


    private String msg;
    
    public ObjectCreateException (String key, int code) {
        super (key);
        this.code = code;
    }


    public ObjectCreateException (String key, int code, Throwable nestedEx) {
        this (key, code);
        setNestedException (nestedEx);
    }

    public ObjectCreateException (String key, int code, String message) {
        this (key, code);
        msg = message;
    }


    public ObjectCreateException (String key, int code, String message, Throwable nestedEx) {
        this (key, code, message);
        setNestedException (nestedEx);
    }
    
    
    public String getMessage() {
        // The default is cached in msg, and the key is appended here directly rather than through
        // ObjectException, so it appears once. Example: key "db" with ALREADY_EXISTS gives "The
        // object already exists. - key: db".
        if (msg == null) { 
            msg = msgs[code];
        }
        return msg + " - key: " + key;
    }

}
