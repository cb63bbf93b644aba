/*
 * Passes fifteen property values to a single system-data tab view: two combo boxes, a default
 * button, three radio buttons, the tab, and eight text fields. The view is fetched once by its
 * Views key. Calls run in source order, so the first lookup that throws EsysException skips the
 * remaining setters.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.control.options.SystemDataTabView;

public class NameMngrSystemDataTabViewController extends AbstractGuiNameManager {

	public NameMngrSystemDataTabViewController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {

		// The setter order does not follow the key numbering, for example Co2 before Co1 and R3
		// before R1. Each setter takes its own key, so only a lookup failure makes the order
		// matter.
		SystemDataTabView view = (SystemDataTabView) getView(Views.SYSTEM_DATA);
		view.setNameComboBoxSystemSupplier(getNameFromProperty("Co2"));
		view.setNameComboBoxTestereinsatzkennung(getNameFromProperty("Co1"));
		view.setNameDefaultButton(getNameFromProperty("B1"));
		view.setNameRadioButtonDealerID(getNameFromProperty("R3"));
		view.setNameRadioButtonPlantID(getNameFromProperty("R1"));
		view.setNameRadioButtonSupplierID(getNameFromProperty("R2"));
		view.setNameTabView(getNameFromProperty("TP1"));
		view.setNameTextFieldBusPrioritat(getNameFromProperty("T4"));
		view.setNameTextFieldDealerID(getNameFromProperty("T7"));
		view.setNameTextFieldFingerprintID(getNameFromProperty("T8"));
		view.setNameTextFieldPlantID(getNameFromProperty("T5"));
		view.setNameTextFieldProgrammiergratetyp(getNameFromProperty("T2"));
		view.setNameTextFieldTestereinsatzkennung(getNameFromProperty("T1"));
		view.setNameTextFieldSeriennummer(getNameFromProperty("T3"));
		view.setNameTextFieldSupplierID(getNameFromProperty("T6"));
	}

	/**
	 * The only key here, which must resolve to a SystemDataTabView for the cast in setNames to
	 * succeed.
	 */
	public enum Views implements IViewKey {
		SYSTEM_DATA;
	}
}
