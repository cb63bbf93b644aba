/*
 * Implements the public EventManager by passing each call, with its arguments unchanged, to the
 * EventManagerInternal given at construction. It keeps no state except that reference, so listener
 * registration, the current event ID and shutdown are all held by the internal manager.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.event.spec.EventManagerInternal;

public class EventManagerBF implements EventManager {

	private final EventManagerInternal mEventManagerInternal;

	/**
	 * The reference is stored as given, and every method uses it directly, so a null argument here
	 * makes each later call throw NullPointerException.
	 */
	public EventManagerBF(EventManagerInternal pEventManager) {
		this.mEventManagerInternal = pEventManager;
	}

	@Override
	public void addPSdZEventListener(PSdZEventListener pListener, String pEventID, PSdZEventType[] pEventTypes) {
		mEventManagerInternal.addPSdZEventListener(pListener, pEventID, pEventTypes);
	}

	@Override
	public void removePSdZEventListener(PSdZEventListener pListener) {
		mEventManagerInternal.removePSdZEventListener(pListener);
	}

	@Override
	public void setEventID(String pEventID) {
		mEventManagerInternal.setEventID(pEventID);
	}

	@Override
	public String getCurrentEventID() {
		return mEventManagerInternal.getCurrentEventID();
	}

	@Override
	public void shutdown() {
		mEventManagerInternal.shutdown();
	}
}
