package com.torvatec.esys.gui.swlcockpit;

import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.gui.AbstractDialogControllerTA;
import com.torvatec.esys.gui.automation.dialog.tal.talcalculation.swlcockpit.NameMngrSwlCockpitCredentialsController;

import java.awt.Frame;
import java.util.Map;

import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * Asks the user for the log-in of the software logistics cockpit and keeps it in the
 * credentials manager for the session.
 */
public class SwlCockpitCredentialsController extends AbstractDialogControllerTA {

	private final SwlCockpitCredentialsDialog dialog;

	public SwlCockpitCredentialsController(final Frame owner) {
		dialog = new SwlCockpitCredentialsDialog(owner, this);
		setGuiNames(Map.of(NameMngrSwlCockpitCredentialsController.Views.CREDENTIAL_Dialog, dialog), this);
	}

	/** Shows the (modal) dialog; afterwards the credentials are set or reset. */
	public void showDialog() {
		dialog.setLocationRelativeTo(dialog.getOwner());
		dialog.setVisible(true);
	}

	public void setCredentials(final UsernamePasswordCredentials credentials) {
		CredentialsManager.setSwlCockpitCredentials(credentials);
	}

	public void resetCredentials() {
		CredentialsManager.resetSwlCockpitCredentials();
	}
}
