/*
 * Keeps listeners and dispatches to them. firePSdZEvent pairs with PSdZEventListener, and
 * firePSdZException pairs with PSdZExceptionListener. Event listeners are added with an int
 * transaction, while exception listeners are added without one.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

public interface EventManager extends Service {

	void addPSdZEventListener(PSdZEventListener listener, int transaction);

	void addPSdZExceptionListener(PSdZExceptionListener listener);

	void removePSdZEventListener(PSdZEventListener listener);

	void removePSdZExceptionListener(PSdZExceptionListener listener);

	void firePSdZEvent(PSdZEvent event);

	void firePSdZException(PSdZRuntimeException exception);

}
