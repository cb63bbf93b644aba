/*
 * Names the TAL execution event-types dialog, its save and cancel buttons, and one checkbox per
 * PSdZEventType constant. The checkbox names are collected into a list and handed over in one
 * setNameCheckboxes call.
 */
package com.torvatec.esys.gui.automation.dialog.tal.talexecution.event;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionEventTypesDialog;
import com.torvatec.psdz.api.events.PSdZEventType;

import java.util.ArrayList;
import java.util.List;

public class NameMngrTalExecutionEventTypesDialogController extends AbstractGuiNameManager {

	public NameMngrTalExecutionEventTypesDialogController(final String propertyFilename) throws EsysException{
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {
		final TalExecutionEventTypesDialog eventDialog = (TalExecutionEventTypesDialog) getView(Views.EVENT_DIALOG);
		
	    eventDialog.setNameDialog(getNameFromProperty("D1"));
		eventDialog.setNameButtonCancel(getNameFromProperty("B2"));
		eventDialog.setNameButtonSave(getNameFromProperty("B1"));
		
		final List<String> nameCheckboxes = new ArrayList<>();
		
		// Keys run from C1 to Cn, where n is the number of PSdZEventType constants. With three
		// constants, the list holds the names for C1, C2 and C3 in that order. Each added constant
		// adds a lookup of the next C key.
		for(int i = 1; i <= PSdZEventType.values().length; i++) {
			nameCheckboxes.add(getNameFromProperty("C"+i));
		}
		
		eventDialog.setNameCheckboxes(nameCheckboxes);
		
	}

	public enum Views implements IViewKey {
		EVENT_DIALOG;
	}

}
