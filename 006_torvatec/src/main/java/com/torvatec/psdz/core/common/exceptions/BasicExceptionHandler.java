package com.torvatec.psdz.core.common.exceptions;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.bci.EventManagerInternal;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class is used to handle exceptions that occured in either of the two following situations: <br>
 * <br>
 * 1) during the execution of the TAL <br>
 * 2) as the result of invocation of an API method. <br>
 */
public class BasicExceptionHandler {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Threads started after setSessionID inherit the caller's ID. A thread that never sets one
     * reports "default".
     */
    private static InheritableThreadLocal<String> sCurrentSessionID = new InheritableThreadLocal<String>() {

        @Override
        protected String initialValue() {
            return "default";
        }
    };

    /** Handle the exceptions that occured during task execution. The additional context info is the tal line id. */
    public static void handleTaskExceptions(int pTALLineId, List<? extends Throwable> pThrowables) {
        handleTaskExceptions(pThrowables, pTALLineId);
    }

    private static void handleTaskExceptions(List<? extends Throwable> pThrowables, int pTALLineId) {
        // An empty list logs nothing, not even the header warning.
        if (!pThrowables.isEmpty()) {
            sLogger.warn("the following exceptions occured during task execution:");

            int n = pThrowables.size();
            PSdZRuntimeException rt;
            for (int i = 0; i < n; i++) {
                Throwable throwable = pThrowables.get(i);
                // Only PSdZRuntimeException instances get a session ID, context and a warn event.
                // Any other throwable is only logged.
                if (throwable instanceof PSdZRuntimeException) {
                    // The handled flag makes this idempotent. An exception already processed here
                    // or by handleAPIException is neither logged nor evented again.
                    if (!((PSdZRuntimeException) throwable).isHandled()) {
                        rt = (PSdZRuntimeException) throwable;
                        rt.setSessionId(sCurrentSessionID.get());
                        rt.setHandled(true);
                        // Only an UNDEFINED category is replaced with TAL, so a category set when
                        // the exception was thrown is kept.
                        if (rt.getExecutionContext() != null && rt.getExecutionContext()
                                .getContextCategory() == ContextCategory.UNDEFINED) {
                            rt.getExecutionContext().setContextCategory(ContextCategory.TAL);
                        }
                        // -1 means there is no TAL line. Any other value is stored in the
                        // TALLINE_ID context field when an execution context exists.
                        if (pTALLineId != -1 && rt.getExecutionContext() != null) {
                            rt.getExecutionContext().setContextInfoField("TALLINE_ID", pTALLineId);
                        }
                        getEventManager().createWarnEventForException(rt);
                        sLogger.warn("ERROR:" + (i + 1) + ". exception = " + throwable, throwable);
                    }
                } else {
                    // unexpected Throwable
                    sLogger.warn("UNEXPECTED ERROR:" + (i + 1) + ". exception = " + throwable, throwable);
                }
            }
        }
    }

    /**
     * Handle the exceptions that occured during the execution of an API method.
     * 
     * @param pExn
     *            the exception that is to be handled.
     * @param pCategory
     *            the category of the context in which the exception occured
     */
    public static void handleAPIException(PSdZRuntimeException pExn, ContextCategory pCategory) {
        handleAPIException(pExn, null, pCategory);
    }

    private static void handleAPIException(PSdZRuntimeException pExn, ECUIdentifier pAffectedECU,
            ContextCategory pCategory) {
        // Same handled-flag rule as for task exceptions. A second call with the same exception
        // does nothing.
        if (!pExn.isHandled()) {
            pExn.setSessionId(sCurrentSessionID.get());
            sLogger.warn("ERROR: an exception occured in an API method: " + pExn, pExn);
            pExn.setHandled(true);

            // pCategory only fills in an UNDEFINED category and never overrides one that is
            // already set.
            if (pExn.getExecutionContext() != null && pExn.getExecutionContext()
                    .getContextCategory() == ContextCategory.UNDEFINED) {
                pExn.getExecutionContext().setContextCategory(pCategory);
            }

            // The ECU is replaced only when the context's diagnostic address is invalid. The
            // public overload passes null, so this branch never runs from it.
            if (pAffectedECU != null && !pExn.getExecutionContext().getEcuIdentifier().getDiagAddress().isValid()) {
                pExn.getExecutionContext().setEcuIdentifier(pAffectedECU);
            }

            getEventManager().createWarnEventForException(pExn);
        }
    }

    /** Handle the exceptions that occured during the processing of an XML file or XML data. */
    public static void handleXMLException(Throwable pThrowable) throws PSdZRuntimeException {
        // This method always throws. A PSdZRuntimeException is rethrown unchanged; anything else
        // is wrapped as SYSTEM_ERROR and stamped with the current session ID.
        if (pThrowable instanceof PSdZRuntimeException) {
            throw (PSdZRuntimeException) pThrowable;
        }

        PSdZRuntimeException rte = new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
                PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, pThrowable);
        rte.setSessionId(sCurrentSessionID.get());
        throw rte;
    }

    /** Set the current session ID. */
    public static void setSessionID(String pEventID) {
        // The ID applies to the calling thread and to threads it creates afterwards.
        Precondition.notNull(pEventID, "EventID");
        sCurrentSessionID.set(pEventID);
    }

    /**
     * @return the current session ID.
     */
    public static String getSessionID() {
        return sCurrentSessionID.get();
    }

    private static EventManagerInternal getEventManager() {
        return Registry.getInstance().get(EventManagerInternal.class);
    }

    public static void shutdown() {
        sCurrentSessionID = null;
    }

}
