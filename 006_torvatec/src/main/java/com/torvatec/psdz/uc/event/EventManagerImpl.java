/*
 * Front end for publishing events. Listeners registered through the public methods go to a queued
 * handler whose own thread delivers to them, while internal listeners are called directly on the
 * firing thread. Each fired event is optionally logged, then handed first to the internal handler
 * and then to the external one. A per-thread event ID, inherited by child threads and defaulting
 * to "default", is stamped on the warn events built from exceptions.
 */
package com.torvatec.psdz.uc.event;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.PSdZExceptionListener;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.event.bci.EventManagerBCI;
import com.torvatec.psdz.event.bci.EventManagerInternal;

import org.apache.log4j.Logger;

public class EventManagerImpl implements EventManagerInternal, EventManagerBCI {
	private static final Logger sLogger = LoggerFactory.create();

	private static class CurrentEventIDThreadLocal extends
			InheritableThreadLocal<String> {
		@Override
		protected String initialValue() {
			return "default";
		}
	}

	/**
	 * Not final because removeThreadLocal drops it; every access goes through the class monitor,
	 * which getCurrentEventIDInternal and the block in removeThreadLocal share.
	 */
	private static InheritableThreadLocal<String> sCurrentEventID = new CurrentEventIDThreadLocal();
	private static final int DIRECT_CALLER_STACK_TRACE_INDEX = 2;
	private final SynchronizedHandler mExternalSynchronizedHandler = new ExternalSynchronizedHandler();
	private final SynchronizedHandler mInternalSynchronizedHandler = new InternalSynchronizedHandler();

	@Override
	public void addPSdZEventListener(PSdZEventListener pListener,
			String pEventID, PSdZEventType[] pEventTypes) {
		Precondition.notNull(pListener, "Listener");
		this.mExternalSynchronizedHandler.addPSdZEventListener(pListener,
				pEventID, pEventTypes);
	}

	@Override
	public void removePSdZEventListener(PSdZEventListener pListener) {
		this.mExternalSynchronizedHandler.removePSdZEventListener(pListener);
	}

	@Override
	public void addPSdZExceptionListener(PSdZExceptionListener pListener) {
		this.mExternalSynchronizedHandler.addPSdZExceptionListener(pListener);
	}

	@Override
	public void removePSdZExceptionListener(PSdZExceptionListener pListener) {
		this.mExternalSynchronizedHandler.removePSdZExceptionListener(pListener);
	}

	@Override
	public void addInternalPSdZEventListener(PSdZEventListener pListener,
			String pEventID, PSdZEventType[] pEventTypes) {
		Precondition.notNull(pListener, "Listener");
		this.mInternalSynchronizedHandler.addPSdZEventListener(pListener,
				pEventID, pEventTypes);
	}

	@Override
	public void removeInternalPSdZEventListener(PSdZEventListener pListener) {
		this.mInternalSynchronizedHandler.removePSdZEventListener(pListener);
	}

	@Override
	public void firePSdZEvent(PSdZEvent pEvent) {
		if (pEvent == null) {
			return;
		}
		firePSdZEvent(pEvent, true);
	}

	private void firePSdZEvent(PSdZEvent pEvent, boolean logEvent) {
		if (logEvent) {
			if (sLogger.isTraceEnabled()) {
				sLogger.trace(new StringBuilder().append("PSdZEvent: ")
						.append(pEvent.getFormattedMessage()).toString());
			}
			// The cast relies on every event of type WARN being a PSdZWarnEvent instance.
			if (pEvent.getType() == PSdZEventType.WARN) {
				sLogger.warn(pEvent.getFormattedMessage(),
						((PSdZWarnEvent) pEvent).getThrowable());
			}
		}

		// Internal listeners run synchronously first. An exception other than a
		// collected-reference one propagates out of handleEvent here, and the event is then never
		// queued for external listeners.
		this.mInternalSynchronizedHandler.handleEvent(pEvent);
		this.mExternalSynchronizedHandler.handleEvent(pEvent);
	}

	@Override
	public void createWarnEventForException(PSdZRuntimeException pException) {
		if (pException == null) {
			return;
		}
		PSdZWarnEvent warnEvent = createWarnEvent(pException);
		firePSdZEvent(warnEvent);
	}

	private static PSdZWarnEvent createWarnEvent(PSdZRuntimeException pException) {
		// One frame further out, because the public create methods call this helper.
		Class<?> callerClass;
		try {
			// getStackTrace()[0] is getStackTrace, [1] this helper and [2] the public create
			// method, so with the usual frame layout index 3 names the class that called the
			// create method.
			callerClass = Class.forName(Thread.currentThread().getStackTrace()[DIRECT_CALLER_STACK_TRACE_INDEX + 1]
					.getClassName());
		} catch (ClassNotFoundException e) {
			callerClass = EventManagerImpl.class;
		}
		PSdZWarnEvent warnEvent = new PSdZWarnEvent(callerClass, pException,
				PSdZErrorCodes.GENERIC_ERROR, getCurrentEventIDInternal().get(), new Object[0]);

		return warnEvent;
	}

	@Override
	public void setEventID(String pEventID) {
		Precondition.notNull(pEventID, "EventID");
		getCurrentEventIDInternal().set(pEventID);
	}

	@Override
	public String getCurrentEventID() {
		return getCurrentEventIDInternal().get();
	}

	/**
	 * Recreates the holder after removeThreadLocal, so every thread reads "default" again until it
	 * sets an ID.
	 */
	public static synchronized InheritableThreadLocal<String> getCurrentEventIDInternal() {
		if (sCurrentEventID == null) {
			sCurrentEventID = new CurrentEventIDThreadLocal();
		}
		return sCurrentEventID;
	}

	@Override
	public void shutdown() {
		sLogger.debug("shutdown InternalSynchronizedHandler");
		this.mInternalSynchronizedHandler.shutdown();
		sLogger.debug("shutdown ExternalSnchronizedHandler");
		// External shutdown blocks until queued events are delivered. After it, firePSdZEvent
		// still reaches internal listeners but then throws IllegalStateException from the external
		// handler.
		this.mExternalSynchronizedHandler.shutdown();
		sLogger.debug("shutdown completed");
	}

	@Override
	public void removeThreadLocal() {
		synchronized (EventManagerImpl.class) {
			sCurrentEventID = null;
		}
	}

	@Override
	public void createWarnEventForExceptionUnlogged(
			PSdZRuntimeException pException) {
		PSdZWarnEvent event = createWarnEvent(pException);
		// Skips the trace and warn log lines but still notifies both handlers.
		firePSdZEvent(event, false);
	}
}
