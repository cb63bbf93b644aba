package com.torvatec.esys.gui.swlcockpit;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * Dialog to enter credentials for reading of SWL from SWL-Cockpit
 *
 */
public class SwlCockpitCredentialsDialog extends DialogEscape {
	
	/**
	 * Only present because the dialog class is serializable through its Swing superclasses.
	 */
	private static final long serialVersionUID = 1L;
	
	private SwlCockpitCredentialsController controller = null;
	
	private JPanel credentialsInputPanel = null;
	
	private JLabel userNameLabel = null;

	private JLabel passwordLabel = null;

	private JTextField userNameTextField = null;

	private JPasswordField passwordField = null;
	
	private JLabel infoLabel = null;

	private JButton cancelButton = null;

	private JButton sendRequestButton = null;

	private Action enterAction = null;

	/**
	 * Defines width of input fields.
	 */
	private static final int TEXT_FIELD_WIDTH = 100;

	/**
	 * Defines witdh of labels.
	 */
	private static final int LABEL_WIDTH = 100;

	/**
	 * Creates a <code>SwlCockpitCredentialsDialog</code>.
	 * 
	 * @param owner
	 *            The owner of this dialog
	 * @param controller
	 *            The credentials controller.
	 */
	public SwlCockpitCredentialsDialog(Frame owner, SwlCockpitCredentialsController controller) {
		super(owner);
		this.controller = controller;
		initialize();
	}

	/**
	 * Initialize the dialog.
	 */
	private void initialize() {
		setResizable(false);
		setTitle(Messages.getString("AuthenticationDialog.title"));
		// While modal, a caller's setVisible(true) blocks until OK or cancel hides the dialog
		// again.
		setModal(true);

		// The text fields attach this action when they are built, so it has to exist before
		// getRootPanel runs.
		enterAction = new EnterAction();

		getContentPane().add(getRootPanel());

		// Fixed size instead of pack(); the labels and fields each ask for 100 x 21 pixels, so the
		// content fits inside 300 x 180.
		setSize(new Dimension(300, 180));
		
		// Every hide empties the inputs, whichever way it happens, so the next showing starts
		// blank with focus on the user name.
		addComponentListener(new ComponentAdapter() {

			@Override
			public void componentHidden(ComponentEvent e) {
				clearTextFields();
				super.componentHidden(e);
			}
		});
	}

