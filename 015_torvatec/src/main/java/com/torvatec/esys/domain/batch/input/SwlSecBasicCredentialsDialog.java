/*
 * Builds the modal login dialog for the SWL Sec system. It lays out user name, password and a
 * read-only access point row, pre-filled from the reader's default user name and connection type.
 * The base dialog records OK or Cancel. On Cancel, checkResult calls resetCredentials here to
 * clear the SWL Sec credentials in CredentialsManager, then throws UserCanceledException. The
 * field and button overrides only add a fixed component name to what the base class creates.
 */
package com.torvatec.esys.domain.batch.input;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.httpclient.CredentialsManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Dialog for insertion of SwlSec credentials.
 */
public class SwlSecBasicCredentialsDialog extends AbstractCredentialsDialog {

	/** holds the complete login input area of the AbstractCredentialsDialog */
	private JPanel inputPanel = null;

	/** Label for the access point; in left column of dialog */
	private JLabel swlSecConnectionTypeLabel = null;

	/** Output Field for the SWL Sec Connection Type in right column of dialog */
	private JTextField swlSecConnectionType;

	public SwlSecBasicCredentialsDialog(final JFrame owner,
			final AbstractCredentialsReader reader) {
		super(owner, "Log in to SWL Security System");

		// The name is set on the owner frame, not on this dialog.
		owner.setName("SwlSec_Dialog");

		// Both setters run after super returns, so they fill components that getInputPanel has
		// already placed in the dialog. swlSecConnectionType has no initializer, so the field
		// built during base construction is the one that gets the text. An empty or null default
		// user name leaves the user name field empty, and it gets focus when shown.
		this.setConnectionType(reader.getConnectionType());
		this.setUsername(reader.getDefaultUsername());
	}

	@Override
	protected Component getInputPanel() {

		// First called from the base constructor through initialize and getRootPanel, before this
		// class's field initializers run.
		if (this.inputPanel == null) {
			this.inputPanel = new JPanel();
			this.inputPanel.setLayout(new GridBagLayout());

			final GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			// GridBagLayout copies the constraints on each add, so this one object is reused. Only
			// the cell position, and later the insets, change.
			gridBagConstraints.insets = new Insets(5, 5, 1, 5);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			this.inputPanel.add(this.getUserNameLabel(), gridBagConstraints);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			this.inputPanel.add(this.getUserNameField(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			this.inputPanel.add(this.getPasswordLabel(), gridBagConstraints);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 2;
			this.inputPanel.add(this.getPasswordField(), gridBagConstraints);

			// A 15-pixel top inset instead of 5 sets the access point row apart from the two login
			// rows above. Those rows keep 5 because each earlier add copied the constraints.
			gridBagConstraints.insets = new Insets(15, 5, 1, 5);
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			this.inputPanel.add(this.getConnectionTypeLabel(), gridBagConstraints);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 3;
			this.inputPanel.add(this.getConnectionTypeField(), gridBagConstraints);
		}

		return this.inputPanel;
	}

	private JLabel getConnectionTypeLabel() {
		if (this.swlSecConnectionTypeLabel == null) {
			this.swlSecConnectionTypeLabel = new JLabel();
			this.swlSecConnectionTypeLabel
					.setPreferredSize(new Dimension(LABEL_WIDTH, JLABELHEIGHT));
			this.swlSecConnectionTypeLabel.setText(Messages.getString("AuthenticationDialog.accessPoint"));
		}
		return this.swlSecConnectionTypeLabel;
	}

	private JTextField getConnectionTypeField() {
		if (this.swlSecConnectionType == null) {
			this.swlSecConnectionType = new JTextField();
			this.swlSecConnectionType
					.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, JTEXTFIELDHEIGHT));
			// Display only: it shows the reader's connection type. When the reader was given null,
			// that value is the default from CodingPropertiesUtils.
			this.swlSecConnectionType.setEditable(false);
		}

		return this.swlSecConnectionType;
	}

	private void setUsername(final String username) {
		this.getUserNameField().setText(username);
	}

	private void setConnectionType(final String connectionType) {
		this.getConnectionTypeField().setText(connectionType);
	}

	@Override
	protected JTextField getUserNameField() {
		final JTextField userNameField = super.getUserNameField();
		// Set on every call, so the name is there from the first call made while the base class
		// builds the panel.
		userNameField.setName("SwlSec_field_username");

		return userNameField;
	}

	@Override
	protected JPasswordField getPasswordField() {
		final JPasswordField passwordField = super.getPasswordField();
		passwordField.setName("SwlSec_field_password");

		return passwordField;
	}

	@Override
	protected JButton getCancelButton() {
		final JButton cancelButton = super.getCancelButton();
		cancelButton.setName("SwlSec_button_cancel");

		return cancelButton;
	}

	@Override
	protected JButton getOkButton() {
		final JButton okButton = super.getOkButton();
		okButton.setName("SwlSec_button_ok");

		return okButton;
	}

	@Override
	protected void resetCredentials() {
		// Runs from checkResult on Cancel, just before UserCanceledException is thrown.
		CredentialsManager.resetSwlSecCredentials();
	}
}
