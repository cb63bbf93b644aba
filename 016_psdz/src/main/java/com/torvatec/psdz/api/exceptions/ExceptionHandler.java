package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import org.apache.log4j.Logger;

/**
 * this class is not a "real" exception handler. It only contains helper methods for exception handling.
 * <ul>
 * <li>sets the current session (aka "eventID")</li>
 * <li>wraps exceptions that occurred while processing XML data into a PSdZRuntimeException carrying the current
 * session</li>
 * </ul>
 */

@Deprecated
public class ExceptionHandler {
    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Child threads take the parent's session ID as it stands when they are created. A thread that
     * never called setSessionID sees "default".
     */
    private static InheritableThreadLocal<String> sCurrentSessionID = new InheritableThreadLocal<String>() {
        @Override
        protected String initialValue() {
            return "default";
        }
    };

    /**
     * Always throws. An existing PSdZRuntimeException is rethrown unchanged, keeping its own
     * session ID. Anything else is wrapped as a SYSTEM_ERROR carrying this thread's session ID.
     */
    public static void handleXMLException(Throwable pThrowable) throws PSdZRuntimeException {
        if (pThrowable instanceof PSdZRuntimeException) {
            throw (PSdZRuntimeException) pThrowable;
        }
        PSdZRuntimeException rte = new PSdZRuntimeException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA,
                new ExecutionContext(), pThrowable);
        rte.setSessionId(sCurrentSessionID.get());
        throw rte;
    }

    public static void setSessionID(String pEventID) {
        // Rejected before storing, so a thread's session ID is never set to null by this method.
        Precondition.notNull(pEventID, "EventID");

        sCurrentSessionID.set(pEventID);
    }

    /**
     * Call only after the last use of setSessionID and handleXMLException, because both
     * dereference this field.
     */
    public static void shutdown() {
        sCurrentSessionID = null;
    }
}
