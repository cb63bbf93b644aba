/*
 * Names one options tab. setNames passes the tab key and two radio-button keys first, then hands
 * the same view to a helper that applies fifteen checkbox keys (C1 to C15). Every value comes from
 * the property file through getNameFromProperty, and the first lookup that throws EsysException
 * skips all the setters after it.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.control.options.OptionsTabView;

public class NameMngrOptionsTabViewController extends AbstractGuiNameManager {

	public NameMngrOptionsTabViewController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {

		// This single view is fetched once and shared with setNameCheckBoxes, so the helper never
		// calls getView itself.
		OptionsTabView view = (OptionsTabView) getView(Views.OPTIONS_TAB);

		view.setNameTabView(getNameFromProperty("TP1"));
		view.setNameRadioButtonL6(getNameFromProperty("R1"));
		view.setNameRadioButtonUx(getNameFromProperty("R2"));

		// The checkboxes are named only after the tab and radio buttons, so a failure above leaves
		// every checkbox setter uncalled.
		setNameCheckBoxes(view);
	}

	/**
	 * The helper needs the view that setNames has already cast. Its fifteen calls map keys C1
	 * through C15 in sequence, and it stops at the first lookup that throws.
	 */
	private void setNameCheckBoxes(OptionsTabView view) throws EsysException {
		view.setNameCheckBoxShowCanceledDialog(getNameFromProperty("C1"));
		view.setNameCheckFileNotSavedWarning(getNameFromProperty("C2"));
		view.setNameCheckBoxVcmUpdate(getNameFromProperty("C3"));
		view.setNameCheckBoxShowWarningPdxChargerTalGeneration(getNameFromProperty("C4"));
		view.setNameCheckBoxCheckSWE(getNameFromProperty("C5"));
		view.setNameCheckBoxMsmUpdate(getNameFromProperty("C6"));
		view.setNameCheckBoxConnectionInfo(getNameFromProperty("C7"));
		view.setNameCheckBoxShowWarningOtherProcesses(getNameFromProperty("C8"));
		view.setNameCheckBoxShowSVTCollapsed(getNameFromProperty("C9"));
		view.setNameCheckBoxShowTALFinished(getNameFromProperty("C10"));
		view.setNameCheckBoxDeleteHistoryFiles(getNameFromProperty("C11"));
		view.setNameCheckBoxReadSVT(getNameFromProperty("C12"));
		view.setNameCheckBoxSourceDateEpoch(getNameFromProperty("C13"));
		view.setNameCheckDoS1Verification(getNameFromProperty("C14"));
		view.setNameCheckDoExpSgbmidCheck(getNameFromProperty("C15"));
	}

	/**
	 * This is the only key this class uses, and it must resolve to an OptionsTabView.
	 */
	public enum Views implements IViewKey {
		OPTIONS_TAB;
	}
}
