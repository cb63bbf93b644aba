/*
 * Wraps the modal SWE comparison dialog: the constructor builds it from rows of strings and passes
 * it to setGuiNames under the SWE_LIST_Dialog key together with this controller. setDialogVisible
 * shows or hides it, and getView exposes it.
 */
package com.torvatec.esys.gui.svt.update.dialogs.controller;

import com.torvatec.esys.gui.AbstractDialogControllerTA;
import com.torvatec.esys.gui.automation.dialog.tal.talcalculation.svtupdate.NameMngrDialogShowSweListController;
import com.torvatec.esys.gui.svt.update.dialogs.view.DialogShowSweList;

import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

public class DialogShowSweListController extends AbstractDialogControllerTA {

	private final DialogShowSweList showSweListDialog;

	public DialogShowSweListController(JFrame parentframe, List<String[]> sweList) {
		showSweListDialog = new DialogShowSweList(parentframe, sweList);
		setGuiNames(Map.of(NameMngrDialogShowSweListController.Views.SWE_LIST_Dialog, showSweListDialog),this);
	}

	public void setDialogVisible(final boolean b) {
		showSweListDialog.setVisible(b);
	}

	public DialogShowSweList getView() {
		return this.showSweListDialog;
	}

}
