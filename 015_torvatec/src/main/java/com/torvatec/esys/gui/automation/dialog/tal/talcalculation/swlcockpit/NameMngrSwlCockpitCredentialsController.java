/*
 * Assigns names to the SWL cockpit credentials dialog, its cancel and send-request buttons, and
 * its user-name and password fields. Each name comes from getNameFromProperty under its own key
 * and is set on the dialog that getView returns for CREDENTIAL_Dialog.
 */
package com.torvatec.esys.gui.automation.dialog.tal.talcalculation.swlcockpit;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.swlcockpit.SwlCockpitCredentialsDialog;

public class NameMngrSwlCockpitCredentialsController extends AbstractGuiNameManager {

	public NameMngrSwlCockpitCredentialsController(final String propertyFilename) throws EsysException{
		super(propertyFilename);
		
	}

	@Override
	public void setNames() throws EsysException {
		final SwlCockpitCredentialsDialog credentialDialog = (SwlCockpitCredentialsDialog) getView(Views.CREDENTIAL_Dialog);
		
		credentialDialog.setNameDialog(getNameFromProperty("D1"));
		credentialDialog.setNameCancelButton(getNameFromProperty("B2"));
		// As in the other dialogs here, B1 is the confirming button and B2 the cancel button; P1
		// names the password field.
		credentialDialog.setNameSendRequestButton(getNameFromProperty("B1"));
		credentialDialog.setNameUserNameTextField(getNameFromProperty("T1"));
		credentialDialog.setNamePasswordTextField(getNameFromProperty("P1"));
		
	}

	public enum Views implements IViewKey {
		CREDENTIAL_Dialog;
	}
	

}
