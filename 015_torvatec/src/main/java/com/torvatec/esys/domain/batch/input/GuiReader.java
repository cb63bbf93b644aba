package com.torvatec.esys.domain.batch.input;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;

import javax.swing.JFrame;

/**
 * Handles the user inputs when the credentials are being provided via a GUI.
 * This class contains all the components to read/store credentials from/into the CredentialsManager.
 */
public class GuiReader extends AbstractCredentialsReader {

	private AbstractCredentialsDialog dialog;

	@Override
	public void inputProxyCredentials() throws EsysException {
		// Each prompt gets a fresh dialog whose owner is a new frame that is never shown.
		dialog = new ProxyCredentialsDialog(new JFrame(), this);

		showDialog();

		// Reached only on OK; on cancel showDialog throws first.
		this.setProxyCredentials(dialog.getUsername(), new String(dialog.getPassword()));
	}

	@Override
	public void inputSwlSecCredentials() throws EsysException {
		dialog = new SwlSecBasicCredentialsDialog(new JFrame(), this);

		showDialog();

		this.setSwlSecCredentials(dialog.getUsername(), new String(dialog.getPassword()));
	}

	@Override
	public char[] inputPKCS12Password() throws EsysException {
		dialog = new SwlSecCertCredentialsDialog(new JFrame(), this);

		showDialog();

		return dialog.getPassword();
	}

	private void showDialog() throws UserCanceledException {
		// Blocks until the modal dialog is hidden.
		dialog.setVisible(true);
		dialog.checkResult();// throws UserCanceledException

	}

}
