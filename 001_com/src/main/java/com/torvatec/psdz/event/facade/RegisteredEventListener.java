package com.torvatec.psdz.event.facade;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds the listener weakly and passes on only the events of its event ID (any, if null) and
 * types.
 */
class RegisteredEventListener implements PSdZEventListener {
    private final WeakReference<PSdZEventListener> mListenerReference;
    private final String mEventID;
    private final List<PSdZEventType> mEventTypes;

    RegisteredEventListener(PSdZEventListener pListener, String pEventID, List<PSdZEventType> pEventTypes) {
        this.mListenerReference = new WeakReference<>(pListener);
        this.mEventID = pEventID;
        this.mEventTypes = pEventTypes;
    }

    @Override
    public void eventReceived(PSdZEvent pEvent) {
        PSdZEventListener listener = this.mListenerReference.get();
        if (listener == null) {
            throw new EmptyWeakReferenceException("Weak reference for Listener is not valid");
        }
        if ((this.mEventID == null || this.mEventID.equals(pEvent.getEventID())) && this.mEventTypes.contains(pEvent.getType())) {
            listener.eventReceived(pEvent);
        }
    }

    PSdZEventListener getListener() {
        return this.mListenerReference.get();
    }
}
