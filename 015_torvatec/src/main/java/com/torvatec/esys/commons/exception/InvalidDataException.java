package com.torvatec.esys.commons.exception;

/**
 * Thrown when data read or received does not have the expected form.
 */
public class InvalidDataException extends EsysException {

    private static final long serialVersionUID = 1L;

    public InvalidDataException(String msgId) {
        super(msgId);
    }

    public InvalidDataException(String msgId, Object[] params) {
        super(msgId, params);
    }
}
