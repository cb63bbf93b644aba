package com.torvatec.esys.gui.svt.update.view;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysFileNotFoundException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.TalCalcId;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.svt.ISvtUpdateController;
import com.torvatec.esys.gui.svt.update.controller.SvtUpdateController;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;

public class SvtUpdatePanel extends AbstractView {

	/** Display current PDX container*/
	private final AbstractFileNamePanel fileNamePanel;

	/**
	 * Null until setController is called. Both actions dereference it when they are triggered.
	 */
	private transient ISvtUpdateController controller;

	private JButton updateSvtButton;

	/** File-Chooser */
	private JFileChooser fcContainer = null;

	/** Base/Data Directory */
	private final File dataDir = new File(PropertyManager.getProperty("Path.Home"));

	/**
	 * Current directory. Wird bei der Auswahl der Dateien (zip/pdx) benutzt, um
	 * das Verzeichnis für die Suche zu analysieren.
	 */
	private File currentDirectory = new File(this.dataDir, "ODX");

	private final transient EsysUtil util = EsysUtil.getEsysUtil();

	private final transient Action actionUpdateWizard;
	private final transient Action actionLoadPDXContainer;
	private final Dimension dimensionLabel = new Dimension(85, 21);

	public SvtUpdatePanel(Frame frame) {
		super(frame, Messages.getString("SvtUpdateView.title"));

		this.actionUpdateWizard = new UpdateWizardAction();
		// The update action starts disabled, so only loading a container is available at
		// construction.
		this.actionUpdateWizard.setEnabled(false);

		// Action Load PDX
		this.actionLoadPDXContainer = new ActionLoadPDXContainer();
		this.actionLoadPDXContainer.setEnabled(true);

		this.fileNamePanel = new DefaultFileNamePanel();
		this.fileNamePanel.setActionOpen(this.actionLoadPDXContainer);
		this.fileNamePanel.getFileNameLabel().setText("PDX-Container:");
		this.fileNamePanel.getFileNameLabel().setPreferredSize(this.dimensionLabel);
		this.fileNamePanel.getFileNameLabel().setMaximumSize(this.dimensionLabel);

		this.fileNamePanel.setName(TalCalcId.TAL_SVT_SOLL_UPDATE_PDX_CONTAINER.getId());
		// One chooser is reused for every open, so its directory and filter state carry over
		// between calls.
		fcContainer = new JFileChooser();
		initialize();
	}

	/**
	 * Getter für Panel der Dateiauswahl.
	 *
	 * @return
	 */
	public final AbstractFileNamePanel getFileNamePanel() {
		return this.fileNamePanel;
	}

	/**
	 * Setzt den Text in der Dateiauswahl auf einen leeren String.
	 */
	public final void clearTextField() {
		getFileNamePanel().setTextFieldText("");
	}

