/*
 * Gives the GUI way to ask for a proxy login: askUserForLogIn opens the controller's modal dialog,
 * and the controller is built once.
 */
package com.torvatec.esys.gui.authentication;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.proxy.AbstractProxyHandler;

import java.awt.Frame;
import java.util.Objects;

public class ProxyHandlerGui extends AbstractProxyHandler {

	private AuthenticationProxyController proxyController;

	// Lazily creates the controller on first use

	private AuthenticationProxyController getProxyController() {
		if (Objects.isNull(proxyController)) {
			// Needs at least one frame to exist already, because the first entry of
			// Frame.getFrames() becomes the dialog owner.
			proxyController = new AuthenticationProxyController(Frame.getFrames()[0]);
		}
		return proxyController;
	}

	@Override
	public void askUserForLogIn() throws EsysException {
		getProxyController().showDialog();
	}

}
