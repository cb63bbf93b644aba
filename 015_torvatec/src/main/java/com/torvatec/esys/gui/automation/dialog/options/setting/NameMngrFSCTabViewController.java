/*
 * Passes property values to the FSC tab (its tab and two checkboxes) and then to one file-name
 * panel (its open button and text field). Both objects are fetched by Views keys, and a failing
 * lookup skips the rest.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.control.options.FSCTabView;

public class NameMngrFSCTabViewController extends AbstractGuiNameManager {

	public NameMngrFSCTabViewController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {

		// The tab is named before the panel, so a failure in a tab lookup means no panel setter is
		// called.
		FSCTabView view = (FSCTabView) getView(Views.FSC_TAB);
		view.setNameTabView(getNameFromProperty("TP1"));
		view.setNameCheckBoxFSCPC(getNameFromProperty("C2"));
		view.setNameCheckBoxFSCVerify(getNameFromProperty("C1"));

		// The panel's key pair B1/T1 does not overlap with the tab's keys TP1, C1 and C2.
		AbstractFileNamePanel fp = (AbstractFileNamePanel) getView(Views.FILE_PANEL);
		fp.setNameButtonOpen(getNameFromProperty("B1"));
		fp.setNameTextfield(getNameFromProperty("T1"));
	}

	public enum Views implements IViewKey {
		FSC_TAB, FILE_PANEL;
	}
}
