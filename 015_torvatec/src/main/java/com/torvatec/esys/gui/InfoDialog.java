package com.torvatec.esys.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal dialog that shows a message and closes with OK.
 */
public class InfoDialog extends DialogEscape {

	private static final long serialVersionUID = 1L;

	private final JButton okButton = new JButton(Messages.getString("gui.OK"));

	public InfoDialog(final Window owner, final String title, final String message) {
		super(owner, title, true);
		JTextArea text = new JTextArea(message);
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		okButton.addActionListener(e -> setVisible(false));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(420, 220);
		centerDialog();
	}

	public void setNameOkButton(final String name) {
		okButton.setName(name);
	}
}
