/*
 * Builds the standard KDS tab as a BorderPane, with the tree on the left and the standard-actions
 * panel in the centre, and links the actions controller to the tree controller so the actions work
 * with the tree. The setters only forward to the child controllers: the monitor and the disable
 * flag go to both, and the KDS logic goes only to the actions controller.
 */
package com.torvatec.esys.gui.kds.expert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.KdsLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.kds.expert.NameMngrKdsExpertStandardTabController.Views;
import com.torvatec.esys.gui.kds.common.controller.KdsStandardActionsController;
import com.torvatec.esys.gui.kds.common.controller.KdsTreeController;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.layout.BorderPane;

public class KdsExpertStandardTabController extends AbstractControllerTA {

	private final KdsTreeController treeController;
	private final KdsStandardActionsController kdsStandardActionsController;
	private final BorderPane mainView;

	public KdsExpertStandardTabController() throws EsysException {
		this.mainView = new BorderPane();
		this.treeController = new KdsTreeController();
		this.kdsStandardActionsController = new KdsStandardActionsController();
		
		// Links the two controllers before their views are placed.
		this.kdsStandardActionsController.setTreeController(treeController);
		this.mainView.setLeft(treeController.getView());
		this.mainView.setCenter(kdsStandardActionsController.getView());
	
		// Registers both child views under their automation keys so setGuiNames can name them.
		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(Views.TREE, treeController.getView());
		usedViews.put(Views.STANDARD, kdsStandardActionsController.getView());
		setGuiNames(usedViews, this);
	}

	public BorderPane getView() {
		return mainView;
	}
	
	public void setProgressMonitor(IProgress monitor){
		treeController.setProgressMonitor(monitor);
		kdsStandardActionsController.setProgressMonitor(monitor);
	}
	
	public void setKdsLogic(KdsLogic kdsLogic){
		kdsStandardActionsController.setKdsLogic(kdsLogic);
	}
	
	/**
	 * Disables or enables the buttons of the actions panel and the tree together.
	 */
	public void setButtonsDisable(boolean disableButtons){
		kdsStandardActionsController.setButtonsDisable(disableButtons);
		treeController.setButtonsDisable(disableButtons);
	}

}
