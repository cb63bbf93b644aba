package com.torvatec.esys.domain.batch.input;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.exception.UserCanceledException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

/**
 * Modal credentials dialog. Subclasses supply the input panel and decide what to clear on cancel.
 * Callers show it and then call checkResult, which either copies the entered values or throws when
 * the user cancelled.
 */
public abstract class AbstractCredentialsDialog extends JDialog {
	private static final long serialVersionUID = 2004827356990927930L;

	/** Holds values INIT, OK, CANCEL */
	private int result = -1;

	/** button to accept login entry */
	private JButton okButton = null;

	/** button to cancel login */
	private JButton cancelButton = null;

	/** Label showing text "Username:"; in left column of dialog */
	private JLabel userNameLabel = null;

	/** Label showing text "Password:"; in left column of dialog */
	private JLabel passwordLabel = null;

	/** username input field in right column of dialog */
	private JTextField userNameField = null;

	/** password input field in right column of dialog */
	private JPasswordField passwordField = null;

	protected static final int TEXT_FIELD_WIDTH = 150;
	protected static final int LABEL_WIDTH = 110;

	public static final int JTEXTFIELDHEIGHT = 21;
	public static final int JTEXTFIELDWIDTH = 50;
	public static final int JBUTTONHEIGHT = 21;
	public static final int JLABELHEIGHT = 21;

	/**
	 * The user name stays empty and the password stays null until checkResult sees OK.
	 */
	private String username = "";

	private char[] password;

	public AbstractCredentialsDialog(final JFrame owner, final String title) {
		// Modal, with no title yet; initialize sets the title.
		super(owner, null, true);

		// This runs inside the constructor, so getInputPanel and the overridden getters run before
		// any subclass field initializer.
		this.initialize(title);
	}

	/**
	 * This method initializes this
	 */
	private final void initialize(final String title) {
		this.setSize(new Dimension(320, 220));
		this.setTitle(title);
		this.setModal(true);
		this.setResizable(false);
		this.toFront();
		this.setAlwaysOnTop(true);
		this.getContentPane().add(getRootPanel());
		// Enter in any field triggers OK.
		this.getRootPane().setDefaultButton(getOkButton());

		addComponentListener();
	}

	/**
	 * add a ComponentListener to the component
	 */
	private void addComponentListener() {
		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(final ComponentEvent e) {

				// A prefilled user name sends focus to the password field.
				if (getUserNameField().getText().isEmpty()) {
					getUserNameField().requestFocus();
				} else {
					getPasswordField().requestFocus();
				}

				super.componentShown(e);
			}
		});
	}

	/**
	 * Provides the root panel containing the input panel and the buttonpanel.
	 *
	 * @return The filled Rootpanel.
	 */
	private JPanel getRootPanel() {
		final JPanel rootPanel = new JPanel();

		rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.Y_AXIS));
		rootPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		rootPanel.add(getInputPanel());
		rootPanel.add(getButtonPanel());

		return rootPanel;
	}

	/**
	 * Provides the panel which contains the buttons OK und Cancel.
	 *
	 * @return The filled button panel.
	 */
	private JPanel getButtonPanel() {
		final JPanel buttonPanel = new JPanel();

		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.setBorder(new EmptyBorder(5, 0, 0, 0));

		buttonPanel.add(getOkButton());
		buttonPanel.add(getCancelButton());

		return buttonPanel;
	}

	/**
	 * Returns a new root pane for this dialog that closes it on ESC.
	 *
	 * @return a new JRootPane
	 * @see javax.swing.JDialog#createRootPane()
	 */
	@Override
	protected final JRootPane createRootPane() {

		// handling ESC-key close action
		final ActionListener actionListenerEscape = actionEvent -> {
			setResult(JOptionPane.CANCEL_OPTION);
			setVisible(false);
		};
		// The JDialog constructor calls this before this class's fields are set. Final keeps
		// subclasses from dropping the ESC binding. WHEN_IN_FOCUSED_WINDOW makes ESC work from
		// whichever field has focus.
		final JRootPane rootPane = new JRootPane();
		final KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(actionListenerEscape, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		return rootPane;
	}

	/**
	 * if and only if close-button was clicked cancel code is returned.
	 */
	@Override
	protected void processWindowEvent(final WindowEvent e) {
		// Closing from the title bar counts as cancel. Super then applies the default close
		// operation, which hides the dialog.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			setResult(JOptionPane.CANCEL_OPTION);
		}

		super.processWindowEvent(e);
	}

	protected abstract Component getInputPanel();

	protected JLabel getUserNameLabel() {
		if (userNameLabel == null) {
			userNameLabel = new JLabel(Messages.getString("AuthenticationDialog.username"));
			userNameLabel.setPreferredSize(new Dimension(LABEL_WIDTH, JLABELHEIGHT));
		}
		return userNameLabel;
	}

	protected JLabel getPasswordLabel() {
		if (passwordLabel == null) {
			passwordLabel = new JLabel(Messages.getString("AuthenticationDialog.password"));
			passwordLabel.setPreferredSize(new Dimension(LABEL_WIDTH, JLABELHEIGHT));
		}
		return passwordLabel;
	}

	protected JTextField getUserNameField() {
		if (userNameField == null) {
			userNameField = new JTextField();
			userNameField.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, JTEXTFIELDHEIGHT));
		}

		return userNameField;
	}

	protected JPasswordField getPasswordField() {
		if (passwordField == null) {
			passwordField = new JPasswordField();
			passwordField.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, JTEXTFIELDHEIGHT));
		}
		return passwordField;
	}

	/**
	 * This method initializes cancelButton
	 *
	 * @return javax.swing.JButton
	 */
	protected JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton(Messages.getString("gui.CANCEL"));
			cancelButton.addActionListener(e -> {
				setVisible(false);
				setResult(JOptionPane.CANCEL_OPTION);
			});
		}

		return cancelButton;
	}

	/**
	 * This method initializes okButton
	 *
	 * @return javax.swing.JButton
	 */
	protected JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton(Messages.getString("gui.OK"));

			okButton.addActionListener(e -> {
				// Hiding the dialog ends the caller's modal setVisible(true) call.
				setVisible(false);
				setResult(JOptionPane.OK_OPTION);
			});
		}

		return okButton;
	}

	/**
	 * Sets result to given value, like CANCEL, OK
	 *
	 * @param res the result value
	 */
	private final void setResult(final int res) {
		this.result = res;
	}

	public final void checkResult() throws UserCanceledException {
		// -1 means no button, ESC or close has happened yet, e.g. checkResult was called before
		// the dialog was shown.
		if (result == -1) {
			throw new EsysIllegalStateException("Before asking for the result, show dialog first.", null);
		}
		// On cancel the subclass clears its stored credentials, and nothing is copied from the
		// fields.
		if (result == JOptionPane.CANCEL_OPTION) {
			// reset entered data
			this.resetCredentials();
			throw new UserCanceledException();
		}
		if (result == JOptionPane.OK_OPTION) {
			// Values are copied only on OK, from the fields as they are at this moment.
			this.username = this.getUserNameField().getText();
			this.password = this.getPasswordField().getPassword();
		}
	}

	public String getUsername() {
		return this.username;
	}

	public char[] getPassword() {
		// Returns a copy, so a caller may clear its array without touching the stored one.
		return this.password.clone();
	}

	/**
	 * Reset all data that was input by the user so far and stored in the
	 * AbstractCredentialsDialog instance.
	 */
	protected abstract void resetCredentials();

}
