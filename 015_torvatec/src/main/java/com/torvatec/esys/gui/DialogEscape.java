package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.UserCanceledException;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * A dialog that closes when Escape is pressed.
 */
public class DialogEscape extends JDialog {

	private static final String ESCAPE = "escape";

	/** How the dialog ended: 0 = OK, 2 = cancel, -1 = closed without a choice. */
	private int result = -1;

	public DialogEscape() {
		super();
	}

	/** A modal dialog: its callers read its result right after setVisible(true). */
	public DialogEscape(Window owner) {
		super(owner, ModalityType.APPLICATION_MODAL);
	}

	public DialogEscape(Window owner, boolean modal) {
		super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
	}

	public DialogEscape(Window owner, String title) {
		super(owner, title);
	}

	public DialogEscape(Window owner, String title, boolean modal) {
		super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
	}

	@Override
	protected JRootPane createRootPane() {
		JRootPane pane = super.createRootPane();
		pane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), ESCAPE);
		pane.getActionMap().put(ESCAPE, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				escapePressed();
			}
		});
		return pane;
	}

	/** Called on Escape: closes the dialog as its close button does. */
	protected void escapePressed() {
		dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
	}

	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * @return the result set by the dialog's buttons (0 = OK)
	 * @throws UserCanceledException if the user cancelled (2) or closed the dialog without a choice
	 */
	public int getResult() throws UserCanceledException {
		if (result == 2 || result == -1) {
			throw new UserCanceledException();
		}
		return result;
	}

	/**
	 * Names the dialog, so it can be found by name.
	 */
	public void setNameDialog(String name) {
		setName(name);
	}

	/**
	 * Places the dialog in the middle of its owner (of the screen without owner).
	 */
	public void centerDialog() {
		setLocationRelativeTo(getOwner());
	}

	/**
	 * @return a view on the owner frame, the enclosing view of the dialog's actions (for their
	 *         cursor and error dialogs)
	 */
	public AbstractView getView() {
		if (actionView == null) {
			actionView = new AbstractView(getOwner() instanceof java.awt.Frame ? (java.awt.Frame) getOwner() : null) {
				private static final long serialVersionUID = 1L;
			};
		}
		return actionView;
	}

	private transient AbstractView actionView;
}
