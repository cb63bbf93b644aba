/*
 * Shows a read-only log text area with a clear button and serves as an IProgress sink. Each
 * beginTask call appends one line and moves the caret to the end. The other IProgress methods are
 * no-ops, isCanceled always returns false and getError always returns null. The text area is
 * created lazily and shared by getPanel, beginTask and clearLog, so they all act on one log.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class StatusPanel extends AbstractView implements IProgress {

    /** The text Area for the logging */
    private JTextArea textAreaLog;

    /** clear the logtable */
    private JButton clearButton;

    /**
     * Creates new instance
     * @param frame the main Esys frame
     */
    public StatusPanel(Frame frame) {
        super(frame);
    }

    /**
     * Generates the status panel.
     * @return status panel
     */
    public JPanel getPanel() {
        JPanel panelStatus = new AbstractView(getFrame(), Messages.getString("EsysFrame.statuslabel")) { // NOSONAR
        };
        panelStatus.setLayout(new BorderLayout());
        // The clear button sits above the log, and the scrolling log takes the remaining space.
        panelStatus.add(getClearButton(), BorderLayout.NORTH);
        panelStatus.add(getJScrollPane(), BorderLayout.CENTER);
        return panelStatus;
    }

    /**
     * Creates and gets {@link #clearButton}
     * @return {@link #clearButton}
     */
    private JButton getClearButton() {
        if (clearButton == null) {
            clearButton = new JButton();
            clearButton.setAction(new ClearLogPaneAction());
            clearButton.setEnabled(true);
        }
        return clearButton;
    }

    /**
     * Gets {@link JScrollPane}
     * @return instance of JScrollPane{@link JScrollPane}
     */
    private JScrollPane getJScrollPane() {
        // The vertical scrollbar is always visible and there is never a horizontal one.
        final JScrollPane scrollPane = new JScrollPane(getJTextAreaLog(), JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, //
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // The preferred size of the log area is 400 by 225 pixels.
        scrollPane.setPreferredSize(new Dimension(400, 225));
        return scrollPane;
    }

    /**
     * Get execution log panel.
     * @return the JTextArea
     */
    private JTextArea getJTextAreaLog() {
        if (textAreaLog == null) {
            textAreaLog = new JTextArea();
            textAreaLog.setEditable(false);
            textAreaLog.setAutoscrolls(true);
        }
        return textAreaLog;
    }

    public void clearLog() {
        getJTextAreaLog().setText("");
        // The field is read directly here because the previous line has already created the text
        // area. After clearing, the document length is 0, so the caret returns to the start.
        getJTextAreaLog().setCaretPosition(textAreaLog.getDocument().getLength());
    }

    /**
     * Clears the log text area.
     */
    private class ClearLogPaneAction extends AbstractGuiAction {

        public ClearLogPaneAction() {
            super();
            putValue(Action.NAME, Messages.getString("TalExecutionLogView.clear.name"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor progress) throws EsysException {
            clearLog();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void beginTask(String text) {
        // Each call adds the text plus a newline. Moving the caret to the document end makes the
        // area show the newest line.
        getJTextAreaLog().append(text);
        getJTextAreaLog().append("\n"); // NOSONAR
        getJTextAreaLog().setCaretPosition(textAreaLog.getDocument().getLength());
    }

    @Override
    public void beginTask(String key, Object[] parameters) {
        // If the GUI lookup returns the key wrapped in angle brackets, for example "<a.b>" for key
        // "a.b", the key is treated as unknown. The text is then looked up again in the commons
        // messages with TYPE_GUI.
        String m = Messages.getString(key, parameters);
        if (("<" + key + ">").equals(m)) {
            m = com.torvatec.esys.commons.Messages.getString(key, parameters, com.torvatec.esys.commons.Messages.TYPE_GUI);
        }
        getJTextAreaLog().append(m);
        getJTextAreaLog().append("\n"); // NOSONAR
        getJTextAreaLog().setCaretPosition(textAreaLog.getDocument().getLength());
    }

    /**
     * Callers polling for cancellation never see a stop request from this panel.
     */
    public boolean isCanceled() {
        return false;
    }

    public void setFinished() {
        // NOP
    }

    @Override
    public void setFinishedMessage(IMessage mess) {
        // NOT USED
    }

    public Throwable getError() {
        return null;
    }

    public void setEnd(int totalTasks) {
        // NOP
    }

    public void setCurrent(int current) {
        // NOP
    }

    public void start() {
        // NOP
    }

    /**
     * Sets name for TextArea.
     * @param name name for TextArea
     */
    public void setNameTextArea(String name) {
        getJTextAreaLog().setName(name);
    }

    /**
     * Sets name for ClearButton.
     * @param name name
     */
    public void setNameClearButton(String name) {
        // clearButton is created only by getPanel, so this must not be called before getPanel.
        clearButton.setName(name);
    }

}
