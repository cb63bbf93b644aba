/*
 * Builds the Swing-embeddable JavaFX view of the KDS comfort module. It is a vertical split pane
 * with the quick-check, tree and standard-actions panes on top and a status panel below. The
 * status panel's controller is handed to every sub-pane and to the shared KdsLogic as their
 * progress monitor. Connection callbacks re-evaluate PsdzConnection.isConnected() to enable or
 * disable the sub-panes' buttons. The constructor's call order matters: the status panel must load
 * first, and the scene is attached later on the JavaFX thread.
 */
package com.torvatec.esys.gui.kds.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.KdsLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.FxLoader;
import com.torvatec.esys.gui.commonfx.StatusPanelController;
import com.torvatec.esys.gui.commons.ExtensionPoint;

import java.awt.Component;
import java.util.Map;
import java.util.Objects;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.BorderPane;

import javax.swing.Action;

public class KdsComfortModuleController extends AbstractController implements IModuleController, IConnectionController,
		IExtensionCommand {

	/**
	 * Swing component handed out by getView; its scene is only assigned once the deferred setScene
	 * has run.
	 */
	private final JFXPanel jfxPanel;
	private final SplitPane splitPane;
	private final BorderPane borderPane;

	private KdsQuickCheckController quickCheckController;
	private KdsTreeController treeController;
	private KdsStandardActionsPane kdsStandardActionsPane;
	private StatusPanelController statusController;
	private KdsLogic kdsLogic;

	/**
	 * Constructor
	 */
	public KdsComfortModuleController() {
		jfxPanel = new JFXPanel();
		splitPane = new SplitPane();
		borderPane = new BorderPane();

		// Must run first: the sub-panes and getLogic receive statusController, which stays null if
		// this FXML fails to load.
		initStatusPanel();
		initContentPane();
		// Adds borderPane at index 0, ahead of the status view added earlier, so the status panel
		// ends up at the bottom.
		initSplitPane();
		// Buttons start disabled unless a PSDZ connection already exists when the module is built.
		setButtonsDisableState();

		// Scene creation is deferred to the JavaFX application thread instead of running on the
		// constructing thread.
		Platform.runLater(this::setScene);
	}

	/**
	 * The tree view must be loaded before the standard actions pane, which receives
	 * treeController; in the other order it would get null. If a load throws, the handler reports
	 * it and the panes after it are not added.
	 */
	private void initContentPane() {
		try {
			BorderPane pane = new BorderPane();
			pane.setLeft(getTreeView());
			pane.setCenter(getStandardActionsPane());
			borderPane.setLeft(getQuickCheckPane());
			borderPane.setCenter(pane);
		} catch (EsysException e) {
			FxExceptionHandler.handle(e);
		}
	}

	private void setScene() {
		Scene scene = new Scene(splitPane);
		jfxPanel.setScene(scene);
	}

	/**
	 * Created lazily on first call (from getStandardActionsPane during construction) and reused
	 * afterwards, always bound to the status controller present at that moment.
	 */
	public KdsLogic getLogic() {
		if (kdsLogic == null) {
			kdsLogic = new KdsLogic(statusController);
		}
		return kdsLogic;
	}

	private void initSplitPane() {
		splitPane.setOrientation(Orientation.VERTICAL);
		splitPane.setMinHeight(750d);
		splitPane.setMinWidth(1000d);
		splitPane.getItems().add(0, borderPane);
	}

	private void initStatusPanel() {
		try {
			FXMLLoader loader = FxLoader.loadFxml("commonfx/StatusPanel.fxml");
			Parent view = (Parent) loader.getRoot();
			statusController = loader.getController();
			splitPane.getItems().add(view);
		} catch (EsysException e) {
			FxExceptionHandler.handle(e);
		}
	}

	/**
	 * Loads the KdsQuickCheckPane.fxml
	 * 
	 * @return The parent view
	 * @throws EsysException the esys exception
	 */
	public Parent getQuickCheckPane() throws EsysException {
		// Each call loads a fresh view and replaces quickCheckController, so only the last loaded
		// pane is reached by setButtonsDisableState.
		FXMLLoader loader = FxLoader.loadFxml("kds/KdsQuickCheckPane.fxml");
		Parent view = (Parent) loader.getRoot();
		quickCheckController = loader.getController();
		quickCheckController.setProgressMonitor(statusController);

		return view;
	}

	private Parent getTreeView() throws EsysException {
		FXMLLoader loader = FxLoader.loadFxml("kds/KdsTreeView.fxml");
		Parent view = (Parent) loader.getRoot();
		treeController = loader.getController();
		treeController.setProgressMonitor(statusController);

		return view;
	}

	/**
	 * @return The standard actions pane
	 * @throws EsysException the esys exception
	 */
	private Parent getStandardActionsPane() throws EsysException {
		FXMLLoader loader = FxLoader.loadFxml("kds/KdsStandardActionsPane.fxml");
		Parent tabview = (Parent) loader.getRoot();
		kdsStandardActionsPane = loader.getController();
		kdsStandardActionsPane.setTreeController(treeController);
		kdsStandardActionsPane.setProgressMonitor(statusController);
		kdsStandardActionsPane.setKdsLogic(getLogic());

		return tabview;
	}

	/**
	 * @param source         the source
	 * @param extensionPoint the extension point
	 * @param param          the param
	 * @throws EsysException the esys exception
	 */
	@Override
	public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.gui.IModuleController#getView()
	 */
	@Override
	public Component getView() {
		return jfxPanel;
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.gui.IExtensionCommand#extendToolbar()
	 */
	@Override
	public Action[] extendToolbar() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.gui.IExtensionCommand#extendMenu()
	 */
	@Override
	public Action[][] extendMenu() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.gui.IModuleController#prepareModule(java.util.Map)
	 */
	@Override
	public void prepareModule(Map<?, ?> params) throws EsysException {
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.gui.IModuleController#closeModule()
	 */
	@Override
	public void closeModule() throws EsysException {
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.gui.IConnectionController#closeConnection()
	 */
	@Override
	public void closeConnection() throws EsysException {
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.gui.IConnectionController#openConnection(com.torvatec.esys.domain.ConnectionProperties)
	 */
	@Override
	public void openConnection(ConnectionProperties cp) {
		setButtonsDisableState();
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.gui.IConnectionController#connectionClosed()
	 */
	@Override
	public void connectionClosed() {
		setButtonsDisableState();
	}

	private void setButtonsDisableState() {
		// Each null check skips a pane whose FXML failed to load, leaving its controller field
		// unset.
		boolean disableButtons = !PsdzConnection.isConnected();

		if (Objects.nonNull(kdsStandardActionsPane)) {
			kdsStandardActionsPane.setButtonsDisable(disableButtons);
		}
		if (Objects.nonNull(treeController)) {
			treeController.setButtonsDisable(disableButtons);
		}
		if (Objects.nonNull(quickCheckController)) {
			quickCheckController.setButtonsDisable(disableButtons);
		}
	}

	/**
	 * @return The IProgress
	 */
	public IProgress getMonitor() {
		// The status panel controller acts as the IProgress; it is null if StatusPanel.fxml failed
		// to load.
		return statusController;
	}
}