	/**
	 * Creates the main panel.
	 * 
	 * @return JPanel The main panel.
	 */
	private JPanel getRootPanel() {
		JPanel rootPanel = new JPanel();
		rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.Y_AXIS));
		rootPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

		rootPanel.add(getCredentialsInputPanel());
		rootPanel.add(getButtonPanel());

		return rootPanel;
	}

	/**
	 * Creates input panel for credentials.
	 * 
	 * @return JPanel Panel for credential input.
	 */
	private JPanel getCredentialsInputPanel() {
		// Built once; later calls return the same panel and components.
		if (credentialsInputPanel == null) {
			credentialsInputPanel = new JPanel();
			credentialsInputPanel.setLayout(new GridBagLayout());

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.insets = new Insets(5, 10, 1, 5);

			// The info text sits in column 1 above the fields, leaving column 0 of that row empty.
			gbc.gridx = 1;
			gbc.gridy = 0;
			credentialsInputPanel.add(getInfoLabel(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 1;
			credentialsInputPanel.add(getUserNameLabel(), gbc);
			gbc.gridx = 0;
			gbc.gridy = 2;
			credentialsInputPanel.add(getPasswordLabel(), gbc);

			gbc.gridx = 1;
			gbc.gridy = 1;
			credentialsInputPanel.add(getUserNameTextField(), gbc);
			gbc.gridx = 1;
			gbc.gridy = 2;
			credentialsInputPanel.add(getPasswordField(), gbc);
		}

		return credentialsInputPanel;
	}
	
	/**
	 * Creates the information label.
	 * 
	 * @return JLabel Information label.
	 */
	private JLabel getInfoLabel() {
		if (infoLabel == null) {
			infoLabel = new JLabel();
			infoLabel.setBorder(new EmptyBorder(5, 5, 5, 5));
			infoLabel.setText(Messages.getString("AuthenticationDialog.info.swlCockpit"));
		}
		return infoLabel;
	}

	/**
	 * Creates the user name label.
	 * 
	 * @return JLabel User name label.
	 */
	private JLabel getUserNameLabel() {
		if (userNameLabel == null) {
			userNameLabel = new JLabel(Messages.getString("AuthenticationDialog.username"));
			userNameLabel.setPreferredSize(new Dimension(LABEL_WIDTH, 21));
		}
		return userNameLabel;
	}

	/**
	 * Creates the password label.
	 * 
	 * @return JLabel Password label.
	 */
	private JLabel getPasswordLabel() {
		if (passwordLabel == null) {
			passwordLabel = new JLabel(Messages.getString("AuthenticationDialog.password"));
			passwordLabel.setPreferredSize(new Dimension(LABEL_WIDTH, 21));
		}
		return passwordLabel;
	}

	/**
	 * Creates the user name textfield.
	 * 
	 * @return JTextField User name text field.
	 */
	private JTextField getUserNameTextField() {
		if (userNameTextField == null) {
			userNameTextField = new JTextField();
			userNameTextField.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, 21));
			// Enter in the user name field moves focus on instead of submitting the dialog.
			userNameTextField.addActionListener(enterAction);
		}
		return userNameTextField;
	}

	/**
	 * Creates the password field.
	 * 
	 * @return JPasswordField Password field.
	 */
	private JPasswordField getPasswordField() {
		if (passwordField == null) {
			passwordField = new JPasswordField();
			passwordField.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, 21));
			// Enter here also only moves focus; submitting needs the OK button.
			passwordField.addActionListener(enterAction);
		}
		return passwordField;
	}

	/**
	 * Creates the button panel.
	 * 
	 * @return JPanel Button panel.
	 */
	private JPanel getButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.setBorder(new EmptyBorder(5, 0, 0, 0));

		buttonPanel.add(getOkButton());
		buttonPanel.add(getCancelButton());

		return buttonPanel;
	}

	/**
	 * Creates the cancel button.
	 * 
	 * @return JButton Cancel button.
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton(Messages.getString("gui.CANCEL"));
			cancelButton.addActionListener(e -> {
				// Cancel discards stored credentials in the controller before hiding, so it
				// differs from just closing with OK.
				controller.resetCredentials();
				setVisible(false);
			});
		}
		return cancelButton;
	}

	/**
	 * Creates the ok button.
	 * 
	 * @return JButton OK button.
	 */
	private JButton getOkButton() {
		if (sendRequestButton == null) {
			sendRequestButton = new JButton(Messages.getString("gui.OK"));
			sendRequestButton.addActionListener(e -> {
				// The fields are read before setVisible(false), because hiding runs
				// clearTextFields through the hide listener.
				controller.setCredentials(new UsernamePasswordCredentials(getUserNameTextField().getText(), new String(getPasswordField().getPassword())));
				setVisible(false);
			});
		}
		return sendRequestButton;
	}

	/**
	 * Clears the text fields.
	 */
	private void clearTextFields() {
		Arrays.fill(getPasswordField().getPassword(), '*');
		getUserNameTextField().setText("");
		getPasswordField().setText("");

		// puts "focus" on username field
		getUserNameTextField().requestFocus();
	}

	/**
	 * Enter action for pushing enter in the credential input.
	 *
	 */
	private class EnterAction extends AbstractAction {

		private static final long serialVersionUID = 6567079617647995249L;

		@Override
		public void actionPerformed(ActionEvent e) {
			KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
			// The action fires only from a field that has focus, so there is a focus owner to move
			// from.
			manager.getFocusOwner().transferFocus();
		}
	}

	
	/*****************************************************
	 * Setters for testing purpose
	 ****************************************************/
	/**
	 * Changes the name of the userNameTextField
	 * @param name new name
	 */
	public void setNameUserNameTextField(final String name) {
		// The test setters work only after construction, because initialize creates every
		// component they touch.
		userNameTextField.setName(name);
	}
	/**
	 * Changes the name of the password TextField
	 * @param name new name
	 */
	public void setNamePasswordTextField(final String name) {
		passwordField.setName(name);
	}
	
	/**
	 * Changes the name of the cancelButton
	 * @param name new name
	 */
	public void setNameCancelButton(final String name) {
		cancelButton.setName(name);
	}
	
	/**
	 * Changes the name of the sendRequestButton
	 * @param name new name
	 */
	public void setNameSendRequestButton(final String name) {
		sendRequestButton.setName(name);
	}
}
