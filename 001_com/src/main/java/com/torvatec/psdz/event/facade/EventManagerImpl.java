/*
 * Dispatches PSdZ events to two listener sets, internal and external, each held by its own
 * SynchronizedHandler, and keeps a per-thread event ID. Before dispatch, a fired event is logged
 * by type: WARN and THROWABLE events at warn level with their throwable, all others at trace
 * level. The event then goes to the internal handler before the external one. Warn events built
 * from exceptions carry the class found two frames above the helper on the call stack and the
 * current thread's event ID. The ID lives in an InheritableThreadLocal that removeThreadLocal
 * discards and the next access recreates.
 */
package com.torvatec.psdz.event.facade;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZThrowableEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.event.spec.EventManagerInternal;

import org.apache.log4j.Logger;

public class EventManagerImpl implements EventManagerInternal {

    private static final Logger SLOGGER = LoggerFactory.create();

    /**
     * Index 0 of getStackTrace is getStackTrace itself, 1 the running method and 2 its caller. In
     * createWarnEvent the code uses 2 + 1 = 3, which skips createWarnEvent and the public create
     * method and lands on whoever called that method.
     */
    private static final int DIRECT_CALLER_STACK_TRACE_INDEX = 2;

    /**
     * This is an instance field despite its prefix, and removeThreadLocal may set it to null. For
     * that reason every read goes through getCurrentEventIDInternal.
     */
    private InheritableThreadLocal<String> sCurrentEventID = new CurrentEventIDThreadLocal();

    private final SynchronizedHandler mExternalSynchronizedHandler;

    private final SynchronizedHandler mInternalSynchronizedHandler;

    public EventManagerImpl() {
        // Building the external handler starts its notifier thread, so each EventManagerImpl owns
        // one background thread until shutdown.
        mExternalSynchronizedHandler = new ExternalSynchronizedHandler();
        mInternalSynchronizedHandler = new InternalSynchronizedHandler();
    }

    @Override
    public void addPSdZEventListener(PSdZEventListener pListener, String pEventID,
            PSdZEventType[] pEventTypes) {
        Precondition.notNull(pListener, "Listener");
        this.mExternalSynchronizedHandler.addPSdZEventListener(pListener, pEventID, pEventTypes);
    }

    @Override
    public void removePSdZEventListener(PSdZEventListener pListener) {
        this.mExternalSynchronizedHandler.removePSdZEventListener(pListener);
    }

    @Override
    public void addInternalPSdZEventListener(PSdZEventListener pListener, String pEventID,
            PSdZEventType[] pEventTypes) {
        Precondition.notNull(pListener, "Listener");
        this.mInternalSynchronizedHandler.addPSdZEventListener(pListener, pEventID, pEventTypes);
    }

    @Override
    public void removeInternalPSdZEventListener(PSdZEventListener pListener) {
        this.mInternalSynchronizedHandler.removePSdZEventListener(pListener);
    }

    @Override
    public void firePSdZEvent(PSdZEvent pEvent) {
        // Null events are dropped silently instead of reaching either handler.
        if (pEvent == null) {
            return;
        }
        this.firePSdZEvent(pEvent, true);
    }

    private void firePSdZEvent(final PSdZEvent pEvent, boolean logEvent) {

        if (logEvent) {
            // The casts assume that a WARN event is a PSdZWarnEvent and a THROWABLE event is a
            // PSdZThrowableEvent. Any other class throws ClassCastException before any listener
            // sees the event.
            if (pEvent.getType() == PSdZEventType.WARN) {
                SLOGGER.warn("PSdZWarnEvent: " + pEvent.getFormattedMessage(),
                        ((PSdZWarnEvent) pEvent).getThrowable());
            } else if (pEvent.getType() == PSdZEventType.THROWABLE) {
                SLOGGER.warn("PSdZThrowableEvent: " + pEvent.getFormattedMessage(),
                        ((PSdZThrowableEvent) pEvent).getThrowable());
            } else {
                SLOGGER.trace("PSdZEvent: " + pEvent.getFormattedMessage());
            }
        }
        // Internal listeners get the event before the external handler, which only queues it for
        // its own thread.
        this.mInternalSynchronizedHandler.handleEvent(pEvent);
        this.mExternalSynchronizedHandler.handleEvent(pEvent);
    }

    @Override
    public void createWarnEventForException(PSdZRuntimeException pException) {
        if (pException == null) {
            return;
        }
        PSdZWarnEvent warnEvent = this.createWarnEvent(pException);
        this.firePSdZEvent(warnEvent);
    }

    private PSdZWarnEvent createWarnEvent(PSdZRuntimeException pException) {
        // One frame further out, because the public create methods call this helper.
        String callerName = Thread.currentThread().getStackTrace()[DIRECT_CALLER_STACK_TRACE_INDEX + 1]
                .getClassName();
        Class<?> callerClass;
        try {
            // If the caller's class cannot be loaded by name, the event is attributed to
            // EventManagerImpl itself.
            callerClass = Class.forName(callerName);
        } catch (ClassNotFoundException e) {
            callerClass = EventManagerImpl.class;
        }
        // Every warn event made here carries GENERIC_ERROR and the event ID of the thread that
        // raised it.
        PSdZWarnEvent warnEvent = new PSdZWarnEvent(callerClass,
                pException, PSdZErrorCodes.GENERIC_ERROR, this.getCurrentEventID());
        return warnEvent;
    }

    @Override
    public void setEventID(String pEventID) {
        Precondition.notNull(pEventID, "EventID");
        this.getCurrentEventIDInternal().set(pEventID);
    }

    @Override
    public String getCurrentEventID() {
        return this.getCurrentEventIDInternal().get();
    }

    /**
     * The method is synchronized on the same monitor as removeThreadLocal, so concurrent callers
     * after a removal create only one replacement ThreadLocal.
     */
    private synchronized InheritableThreadLocal<String> getCurrentEventIDInternal() {
        if (this.sCurrentEventID == null) {
            this.sCurrentEventID = new CurrentEventIDThreadLocal();
        }
        return this.sCurrentEventID;
    }

    @Override
    public void shutdown() {
        SLOGGER.debug("shutdown InternalSynchronizedHandler");
        // The internal handler stops first. The external handler's shutdown then blocks until its
        // thread has delivered everything already queued.
        this.mInternalSynchronizedHandler.shutdown();
        SLOGGER.debug("shutdown ExternalSnchronizedHandler");
        this.mExternalSynchronizedHandler.shutdown();
        SLOGGER.debug("shutdown completed");
    }

    @Override
    public synchronized void removeThreadLocal() {
        // Dropping the ThreadLocal discards the IDs of all threads, not only the caller's. Every
        // thread then reads "default" until it calls setEventID again.
        this.sCurrentEventID = null;
    }

    private static class CurrentEventIDThreadLocal extends InheritableThreadLocal<String> {

        @Override
        protected String initialValue() {
            // A thread sees this value only if neither it nor its parent, at the time the thread
            // was created, had set an ID.
            return "default";
        }
    }

    @Override
    public void createWarnEventForExceptionUnlogged(PSdZRuntimeException pException) {
        PSdZWarnEvent event = createWarnEvent(pException);
        // Passing false skips logging, but both handlers still receive the event.
        this.firePSdZEvent(event, false);
    }
}
