package com.torvatec.esys.commons.exception;

/**
 * Exception for faults of the application logic, shown to the user.
 */
public class EsysAppException extends EsysException {

    private static final long serialVersionUID = 1L;

    public EsysAppException(String msgId) {
        super(msgId);
    }

    public EsysAppException(String msgId, Object... params) {
        super(msgId, params);
    }

    public EsysAppException(String msgId, Object[] params, Throwable cause) {
        super(msgId, params, cause);
    }

    public EsysAppException(String msgId, Object[] params, Throwable cause, int messageType) {
        super(msgId, params, cause, messageType);
    }

    @Override
    public EsysAppException setBatchWarning() {
        super.setBatchWarning();
        return this;
    }
}
