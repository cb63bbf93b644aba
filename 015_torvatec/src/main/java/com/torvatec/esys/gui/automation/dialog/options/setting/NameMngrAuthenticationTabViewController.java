/*
 * Reads strings from a property file by short keys and passes them to the naming setters of the
 * authentication tab and of two file-name panels, each fetched from the superclass by a Views
 * constant. setNames runs the panel step first and then the tab step. An EsysException from any
 * lookup ends the sequence and skips every setter call after it.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.control.options.AuthenticationTabView;

public class NameMngrAuthenticationTabViewController extends AbstractGuiNameManager {

	public NameMngrAuthenticationTabViewController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	/**
	 * The order only matters when something fails: if a panel lookup throws, none of the tab
	 * view's setters run.
	 */
	@Override
	public void setNames() throws EsysException {
		setNameFileNamePanels();
		setNameAuthenticationTabView();
	}

	private void setNameFileNamePanels() throws EsysException {
		// Both panels are handled the same way, with one open-button key and one text-field key
		// each. If the object registered under a key has a different type, the cast throws
		// ClassCastException before any name is applied.
		AbstractFileNamePanel cbb = (AbstractFileNamePanel) getView(Views.CBB_FILENAME_PANEL);
		cbb.setNameButtonOpen(getNameFromProperty("B1"));
		cbb.setNameTextfield(getNameFromProperty("T1"));
		AbstractFileNamePanel swl = (AbstractFileNamePanel) getView(Views.SWL_SEC_FILENAME_PANEL);
		swl.setNameButtonOpen(getNameFromProperty("B4"));
		swl.setNameTextfield(getNameFromProperty("T8"));
	}

	private void setNameAuthenticationTabView() throws EsysException {

		AuthenticationTabView view = (AuthenticationTabView) getView(Views.AUTH_TAB);
		view.setNameTabView(getNameFromProperty("TP1"));
		view.setNameCbbClientCertificateExpirationDateLabel(getNameFromProperty("L1"));
		view.setNameSwlSecClientCertificateStatusLabel(getNameFromProperty("L2"));
		view.setNameImportCertificateButton(getNameFromProperty("B2"));
		view.setNameImportSwlSecCertificateButton(getNameFromProperty("B5"));
		view.setNameWriteCsrToFileButton(getNameFromProperty("B3"));

		view.setNameCommonNameTextField(getNameFromProperty("T2"));
		view.setNameLocalityTextField(getNameFromProperty("T3"));
		view.setNameStateTextField(getNameFromProperty("T4"));
		view.setNameOrganizationUnitTextField(getNameFromProperty("T5"));
		view.setNameOrganizationTextField(getNameFromProperty("T6"));
		view.setNameCountryCodeTextField(getNameFromProperty("T7"));
	}

	/**
	 * These constants are the keys given to getView, and each must resolve to an object of the
	 * type its caller casts to.
	 */
	public enum Views implements IViewKey {
		AUTH_TAB, CBB_FILENAME_PANEL, SWL_SEC_FILENAME_PANEL
	}

}
