/*
 * Names the controls of the FSC expert screen across four views: the expert viewer's two lists and
 * six buttons, the file panel, the input panel and the log view. Each view is fetched by its Views
 * key and cast. Keys B1 to B8, T1 to T6 and L1 to L2 are each used once.
 */
package com.torvatec.esys.gui.automation.fsc.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.TextView;
import com.torvatec.esys.gui.fsc.FSCExpertViewer;
import com.torvatec.esys.gui.fsc.InputPanel;

public class NameMngrFSCExpertController extends AbstractGuiNameManager {

	public NameMngrFSCExpertController(final String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {
		final FSCExpertViewer fscExpertViewer = (FSCExpertViewer) getView(Views.FSC_EXPERT_VIEWER);
		
		// The two lists take keys L1 and L2. The viewer's buttons use B3 to B8 because B1 and B2
		// go to the file and input panels below.
		fscExpertViewer.setNameListAvailable(getNameFromProperty("L1"));
		fscExpertViewer.setNameListBatch(getNameFromProperty("L2"));
		fscExpertViewer.setNameButtonFSCRead(getNameFromProperty("B3"));
		fscExpertViewer.setNameButtonFSCSave(getNameFromProperty("B4"));
		fscExpertViewer.setNameButtonFSCEdit(getNameFromProperty("B5"));
		fscExpertViewer.setNameButtonAdd(getNameFromProperty("B6"));
		fscExpertViewer.setNameButtonRemove(getNameFromProperty("B7"));
		fscExpertViewer.setNameButtonStart(getNameFromProperty("B8"));
		
		final AbstractFileNamePanel fscFileNamePanel = (AbstractFileNamePanel) getView(Views.FSC_VIEW);

		fscFileNamePanel.setNameButtonOpen(getNameFromProperty("B1"));
		fscFileNamePanel.setNameTextfield(getNameFromProperty("T1"));
				
		final InputPanel inputPanel = (InputPanel) getView(Views.INPUT_VIEW);

		// The same InputPanel setters as in the comfort controller take T2 to T5 here, in the
		// order Diag, SoftID, Basis, Upgrade.
		inputPanel.setNameTextFieldDiag(getNameFromProperty("T2"));	
		inputPanel.setNameTextFieldSoftID(getNameFromProperty("T3"));
		inputPanel.setNameTextFieldBasis(getNameFromProperty("T4"));
		inputPanel.setNameTextFieldUpgrade(getNameFromProperty("T5"));
		inputPanel.setNameButtonBasis(getNameFromProperty("B2"));
		
		final TextView log = (TextView) getView(Views.LOG_VIEW);
		
		log.setNameLogTextfield(getNameFromProperty("T6"));
		
	}

	public enum Views implements IViewKey {
		FSC_EXPERT_VIEWER, FSC_VIEW, INPUT_VIEW, LOG_VIEW;
	}

}
