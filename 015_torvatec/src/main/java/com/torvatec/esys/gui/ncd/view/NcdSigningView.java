/*
 * Adds NCD signing controls to an AbstractNcdsTableView that is created with the FDL editor module
 * key, a selected-NCD table title and the given blmap file. A directory-only NCD file row goes
 * into the unused-buttons panel and a sign button into the used-buttons panel. Signing runs as a
 * progress action that first asks the NcdSigningController from getController() to check
 * preconditions and signs only when they pass. setNcdFileController links the NCD file support and
 * a controller in both directions after construction.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.NcdPreparationId;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.ncd.controller.NcdSigningController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;

public class NcdSigningView extends AbstractNcdsTableView {

	private final Action actionSignNcd;

	private FileHandlingSupport ncdFileHandlingSupport;

	/**
	 * actionSignNcd has to be assigned before init because getSignJButton reads it when building
	 * the button.
	 */
	public NcdSigningView(Frame frame, File blmapFile) {
		super(frame, ModuleId.FDLEDITORVIEW.getKey(),
				Messages.getString("NcdPreparation.ncdPreparation.table.selectedNcd"), blmapFile);
		this.actionSignNcd = new SignNcdAction();
		init();
	}

	/**
	 * ncdFileHandlingSupport is created by init during construction, so it is already set when
	 * this is called.
	 */
	public final void setNcdFileController(IFileHandlingController fhc) {
		this.ncdFileHandlingSupport.setControllerFileHandling(fhc);
		fhc.setSupport(this.ncdFileHandlingSupport);
	}

	public FileHandlingSupport getNcdFileHandlingSupport() {
		return this.ncdFileHandlingSupport;
	}

	private void init() {
		this.ncdFileHandlingSupport = new FileHandlingSupport(this, ModuleId.NCDPREPARATIONEXPERTVIEW.getKey(),
				Messages.getLabel(ModuleId.NCDPREPARATIONEXPERTVIEW.getKey()));
		// Restricted to directories, so the open button picks an NCD folder and never a single
		// file.
		this.ncdFileHandlingSupport.getFileChooserOpen().setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		final AbstractFileNamePanel ncdFileNamePanel = new DefaultFileNamePanel(
				DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
		ncdFileNamePanel.setActionOpen(this.ncdFileHandlingSupport.getActionOpen());
		ncdFileNamePanel.getFileNameTextfield().setName(NcdPreparationId.NCD_PREP_TAB_NCDSIGN_NCD_TEXTFIELD.getId());
		ncdFileNamePanel.getJButtonOpen().setName(
				NcdPreparationId.NCD_PREP_TAB_NCDSIGN_SET_NCD_TEXTFIELD_BUTTON.getId());

		// The support keeps this panel so the path chosen through its open action can be shown in
		// the text field.
		this.ncdFileHandlingSupport.setFileNamePanel(ncdFileNamePanel);

		getButtonsPanelUnused().add(ncdFileNamePanel);
		getButtonsPanelUsed().add(getSignJButton());

	}

	private JButton getSignJButton() {
		final JButton signJButton = new JButton();
		signJButton.setName(NcdPreparationId.NCD_PREP_TAB_NCDSIGN_CALC_SIGN_NCD_BUTTON.getId());
		signJButton.setMinimumSize(new Dimension(150, 21));
		signJButton.setMaximumSize(new Dimension(200, 21));
		signJButton.setPreferredSize(new Dimension(150, 21));
		signJButton.setAction(actionSignNcd);
		return signJButton;
	}

	public final Action getActionSign() {
		return actionSignNcd;
	}

	private class SignNcdAction extends AbstractView.AbstractGuiProgressAction {

		private boolean preconditionsOk;

		public SignNcdAction() {
			super(650, 400, true, true);
			putValue(Action.NAME, Messages.getString("NcdPreparation.ncdSigning.sign"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("NcdPreparation.ncdSigning.sign.description"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			// The cast requires that the controller attached to this view is an
			// NcdSigningController; any other type makes it throw ClassCastException.
			preconditionsOk = ((NcdSigningController) NcdSigningView.this.getController()).checkPreconditions();
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// A failed precondition check skips signing entirely; the value is recomputed before
			// every run.
			if (preconditionsOk) {
				((NcdSigningController) NcdSigningView.this.getController()).signNcd(monitor);
			}
		}

	}

}
