/*
 * Declares the internal side of the singleton event manager: firing events, turning runtime
 * exceptions into warn events (logged or unlogged), adding and removing internal listeners
 * filtered by an event id and event types, and clearing the thread-local event id. The registry
 * resolves it to the implementor named in the annotation.
 */
package com.torvatec.psdz.event.bci;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import javax.annotation.Nullable;

/**
 * 
 * internal transactions and control of events.
 * 
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.uc.event.EventManagerImpl")
public interface EventManagerInternal {

	void firePSdZEvent(PSdZEvent event);

	/**
	 * Only this variant marks its exception as nullable; the unlogged variant carries no such
	 * mark.
	 */
	void createWarnEventForException(@Nullable PSdZRuntimeException exception);

	void createWarnEventForExceptionUnlogged(PSdZRuntimeException exception);
	
	void addInternalPSdZEventListener(PSdZEventListener eventlistener, String eventID, PSdZEventType[] eventTypes);
	
	void removeInternalPSdZEventListener(PSdZEventListener eventlistener);

	/**
	 * allows to remove the thread.local value of the currently set event id.
	 */
	void removeThreadLocal();
}
