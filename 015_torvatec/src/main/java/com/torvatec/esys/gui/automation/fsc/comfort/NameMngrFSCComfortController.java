/*
 * Names the controls of the FSC comfort screen, which is made up of six views fetched by the Views
 * keys. These are the main viewer's five FSC action buttons, a file panel, a read-file panel, an
 * input panel, a VIN view and a log view. Every key from B1 to B12 and from T1 to T8 is used
 * exactly once, plus R1 and R2, though the calls do not follow key order.
 */
package com.torvatec.esys.gui.automation.fsc.comfort;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.component.TextView;
import com.torvatec.esys.gui.fsc.FSCComfortViewer;
import com.torvatec.esys.gui.fsc.InputPanel;

public class NameMngrFSCComfortController extends AbstractGuiNameManager {

	public NameMngrFSCComfortController(final String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {
		final FSCComfortViewer fscComfortViewer = (FSCComfortViewer) getView(Views.FSC_COMFORT_VIEWER);
		
		fscComfortViewer.setNameButtonFSCDeactivate(getNameFromProperty("B12"));
		fscComfortViewer.setNameButtonFSCStatus(getNameFromProperty("B8"));
		fscComfortViewer.setNameButtonFSCUpdate(getNameFromProperty("B10"));
		fscComfortViewer.setNameButtonFSCUpgrade(getNameFromProperty("B11"));
		fscComfortViewer.setNameButtonFSCWrite(getNameFromProperty("B9"));
		
		// FSC_VIEW is only needed as an AbstractFileNamePanel, so it gets just an open button and
		// a text field. FA_VIEW is cast to ReadFileNamePanel for its extra read and GUI-edit
		// buttons.
		final AbstractFileNamePanel fscFileNamePanel = (AbstractFileNamePanel) getView(Views.FSC_VIEW);
		
		fscFileNamePanel.setNameButtonOpen(getNameFromProperty("B1"));
		fscFileNamePanel.setNameTextfield(getNameFromProperty("T1"));
		
		final ReadFileNamePanel faReadFileNamePanel = (ReadFileNamePanel) getView(Views.FA_VIEW);
		
		faReadFileNamePanel.setNameButtonOpen(getNameFromProperty("B2"));
		faReadFileNamePanel.setNameButtonRead(getNameFromProperty("B3"));
		faReadFileNamePanel.setNameButtonGuiEdit(getNameFromProperty("B4"));
		faReadFileNamePanel.setNameTextfield(getNameFromProperty("T2"));
		
		final InputPanel inputPanel = (InputPanel) getView(Views.INPUT_VIEW);
		
		// The key numbers differ from the expert controller's use of the same setters. Here Diag
		// is T4, SoftID T5, Basis T6 and Upgrade T7, so a key change must follow this file's own
		// numbering.
		inputPanel.setNameTextFieldDiag(getNameFromProperty("T4"));
		inputPanel.setNameTextFieldBasis(getNameFromProperty("T6"));
		inputPanel.setNameTextFieldSoftID(getNameFromProperty("T5"));
		inputPanel.setNameTextFieldUpgrade(getNameFromProperty("T7"));
		inputPanel.setNameButtonBasis(getNameFromProperty("B7"));
		
		final FaVinView faVinView = (FaVinView) getView(Views.FA_VIN_VIEW);
		
		// R1 and R2 name the two radio buttons for taking the VIN from the FA or entering it by
		// hand.
		faVinView.setNameRadioButtonGetVinFromFA(getNameFromProperty("R1"));
		faVinView.setNameRadioButtonManualVinInput(getNameFromProperty("R2"));
		faVinView.setNamevinTextField(getNameFromProperty("T3"));
		faVinView.setNameButtonreadVin(getNameFromProperty("B5"));
		faVinView.setNameButtoncheckVin(getNameFromProperty("B6"));
		
		final TextView log = (TextView) getView(Views.LOG_VIEW);
		
		log.setNameLogTextfield(getNameFromProperty("T8"));
		
		
	}

	public enum Views implements IViewKey {
		FSC_COMFORT_VIEWER, INPUT_VIEW, FA_VIEW, FSC_VIEW, LOG_VIEW, FA_VIN_VIEW;
	}
	

}
