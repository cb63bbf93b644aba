package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.sfa.RequestSecureTokensLogic;
import com.torvatec.esys.domain.sfa.SfaFileNameUtils;
import com.torvatec.esys.domain.sfa.SfaJsonUtils;
import com.torvatec.esys.domain.sfa.SfaLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.domain.svt.sfa.FeatureId;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.automation.sfa.expert.NameMngrSfaExpertTokenManagementController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.sfa.view.SfaExpertTokenManagementView;
import com.torvatec.esys.gui.sfa.view.tree.SfaColoredLabel;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Token management tab of the SFA expert module: request files for ECU modes and order packages,
 * sending a request file to the backend, reading, checking and deleting tokens.
 */
public class SfaExpertTokenManagementController extends AbstractControllerTA implements IExtensionCommand {

	private SfaExpertModuleController parentController;
	private final SfaExpertTokenManagementView tokenView;
	private final Component tabView;
	private final SfaLogic sfaLogic;
	private final SecureTokenSetFileHandler requestFile = new SecureTokenSetFileHandler("SFA");

	public SfaExpertTokenManagementController(final Frame owner, final SfaLogic sfaLogic, final String tabText) {
		this.sfaLogic = sfaLogic;
		tokenView = new SfaExpertTokenManagementView(owner);
		tokenView.setController(this);
		tokenView.setControllerJsonFileHandling(requestFile);
		requestFile.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		tabView = tokenView.addBottom(tokenView, 0, true);
		tabView.setName(tabText);
		setGuiNames(Map.of(NameMngrSfaExpertTokenManagementController.View.TOKEN_VIEW, tokenView,
				NameMngrSfaExpertTokenManagementController.View.TAB, tabView), this);
	}

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)
				&& (source instanceof SecureTokenSetFileHandler || parentController.isTabSelected(source, param, tabView.getName()))) {
			parentController.resetAllEcusInSvtTree();
			parentController.markEcusInSvtTree(requestFile.getAdrList(), SfaColoredLabel.SFA);
		}
	}

	public void setParentController(final SfaExpertModuleController controller) {
		this.parentController = controller;
	}

	public Component getView() {
		return tabView;
	}

	public void setButtonsEnabled(final boolean enabled) {
		tokenView.setButtonsEnabled(enabled);
	}

	public void readEcuMode() throws EsysException {
		try {
			parentController.readEcuMode();
		} finally {
			parentController.reloadTree();
		}
	}

	public void readSfaStatus() throws EsysException {
		try {
			parentController.readSfaStatus();
		} finally {
			parentController.updateTreeModel();
		}
	}

	public void createRequestFilePlantMode() throws EsysException {
		createEcuModeRequest(EcuMode.PLANT);
	}

	public void createRequestFileEngineeringMode() throws EsysException {
		createEcuModeRequest(EcuMode.ENGINEERING);
	}

	private void createEcuModeRequest(final EcuMode mode) throws EsysException {
		String vin = parentController.getVinFromTextField();
		List<EcuIdentifierSfa> ecus = parentController.getSelectedItemsAsSfaEcuList();
		EcuIdentifierSfaUtil.addEcuUidToModel(parentController.getSvt(), ecus, sfaLogic.getIProgress());
		new RequestSecureTokensLogic(sfaLogic.getIProgress()).createEcuModeRequestFileDirectSecureTokenOffline(parentController.getSvt(),
				EcuIdentifierSfaUtil.getECUIdentifierEcuUidMap(ecus), mode, vin, SfaFileNameUtils.getJsonDirectRequestOfflineFilename(vin, mode));
	}

	public void createRequestFilePackageForOrder(final boolean rebuild) throws EsysException {
		new RequestSecureTokensLogic(sfaLogic.getIProgress()).createRequestFilePackageForOrderOffline(parentController.getVinFromTextField(),
				rebuild);
	}

	/** Sends the opened request file to the backend; the answer is saved beside it. */
	public void sendRequestToBackend() throws EsysException {
		File file = requestFile.getFile();
		if (file == null) {
			throw new EsysException("G209");
		}
		parentController.handleProxy();
		sfaLogic.getResponseFromRequest(parentController.getSvt(),
				EcuIdentifierSfaUtil.getECUIdentifierList(parentController.getSelectedItemsAsSfaEcuList()), requestFile.getObjectJson(),
				file.getName(), SfaFileNameUtils.getJsonResponseFilenameEcuMode(file.getName()).getAbsolutePath());
	}

	/** Reads the short status of each feature of the selected ECUs into the status log. */
	public void readSecureTokenDetails() throws EsysException {
		for (EcuIdentifierSfa ecu : parentController.getSelectedItemsAsSfaEcuList()) {
			for (FeatureId feature : ecu.getFeatureIDList()) {
				parentController.printStatus(ecu + " " + feature + ": "
						+ sfaLogic.readShortStatus(ecu.getEcuIdentifier().createPsdzCtoObject(), featureIdCto(feature)));
			}
		}
	}

	/** Tells whether the VIN of the opened request file is the VIN of the text field. */
	public void verifyTokensAndVin() throws EsysException {
		if (requestFile.getObjectJson() == null || !requestFile.isFileOpen()) {
			throw new EsysException("G209");
		}
		String fileVin = SfaJsonUtils.getVINFromJson(requestFile.getObjectJson()).getVIN();
		String vin = parentController.getVinFromTextField();
		parentController.printStatus("VIN " + fileVin + (vin.equals(fileVin) ? " = " : " <> ") + vin);
	}

	/** Deletes the tokens of all features of the selected ECUs. */
	public void deleteToken() throws EsysException {
		parentController.checkDeleteTokenSelected(true);
		for (EcuIdentifierSfa ecu : parentController.getSelectedItemsAsSfaEcuList()) {
			for (FeatureId feature : ecu.getFeatureIDList()) {
				sfaLogic.deleteToken(ecu.getEcuIdentifier().createPsdzCtoObject(), featureIdCto(feature));
			}
		}
		readSfaStatus();
	}

	/** Removes the marks of the tree. */
	public void clearToken() {
		parentController.resetAllEcusInSvtTree();
	}

	private static FeatureIdCto featureIdCto(final FeatureId feature) {
		return new FeatureIdCto(Long.parseLong(feature.getFeatureId(), 16));
	}

	public void resetJsonResponseFile() throws EsysException {
		if (requestFile.isFileOpen()) {
			requestFile.close();
		}
	}

	public void handleProxy() throws EsysException {
		parentController.handleProxy();
	}
}
