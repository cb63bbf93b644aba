/*
 * Checked exception that carries a message and optionally a cause; both openCommunicationSession
 * overloads declare it.
 */
package com.torvatec.b2v.com;

public class B2VBusyException extends Exception
{
    private static final long serialVersionUID = 1L;

    public B2VBusyException(String message)
    {
        super(message);
    }

    public B2VBusyException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
