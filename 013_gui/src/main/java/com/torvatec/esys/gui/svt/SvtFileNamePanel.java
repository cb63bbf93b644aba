/*
 * Builds a two-row panel: the inherited Svt row (label, text field and open button driven by the
 * file-handling open action) and a PDX container row with its own open button plus an
 * update-wizard button. The container open action shows a file chooser, remembers the chosen
 * file's folder and hands the file to the controller, while the wizard button calls the
 * controller's Svt update. setController must be called before either button is used, because both
 * actions read the controller field. The container text field changes only through
 * setContainerName.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.FileNamePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Manages the complete Filename file panel for the handling of Svt files and the
 * container files. <BR>
 */
public class SvtFileNamePanel extends FileNamePanel {
	private AbstractView view;
	/**
	 * Stays null until setController is called, and both inner actions use it.
	 */
	private SvtController controller;

	private Action actionUpdateWizard;
	private Action actionLoadPDXContainer;

	/**
	 * Serves as a source of a label, text field and open button that are placed into this panel's
	 * second row; the container panel itself is never added to the layout.
	 */
	private FileNamePanel containerPanel;

	/**
	 * Created on the first container open and reused on later clicks.
	 */
	private JFileChooser fcContainer = null;
	private File dataDir = new File(PropertyManager.getProperty("Path.Home"));
	/**
	 * Starting folder for the container chooser: the ODX subfolder of the Path.Home property. Each
	 * accepted file replaces it with that file's parent folder.
	 */
	private File currentDirectory = new File(dataDir, "ODX");

	private EsysUtil util;

	/* layout parameters */
	private Dimension dimensionLabel = new Dimension(85, 21);

	public SvtFileNamePanel(AbstractView view, FileHandlingSupport fileHandling) {
		// The inherited open button of the Svt row fires the file-handling support's open action.
		super(fileHandling.getActionOpen());
		this.view = view;

		actionUpdateWizard = new UpdateWizardAction();
		actionLoadPDXContainer = new ActionLoadPDXContainer();
		
		setFileNameLabel("Svt:");
		getFileNameLabel().setPreferredSize(dimensionLabel);
		getFileNameLabel().setMaximumSize(dimensionLabel);
		
		// The container row's open button fires actionLoadPDXContainer.
		containerPanel = new FileNamePanel(actionLoadPDXContainer);
		containerPanel.getFileNameLabel().setText("PDX-Container:");
		containerPanel.getFileNameLabel().setPreferredSize(dimensionLabel);
		containerPanel.getFileNameLabel().setMaximumSize(dimensionLabel);
		
		util = EsysUtil.getEsysUtil();
		
		// Runs after containerPanel is built, because the second row takes its components from it.
		init();
	}

	/**
	 * Initializes the graphic components.
	 */
	private void init() {
		// Two rows of equal height: the Svt row above the container row.
		this.setLayout(new GridLayout(2,1));
		add(getSvtFileNamePanel());
		add(getSvtUpdatePanel());
	}
	
	private JPanel getSvtFileNamePanel() {
		JPanel jPanel = new JPanel(new GridBagLayout()); 

		GridBagConstraints gbc = new GridBagConstraints();
		
		////////////////////////////
		// input Svt FileName     //
		////////////////////////////
		// file name - Label
		gbc.gridx = 0; gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.WEST;
		// Left inset 10 and right inset 20 keep the label apart from the panel edge and the text
		// field.
		gbc.insets = new Insets(2, 10, 2, 20);
		jPanel.add(getFileNameLabel(), gbc);

		// file name - Input
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2, 0, 2, 0);
		jPanel.add(getFileNameTextfield(), gbc);

		// file name - button
		gbc.gridx = 2;
		gbc.weightx = 0;
		gbc.insets = new Insets(2, 5, 2, 5);
		jPanel.add(getJButtonGuiOpen(), gbc);
		
