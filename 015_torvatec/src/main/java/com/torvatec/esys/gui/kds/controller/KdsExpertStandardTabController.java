/*
 * Builds the standard-actions tab as a BorderPane, with a tree view from one FXML on the left and
 * an actions pane from another in the center, and links the actions pane to the tree controller.
 * Monitor, logic and button state are forwarded to those two controllers. getTabContent must run
 * first, because it is what assigns both controller fields.
 */
package com.torvatec.esys.gui.kds.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.KdsLogic;
import com.torvatec.esys.gui.commonfx.FxLoader;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.layout.BorderPane;

public class KdsExpertStandardTabController
{
	private KdsTreeController treeController;
	private KdsStandardActionsPane kdsStandardActionsPane;

	private Parent getTreeView() throws EsysException
	{
		FXMLLoader loader = FxLoader.loadFxml("kds/KdsTreeView.fxml");

		Parent view = loader.getRoot();

		treeController = loader.getController();

		return view;
	}

	private Parent getTabView() throws EsysException
	{
		FXMLLoader loader = FxLoader.loadFxml("kds/KdsStandardActionsPane.fxml");

		Parent tabview = loader.getRoot();
		kdsStandardActionsPane = loader.getController();

		return tabview;
	}

	public Parent getTabContent() throws EsysException
	{
		Parent tabView = getTabView();

		Parent treeView = getTreeView();

		BorderPane borderPane = new BorderPane();

		borderPane.setLeft(treeView);
		borderPane.setCenter(tabView);

		// Done after both loads, because it needs the controllers that those loads assign.
		kdsStandardActionsPane.setTreeController(treeController);

		return borderPane;
	}

	public void setProgressMonitor(IProgress monitor)
	{
		treeController.setProgressMonitor(monitor);
		kdsStandardActionsPane.setProgressMonitor(monitor);
	}

	public void setKdsLogic(KdsLogic logic)
	{
		kdsStandardActionsPane.setKdsLogic(logic);
	}

	/**
	 * Applies the same disable flag to the actions pane and the tree.
	 */
	public void setButtonsDisable(boolean disableButtons)
	{
		kdsStandardActionsPane.setButtonsDisable(disableButtons);
		treeController.setButtonsDisable(disableButtons);
	}
}
