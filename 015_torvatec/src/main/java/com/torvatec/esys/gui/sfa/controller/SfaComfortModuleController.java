package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.sfa.comfort.NameMngrSfaComfortModuleController;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeView;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

/**
 * Controller of the SFA (feature activation) comfort module with its offline and online tabs.
 */
public class SfaComfortModuleController extends AbstractSfaModuleController {

	/** Names of the tabs, set by their controllers from the GUI names. */
	static String TAB_ONLINE;
	static String TAB_OFFLINE;

	private final SfaComfortOfflineController offlineController;
	private final SfaComfortOnlineController onlineController;

	public SfaComfortModuleController(final Frame frame) throws EsysException {
		super(frame);
		offlineController = new SfaComfortOfflineController(frame, ecuModeLogic);
		offlineController.setParentController(this);
		onlineController = new SfaComfortOnlineController(frame, ecuModeLogic);
		onlineController.setParentController(this);
		addTab(Messages.getString("SfaModule.tab.offline"), offlineController.getView(), offlineController);
		addTab(Messages.getString("SfaModule.tab.online"), onlineController.getView(), onlineController);
		svtChanged(false);

		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(NameMngrSfaComfortModuleController.Views.SFA_VIEW, view);
		usedViews.put(NameMngrSfaComfortModuleController.Views.SVT_FILE_HANDLING, svtFileNamePanel);
		usedViews.put(NameMngrSfaComfortModuleController.Views.SVT_TREE_VIEW, (SfaTreeView) treeController.getView());
		usedViews.put(NameMngrSfaComfortModuleController.Views.STATUS_PANEL, statusPanel);
		setGuiNames(usedViews, this);
	}

	@Override
	protected void svtChanged(final boolean svtOpen) {
		offlineController.setButtonsEnabled(svtOpen);
		onlineController.setButtonsEnabled(svtOpen);
	}
}
