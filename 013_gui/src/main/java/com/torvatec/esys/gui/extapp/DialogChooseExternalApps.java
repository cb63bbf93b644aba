package com.torvatec.esys.gui.extapp;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for the name, program and parameters of an external application. The exit code is
 * JOptionPane.YES_OPTION after OK, otherwise CANCEL_OPTION.
 */
public class DialogChooseExternalApps extends DialogEscape {

	private static final long serialVersionUID = 1L;

	private final JTextField nameField = new JTextField(30);
	private final JTextField pathField = new JTextField(30);
	private final JTextField parameterField = new JTextField(30);
	private int exitCode = JOptionPane.CANCEL_OPTION;

	public DialogChooseExternalApps(final Frame owner, final String title, final boolean modal) {
		super(owner, title, modal);
		JButton browse = new JButton("...");
		browse.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser(pathField.getText());
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				pathField.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		});
		JButton ok = new JButton(Messages.getString("gui.OK"));
		ok.addActionListener(e -> {
			exitCode = JOptionPane.YES_OPTION;
			setVisible(false);
		});
		JButton cancel = new JButton(Messages.getString("gui.CANCEL"));
		cancel.addActionListener(e -> setVisible(false));

		JPanel fields = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 4, 4, 4);
		c.anchor = GridBagConstraints.WEST;
		addRow(fields, c, 0, Messages.getString("DialogChooseExternalApps.name"), nameField);
		addRow(fields, c, 1, Messages.getString("DialogChooseExternalApps.path"), pathField);
		c.gridx = 2;
		fields.add(browse, c);
		addRow(fields, c, 2, Messages.getString("DialogChooseExternalApps.parameter"), parameterField);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		centerDialog();
	}

	private static void addRow(JPanel panel, GridBagConstraints c, int row, String label, JTextField field) {
		c.gridy = row;
		c.gridx = 0;
		panel.add(new JLabel(label), c);
		c.gridx = 1;
		panel.add(field, c);
	}

	/** Fills the fields from the application. */
	public void setApplicationData(final ExternalApplicationData data) {
		nameField.setText(data.getName());
		pathField.setText(data.getPath());
		parameterField.setText(data.getParameter());
	}

	/** @return a new application from the fields */
	public ExternalApplicationData getApplicationData() {
		return new ExternalApplicationData(nameField.getText().trim(), pathField.getText().trim(), parameterField.getText().trim());
	}

	/** Shows the dialog; returns when it is closed. */
	@Override
	@SuppressWarnings("deprecation")
	public void show() {
		exitCode = JOptionPane.CANCEL_OPTION;
		super.show();
	}

	public int getExitCode() {
		return exitCode;
	}
}
