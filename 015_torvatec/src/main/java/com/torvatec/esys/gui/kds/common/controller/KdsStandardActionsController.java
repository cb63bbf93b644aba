/*
 * Binds four buttons, for refurbish and for the audit, open and normal operation modes, to
 * background progress tasks that call KdsLogic. Each task reports through the shared monitor with
 * its own tag and checks the PSDZ connection in its before hook. The audit, open and refurbish
 * tasks also check backend preconditions and go through the proxy handler before the logic call.
 * The three operation-mode tasks act on the tree controller's current selection.
 * setProgressMonitor, setKdsLogic and setTreeController must all be called before any button is
 * used.
 */
package com.torvatec.esys.gui.kds.common.controller;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.KdsLogic;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.kds.model.KdsFeatureIdConstants;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.SfaUtils;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.commonfx.AbstractFxProgressTask;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.kds.common.view.KdsStandardActionsView;

import java.util.List;
import java.util.Objects;

import javafx.concurrent.Worker;

/**
 * Controller for single actions for the selected kds data, including Operation Modes and refurbish
 * process.
 * 
 */
public class KdsStandardActionsController {

    /**
     * Package-private view whose four buttons are wired by initActions during construction.
     */
    KdsStandardActionsView mainView = new KdsStandardActionsView();

    private IProgress monitor;
    private KdsLogic kdsLogic;
    /**
     * Created on first use by handleProxy and then reused by every later task.
     */
    private ProxyHandlerGui proxyHandler;
    private KdsTreeController treeController;

    public KdsStandardActionsController() {
        initActions();
    }

    private void initActions() {
        mainView.getRefurbishKdsButton().setOnAction(e -> handleRefurbish());
        mainView.getOpModeAuditButton().setOnAction(e -> handleOpModeAudit());
        mainView.getOpModeOpenButton().setOnAction(e -> handleOpModeOpen());
        mainView.getOpModeNormalButton().setOnAction(e -> handleOpModeNormal());
    }

    public KdsStandardActionsView getView() {
        return mainView;
    }

    /**
     * Setter for monitor object.<br>
     * This monitor sends information about the actual process to the gui.
     * 
     * @param monitor
     *            progress monitor object.
     */
    public void setProgressMonitor(IProgress monitor) {
        this.monitor = monitor;
    }

    /**
     * Setter for KdsLogic object.<br>
     * This object holds all the logic for Kds functionalities.
     * 
     * @param kdsLogic
     *            object to perform Kds functions.
     */
    public void setKdsLogic(KdsLogic kdsLogic) {
        this.kdsLogic = kdsLogic;
    }

    public void setTreeController(KdsTreeController treeController) {
        this.treeController = treeController;
    }

    /**
     * Handle the OpMode which corresponds to the audit button.
     */
    public void handleOpModeAudit() {
        // Each handler follows the same pattern: failures from creating or starting the task go to
        // FxExceptionHandler with the current monitor.
        try {
            new OpModeAuditTask().start();
        } catch (Exception e) {
            FxExceptionHandler.handle(e, monitor);
        }
    }

    /**
     * Handle the OpMode which corresponds to the open button.
     */
    public void handleOpModeOpen() {
        try {
            new OpModeOpenTask().start();
        } catch (Exception e) {
            FxExceptionHandler.handle(e, monitor);
        }
    }

    /**
     * Handle the OpMode which corresponds to the normal button.
     */
    public void handleOpModeNormal() {
        try {
            new OpModeNormalTask().start();
        } catch (Exception e) {
            FxExceptionHandler.handle(e, monitor);
        }
    }

    /**
     * Handles the event when the refurbish button is clicked.
     */
    public void handleRefurbish() {
        try {
            new RefurbishTask().start();
        } catch (Exception e) {
            FxExceptionHandler.handle(e, monitor);
        }
    }

    /**
     * Besides testing, this reports message C726 through the monitor when nothing is selected.
     * Callers then skip the action but still return SUCCEEDED, so an empty selection ends as a
     * normal run.
     */
    private boolean isDataListEmpty(List<KdsData> dataList) {
        if (dataList.isEmpty()) {
            monitor.beginTask(Messages.getString("C726"));
            return true;
        }
        return false;
    }

