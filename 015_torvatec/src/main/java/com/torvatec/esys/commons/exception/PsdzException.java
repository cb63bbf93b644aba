package com.torvatec.esys.commons.exception;

/**
 * Exception wrapping a failure of the programming engine.
 */
public class PsdzException extends EsysException {

    private static final long serialVersionUID = 1L;

    public PsdzException(String msgId, Object[] params, Throwable cause) {
        super(msgId, params, cause);
    }
}
