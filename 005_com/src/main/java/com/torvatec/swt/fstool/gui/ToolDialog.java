package com.torvatec.swt.fstool.gui;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Base of the tool's modal dialogs: accept/cancel state, centring and error messages.
 */
public class ToolDialog extends JDialog {

    /** Reason left by the last dialog that returned no result, or null. */
    private static String message = null;

    private boolean cancelled = true;

    public ToolDialog() {
        super((Frame) null, true);
    }

    public static String getMessage() {
        return message;
    }

    protected static void setMessage(String msg) {
        message = msg;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Closes the dialog with its input taken. */
    protected void accept() {
        cancelled = false;
        setVisible(false);
        dispose();
    }

    /** Closes the dialog without taking its input. */
    protected void cancel() {
        cancelled = true;
        setVisible(false);
        dispose();
    }

    protected void setCenteredOnScreen() {
        pack();
        setLocationRelativeTo(null);
    }

    public static void showErrorMessage(String msg) {
        showErrorMessage(msg, "Fehler");
    }

    public static void showErrorMessage(String msg, String title) {
        JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
    }
}
