/*
 * Shows a modal, undecorated progress dialog that runs a task in a background worker and reports
 * its progress. It also keeps a report and error count by handing them to a ReportMonitor.
 * Subclasses put the work in init(), which the worker runs. onFinished() and afterFinished() run
 * around the dialog's disposal. Until setEnd or setCurrent is called, a Swing timer keeps the bar
 * cycling. The task can update the label and log through beginTask, set the bar range with setEnd
 * and setCurrent, and poll isCanceled. After showDialog returns, the caller reads getError,
 * isCloseWindow and the report.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.ReportEntry;
import com.torvatec.esys.domain.ReportMonitor;
import com.torvatec.esys.domain.tal.ProgrammingControl;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * Dialog that shows progress information about progressing a long-term task.
 * The monitor progress data is written in componentes for eventual user
 * interaction.
 */
public class DialogProgress extends JDialog implements IProgressMonitor {

    private JPanel jContentPane = null;

    private JLabel jLabelInfo = null;

    private JLabel jLabelTime = null;

    private JProgressBar jProgressBar = null;

    private Timer timer = null;

    private JScrollPane jScrollPane = null;

    private JTextArea jTextAreaLog = null;

    private JButton jButton = null;

    /**
     * Range of the bar while the timer is animating it. The timer uses this field, not the bar's
     * current maximum, to wrap the value, so 99 steps back to 0.
     */
    private final int max = 100;

    /**
     * Height used when expanded, taken from the constructor. Width always stays at the 295 set by
     * initialize.
     */
    private int maximized = 260;

    /**
     * Collapsed height. It leaves room for rows 0 to 3 of the grid, while the log row below gets
     * squeezed.
     */
    private final int minimized = 122;

    /**
     * Tracks the expand/collapse state that the toggle button flips. It also decides whether that
     * button shows "<<" or ">>".
     */
    private boolean isMaximized = true;

    /**
     * Set by showDialog. showDialogAndWait reads it afterwards, so it is null until showDialog has
     * run.
     */
    private SwingWorker worker = null;

    private JButton jButtonCancel = null;

    /**
     * Whatever init() threw, including Errors, stored here instead of being propagated. It stays
     * null when init() returned normally.
     */
    private Throwable errorsOccured;

    /**
     * Set only by the cancel button and read by isCanceled. The task has to poll for it; nothing
     * here interrupts init().
     */
    private boolean canceled;

    /**
     * Optional text that setFinished puts in the info label. When it is null, the label keeps its
     * last text.
     */
    private IMessage finishedMsg;

    /**
     * Final and read while the content pane is being built, so it must be assigned before
     * initialize() runs.
     */
    private final boolean showCloseButton;

    private JButton jButtonClose;

    /**
     * Set when the close button is pressed. The dialog itself never acts on it; callers read it
     * through isCloseWindow.
     */
    private boolean closeWindow = false;

    /**
     * Every report and error-count method below forwards to this object.
     */
    private final ReportMonitor monitorReport;

    /**
     * Creates a new progress dialog.
     * 
     * @param frame
     *            the calling frame owner
     * @param info
     *            the initial info text
     * @param maximized
     *            the dialog maximized height
     */
    public DialogProgress(Frame frame, String info, int maximized) {
        // Starts expanded (through the four-argument constructor) and without a close button.
        this(frame, info, maximized, false);
    }

