package com.torvatec.swt.fstool.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Utility class to convert an exception to a string.
 */
public class ExceptionUtil
{
    /**
     * Constructor is not visible
     */
    private ExceptionUtil()
    {
    }

    /**
     * Converts the stack trace to a string
     * @param cause
     *            The exception
     * @return A string containing the stack trace of the exception.
     */
    public static String getStackTraceMessage(Exception cause)
    {
        // cause must not be null.
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bas);
        cause.printStackTrace(ps);
        // Closing flushes the PrintStream before the buffer is read.
        ps.close();
        // Decoded with the platform default charset, the same one the PrintStream used to encode.
        return bas.toString();
    }
}
