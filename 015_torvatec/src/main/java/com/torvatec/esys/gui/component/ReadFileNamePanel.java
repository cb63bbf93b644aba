/*
 * Builds a one-row panel with a file-name label, a text field and three buttons (open, read,
 * edit), and ties each button to an action taken from the passed file-handling object or from a
 * ReadWriteSupport created for the view. The constructor lays out the row through init(), which
 * creates the buttons on first use through their getters, and then attaches the actions to those
 * same button instances. setController links the ReadWriteSupport and the controller in both
 * directions.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ReadWriteSupport;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The open button comes from the superclass, and its action is set through setActionOpen; the read
 * and edit buttons belong to this class.
 */
public class ReadFileNamePanel extends AbstractFileNamePanel {

	/**
	 * Chosen once in the constructor, either the plain read action or the ECU read action of
	 * readWriteSupport, then renamed for this panel.
	 */
	private final transient Action actionRead;
	private final transient Action actionOpenInEditor;
	private JButton jButtonGuiEdit		= null;
	private JButton jButtonRead 		= null;
	private final transient ReadWriteSupport readWriteSupport;

	/**
	 * Uses the read action (useActionRead is true), with its name and description taken from the
	 * message bundle.
	 */
	public ReadFileNamePanel(final AbstractView view, final String fileNameLabel, final FileHandlingSupport fileHandling) {
		this(view, fileNameLabel, fileHandling, Messages.getString("ReadFileNamePanel.fa.read.name"), Messages
				.getString("ReadFileNamePanel.fa.read.description"), true);
	}

	public ReadFileNamePanel(final AbstractView view, final String fileNameLabel, final FileHandlingSupport fileHandling,
			final String actionReadName, final String actionReadDescription, final boolean useActionRead) {
		super();
		// Runs before readWriteSupport and the actions are assigned, so init may only build layout
		// and must not touch the actions.
		init();
		this.getFileNameLabel().setText(fileNameLabel);
		this.setActionOpen(fileHandling.getActionOpen());
		this.readWriteSupport = new ReadWriteSupport(view);
		actionOpenInEditor = fileHandling.getActionOpenWithModule();
		// true selects getActionRead, false selects getActionReadEcu; the other arguments don't
		// change with the choice.
		if (useActionRead) {
			this.actionRead = readWriteSupport.getActionRead();
		}
		else {
			this.actionRead = readWriteSupport.getActionReadEcu();
		}
		// These values set the action's name and short description, so once the action is attached
		// the read button shows actionReadName as its text and actionReadDescription as its
		// tooltip.
		actionRead.putValue(Action.NAME, actionReadName);
		actionRead.putValue(Action.SHORT_DESCRIPTION, actionReadDescription);
		// Link the corresponding button with the action
		this.getJButtonRead().setAction(actionRead);
		this.getJButtonGuiEdit().setAction(actionOpenInEditor);
	}

	@Override
	protected void init() {
		JPanel jPanelButtons = new JPanel();
		jPanelButtons.setLayout(new BorderLayout(4, 4));
		jPanelButtons.add(this.getJButtonOpen(), BorderLayout.WEST);
		jPanelButtons.add(this.getJButtonRead(), BorderLayout.CENTER);
		jPanelButtons.add(this.getJButtonGuiEdit(), BorderLayout.EAST);
		this.setLayout(new BorderLayout(4, 4));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Caps the height at 33 pixels while leaving the width practically free, so the row can
		// widen in its container but not grow taller.
		this.setMaximumSize(new Dimension(5000, 33));
		this.add(this.getFileNameLabel(), BorderLayout.WEST);
		this.add(this.getFileNameTextfield(), BorderLayout.CENTER);
		this.add(jPanelButtons, BorderLayout.EAST);
	}

	/**
	 * Gives the support its controller and hands the same support back to the controller, so the
	 * read action and the controller can reach each other.
	 */
	public void setController(final IReadWriteController controller) {
		readWriteSupport.setControllerReadWrite(controller);
		controller.setSupport(readWriteSupport);
	}

	/**
	 * This method initializes jButtonGuiEdit
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonGuiEdit() {
		// Lazily creates the button, so init and the constructor share one instance; preferred,
		// minimum and maximum sizes are all 115x21, which fixes its size. Its text is a fixed
		// label, and the constructor later attaches the open-with-module action to it.
		if (jButtonGuiEdit == null) {
			jButtonGuiEdit = new JButton();
			jButtonGuiEdit.setLayout(null);
			jButtonGuiEdit.setPreferredSize(new Dimension(115, 21));
			jButtonGuiEdit.setMinimumSize(new Dimension(115, 21));
			jButtonGuiEdit.setMaximumSize(new Dimension(115, 21));
			jButtonGuiEdit.setBackground(SystemColor.control);
			jButtonGuiEdit.setIcon(null);
			jButtonGuiEdit.setText(Messages.getString("gui.EDIT"));
		}
		return jButtonGuiEdit;
	}

	private JButton getJButtonRead() {
		// Same fixed 115x21 size as the edit button; no text is set here because the read action
		// set in the constructor supplies the label.
		if (jButtonRead == null) {
			jButtonRead = new JButton();
			jButtonRead.setLayout(null);
			jButtonRead.setPreferredSize(new Dimension(115, 21));
			jButtonRead.setMinimumSize(new Dimension(115, 21));
			jButtonRead.setMaximumSize(new Dimension(115, 21));
			jButtonRead.setBackground(SystemColor.control);
			jButtonRead.setIcon(null);
		}
		return jButtonRead;
	}

	public void setNameButtonGuiEdit(final String name) {
		// Uses the field directly, so it relies on the constructor having created the button
		// through init.
		jButtonGuiEdit.setName(name);
	}

	public void setNameButtonRead(final String name) {
		jButtonRead.setName(name);
	}
}
