/*
 * Names two file-name panels and the external-application tab. Each panel gets an open-button key
 * and a text-field key. The tab gets a default-button key and a tab key. The steps run in that
 * fixed order, and an EsysException from any lookup stops the steps that follow it.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.control.options.ExternalAppTabView;

public class NameMngrExternalAppTabViewController extends AbstractGuiNameManager {

	public NameMngrExternalAppTabViewController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {

		// The external panel and the browser panel use separate key pairs (B1/T1 and B2/T2), so
		// each panel receives its own values.
		AbstractFileNamePanel external = (AbstractFileNamePanel) getView(Views.EXTERNAL_FILENAME_PANEL);
		external.setNameButtonOpen(getNameFromProperty("B1"));
		external.setNameTextfield(getNameFromProperty("T1"));
		AbstractFileNamePanel browser = (AbstractFileNamePanel) getView(Views.BROWSER_FILENAME_PANEL);
		browser.setNameButtonOpen(getNameFromProperty("B2"));
		browser.setNameTextfield(getNameFromProperty("T2"));

		// The tab's default button takes B3, which keeps it apart from the two panel buttons
		// above.
		ExternalAppTabView view = (ExternalAppTabView) getView(Views.EXTERNAL_TAB);
		view.setNameDefaultButton(getNameFromProperty("B3"));
		view.setNameTabView(getNameFromProperty("TP1"));
	}

	/**
	 * Constants for the three objects this class looks up; each is cast to AbstractFileNamePanel
	 * or ExternalAppTabView.
	 */
	public enum Views implements IViewKey {
		EXTERNAL_FILENAME_PANEL, BROWSER_FILENAME_PANEL, EXTERNAL_TAB;
	}
}
