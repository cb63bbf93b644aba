/*
 * Runs a subclass's work on a background thread while a modal, always-on-top progress dialog owned
 * by the primary stage is shown. The constructor loads the dialog from FXML. start() shows it,
 * binds its bar and label to a new task and launches the thread. Inside the task,
 * beforeDoActionPerformed and performAction run in turn, and afterDoActionPerformed follows in
 * every case. Each of the three completion callbacks unbinds and closes the dialog.
 */
package com.torvatec.esys.gui.commonfx;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.control.EsysStage;

import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.concurrent.WorkerStateEvent;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * Implementation of a progress dialog window to monitor the behavior of
 * modules.
 *
 */
public abstract class AbstractFxProgressTask {

    /**
     * Controller of the dialog loaded by the constructor, shared by start and by every completion
     * callback.
     */
    private ProgressDialogController dialogController;

    public AbstractFxProgressTask() {
        try {
            initProgressDialog();
        } catch (Exception e) {
            FxExceptionHandler.handle(e);
        }
    }

    private void initProgressDialog() throws EsysException {
        FXMLLoader loader = FxLoader.loadFxml("commonfx/ProgressDialog.fxml");
        dialogController = loader.getController();
        Pane root = loader.getRoot();
        Stage stage = new Stage();
        stage.setAlwaysOnTop(true);
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initOwner(EsysStage.getPrimaryStage());
        stage.setScene(new Scene(root));
        dialogController.setStage(stage);
    }

    /**
     * The dialog is shown before the task is bound and started. JavaFX runs the callbacks
     * registered here on the application thread, so they may touch the dialog directly.
     */
    public void start() {
        showProgressDialog();
        CustomFxTask task = new CustomFxTask();
        task.setOnSucceeded(this::onSucceeded);
        task.setOnCancelled(this::onCancelled);
        task.setOnFailed(this::onFailed);
        dialogController.activateProgressBar(task);
        new Thread(task).start();
    }

    /**
     * Called on the worker thread, so it must not touch JavaFX controls directly; its return value
     * becomes the task's value.
     */
    public abstract Object performAction() throws EsysException;

    protected void beforeDoActionPerformed() throws EsysException {
    }

    protected void afterDoActionPerformed() {
    }

    protected void onSucceeded(WorkerStateEvent event) {
        dialogController.deactivateProgressBar();
        dialogController.closeDialog();
    }

    protected void onCancelled(WorkerStateEvent event) {
        dialogController.deactivateProgressBar();
        dialogController.closeDialog();
    }

    protected void onFailed(WorkerStateEvent event) {
        dialogController.deactivateProgressBar();
        dialogController.closeDialog();
    }

    private void showProgressDialog() {
        dialogController.showDialog();
    }

    private class CustomFxTask extends Task<Object> {

        /**
         * An exception from either hook is reported through FxExceptionHandler, and
         * Worker.State.FAILED is returned as an ordinary value, so the task then ends in the
         * succeeded state and onSucceeded runs.
         */
        protected Object call() {
            try {
                beforeDoActionPerformed();
                return performAction();
            } catch (Exception e) {
                FxExceptionHandler.handle(e);
                return Worker.State.FAILED;
            } finally {
                // Runs after success and after a caught exception alike, still on the worker
                // thread.
                afterDoActionPerformed();
            }
        }
    }
}
