package com.torvatec.esys.gui.control;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Shows how to reach the support.
 */
public class DialogSupport extends DialogEscape {

	public DialogSupport(Frame frame) {
		super(frame, Messages.getString("DialogSupport.title"), true);
		JTextArea text = new JTextArea(Messages.getString("DialogSupport.text"));
		text.setEditable(false);
		text.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JButton ok = new JButton(Messages.getString("gui.OK"));
		ok.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);
		getContentPane().add(text, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(frame);
	}
}
