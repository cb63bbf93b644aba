/*
 * Loads the quick check pane FXML as the status tab's content and forwards the monitor and button
 * state to its controller, which exists only after getTabContent has run.
 */
package com.torvatec.esys.gui.kds.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.gui.commonfx.FxLoader;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

public class KdsExpertStatusTabController
{
	private KdsQuickCheckController quickCheckController;

	public Parent getTabContent() throws EsysException
	{
		FXMLLoader loader = FxLoader.loadFxml("kds/KdsQuickCheckPane.fxml");

		Parent tabview = loader.getRoot();
		quickCheckController = loader.getController();

		return tabview;
	}

	public void setProgressMonitor(IProgress monitor)
	{
		quickCheckController.setProgressMonitor(monitor);
	}

	public void setButtonsDisable(boolean disableButtons)
	{
		quickCheckController.setButtonsDisable(disableButtons);
	}
}
