/*
 * Names the SWE list dialog, its OK button and its table with the values getNameFromProperty
 * returns for D1, B1 and Ta1, after fetching the dialog stored under SWE_LIST_Dialog and casting
 * it.
 */
package com.torvatec.esys.gui.automation.dialog.tal.talcalculation.svtupdate;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.svt.update.dialogs.view.DialogShowSweList;

public class NameMngrDialogShowSweListController extends AbstractGuiNameManager {

	public NameMngrDialogShowSweListController(final String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {
		final DialogShowSweList dialog = (DialogShowSweList) getView(Views.SWE_LIST_Dialog);
		
		dialog.setNameDialog(getNameFromProperty("D1"));
		
		dialog.setNameButtonOk(getNameFromProperty("B1"));
		
		// The table's key is Ta1, not a T key like the text fields in the other controllers.
		dialog.setNameTable(getNameFromProperty("Ta1"));
	}

	public enum Views implements IViewKey {
		SWE_LIST_Dialog;
	}

}
