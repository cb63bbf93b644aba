package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.sfa.LcsLogic;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.sfa.expert.NameMngrSfaExpertModuleController;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeView;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

/**
 * Controller of the SFA expert module with its ECU mode, SFA, token management and LCS tabs.
 */
public class SfaExpertModuleController extends AbstractSfaModuleController {

	private final SfaExpertEcuModeController ecuModeController;
	private final SfaExpertSfaController sfaController;
	private final SfaExpertTokenManagementController tokenController;
	private final SfaExpertLcsController lcsController;

	public SfaExpertModuleController(final Frame frame) throws EsysException {
		super(frame);
		ecuModeController = new SfaExpertEcuModeController(frame, ecuModeLogic, "TabEcuMode");
		ecuModeController.setParentController(this);
		sfaController = new SfaExpertSfaController(frame, sfaLogic, "TabSfa");
		sfaController.setParentController(this);
		tokenController = new SfaExpertTokenManagementController(frame, sfaLogic, "TabToken");
		tokenController.setParentController(this);
		lcsController = new SfaExpertLcsController(frame, new LcsLogic(statusPanel), "TabLcs");
		lcsController.setParentController(this);
		addTab(Messages.getString("SfaModule.tab.ecuMode"), ecuModeController.getView(), ecuModeController);
		addTab(Messages.getString("SfaModule.tab.sfa"), sfaController.getView(), sfaController);
		addTab(Messages.getString("SfaModule.tab.token"), tokenController.getView(), tokenController);
		addTab(Messages.getString("SfaModule.tab.lcs"), lcsController.getView(), lcsController);
		svtChanged(false);

		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(NameMngrSfaExpertModuleController.View.SFA_VIEW, view);
		usedViews.put(NameMngrSfaExpertModuleController.View.SVT_FILE_HANDLING, svtFileNamePanel);
		usedViews.put(NameMngrSfaExpertModuleController.View.SVT_TREE_VIEW, (SfaTreeView) treeController.getView());
		usedViews.put(NameMngrSfaExpertModuleController.View.STATUS_PANEL, statusPanel);
		setGuiNames(usedViews, this);
	}

	@Override
	protected void svtChanged(final boolean svtOpen) {
		ecuModeController.setButtonsEnabled(svtOpen);
		sfaController.setButtonsEnabled(svtOpen);
		tokenController.setButtonsEnabled(svtOpen);
		lcsController.setButtonsEnabled(svtOpen);
	}
}
