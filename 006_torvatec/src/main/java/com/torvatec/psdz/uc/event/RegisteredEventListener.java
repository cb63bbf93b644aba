/*
 * Adapter stored in the registry that holds the real listener weakly and forwards only matching
 * events. The caller must keep its own reference, or the listener is dropped after garbage
 * collection.
 */
package com.torvatec.psdz.uc.event;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;

import java.lang.ref.WeakReference;
import java.util.List;

class RegisteredEventListener implements PSdZEventListener {
	private final WeakReference<PSdZEventListener> mListenerReference;
	private final String mEventID;
	private final List<PSdZEventType> mEventTypes;

	public RegisteredEventListener(PSdZEventListener pListener,
			String pEventID, List<PSdZEventType> pEventTypes) {
		this.mListenerReference = new WeakReference<PSdZEventListener>(pListener);
		this.mEventID = pEventID;
		this.mEventTypes = pEventTypes;
	}

	@Override
	public void eventReceived(PSdZEvent pEvent) {
		PSdZEventListener listener = this.mListenerReference.get();
		if (listener != null) {
			// A null ID matches any event. Example: registered with ID "X" and types [WARN], a
			// WARN event with ID "X" is forwarded and one with ID "Y" is ignored.
			if (((this.mEventID == null) || (this.mEventID.equals(pEvent
					.getEventID())))
					&& (this.mEventTypes.contains(pEvent.getType())))
				listener.eventReceived(pEvent);
		} else
			throw new EmptyWeakReferenceException(
					"Weak reference for Listener is not valid");
	}

	PSdZEventListener getListener() {
		return this.mListenerReference.get();
	}
}
