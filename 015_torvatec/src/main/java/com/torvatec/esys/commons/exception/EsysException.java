package com.torvatec.esys.commons.exception;

/**
 * Checked exception of E-Sys. It carries a message id (a key of the message bundles) and the
 * parameters of the message; the text is made by {@link Text} when it is asked for.
 */
public class EsysException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Message types, as read by the dialogs: 0 error, 1 info, 2 and 13 warning, 10 to 12 questions. */
    public static final int MESSAGE_TYPE_ERROR = 0;
    public static final int MESSAGE_TYPE_INFO = 1;
    public static final int MESSAGE_TYPE_WARNING = 2;
    public static final int MESSAGE_TYPE_QUESTION = 10;
    public static final int MESSAGE_TYPE_QUESTION_YES_NO = 11;
    public static final int MESSAGE_TYPE_QUESTION_YES_NO_CANCEL = 12;
    public static final int MESSAGE_TYPE_WARNING_MULTILINE = 13;

    private final String msgId;

    private final Object[] params;

    private int messageType;

    private boolean batchWarning;

    /** Class that threw the exception; its package selects the message bundle. */
    private final String creatorClass;

    public EsysException(String msgId) {
        this(msgId, (Object[]) null, null, MESSAGE_TYPE_ERROR);
    }

    public EsysException(String msgId, Object... params) {
        this(msgId, params, null, MESSAGE_TYPE_ERROR);
    }

    public EsysException(String msgId, Object[] params, Throwable cause) {
        this(msgId, params, cause, MESSAGE_TYPE_ERROR);
    }

    public EsysException(String msgId, Object[] params, Throwable cause, int messageType) {
        super(msgId, cause);
        this.msgId = msgId;
        this.params = params;
        this.messageType = messageType;
        this.creatorClass = findCreatorClass(this);
    }

    /** The first class on the stack that is no Throwable, else the exception's own class. */
    static String findCreatorClass(Throwable t) {
        for (StackTraceElement element : t.getStackTrace()) {
            try {
                Class<?> c = Class.forName(element.getClassName(), false, t.getClass().getClassLoader());
                if (!Throwable.class.isAssignableFrom(c)) {
                    return c.getName();
                }
            } catch (ClassNotFoundException | LinkageError ex) {
                return element.getClassName();
            }
        }
        return t.getClass().getName();
    }

    public final String getMsgId() {
        return msgId;
    }

    public final Object[] getParams() {
        return params;
    }

    public final int getMessageType() {
        return messageType;
    }

    public final void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public final boolean isMessageTypeQuestion() {
        return messageType == MESSAGE_TYPE_QUESTION || messageType == MESSAGE_TYPE_QUESTION_YES_NO
                || messageType == MESSAGE_TYPE_QUESTION_YES_NO_CANCEL;
    }

    /** A batch warning is reported, but does not stop a batch run. */
    public final boolean isBatchWarning() {
        return batchWarning;
    }

    /** Marks the exception as batch warning. @return this exception */
    public EsysException setBatchWarning() {
        batchWarning = true;
        return this;
    }

    /** @return the text in the default locale, with the message id appended */
    public String getLocalizedGuiMessage() {
        if (msgId == null) {
            return super.getMessage();
        }
        return Text.i18nExceptionMsg(creatorClass, msgId, params);
    }

    /** @return the text in the log language, with the message id appended */
    public String getLogMessage() {
        if (msgId == null) {
            return super.getMessage();
        }
        return Text.i18nExceptionMsgLog(creatorClass, msgId, params);
    }

    /** The message of the exception is its message id; this gives the text for the user. */
    @Override
    public String getLocalizedMessage() {
        return getLocalizedGuiMessage();
    }
}
