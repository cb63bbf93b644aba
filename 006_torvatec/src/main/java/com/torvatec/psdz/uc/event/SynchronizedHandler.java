/*
 * Contract shared by the queued external handler and the direct internal handler, letting
 * EventManagerImpl register listeners with both and dispatch to both the same way.
 */
package com.torvatec.psdz.uc.event;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.PSdZExceptionListener;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

interface SynchronizedHandler {
	void handleEvent(PSdZEvent pEvent);

	void handleException(PSdZRuntimeException pException);

	void addPSdZEventListener(PSdZEventListener pListener,
			String pEventID, PSdZEventType[] pEventTypes);

	void removePSdZEventListener(PSdZEventListener pListener);

	void addPSdZExceptionListener(PSdZExceptionListener pListener);

	void removePSdZExceptionListener(PSdZExceptionListener pListener);

	/**
	 * Called when the event manager shuts down; the external handler drains its queue here.
	 */
	void shutdown();
}
