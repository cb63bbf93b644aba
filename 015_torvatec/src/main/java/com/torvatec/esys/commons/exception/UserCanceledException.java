package com.torvatec.esys.commons.exception;

/**
 * Thrown when the user cancels an action. It is an info message (C079) that the user may hide.
 */
public class UserCanceledException extends EsysAppException {

    private static final long serialVersionUID = 1L;

    public static final String MSG_ID = "C079";

    public UserCanceledException() {
        super(MSG_ID, (Object[]) null, null, MESSAGE_TYPE_INFO);
    }
}
