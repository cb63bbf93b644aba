package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.sfa.FetchCalculationSecureTokensLogic;
import com.torvatec.esys.domain.sfa.SfaLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.sfa.expert.NameMngrSfaExpertSfaController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.sfa.view.SfaExpertSfaView;
import com.torvatec.esys.gui.sfa.view.tree.SfaColoredLabel;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.Map;

/**
 * SFA tab of the SFA expert module: reads the feature status and writes token packages, online
 * (package for the order) or from a token set file.
 */
public class SfaExpertSfaController extends AbstractControllerTA implements IExtensionCommand {

	private SfaExpertModuleController parentController;
	private final SfaExpertSfaView sfaView;
	private final Component tabView;
	private final SfaLogic sfaLogic;
	private final SecureTokenSetFileHandler tokenFile = new SecureTokenSetFileHandler("SFA");

	public SfaExpertSfaController(final Frame owner, final SfaLogic sfaLogic, final String tabText) {
		this.sfaLogic = sfaLogic;
		sfaView = new SfaExpertSfaView(owner);
		sfaView.setController(this);
		sfaView.setControllerJsonFileHandling(tokenFile);
		tokenFile.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		tabView = sfaView.addBottom(sfaView, 0, true);
		tabView.setName(tabText);
		setGuiNames(Map.of(NameMngrSfaExpertSfaController.View.SFA_VIEW, sfaView, NameMngrSfaExpertSfaController.View.TAB, tabView), this);
	}

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)
				&& (source instanceof SecureTokenSetFileHandler || parentController.isTabSelected(source, param, tabView.getName()))) {
			parentController.resetAllEcusInSvtTree();
			parentController.markEcusInSvtTree(tokenFile.getAdrList(), SfaColoredLabel.SFA);
		}
	}

	public void setParentController(final SfaExpertModuleController controller) {
		this.parentController = controller;
	}

	public Component getView() {
		return tabView;
	}

	public void setButtonsEnabled(final boolean enabled) {
		sfaView.setButtonsEnabled(enabled);
	}

	public void readSfaStatusShort() throws EsysException {
		try {
			parentController.readSfaStatus();
		} finally {
			parentController.updateTreeModel();
		}
	}

	/** Requests the package for the vehicle order online and writes it to the selected ECUs. */
	public void writePackageForOrder(final boolean rebuild, final boolean deleteToken) throws EsysException {
		try {
			sfaLogic.writePackageForOrder(parentController.getSvt(),
					EcuIdentifierSfaUtil.getECUIdentifierCtoSet(parentController.getSelectedItemsAsSfaEcuList()),
					parentController.getVinFromTextField(), rebuild, !deleteToken);
		} finally {
			parentController.updateTreeModel();
		}
	}

	/** Writes the tokens of the opened token set file. */
	public void writeTokenSet(final boolean deleteToken) throws EsysException {
		File file = tokenFile.getFile();
		if (file == null) {
			throw new EsysException("G209");
		}
		try {
			sfaLogic.writeTokenDirectly(parentController.getSvt(), new FetchCalculationSecureTokensLogic(sfaLogic.getIProgress())
					.getFetchCalculationSecureTokensResultOffline(parentController.getSvt(), file).getSecureTokens());
		} finally {
			parentController.updateTreeModel();
		}
	}

	public void resetJsonResponseFile() throws EsysException {
		if (tokenFile.isFileOpen()) {
			tokenFile.close();
		}
	}

	public void checkDeleteTokenSelected(final boolean deleteToken) throws UserCanceledException {
		parentController.checkDeleteTokenSelected(deleteToken);
	}

	public void handleProxy() throws EsysException {
		parentController.handleProxy();
	}
}
