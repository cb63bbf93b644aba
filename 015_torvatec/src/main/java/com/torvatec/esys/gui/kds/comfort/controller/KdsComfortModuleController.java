/*
 * Assembles a JavaFX screen, embedded in Swing through a JFXPanel, that stacks a content area
 * above a status panel in a vertical split pane. The content area combines a quick-check pane, a
 * tree and a standard-actions pane, each made by its own child controller that reports progress to
 * the shared status panel. The standard-actions controller also gets the tree controller and a
 * lazily created KdsLogic bound to that status panel. Connection events enable or disable the
 * child controllers' buttons depending on whether PsdzConnection reports a connection.
 */
package com.torvatec.esys.gui.kds.comfort.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.KdsLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.kds.comfort.NameMngrKdsComfortModuleController;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.StatusPanelController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.kds.common.controller.KdsQuickCheckController;
import com.torvatec.esys.gui.kds.common.controller.KdsStandardActionsController;
import com.torvatec.esys.gui.kds.common.controller.KdsTreeController;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.geometry.Orientation;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.BorderPane;

import javax.swing.Action;

public class KdsComfortModuleController extends AbstractControllerTA implements IModuleController, IConnectionController, IExtensionCommand {

    /**
     * This Swing component is what getView returns; the JavaFX scene is attached to it later on
     * the FX thread.
     */
    private final JFXPanel jfxPanel = new JFXPanel();
    private final SplitPane splitPane = new SplitPane();
    private final BorderPane borderPane = new BorderPane();

    private KdsQuickCheckController quickCheckController;
    private KdsTreeController treeController;
    private KdsStandardActionsController kdsStandardActionsController;

    private StatusPanelController statusController;

    private KdsLogic kdsLogic;

    public KdsComfortModuleController() throws EsysException {
        // The status panel is created first because the child controllers built in initContentPane
        // take statusController as their progress monitor.
        initStatusPanel();
        initContentPane();
        initSplitPane();
        // Runs after the child controllers exist, so the initial button state matches the current
        // connection.
        setButtonsDisableState();
        // JavaFX scenes are created on the FX Application thread, so attaching the scene is
        // deferred there rather than done on the calling thread.
        Platform.runLater(this::setScene);

        // Maps each automation key to the view of its part of the screen and passes the map to
        // setGuiNames.
        Map<IViewKey, Object> usedViews = new HashMap<>();

        usedViews.put(NameMngrKdsComfortModuleController.Views.STATUS_PANEL, statusController.getView());
        usedViews.put(NameMngrKdsComfortModuleController.Views.TREE, treeController.getView());
        usedViews.put(NameMngrKdsComfortModuleController.Views.QUICK_CHECK, quickCheckController.getView());
        usedViews.put(NameMngrKdsComfortModuleController.Views.STANDARD_ACTIONS, kdsStandardActionsController.getView());

        setGuiNames(usedViews, this);
    }

    private void initContentPane(){
        try {
            BorderPane treePane = new BorderPane();
            treePane.setLeft(getTreeView());
            // Must follow getTreeView, because getStandardActionsPane passes the treeController
            // field that getTreeView assigns.
            treePane.setCenter(getStandardActionsPane());

            borderPane.setLeft(getQuickCheckPane());
            borderPane.setCenter(treePane);
        } catch (EsysException e) {
            // A failure is reported through the FX handler rather than thrown, so any controller
            // not yet created stays null; the null checks in setButtonsDisableState allow for
            // that.
            FxExceptionHandler.handle(e);
        }
    }

    private void setScene(){
        Scene fxScene = new Scene(splitPane);
        jfxPanel.setScene(fxScene);
    }

    public KdsLogic getLogic(){
        if (kdsLogic == null){
            // Created on first call and then reused, so every caller shares one KdsLogic tied to
            // the status panel.
            kdsLogic = new KdsLogic(statusController);
        }

        return kdsLogic;
    }

    public SplitPane getMainView() {
        return splitPane;
    }

    private void initSplitPane(){
        splitPane.setOrientation(Orientation.VERTICAL);

        splitPane.setMinHeight(750);
        splitPane.setMinWidth(1000);

        // Inserting at index 0 places the content area above the status panel, which
        // initStatusPanel already added.
        splitPane.getItems().add(0, borderPane);
    }

    private void initStatusPanel(){
        statusController = new StatusPanelController();
        splitPane.getItems().add(statusController.getView());
    }

    public Parent getQuickCheckPane() throws EsysException {
        // Each call creates a new controller and replaces the field, so calling it again detaches
        // the earlier controller from button-state updates.
        quickCheckController = new KdsQuickCheckController();
        quickCheckController.setProgressMonitor(statusController);
        return quickCheckController.getView();
    }

    private Parent getTreeView() throws EsysException {
        treeController = new KdsTreeController();
        treeController.setProgressMonitor(statusController);
        return treeController.getView();
    }

    private Parent getStandardActionsPane() throws EsysException {
        kdsStandardActionsController = new KdsStandardActionsController();
        kdsStandardActionsController.setTreeController(treeController);
        kdsStandardActionsController.setProgressMonitor(statusController);
        kdsStandardActionsController.setKdsLogic(getLogic());
        return kdsStandardActionsController.getView();
    }

    @Override
    public Component getView() {
        return jfxPanel;
    }

    @Override
    public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {

    }

    @Override
    public Action[] extendToolbar() {
        return null;
    }

    @Override
    public Action[][] extendMenu() {
        return null;
    }

    @Override
    public void prepareModule(Map<?, ?> params) throws EsysException {

    }

    @Override
    public void closeModule() throws EsysException {

    }

    @Override
    public void closeConnection() throws EsysException {

    }

    @Override
    public void openConnection(ConnectionProperties connectionProperties) {
        setButtonsDisableState();
    }
    
    @Override
	public void connectionClosed() {
		setButtonsDisableState();
	}
    
	private void setButtonsDisableState() {
		// Buttons are disabled exactly when PsdzConnection reports no connection, and this runs
		// again on openConnection and connectionClosed.
		boolean isDisabled = !PsdzConnection.isConnected();

		if (Objects.nonNull(kdsStandardActionsController)) {
			kdsStandardActionsController.setButtonsDisable(isDisabled);
		}

		if (Objects.nonNull(treeController)) {
			treeController.setButtonsDisable(isDisabled);
		}

		if (Objects.nonNull(quickCheckController)) {
			quickCheckController.setButtonsDisable(isDisabled);
		}
	}

    /**
     * Exposes the status panel controller, the same object the child controllers use as their
     * progress monitor.
     */
    public IProgress getMonitor(){
        return statusController;
    }

}
