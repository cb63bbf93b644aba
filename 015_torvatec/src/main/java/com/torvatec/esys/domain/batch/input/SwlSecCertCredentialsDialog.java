/*
 * Builds the modal dialog that asks only for the PKCS#12 container password, in a single grid row
 * with its label. The field and both buttons get fixed component names. The password is read
 * through the base dialog's checkResult and getPassword. Cancel clears nothing here and ends in
 * UserCanceledException.
 */
package com.torvatec.esys.domain.batch.input;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Dialog for insertion of the PKCS#12 container password.
 */
public class SwlSecCertCredentialsDialog extends AbstractCredentialsDialog {
	private static final long serialVersionUID = -3908919200076730256L;

	/** holds the complete login input area of the AbstractCredentialsDialog */
	private JPanel inputPanel = null;

	public SwlSecCertCredentialsDialog(final JFrame owner, final AbstractCredentialsReader reader) {
		super(owner, "PKCS#12 Container");

		// The name is set on the owner frame, not on this dialog.
		owner.setName("Import_SwlSecCert_Dialog");
	}

	@Override
	protected Component getInputPanel() {

		// Called from the base constructor while the content pane is built. The shared constraints
		// are copied on each add.
		if (inputPanel == null) {
			inputPanel = new JPanel();
			inputPanel.setLayout(new GridBagLayout());

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.insets = new Insets(5, 5, 1, 5);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			inputPanel.add(getPasswordLabel(), gridBagConstraints);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			inputPanel.add(getPasswordField(), gridBagConstraints);
		}

		return inputPanel;
	}

	@Override
	protected JPasswordField getPasswordField() {
		JPasswordField passwordField = super.getPasswordField();
		// Set on every call, so the name is in place from the first call during base construction.
		passwordField.setName("Import_SwlSecCert_field_password");

		return passwordField;
	}

	@Override
	protected JButton getCancelButton() {
		JButton cancelButton = super.getCancelButton();
		cancelButton.setName("Import_SwlSecCert_button_cancel");

		return cancelButton;
	}

	@Override
	protected JButton getOkButton() {
		JButton okButton = super.getOkButton();
		okButton.setName("Import_SwlSecCert_button_ok");

		return okButton;
	}

	/**
	 * checkResult still throws UserCanceledException after this returns.
	 */
	@Override
	protected void resetCredentials() {
		// No password persistence
	}

}
