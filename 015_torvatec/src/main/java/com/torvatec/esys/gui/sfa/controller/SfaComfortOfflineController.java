package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.sfa.EcuModeLogic;
import com.torvatec.esys.domain.sfa.FetchCalculationSecureTokensLogic;
import com.torvatec.esys.domain.sfa.RequestSecureTokensLogic;
import com.torvatec.esys.domain.sfa.SfaFileNameUtils;
import com.torvatec.esys.domain.sfa.SfaLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.sfa.comfort.NameMngrSfaComfortOfflineController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.sfa.view.SfaComfortOfflineView;
import com.torvatec.esys.gui.sfa.view.tree.SfaColoredLabel;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Offline tab of the SFA comfort module: creates request files (ECU mode, package for the order),
 * and writes the ECU mode tokens and SFA token sets of answer files to the ECUs.
 */
public class SfaComfortOfflineController extends AbstractControllerTA implements IExtensionCommand {

	private SfaComfortModuleController parentController;
	private final SfaComfortOfflineView offlineView;
	private final EcuModeLogic ecuModeLogic;
	private final SecureTokenSetFileHandler ecuModeFile = new SecureTokenSetFileHandler("SFA");
	private final SecureTokenSetFileHandler sfaTokenFile = new SecureTokenSetFileHandler("SFA");

	public SfaComfortOfflineController(final Frame owner, final EcuModeLogic ecuModeLogic) {
		this.ecuModeLogic = ecuModeLogic;
		offlineView = new SfaComfortOfflineView(owner);
		offlineView.setController(this);
		offlineView.setControllerJsonEcuModeFileHandling(ecuModeFile);
		offlineView.setControllerJsonSfaTokenFileHandling(sfaTokenFile);
		ecuModeFile.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		sfaTokenFile.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		final Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(NameMngrSfaComfortOfflineController.Views.OFFLINE_VIEW, offlineView);
		setGuiNames(usedViews, this);
		SfaComfortModuleController.TAB_OFFLINE = offlineView.getName();
	}

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)
				&& (source instanceof SecureTokenSetFileHandler || parentController.isTabSelected(source, param, SfaComfortModuleController.TAB_OFFLINE))) {
			// The ECUs the opened files are for are marked in the tree.
			parentController.resetAllEcusInSvtTree();
			parentController.markEcusInSvtTree(ecuModeFile.getAdrList(), SfaColoredLabel.ECU_MODE);
			parentController.markEcusInSvtTree(sfaTokenFile.getAdrList(), SfaColoredLabel.SFA);
		}
	}

	public void setParentController(final SfaComfortModuleController controller) {
		this.parentController = controller;
	}

	public Component getView() {
		return offlineView;
	}

	public void setButtonsEnabled(final boolean enabled) {
		offlineView.setButtonsEnabled(enabled);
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

	public void switchToFieldMode() throws EsysException {
		try {
			parentController.switchToFieldMode();
		} finally {
			parentController.reloadTree();
		}
	}

	public void createRequestFilePlantMode() throws EsysException {
		createEcuModeRequest(EcuMode.PLANT);
	}

	public void createRequestFileEngineeringMode() throws EsysException {
		createEcuModeRequest(EcuMode.ENGINEERING);
	}

	/** Writes the request file for switching the selected ECUs to the mode. */
	private void createEcuModeRequest(final EcuMode mode) throws EsysException {
		String vin = parentController.getVinFromTextField();
		List<EcuIdentifierSfa> ecus = parentController.getSelectedItemsAsSfaEcuList();
		EcuIdentifierSfaUtil.addEcuUidToModel(parentController.getSvt(), ecus, ecuModeLogic.getIProgress());
		new RequestSecureTokensLogic(ecuModeLogic.getIProgress()).createEcuModeRequestFileDirectSecureTokenOffline(
				parentController.getSvt(), EcuIdentifierSfaUtil.getECUIdentifierEcuUidMap(ecus), mode, vin,
				SfaFileNameUtils.getJsonDirectRequestOfflineFilename(vin, mode));
	}

	public void createRequestFilePackageForOrder() throws EsysException {
		new RequestSecureTokensLogic(ecuModeLogic.getIProgress()).createRequestFilePackageForOrderOffline(
				parentController.getVinFromTextField(), Boolean.TRUE);
	}

	/** Switches the ECUs of the opened ECU mode answer file. */
	public void writeEcuModeTokensToEcusOffline() throws EsysException {
		File file = ecuModeFile.getFile();
		if (file == null) {
			throw new EsysException("G209");
		}
		List<EcuIdentifierSfa> ecus = parentController.getSelectedItemsAsSfaEcuList();
		try {
			ecuModeLogic.switchEcuModeWithSecureTokenSet(parentController.getSvt(), ecus, file, ecuModeFile.getAdrList());
		} finally {
			parentController.readEcuMode(parentController.getSvt(), ecus);
			parentController.reloadTree();
		}
	}

	public void checkDeleteTokenSelected(final boolean deleteToken) throws UserCanceledException {
		parentController.checkDeleteTokenSelected(deleteToken);
	}

	/** Writes the tokens of the opened SFA token set to the ECUs. */
	public void writeSfaTokenSet(final boolean deleteToken) throws EsysException {
		File file = sfaTokenFile.getFile();
		if (file == null) {
			throw new EsysException("G209");
		}
		SfaLogic sfaLogic = new SfaLogic(ecuModeLogic.getIProgress());
		try {
			sfaLogic.writeTokenDirectly(parentController.getSvt(), new FetchCalculationSecureTokensLogic(ecuModeLogic.getIProgress())
					.getFetchCalculationSecureTokensResultOffline(parentController.getSvt(), file).getSecureTokens());
		} finally {
			parentController.updateTreeModel();
		}
	}

	public void resetJsonEcuModeFile() throws EsysException {
		if (ecuModeFile.isFileOpen()) {
			ecuModeFile.close();
		}
	}

	public void resetJsonSfaTokenFile() throws EsysException {
		if (sfaTokenFile.isFileOpen()) {
			sfaTokenFile.close();
		}
	}
}