    private void handleProxy() throws EsysException {
        // Lazy creation keeps one ProxyHandlerGui for the controller's lifetime, so repeated
        // actions share it.
        if (Objects.isNull(proxyHandler)) {
            proxyHandler = new ProxyHandlerGui();
        }
        proxyHandler.handleProxyForPsdz(monitor);
    }

    /**
     * Sets all four buttons together on the caller's thread; no Platform.runLater is used here.
     */
    public void setButtonsDisable(boolean disable) {
        mainView.getRefurbishKdsButton().setDisable(disable);
        mainView.getOpModeAuditButton().setDisable(disable);
        mainView.getOpModeOpenButton().setDisable(disable);
        mainView.getOpModeNormalButton().setDisable(disable);
    }

    private class OpModeAuditTask extends AbstractFxProgressTask {
        /**
         * Tag passed to the monitor together with message keys L001 and L002.
         */
        private final Object[] log = {"OPMODE_AUDIT"};

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            monitor.beginTask("L001", log);
            PsdzConnection.checkConnection();
            // The normal-mode task omits this backend check; the audit, open and refurbish tasks
            // include it.
            SfaUtils.checkBackendPreconditions();
        }

        @Override
        protected void afterDoActionPerformed() {
            monitor.beginTask("L002", log);
        }

        @Override
        public Object performAction() throws EsysException {
            // Reads the tree's selection at the time performAction runs.
            List<KdsData> dataList = treeController.getSelectedItems();
            if (!isDataListEmpty(dataList)) {
                // Always false here, as in the open task, and passed as changeOpMode's
                // createRequestFile argument; the feature constant selects the audit mode.
                boolean createRequestFile = false;
                // Proxy setup runs only for a non-empty selection, right before the backend call.
                handleProxy();
                kdsLogic.changeOpMode(createRequestFile, KdsFeatureIdConstants.OPMODE_AUDIT, dataList);
            }
            // Returned on every path that does not throw.
            return Worker.State.SUCCEEDED;
        }
    }

    private class OpModeOpenTask extends AbstractFxProgressTask {
        private final Object[] log = {"OPMODE_OPEN"};

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            monitor.beginTask("L001", log);
            PsdzConnection.checkConnection();
            SfaUtils.checkBackendPreconditions();
        }

        @Override
        protected void afterDoActionPerformed() {
            monitor.beginTask("L002", log);
        }

        @Override
        public Object performAction() throws EsysException {
            List<KdsData> dataList = treeController.getSelectedItems();
            if (!isDataListEmpty(dataList)) {
                boolean createRequestFile = false;
                handleProxy();
                // Same flow as the audit task; only the feature constant OPMODE_OPEN differs.
                kdsLogic.changeOpMode(createRequestFile, KdsFeatureIdConstants.OPMODE_OPEN, dataList);
            }
            return Worker.State.SUCCEEDED;
        }
    }

    private class OpModeNormalTask extends AbstractFxProgressTask {
        private final Object[] log = {"OPMODE_NORMAL"};

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            monitor.beginTask("L001", log);
            // No SfaUtils backend check here and, in performAction, no proxy handling, unlike the
            // other three tasks.
            PsdzConnection.checkConnection();
        }

        @Override
        protected void afterDoActionPerformed() {
            monitor.beginTask("L002", log);
        }

        @Override
        public Object performAction() throws EsysException {
            List<KdsData> dataList = treeController.getSelectedItems();
            if (!isDataListEmpty(dataList)) {
                // Uses a dedicated logic call instead of changeOpMode.
                kdsLogic.performOpModeNormal(dataList);
            }
            return Worker.State.SUCCEEDED;
        }
    }

    private class RefurbishTask extends AbstractFxProgressTask {
        private final Object[] log = {"REFURBISH_PROCESS"};

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            monitor.beginTask("L001", log);
            PsdzConnection.checkConnection();
            SfaUtils.checkBackendPreconditions();
        }

        @Override
        protected void afterDoActionPerformed() {
            monitor.beginTask("L002", log);
        }

        @Override
        public Object performAction() throws EsysException {
            // Refurbish does not read the tree selection, so it runs even when nothing is
            // selected.
            handleProxy();

            kdsLogic.performRefurbishRePairing();
            return Worker.State.SUCCEEDED;
        }
    }

}
