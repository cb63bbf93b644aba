/*
 * Names the ODX tab, a validating document-size field and a file-name panel in that order. Each
 * object is fetched by its Views key and cast. A failed cast or lookup ends the method before the
 * later objects are reached.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.control.options.ODXTabView;

public class NameMngrODXTabViewController extends AbstractGuiNameManager {

	public NameMngrODXTabViewController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {
		ODXTabView view = (ODXTabView) getView(Views.ODX_TAB);
		view.setNameTabView(getNameFromProperty("TP1"));
		view.setNameDefaultDocSizeButton(getNameFromProperty("B2"));

		// The size field is named through its own setName with key T2, separately from the tab's
		// default button (B2).
		ValidatingTextField docSize = (ValidatingTextField) getView(Views.DOC_SIZE);
		docSize.setName(getNameFromProperty("T2"));

		AbstractFileNamePanel odxRule = (AbstractFileNamePanel) getView(Views.ODX_RULE);
		odxRule.setNameButtonOpen(getNameFromProperty("B1"));
		odxRule.setNameTextfield(getNameFromProperty("T1"));
	}

	/**
	 * The constant order here does not have to match the order of the getView calls in setNames.
	 */
	public enum Views implements IViewKey {
		ODX_TAB, ODX_RULE, DOC_SIZE;
	}
}
