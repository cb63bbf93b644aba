package com.torvatec.esys.gui.tal.talcalculation.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.TalCalcId;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * 
 * class represents content panel for TAL filter
 *
 *
 */
@SuppressWarnings("serial")
public class TalCalcTalFilterPanel extends AbstractView {

	/**
	 * Assigned in the constructor before initialize, which depends on its file name panel and
	 * actions.
	 */
	private FileHandlingSupport fileHandling = null;
	private JButton jButtonTALFilterLoad;
	private JButton jButtonTalFilterEdit;
	private JButton jButtonTalFilterReset;

	/**
	 * Constructor
	 * 
	 * @param frame
	 */
	public TalCalcTalFilterPanel(Frame frame) {
		super(frame, "TAL-Filter");

		fileHandling = new FileHandlingSupport(this, ModuleId.TALFILTEREDITORVIEW.getKey(),
				Messages.getLabel(ModuleId.TALCALCVIEW.getKey()), "xml");
		fileHandling.getFileNamePanel().setName(TalCalcId.TALFILTER_FILENAME.getId());
		this.initialize();
	}

	public final FileHandlingSupport getFileHandling() {
		return fileHandling;
	}

	/**
	 * clears the file name text field
	 */
	public final void clearTextField() {
		// After clearing, isTalFilterFileLoaded returns false.
		fileHandling.getFileNamePanel().setTextFieldText("");
	}

	/**
	 * checks whether the file name in the text field of the file name panel is an xml file
	 */
	public boolean isTalFilterFileLoaded() {
		// Checks only the text, case-insensitively, not whether the file exists. For example,
		// "Filter.XML" gives true and an empty text gives false.
		return fileHandling.getFileNamePanel().getFileNameTextFieldValue()
				.toLowerCase().endsWith(".xml");
	}

	/**
	 * sets controller for file handling
	 */
	public void setControllerFileHandling(DefaultFileHandlingController controller) {
		fileHandling.setControllerFileHandling(controller);
		controller.setSupport(fileHandling);
	}

	/**
	 * GUI init
	 */
	private void initialize() {
		this.setLayout(new BorderLayout());
		this.add(fileHandling.getFileNamePanel(), BorderLayout.CENTER);
		this.add(this.getJPanelButtons(), BorderLayout.SOUTH);
	}


	/**
	 * returns panel with buttons
	 * 
	 * @return button panel
	 */
	private JPanel getJPanelButtons() {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(null);
		jPanel.setPreferredSize(new Dimension(25, 30));
		jPanel.setMinimumSize(new Dimension(25, 30));
		// All three buttons start disabled. The active flag only takes effect on first creation;
		// later calls return the existing button unchanged.
		jPanel.add(this.getJButtonLoad(false), null);
		jPanel.add(this.getJButtonEdit(false), null);
		jPanel.add(this.getJButtonReset(false), null);
		return jPanel;
	}

	/**
	 * creates button for loading file with TAL filters
	 * 
	 * @param active
	 * @return load button
	 */
	private JButton getJButtonLoad(boolean active) {
		if (jButtonTALFilterLoad == null) {
			jButtonTALFilterLoad = new JButton();
			// setText and setIcon follow setAction because setAction would otherwise replace them
			// with the action's name and icon.
			jButtonTALFilterLoad.setAction(fileHandling.getActionOpen());
			jButtonTALFilterLoad.setText(Messages.getString("gui.LOAD"));
			jButtonTALFilterLoad.setBounds(new Rectangle(5, 5, 96, 21));
			// Disables only the button. A later change of the shared action's enabled state
			// updates the button again.
			jButtonTALFilterLoad.setEnabled(active);
			jButtonTALFilterLoad.setIcon(null);
			jButtonTALFilterLoad.setName(TalCalcId.TALFILTER_LOAD.getId());
		}
		return jButtonTALFilterLoad;
	}

	/**
	 * creates button for editing file with TAL filters
	 * 
	 * @param active
	 * @return edit button
	 */
	private JButton getJButtonEdit(boolean active) {
		if (jButtonTalFilterEdit == null) {
			jButtonTalFilterEdit = new JButton();
			jButtonTalFilterEdit.setAction(fileHandling.getActionOpenWithModule());
			jButtonTalFilterEdit.setText(Messages.getString("gui.EDIT"));
			jButtonTalFilterEdit.setBounds(new Rectangle(105, 5, 111, 21));
			jButtonTalFilterEdit.setEnabled(active);
			jButtonTalFilterEdit.setIcon(null);
			jButtonTalFilterEdit.setName(TalCalcId.TALFILTER_EDIT.getId());
		}
		return jButtonTalFilterEdit;
	}

	/**
	 * creates button for reseting file with TAL filters
	 * 
	 * @param active
	 * @return reset button
	 */
	private JButton getJButtonReset(boolean active) {
		if (jButtonTalFilterReset == null) {
			jButtonTalFilterReset = new JButton();
			// Reset uses the file handling close action.
			jButtonTalFilterReset.setAction(fileHandling.getActionClose());
			jButtonTalFilterReset.setText(Messages.getString("gui.RESET"));
			jButtonTalFilterReset.setBounds(new Rectangle(220, 5, 96, 21));
			jButtonTalFilterReset.setEnabled(active);
			jButtonTalFilterReset.setIcon(null);
			jButtonTalFilterReset.setName(TalCalcId.TALFILTER_RESET.getId());
		}
		return jButtonTalFilterReset;
	}

	/*
	 * Name setters.
	 */
	public void setNameJButtonTALFilterLoad(String name) {
		// Safe to call only after construction, which creates all three buttons through
		// getJPanelButtons.
		jButtonTALFilterLoad.setName(name);
	}
	
	public void setNameJButtonTalFilterEdit(String name) {
		jButtonTalFilterEdit.setName(name);
	}

	public void setNameJButtonTalFilterReset(String name) {
		jButtonTalFilterReset.setName(name);
	}
	
	/*
	 * Sets the name of the text field of the file handling panel.
	 */
	public void setNameTextFieldTalFilter(String name) {
		getFileHandling().getFileNamePanel().getFileNameTextfield().setName(name);
	}
}
