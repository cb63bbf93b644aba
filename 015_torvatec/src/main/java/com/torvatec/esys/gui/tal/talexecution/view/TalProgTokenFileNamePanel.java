package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * It consists of a button to create the request token, a textfield
 * (requestTokenTextfield), the signed token textfield with an open button
 * and a reset button.
 */
public class TalProgTokenFileNamePanel extends AbstractFileNamePanel {
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 5239292648408776093L;

	/** The request token Textfield. */
	private JTextField requestTokenTextfield;

	/** The create request token button. */
	private JButton requestTokenButton;

	/** The reset button. */
	private JButton resetButton;

	/**
	 * Instantiates a new tal prog token file name panel.
	 * 
	 * @param fileHandling
	 *            the file handling
	 * @param requestTokenAction
	 *            the request token action
	 * @param resetAction
	 *            the reset action
	 */
	public TalProgTokenFileNamePanel(final FileHandlingSupport fileHandling, final Action requestTokenAction,
			final Action resetAction) {
		// init must run first so the components exist and are laid out before the actions are
		// attached. setAction takes its text from the action.
		init();
		getCreateRequestTokenButton().setAction(requestTokenAction);
		getJButtonOpen().setAction(fileHandling.getActionOpen());
		getResetButton().setAction(resetAction);

		// Cleared after setAction, because setAction copies the action's icon onto the button.
		getJButtonOpen().setIcon(null);
	}

	@Override
	protected void init() {

		setLayout(new GridBagLayout());
		// Width 10 leaves the width to the parent layout. Height 30 fits a 21 px row plus 4 px
		// insets above and below (21 + 8 = 29).
		setPreferredSize(new Dimension(10, 30));
		// Hintergrundfarbe
		this.setBackground(SystemColor.control);

		// One constraints object is reused for every add. GridBagLayout copies it on add, so later
		// changes do not affect components already added. However, each setting carries over to
		// the next add unless it is reset, as weightx is for the Open button.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(4, 4, 4, 5);

		// Label File Name
		gbc.gridx = 0;
		gbc.gridy = 0;
		add(getFileNameLabel(), gbc);
		getFileNameLabel().setPreferredSize(new Dimension(115, 15));
		getFileNameLabel().setMinimumSize(new Dimension(115, 21));
		getFileNameLabel().setMaximumSize(new Dimension(115, 21));
		setFileNameLabel("Programming Tokens:");
		// Button Create Request Token
		gbc.gridx = 1;
		gbc.gridy = 0;
		add(getCreateRequestTokenButton(), gbc);
		// Textfeld Request Token
		gbc.insets = new Insets(4, 0, 4, 4);
		// Together with 0.3 below, extra horizontal space is split 2:3 between the request and
		// signed token fields. The buttons keep weight 0 and fixed sizes.
		gbc.weightx = 0.2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 2;
		gbc.gridy = 0;
		add(getRequestTokenTextfield(), gbc);
		// Textfeld Signed Request Token
		gbc.weightx = 0.3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 3;
		gbc.gridy = 0;
		add(getFileNameTextfield(), gbc);
		// Button Open
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.gridx = 4;
		gbc.gridy = 0;
		add(getJButtonOpen(), gbc);
		// Button Reset
		gbc.gridx = 5;
		gbc.gridy = 0;
		add(getResetButton(), gbc);
	}

	/**
	 * Gets the unsigned request token Textfield.
	 * 
	 * @return the unsigned request token Textfield
	 */
	private JTextField getRequestTokenTextfield() {
		if (requestTokenTextfield == null) {
			requestTokenTextfield = new JTextField();
			requestTokenTextfield.setLayout(null);
			requestTokenTextfield.setPreferredSize(new Dimension(200, 21));
			requestTokenTextfield.setMaximumSize(new Dimension(800, 21));
			// Read-only. Its text is only set through setRequestTokenTextfieldText.
			requestTokenTextfield.setEditable(false);
		}
		return requestTokenTextfield;
	}

	/**
	 * Gets the creates the request token button.
	 * 
	 * @return the creates the request token button
	 */
	private JButton getCreateRequestTokenButton() {
		if (requestTokenButton == null) {
			requestTokenButton = new JButton();
			requestTokenButton.setLayout(null);
			requestTokenButton.setPreferredSize(new Dimension(122, 21));
			requestTokenButton.setMinimumSize(new Dimension(122, 21));
			requestTokenButton.setBackground(SystemColor.control);
		}
		return requestTokenButton;
	}

	/**
	 * Gets the reset button.
	 * 
	 * @return the reset button
	 */
	private JButton getResetButton() {
		if (resetButton == null) {
			resetButton = new JButton();
			resetButton.setLayout(null);
			resetButton.setPreferredSize(new Dimension(115, 21));
			resetButton.setMinimumSize(new Dimension(115, 21));
			resetButton.setBackground(SystemColor.control);
		}
		return resetButton;
	}

	/**
	 * Sets the text of the unsigned request token Textfield.
	 * 
	 * @param text
	 *            the text to set
	 */
	public void setRequestTokenTextfieldText(final String text) {
		getRequestTokenTextfield().setText(text);
	}

	/**
	 * Sets the text of the signed request token Textfield.
	 * 
	 * @param text
	 *            the text to set
	 */
	public void setSignedTokenTextfieldText(final String text) {
		setTextFieldText(text);
	}

	/**
	 * Clear the content of the textfields.
	 */
	public void clearTextfields() {
		setRequestTokenTextfieldText("");
		setSignedTokenTextfieldText("");
	}

	public void setNameButtonRequestProgToken(final String name) {
		// These setters use the fields directly. The fields are non-null because the constructor
		// always runs init, which creates them.
		requestTokenButton.setName(name);
	}

	public void setNameButtonReset(final String name) {
		resetButton.setName(name);
	}

	public void setNameTextfieldUnsignedProgToken(final String name) {
		requestTokenTextfield.setName(name);
	}

	public void setNameTextfieldSignedProgToken(final String name) {
		setNameTextfield(name);
	}

}
