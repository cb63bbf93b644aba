package com.torvatec.psdz.event.spec;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.event.facade.EventManagerImpl;

/**
 * The engine's event manager: delivers events to internal listeners at once and to external
 * (API) listeners on a thread of their own.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = EventManagerImpl.class)
public interface EventManagerInternal {

    void addPSdZEventListener(PSdZEventListener pListener, String pEventID, PSdZEventType[] pEventTypes);

    void removePSdZEventListener(PSdZEventListener pListener);

    void addInternalPSdZEventListener(PSdZEventListener pListener, String pEventID, PSdZEventType[] pEventTypes);

    void removeInternalPSdZEventListener(PSdZEventListener pListener);

    void firePSdZEvent(PSdZEvent pEvent);

    void createWarnEventForException(PSdZRuntimeException pException);

    void createWarnEventForExceptionUnlogged(PSdZRuntimeException pException);

    void setEventID(String pEventID);

    /** @return the event ID of the current thread, "default" if none was set */
    String getCurrentEventID();

    void shutdown();

    void removeThreadLocal();
}
