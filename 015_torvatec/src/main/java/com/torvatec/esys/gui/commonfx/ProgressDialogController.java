/*
 * Controller of the FXML progress dialog: it holds the stage, shows the progress and message of a
 * bound task, keeps a growing text log, and collapses or expands a details section. It also serves
 * as a progress monitor, writing each begun task to the label and the log and forwarding every
 * report call to its own ReportMonitor. setStage must be called before showDialog, because all
 * window handling goes through that stage.
 */
package com.torvatec.esys.gui.commonfx;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.ReportEntry;
import com.torvatec.esys.domain.ReportMonitor;
import com.torvatec.esys.gui.Messages;

import java.util.List;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextArea;
import javafx.scene.control.TitledPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * FX-based progress dialog.
 *
 */
public class ProgressDialogController implements IProgressMonitor {

    /**
     * Set only by setStage and null until then.
     */
    private Stage progressDialogStage;
    @FXML
    private ProgressBar progressBar;
    @FXML
    private Label labelInfo;
    @FXML
    private TitledPane titlePane;
    @FXML
    private TextArea textAreaLog;
    @FXML
    private Button cancelButton;
    @FXML
    private Button showDetailsButton;
    private Throwable errorsOccured;
    private final ReportMonitor monitorReport;
    private IMessage finishedMsg;
    private boolean isMaximized;
    /**
     * Dialog heights in pixels for the expanded and the collapsed details view.
     */
    private final int maximized = 400;
    private final int minimized = 120;

    public ProgressDialogController() {
        isMaximized = false;
        monitorReport = new ReportMonitor();
    }

    @FXML
    public void initialize() {
        labelInfo.setText("");
        cancelButton.setText(Messages.getString("gui.CLOSE"));
    }

    /**
     * initStyle is only allowed before the stage is first shown, so this must run before
     * showDialog. Equal minimum, maximum and current heights of 120 stop the user from resizing
     * the collapsed window vertically.
     */
    public void setStage(Stage stage) {
        progressDialogStage = stage;
        progressDialogStage.initStyle(StageStyle.UTILITY);
        progressDialogStage.setMinHeight(minimized);
        progressDialogStage.setMaxHeight(minimized);
        progressDialogStage.setHeight(minimized);
        progressDialogStage.setMinWidth(300.0);
        progressDialogStage.setWidth(300.0);
        // Consuming the event keeps the window open, so it closes only through the Close button or
        // closeDialog.
        progressDialogStage.setOnCloseRequest(event -> {
            // Ignore close requests from the window decoration.
            event.consume();
        });
    }

    @FXML
    private void handleCancel() {
        // Unbinding first leaves the bar and the label writable after the window closes. The task
        // itself is not cancelled here.
        progressBar.progressProperty().unbind();
        labelInfo.textProperty().unbind();
        progressDialogStage.close();
    }

    @FXML
    private void handleShowDetails() {
        // Toggles between the two heights. For example, collapsed at 120 becomes expanded at 400
        // with the titled pane opened and the button showing "<<", and the next click goes back
        // again.
        Platform.runLater(() -> {
            isMaximized = !isMaximized;
            titlePane.setExpanded(isMaximized);
            if (isMaximized) {
                showDetailsButton.setText("<<");
                progressDialogStage.setHeight(maximized);
                progressDialogStage.setMaxHeight(maximized);
            } else {
                showDetailsButton.setText(">>");
                progressDialogStage.setMaxHeight(minimized);
                progressDialogStage.setHeight(minimized);
            }
        });
    }

    public void setCancelable(boolean isCancelable) {
        cancelButton.setDisable(!isCancelable);
    }

    /**
     * Copies the current value once and makes no binding. Setting the value fails with an
     * exception while the bar is bound by activateProgressBar.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar.setProgress(progressBar.getProgress());
    }

    /**
     * Until deactivateProgressBar is called, the bar and the label follow the task's progress and
     * message, which JavaFX updates on the application thread.
     */
    public void activateProgressBar(Task<?> task) {
        progressBar.progressProperty()
                .bind(task.progressProperty());
        labelInfo.textProperty()
                .bind(task.messageProperty());
    }

    public void deactivateProgressBar() {
        progressBar.progressProperty()
                .unbind();
        labelInfo.textProperty()
                .unbind();
    }

    public void closeDialog() {
        progressDialogStage.close();
    }

    public void showDialog() {
        progressDialogStage.show();
    }

    public void onFinished() {

    }

    public void afterFinished() {

    }

    @Override
    public final void beginTask(String s) {
        // Writes the label directly, so it cannot be used while activateProgressBar has bound the
        // label to a task. It must run on the JavaFX application thread.
        labelInfo.setText(s);
        textAreaLog.appendText(s);
        textAreaLog.appendText("\n");
        // Moving the caret to the end scrolls the log to the newest line.
        textAreaLog.positionCaret(textAreaLog.getText()
                .length());
    }

    @Override
    public void beginTask(String msgId, Object[] params) {
        String string = Messages.getString(msgId, params);
        // A failed lookup returns the id wrapped in angle brackets, for example "<ABC>" for "ABC",
        // and that result triggers the second lookup in the commons GUI messages.
        if (string.equals("<" + msgId + ">")) {
            string = com.torvatec.esys.commons.Messages.getString(msgId, params, com.torvatec.esys.commons.Messages.TYPE_GUI);
        }
        beginTask(string);
    }

    public boolean isCanceled() {
        return false;
    }

    @Override
    public final void setFinished() {

    }

    @Override
    public final void setFinishedMessage(IMessage info) {

        finishedMsg = info;
    }

    public final IMessage getFinishedMessage() {

        return finishedMsg;
    }

    public Throwable getError() {
        return errorsOccured;
    }

    public void setEnd(int time) {

    }

    public void setCurrent(int time) {

    }

    public void start() {

    }

    /**
     * Every report method delegates to monitorReport, which collects the entries and the error
     * count for the life of this controller.
     */
    @Override
    public final void addReport(String reportEntry) {
        monitorReport.addReport(reportEntry);
    }

    @Override
    public final void addReport(String reportEntry, int prio) {
        monitorReport.addReport(reportEntry, prio);
    }

    @Override
    public final List<ReportEntry> getReport() {
        return monitorReport.getReport();
    }

    @Override
    public final void addReport(ErrorObject[] err) {
        monitorReport.addReport(err);
    }

    @Override
    public final void incrementErrorNumber() {
        monitorReport.incrementErrorNumber();
    }

    @Override
    public final int getErrorNumber() {
        return monitorReport.getErrorNumber();
    }

}
