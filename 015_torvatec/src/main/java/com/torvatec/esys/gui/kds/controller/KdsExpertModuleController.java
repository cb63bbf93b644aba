/*
 * Builds a Swing-embeddable JavaFX view: a vertical split pane with the inherited tab pane on top
 * and a status panel below, shown in a JFXPanel. Four tabs are created with titles only. Each
 * tab's content and controller are built the first time tabSelectionChanged reports that tab's
 * index, and are then kept. The status panel controller is the progress monitor handed to the tabs
 * and to the lazily created, shared KdsLogic. Opening or closing a connection, and the first build
 * of each tab, re-apply button disabling from PsdzConnection.isConnected() to the tabs built so
 * far.
 */
package com.torvatec.esys.gui.kds.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.KdsLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commonfx.AbstractFxTabPaneController;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.FxLoader;
import com.torvatec.esys.gui.commonfx.StatusPanelController;
import com.torvatec.esys.gui.commons.ExtensionPoint;

import java.awt.Component;
import java.util.Map;
import java.util.Objects;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.embed.swing.JFXPanel;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;

import javax.swing.Action;

public class KdsExpertModuleController extends AbstractFxTabPaneController implements IModuleController, IConnectionController, IExtensionCommand
{
	/**
	 * Item 0 is the tab pane and item 1 the status panel. The constructor must call initSplitPane
	 * before initStatusPanel, because adding at index 1 to an empty item list throws
	 * IndexOutOfBoundsException.
	 */
	private final SplitPane splitPane;

	/**
	 * Stays null if the status panel FXML fails to load, and that null is then what getMonitor,
	 * getLogic and the tabs receive.
	 */
	private StatusPanelController statusController;

	// Tab 1
	private KdsExpertStatusTabController statusTab1 = null;
	// Tab 2
	private KdsExpertStandardTabController standardTab2 = null;

	/**
	 * Like the other tab fields, this stays null until its tab is first selected;
	 * setButtonsDisableState skips null tabs.
	 */
	private KdsExpertExtendedTabController extendedTab3 = null;

	private KdsExpertReadKeyDataTabController readKeyDataTab4 = null;

	/**
	 * Each index is the tab's position in the tab pane. It must match the order in initTabs and
	 * the values that tabSelectionChanged compares.
	 */
	enum TAB_ID
	{
		STATUS_TAB_1(0), STANDARD_TAB_2(1), EXTENDED_TAB_3(2), READKEYDATA_TAB_4(3);

		private int index;

		TAB_ID(int index)
		{
			this.index = index;
		}
	}

	/**
	 * Initialised before the constructor body runs. Creating a JFXPanel starts the JavaFX runtime,
	 * which the Platform.runLater call below depends on.
	 */
	private final JFXPanel jfxPanel = new JFXPanel();

	private KdsLogic kdsLogic;

	/**
	 * The constructor calls the JavaFX initialization explicitly on its own
	 * thread, because the JFXPanel for embedding into Swing is used.
	 */
	public KdsExpertModuleController()
	{
		splitPane = new SplitPane();

		initSplitPane();
		initStatusPanel();
		initTabs();
		// The scene is built and attached later on the JavaFX application thread, once the split
		// pane holds both of its items.
		javafx.application.Platform.runLater(this::setScene);
	}

	/**
	 * Creates the KdsLogic on first call and returns that same instance afterwards. It is bound to
	 * whatever statusController held at that moment, so it is shared by the standard tab and the
	 * export task.
	 */
	public KdsLogic getLogic()
	{
		if (kdsLogic == null)
		{
			kdsLogic = new KdsLogic(statusController);
		}

		return kdsLogic;
	}

	/**
	 * Initializes the single scene display with the {@link SplitPane}.
	 */
	private void setScene()
	{
		Scene scene = new Scene(splitPane);
		jfxPanel.setScene(scene);
	}

	/**
	 * Adds the tab pane of the super class to the {@link SplitPane}.
	 */
	private void initSplitPane()
	{
		splitPane.setOrientation(Orientation.VERTICAL);

		splitPane.setMinHeight(750);
		splitPane.setMinWidth(1000);

		ObservableList<Node> item = splitPane.getItems();

		// Index 0 puts the tab pane first, so with vertical orientation it sits above the status
		// panel.
		item.add(0, getTabPane());
	}

	/**
	 * Loads the status panel FXML, keeps its controller as the module's monitor, and places its
	 * view below the tab pane. If loading fails, the handler reports the error and the split pane
	 * keeps only the tab pane.
	 */
	private void initStatusPanel()
	{
		try
		{
			FXMLLoader loader = FxLoader.loadFxml("commonfx/StatusPanel.fxml");

			Parent view = loader.getRoot();
			statusController = loader.getController();

			ObservableList<Node> item = splitPane.getItems();

			item.add(1, view);
		}
		catch (EsysException e)
		{
			// If the initialization of the status panel fails, this is an unexpected bug.
			FxExceptionHandler.handle(e);
		}
	}

	/**
	 * Only titles are set here; content is filled in by the init methods when a tab is selected.
	 */
	private void initTabs()
	{
		addNewTab(TAB_ID.STATUS_TAB_1.index, new Tab(Messages.getString("KDS.Expert.kdsStatus.tab")));
    	addNewTab(TAB_ID.STANDARD_TAB_2.index, new Tab(Messages.getString("KDS.Expert.standardActions.tab")));
    	addNewTab(TAB_ID.EXTENDED_TAB_3.index, new Tab(Messages.getString("KDS.Expert.extendedActions.tab")));
    	addNewTab(TAB_ID.READKEYDATA_TAB_4.index, new Tab(Messages.getString("KDS.Expert.kdsKeyData.tab")));
	}

