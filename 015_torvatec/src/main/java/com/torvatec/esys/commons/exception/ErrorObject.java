package com.torvatec.esys.commons.exception;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.PropertyManager;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A message for the user made from an exception (or from a text) by the error handler.
 */
public class ErrorObject implements IMessage {

    private static final String PROPERTY_PREFIX_HIDE = "message.hide.";

    private final String message;

    private final String msgId;

    private final int msgType;

    private final Throwable cause;

    private String title;

    private String logMessage;

    public ErrorObject(String message, int msgType) {
        this(message, null, msgType, null);
    }

    public ErrorObject(String message, String msgId, int msgType, Throwable cause) {
        this.message = message;
        this.msgId = msgId;
        this.msgType = msgType;
        this.cause = cause;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /** @return the message followed by the messages of its causes */
    public String getMessageFull() {
        String detail = getDetailMessage();
        return detail.isEmpty() ? message : message + "\n" + detail;
    }

    /** @return the message in the log language */
    public String getLogMessage() {
        return logMessage != null ? logMessage : message;
    }

    void setLogMessage(String logMessage) {
        this.logMessage = logMessage;
    }

    public String getMsgId() {
        return msgId;
    }

    @Override
    public int getMsgType() {
        return msgType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    /** @return the messages of the causes below the exception, one a line */
    @Override
    public String getDetailMessage() {
        StringBuilder buff = new StringBuilder();
        Throwable t = cause == null ? null : cause.getCause();
        while (t != null && t != t.getCause()) {
            if (buff.length() > 0) {
                buff.append('\n');
            }
            buff.append(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.getClass().getName());
            t = t.getCause();
        }
        return buff.toString();
    }

    @Override
    public String getStackTrace() {
        if (cause == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        cause.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /** Info messages with an id may be hidden by the user. */
    @Override
    public boolean isShowingOptional() {
        return msgId != null && msgType == EsysException.MESSAGE_TYPE_INFO;
    }

    @Override
    public boolean isHidden() {
        return isShowingOptional() && PropertyManager.getPropertyAsBoolean(PROPERTY_PREFIX_HIDE + msgId);
    }

    @Override
    public void setHidden() {
        if (msgId != null) {
            PropertyManager.setPropertyUser(PROPERTY_PREFIX_HIDE + msgId, Boolean.toString(true));
        }
    }

    @Override
    public String toString() {
        return message;
    }
}
