/*
 * Names the connections tab and four validating text fields. Every text field is fetched by its
 * Views key and named straight through setName with one property key. The tab view then receives
 * its own tab, checkbox and button keys. A failing lookup stops the method, so setters later in
 * the sequence are skipped.
 */
package com.torvatec.esys.gui.automation.dialog.options.setting;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.control.options.ConnectionsTabView;

public class NameMngrConnectionsTabViewController extends AbstractGuiNameManager {

	public NameMngrConnectionsTabViewController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {

		// The four text fields share one pattern, so adding a field means adding a Views constant,
		// a getView call and a property key.
		ValidatingTextField transmission = (ValidatingTextField) getView(Views.TRANSMISSION_TIMEOUT);
		transmission.setName(getNameFromProperty("T1"));
		ValidatingTextField base = (ValidatingTextField) getView(Views.BASE_PORT);
		base.setName(getNameFromProperty("T2"));
		ValidatingTextField server = (ValidatingTextField) getView(Views.SERVER_PORT);
		server.setName(getNameFromProperty("T3"));
		ValidatingTextField maxBW = (ValidatingTextField) getView(Views.MAX_BANDWIDTH);
		maxBW.setName(getNameFromProperty("T4"));

		// The tab view is named after the fields, so an earlier failure leaves its setters
		// uncalled.
		ConnectionsTabView view = (ConnectionsTabView) getView(Views.CONNECTION_TAB);

		view.setNameTabView(getNameFromProperty("TP1"));
		view.setNameCheckBoxHttpServerActivation(getNameFromProperty("C1"));
		view.setNameButtonDefault(getNameFromProperty("B1"));
	}

	/**
	 * A key used in setNames without a matching object, or with an object of another type, fails
	 * at the cast or at the first setter call.
	 */
	public enum Views implements IViewKey {
		CONNECTION_TAB, TRANSMISSION_TIMEOUT, BASE_PORT, SERVER_PORT, MAX_BANDWIDTH;
	}
}
