/*
 * Callback type registered through EventManager.addPSdZEventListener. eventReceived takes a
 * PSdZEvent.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.events.PSdZEvent;

public interface PSdZEventListener {

	public void eventReceived(PSdZEvent event);

}
