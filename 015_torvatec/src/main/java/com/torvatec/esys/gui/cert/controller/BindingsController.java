package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrBindingsController;
import com.torvatec.esys.gui.cert.view.BindingsView;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Bindings tab of the certificate expert module: reads the bindings of the vehicle into a file,
 * calculates the distribution of the other bindings from a CBB response and/or the vehicle's
 * bindings, and writes a distribution file to the vehicle.
 */
public class BindingsController extends AbstractControllerTA {

	private final CertExpertController parentController;
	private final BindingsView view;
	private final Component tabView;
	private final JsonFileHandlingController cbbResponseFile = new JsonFileHandlingController("CERT");
	private final JsonFileHandlingController vehicleBindingsFile = new JsonFileHandlingController("CERT");
	private final JsonFileHandlingController writeBindingsFile = new JsonFileHandlingController("CERT");

	public BindingsController(final Frame frame, final CertExpertController parentController) {
		this.parentController = parentController;
		view = new BindingsView(frame);
		view.setController(this);
		view.setControllerJsonFileHandling(cbbResponseFile, vehicleBindingsFile, writeBindingsFile);
		tabView = view.addBottom(view, 0, true);
		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(NameMngrBindingsController.Views.TAB_VIEW, tabView);
		usedViews.put(NameMngrBindingsController.Views.BINDINGS_VIEW, view);
		setGuiNames(usedViews, this);
	}

	public Component getView() {
		return tabView;
	}

	public void checkConnection() throws EsysException {
		parentController.checkConnection();
	}

	/** Reads the bindings of the selected ECUs and saves them as file. */
	public void generateJSONOtherBindingFile() throws EsysException {
		parentController.getCertLogic().startGenerateJSONOtherBindingsFile(parentController.getVin(),
				parentController.getSelectedItemsAsCertEcuList());
	}

	/** Calculates the distribution of the other bindings from the chosen sources. */
	public void startCalcBindDist() throws EsysException {
		boolean fromCbb = view.isCbbFromFileCheckBoxSelected();
		boolean fromVehicle = view.isCbFromVehicleCheckBoxSelected();
		if (fromCbb && !cbbResponseFile.isFileOpen() || fromVehicle && !vehicleBindingsFile.isFileOpen()) {
			throw new EsysAppException("G209");
		}
		parentController.getCertLogic().startCalcBindDist(parentController.getVin(), fromCbb, fromVehicle,
				fromCbb ? cbbResponseFile.getObjectJson() : null, fromVehicle ? vehicleBindingsFile.getObjectJson() : null);
	}

	/** Writes the bindings of the opened distribution file to the vehicle. */
	public void writeOtherBindingsToVehicle() throws EsysException {
		File file = view.getJsonWriteBindingsFileHandlingSupportFile();
		if (file == null) {
			throw new EsysAppException("G209");
		}
		parentController.getCertLogic().startWriteMemoryObjectsAllAtOnce(file, new ArrayList<>(), new ArrayList<>(), false);
	}

	public void resetJsonCbbResponseFile() throws EsysException {
		parentController.resetJsonFile(cbbResponseFile);
	}

	public void resetJsonVehicle() throws EsysException {
		parentController.resetJsonFile(vehicleBindingsFile);
	}

	public void resetJsonWriteBindingsFile() throws EsysException {
		parentController.resetJsonFile(writeBindingsFile);
	}
}
