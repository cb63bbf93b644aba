package com.torvatec.swt.fstool.core;

/**
 * This class is a exception which will be thrown by this application if wrong parameters
 * are set.
 * 
 * 
 */
public class SwtParameterException extends Exception {

    public static final String VERSION = "$Revision: #6 $/$DateTime: 2006/04/11 14:31:25 $";

    /**
     * This is not a subclass of SwtException, so catching SwtException misses parameter errors; it
     * is checked and must be declared or caught.
     */
    public SwtParameterException() {}

    /**
     * Creates a new instance of <code>SwtParameterException</code> and specifies the cause
     * of this Exception.
     */
    public SwtParameterException(Throwable cause) {
        // The message becomes the cause's toString(), or null for a null cause.
        super(cause);
    }

    /**
     * Constructs an instance of <code>SwtParameterException</code> with the specified
     * detail message.
     * 
     * @param msg
     *            the detail message.
     */
    public SwtParameterException(String msg) {
        super(msg);
    }

    /**
     * Constructs an instance of <code>SwtParameterException</code> with the specified
     * detail message and the cause of this Exception.
     */
    public SwtParameterException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
