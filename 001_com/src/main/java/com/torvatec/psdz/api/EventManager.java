package com.torvatec.psdz.api;

import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Event manager to send/receive events.
 *
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.EventManagerBF")
public interface EventManager extends Service {

    /**
     * Register a listener that will be informed about events. The events returned when the listener is called are indicated by the event type.
     * 
     * @param listener  the listener
     * @param eventId   (optional) the id of an event
     * @param eventType all events of this type are listened, further selection is done by the id
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    void addPSdZEventListener(@Nonnull PSdZEventListener listener, @Nullable String eventId,
            @Nullable PSdZEventType[] eventType);

    /**
     * Remove a registered listener.
     * 
     * @param listener the listener to remove
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    void removePSdZEventListener(@Nullable PSdZEventListener listener);

    /**
     * Sets the event ID.
     * 
     * @param eventId the event ID
     */
    @PsdzCaller(PsdzCallerConstants.ISTA)
    void setEventID(@Nonnull String eventId);

    /**
     * Returns the event ID.
     * 
     * @return the event ID
     */
    @Deprecated
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    String getCurrentEventID();

    /**
     * Shuts down the event manager.
     */
    void shutdown();
}
