/*
 * Hosts the KDS Expert module as a Swing component: a JavaFX split pane with a four-tab pane above
 * a status panel, placed inside a JFXPanel. At construction the tabs get only their titles; each
 * tab's controller is created the first time tabSelectionChanged reports its index, and then kept.
 * The status panel serves as progress monitor for the tabs and for the shared KdsLogic, which
 * getLogic builds lazily. Button enablement in the created tabs follows whether the PSDZ
 * connection is up. It is refreshed when a connection opens or closes and whenever a tab is
 * created.
 */
package com.torvatec.esys.gui.kds.expert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.KdsLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.kds.expert.NameMngrKdsExpertModuleController;
import com.torvatec.esys.gui.commonfx.AbstractFxTabPaneController;
import com.torvatec.esys.gui.commonfx.StatusPanelController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.kds.common.controller.KdsQuickCheckController;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.geometry.Orientation;
import javafx.scene.Scene;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;

import javax.swing.Action;

/**
 * Controller for the KDS Expert GUI.
 */
public class KdsExpertModuleController extends AbstractFxTabPaneController
            implements IModuleController, IConnectionController, IExtensionCommand {
    /**
     * Tab ID constants.
     */
    enum TAB_ID {
        /**
         * Each index is the tab's position in the tab pane, used both when adding the empty tabs
         * and when dispatching selection changes.
         */
        STATUS_TAB_1(0),
        STANDARD_TAB_2(1),
        EXTENDED_TAB_3(2),
        READKEYDATA_TAB_4(3);

        private int index;

        TAB_ID(final int index) {
            this.index = index;
        }
    }

    private final SplitPane splitPane;
    private StatusPanelController statusController; // bottom
    private KdsQuickCheckController quickCheckController; // upper
    private KdsExpertStandardTabController standardTab2 = null; // second tab
    private KdsExpertExtendedTabController extendedTab3 = null; // third tab
    private KdsExpertReadKeyDataTabController readKeyDataTab4 = null; // fourth tab
    private final JFXPanel jfxPanel = new JFXPanel();

    private KdsLogic kdsLogic;

    /**
     * Constructor
     *
     * @throws EsysException if the controller could not be initialized
     */
    public KdsExpertModuleController() throws EsysException {
        // The split pane must exist before the init calls, and initSplitPane must run before
        // initStatusPanel, because the status view is added at position 1, after the tab pane at
        // 0.
        splitPane = new SplitPane();
        initSplitPane();
        initStatusPanel();
        initTabs();
        // The Scene is created and attached later on the JavaFX application thread, so the panel
        // stays empty until that runnable runs.
        Platform.runLater(this::setScene);

        // set gui names to component
        Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrKdsExpertModuleController.Views.STATUS_PANEL, statusController.getView());
        usedViews.put(NameMngrKdsExpertModuleController.Views.TABS, getTabPane().getTabs());
        usedViews.put(NameMngrKdsExpertModuleController.Views.QUICK_CHECK, quickCheckController.getView());

        setGuiNames(usedViews, this);
    }

    /**
     * Created on first call with the status panel as its progress target. The standard tab
     * receives this instance and the extended tab calls back here, so both use the same KdsLogic.
     */
    public KdsLogic getLogic() {
        if (kdsLogic == null) {
            kdsLogic = new KdsLogic(statusController);
        }
        return kdsLogic;
    }

    private void setScene() {
        Scene scene = new Scene(splitPane);
        jfxPanel.setScene(scene);
    }

    public SplitPane getMainView() {
        return splitPane;
    }

    private void initSplitPane() {
        splitPane.setOrientation(Orientation.VERTICAL);
        splitPane.setMinHeight(750d);
        splitPane.setMinWidth(1000d);
        splitPane.getItems().add(0, getTabPane());
    }

    private void initStatusPanel() {
        statusController = new StatusPanelController();
        splitPane.getItems().add(1, statusController.getView());
    }

    private void initTabs() {
        // Only titled, empty tabs are added here; the init methods below supply content on first
        // selection.
        addNewTab(TAB_ID.STATUS_TAB_1.index, new Tab(Messages.getString("KDS.Expert.kdsStatus.tab")));
        addNewTab(TAB_ID.STANDARD_TAB_2.index, new Tab(Messages.getString("KDS.Expert.standardActions.tab")));
        addNewTab(TAB_ID.EXTENDED_TAB_3.index, new Tab(Messages.getString("KDS.Expert.extendedActions.tab")));
        addNewTab(TAB_ID.READKEYDATA_TAB_4.index, new Tab(Messages.getString("KDS.Expert.kdsKeyData.tab")));
    }

    /**
     * Create first tab (Status tab) if it is the first time this tab is shown.
     */
    private void initStatusTab() {
        // The null check means creation happens once; setButtonsDisableState then brings the new
        // tab in line with the current connection state.
        if (null == quickCheckController) {
            quickCheckController = new KdsQuickCheckController();
            quickCheckController.setProgressMonitor(statusController);
            // add panel to first tab
            setTabContent(TAB_ID.STATUS_TAB_1.index, quickCheckController.getView());
            setButtonsDisableState();
        }
    }

    /**
     * Create second tab (Standard actions tab)if it is the first time this tab is shown.
     *
     * @throws EsysException if second tab could not be initialized
     */
    private void initStandardActionsTab() throws EsysException {
        // Created once; the shared KdsLogic is handed over before the tab is shown.
        if (null == standardTab2) {
            standardTab2 = new KdsExpertStandardTabController();
            standardTab2.setProgressMonitor(statusController);
            standardTab2.setKdsLogic(getLogic());
            // add panel to second tab
            setTabContent(TAB_ID.STANDARD_TAB_2.index, standardTab2.getView());
            setButtonsDisableState();
        }
    }

    /**
     * Create third tab (Extended actions tab) if it is the first time this tab is shown.
     *
     * @throws EsysException if third tab could not be initialized
     */
    private void initExtendedActionsTab() throws EsysException {
        // The extended tab gets this controller as parent, from which it reads the monitor and
        // KdsLogic, so setParentController must follow its constructor before any task can run.
        if (null == extendedTab3) {
            extendedTab3 = new KdsExpertExtendedTabController();
            extendedTab3.setParentController(this);
            // add panel to third tab
            setTabContent(TAB_ID.EXTENDED_TAB_3.index, extendedTab3.getView());
            setButtonsDisableState();
        }
    }

    /**
     * Create fourth tab (readKeyData tab) if it is the first time this tab is shown.
     *
     * @throws EsysException if fourth tab could not be initialized
     */
    private void initReadKeydataTab() throws EsysException {
        // Created once and wired to this controller as parent, like the extended tab.
        if (null == readKeyDataTab4) {
            readKeyDataTab4 = new KdsExpertReadKeyDataTabController();
            readKeyDataTab4.setParentController(this);
            // add panel to 4th tab
            setTabContent(TAB_ID.READKEYDATA_TAB_4.index, readKeyDataTab4.getView());
            setButtonsDisableState();
        }
    }

    @Override
    protected void tabSelectionChanged(final int index) throws EsysException {
        if (TAB_ID.STATUS_TAB_1.index == index) {
            initStatusTab();
        } else if (TAB_ID.STANDARD_TAB_2.index == index) {
            initStandardActionsTab();
        } else if (TAB_ID.EXTENDED_TAB_3.index == index) {
            initExtendedActionsTab();
        } else if (TAB_ID.READKEYDATA_TAB_4.index == index) {
            initReadKeydataTab();
        } else {
            // Any index outside 0 to 3 is reported as an error.
            throw new EsysException("Tab index '" + index + "' not found");
        }
    }

    @Override
    public Component getView() {
        return jfxPanel;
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
    public void prepareModule(final Map<?, ?> params) throws EsysException {
    }

    @Override
    public void closeModule() throws EsysException {

    }

    @Override
    public void closeConnection() throws EsysException {

    }

    @Override
    public void openConnection(final ConnectionProperties cp) {
        // Both connection callbacks only refresh the button state; the connection itself is not
        // touched here.
        setButtonsDisableState();
    }

    @Override
    public void connectionClosed() {
        setButtonsDisableState();
    }

    @Override
    public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
                throws EsysException {
    }

    /**
     * Set the disable state of all Buttons.
     */
    private void setButtonsDisableState() {
        // Buttons are disabled whenever PSDZ is not connected. Tabs not yet created are skipped
        // here and receive the state when they are built.
        boolean disableButtons = !PsdzConnection.isConnected();
        if (Objects.nonNull(quickCheckController)) {
            quickCheckController.setButtonsDisable(disableButtons);
        }
        if (Objects.nonNull(standardTab2)) {
            standardTab2.setButtonsDisable(disableButtons);
        }
        if (Objects.nonNull(extendedTab3)) {
            extendedTab3.setButtonsDisable(disableButtons);
        }
        if (Objects.nonNull(readKeyDataTab4)) {
            readKeyDataTab4.setButtonsDisable(disableButtons);
        }
    }

    /**
     * The status panel doubles as the IProgress monitor used by the extended tab and its tasks.
     */
    public IProgress getMonitor() {
        return statusController;
    }

}
