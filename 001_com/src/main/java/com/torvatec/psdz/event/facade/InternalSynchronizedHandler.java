package com.torvatec.psdz.event.facade;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Delivers synchronously on the firing thread while holding the list monitor.
 */
class InternalSynchronizedHandler extends AbstractSynchronizedHandler {
    private static final Logger sLogger = LoggerFactory.create();

    @Override
    public void handleEvent(PSdZEvent pEvent) {
        List<PSdZEventListener> listeners = getEventListeners();
        synchronized (listeners) {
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

    /**
     * No thread or queue to stop.
     */
    @Override
    public void shutdown() {
    }
}
