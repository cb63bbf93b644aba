package com.torvatec.prodias.io;

import java.io.IOException;

/**
 * Signals that a connection to a remote device has been resetted (rebooted).
 */
public class ConnectionResetException extends IOException {
    /**
     * The serial version UID of this class. Needed for serialization.
     */
    private static final long serialVersionUID = -6740582214067445945L;

    /**
     * Construct this exception with a message.
     * 
     * @param pMessage
     *            The exception message to print or log.
     */
    public ConnectionResetException(String pMessage) {
        super(pMessage);
    }

    /**
     * Construct this exception with a message and a 'cause'.
     * 
     * @param pMessage
     *            The exception message to print or log.
     * @param pCause
     *            The internal cause which is wrapped in this exception.
     */
    public ConnectionResetException(String pMessage, Throwable pCause) {
        super(pMessage);

        // The cause is set once here. A later initCause call on this instance throws
        // IllegalStateException.
        initCause(pCause);
    }
}
