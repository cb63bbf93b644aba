/*
 * Callback type registered through EventManager.addPSdZExceptionListener. onException takes a
 * PSdZRuntimeException.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

public interface PSdZExceptionListener {

	public void onException(PSdZRuntimeException exception);

}
