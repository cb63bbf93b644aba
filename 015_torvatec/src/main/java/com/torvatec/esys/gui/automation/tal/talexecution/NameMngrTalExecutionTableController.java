/*
 * Names the ECU tab of TAL execution. setNames fetches the one view under TAL_EXECUTION_ECU_TAB,
 * casts it to TalExecutionTableView, then sets the view's own name from TP1 and its table's name
 * from Ta1.
 */
package com.torvatec.esys.gui.automation.tal.talexecution;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionTableView;

public class NameMngrTalExecutionTableController extends AbstractGuiNameManager {

	public NameMngrTalExecutionTableController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}
	
	@Override
	public void setNames() throws EsysException {
		TalExecutionTableView talExecTableView = (TalExecutionTableView)getView(Views.TAL_EXECUTION_ECU_TAB);
		talExecTableView.setName(getNameFromProperty("TP1"));
		talExecTableView.setNameTable(getNameFromProperty("Ta1"));
	}
	
	public static enum Views implements IViewKey {
		TAL_EXECUTION_ECU_TAB
	}
}
