/*
 * Modal dialog that lists one checkbox per PSdZEventType value and keeps the names the user chose
 * as a list of strings. Building the checkboxes also fills selectedEvents with every event type
 * name, so all types count as selected until the user saves. load() copies that list onto the
 * checkboxes and runs in the constructor and on every setVisible, so unsaved ticks are dropped
 * when the dialog is reopened. save() rebuilds the list from the ticked boxes and closes, while
 * Cancel only closes.
 */
package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.events.PSdZEventType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemColor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;

public class TalExecutionEventTypesDialog extends DialogEscape {

    private static final long serialVersionUID = 3472000714607911190L;
    /**
     * One slot per enum constant, in the order of values(); filled by createCheckBox while
     * initialize() builds the panels.
     */
    private final JCheckBox[] checkBox = new JCheckBox[PSdZEventType.values().length];
    private final List<String> selectedEvents = new ArrayList<>();
    private JTabbedPane jTabbedPane = null;
    private JButton jButtonSave;
    private JButton jButtonCancel;

    public TalExecutionEventTypesDialog(final Frame frame) {
        super(frame, true);
        // initialize must run before load, since load reads the checkbox array that building the
        // panels fills; centerDialog comes after the size has been set there.
        initialize();
        centerDialog();
        load();
    }

    @Override
    public final void setVisible(final boolean b) {
        // Re-syncs on every call, including setVisible(false), so ticks that were not saved are
        // reverted.
        load();
        super.setVisible(b);
    }

    public List<String> getSelectedEvents() {
        // Read-only view of the live list, so a later save is visible through a previously
        // returned list.
        return Collections.unmodifiableList(selectedEvents);
    }

    private void initialize() {
        this.setSize(340, 454);
        this.setContentPane(getJContentPane());
        this.setTitle(Messages.getString("TalExecutionLogView.eventtype.name"));
    }


    private JPanel getJContentPane() {
        JPanel jContentPane = new JPanel();
        jContentPane.setLayout(null);
        jContentPane.setPreferredSize(new Dimension(21, 400));
        jContentPane.add(getJTabbedPane(), null);
        jContentPane.add(getJPanelButtons(), null);
        return jContentPane;
    }

    private JButton getJButtonSave() {
        if (jButtonSave == null) {
            jButtonSave = new JButton();
            jButtonSave.setText(Messages.getString("gui.SAVE"));
            jButtonSave.setBounds(30, 15, 106, 22);
            jButtonSave.addActionListener(e -> save());
        }
        return jButtonSave;
    }

    private void save() {
        // Saving replaces the whole selection; if nothing is ticked the list ends up empty rather
        // than being reset to all types.
        selectedEvents.clear();
        final int length = checkBox.length;
        for (int i = 0; i < length; i++) {
            JCheckBox element = checkBox[i];
            if (element.isSelected()) {
                // The checkbox text is the enum name; the text is used rather than the component
                // name, which setNameCheckboxes may change.
                selectedEvents.add(element.getText());
            }
        }
        dispose();

    }

    private void load() {
        int len = checkBox.length;
        for (int i = 0; i < len; i++) {
            JCheckBox element = checkBox[i];
            // Matches by checkbox text (the event type name), the same key that save() stores.
            boolean contains = selectedEvents.contains(element.getText());
            element.setSelected(contains);
        }

    }

    private JPanel getJPanelButtons() {
        JPanel jPanelButtons = new JPanel();
        jPanelButtons.setLayout(null);
        jPanelButtons.setPreferredSize(new Dimension(1, 10));
        // Absolute position inside the null-layout content pane, just below the tabbed pane, which
        // ends at y = 15 + 340 = 355.
        jPanelButtons.setBounds(5, 371, 300, 50);
        jPanelButtons.add(getJButtonCancel(), null);
        jPanelButtons.add(getJButtonSave(), null);
        return jPanelButtons;
    }

    private JButton getJButtonCancel() {
        if (jButtonCancel == null) {
            jButtonCancel = new JButton();
            jButtonCancel.setText(Messages.getString("gui.CANCEL"));
            jButtonCancel.setBounds(180, 15, 106, 22);
            jButtonCancel.addActionListener(e -> dispose());
        }
        return jButtonCancel;
    }


    private JTabbedPane getJTabbedPane() {
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.setPreferredSize(new Dimension(87, 260));
            jTabbedPane.setBounds(12, 15, 300, 340);
            jTabbedPane.addTab(Messages.getString("TalExecutionLogView.eventtype.name"), null, getJPanelEventTypes(),
                               null);
        }
        return jTabbedPane;
    }

    private JPanel getJPanelEventTypes() {
        JLabel jLabelEventTypes = new JLabel();
        jLabelEventTypes.setBounds(13, 4, 260, 22);
        jLabelEventTypes.setText(Messages.getString("TalExecutionLogView.eventtype.description"));
        JPanel jPanelEventTypes = new JPanel();
        jPanelEventTypes.setLayout(null);
        jPanelEventTypes.add(jLabelEventTypes, null);
        jPanelEventTypes.add(createPanelEventTypes(), null);
        return jPanelEventTypes;
    }

    /**
     * Adds checkboxes for indexes start to end-1 of values(); the same index is used as the array
     * slot, so the array order matches the enum order.
     */
    private JPanel createPanelCheckBox(final int start, final int end) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBackground(SystemColor.window);
        panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        PSdZEventType[] eventtypes = PSdZEventType.values();
        for (int i = start; i < end; i++) {
            panel.add(createCheckBox(eventtypes[i], i), null);
        }
        return panel;
    }

    private JPanel createPanelEventTypes() {
        // A single panel covers every event type, from 0 up to values().length - 1.
        JPanel panel = createPanelCheckBox(0, PSdZEventType.values().length);
        panel.setBounds(13, 25, 260, 255);
        return panel;
    }


    private Component createCheckBox(final PSdZEventType eventtypes, final int i) {
        checkBox[i] = new JCheckBox();
        checkBox[i].setText(eventtypes.name());
        // The name starts equal to the text, so the initial selectedEvents entries equal the texts
        // that load() compares against.
        checkBox[i].setName(eventtypes.name());
        // all event types are selected by default
        selectedEvents.add(checkBox[i].getName());
        checkBox[i].setPreferredSize(new Dimension(87, 21));
        checkBox[i].setBackground(SystemColor.window);
        return checkBox[i];
    }

    public void setNameButtonCancel(final String name) {
        // The buttons exist once the constructor has run, so these fields are set when these
        // setters are called.
        jButtonCancel.setName(name);
    }

    public void setNameButtonSave(final String name) {
        jButtonSave.setName(name);
    }

    public void setNameCheckboxes(final List<String> names) {
        for (JCheckBox cb : checkBox) {
            // A name matches a box when it contains the box text, with underscores removed and
            // lowercased, between hyphens: text A_B matches a name such as x-ab-y. Each match
            // overwrites the name, so the last matching entry in the list wins, and boxes with no
            // match keep their enum name.
            names.stream().filter(n -> n.toLowerCase().contains("-" + cb.getText().replace("_", "").toLowerCase() +
                "-")).forEach(name -> cb.setName(name));
        }
    }


}
