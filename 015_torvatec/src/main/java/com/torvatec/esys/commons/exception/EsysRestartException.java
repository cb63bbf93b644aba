package com.torvatec.esys.commons.exception;

/**
 * Asks the user to restart E-Sys (a question); a yes answer restarts it.
 */
public class EsysRestartException extends EsysException {

    private static final long serialVersionUID = 1L;

    public EsysRestartException(String msgId) {
        super(msgId, (Object[]) null, null, MESSAGE_TYPE_QUESTION);
    }
}