	public boolean isPdxFileLoaded() {
		// Decides by the text in the field only, case-insensitively. "/a/B.PDX" counts, but a
		// ".zip" path or an empty field does not.
		return this.getFileNamePanel().getFileNameTextFieldValue().toLowerCase().endsWith(".pdx");
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {

		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		this.add(this.getFileNamePanel());
		this.add(this.getUpdateButtons());
	}

	private Component getUpdateButtons() {
		if (this.updateSvtButton == null) {
			this.updateSvtButton = new JButton(this.actionUpdateWizard);
			this.updateSvtButton.setName(TalCalcId.TAL_SVT_SOLL_UPDATE_SVT_UPDATE.getId());
		}
		return this.updateSvtButton;
	}

	/**
	 * Setzt den Containernamen in das Textfeld.
	 *
	 * @param file
	 */
	public final void setContainerName(final File file) {
		String name;
		if (file == null) {
			// A null file clears the field instead of showing a path.
			name = "";
		} else {
			name = file.getAbsolutePath();
		}
		this.fileNamePanel.getFileNameTextfield().setText(name);
	}

	/**
	 * Setter für den Controller.
	 *
	 * @param controller
	 *            GUI Controller.
	 * @throws EsysException
	 */
	public final void setController(final ISvtUpdateController controller) throws EsysException {
		// The controller has to be a SvtUpdateController. Otherwise the following cast throws
		// ClassCastException after the field is already assigned but before the view is set.
		this.controller = controller;
		((SvtUpdateController) this.controller).setView(this);
	}

	/**
	 * Liefert die {@link Action} für SVT Update.
	 *
	 * @return Action
	 */
	public Action getActionUpdate() {
		return this.actionUpdateWizard;
	}

	/**
	 * Liefert die {@link Action} für PDX-Container laden.
	 *
	 * @return Action
	 */
	public Action getActionOpenPdxContainer() {
		return this.actionLoadPDXContainer;
	}


	/**
	 * Action zum Laden von ODX-Container.
	 */
	private class ActionLoadPDXContainer extends AbstractGuiAction {

		/**
		 * Konstruktor.
		 */
		protected ActionLoadPDXContainer() {
			super();
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.OPEN"));
			putValue(Action.NAME, Messages.getString("gui.OPEN"));
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see
		 * com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java
		 * .awt.event.ActionEvent, com.torvatec.esys.domain.IProgressMonitor)
		 */
		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			File file;

			// Titel des Dialogs
			fcContainer.setDialogTitle(Messages.getString("ODXChargerView.ActionLoadPDXContainer.title"));

			// Filter für PDX/ZIP
			fcContainer.setFileFilter(util.getPDXZIPFileFilter());
			// weitere Filter
			fcContainer.addChoosableFileFilter(util.getPDXFileFilter());
			fcContainer.addChoosableFileFilter(util.getZIPFileFilter());

			// Aktuelles Verzeichnis setzen
			if (currentDirectory != null) {
				// currentDirectory becomes null when a chosen file has no parent. In that case the
				// chooser keeps its own directory.
				fcContainer.setCurrentDirectory(currentDirectory);
			}

			// Open Dialog
			int returnVal;
			// Any result other than APPROVE_OPTION, such as cancel or an error, ends the action
			// without changes.
			returnVal = fcContainer.showOpenDialog(SvtUpdatePanel.this);
			// Dateiname holen
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				file = fcContainer.getSelectedFile();
				// A typed name for a missing file is reported as EsysFileNotFoundException and
				// leaves currentDirectory untouched.
				if (!file.exists()) {
					throw new EsysFileNotFoundException(file.getAbsolutePath());
				} else {
					// The directory is remembered before loading, so it is kept even if
					// loadPDXContainer throws.
					currentDirectory = file.getParentFile();
					controller.loadPDXContainer(file, monitor);
				}
			}
		}
	}

	/**
	 * Klasse für SVT Update Action.
	 */
	private class UpdateWizardAction extends AbstractGuiAction {

		/**
		 * Konstruktor.
		 */
		protected UpdateWizardAction() {
			super();
			putValue(Action.NAME, Messages.getString("SvtFileNamePanel.wizard.name"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("SvtFileNamePanel.wizard.description"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Delegates fully, so the controller must be set before this action is triggered.
			controller.updateSvt();
		}
	}

	/**
	 * Setzt den Namen für den ButtonSvtUpdate
	 *
	 * @param name
	 */
	public void setNameButtonSvtUpdate(final String name) {
		getUpdateButtons().setName(name);
	}

	/**
	 * Setzt den Namen für das TextField PdxContainer
	 *
	 * @param name
	 */
	public void setNameTextFieldPdxContainer(final String name) {
		getFileNamePanel().setNameTextfield(name);
	}

	/**
	 * Setzt den Namen für den ButtonLoadPdx
	 *
	 * @param name
	 */
	public void setNameLoadPdx(final String name) {
		getFileNamePanel().setNameButtonOpen(name);
	}

}
