/*
 * Builds the modal version-selection dialog from the PDX part list and the current SVT part, then
 * passes it to setGuiNames under the SWE_VERSION_Dialog key together with this controller. Callers
 * show or hide it through setDialogVisible and reach the dialog, and so its selected index,
 * through getView.
 */
package com.torvatec.esys.gui.svt.update.dialogs.controller;

import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.gui.AbstractDialogControllerTA;
import com.torvatec.esys.gui.automation.dialog.tal.talcalculation.svtupdate.NameMngrDialogSelectSweVersionController;
import com.torvatec.esys.gui.svt.update.dialogs.view.DialogSelectSweVersion;

import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

public class DialogSelectSweVersionController extends AbstractDialogControllerTA {

	private final DialogSelectSweVersion selectSweVersionDialog;

	public DialogSelectSweVersionController(JFrame parentframe, List<TSVK.PartIdentification> pdxSweList, TSVK.PartIdentification svtSwe) {
		selectSweVersionDialog = new DialogSelectSweVersion(parentframe, pdxSweList, svtSwe);
		setGuiNames(Map.of(NameMngrDialogSelectSweVersionController.Views.SWE_VERSION_Dialog, selectSweVersionDialog),this);
	}

	public void setDialogVisible(final boolean b) {
		selectSweVersionDialog.setVisible(b);
	}

	public DialogSelectSweVersion getView() {
		return this.selectSweVersionDialog;
	}

}
