package com.torvatec.psdz.event.facade;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;

/**
 * Contract shared by the synchronous internal handler and the queued external handler.
 */
interface SynchronizedHandler {
    void handleEvent(PSdZEvent pEvent);

    void addPSdZEventListener(PSdZEventListener pListener, String pEventID, PSdZEventType[] pEventTypes);

    void removePSdZEventListener(PSdZEventListener pListener);

    void shutdown();
}
