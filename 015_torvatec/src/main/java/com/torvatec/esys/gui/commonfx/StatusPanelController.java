/*
 * Logs progress into a status panel view: each message is appended as a line to its text area, and
 * its clear button empties that log. setEnd, setCurrent, setFinished, setFinishedMessage and start
 * do nothing, isCanceled always returns false, and getError always returns null.
 */
package com.torvatec.esys.gui.commonfx;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commonfx.views.StatusPanelView;

import javafx.application.Platform;

public class StatusPanelController implements IProgress {

    /**
     * Created at field initialisation, before the constructor wires the clear button to it.
     */
    StatusPanelView view = new StatusPanelView();

    public StatusPanelController() {
        initActions();
    }

    private void initActions() {
        view.getClearButton().setOnAction(e -> clearLog());
    }

    public void clearLog() {
        view.getTextArea().clear();
    }

    public StatusPanelView getView() {
        return view;
    }

    public void setEnd(int time) {
    }

    public void setCurrent(int time) {
    }

    @Override
    public void beginTask(String task) {
        // Posted to the JavaFX application thread, so callers on any thread may log. Moving the
        // caret to the end scrolls the log to the newest line.
        Platform.runLater(() -> {
            view.getTextArea().appendText(task);
            view.getTextArea().appendText("\n");
            view.getTextArea().positionCaret(view.getTextArea().getText().length());
        });
    }

    @Override
    public void beginTask(String strId, Object[] params) {
        String msg = Messages.getString(strId, params);
        // Uses the same fallback as the progress dialog: a "<id>" result from the GUI messages
        // triggers the commons lookup. Comparing from the literal side also tolerates a null
        // result.
        if (("<" + strId + ">").equals(msg)) {
            msg = com.torvatec.esys.commons.Messages.getString(strId, params, com.torvatec.esys.commons.Messages.TYPE_GUI);
        }
        beginTask(msg);
    }

    public boolean isCanceled() {
        return false;
    }

    public void setFinished() {
    }

    @Override
    public void setFinishedMessage(IMessage info) {
    }

    public void start() {
    }

    public Throwable getError() {
        return null;
    }


}
