/*
 * Shows one check message read-only in a 600 by 600 dialog. A titled block holds its rule, code,
 * level and a disabled runtime-relevance check box, followed by three scrollable text areas for
 * file path, message text and XPath, and a button that closes the dialog. The panels are built
 * when the constructor calls initialize, reading the message passed in; nothing is written back to
 * it.
 */
package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.domain.pdx.tx.OdxCheckMessage;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DialogMessageDetails extends DialogEscape {
	private static final long serialVersionUID = 1525313123174772492L;
	/**
	 * Marked transient so the serializable dialog does not try to serialize the message with it.
	 */
	private final transient OdxCheckMessage msg;
	private javax.swing.JPanel jContentPane = null;
	private javax.swing.JPanel typePanel = null;

	public DialogMessageDetails(final Frame owner, final OdxCheckMessage msg) {
		super(owner);
		this.msg = msg;
		initialize();
		centerDialog();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(600, 600);
		this.setTitle(Messages.getString("DialogMessageDetails.title"));
		this.setContentPane(getJContentPane());
	}

	private JPanel getJContentPane() {
		// Built only on the first call; later calls return the same panel.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.Y_AXIS));
			jContentPane.add(getTypePanel());
			jContentPane.add(getTextPanel(Messages.getString("DialogMessageDetails.filepath"), msg.getFilepath()));
			jContentPane.add(getTextPanel(Messages.getString("DialogMessageDetails.msg"), msg.getMsg()));
			jContentPane.add(getTextPanel(Messages.getString("DialogMessageDetails.xpath"), msg.getXpath()));

			final JButton button = new JButton(Messages.getString("gui.CLOSE"));
			button.setPreferredSize(new Dimension(50, 21));
			// Centers the button horizontally within the vertical BoxLayout.
			button.setAlignmentX(CENTER_ALIGNMENT);
			button.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {
					// Disposing closes and releases the dialog; no result is handed back to the
					// caller.
					dispose();
				}
			});
			jContentPane.add(button);
		}
		return jContentPane;
	}

	private JPanel getTypePanel() {
		if (typePanel == null) {
			typePanel = new JPanel();
			typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.Y_AXIS));
			typePanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogMessageDetails.type")));
			final JPanel panel = new JPanel();
			// Four rows, one each for the three labels and the check box.
			panel.setLayout(new GridLayout(4, 1));
			panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

			// Each label is the localized caption followed directly by the value, with no
			// separator added here.
			JLabel label = new JLabel(Messages.getString("DialogMessageDetails.rule") + msg.getRule());
			panel.add(label);

			label = new JLabel(Messages.getString("DialogMessageDetails.code") + msg.getCode());
			panel.add(label);

			label = new JLabel(Messages.getString("DialogMessageDetails.level") + msg.getLevelText());
			panel.add(label);

			final JCheckBox checkBox = new JCheckBox(Messages.getString("DialogMessageDetails.runtimerel"), msg.isRtRelevance());
			// Disabled so the box only displays the flag and cannot be toggled.
			checkBox.setEnabled(false);
			panel.add(checkBox);

			typePanel.add(panel);
		}
		return typePanel;
	}

	/**
	 * Unlike the other getters this builds a new panel on every call, one per text field. Lines
	 * wrap at word boundaries and the text cannot be edited.
	 */
	private JPanel getTextPanel(final String title, final String value) {
		final JPanel textPanel = new JPanel();
		textPanel.setBorder(BorderFactory.createTitledBorder(title));
		textPanel.setLayout(new BorderLayout());
		final JTextArea textArea = new JTextArea(value);
		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);
		textArea.setEditable(false);
		textPanel.add(new JScrollPane(textArea));
		return textPanel;
	}
}
