/*
 * Names three validating file-name panels and then the program tab. Each panel gets a text-field
 * key and an open-button key, and the tab gets keys for its tab, checkbox, combo box and two radio
 * buttons. The four objects come from getView by Views constant. An EsysException from any lookup
 * skips the rest.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.component.ValidatingFileNamePanel;
import com.torvatec.esys.gui.control.options.ProgramTabView;

public class NameMngrProgramTabViewController extends AbstractGuiNameManager {

	public NameMngrProgramTabViewController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {

		// The panels use the key pairs T1/B1, T2/B2 and T3/B3, so each panel's text field and
		// button share a digit.
		ValidatingFileNamePanel data = (ValidatingFileNamePanel) getView(Views.DATA_FILE_PANEL);
		data.setNameValidatingTextfield(getNameFromProperty("T1"));
		data.setNameButtonGuiOpen(getNameFromProperty("B1"));

		ValidatingFileNamePanel psdz = (ValidatingFileNamePanel) getView(Views.PSDZ_FILE_PANEL);
		psdz.setNameValidatingTextfield(getNameFromProperty("T2"));
		psdz.setNameButtonGuiOpen(getNameFromProperty("B2"));

		ValidatingFileNamePanel ncd = (ValidatingFileNamePanel) getView(Views.NCD_FILE_PANEL);
		// The two setters here run in the opposite order from the other panels. Since each takes
		// its own key, the result is the same unless a lookup fails partway.
		ncd.setNameButtonGuiOpen(getNameFromProperty("B3"));
		ncd.setNameValidatingTextfield(getNameFromProperty("T3"));

		// The tab's combo box uses key Co1, which does not collide with the T, B, C, R or TP keys.
		ProgramTabView view = (ProgramTabView) getView(Views.PROGRAM_TAB);
		view.setNameTabView(getNameFromProperty("TP1"));
		view.setNameCheckBoxDeleteOnExit(getNameFromProperty("C1"));
		view.setNameComboBoxLogLevel(getNameFromProperty("Co1"));
		view.setNameRadioButtonDe(getNameFromProperty("R1"));
		view.setNameRadioButtonEn(getNameFromProperty("R2"));
	}

	/**
	 * The four constants map to three ValidatingFileNamePanel objects and one ProgramTabView.
	 */
	public enum Views implements IViewKey {
		PROGRAM_TAB, DATA_FILE_PANEL, PSDZ_FILE_PANEL, NCD_FILE_PANEL;
	}
}
