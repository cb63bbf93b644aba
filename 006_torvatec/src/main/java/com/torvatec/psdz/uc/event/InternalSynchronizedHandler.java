/*
 * Delivers events and exceptions to internal listeners synchronously on the caller's thread, under
 * each list's lock.
 */
package com.torvatec.psdz.uc.event;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.PSdZExceptionListener;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

class InternalSynchronizedHandler extends AbstractSynchronizedHandler {
	private static final Logger sLogger = LoggerFactory.create();

	@Override
	public void handleEvent(PSdZEvent pEvent) {
		List<PSdZEventListener> listeners = getEventListeners();
		synchronized (listeners) {
			// Unlike the external handler, only collected-referent wrappers are caught here. Any
			// other listener exception ends the loop, skips the remaining listeners and reaches
			// the caller.
			for (Iterator<PSdZEventListener> i = listeners.iterator(); i.hasNext();) {
				PSdZEventListener listener = i.next();
				try {
					listener.eventReceived(pEvent);
				} catch (EmptyWeakReferenceException e) {
					sLogger.warn("A weak reference to a listener is not valid anymore. Unregistering the forgotten listener");

					i.remove();
				}
			}
		}
	}

	@Override
	public void handleException(PSdZRuntimeException pException) {
		List<PSdZExceptionListener> listeners = getExceptionListeners();
		synchronized (listeners) {
			// The same rule holds for exceptions: a collected referent removes its entry, and any
			// other exception propagates.
			for (Iterator<PSdZExceptionListener> i = listeners.iterator(); i.hasNext();) {
				PSdZExceptionListener listener = i.next();
				try {
					listener.onException(pException);
				} catch (EmptyWeakReferenceException e) {
					sLogger.warn("A weak reference to a listener is not valid anymore. Unregistering the forgotten listener");

					i.remove();
				}
			}
		}
	}

	/**
	 * There is no thread or queue here, so there is nothing to stop.
	 */
	@Override
	public void shutdown() {
		// do nothing special
	}
}
