/*
 * Keeps the two listener registries used by both delivery handlers. Each listener is wrapped in a
 * weakly referencing adapter and stored in a synchronized list, and subclasses read the live lists
 * through the protected getters to deliver to them. Removal walks the list under the list's own
 * lock and matches the unwrapped listener by identity, so removal waits for any delivery loop that
 * holds that lock.
 */
package com.torvatec.psdz.uc.event;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.PSdZExceptionListener;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractSynchronizedHandler implements
		SynchronizedHandler {
	private final List<PSdZEventListener> mEventListeners = Collections
			.synchronizedList(new ArrayList<PSdZEventListener>());
	private final List<PSdZExceptionListener> mExceptionListeners = Collections
			.synchronizedList(new ArrayList<PSdZExceptionListener>());

	@Override
	public void addPSdZEventListener(PSdZEventListener pListener,
			String pEventID, PSdZEventType[] pEventTypes) {
		Precondition.notNull(pListener, "Listener");

		// A null type array registers for every PSdZEventType; an empty array gives an empty list,
		// so the wrapper then lets no event through.
		List<PSdZEventType> eventTypes = (pEventTypes == null) ? Arrays
				.asList(PSdZEventType.values()) : Arrays.asList(pEventTypes);
		RegisteredEventListener listener = new RegisteredEventListener(
				pListener, pEventID, eventTypes);
		this.mEventListeners.add(listener);
	}

	@Override
	public void removePSdZEventListener(PSdZEventListener pListener) {
		// Iterating a Collections.synchronizedList needs a manual lock on the list. A wrapper
		// whose referent was already collected yields null here, so passing null removes those
		// dead entries.
		synchronized (this.mEventListeners) {
			Iterator<PSdZEventListener> iterator = this.mEventListeners
					.iterator();
			while (iterator.hasNext()) {
				RegisteredEventListener registeredListener = (RegisteredEventListener) iterator
						.next();
				PSdZEventListener listener = registeredListener.getListener();
				if (listener == pListener) {
					iterator.remove();
				}
			}
		}
	}

	@Override
	public void addPSdZExceptionListener(PSdZExceptionListener pListener) {
		// A null listener is ignored silently here, while addPSdZEventListener rejects it.
		if (pListener != null) {
			RegisteredExceptionListener listener = new RegisteredExceptionListener(
					pListener);
			this.mExceptionListeners.add(listener);
		}
	}

	@Override
	public void removePSdZExceptionListener(PSdZExceptionListener pListener) {
		synchronized (this.mExceptionListeners) {
			this.mExceptionListeners.remove(pListener);
			Iterator<PSdZExceptionListener> iterator = this.mExceptionListeners
					.iterator();
			while (iterator.hasNext()) {
				RegisteredExceptionListener registeredListener = (RegisteredExceptionListener) iterator
						.next();
				PSdZExceptionListener listener = registeredListener
						.getListener();
				if (listener == pListener) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Returns the live list itself, so callers must hold its lock while iterating.
	 */
	protected List<PSdZEventListener> getEventListeners() {
		return this.mEventListeners;
	}

	protected List<PSdZExceptionListener> getExceptionListeners() {
		return this.mExceptionListeners;
	}
}
