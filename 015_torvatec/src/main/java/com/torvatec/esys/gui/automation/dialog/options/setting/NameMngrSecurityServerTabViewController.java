/*
 * Names the security-server tab and two URL list views. setNames runs three helpers in sequence:
 * the SFA URL view, then the certificate URL view, then the tab itself. The two URL views use the
 * same UrlView setters but disjoint key sets, so their components get separate values. An
 * EsysException in one helper prevents the helpers after it from running.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.control.options.SecurityServerTabView;
import com.torvatec.esys.gui.control.options.UrlView;

public class NameMngrSecurityServerTabViewController extends AbstractGuiNameManager {

	public NameMngrSecurityServerTabViewController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {

		// Because the helpers run in this order, a lookup failure while naming the SFA URL view
		// leaves the certificate view and the tab unnamed.
		setNameSfaUrl();
		setNameCertUrl();
		setNameSecurityView();

	}

	private void setNameSecurityView() throws EsysException {
		SecurityServerTabView view = (SecurityServerTabView) getView(Views.SECURITY_TAB);

		view.setNameTabView(getNameFromProperty("TP1"));
		view.setNameTextFieldRetries(getNameFromProperty("T1"));
		view.setNameTextFieldTimebetween(getNameFromProperty("T2"));
	}

	/**
	 * This view takes B5 to B8 and L2, an offset from the SFA view's B1 to B4 and L1, so the two
	 * lists do not share a value.
	 */
	private void setNameCertUrl() throws EsysException {
		UrlView view = (UrlView) getView(Views.CERT_URL);
		view.setNameAddButton(getNameFromProperty("B6"));
		view.setNameDeleteButton(getNameFromProperty("B7"));
		view.setNameEditButton(getNameFromProperty("B8"));
		view.setNameLoadFromFileButton(getNameFromProperty("B5"));
		view.setNameUrlList(getNameFromProperty("L2"));
	}

	/**
	 * Unlike the proxy tab's URL view, no up or down button names are set on this view.
	 */
	private void setNameSfaUrl() throws EsysException {
		UrlView view = (UrlView) getView(Views.SFA_URL);
		view.setNameAddButton(getNameFromProperty("B2"));
		view.setNameDeleteButton(getNameFromProperty("B3"));
		view.setNameEditButton(getNameFromProperty("B4"));
		view.setNameLoadFromFileButton(getNameFromProperty("B1"));
		view.setNameUrlList(getNameFromProperty("L1"));
	}

	/**
	 * SFA_URL and CERT_URL are both cast to UrlView, and SECURITY_TAB is cast to
	 * SecurityServerTabView.
	 */
	public enum Views implements IViewKey {
		SECURITY_TAB, SFA_URL, CERT_URL;
	}
}
