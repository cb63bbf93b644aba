/*
 * Shows a TAL filter file's name above a row of three buttons (load, edit and reset) in a Swing
 * view. The file handling support owns the name panel and the open, open-with-module and close
 * actions, and this panel only lays them out. The support is set up for "xml" files.
 * setControllerFileHandling links a controller and the support to each other. A file counts as
 * loaded when the shown name ends in ".xml".
 */
package com.torvatec.esys.gui.talfilter;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JPanel;

public class TalFilterPanel extends AbstractView {
	private FileHandlingSupport fileHandling = null;

	public TalFilterPanel(Frame frame) {
		super(frame, "TAL-Filter");
		// Built before initialize(), because the layout adds the support's name panel and each
		// button takes its action from it.
		this.fileHandling = new FileHandlingSupport(this, EsysConstants.ModuleId.TALFILTEREDITORVIEW.getKey(), Messages.getLabel(EsysConstants.ModuleId.TALCALCVIEW.getKey()), "xml");
		initialize();
	}

	public final FileHandlingSupport getFileHandling() {
		return this.fileHandling;
	}

	public final void clearTextField() {
		this.fileHandling.getFileNamePanel().setFileNameTextField("");
	}

	public boolean isTalFilterFileLoaded() {
		// The check ignores case, so "filter.XML" counts as loaded, while an empty field or
		// "filter.txt" does not.
		return this.fileHandling.getFileNamePanel().getFileNameTextFieldValue().toLowerCase().endsWith(".xml");
	}

	public void setControllerFileHandling(DefaultFileHandlingController controller) {
		this.fileHandling.setControllerFileHandling(controller);
		// The link goes both ways, so the support and the controller each hold a reference to the
		// other.
		controller.setSupport(this.fileHandling);
	}

	private void initialize() {
		setLayout(new BorderLayout());
		add(this.fileHandling.getFileNamePanel(), BorderLayout.CENTER);
		add(getJPanelButtons(), BorderLayout.SOUTH);
	}

	private JPanel getJPanelButtons() {
		JPanel jPanel = new JPanel();
		// A null layout makes the setBounds calls below place the buttons directly, and the
		// 30-pixel height fits 21-pixel buttons placed at y = 5.
		jPanel.setLayout(null);
		jPanel.setPreferredSize(new Dimension(25, 30));
		jPanel.setMinimumSize(new Dimension(25, 30));
		jPanel.add(getJButtonLoad(false), null);
		jPanel.add(getJButtonEdit(false), null);
		jPanel.add(getJButtonReset(false), null);
		return jPanel;
	}

	private JButton getJButtonLoad(boolean active) {
		JButton jButtonTALFilterLoad = new JButton();
		// setAction comes first because it copies the action's name and icon onto the button,
		// which the setText and setIcon(null) calls below then replace.
		jButtonTALFilterLoad.setAction(this.fileHandling.getActionOpen());
		jButtonTALFilterLoad.setText(Messages.getString("gui.LOAD")); //$NON-NLS-1$
		jButtonTALFilterLoad.setBounds(new Rectangle(5, 5, 96, 21));
		// Every button starts disabled, but because it is bound to an action, a later change to
		// the action's enabled state updates the button.
		jButtonTALFilterLoad.setEnabled(active);
		jButtonTALFilterLoad.setIcon(null);
		return jButtonTALFilterLoad;
	}

	private JButton getJButtonEdit(boolean active) {
		JButton jButtonTalFilterEdit = new JButton();
		jButtonTalFilterEdit.setAction(this.fileHandling.getActionOpenWithModule());
		jButtonTalFilterEdit.setText(Messages.getString("gui.EDIT")); //$NON-NLS-1$
		// Placed after the load button (5 + 96 = 101), leaving a 4-pixel gap, and the reset button
		// at 220 follows 105 + 111 = 216 with the same gap.
		jButtonTalFilterEdit.setBounds(new Rectangle(105, 5, 111, 21));
		jButtonTalFilterEdit.setEnabled(active);
		jButtonTalFilterEdit.setIcon(null);
		return jButtonTalFilterEdit;
	}

	private JButton getJButtonReset(boolean active) {
		JButton jButtonTalFilterReset = new JButton();
		jButtonTalFilterReset.setAction(this.fileHandling.getActionClose());
		jButtonTalFilterReset.setText(Messages.getString("gui.RESET")); //$NON-NLS-1$
		jButtonTalFilterReset.setBounds(new Rectangle(220, 5, 96, 21));
		jButtonTalFilterReset.setEnabled(active);
		jButtonTalFilterReset.setIcon(null);
		return jButtonTalFilterReset;
	}
}
