/*
 * Shows an SVT file name panel with a row of save and edit buttons beneath it, all driven by one
 * FileHandlingSupport. The support supplies the open, save-as and open-with-module actions, and
 * the view only places buttons for them. A controller attached through setControllerSvt is linked
 * with that support in both directions.
 */
package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class VCMSvtFileView extends AbstractView {
	
	/**
	 * Built during field initialization, before the constructor body runs, so it is ready when the
	 * constructor hands it the file name panel. Files are handled with the xml extension.
	 */
	private final FileHandlingSupport supportSvt = new FileHandlingSupport(this, ModuleId.SVTEDITORVIEW.getKey(), Messages.getLabel(ModuleId.VCMVIEW.getKey()), "xml");		
	
	private JPanel buttonsPanel;
	private JButton editButton;
	private JButton saveButton;
	
	public VCMSvtFileView(Frame f, String name) {
		super(f, name);
		AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
		fileNamePanel.setActionOpen(supportSvt.getActionOpen());
		// This must happen before initialize, which reads the panel back from the support to place
		// it at the top.
		supportSvt.setFileNamePanel(fileNamePanel);
		initialize(); 
	}
	
	private void initialize() {
		setLayout(new BorderLayout());
		add( supportSvt.getFileNamePanel(), BorderLayout.NORTH);
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// The buttons go in the NORTH slot of an inner panel, so they keep their preferred height
		// instead of stretching over the centre area.
		panel.add(getButtonsPanel(), BorderLayout.NORTH);
		add(panel, BorderLayout.CENTER);
	}

	public final void setControllerSvt(IFileHandlingController c) {
		supportSvt.setControllerFileHandling(c);
		// This is a two-way link: the support gets the controller, and the controller gets the
		// support.
		c.setSupport(supportSvt);
	}
	
	
	private JPanel getButtonsPanel() {
		if (buttonsPanel == null) {
			buttonsPanel = new JPanel();
			buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));
			buttonsPanel.add(Box.createHorizontalStrut(10));
			buttonsPanel.add(getSaveButton());
			buttonsPanel.add(Box.createHorizontalStrut(10));
			buttonsPanel.add(getEditButton());
		}
		return buttonsPanel;
	}

	
	private JButton getEditButton() {
		if(editButton == null) {
			editButton = new JButton();
			editButton.setAction(supportSvt.getActionOpenWithModule());
	    	// Maximum equals minimum at 120 by 21 pixels, so the BoxLayout row cannot stretch the
	    	// button.
	    	editButton.setSize(new Dimension(120,21));
	    	editButton.setMinimumSize(new Dimension(120,21));
	    	editButton.setMaximumSize(new Dimension(120,21));
		}
		return editButton;
	}
	
	private JButton getSaveButton() {
		if(saveButton == null) {
			saveButton = new JButton();
			saveButton.setSize(new Dimension(120,21));
			saveButton.setMinimumSize(new Dimension(120,21));
			saveButton.setMaximumSize(new Dimension(120,21));
			saveButton.setAction(supportSvt.getActionSaveAs());
			// Cleared after setAction, because setAction copies the action's icon onto the button.
			// Clearing it earlier would be undone.
			saveButton.setIcon(null);
		}
		return saveButton;
	}
	
	public FileHandlingSupport getFileHandlingSupport() {
		return supportSvt;
	}

	public void setNameEditButton(String str) {
		editButton.setName(str);
	}

	public void setNameSaveButton(String str) {
		saveButton.setName(str);
		
	}

	public void setNameTextField(String str) {
		supportSvt.getFileNamePanel().getFileNameTextfield().setName(str);	
	}

	
}