	/**
	 * Unlike the other three init methods, this one handles its own EsysException instead of
	 * passing it to the caller of tabSelectionChanged.
	 */
	private void initStatusTab()
	{
		try
		{
			if (statusTab1 == null)
			{
				statusTab1 = new KdsExpertStatusTabController();

				Parent tabContent = statusTab1.getTabContent();

				// Must follow getTabContent, because the quick check controller that receives the
				// monitor is only assigned there.
				statusTab1.setProgressMonitor(statusController);

				setTabContent(TAB_ID.STATUS_TAB_1.index, tabContent);
				// Called after the field is assigned, so the new tab gets the current connection
				// state at once.
				setButtonsDisableState();
			}
		}
		catch (EsysException e)
		{
			FxExceptionHandler.handle(e);
		}
	}

	private void initStandardActionsTab() throws EsysException
	{
		if (standardTab2 == null)
		{
			standardTab2 = new KdsExpertStandardTabController();

			Parent tabContent = standardTab2.getTabContent();
			standardTab2.setProgressMonitor(statusController);
			// The standard tab receives the shared KdsLogic from getLogic rather than creating its
			// own.
			standardTab2.setKdsLogic(getLogic());

			setTabContent(TAB_ID.STANDARD_TAB_2.index, tabContent);
			setButtonsDisableState();
		}
	}

	private void initExtendedActionsTab() throws EsysException
	{
		if (extendedTab3 == null)
		{
			FXMLLoader loader = FxLoader.loadFxml("kds/KdsExpertExtendedTab.fxml");
			Parent tabContent = loader.getRoot();
			extendedTab3 = loader.getController();
			// The extended and key-data tabs receive this controller itself and reach the monitor
			// and logic through getMonitor and getLogic.
			extendedTab3.setParentController(this);

			setTabContent(TAB_ID.EXTENDED_TAB_3.index, tabContent);
			setButtonsDisableState();
		}
	}

	private void initReadKeydataTab() throws EsysException
	{
		if (readKeyDataTab4 == null)
		{
			FXMLLoader loader = FxLoader.loadFxml("kds/KdsExpertReadKeyDataTab.fxml");
			Parent tabContent = loader.getRoot();
			readKeyDataTab4 = loader.getController();
			readKeyDataTab4.setParentController(this);

			setTabContent(TAB_ID.READKEYDATA_TAB_4.index, tabContent);
			setButtonsDisableState();
		}
	}

	/**
	 * Dispatches on the selected tab's index: for example, index 2 matches EXTENDED_TAB_3 and runs
	 * initExtendedActionsTab. Any index outside 0 to 3 throws an EsysException. Selecting the same
	 * tab again does nothing new, because each init method checks its field for null.
	 */
	@Override
	protected void tabSelectionChanged(int index) throws EsysException
	{

		// Tab 1
		if (TAB_ID.STATUS_TAB_1.index == index)
		{
			initStatusTab();
		}
		else if (TAB_ID.STANDARD_TAB_2.index == index)
		{
			initStandardActionsTab();
		}
		else if (TAB_ID.EXTENDED_TAB_3.index == index)
		{
			initExtendedActionsTab();
		}
		else if (TAB_ID.READKEYDATA_TAB_4.index == index)
		{
			initReadKeydataTab();
		} else
		{
			throw new EsysException("Tab index '" + index + "' not found");
		}
	}

	@Override
	public Component getView()
	{
		return jfxPanel;
	}

	@Override
	public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException
	{
		// nothing to do
	}

	@Override
	public Action[] extendToolbar()
	{
		return null;
	}

	@Override
	public Action[][] extendMenu()
	{
		return null;
	}

	@Override
	public void prepareModule(Map<?, ?> params) throws EsysException
	{
		// nothing to do
	}

	@Override
	public void closeModule() throws EsysException
	{
		// nothing to do
	}

	@Override
	public void closeConnection() throws EsysException
	{
		// nothing to do
	}

	@Override
	public void openConnection(ConnectionProperties cp)
	{
		// The connection properties are ignored; only the button state is refreshed.
		setButtonsDisableState();
	}

	@Override
	public void connectionClosed()
	{
		setButtonsDisableState();
	}

	/**
	 * Buttons are disabled exactly when PsdzConnection reports no connection, and only tabs
	 * already built are updated.
	 */
	private void setButtonsDisableState()
	{
		boolean disableButtons = !PsdzConnection.isConnected();

		if (Objects.nonNull(statusTab1))
		{
			statusTab1.setButtonsDisable(disableButtons);
		}

		if (Objects.nonNull(standardTab2))
		{
			standardTab2.setButtonsDisable(disableButtons);
		}

		if (Objects.nonNull(extendedTab3))
		{
			extendedTab3.setButtonsDisable(disableButtons);
		}

		if (Objects.nonNull(readKeyDataTab4))
		{
			readKeyDataTab4.setButtonsDisable(disableButtons);
		}
	}
	
	/**
	 * Returns the status panel controller as the IProgress used by tabs and tasks; this is null if
	 * the status panel failed to load.
	 */
	public IProgress getMonitor() {
		return statusController; 
	}
}
