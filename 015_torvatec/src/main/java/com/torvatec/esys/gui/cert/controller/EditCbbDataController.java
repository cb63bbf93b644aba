package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.cert.CertFileNameUtils;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrEditCbbDataController;
import com.torvatec.esys.gui.cert.model.EditCbbRequestDataTableModel;
import com.torvatec.esys.gui.cert.view.EditCbbDataView;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * CBB data tab of the certificate expert module.
 */
public class EditCbbDataController extends AbstractControllerTA {

	private final CertExpertController parentController;
	private final EditCbbDataView view;
	private final Component tabView;
	private final JsonFileHandlingController extractObjectsFile = new JsonFileHandlingController("CERT");
	private final JsonFileHandlingController deleteRoleFile = new JsonFileHandlingController("CERT");

	public EditCbbDataController(final Frame frame, final CertExpertController parentController) {
		this.parentController = parentController;
		view = new EditCbbDataView(frame);
		view.setController(this);
		view.setControllerFileHandling(extractObjectsFile, deleteRoleFile);
		tabView = view.addBottom(view, 0, true);
		resetTableData();
		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(NameMngrEditCbbDataController.Views.TAB_VIEW, tabView);
		usedViews.put(NameMngrEditCbbDataController.Views.EDIT_CBB_DATA_VIEW, view);
		setGuiNames(usedViews, this);
	}

	public Component getView() {
		return tabView;
	}

	/** Fills the table with the ECUs of the module's selection. */
	public void resetTableData() {
		view.getCbbRequestFileTable().setModel(EditCbbRequestDataTableModel.createTableModel(
				parentController.getCertModel() == null ? new ArrayList<>() : parentController.getSelectedItemsAsCertEcuList()));
	}

	/** Extracts the bindings of the opened CBB response file into the certificate folder. */
	public void extractBindings() throws EsysException {
		if (!extractObjectsFile.isFileOpen()) {
			throw new EsysAppException("G209");
		}
		parentController.getCertLogic().startExtractBindings(extractObjectsFile.getFile(),
				CertFileNameUtils.getJsonFilename("ExtractedBindings").getParentFile());
	}

	/** Deletes the chosen role from the certificates of the opened request file. */
	public void deleteRole() throws EsysException {
		if (!deleteRoleFile.isFileOpen()) {
			throw new EsysAppException("G209");
		}
		parentController.getCertLogic().deleteCertRole(view.getSelectedRole().getRoleName(), deleteRoleFile.getFile().getAbsolutePath());
	}

	/** Generates the CBB request file for the ECUs of the table. */
	public void generateRequestFile() throws EsysException {
		EditCbbRequestDataTableModel model = EditCbbRequestDataTableModel.getTableModel();
		parentController.getCertLogic().startGenerateJSONRequestFile(parentController.getVin(),
				new ArrayList<>(new java.util.LinkedHashSet<>(model.getTableData().getMemObjEcuList())), null, new ArrayList<>(),
				new ArrayList<>(), false);
	}

	public void resetExtractObjectsFile() throws EsysException {
		parentController.resetJsonFile(extractObjectsFile);
	}

	public void resetDeleteRoleFile() throws EsysException {
		parentController.resetJsonFile(deleteRoleFile);
	}
}
