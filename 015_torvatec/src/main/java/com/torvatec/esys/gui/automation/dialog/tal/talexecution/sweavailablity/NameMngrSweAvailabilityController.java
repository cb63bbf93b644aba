/*
 * Names an InfoDialog, fetched under INFO_DIALOG, and its OK button from keys D1 and B1.
 */
package com.torvatec.esys.gui.automation.dialog.tal.talexecution.sweavailablity;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.InfoDialog;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;

public class NameMngrSweAvailabilityController extends AbstractGuiNameManager {

	public NameMngrSweAvailabilityController(final String propertyFilename) throws EsysException{
		super(propertyFilename);
		
	}

	@Override
	public void setNames() throws EsysException {
		// The cast fixes the view type: anything but an InfoDialog under this key fails with
		// ClassCastException.
		final InfoDialog infoDialog = (InfoDialog) getView(Views.INFO_DIALOG);
		
	    infoDialog.setNameDialog(getNameFromProperty("D1"));
		infoDialog.setNameOkButton(getNameFromProperty("B1"));
		
	}

	public enum Views implements IViewKey {
		INFO_DIALOG;
	}

}
