/*
 * Editor view for a single AttributeWrapper value, with validity shown by the border and storage
 * done through an apply action. showValue loads the wrapper's formatted text, and after each
 * change checkDirty marks invalid text with a red border and enables apply only when the text
 * differs from the loaded formatted value. Apply, from the toolbar or by releasing Ctrl+Enter,
 * validates the text again, passes it to the controller, reloads the formatted value and returns
 * focus to the component that held it before the text area. Escape restores the loaded value and
 * returns focus the same way.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.IEditingTextController;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class TextEditorView extends AbstractView implements ITextEditor {

	/**
	 * Ctrl+Enter; set as the apply action's accelerator and also matched by hand in
	 * EnterKeyListener.
	 */
	private static final KeyStroke KEY_APPLY = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK);

	private static final Border BORDER_ERROR = BorderFactory.createLineBorder(Color.RED, 1);
	/**
	 * Same 1-pixel width as BORDER_ERROR, so switching between them doesn't change the scroll
	 * pane's insets.
	 */
	private static final Border BORDER_OK = BorderFactory.createLineBorder(SystemColor.window, 1);

	private final javax.swing.JTextArea textArea;
	private final JScrollPane textScrollPane;

	private IEditingTextController	controller;

	/**
	 * Wrapper being edited; null means nothing is loaded, which keeps apply disabled and the
	 * border normal.
	 */
	private AttributeWrapper					oldValue;
	/**
	 * The component that had focus just before the text area; apply and Escape send focus back to
	 * it.
	 */
	private Component				lastFocusComponent;

	private final Action			actionApply = new ApplyAction();

	public TextEditorView(final Frame frame, final String title, final FocusListener focusListenerTextScrollPane) {
		super(frame, title);
		this.setLayout(new java.awt.BorderLayout());

		this.addActionToViewToolbar(actionApply);
		textArea = new javax.swing.JTextArea();
		textArea.setLineWrap(true);
		// The caller's focus listener is attached before this view's own listener.
		textArea.addFocusListener(focusListenerTextScrollPane);
		textArea.addFocusListener(new TextAreaFocusListener());
		textArea.addKeyListener(new EnterKeyListener());

		textScrollPane = new JScrollPane();
		textScrollPane.setBorder(BorderFactory.createEmptyBorder());
		textScrollPane.setViewportView(textArea);

		this.add(textScrollPane, BorderLayout.CENTER);

	}

	public final javax.swing.JTextArea getTextArea() {
		return this.textArea;
	}

	public final void showValue(Object userObj) {
		if (userObj instanceof AttributeWrapper) {
			this.oldValue = (AttributeWrapper) userObj;
			textArea.setText(oldValue.getFormattedValue());
			textArea.setToolTipText(oldValue.getFormat().getShortDescription());
			checkDirty();
		}
		else {
			// Any object that isn't an AttributeWrapper, null included, is rejected with code
			// G005.
			throw new EsysIllegalStateException("G005", new Object[] { userObj });
		}
	}

	public final void startEditing(Object userObj) {
		logger.log(Log.DEEP_TRACE, "startEditing");
		// This compares references: restarting on the same wrapper skips showValue, so unsaved
		// edits in the text area stay.
		if (oldValue != userObj) {
			showValue(userObj);
		}
		if (!textArea.hasFocus()) {
			textArea.requestFocusInWindow();
		}
		// Runs even when showValue already ran, so the apply state is correct for the kept text as
		// well.
		checkDirty();
	}

	public final void setController(IEditingTextController controller) {
		this.controller = controller;
	}

	public final IEditingTextController getController() {
		return this.controller;
	}

	public final void clearValue() {
		textArea.setText("");
		// Clearing oldValue makes isDirty false and checkErrors choose BORDER_OK, which disables
		// apply.
		oldValue = null;
		checkDirty();
	}

	private class TextAreaFocusListener extends FocusAdapter {
		public void focusGained(FocusEvent e) {
			// Records where focus came from, which may be null when it came from outside the
			// window.
			lastFocusComponent = e.getOppositeComponent();

		}
	}

	private class EnterKeyListener implements KeyListener {
		public void keyPressed(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {
			// Works on key release and only while apply is enabled, so Ctrl+Enter on unchanged or
			// unloaded text does nothing.
			if (actionApply.isEnabled() && KEY_APPLY.equals(KeyStroke.getKeyStroke(e.getKeyCode(), e.getModifiers()))) {
				ActionEvent ae = new ActionEvent(e.getSource(), e.getID(), null, e.getWhen(), e.getModifiers());
				actionApply.actionPerformed(ae);
			}
			else if (e.getKeyCode() == KeyEvent.VK_ESCAPE && lastFocusComponent != null) {
				if (oldValue != null) {
					showValue(oldValue);
				}
				lastFocusComponent.requestFocusInWindow();
			}
			// Runs after every key release, so the border and the apply state follow each edit.
			checkDirty();
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	private void checkDirty() {
		checkErrors();
		actionApply.setEnabled(isDirty());
	}

	private void checkErrors() {
		// With no value loaded the border stays normal whatever the text is.
		if (oldValue != null && !oldValue.getFormat().isValid(textArea.getText())) {
			textScrollPane.setBorder(BORDER_ERROR);
		}
		else {
			textScrollPane.setBorder(BORDER_OK);
		}
	}

	private boolean isDirty() {
		// An exact string comparison: if the formatted value is "12", the text "12" is clean,
		// while "12 " or "13" is dirty.
		return oldValue != null && !textArea.getText().equals(oldValue.getFormattedValue());
	}

	/**
	 * The ApplyAction stores the edited text as the new value if it is valid.
	 */
	private final class ApplyAction extends AbstractGuiAction {

		public ApplyAction() {
			super();
			this.putValue(Action.NAME, Messages.getString("TextEditorView.apply.name"));
			this.putValue(Action.SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/torvatec/esys/gui/images/apply16.gif")));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("TextEditorView.apply.description"));
			this.putValue(Action.ACCELERATOR_KEY, KEY_APPLY);
		}

		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			String newValue = textArea.getText();
			// Checked again because apply can run while the error border is shown; invalid text
			// leaves the value and text unchanged and only shows the G035 warning. Apply is
			// enabled only while dirty, which needs a loaded oldValue.
			if (oldValue.getFormat().isValid(newValue)) {
				controller.setValue(oldValue, textArea.getText());
				// Reloads the text from the wrapper after the controller stored the value, so the
				// area shows the formatted form and isDirty compares against that same string.
				textArea.setText(oldValue.getFormattedValue());
				checkDirty();
				if (lastFocusComponent != null) {
					lastFocusComponent.requestFocusInWindow();
				}
			}
			else {
				JOptionPane.showMessageDialog(TextEditorView.this.getFrame(), Messages.getString("G035", null, 2), Messages.getString("Dialog.title.warning"), JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	public final Action getActionApply() {
		return actionApply;
	}

	public final void setEnabled(boolean enabled) {
		// Also turns off editing, so a disabled view can't collect edits for apply.
		this.textArea.setEditable(enabled);
		super.setEnabled(enabled);
	}

	private static Logger	logger	= Logger.getLogger(TextEditorView.class);
}
