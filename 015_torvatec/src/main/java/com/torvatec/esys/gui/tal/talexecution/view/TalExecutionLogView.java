package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionEventTypesDialogController;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionLogController;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Log tab: a fixed-height button row (clear, event switch, event types) above a read-only
 * scrolling log area.
 */
public class TalExecutionLogView extends AbstractView {

    private static final long serialVersionUID = 1143414958621631576L;

    /** The event type selection dialog. */
    private TalExecutionEventTypesDialog talExecutionEventTypeView = null;

    /** This button clears the log */
    private JButton jButtonClear = null;

    /** This button opens the event type selection dialog */
    private JButton jButtonEventTypes = null;

    /** The log text field */
    private JTextArea jTextAreaLog = null;

    /** The checkbox which enables/disables the event logging */
    private JCheckBox jCheckBoxEvents = null;

    /** The view controller */
    private transient TalExecutionLogController controller;

    /**
     * Constructor.
     * 
     * @param frame
     *            the parent frame
     */
    public TalExecutionLogView(final Frame frame) {
        super(frame);
        initialize();
    }

    /**
     * Must be called before the clear button is used, because its listener calls the controller
     * without a null check.
     */
    public void setController(final TalExecutionLogController controller) {
        this.controller = controller;
    }

    /**
     * This method initializes this GUI.
     */
    private void initialize() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(getJPanelButtons());
        add(getJScrollPane());
        setMinimumSize(new Dimension(200, 300));
        setPreferredSize(new Dimension(562, 400));
    }

    // CHECKSTYLE:OFF Comment is missing

    private JPanel getJPanelButtons() {
        JPanel jPanelButtons = new JPanel();
        // Uses a null layout, so the children are placed only by their setBounds calls. The row is
        // pinned to a height of 23 by its min, preferred and max sizes.
        jPanelButtons.setLayout(null);
        jPanelButtons.setMinimumSize(new Dimension(200, 23));
        jPanelButtons.setPreferredSize(new Dimension(10, 23));
        jPanelButtons.setMaximumSize(new Dimension(1024, 23));
        // Horizontal slots: clear at x 0 to 83, checkbox at 90 to 150, event types at 150 to 243.
        // Changing one width means shifting the following x values.
        jPanelButtons.add(getJButtonClear(), null);
        jPanelButtons.add(getJCheckBoxEvents(), null);
        jPanelButtons.add(getJButtonEventTypes(), null);
        return jPanelButtons;
    }

    private JButton getJButtonClear() {
        if (jButtonClear == null) {
            jButtonClear = new JButton();
            jButtonClear.setBounds(0, 0, 83, 22);
            // Clears both the visible text and the controller's event table, so the two stay in
            // step.
            jButtonClear.addActionListener(e -> {
                // Clear the log area
                jTextAreaLog.setText("");
                // Clear the event table
                controller.clearEventsTable();
            });
            jButtonClear.setText(Messages.getString("TalExecutionLogView.clear.name"));
            jButtonClear.setToolTipText(Messages.getString("TalExecutionLogView.clear.description"));
        }
        return jButtonClear;
    }

    private JScrollPane getJScrollPane() {
        JScrollPane jScrollPane = new JScrollPane(getJTextAreaLog(), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane.setMinimumSize(new Dimension(200, 200));
        return jScrollPane;
    }

    /**
     * Created during initialize through getJScrollPane. log and setNameTextAreaLog rely on that
     * and do not create it themselves.
     */
    private JTextArea getJTextAreaLog() {
        if (jTextAreaLog == null) {
            jTextAreaLog = new JTextArea();
            jTextAreaLog.setEditable(false);
            jTextAreaLog.setAutoscrolls(true);
        }
        return jTextAreaLog;
    }

    private JButton getJButtonEventTypes() {
        if (jButtonEventTypes == null) {
            jButtonEventTypes = new JButton();
            jButtonEventTypes.setBounds(150, 0, 93, 22);
            jButtonEventTypes.addActionListener(e -> {
                // Called only for its side effect of showing the dialog; the return value is
                // ignored.
                getTalExecutionEventTypeView();
            });
            jButtonEventTypes.setText(Messages.getString("TalExecutionLogView.eventtype.name"));
            jButtonEventTypes.setToolTipText(Messages.getString("TalExecutionLogView.eventtype.description"));
        }
        return jButtonEventTypes;
    }

    // CHECKSTYLE:ON

    /**
     * Gets the event type selection dialog.
     * 
     * @return the event selection dialog
     */
    private TalExecutionEventTypesDialog getTalExecutionEventTypeView() {
        if (talExecutionEventTypeView == null) {
            // Created once and then reused, so selections made in the dialog survive closing and
            // reopening it.
            talExecutionEventTypeView = new TalExecutionEventTypesDialogController(getFrame()).getView();
        }
        // to hide the view the view's close operation should be set to hide
        talExecutionEventTypeView.setLocationRelativeTo(jButtonEventTypes);
        talExecutionEventTypeView.setVisible(true);
        return talExecutionEventTypeView;
    }

    /**
     * Gets the switch to log the events.
     * 
     * @return the events switch
     */
    public final JCheckBox getJCheckBoxEvents() {
        if (jCheckBoxEvents == null) {
            jCheckBoxEvents = new JCheckBox();
            jCheckBoxEvents.setBounds(90, 0, 60, 22);
            // The initial check state comes from the property TalExecution.log.eventsSwitch.
            jCheckBoxEvents.setSelected(PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.log.eventsSwitch"));
            jCheckBoxEvents.setText(Messages.getString("TalExecView.CheckboxEvents"));
        }
        return jCheckBoxEvents;
    }

    /**
     * Returns the user selection of events types which should be
     * appended to the log.
     * 
     * @return the selected event types
     */
    public List<String> getSelectedEvents() {
        // Returns null until the dialog has been opened at least once, so callers must handle
        // null.
        return talExecutionEventTypeView == null ? null : talExecutionEventTypeView.getSelectedEvents();
    }

    /**
     * Writes a log line into the log text area.
     * 
     * @param value
     *            the message
     */
    public final void log(final String value) {
        // Moving the caret to the document end after each append keeps the newest line visible in
        // the scroll pane.
        jTextAreaLog.append(value + "\n");
        jTextAreaLog.setCaretPosition(jTextAreaLog.getDocument().getLength());
    }

    /**
     * Sets the name of the event types button.
     * 
     * @param name
     *            the new name of the event types button
     */
    public void setNameButtonEventTypes(final String name) {
        // Sets the component name, not the visible text; the text comes from Messages. This setter
        // and those below assume initialize has created the components.
        jButtonEventTypes.setName(name);
    }

    /**
     * Sets the name of the log text area.
     * 
     * @param name
     *            the new name of the log text area
     */
    public void setNameTextAreaLog(final String name) {
        jTextAreaLog.setName(name);
    }

    /**
     * Sets the name of the events check box.
     * 
     * @param name
     *            the new name of the events check box
     */
    public void setNameCheckBoxEvents(final String name) {
        jCheckBoxEvents.setName(name);
    }

    /**
     * Sets the name of the clear button.
     * 
     * @param name
     *            the new name of the clear button
     */
    public void setNameClear(final String name) {
        jButtonClear.setName(name);
    }
}
