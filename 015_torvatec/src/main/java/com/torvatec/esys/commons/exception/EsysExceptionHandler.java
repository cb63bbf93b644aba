package com.torvatec.esys.commons.exception;


import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Turns exceptions into messages for the user: the text of an E-Sys exception is looked up in
 * the message bundles by its id and filled with its parameters.
 */
public class EsysExceptionHandler {

    private static final Logger LOGGER = Logger.getLogger(EsysExceptionHandler.class);

    private final boolean logging;

    public EsysExceptionHandler() {
        this(false);
    }

    /**
     * @param logging whether each handled exception is also written to the log
     */
    public EsysExceptionHandler(boolean logging) {
        this.logging = logging;
    }

    /**
     * @return one message for the exception, or one for each exception a
     *         {@link CommandExecutionException} collects
     */
    public ErrorObject[] handle(Throwable ex) {
        List<ErrorObject> result = new ArrayList<>();
        collect(ex, result);
        return result.toArray(new ErrorObject[0]);
    }

    private void collect(Throwable ex, List<ErrorObject> result) {
        if (ex instanceof CommandExecutionException) {
            for (EsysException e : ((CommandExecutionException) ex).getCauseList()) {
                collect(e, result);
            }
            return;
        }
        if (logging) {
            ErrorObject error = interpretException(ex);
            LOGGER.error(error.getLogMessage(), ex);
            result.add(error);
            return;
        }
        result.add(interpretException(ex));
    }

    /**
     * @return the message for one exception
     */
    public static ErrorObject interpretException(Throwable ex) {
        if (ex instanceof EsysException) {
            EsysException e = (EsysException) ex;
            ErrorObject error = new ErrorObject(e.getLocalizedGuiMessage(), e.getMsgId(), e.getMessageType(), e);
            error.setLogMessage(e.getLogMessage());
            return error;
        }
        if (ex instanceof EsysRuntimeException) {
            EsysRuntimeException e = (EsysRuntimeException) ex;
            ErrorObject error = new ErrorObject(e.getLocalizedGuiMessage(), e.getMsgId(),
                    EsysException.MESSAGE_TYPE_ERROR, e);
            error.setLogMessage(e.getLogMessage());
            return error;
        }
        String text = ex == null ? null : ex.getLocalizedMessage();
        if (text == null) {
            text = ex == null ? "" : ex.getClass().getName();
        }
        return new ErrorObject(text, null, EsysException.MESSAGE_TYPE_ERROR, ex);
    }
}
