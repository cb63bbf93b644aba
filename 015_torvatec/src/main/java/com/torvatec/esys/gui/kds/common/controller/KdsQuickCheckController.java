/*
 * Wires the quick-check button to a background progress task that reads KDS data through
 * ReadKdsLogic.performQuickCheck and fills the view's list with one KdsDataObservable per result.
 * The task's hooks report through the shared monitor, so setProgressMonitor must be called before
 * the button is used. The list is refreshed by queuing a clear and then each add on the FX
 * application thread.
 */
package com.torvatec.esys.gui.kds.common.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.ReadKdsLogic;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.commonfx.AbstractFxProgressTask;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;
import com.torvatec.esys.gui.kds.common.view.KdsQuickCheckView;
import com.torvatec.esys.gui.kds.model.KdsDataObservable;

import java.util.List;

import javafx.application.Platform;
import javafx.concurrent.Worker;

/**
 * Controller for the quickcheck button.
 * 
 */
public class KdsQuickCheckController {

    /**
     * Created in the field initializer, so it exists before the constructor calls init to attach
     * the button handler.
     */
    private final KdsQuickCheckView view = new KdsQuickCheckView();

    private IProgress monitor;

    public KdsQuickCheckController() {
        init();
    }

    private void init() {
        view.getQuickCheckButton().setOnAction(e -> handleQuickCheckButton());
    }

    /**
     * Handles the event when the quickcheck button is clicked.
     */
    public void handleQuickCheckButton() {
        // This catch handles only failures thrown while creating or starting the task, and reports
        // them through the monitor.
        try {
            new QuickCheckTask().start();
        } catch (Exception e) {
            FxExceptionHandler.handle(e, monitor);
        }
    }

    public KdsQuickCheckView getView() {
        return view;
    }

    public void setProgressMonitor(IProgress monitor) {
        this.monitor = monitor;
    }


    public void addToList(ICommonFxItem data) {
        Platform.runLater(() -> {
            view.getQuickCheckListView().getItems().add(data);
        });

    }


    public void clearTree() {
        Platform.runLater(() -> {
            view.getQuickCheckListView().getItems().clear();
        });
    }

    /**
     * Changes the button directly on the caller's thread, unlike addToList and clearTree, which
     * queue their change with Platform.runLater.
     */
    public void setButtonsDisable(boolean disable) {
        view.getQuickCheckButton().setDisable(disable);
    }


    private class QuickCheckTask extends AbstractFxProgressTask {
        private final Object[] log = {"KDS_QUICK_CHECK"};

        public QuickCheckTask() {

        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // Needs a monitor that is not null; the log array passes the task tag along with
            // message key L001.
            monitor.beginTask("L001", log);
            PsdzConnection.checkConnection();
        }

        @Override
        protected void afterDoActionPerformed() {
            monitor.beginTask("L002", log);
        }

        @Override
        public Object performAction() throws EsysException {
            List<KdsData> kdsDataList = new ReadKdsLogic(monitor).performQuickCheck();
            // The clear and every add are queued with Platform.runLater, which runs them in
            // posting order, so old entries are removed before the new ones appear.
            clearTree();
            kdsDataList.forEach(data -> addToList(new KdsDataObservable(data)));
            return Worker.State.SUCCEEDED;
        }
    }

}
