/*
 * Names the widgets of the TAL execution module, which are split across two views. setNames
 * fetches the files view and the start/stop pane by their Views keys, casts each one, and hands it
 * to a private helper. The helpers apply names read through getNameFromProperty. Both helpers draw
 * on one key space: the files view takes B1 to B13 and the pane continues at B14 to B17, so a new
 * button in either must use a key the other does not.
 */
package com.torvatec.esys.gui.automation.tal.talexecution;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.tal.talexecution.view.StartStopPane;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionFilesView;

public class NameMngrTalExecutionModuleController extends AbstractGuiNameManager {
	
	public NameMngrTalExecutionModuleController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}
	
	@Override
	public void setNames() throws EsysException {
		TalExecutionFilesView filesView = (TalExecutionFilesView)getView(Views.TAL_EXECUTION_FILES_VIEW);
		// The files view is named first. If its lookup, cast or any of its names fails, the
		// exception leaves setNames before the start/stop pane is touched.
		setNamesForFilesView(filesView);
		
		StartStopPane startStopPane = (StartStopPane)getView(Views.TAL_EXECUTION_START_STOP_PANEL);
		setNamesForStartStopPane(startStopPane);
	}



	/**
	 * Setters are grouped by widget kind: thirteen buttons, two radio buttons and six text fields.
	 * The R and T keys start at 1, separate from the B numbering.
	 */
	private void setNamesForFilesView(TalExecutionFilesView filesView) throws EsysException {
		//buttons
		filesView.setNameButtonLoadTal(getNameFromProperty("B1"));
		filesView.setNameButtonEditTal(getNameFromProperty("B2"));
		filesView.setNameButtonLoadSvt(getNameFromProperty("B3"));
		filesView.setNameButtonReadSvt(getNameFromProperty("B4"));
		filesView.setNameButtonEditSvt(getNameFromProperty("B5"));
		filesView.setNameButtonLoadFa(getNameFromProperty("B6"));
		filesView.setNameButtonReadFa(getNameFromProperty("B7"));
		filesView.setNameButtonEditFa(getNameFromProperty("B8"));
		filesView.setNameButtonCreateProgToken(getNameFromProperty("B9"));
		filesView.setNameButtonLoadProgToken(getNameFromProperty("B10"));
		filesView.setNameButtonResetProgToken(getNameFromProperty("B11"));
		filesView.setNameButtonReadVin(getNameFromProperty("B12"));
		filesView.setNameButtonCheckVin(getNameFromProperty("B13"));
		
		//radio buttons
		filesView.setNameRadioButtonGetVinFromFA(getNameFromProperty("R1"));
		filesView.setNameRadioButtonManualVinInput(getNameFromProperty("R2"));
		
		//text fields
		filesView.setNameTextfieldTal(getNameFromProperty("T1"));
		filesView.setNameTextfieldSvt(getNameFromProperty("T2"));
		filesView.setNameTextfieldFa(getNameFromProperty("T3"));
		filesView.setNameTextfieldUnsignedProgToken(getNameFromProperty("T4"));
		filesView.setNameTextfieldSignedProgToken(getNameFromProperty("T5"));
		filesView.setNameTextfieldVin(getNameFromProperty("T6"));
	}

	/**
	 * Keys continue after the files view's B13, so these four names do not collide with the other
	 * helper's.
	 */
	private void setNamesForStartStopPane(StartStopPane startStopPane) throws EsysException{
		startStopPane.setNameButtonStart(getNameFromProperty("B14"));
		startStopPane.setNameButtonStop(getNameFromProperty("B15"));
		startStopPane.setNameButtonCheckSwe(getNameFromProperty("B16"));
		startStopPane.setNameButtonDetails(getNameFromProperty("B17"));
	}
	
	public static enum Views implements IViewKey {
		TAL_EXECUTION_FILES_VIEW, 
		TAL_EXECUTION_START_STOP_PANEL
	}
}