    /**
     * Creates a new progress dialog.
     * 
     * @param frame
     *            the calling frame owner
     * @param info
     *            the initial info text
     * @param maximized
     *            the dialog maximized height
     * @param showMaximized
     *            true means initial maximization
     * @param showCloseButton
     *            true means showing button to dismiss
     */
    public DialogProgress(Frame frame, String info, int maximized,
            boolean showMaximized, boolean showCloseButton) {
        super(frame);
        this.isMaximized = showMaximized;
        this.monitorReport = new ReportMonitor();
        this.showCloseButton = showCloseButton;
        this.maximized = maximized;
        // The fields above must be assigned first: initialize() builds the content pane, which
        // reads showCloseButton.
        initialize();
        // Centering happens after initialize() so that the 295 by 260 size is already known. The
        // height is then changed below without moving the dialog again.
        setLocationRelativeTo(frame);
        if (isMaximized) {
            // Only the height changes; the width comes from initialize(). In this branch the
            // button label "<<" offers to collapse.
            setSize(getWidth(), maximized);
            jButton.setText("<<");
        }
        else {
            setSize(getWidth(), minimized);
            jButton.setText(">>");
        }

        jLabelInfo.setText(info);
        // Every 500 ms the bar advances by one and wraps at max, which makes a full sweep take 50
        // seconds. The timer is only started in showDialog and is stopped by the first setEnd,
        // setCurrent or finish.
        timer = new Timer(500, new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                jProgressBar.setValue((jProgressBar
                        .getValue() + 1) % max);
            }
        });
    }

    /**
     * Creates a new progress dialog.
     * 
     * @param frame
     *            the calling frame owner
     * @param info
     *            the initial info text
     * @param maximized
     *            the dialog maximized height
     * @param showCloseButton
     *            true means showing button to dismiss
     */
    public DialogProgress(Frame frame, String info, int maximized,
            boolean showCloseButton) {
        this(frame, info, maximized, true, showCloseButton);
    }

    /**
     * Starts the showing of the progress dialog. init() must be overridden
     * to insert execution logic for doing the process.
     */
    public final void showDialog() {
        // The anonymous worker carries both parts of the task. construct() runs init() and keeps
        // any Throwable. finished() runs the completion steps in a fixed order.
        worker = new SwingWorker() {

            @Override
            public Object construct() {
                setCursor(Cursor
                        .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                try {
                    init();
                }
                catch (Throwable ex) {
                    // Catching Throwable means init() failures never escape here. After the dialog
                    // returns, the caller must check getError() to tell success from failure.
                    errorsOccured = ex;
                }
                // The returned value is always null, so showDialogAndWait yields whatever the
                // worker gives back for a null result.
                return null;
            }

            @Override
            public void finished() {
                // onFinished runs while the dialog is still showing and the timer may still be
                // running. dispose() then ends the modal setVisible call in showDialog.
                // afterFinished runs only after that.
                onFinished();
                stopTimer();
                setCursor(Cursor
                        .getPredefinedCursor(Cursor.WAIT_CURSOR));
                dispose();
                afterFinished();
            }
        };

        // The worker and the timer must start before setVisible(true). Because the dialog is
        // modal, that call blocks until dispose(), and anything placed after it would run only
        // after the task ends.
        worker.start();
        timer.start();
        setVisible(true);
    }

    /**
     * The isRunning guard makes repeated calls harmless. setEnd, setCurrent and the worker's
     * finished() all call this.
     */
    protected void stopTimer() {
        if (timer.isRunning()) {
            timer.stop();
        }
    }

    /**
     * Gets the thrown error.
     * 
     * @return the thrown error
     */
    public Throwable getError() {
        return errorsOccured;
    }

    /**
     * Starts the showing of the progress dialog and waits the end of the
     * progress. init() must be overridden to insert execution logic for
     * doing the process.
     * 
     * @return the result of the dialog
     */
    public Object showDialogAndWait() {
        // showDialog blocks until the modal dialog is disposed, so the task has already finished
        // when worker.get() is called.
        showDialog();
        return worker.get();
    }

    /**
     * Initializing task operation.
     * 
     * @throws Exception
     *             if errors occurs
     */
    public void init() throws Exception {
    }

    /**
     * Completing task operation.
     * 
     */
    public void onFinished() {
    }

    /**
     * Executes after finishing dialog.
     */
    public void afterFinished() {
    }

    /**
     * This method initializes this
     * 
     */
    private void initialize() {
        // The size here is a default; the constructor resets the height afterwards. Being
        // undecorated, the dialog has no title bar, so it closes only when the code calls
        // dispose().
        this.setSize(new Dimension(295, 260));
        // Modality is what makes setVisible(true) in showDialog block until the task finishes.
        this.setModal(true);
        this.setLocationRelativeTo(null);
        this.setUndecorated(true);
        this.setContentPane(getJContentPane());
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {

            // The grid has one row per part: 0 is the info label, 1 the bar, 2 the time label, 3
            // the buttons, 4 the log. Cancel and the optional close button sit at columns 0 and 1
            // of row 3. The expand button shares column 1 with close and is anchored east, while
            // close is anchored west.
            GridBagConstraints buttonCancel = new GridBagConstraints();
            buttonCancel.insets = new Insets(5, 5, 5, 5);
            buttonCancel.gridy = 3;
            buttonCancel.ipady = 0;
            buttonCancel.anchor = GridBagConstraints.WEST;
            buttonCancel.gridx = 0;

            GridBagConstraints buttonClose = new GridBagConstraints();
            buttonClose.anchor = GridBagConstraints.WEST;
            buttonClose.gridy = 3;
            buttonClose.gridx = 1;

            GridBagConstraints buttonExpand = new GridBagConstraints();
            buttonExpand.insets = new Insets(5, 5, 5, 5);
            buttonExpand.gridy = 3;
            buttonExpand.ipadx = 0;
            buttonExpand.ipady = 0;
            buttonExpand.anchor = GridBagConstraints.EAST;
            buttonExpand.gridx = 1;

            GridBagConstraints gridBagConstraintsScrollPane = new GridBagConstraints();
            // This is the only cell with weighty 1, so the log takes all extra height. That is why
            // collapsing to the minimized height shrinks only the log.
            gridBagConstraintsScrollPane.fill = GridBagConstraints.BOTH;
            gridBagConstraintsScrollPane.gridwidth = 2;
            gridBagConstraintsScrollPane.gridx = 0;
            gridBagConstraintsScrollPane.gridy = 4;
            gridBagConstraintsScrollPane.weightx = 1;
            gridBagConstraintsScrollPane.weighty = 1;
            gridBagConstraintsScrollPane.insets = new Insets(5, 5, 5, 5);

            GridBagConstraints gridBagConstraintsProgress = new GridBagConstraints();
            gridBagConstraintsProgress.insets = new Insets(5, 5, 5, 5);
            gridBagConstraintsProgress.gridx = 0;
            gridBagConstraintsProgress.gridy = 1;
            gridBagConstraintsProgress.ipadx = 0;
            gridBagConstraintsProgress.ipady = 0;
            gridBagConstraintsProgress.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraintsProgress.gridwidth = 2;

            GridBagConstraints gridBagConstraintsLabel = new GridBagConstraints();
            gridBagConstraintsLabel.insets = new Insets(0, 5, 0, 5);
            gridBagConstraintsLabel.gridx = 0;
            gridBagConstraintsLabel.gridy = 0;
            gridBagConstraintsLabel.ipadx = 0;
            gridBagConstraintsLabel.ipady = 0;
            gridBagConstraintsLabel.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraintsLabel.gridwidth = 2;

            GridBagConstraints gridBagConstraintsLabelProgress = new GridBagConstraints();
            gridBagConstraintsLabelProgress.insets = new Insets(0, 5, 0, 5);
            gridBagConstraintsLabelProgress.gridx = 0;
            gridBagConstraintsLabelProgress.gridy = 2;
            gridBagConstraintsLabelProgress.ipadx = 0;
            gridBagConstraintsLabelProgress.ipady = 0;
            gridBagConstraintsLabelProgress.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraintsLabelProgress.gridwidth = 2;

            jLabelInfo = new JLabel();
            jLabelInfo.setText("");
            jLabelInfo.setMaximumSize(new Dimension(9999, 22));
            jLabelInfo.setMinimumSize(new Dimension(3, 22));
            // A preferred width of 0 with horizontal fill lets the grid column set the label's
            // width. Long info text therefore does not widen the dialog.
            jLabelInfo.setPreferredSize(new Dimension(0, 22));

            jLabelTime = new JLabel();
            jLabelTime.setText("");
            jLabelTime.setMaximumSize(new Dimension(9999, 22));
            jLabelTime.setMinimumSize(new Dimension(3, 22));
            jLabelTime.setPreferredSize(new Dimension(0, 22));

            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.setBorder(BorderFactory.createLineBorder(Color.black,
                    2));
            jContentPane.setBackground(SystemColor.info);
            jContentPane.add(jLabelInfo, gridBagConstraintsLabel);
            jContentPane.add(getJProgressBar(),
                    gridBagConstraintsProgress);
            jContentPane.add(jLabelTime, gridBagConstraintsLabelProgress);
            jContentPane.add(getJScrollPane(),
                    gridBagConstraintsScrollPane);

            jContentPane.add(getJButton(), buttonExpand);
            jContentPane.add(getJButtonCancel(), buttonCancel);
            if (showCloseButton) {
                // The close button exists in the layout only when asked for. Calling the public
                // getJButtonClose otherwise creates a button that is never shown.
                jContentPane.add(getJButtonClose(), buttonClose);
            }

        }
        return jContentPane;
    }

    /**
     * This method initializes jProgressBar
     * 
     * @return javax.swing.JProgressBar
     */
    protected JProgressBar getJProgressBar() {
        if (jProgressBar == null) {
            jProgressBar = new JProgressBar();
            // The bar starts at the same range of 100 that the timer wraps at. setEnd and
            // setFinished replace this maximum later.
            jProgressBar.setMaximum(max);
            jProgressBar.setMaximumSize(new Dimension(32767, 22));
            jProgressBar.setMinimumSize(new Dimension(10, 22));
            jProgressBar.setPreferredSize(new Dimension(148, 22));
        }
        return jProgressBar;
    }

    /**
     * This method initializes jScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            // The pane is disabled, but the text area inside it is created with default settings.
            jScrollPane.setEnabled(false);
            jScrollPane.setViewportView(getJTextAreaLog());
        }
        return jScrollPane;
    }

    /**
     * This method initializes jTextAreaLog
     * 
     * @return javax.swing.JTextArea
     */
    private JTextArea getJTextAreaLog() {
        if (jTextAreaLog == null) {
            jTextAreaLog = new JTextArea();
        }
        return jTextAreaLog;
    }

    /**
     * This method initializes jButton, which expands or collapses the dialog
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton() {
        if (jButton == null) {
            jButton = new JButton();
            jButton.addActionListener(new ActionListener() {

                @Override
                public final void actionPerformed(ActionEvent e) {
                    // Each click flips between the two heights and swaps the label. For example,
                    // when expanded, a click sets the height to 122 and shows ">>". validate()
                    // then lays the grid out again for the new height.
                    if (isMaximized) {
                        setSize(getWidth(), minimized);
                        jButton.setText(">>");
                    }
                    else {
                        setSize(getWidth(), maximized);
                        jButton.setText("<<");
                    }
                    isMaximized = !isMaximized;
                    validate();
                }
            });
            jButton.setText("");
            jButton.setPreferredSize(new Dimension(50, 22));
        }
        return jButton;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void beginTask(String info) {
        // Each call replaces the label text and adds the same text as a new line in the log.
        // Moving the caret to the end of the document keeps the newest line in view.
        jLabelInfo.setText(info);
        jTextAreaLog.append(info);
        jTextAreaLog.append("\n");
        jTextAreaLog.setCaretPosition(jTextAreaLog.getDocument()
                .getLength());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void beginTask(String key, Object[] obj) {
        // Keys starting with "C" are looked up in the commons Messages with TYPE_GUI, and the
        // arguments in obj are passed to both lookups. Any other key goes to the gui Messages. A
        // null key throws NullPointerException at startsWith.
        if (key.startsWith("C")) {
            beginTask(Messages.getString(key, obj, Messages.TYPE_GUI));
        }
        else {
            beginTask(com.torvatec.esys.gui.Messages.getString(key, obj));
        }
    }

    /**
     * This method initializes jButtonCancel
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonCancel() {
        if (jButtonCancel == null) {
            jButtonCancel = new JButton();
            jButtonCancel.addActionListener(new ActionListener() {

                @Override
                public final void actionPerformed(ActionEvent e) {
                    canceled = true;
                }
            });
            jButtonCancel.setText(com.torvatec.esys.gui.Messages.getString("gui.CANCEL"));
            jButtonCancel.setMinimumSize(new Dimension(96, 22));
            jButtonCancel.setMaximumSize(new Dimension(96, 22));
            jButtonCancel.setPreferredSize(new Dimension(96, 22));
            // The cancel button starts disabled. It is enabled the first time the task calls
            // isCanceled, so only tasks that poll for cancellation offer it to the user.
            jButtonCancel.setEnabled(false);
        }
        return jButtonCancel;
    }

    /**
     * This method initializes jButtonClose
     * 
     * @return javax.swing.JButton
     */
    public JButton getJButtonClose() {
        if (jButtonClose == null) {
            jButtonClose = new JButton();
            jButtonClose.addActionListener(new ActionListener() {

                @Override
                public final void actionPerformed(ActionEvent e) {
                    closeWindow = true;
                }
            });
            jButtonClose.setText(com.torvatec.esys.gui.Messages.getString("gui.CLOSE"));
            jButtonClose.setMinimumSize(new Dimension(96, 22));
            jButtonClose.setMaximumSize(new Dimension(96, 22));
            jButtonClose.setPreferredSize(new Dimension(96, 22));
            // The close button starts disabled, and no code in this class enables it. Because the
            // getter is public, a caller can enable it.
            jButtonClose.setEnabled(false);
        }
        return jButtonClose;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<ReportEntry> getReport() {
        return monitorReport.getReport();
    }

    /**
     * Enables the cancel button and tells whether the user canceled.
     * 
     * @return true if canceled
     */
    public final boolean isCanceled() {
        // Polling has a side effect: the first call enables the cancel button. Each call then
        // reports whether it has been pressed.
        jButtonCancel.setEnabled(true);
        return canceled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void addReport(String msg) {
        monitorReport.addReport(msg);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void addReport(String msg, int severity) {
        monitorReport.addReport(msg, severity);
    }

    /**
     * Sets the end of the progress.
     * 
     * @param max
     *            the max value
     */
    public void setEnd(int max) {
        // Once the task knows its size, the timer's cycling animation stops. A negative value
        // switches the bar to indeterminate and blanks the time label; for example, setEnd(-1)
        // gives an endless bar. Any other value becomes the bar's maximum, so setEnd(0) gives a
        // zero-length range.
        stopTimer();
        if (max < 0) {
            getJProgressBar().setIndeterminate(true);
            jLabelTime.setText("");
        }
        else {
            getJProgressBar().setIndeterminate(false);
            getJProgressBar().setMaximum(max);
        }

    }

    /**
     * Sets the current of the progress.
     * 
     * @param progress
     *            the progress current
     */
    public void setCurrent(int progress) {
        stopTimer();
        // Remaining is computed as the bar's maximum minus progress and passed to formatDuration.
        // For example, with a maximum of 120 and progress of 30, it formats 90. When progress is
        // 0, the time label keeps its old text, though the bar is still set to 0.
        if (0 != progress) {
            jLabelTime.setText(com.torvatec.esys.gui.Messages
                    .getString("TalExecutionProgressView.time.remaining")
                    + ProgrammingControl.formatDuration(getJProgressBar()
                            .getMaximum()
                            - progress));
        }
        getJProgressBar().setValue(progress);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void addReport(ErrorObject[] err) {
        monitorReport.addReport(err);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getErrorNumber() {
        return monitorReport.getErrorNumber();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void incrementErrorNumber() {
        monitorReport.incrementErrorNumber();
    }

    /**
     * Clears the collected report.
     */
    public final void clearReport() {
        monitorReport.clearReport();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setFinished() {
        // A maximum and value of 1 fill the bar completely, whatever the earlier range was. The
        // time label then shows the remaining-time prefix with a duration of 0.
        getJProgressBar().setIndeterminate(false);
        getJProgressBar().setMaximum(1);
        getJProgressBar().setValue(1);
        if (null != finishedMsg) {
            jLabelInfo.setText(finishedMsg.getMessage());
        }
        jLabelTime.setText(com.torvatec.esys.gui.Messages
                .getString("TalExecutionProgressView.time.remaining")
                + ProgrammingControl.formatDuration(0L));

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setFinishedMessage(IMessage info) {
        this.finishedMsg = info;
    }

    /**
     * Gets the finished message.
     * 
     * @return the finished message
     */
    public final IMessage getFinishedMessage() {
        return this.finishedMsg;
    }

    /**
     * Gets the close window option.
     * 
     * @return the close window option
     */
    public final boolean isCloseWindow() {
        return closeWindow;
    }

    /**
     * Starts the progress.
     */
    public void start() {
    }
}
