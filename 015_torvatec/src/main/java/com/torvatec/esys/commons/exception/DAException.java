package com.torvatec.esys.commons.exception;

/**
 * Thrown when reading or writing data (files, XML models) fails.
 */
public class DAException extends EsysException {

    private static final long serialVersionUID = 1L;

    public DAException(String msgId, Object[] params) {
        super(msgId, params);
    }

    public DAException(String msgId, Object[] params, Throwable cause) {
        super(msgId, params, cause);
    }
}
