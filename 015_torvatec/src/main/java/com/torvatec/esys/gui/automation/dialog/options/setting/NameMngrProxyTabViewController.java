/*
 * Names the proxy host and port text fields, the proxy tab and a URL list view, in that order. The
 * text fields are named directly with setName. The tab gets its tab, default-button and two
 * checkbox keys, and the URL view gets six button keys and a list key. A failing lookup stops the
 * remaining calls.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.control.options.ProxyTabView;
import com.torvatec.esys.gui.control.options.UrlView;

public class NameMngrProxyTabViewController extends AbstractGuiNameManager {

	public NameMngrProxyTabViewController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {

		// Host and port are separate ValidatingTextField objects, each fetched by its own key and
		// given T1 and T2.
		ValidatingTextField host = (ValidatingTextField) getView(Views.HOST_TEXTFIELD);
		host.setName(getNameFromProperty("T1"));
		ValidatingTextField port = (ValidatingTextField) getView(Views.PORT_TEXTFIELD);
		port.setName(getNameFromProperty("T2"));

		ProxyTabView view = (ProxyTabView) getView(Views.PROXY_TAB);
		view.setNameTabView(getNameFromProperty("TP1"));
		view.setNameDefaultButton(getNameFromProperty("B5"));
		view.setNameProxyAuthJCheckBox(getNameFromProperty("C2"));
		view.setNameUseProxyJCheckBox(getNameFromProperty("C1"));

		// The URL view's buttons take B1 to B4, B6 and B7, while B5 belongs to the tab's default
		// button, so the button keys stay distinct within this file.
		UrlView url = (UrlView) getView(Views.URL);
		url.setNameAddButton(getNameFromProperty("B2"));
		url.setNameDeleteButton(getNameFromProperty("B3"));
		url.setNameDownButton(getNameFromProperty("B7"));
		url.setNameEditButton(getNameFromProperty("B4"));
		url.setNameLoadFromFileButton(getNameFromProperty("B1"));
		url.setNameUpButton(getNameFromProperty("B6"));
		url.setNameUrlList(getNameFromProperty("L1"));
	}

	/**
	 * Each constant must resolve to the type its getView call casts to, or the cast throws
	 * ClassCastException.
	 */
	public enum Views implements IViewKey {
		HOST_TEXTFIELD, PORT_TEXTFIELD, PROXY_TAB, URL;
	}
}
