package com.torvatec.swt.fstool.core;

/**
 * This class is a global exception which will be thrown by this application if a PROBLEM
 * occurs.
 * 
 * 
 */
public class SwtException extends Exception {

    public static final String VERSION = "$Revision: #3 $/$DateTime: 2006/03/20 22:35:02 $";

    /**
     * Creates a new instance of <code>SwtException</code> without detail message.
     */
    public SwtException() {}

    /**
     * Creates a new instance of <code>SwtException</code> and specifies the cause of
     * this Exception.
     */
    public SwtException(Throwable cause) {
        // The detail message becomes the cause's toString(), or stays null when the cause is null.
        super(cause);
    }

    /**
     * Constructs an instance of <code>SwtException</code> with the specified detail message.
     * 
     * @param msg
     *            the detail message.
     */
    public SwtException(String msg) {
        // Being a checked exception, it must be declared by every method that throws it.
        super(msg);
    }

    /**
     * Constructs an instance of <code>SwtException</code> with the specified detail message
     * and the cause of this Exception.
     */
    public SwtException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
