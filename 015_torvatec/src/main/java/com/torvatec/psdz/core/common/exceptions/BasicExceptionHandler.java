/*
 * Marks runtime exceptions from tasks and API calls as handled and stamps them with the current
 * session ID. It fills in their execution context and turns each one into a warning event through
 * the event manager taken from the registry. The session ID lives in an inheritable thread-local,
 * so a setSessionID call covers that thread and any threads it creates afterwards; until then the
 * ID is "default". An exception already flagged as handled is skipped, so passing it through again
 * produces no second log line or event. Small helpers also throw an XML parse error and close a
 * stream quietly.
 */
package com.torvatec.psdz.core.common.exceptions;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;

public class BasicExceptionHandler {

    private static final Logger sLogger = LoggerFactory.create();
    /**
     * A child thread copies its parent's value when it is created, and later setSessionID calls on
     * either side do not reach the other.
     */
    private static InheritableThreadLocal<String> sCurrentSessionID = new InheritableThreadLocal<String>() {

        @Override
        protected String initialValue() {
            return "default";
        }
    };

    /**
     * This public entry point only swaps the argument order for the private overload. Pass -1 as
     * pTALLineId when no TAL line applies, so that no TALLINE_ID field is written.
     */
    public static void handleTaskExceptions(int pTALLineId, List<? extends Throwable> pThrowables) {
        handleTaskExceptions(pThrowables, pTALLineId);
    }

    private static void handleTaskExceptions(List<? extends Throwable> pThrowables, int pTALLineId) {
        // An empty list does nothing, not even the header warning.
        if (!pThrowables.isEmpty()) {
            sLogger.warn("the following exceptions occured during task execution:");
            int n = pThrowables.size();
            for (int i = 0; i < n; i++) {
                Throwable throwable = pThrowables.get(i);
                // Only PSdZRuntimeException instances are enriched and turned into events; any
                // other throwable is only logged as unexpected.
                if (throwable instanceof PSdZRuntimeException) {
                    if (!((PSdZRuntimeException)throwable).isHandled()) {
                        PSdZRuntimeException rt = (PSdZRuntimeException)throwable;
                        rt.setSessionId(sCurrentSessionID.get());
                        rt.setHandled(true);
                        // Only an UNDEFINED category is replaced with TAL, so a category set
                        // earlier is kept.
                        if (rt.getExecutionContext() != null && rt.getExecutionContext().getContextCategory() == ContextCategory.UNDEFINED) {
                            rt.getExecutionContext().setContextCategory(ContextCategory.TAL);
                        }
                        // With pTALLineId 7, for example, the context gets TALLINE_ID=7; with -1
                        // it is left untouched.
                        if (pTALLineId != -1 && rt.getExecutionContext() != null) {
                            rt.getExecutionContext().setContextInfoField("TALLINE_ID", pTALLineId);
                        }
                        getEventManager().createWarnEventForException(rt);
                        // Numbering is 1-based, so the first exception in the list is logged as
                        // "ERROR:1.".
                        sLogger.warn("ERROR:" + (i + 1) + ". exception = " + throwable, throwable);
                    }
                } else {
                    sLogger.warn("UNEXPECTED ERROR:" + (i + 1) + ". exception = " + throwable, throwable);
                }
            }
        }
    }

    /**
     * Handles an API exception with no affected ECU, so the ECU step in the private overload is
     * skipped.
     */
    public static void handleAPIException(PSdZRuntimeException pExn, ContextCategory pCategory) {
        handleAPIException(pExn, null, pCategory);
    }

    private static void handleAPIException(PSdZRuntimeException pExn, ECUIdentifier pAffectedECU, ContextCategory pCategory) {
        // The handled flag means an exception rethrown through several API layers yields one log
        // line and one event.
        if (!pExn.isHandled()) {
            pExn.setSessionId(sCurrentSessionID.get());
            sLogger.warn("ERROR: an exception occured in an API method: " + pExn, pExn);
            pExn.setHandled(true);
            if (pExn.getExecutionContext() != null && pExn.getExecutionContext().getContextCategory() == ContextCategory.UNDEFINED) {
                pExn.getExecutionContext().setContextCategory(pCategory);
            }
            // The given ECU replaces the context's ECU only when the recorded one has a diagnostic
            // address that is not valid, so a real address is kept.
            if (pAffectedECU != null && !pExn.getExecutionContext().getEcuIdentifier().getDiagAddress().isValid()) {
                pExn.getExecutionContext().setEcuIdentifier(pAffectedECU);
            }
            getEventManager().createWarnEventForException(pExn);
        }
    }
    
    /**
     * Sets the session ID for the calling thread and for threads it spawns later; the value first
     * goes through Precondition.notNull.
     */
    public static void setSessionID(String pEventID){
    	Precondition.notNull(pEventID, "EventID");
        sCurrentSessionID.set(pEventID);
    }    
    
    /**
     * The event manager is looked up on every call rather than cached, so the registry must hold
     * an EventManagerInternal by the time an exception is handled.
     */
    private static EventManagerInternal getEventManager() {
        return Registry.getInstance().<EventManagerInternal>get(EventManagerInternal.class);
    }

    /**
     * Never returns normally: it always throws a PSdZResourceException that carries the file path.
     */
    public static void handleXmLParseError(String pAbsolutePath) {
        throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__, pAbsolutePath);
    }

    /**
     * Null is ignored, and a failing close is logged rather than thrown, so a call from a finally
     * block does not replace the original exception.
     */
    public static void cleanUpAndCloseFile(InputStream pFile) {
        if (pFile != null) {
            try {
                pFile.close();
            } catch (IOException ignored) {
                sLogger.warn("follow-up error", ignored);
            }
        }
    }
}
