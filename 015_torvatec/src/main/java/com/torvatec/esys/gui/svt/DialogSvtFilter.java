/*
 * Shows a Swing dialog that edits an SvtFilterSettings object in three sections: a process-class
 * choice, a tri-state value per ECU Info bit, and a free-text bus-info value, each switched on by
 * its own check box. The constructor first builds the whole component tree through initialize()
 * and the lazy getters, then copies the settings into the widgets; this order matters because
 * setFilterSettings and enableActions use those widgets. Toggling any check box re-runs
 * enableActions, which enables or disables the matching inputs and recolours the ECU Info labels.
 * Nothing is written back until OK is pressed; its listener then copies every widget state into
 * the same settings object and disposes the dialog.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.ProcessClass;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class DialogSvtFilter extends DialogEscape {

    private static final long serialVersionUID = -3928848679449378494L;

    private static final Dimension DIM_CHECK_BOXES = new Dimension(100, 21);

    /**
     * Used as preferred, minimum and maximum size so BoxLayout cannot stretch the process-class
     * combo or the bus-info field to the panel width.
     */
    private static final Dimension DIM_COMBO_BOXES = new Dimension(160, 21);

    private static final Dimension DIM_COMBO_BOXES_BIT = new Dimension(45, 18);

    /**
     * The array length sets the size of comboBoxEcuInfo and labelEcuInfo, and each name is also
     * the key in the settings map read in setFilterSettings and written on OK, so an index always
     * means the same bit across all three.
     */
    private static final String[] ECU_INFO_BIT_NAME = new String[13];

    static {
        ECU_INFO_BIT_NAME[0] = "ISO14229Enabled"; //$NON-NLS-1$
        ECU_INFO_BIT_NAME[1] = "FlashEnabled"; //$NON-NLS-1$
        ECU_INFO_BIT_NAME[2] = "CodingEnabled"; //$NON-NLS-1$
        ECU_INFO_BIT_NAME[3] = "NGSCEnabled"; //$NON-NLS-1$
        ECU_INFO_BIT_NAME[4] = "SecurityEnabled"; //$NON-NLS-1$
        ECU_INFO_BIT_NAME[5] = "SWTEnabled"; //$NON-NLS-1$
        ECU_INFO_BIT_NAME[6] = "ActiveNotifyEnabled"; //$NON-NLS-1$
        ECU_INFO_BIT_NAME[7] = "IdentityCheck"; //$NON-NLS-1$
        ECU_INFO_BIT_NAME[8] = "RequestSVKResponse"; //$NON-NLS-1$
        ECU_INFO_BIT_NAME[9] = "EcuContainedInSVTSoll"; //$NON-NLS-1$
        ECU_INFO_BIT_NAME[10] = "ECUChanged"; //$NON-NLS-1$
        ECU_INFO_BIT_NAME[11] = "UnsupportedSVKVersion"; //$NON-NLS-1$
        ECU_INFO_BIT_NAME[12] = "HasIndividualData"; //$NON-NLS-1$
    }

    private JPanel panel;

    private JPanel panelButtons;

    private JButton buttonOK;

    private JPanel panelEcuInfo;

    private JPanel panelBusInfo;

    private JPanel panelSVK;

    private JComboBox<String> comboBoxFilterSVK;

    private SvtFilterSettings filterSettings;

    /**
     * A plain text field, not a combo box; its text is stored unchanged as the allowed bus info.
     */
    private JTextField comboBoxFilterBusInfo;

    private JCheckBox checkBoxFilterSVK;

    private JCheckBox checkBoxFilterBusInfo;

    private JCheckBox checkBoxFilterEcuInfo;

    /**
     * Filled by add(JPanel, int); each combo offers null (bit not constrained), TRUE and FALSE.
     */
    private final JComboBox[] comboBoxEcuInfo = new JComboBox[ECU_INFO_BIT_NAME.length];

    private final JLabel[] labelEcuInfo = new JLabel[ECU_INFO_BIT_NAME.length];

    /**
     *
     * @param owner dialog owner
     * @param modal true: modal dialog, otherwise false
     * @param filterSettings filter settings shown and updated by the dialog
     */
    public DialogSvtFilter(Frame owner, boolean modal, SvtFilterSettings filterSettings) {
        super(owner, modal);

        initialize();

        // set filter settings
        setFilterSettings(filterSettings);
    }

    /**
     * Runs only after initialize(), because every widget it touches is created there.
     */
    private void setFilterSettings(SvtFilterSettings filterSettings) {
        checkBoxFilterSVK.setSelected(filterSettings.isInfoHiddenAndProcessclassFilterEnabled());
        if (filterSettings.getAllowProcessClass() != null) {
            // The process class is matched by its toString() against the model entries; the model
            // starts with its first entry "All" selected, and a non-editable JComboBox keeps that
            // selection when the text is not in the list.
            comboBoxFilterSVK.setSelectedItem(filterSettings.getAllowProcessClass().toString());
        }
        checkBoxFilterBusInfo.setSelected(filterSettings.isFilterBusInfoEnabled());
        if (filterSettings.getAllowBusInfo() != null) {
            comboBoxFilterBusInfo.setText(filterSettings.getAllowBusInfo());
        }
        checkBoxFilterEcuInfo.setSelected(filterSettings.isFilterEcuInfoEnabled());
        Map<String, Boolean> m = filterSettings.getAllowEcuInfo();
        // A null or empty map leaves every bit combo at its initial null entry. Otherwise a
        // missing key gives null, so an absent bit shows as unconstrained; for example
        // {FlashEnabled=true} selects TRUE at index 1 and null everywhere else.
        if (m != null && m.size() > 0) {
            for (int i = 0; i < ECU_INFO_BIT_NAME.length; i++) {
                Boolean b = m.get(ECU_INFO_BIT_NAME[i]);
                comboBoxEcuInfo[i].setSelectedItem(b);
            }
        }

        // The OK listener writes into this same instance, so the caller sees the edits in the
        // object it passed in.
        this.filterSettings = filterSettings;
        // Called after the check boxes have their stored values so the initial enabled states and
        // label colours match them.
        enableActions();
    }

    private void initialize() {
        setSize(480, 390);
        // getPanel() triggers construction of every section, so all widget fields are non-null
        // once this returns.
        setContentPane(getPanel());
        setTitle("SVT Filter");
        setResizable(false);
    }

    @SuppressWarnings("unchecked")
    private void enableActions() {
        // Each input is editable only while its own check box is selected; enableLabel runs for
        // every index so the label colours follow the ECU Info check box.
        comboBoxFilterSVK.setEnabled(checkBoxFilterSVK.isSelected());
        for (int i = 0; i < comboBoxEcuInfo.length; i++) {
            comboBoxEcuInfo[i].setEnabled(checkBoxFilterEcuInfo.isSelected());
            enableLabel(i);
        }
        comboBoxFilterBusInfo.setEnabled(checkBoxFilterBusInfo.isSelected());
    }

    private JPanel getPanel() {
        if (panel == null) {
            panel = new JPanel();
            // Stacks the sections top to bottom in the order added: process class, ECU Info, bus
            // info, then the OK button row.
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            panel.setBorder(new EmptyBorder(10, 10, 10, 10));
            panel.add(getPanelFilterSVK());
            panel.add(Box.createHorizontalStrut(10));
            panel.add(getPanelFilterECUInfo());
            panel.add(Box.createHorizontalStrut(10));
            panel.add(getPanelFilterBusInfo());
            panel.add(getPanelButtons());
        }
        return panel;
    }

    private Component getPanelFilterSVK() {
        if (panelSVK == null) {
            panelSVK = new JPanel();
            panelSVK.setBorder(BorderFactory.createTitledBorder("Process Class"));
            panelSVK.setLayout(new BoxLayout(panelSVK, BoxLayout.X_AXIS));
            panelSVK.add(getCheckBoxFilterSVK());
            panelSVK.add(Box.createHorizontalStrut(10));
            panelSVK.add(getComboBoxFilterSVK());
            panelSVK.add(Box.createHorizontalGlue());
        }
        return panelSVK;
    }

    private JCheckBox getCheckBoxFilterSVK() {
        if (checkBoxFilterSVK == null) {
            checkBoxFilterSVK = new JCheckBox(Messages.getString("DialogSvtFilter.processclass.enable.name")); //$NON-NLS-1$
            checkBoxFilterSVK.setToolTipText(Messages.getString("DialogSvtFilter.processclass.enable.description")); //$NON-NLS-1$
            checkBoxFilterSVK.setPreferredSize(DIM_CHECK_BOXES);
            // Both the ECU Info and bus-info check boxes use this same listener, so any toggle
            // refreshes the state of all three sections.
            checkBoxFilterSVK.addActionListener(e -> enableActions());
        }
        return checkBoxFilterSVK;
    }

    private JComboBox<String> getComboBoxFilterSVK() {
        if (comboBoxFilterSVK == null) {
            comboBoxFilterSVK = new JComboBox<>(getFilterModelSVK());
            comboBoxFilterSVK.setToolTipText(Messages.getString("DialogSvtFilter.processclass.select.description")); //$NON-NLS-1$
            comboBoxFilterSVK.setPreferredSize(DIM_COMBO_BOXES);
            comboBoxFilterSVK.setMinimumSize(DIM_COMBO_BOXES);
            comboBoxFilterSVK.setMaximumSize(DIM_COMBO_BOXES);
        }
        return comboBoxFilterSVK;
    }

    private JTextField getComboBoxFilterBusInfo() {
        if (comboBoxFilterBusInfo == null) {
            comboBoxFilterBusInfo = new JTextField();
            comboBoxFilterBusInfo.setToolTipText(Messages.getString("DialogSvtFilter.businfo.select.description")); //$NON-NLS-1$
            comboBoxFilterBusInfo.setPreferredSize(DIM_COMBO_BOXES);
            comboBoxFilterBusInfo.setMinimumSize(DIM_COMBO_BOXES);
            comboBoxFilterBusInfo.setMaximumSize(DIM_COMBO_BOXES);
        }

        return comboBoxFilterBusInfo;
    }

    @SuppressWarnings("rawtypes")
    private JPanel getComboBoxFilterEcuInfo() {
        // Builds a 7 by 2 grid that GridLayout fills row by row, so each pass adds index i to the
        // left cell and i + 7 to the right. With 13 names, rows 0 to 5 hold pairs 0/7 through
        // 5/12, and row 6 holds index 6 next to a blank label that fills the empty cell. Not lazy
        // itself; it is reached only through the null check in getPanelFilterECUInfo.
        JPanel p = new JPanel();
        GridLayout l = new GridLayout(7, 2);
        p.setLayout(l);
        for (int i = 0; i < 7; i++) {
            add(p, i);
            if (i + 7 < ECU_INFO_BIT_NAME.length) {
                add(p, i + 7);
            } else {
                p.add(new JLabel(" ")); //$NON-NLS-1$
            }
        }
        return p;
    }

    @SuppressWarnings({
            "rawtypes", "unchecked"
    })
    private void add(JPanel p, int i) {
        // Each combo and its label share a left-aligned row of fixed width so both columns line
        // up.
        JPanel tmp = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Dimension d = new Dimension(250, 21);
        tmp.setPreferredSize(d);
        comboBoxEcuInfo[i] = new JComboBox<>(new Boolean[] {
                null, Boolean.TRUE, Boolean.FALSE
        });
        comboBoxEcuInfo[i].setPreferredSize(DIM_COMBO_BOXES_BIT);
        comboBoxEcuInfo[i].setMinimumSize(DIM_COMBO_BOXES_BIT);
        comboBoxEcuInfo[i].setMaximumSize(DIM_COMBO_BOXES_BIT);
        comboBoxEcuInfo[i].setToolTipText(Messages.getString("DialogSvtFilter.ecuinfo.select.description")); //$NON-NLS-1$
        // Recolours only this bit's label when its value changes; the lambda captures the
        // parameter i.
        comboBoxEcuInfo[i].addItemListener(e -> enableLabel(i));
        labelEcuInfo[i] = new JLabel(ECU_INFO_BIT_NAME[i]);
        tmp.add(comboBoxEcuInfo[i]);
        tmp.add(labelEcuInfo[i]);
        p.add(tmp);
    }

    private void enableLabel(int i) {
        // Black only when ECU Info filtering is on and a TRUE or FALSE is chosen; a null choice
        // stays grey even while filtering is on, which marks the bit as not constrained.
        if (checkBoxFilterEcuInfo.isSelected() && comboBoxEcuInfo[i].getSelectedItem() != null) {
            labelEcuInfo[i].setForeground(Color.black);
        } else {
            labelEcuInfo[i].setForeground(SystemColor.textInactiveText);
        }
    }

    /**
     * Builds the name list for the process-class combo from every ProcessClass constant except the
     * six excluded below, sorted alphabetically. "All" is inserted at index 0 after sorting so it
     * always stays first. The OK handler passes the chosen name to TProcessClass.valueOf, which
     * throws IllegalArgumentException for any name that is not a TProcessClass constant. Each call
     * returns a new Vector.
     */
    public static final Vector<String> createProcessClassesForFilter() {
        Vector<String> model = new Vector<>();
        List<ProcessClass> pcBlackList = new ArrayList<>();
        pcBlackList.add(ProcessClass.PC_BLUP);
        pcBlackList.add(ProcessClass.PC_FLUP);
        pcBlackList.add(ProcessClass.PC_SWIP);
        pcBlackList.add(ProcessClass.PC_SWUP);
        pcBlackList.add(ProcessClass.PC_UNKNOWN_A);
        pcBlackList.add(ProcessClass.PC_UNKNOWN_B);
        for (ProcessClass p : ProcessClass.values()) {
            if (!pcBlackList.contains(p)) {
                model.add(p.toString());
            }
        }
        Collections.sort(model);
        model.add(0, "All");
        return model;
    }

    /**
     * Creates a fresh model on each call; the lazy getter of comboBoxFilterSVK calls it only once.
     */
    private DefaultComboBoxModel<String> getFilterModelSVK() {
        return new DefaultComboBoxModel<>(createProcessClassesForFilter());
    }

    private Component getPanelFilterECUInfo() {
        if (panelEcuInfo == null) {
            panelEcuInfo = new JPanel();
            panelEcuInfo.setBorder(BorderFactory.createTitledBorder("ECU Info"));
            panelEcuInfo.setLayout(new BoxLayout(panelEcuInfo, BoxLayout.X_AXIS));
            panelEcuInfo.add(getCheckBoxEcuInfo());
            panelEcuInfo.add(getComboBoxFilterEcuInfo());
        }
        return panelEcuInfo;
    }

    private Component getCheckBoxEcuInfo() {
        if (checkBoxFilterEcuInfo == null) {
            checkBoxFilterEcuInfo = new JCheckBox(Messages.getString("DialogSvtFilter.ecuinfo.enable.name")); //$NON-NLS-1$
            checkBoxFilterEcuInfo.setToolTipText(Messages.getString("DialogSvtFilter.ecuinfo.enable.description")); //$NON-NLS-1$
            checkBoxFilterEcuInfo.setPreferredSize(DIM_CHECK_BOXES);
            checkBoxFilterEcuInfo.addActionListener(e -> enableActions());
        }
        return checkBoxFilterEcuInfo;
    }

    private Component getCheckBoxBusInfo() {
        if (checkBoxFilterBusInfo == null) {
            checkBoxFilterBusInfo = new JCheckBox(Messages.getString("DialogSvtFilter.businfo.enable.name")); //$NON-NLS-1$
            checkBoxFilterBusInfo.setToolTipText(Messages.getString("DialogSvtFilter.businfo.enable.description")); //$NON-NLS-1$
            checkBoxFilterBusInfo.setPreferredSize(DIM_CHECK_BOXES);
            checkBoxFilterBusInfo.addActionListener(e -> enableActions());
        }
        return checkBoxFilterBusInfo;
    }

    private Component getPanelFilterBusInfo() {
        if (panelBusInfo == null) {
            panelBusInfo = new JPanel();
            panelBusInfo.setBorder(BorderFactory.createTitledBorder("Bus Info"));
            panelBusInfo.setLayout(new BoxLayout(panelBusInfo, BoxLayout.X_AXIS));
            panelBusInfo.add(getCheckBoxBusInfo());
            panelBusInfo.add(Box.createHorizontalStrut(10));
            panelBusInfo.add(getComboBoxFilterBusInfo());
            panelBusInfo.add(Box.createHorizontalGlue());
        }
        return panelBusInfo;
    }

    private Component getPanelButtons() {
        if (panelButtons == null) {
            panelButtons = new JPanel();
            panelButtons.setLayout(new BoxLayout(panelButtons, BoxLayout.X_AXIS));
            panelButtons.setBorder(new EmptyBorder(10, 10, 10, 10));
            // Glue on both sides keeps the OK button centred in the row.
            panelButtons.add(Box.createHorizontalGlue());
            panelButtons.add(getButtonOK());
            panelButtons.add(Box.createHorizontalGlue());
        }
        return panelButtons;
    }

    /**
     * This method initializes buttonOK
     *
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getButtonOK() {
        if (buttonOK == null) {
            buttonOK = new javax.swing.JButton();
            buttonOK.setLayout(null);
            buttonOK.setPreferredSize(new java.awt.Dimension(100, 21));
            buttonOK.setText("ASDASDOKASDAS"); //$NON-NLS-1$
            // This listener is the only place the dialog writes to filterSettings.
            buttonOK.addActionListener(e -> {
                filterSettings.setInfoHiddenAndProcessclassFilterEnabled(checkBoxFilterSVK.isSelected());
                final String pcName = (String) comboBoxFilterSVK.getSelectedItem();
                TProcessClass pc = null;
                // "All" is stored as a null process class, meaning no restriction; any other entry
                // is converted by its constant name.
                if (!"All".equals(pcName)) { //$NON-NLS-1$
                    pc = TProcessClass.valueOf(pcName);
                }
                filterSettings.setAllowProcessClass(pc);

                filterSettings.setFilterEcuInfoEnabled(checkBoxFilterEcuInfo.isSelected());
                // The new map holds only bits with a chosen TRUE or FALSE. Null choices are left
                // out, and setFilterSettings reads those back as null, so a setting round-trips;
                // for example, only FlashEnabled set to TRUE gives a map of size one.
                Map<String, Boolean> m = new HashMap<>();
                for (int i = 0; i < comboBoxEcuInfo.length; i++) {
                    Boolean tmp = (Boolean) comboBoxEcuInfo[i].getSelectedItem();
                    if (tmp != null) {
                        m.put(ECU_INFO_BIT_NAME[i], tmp);
                    }
                }
                filterSettings.setAllowEcuInfo(m);

                filterSettings.setFilterBusInfoEnabled(checkBoxFilterBusInfo.isSelected());
                // Stored as typed, including an empty string.
                filterSettings.setAllowBusInfo(comboBoxFilterBusInfo.getText());

                // Closes the dialog only after all settings have been written.
                dispose();
            });
        }
        return buttonOK;
    }

}
