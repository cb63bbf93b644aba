package com.torvatec.psdz.api;

import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>
 * The eventManager allows registering to {@link PSdZEventType events}.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.EventManagerBF")
public interface EventManager extends Service {
    /**
     * Adds an evenlistener. Could be called more then once.
     *
     * @param eventListener
     *         The eventlistener to add
     * @param instanceID
     *         The instance id where the eventListener will be add to
     * @param eventTypes
     *         Events, which the listener wants to be informed about
     */

    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    void addPSdZEventListener(@Nonnull PSdZEventListener eventListener,  @Nullable String instanceID, @Nullable PSdZEventType eventTypes[]);

    /**
     * Removes an eventlistener.
     *
     * @param eventListener
     *         To remove event listener
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    void removePSdZEventListener(@Nullable PSdZEventListener eventListener);

    /**
     * Configures the eventid for this manager instance.
     *
     * @param eventID
     *         the id to assign to the events to generate
     */
    @PsdzCaller({PsdzCallerConstants.ISTA})
    void setEventID(@Nonnull String eventID);

    /**
     * Returns the latest used eventid.
     *
     * @return the latest used id.
     * @deprecated don't use this
     */
    @Deprecated
    @PsdzCaller({PsdzCallerConstants.ISTA})
    String getCurrentEventID();

    /**
     * The registry annotation gives this manager SINGLETON scope, so the instance being shut down
     * is the one every caller shares. Listeners added through addPSdZEventListener are registered
     * on that same shared instance.
     */
    void shutdown();
}
