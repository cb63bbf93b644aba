package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.gui.AbstractDialogControllerTA;
import com.torvatec.esys.gui.InfoDialog;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.dialog.tal.talexecution.sweavailablity.NameMngrSweAvailabilityController;

import java.awt.Frame;
import java.util.Map;

/**
 * Shows the result of the SWE availability check of the TAL execution.
 */
public class SweAvailabilityController extends AbstractDialogControllerTA {

	private final InfoDialog dialog;

	private SweAvailabilityController(final Frame frame, final String message) {
		dialog = new InfoDialog(frame, Messages.getString("Dialog.title.info"), message);
		setGuiNames(Map.of(NameMngrSweAvailabilityController.Views.INFO_DIALOG, dialog), this);
	}

	/**
	 * @param msgId message of the check, with its parameters
	 */
	public static SweAvailabilityController createSweAvailabilityDialog(final Frame frame, final String msgId, final Object[] params) {
		return new SweAvailabilityController(frame, com.torvatec.esys.commons.Messages.getString(msgId, params, com.torvatec.esys.commons.Messages.TYPE_GUI));
	}

	public void setDialogVisible(final boolean visible) {
		dialog.setVisible(visible);
	}
}
