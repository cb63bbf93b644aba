package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Dialog to ask for a string.
 */
public class InputDialog extends DialogEscape {

	private static final long serialVersionUID = 3099827991321899247L;

	private static final int YPOS_ISTUFE = 15;

	private static final int YPOS_BUTTONS = 50;

	private static final int XSIZE_DIALOG = 430;

	private static final int YSIZE_DIALOG = 120;

	/** Text input field. */
	private JTextField jTextInput;

	/** Description of what should be inserted. */
	private JLabel jLabel;

	/** Format for the input. */
	private final transient IFormat inputFormat;
	
	/** Returned input. */
	private char[] input;

	/** Creates a dialog with given text. 
	 * @param frame .
	 * @param title .
	 * @param label .
	 * @param value .
	 * @param format .
	 */
	public InputDialog(final Frame frame, final String title, final String label, String value, final IFormat format) {
		this(frame, title, label, value, format, false);
	}
	
	/** Creates a dialog to display a password fields.
	 * @param frame .
	 * @param title .
	 * @param label .
	 */
	public InputDialog(final Frame frame, final String title, final String label) {
		this(frame, title, label, null, null, true);
	}

	/**
	 * The password variant never has a format or an initial value.
	 */
	private InputDialog(final Frame frame, final String title, final String label, String value, final IFormat format, boolean isPasswordField) {
		super(frame);
		this.inputFormat = format;
		// initialize content
		initialize(title, label, value, isPasswordField);
	}

	//////////////////////////////////// INIT PRIVATE METHODS ////////////////////////////////////
	// = initialize
	//////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Initialize dialog.
	 */
	private final void initialize(final String title, final String label, String value, boolean isPasswordField) {
		// configuration
		setSize(XSIZE_DIALOG, YSIZE_DIALOG);
		setTitle(title);
		// Components
		createInputField(isPasswordField, value);
		createLabel(label);
        // panel
		setContentPane(getJContentPane());
		// Center the dialog
		super.centerDialog();
		setResizable(false);
	}
	
	/**
	 * Creates the input text field or password field.
	 * @param isPasswordField defines if input field is a password field
	 * @param value value which will be set
	 */
	private void createInputField(boolean isPasswordField, String value) {

        if (isPasswordField) {
            jTextInput = new JPasswordField();
        } else {
            // Only the plain variant validates input through inputFormat.
            jTextInput = new ValidatingTextField(inputFormat, true);

            if (value != null) {
                jTextInput.setText(value);
                // Preselects the whole initial value so typing replaces it.
                jTextInput.setSelectionStart(0);
                jTextInput.setSelectionEnd(value.length());
            }
        }
        jTextInput.setBounds(116, YPOS_ISTUFE, 289, 20);
	}
	
	/**
	 * Creates the label for input text field or password field.
	 * @param label label for text input field
	 */
	private void createLabel(String label) {
		jLabel = new JLabel();
		jLabel.setBounds(10, YPOS_ISTUFE, 97, 16);
		jLabel.setText(label);
	}

	/**
	 * Creates the content pane for this dialog.
	 * 
	 * @return content pane of this dialog
	 */
	private JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		// Null layout: every component is placed by its setBounds.
		jContentPane.setLayout(null);
		jContentPane.add(getJButtonOk(), null);
		jContentPane.add(getJButtonCancel(), null);
		jContentPane.add(jLabel, null);
		jContentPane.add(jTextInput, null);
		return jContentPane;
	}

	/**
	 * Create new ok button.
	 */
	private JButton getJButtonOk() {
		JButton jButtonOk = new JButton(new OkAction());
		jButtonOk.setBounds(178, YPOS_BUTTONS, 110, 21);
		jButtonOk.setSelected(true);
		return jButtonOk;
	}

	/**
	 * Create new cancel button.
	 */
	private JButton getJButtonCancel() {
		JButton jButtonCancel = new JButton(new CancelAction());
		jButtonCancel.setBounds(296, YPOS_BUTTONS, 110, 21);
		return jButtonCancel;
	}

	//////////////////////////////////// INITPUBLIC METHODS //////////////////////////////////////
	// getInput
	/////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Returns a copy of the input.
	 * 
	 * @return the entered characters
	 * @throws UserCanceledException if no input was confirmed
	 */
	public char[] getInput() throws UserCanceledException {
		if (input == null) {
			throw new UserCanceledException();
		}
		// Returns a separate array, so a caller clearing its copy leaves the stored input
		// unchanged.
		return input.clone();
	}

	//////////////////////////////////// INITINNER CLASSES ///////////////////////////////////////
	// OkAction
	// CancelAction	
	/////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Action which confirms the dialog successful.
	 */
	private class OkAction extends AbstractAction {
		private static final long serialVersionUID = -5507092448291450796L;

		/**
		 * Constructor. Create a new instance.
		 */
		public OkAction() {
			super();
			// set name
			init();
		}

		private final void init() {
			putValue(NAME, "OK");
			setEnabled(true);
		}

		/** {@inheritDoc} */
		@Override
		public void actionPerformed(ActionEvent e) {
			// Get string from text input and save it
			if (jTextInput instanceof JPasswordField) {
				// Read as char[] so the password never becomes a String. An empty password still
				// closes the dialog.
				input = ((JPasswordField) jTextInput).getPassword();
			} else {
				input = jTextInput.getText().toCharArray();
				if (jTextInput.getText() == null || input.length == 0) {
					// Empty plain input keeps the dialog open and sets no result.
					return;
				}
			}
			setVisible(false);
			// Result 0 means confirmed; CancelAction sets 2.
			setResult(0);
		}
	}

	/**
	 * Action which confirms the dialog unsuccessful.
	 */
	private class CancelAction extends AbstractAction {
		private static final long serialVersionUID = 5815670406565753922L;

		/**
		 * Constructor. Create a new instance.
		 */
		public CancelAction() {
			super();
			// set name
			init();
		}

		private final void init() {
			putValue(NAME, Messages.getString("gui.CANCEL"));
			setEnabled(true);
		}

		/** {@inheritDoc} */
		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			setResult(2);
		}
	}
}
