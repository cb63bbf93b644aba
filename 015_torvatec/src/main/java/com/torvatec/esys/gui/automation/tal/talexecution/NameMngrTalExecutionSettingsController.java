/*
 * Names the widgets of the TAL execution settings tab and of two table views shown with it.
 * setNames fetches three views by their Views keys. The first is cast to TalExecutionSettingsView
 * and receives a tab name plus button, check box, radio button and text field names. The other two
 * are both cast to TalExecutionSettingsTableView, and each receives a name, a reset-button name
 * and a table name.
 */
package com.torvatec.esys.gui.automation.tal.talexecution;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionSettingsTableView;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionSettingsView;

public class NameMngrTalExecutionSettingsController extends AbstractGuiNameManager {
	
	public NameMngrTalExecutionSettingsController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}
	
	@Override
	public void setNames() throws EsysException {
		TalExecutionSettingsView talExecSettingsView = (TalExecutionSettingsView)getView(Views.SETTINGS_TAB);
		// TP1 names the tab through setNameTab, while the two table views below use setName for
		// their TP keys.
		talExecSettingsView.setNameTab(getNameFromProperty("TP1"));
		talExecSettingsView.setNameButtonReadMileage(getNameFromProperty("B1"));
		talExecSettingsView.setNameButtonLoadNcdDir(getNameFromProperty("B2"));
		talExecSettingsView.setNameButtonRestoreDefaults(getNameFromProperty("B3"));
		talExecSettingsView.setNameCheckBoxParallel(getNameFromProperty("C1"));
		talExecSettingsView.setNameCheckBoxCnt(getNameFromProperty("C2"));
		talExecSettingsView.setNameCheckBoxDeactivateHttp(getNameFromProperty("C3"));
		talExecSettingsView.setNameCheckBoxModifyTal(getNameFromProperty("C4"));
		talExecSettingsView.setNameCheckBoxRoe(getNameFromProperty("C5"));
		talExecSettingsView.setNameCheckBoxOptimizableBtldUpdate(getNameFromProperty("C6"));
		talExecSettingsView.setNameCheckBoxUseLocalNcd(getNameFromProperty("C7"));
		talExecSettingsView.setNameCheckBoxProgrammingModeSwitch(getNameFromProperty("C8"));
		talExecSettingsView.setNameRadioButtonOverwrite(getNameFromProperty("R1"));
		talExecSettingsView.setNameRadioButtonMerge(getNameFromProperty("R2"));
		talExecSettingsView.setNameTextFieldReply(getNameFromProperty("T1"));
		talExecSettingsView.setNameTextFieldMileage(getNameFromProperty("T2"));
		talExecSettingsView.setNameTextFieldLocalNcd(getNameFromProperty("T3"));
		
		// The program-mode and UDS-fallback views share a class and differ only in their keys:
		// TP2, B4 and Ta1 against TP3, B5 and Ta2. Swapping the two key sets would swap the names
		// between the views with no error.
		TalExecutionSettingsTableView progModeView = (TalExecutionSettingsTableView)getView(Views.SETTINGS_TAB_PROG_MODE_VIEW);
		progModeView.setName(getNameFromProperty("TP2"));
		progModeView.setNameButtonReset(getNameFromProperty("B4"));
		progModeView.setNameTable(getNameFromProperty("Ta1"));
		
		TalExecutionSettingsTableView udsFallbackView = (TalExecutionSettingsTableView)getView(Views.SETTINGS_TAB_UDS_FALLBACK_VIEW);
		udsFallbackView.setName(getNameFromProperty("TP3"));
		udsFallbackView.setNameButtonReset(getNameFromProperty("B5"));
		udsFallbackView.setNameTable(getNameFromProperty("Ta2"));
	}
	
	/**
	 * The three constants match the three getView calls above, one each.
	 */
	public static enum Views implements IViewKey {
		SETTINGS_TAB, SETTINGS_TAB_PROG_MODE_VIEW, SETTINGS_TAB_UDS_FALLBACK_VIEW;
	}
}
