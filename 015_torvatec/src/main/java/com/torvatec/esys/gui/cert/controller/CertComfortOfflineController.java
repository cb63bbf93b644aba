package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.comfort.NameMngrCertComfortOfflineController;
import com.torvatec.esys.gui.cert.view.CertComfortOfflineView;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Offline tab of the certificate comfort module: generates the CBB request file from the vehicle,
 * sends a request file to the backend, and writes the objects of a CBB response file to the
 * vehicle.
 */
public class CertComfortOfflineController extends AbstractControllerTA {

	private final CertComfortController parentController;
	private final CertComfortOfflineView view;
	private final JsonFileHandlingController jsonResponseFileHandlingController = new JsonFileHandlingController("CERT");
	private final JsonFileHandlingController jsonCbbRequestFileHandlingController = new JsonFileHandlingController("CERT");

	public CertComfortOfflineController(final Frame frame, final CertComfortController parentController) {
		this.parentController = parentController;
		view = new CertComfortOfflineView(frame);
		view.setController(this);
		view.setControllerJsonResponseFileHandling(jsonResponseFileHandlingController);
		view.setControllerJsonCbbRequestFileHandling(jsonCbbRequestFileHandlingController);
		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(NameMngrCertComfortOfflineController.Views.CERT_COMFORT_OFFLINE_MODULE_VIEW, view);
		setGuiNames(usedViews, this);
	}

	public Component getView() {
		return view;
	}

	void setButtonsEnabled(final boolean enabled) {
		view.getGenerateLocalCbbRequestFileButton().setEnabled(enabled);
		view.getWriteCbbResponseButton().setEnabled(enabled);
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

	/** Reads the certificates of the ECUs and writes the CBB request file. */
	public void startGenerateJSONRequestFile() throws EsysException {
		parentController.getCertLogic().startGenerateJSONRequestFile(parentController.getVin(),
				parentController.getSelectedItemsAsCertEcuList(), null, new ArrayList<>(), new ArrayList<>(), false);
	}

	/**
	 * Sends the opened CBB request file to the backend.
	 *
	 * @return the path of the response file, or null
	 */
	public String sendBindingsRequestOnline() throws EsysException {
		if (!jsonCbbRequestFileHandlingController.isFileOpen()) {
			throw new EsysException("G209");
		}
		return parentController.getCertLogic().sendBindingsRequestOnlineWithFile(jsonCbbRequestFileHandlingController.getFile(), false, null);
	}

	/** Writes the objects of the opened CBB response file to the vehicle. */
	public void startWriteMemoryObjectsAllAtOnce() throws EsysException {
		if (!jsonResponseFileHandlingController.isFileOpen()) {
			throw new EsysAppException("G209");
		}
		parentController.getCertLogic().startWriteMemoryObjectsAllAtOnce(jsonResponseFileHandlingController.getFile(),
				new ArrayList<>(), new ArrayList<>(), false);
	}

	public void checkCert() throws EsysException {
		parentController.checkCert();
	}

	public void resetJsonResponseFile() throws EsysException {
		parentController.resetJsonFile(jsonResponseFileHandlingController);
	}

	public void resetJsonCbbRequestFile() throws EsysException {
		parentController.resetJsonFile(jsonCbbRequestFileHandlingController);
	}
}
