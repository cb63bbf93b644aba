package com.torvatec.esys.commons.exception;

/**
 * Unchecked exception of E-Sys with a message id and parameters.
 */
public class EsysRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String msgId;

    private final Object[] params;

    private final String creatorClass;

    public EsysRuntimeException(String msgId, Object[] params) {
        this(msgId, params, null);
    }

    public EsysRuntimeException(String msgId, Object[] params, Throwable cause) {
        super(msgId, cause);
        this.msgId = msgId;
        this.params = params;
        this.creatorClass = EsysException.findCreatorClass(this);
    }

    public final String getMsgId() {
        return msgId;
    }

    public final Object[] getParams() {
        return params;
    }

    public String getLocalizedGuiMessage() {
        if (msgId == null) {
            return super.getMessage();
        }
        return Text.i18nExceptionMsg(creatorClass, msgId, params);
    }

    public String getLogMessage() {
        if (msgId == null) {
            return super.getMessage();
        }
        return Text.i18nExceptionMsgLog(creatorClass, msgId, params);
    }

    @Override
    public String getLocalizedMessage() {
        return getLocalizedGuiMessage();
    }
}
