package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.comfort.NameMngrCertComfortOnlineController;
import com.torvatec.esys.gui.cert.view.CertComfortOnlineView;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Online tab of the certificate comfort module: sends the request for the ECUs to the backend and
 * writes the answer to the vehicle in one go.
 */
public class CertComfortOnlineController extends AbstractControllerTA {

	private final CertComfortController parentController;
	private final CertComfortOnlineView view;

	public CertComfortOnlineController(final Frame frame, final CertComfortController parentController) {
		this.parentController = parentController;
		view = new CertComfortOnlineView(frame);
		view.setController(this);
		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(NameMngrCertComfortOnlineController.Views.CERT_COMFORT_ONLINE_MODULE_VIEW, view);
		setGuiNames(usedViews, this);
	}

	public Component getView() {
		return view;
	}

	void setButtonsEnabled(final boolean enabled) {
		view.getWriteAllAtOneOnlineButton().setEnabled(enabled);
		view.getCheckDataButton().setEnabled(enabled);
	}

	public void checkConnection() throws EsysException {
		parentController.checkConnection();
	}

	public void checkSendRequestOnlinePreconditions() throws EsysException {
		parentController.checkSendRequestOnlinePreconditions();
	}

	public void handleProxy() throws EsysException {
		parentController.handleProxy();
	}

	public void checkCert() throws EsysException {
		parentController.checkCert();
	}

	/**
	 * Sends the request of the ECUs to the backend and writes the objects of its answer to the
	 * vehicle; without an answer only the status tells so.
	 */
	public void sendBindingsRequestOnlineAndWriteMemoryObjectsAllAtOne() throws EsysException {
		String resultFile = parentController.getCertLogic().sendBindingsRequestOnline(parentController.getVin(),
				parentController.getSelectedItemsAsCertEcuList(), new ArrayList<>(), new ArrayList<>(), false);
		if (resultFile != null) {
			parentController.getCertLogic().startWriteMemoryObjectsAllAtOnce(new File(resultFile), new ArrayList<>(),
					new ArrayList<>(), false);
		} else {
			parentController.getCertLogic().printStatus(Messages.getString("Status.print.cert.noCBBresponseprocess"));
		}
	}
}
