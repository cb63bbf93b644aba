/*
 * Links the modal proxy login dialog to the shared proxy credentials. The dialog calls
 * setCredentials on OK and resetCredentials on Cancel, and both pass the value to
 * CredentialsManager.
 */
package com.torvatec.esys.gui.authentication;

import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.httpclient.CredentialsManager;

import java.awt.Frame;

import org.apache.http.auth.UsernamePasswordCredentials;

public class AuthenticationProxyController {

	private final AuthenticationProxyDialog dialog;

	public AuthenticationProxyController(final Frame owner) {
		dialog = new AuthenticationProxyDialog(owner, this);
	}

	public void resetCredentials() {
		CredentialsManager.setProxyCredentials(null);
	}

	public void setCredentials(final UsernamePasswordCredentials credentials) {
		CredentialsManager.setProxyCredentials(credentials);
	}

	/**
	 * Shows dialog and blocks until a result is returned.
	 * @throws UserCanceledException
	 */
	public void showDialog() throws UserCanceledException {
		// The dialog is modal, so this call returns only after OK or Cancel hides it, and the
		// result is read after that.
		dialog.setVisible(true);
		dialog.getResult();
	}

}
