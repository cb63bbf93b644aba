/*
 * Gives the select-SWE-version dialog and its controls their names, each taken from
 * getNameFromProperty under a short key. The dialog comes from getView under SWE_VERSION_Dialog
 * and is cast, so any other view type stored under that key throws ClassCastException.
 */
package com.torvatec.esys.gui.automation.dialog.tal.talcalculation.svtupdate;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.svt.update.dialogs.view.DialogSelectSweVersion;

public class NameMngrDialogSelectSweVersionController extends AbstractGuiNameManager {

	public NameMngrDialogSelectSweVersionController(final String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {
		final DialogSelectSweVersion dialog = (DialogSelectSweVersion) getView(Views.SWE_VERSION_Dialog);
		
		dialog.setNameDialog(getNameFromProperty("D1"));
		
		dialog.setNameButtonCancel(getNameFromProperty("B2"));
		dialog.setNameButtonOk(getNameFromProperty("B1"));
		
		dialog.setNameLastSweTextField(getNameFromProperty("T1"));
		// A single key, R1, supplies the one name passed for the whole set of radio buttons.
		dialog.setNameGWTBRadioButtons(getNameFromProperty("R1"));
		
		
	}

	public enum Views implements IViewKey {
		SWE_VERSION_Dialog;
	}

}
