/*
 * Builds the modal proxy login dialog on the base credentials dialog. It lays out user name and
 * password in two grid rows, pre-fills the user name from the reader's stored proxy user, and
 * gives each field and button a fixed component name. On Cancel, checkResult calls
 * resetCredentials here to clear the proxy credentials in CredentialsManager, then throws
 * UserCanceledException.
 */
package com.torvatec.esys.domain.batch.input;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.httpclient.CredentialsManager;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ProxyCredentialsDialog extends AbstractCredentialsDialog {

	private JPanel proxyInputPanel = null;

	public ProxyCredentialsDialog(final JFrame owner, final AbstractCredentialsReader reader) {
		super(owner, Messages.getString("AuthenticationDialog.info.proxy"));
		// The name is set on the owner frame, not on this dialog.
		owner.setName("Proxy_Dialog");
		// A null proxy user leaves the field empty, so the shown dialog focuses the user name
		// field; a known user sends focus to the password field.
		this.setUsername(reader.getProxyUsername());

	}

	@Override
	protected Component getInputPanel() {
		// The base constructor calls this while building the content pane, before this class's
		// field initializers run.
		if (this.proxyInputPanel == null) {
			this.proxyInputPanel = new JPanel();
			this.proxyInputPanel.setLayout(new GridBagLayout());

			final GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			// GridBagLayout copies the constraints on each add, so one object is reused. Only
			// gridx and gridy change per cell, and an empty row 0 takes no space.
			gridBagConstraints.insets = new Insets(5, 5, 1, 5);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			this.proxyInputPanel.add(this.getUserNameLabel(), gridBagConstraints);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			this.proxyInputPanel.add(this.getUserNameField(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			this.proxyInputPanel.add(this.getPasswordLabel(), gridBagConstraints);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 2;
			this.proxyInputPanel.add(this.getPasswordField(), gridBagConstraints);

		}

		return this.proxyInputPanel;
	}

	@Override
	protected JTextField getUserNameField() {
		final JTextField userNameField = super.getUserNameField();
		// The name is set on every call, so it is in place from the first call made during base
		// construction.
		userNameField.setName("Proxy_field_username");

		return userNameField;
	}

	@Override
	protected JPasswordField getPasswordField() {
		final JPasswordField passwordField = super.getPasswordField();
		passwordField.setName("Proxy_field_password");

		return passwordField;
	}

	@Override
	protected JButton getCancelButton() {
		final JButton cancelButton = super.getCancelButton();
		cancelButton.setName("Proxy_button_cancel");

		return cancelButton;
	}

	@Override
	protected JButton getOkButton() {
		final JButton okButton = super.getOkButton();
		okButton.setName("Proxy_button_ok");

		return okButton;
	}

	@Override
	protected void resetCredentials() {
		// Runs from checkResult when the result is Cancel, just before UserCanceledException is
		// thrown.
		CredentialsManager.resetProxyCredentials();
	}

	private void setUsername(final String username) {

		this.getUserNameField().setText(username);
	}

}
