/*
 * Read-only, line-wrapped text area in a borderless scroll pane that collects appended text,
 * paired with a clear action whose controller is set through setController. While
 * clearAutomaticallyEnabled is true, append and clear keep the clear action enabled only when
 * there is text to clear.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.gui.AbstractView;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

public class TextView extends AbstractView {

	private final javax.swing.JTextArea textArea;
	private final ClearAction actionClear;
	/**
	 * When false, append and clear leave the clear action's enabled state to other code.
	 */
	private boolean clearAutomaticallyEnabled = true;

	public TextView(final java.awt.Frame frame, final String title) {
		super(frame, title);

		this.setLayout(new java.awt.BorderLayout());
		textArea = new javax.swing.JTextArea();

		final JScrollPane  jScrollPane  = new JScrollPane();

		jScrollPane.setBorder(BorderFactory.createEmptyBorder()); 

		jScrollPane.setViewportView(textArea);

		textArea.setLineWrap(true);
		textArea.setEditable(false);

		actionClear = new ClearAction();
		this.add(jScrollPane, java.awt.BorderLayout.CENTER);

	}

	public final void clear() {
		textArea.setText("");
		if (clearAutomaticallyEnabled) {
			// An empty area has nothing to clear, so the action is disabled.
			actionClear.setEnabled(false);
		}
	}


	public final void append(final String text) {
		textArea.append(text);
		if (clearAutomaticallyEnabled) {
			// After any non-empty append the area has text, so the action becomes enabled;
			// appending "" to an empty area leaves it disabled.
			actionClear.setEnabled((textArea.getText() != null) && (textArea.getText().length() > 0));
		}
	}

	public void setText(final String s) {
		textArea.setText(s);
	}

	public final void setController(final ITextViewController controller) {
		this.actionClear.setController(controller);
	}

	public final Action getActionClear() {
		return actionClear;
	}

	public final boolean isClearAutomaticallyEnabled() {
		return clearAutomaticallyEnabled;
	}

	public final void setClearAutomaticallyEnabled(final boolean clearAutomaticallyEnabled) {
		this.clearAutomaticallyEnabled = clearAutomaticallyEnabled;
	}

	/**
	 * Puts the caret one before the end of the document: with 120 characters the caret goes to
	 * 119, and with 0 it goes to 0.
	 */
	public final void scrollToEnd() {
		// an empty document has no position before its end
		textArea.setCaretPosition(Math.max(0, textArea.getDocument().getLength() - 1));
	}

	public void setNameLogTextfield(final String name) {
		textArea.setName(name);
	}
}