		return jPanel;
	}
	
	/**
	 * Uses the same column settings as the Svt row, and both labels share the 85x21 size, so the
	 * two text fields line up. A fourth column holds the wizard button.
	 */
	private JPanel getSvtUpdatePanel() {
		JPanel jPanel = new JPanel(new GridBagLayout()); 

		GridBagConstraints gbc = new GridBagConstraints();
		
		/////////////////////////////
		// input Container FileName //
		/////////////////////////////
		// file name - Label
		gbc.gridx = 0; gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(2, 10, 2, 20);
		jPanel.add(containerPanel.getFileNameLabel(), gbc);

		// file name - Input
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2, 0, 2, 0);
		jPanel.add(containerPanel.getFileNameTextfield(), gbc);

		// file name - button
		gbc.gridx = 2;
		gbc.weightx = 0;
		gbc.insets = new Insets(2, 5, 2, 5);
		jPanel.add(containerPanel.getJButtonGuiOpen(), gbc);

		// update wizard - button
		gbc.gridx = 3;
		gbc.weightx = 0;
		gbc.insets = new Insets(2, 5, 2, 5);
		jPanel.add(new JButton(actionUpdateWizard), gbc);
	
		return jPanel;
	}

	/**
	 * Sets the name of the container file in the corresponding text field.
	 * @param	file	container file or <code>null</code>
	 */
	public final void setContainerName(File file) {
		String name;
		
		// A null file clears the field.
		if (file == null) {
			name = "";
		} else {
			name = file.getAbsolutePath();
		}
		containerPanel.getFileNameTextfield().setText(name);
	}
	
	public final void setController(SvtController controller) {
		this.controller = controller;
	}
	
	public Action getActionUpdate(){
		return actionUpdateWizard;
	}
	public Action getActionOpenPdxContainer(){
		return actionLoadPDXContainer;
	}	
	
	private class UpdateWizardAction extends AbstractView.AbstractGuiAction {

		protected UpdateWizardAction() {
			// AbstractGuiAction is an inner class of AbstractView, so its constructor needs an
			// enclosing view instance; the panel's view supplies it.
			view.super();
			putValue(Action.NAME, Messages.getString("SvtFileNamePanel.wizard.name"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString(
					"SvtFileNamePanel.wizard.description"));
		}

		/**
		 * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt.event.ActionEvent, IProgressMonitor)
		 */
		protected void doActionPerformed(ActionEvent e, IProgressMonitor progressMonitor) throws EsysException {
			// The progress monitor is not used here, and the controller must already be set.
			controller.updateSvt();
		}
	}

	private class ActionLoadPDXContainer extends AbstractView.AbstractGuiAction {

		/**
		 * Constructs the action load to handle the PDX-Container
		 */
		protected ActionLoadPDXContainer() {
			// Qualified superclass call with the panel's view as the enclosing instance, as in
			// UpdateWizardAction.
			view.super();
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.OPEN"));
			putValue(Action.NAME, Messages.getString("gui.OPEN"));
			putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource(
					"/com/esg/icons/open16.gif")));
			putValue("LargeIcon", new ImageIcon(getClass().getResource(
					"/com/esg/icons/open.gif")));
		}

		/**
		 * @see AbstractView.AbstractGuiAction#doActionPerformed(java.awt.event.ActionEvent, IProgressMonitor)
		 */
		protected void doActionPerformed(ActionEvent e, IProgressMonitor progressMonitor) throws EsysException {
			
			//////////////////////////////
			// choose file to open      //
			//////////////////////////////
			if (fcContainer == null) {
				fcContainer = new JFileChooser();
			}
	
			fcContainer.setDialogTitle(
					Messages.getString("ODXChargerView.ActionLoadPDXContainer.title"));
			
			// PDX-ZIP is the default
			fcContainer.setFileFilter(util.getPDXZIPFileFilter());
	
			fcContainer.addChoosableFileFilter(util.getPDXFileFilter());
			fcContainer.addChoosableFileFilter(util.getZIPFileFilter());
	
			if (currentDirectory != null)
				fcContainer.setCurrentDirectory(currentDirectory);
			
			// The dialog is modal, and only a confirmed choice returns APPROVE_OPTION; cancel or
			// close does nothing.
			int returnVal = fcContainer.showOpenDialog(view);
				
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File selectedFile = fcContainer.getSelectedFile();
				
				// A typed name that does not exist raises G112 with its path, and currentDirectory
				// stays unchanged.
				if (!selectedFile.exists()) {
					throw new EsysAppException("G112", new Object[]{selectedFile.getAbsolutePath()});
				}
	
				// Stored before loading, so the next dialog opens in this folder even if loading
				// throws.
				currentDirectory = selectedFile.getParentFile();
				
				controller.loadPDXContainer(selectedFile, progressMonitor);
			}
		}
	}
}
