package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.gui.AbstractDialogControllerTA;
import com.torvatec.esys.gui.automation.dialog.tal.talexecution.event.NameMngrTalExecutionEventTypesDialogController;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionEventTypesDialog;

import java.awt.Frame;
import java.util.Map;

/**
 * Dialog for choosing the event types that the TAL execution log shows.
 */
public class TalExecutionEventTypesDialogController extends AbstractDialogControllerTA {

	private final TalExecutionEventTypesDialog dialog;

	public TalExecutionEventTypesDialogController(final Frame frame) {
		dialog = new TalExecutionEventTypesDialog(frame);
		setGuiNames(Map.of(NameMngrTalExecutionEventTypesDialogController.Views.EVENT_DIALOG, dialog), this);
	}

	public TalExecutionEventTypesDialog getView() {
		return dialog;
	}
}
