package com.torvatec.esys.gui.authentication;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Arrays;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * Dialog for user name and password input as well as setting up the proxy library parameters.
 *
 */
public class AuthenticationProxyDialog extends DialogEscape {

	private static final int LABEL_WIDTH = 110;

	private static final int TEXT_FIELD_WIDTH = 150;

	/** the controller */
	private final AuthenticationProxyController controller;

	/** panel for the credentials text fields */
	private JPanel proxyInputPanel = null;
	/** label "username" */
	private JLabel userNameLabel = null;
	/** label "password" */
	private JLabel passwordLabel = null;
	/** input field for the username */
	private JTextField userNameField = null;
	/** input field for the password */
	private JPasswordField passwordField = null;
	/** button 'Cancel' */
	private JButton cancelButton = null;
	/** button "Send Request" */
	private JButton sendRequestButton = null;

	/**
	 * Creates the dialog for the given owner and controller.
	 */
	public AuthenticationProxyDialog(final Frame owner, final AuthenticationProxyController controller) {
		// The owner frame is handed to the dialog base class; the controller is stored before
		// initialize so the button listeners can reach it.
		super(owner);
		this.controller = controller;
		this.initialize();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {

		this.setResizable(false);
		this.setTitle(Messages.getString("AuthenticationDialog.info.proxy"));
		// Modal so that setVisible(true) blocks the caller until the dialog is hidden again.
		setModal(true);
		// Building the root panel creates the OK button, so this must run before setDefaultButton
		// or the default button would be null.
		this.getContentPane().add(getRootPanel());
		// Fixed size with resizing disabled; the two columns take 110 + 150 pixels plus insets,
		// which fits within 320.
		this.setSize(new Dimension(320, 220));


		// Enter in either text field triggers the OK action.
		this.getRootPane().setDefaultButton(sendRequestButton);
		clearTextFields();
		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(final ComponentEvent e) {
				// On show, focus goes to the user name when it is empty, otherwise straight to the
				// password.
				if (getUserNameField().getText().isEmpty()) {
					getUserNameField().requestFocus();
				} else {
					getPasswordField().requestFocus();
				}
				super.componentShown(e);
			}

			@Override
			public void componentHidden(final ComponentEvent e) {
				// Every hide, through OK or Cancel, wipes both fields, so input never carries over
				// to the next showing.
				clearTextFields();
				super.componentHidden(e);
			}
		});
	}

	private JPanel getRootPanel() {
		JPanel rootPanel;
		rootPanel = new JPanel();
		rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.Y_AXIS));
		rootPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		rootPanel.add(getProxyInputpanel());
		rootPanel.add(getButtonPanel());
		return rootPanel;
	}

	/**
	 * This method initializes proxyInputpanel.
	 *
	 * @return {@link JPanel}
	 */
	private JPanel getProxyInputpanel() {
		// Built only once; later calls, including setCredentialsPanelVisible, get the same panel.
		if (proxyInputPanel == null) {
			proxyInputPanel = new JPanel();
			proxyInputPanel.setLayout(new GridBagLayout());
			final GridBagConstraints gbc = new GridBagConstraints();
			// Rows start at 1; row 1 holds the user name and row 2 the password, with labels in
			// column 0 and fields in column 1.
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.insets = new Insets(5, 5, 1, 5);
			gbc.gridx = 0;
			gbc.gridy = 1;
			proxyInputPanel.add(getUserNameLabel(), gbc);
			gbc.gridx = 1;
			gbc.gridy = 1;
			proxyInputPanel.add(getUserNameField(), gbc);
			gbc.gridx = 0;
			gbc.gridy = 2;
			proxyInputPanel.add(getPasswordLabel(), gbc);
			gbc.gridx = 1;
			gbc.gridy = 2;
			proxyInputPanel.add(getPasswordField(), gbc);
		}
		return proxyInputPanel;
	}

	/**
	 * This method initializes userNameLabel.
	 *
	 * @return {@link JLabel}
	 */
	private JLabel getUserNameLabel() {
		if (userNameLabel == null) {
			userNameLabel = new JLabel(Messages.getString("AuthenticationDialog.username")); //$NON-NLS-1$
			userNameLabel.setPreferredSize(new Dimension(LABEL_WIDTH, 21));
		}
		return userNameLabel;
	}

	/**
	 * This method initializes passwordLabel.
	 *
	 * @return {@link JLabel}
	 */
	private JLabel getPasswordLabel() {
		if (passwordLabel == null) {
			passwordLabel = new JLabel(Messages.getString("AuthenticationDialog.password")); //$NON-NLS-1$
			passwordLabel.setPreferredSize(new Dimension(LABEL_WIDTH, 21));
		}
		return passwordLabel;
	}

	/**
	 * This method initializes userNameField.
	 *
	 * @return {@link JTextField}
	 */
	private JTextField getUserNameField() {
		if (userNameField == null) {
			userNameField = new JTextField();
			userNameField.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, 21));
		}
		return userNameField;
	}

	/**
	 * This method initializes passwordField.
	 *
	 * @return {@link JPasswordField}
	 */
	private JPasswordField getPasswordField() {
		if (passwordField == null) {
			passwordField = new JPasswordField();
			passwordField.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, 21));
		}
		return passwordField;
	}

	/**
	 * This method initializes the panel with the okButton and the cancelButton.
	 *
	 * @return {@link JPanel}
	 */
	private JPanel getButtonPanel() {
		// Unlike the other panels this one is not cached, so each call makes new panels, but the
		// buttons inside are reused.
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
		buttonPanel.add(getOkButton());
		buttonPanel.add(getCancelButton());
		return buttonPanel;
	}

	/**
	 *
	 * Clears the TextFields.
	 */
	private void clearTextFields() {
		Arrays.fill(getPasswordField().getPassword(), '*');
		getUserNameField().setText(""); //$NON-NLS-1$
		getPasswordField().setText(""); //$NON-NLS-1$
	}

	/**
	 * This method initializes cancelButton.
	 *
	 * @return {@link JButton}
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton(Messages.getString("gui.CANCEL")); //$NON-NLS-1$
			// The result is set before hiding, because hiding releases the blocked modal caller,
			// which then reads the result.
			cancelButton.addActionListener(e -> {
				controller.resetCredentials();
				setResult(JOptionPane.CANCEL_OPTION);
				setVisible(false);
			});
		}
		return cancelButton;
	}

	/**
	 * This method initializes okButton.
	 *
	 * @return {@link JButton}
	 */
	private JButton getOkButton() {
		if (sendRequestButton == null) {
			sendRequestButton = new JButton();
			sendRequestButton.setAction(new OkAction());
		}
		return sendRequestButton;
	}

	/**
	 * Shows or hides the panel with the UserName- and Password-TextField.
	 */
	public void setCredentialsPanelVisible(final boolean visible) {
		// Uses the lazy getter, so this works even before the panel is first shown.
		getProxyInputpanel().setVisible(visible);
	}

	/**
	 * Action is performed on the push of the {@link AuthenticationProxyDialog#sendRequestButton} by the user. Hands the
	 * entered username and password to the controller and closes the dialog.
	 */
	private class OkAction extends AbstractView.AbstractGuiProgressAction {

		/**
		 * Instantiates a new ok action.
		 */
		public OkAction() {
			// The action class is an inner class of AbstractView, so its constructor needs an
			// enclosing instance, supplied here by getView().
			getView().super();
			putValue(Action.NAME, Messages.getString("gui.OK")); //$NON-NLS-1$
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			// The result is set first so it is in place once setVisible(false) releases the modal
			// caller.
			setResult(JOptionPane.OK_OPTION);
			monitor.beginTask("C539"); //$NON-NLS-1$
			final String username = getUserNameField().getText();
			controller.setCredentials(new UsernamePasswordCredentials(
					username,
					new String(getPasswordField().getPassword())));
			setVisible(false);
		}
	}
}
