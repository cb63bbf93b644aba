package com.torvatec.psdz.event.facade;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps listeners as weak wrapper objects in a synchronized list. Subclasses iterate the list
 * while holding its monitor.
 */
abstract class AbstractSynchronizedHandler implements SynchronizedHandler {
    private final List<PSdZEventListener> mEventListeners = Collections.synchronizedList(new ArrayList<PSdZEventListener>());

    /**
     * Null event types mean all types.
     */
    @Override
    public void addPSdZEventListener(PSdZEventListener pListener, String pEventID, PSdZEventType[] pEventTypes) {
        Precondition.notNull(pListener, "Listener");
        List<PSdZEventType> eventTypes = (pEventTypes == null) ? Arrays.asList(PSdZEventType.values()) : Arrays.asList(pEventTypes);
        this.mEventListeners.add(new RegisteredEventListener(pListener, pEventID, eventTypes));
    }

    @Override
    public void removePSdZEventListener(PSdZEventListener pListener) {
        synchronized (this.mEventListeners) {
            Iterator<PSdZEventListener> iterator = this.mEventListeners.iterator();
            while (iterator.hasNext()) {
                if (((RegisteredEventListener) iterator.next()).getListener() == pListener) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy. Callers must synchronize on it while iterating.
     */
    protected List<PSdZEventListener> getEventListeners() {
        return this.mEventListeners;
    }
}
