package com.torvatec.esys.commons.exception;

/**
 * Thrown when E-Sys is in a state it can not work in (e.g. missing configuration).
 */
public class EsysIllegalStateException extends EsysRuntimeException {

    private static final long serialVersionUID = 1L;

    public EsysIllegalStateException(String msgId, Object[] params) {
        super(msgId, params);
    }

    public EsysIllegalStateException(String msgId, Object[] params, Throwable cause) {
        super(msgId, params, cause);
    }
}
