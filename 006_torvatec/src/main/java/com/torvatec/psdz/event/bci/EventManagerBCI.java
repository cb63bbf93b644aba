package com.torvatec.psdz.event.bci;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.PSdZExceptionListener;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * 
 * (besides EventManagerInternal) the exposed registered Interface for the
 * bci-module.
 * 
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.uc.event.EventManagerImpl")
public interface EventManagerBCI {

	/**
	 * Both this interface and EventManagerInternal name the same implementor class with singleton
	 * scope.
	 */
	void shutdown();
	
	/**
	 * add a Listener for PSdZEvents to be fired to.
	 * 
	 * @param listener
	 *            the listener that is to be notified
	 * @param eventID
	 *            a unique id allowing to distinguish several jobs on one
	 *            instance. Could be null.
	 * @param eventTypes
	 *            the desired events that will be fired to the listener on
	 */
	void addPSdZEventListener(@Nonnull PSdZEventListener listener, @Nullable String eventID,
			@Nullable PSdZEventType[] eventTypes);

	/**
	 * @deprecated use {@link #addPSdZEventListener(PSdZEventListener, String, PSdZEventType[])} instead 
	 * @param listener
	 */
	@Deprecated
	void addPSdZExceptionListener(@Nullable PSdZExceptionListener listener);
	
	/**
	 * Counterpart of addPSdZEventListener. The listener may be null.
	 */
	void removePSdZEventListener(@Nullable PSdZEventListener listener);

	/**
	 * @deprecated use {@link #removePSdZEventListener(PSdZEventListener)} instead 
	 * @param listener
	 */
	@Deprecated
	void removePSdZExceptionListener(@Nullable PSdZExceptionListener listener);

	/**
	 * sets the identifying id for a request and its following events.
	 * 
	 * @param eventID the homing id that will be set and exposed to all
	 *            listeners. Mustn't be null.
	 */
	void setEventID(@Nonnull String eventID);

	/**
	 * get the currently set eventID - e.g. to allow setting it for usage on a
	 * different thread.
	 * 
	 * @see {@link #setEventID(String)}
	 * 
	 * @return the currently set eventID
	 */
	String getCurrentEventID();
}
