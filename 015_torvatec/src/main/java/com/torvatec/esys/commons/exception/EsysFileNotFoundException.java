package com.torvatec.esys.commons.exception;

/**
 * Thrown when a file does not exist. The message (C093) names the file.
 */
public class EsysFileNotFoundException extends EsysAppException {

    private static final long serialVersionUID = 1L;

    public static final String MSG_ID = "C093";

    public EsysFileNotFoundException(String fileName) {
        super(MSG_ID, new Object[] { fileName });
    }

    public EsysFileNotFoundException(Object[] params) {
        super(MSG_ID, params);
    }
}
