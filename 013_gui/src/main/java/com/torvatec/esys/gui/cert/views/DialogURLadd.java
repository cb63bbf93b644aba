package com.torvatec.esys.gui.cert.views;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.commons.format.RegexFormat;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Cust URL input dialog class.
 */
@SuppressWarnings("serial")
public class DialogURLadd extends DialogEscape {

	/**
	 * {@link ValidatingTextField} of {@link DialogURLadd}.
	 */
	private ValidatingTextField urlInputTextfield;

	/**
	 * OK-button of {@link DialogURLadd}.
	 */
	private JButton okButton;

	/**
	 * Default constructor.
	 * 
	 * @param mainFrame
	 */
	public DialogURLadd(Frame mainFrame) {
		super(mainFrame);
		initialize();
	}

	/**
	 * Initiate the content.
	 */
	private void initialize() {
		setSize(450, 150);
		setContentPane(getPanel());
		setTitle(Messages.getString("CertManagement.BindingKonverter.url.dialog.title")); //$NON-NLS-1$
		setResizable(false);		
	}

	/**
	 * create panel of esys frame.
	 */
	private JPanel getPanel() {
		// Create panel and labels for main frame info
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// label to inform the user
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		labelPanel.add(Box.createHorizontalStrut(5));
		labelPanel.add(new JLabel("URL:"));

		// panel to display additional hint
		JPanel hintPanel = new JPanel();
		hintPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		hintPanel.add(Box.createHorizontalStrut(5));
		hintPanel.add(new JLabel(Messages.getString("CertManagement.BindingKonverter.url.dialog.txtField"))); //$NON-NLS-1$

		// panel for url field element
		Box textBox = Box.createHorizontalBox();
		textBox.add(Box.createHorizontalStrut(10));
		textBox.add(getTextfieldUrl());
		textBox.add(Box.createHorizontalStrut(10));

		// panel for buttons
		Box buttonBox = Box.createHorizontalBox();
		buttonBox.setBorder(new EmptyBorder(10, 10, 10, 10));
		buttonBox.add(Box.createHorizontalGlue());
		buttonBox.add(getButtonOK());
		buttonBox.add(Box.createHorizontalStrut(10));
		buttonBox.add(getButtonCancel());

		panel.add(Box.createVerticalStrut(10));
		panel.add(labelPanel);
		panel.add(textBox);
		panel.add(hintPanel);
		panel.add(buttonBox);

		return panel;
	}

	/**
	 * Determine whether to create a {@link JButton} and return its OK-button.
	 * 
	 * @return OK-button of {@link DialogURLadd}.
	 */
	private JButton getButtonOK() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setLayout(null);

			okButton.setEnabled(false);
			// Disabled until the URL field holds text its format accepts. The document listener in
			// getTextfieldUrl toggles it.
			okButton.setPreferredSize(new Dimension(100, 21));
			okButton.setText(Messages.getString("gui.OK")); //$NON-NLS-1$
			okButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					setResult(JOptionPane.OK_OPTION);
					// The result is set before dispose, so the caller sees OK_OPTION once the
					// dialog closes.
					DialogURLadd.this.dispose();
				}
			});
		}
		return okButton;
	}

	/**
	 * Determine whether to create a {@link JButton} and return its
	 * Cancel-button.
	 * 
	 * @return Cancel-button of {@link DialogURLadd}.
	 */
	private JButton getButtonCancel() {
		// Not cached: each call builds a new button. getPanel calls it once.
		JButton button = new JButton();
		button.setLayout(null);

		button.setPreferredSize(new Dimension(100, 21));
		button.setText(Messages.getString("gui.CANCEL")); //$NON-NLS-1$
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				setResult(JOptionPane.CANCEL_OPTION);
				DialogURLadd.this.dispose();
			}
		});
		return button;
	}

	/**
	 * Determine whether to create a {@link ValidatingTextField} and return its
	 * box for url input.
	 * 
	 * @return box for url input {@link DialogURLadd}.
	 */
	public ValidatingTextField getTextfieldUrl() {
		if (urlInputTextfield == null) {
			urlInputTextfield = new ValidatingTextField(new CbbUrlFormat(), true);
			urlInputTextfield.setMaximumSize(new Dimension(500, 21));
			// Every insert and remove re-checks validity, so typing and deleting both update the
			// OK button.
			urlInputTextfield.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void changedUpdate(DocumentEvent event) {
					// not interested in change updates
				}

				@Override
				public void insertUpdate(DocumentEvent event) {
					// okButton is created in getPanel after this field. The listener only fires on
					// later edits, by which time okButton exists.
					if (!urlInputTextfield.isInvalid()) {
						okButton.setEnabled(true);
					} else {
						okButton.setEnabled(false);
					}
				}

				@Override
				public void removeUpdate(DocumentEvent event) {
					if (!urlInputTextfield.isInvalid()) {
						okButton.setEnabled(true);
					} else {
						okButton.setEnabled(false);
					}
				}
			});
		}
		return urlInputTextfield;
	}

	/**
	 * Format for Cbb URLs.
	 */
	private class CbbUrlFormat extends RegexFormat {

		/**
		 * Default constructor.
		 */
		public CbbUrlFormat() {
			// The text must have three parts separated by colons. The first two parts must not
			// contain spaces or colons; the last may hold only letters, digits, underscores and
			// slashes. For example, "host:8080:path/x" matches, but "host:8080:a-b" does not.
			super("[^ :]+:[^ :]+:[A-Za-z0-9_/]+", "[^ ]");
			// Null is not allowed, so setNullAllowed(false) applies to this field as well as the
			// pattern.
			setNullAllowed(false);
		}

		/**
		 * Get the description for matching pattern.
		 */
		@Override
		public String getShortDescription() {
			return "Cbb URL";
		}
	}
}
