/*
 * Drives the progress panel of an anflash run. During a run, the bar and status label can be bound
 * to a JavaFX Task's progress and message. At the end they are unbound and the bar is recoloured
 * by the return code. JavaFX rejects set calls on a bound property, so unbinding must come before
 * setProgress or setText. resetGui unbinds first and then clears the bar style, the progress and
 * both labels.
 */
package com.torvatec.esys.gui.anflash.execution.controller;

import com.torvatec.esys.domain.batch.anflash.AnflashReturnCode;
import com.torvatec.esys.gui.anflash.execution.view.AnflashProgressBarPanel;

import javafx.animation.Timeline;
import javafx.concurrent.Task;
import javafx.scene.Node;
import javafx.scene.control.ProgressBar;

public class AnflashProgressBarController {

    private static final String STATUS = "Overall Status: ";
    private final AnflashProgressBarPanel progressBarPanel = new AnflashProgressBarPanel();

    public Node getView() {
        return progressBarPanel;
    }

    /**
     * Unbinding comes first because the setProgress and setText calls that follow would throw on a
     * still-bound property.
     */
    public void resetGui() {
        // reset progressbar
        getProgressBar().progressProperty().unbind();
        progressBarPanel.getStatusLabel().textProperty().unbind();
        getProgressBar().setStyle("");
        getProgressBar().setProgress(0);
        // reset labels
        setOverallStatus("");
        setRemainingTime("");
    }

    public void bindProgressBar(Task<?> task) {
        getProgressBar().progressProperty().bind(task.progressProperty());
    }

    public void bindStatusLabel(Task<?> task) {
        progressBarPanel.getStatusLabel().textProperty().bind(task.messageProperty());
    }

    public void unbindProgressBar() {
        getProgressBar().progressProperty().unbind();
    }

    public void unbindStatusLabel() {
        progressBarPanel.getStatusLabel().textProperty().unbind();
    }

    /**
     * OK gives green, WARNING gives the FFC800 accent, and any other code, null included, gives
     * red. Progress is then set to 100, which a ProgressBar shows as full, since any value above 1
     * counts as 100%. The progress must already be unbound, or the set throws.
     */
    public void setProgressBarColor(AnflashReturnCode returncode) {
        if (returncode == AnflashReturnCode.RETURNCODE_OK) {
            getProgressBar().setStyle("-fx-accent: green;");
        } else if (returncode == AnflashReturnCode.RETURNCODE_WARNING) {
            getProgressBar().setStyle("-fx-accent: FFC800;");
        } else {
            getProgressBar().setStyle("-fx-accent: red;");
        }
        getProgressBar().setProgress(100);
    }

    /**
     * The text gets the fixed prefix: for example, "OK" is shown as "Overall Status: OK". This
     * throws while the label is still bound to a Task message.
     */
    public void setOverallStatus(String text) {
        progressBarPanel.getStatusLabel().setText(STATUS + text);
    }

    public void setRemainingTime(String time) {
        progressBarPanel.getRemainingTimeLabel().setText(time);
    }

    public String getStatusLabelText() {
        return progressBarPanel.getStatusLabel().getText();
    }

    protected ProgressBar getProgressBar() {
        return progressBarPanel.getProgressBar();
    }

    protected Timeline getTimeline() {
        return progressBarPanel.getTimeline();
    }

}
