/*
 * Shows a table for reading single memory objects, nested inside an "actions" titled panel and a
 * "read single" titled panel around the inherited scroll pane. The constructor lays out the
 * panels, installs an empty ReadMemObjectTableModel and then fixes the column widths. The
 * AbstractTableView hooks install the table's rendering and editing. Cells whose column class is
 * JButton are drawn and edited as buttons. SecMemObjectCert cells are edited through a combo box
 * limited to six types.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.ReadSingleMOController;
import com.torvatec.esys.gui.cert.model.ReadMemObjectTableModel;
import com.torvatec.esys.gui.cert.model.SecMemObjectCert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * View for reading single memory objects into the database, one after another.
 *
 *
 */
public class ReadSingleMOView extends AbstractTableView {

    /** Init Controller */
    private ReadSingleMOController controller;

    /**
     * Creates new instance.
     * @param frame the main Esys frame
     */
    public ReadSingleMOView(Frame frame) {
        super(frame);
        setLayout(new BorderLayout());
        add(getMainPanel(), BorderLayout.CENTER);
        // The model is set before initColumnWidth because JTable rebuilds its columns on setModel
        // by default. Widths applied earlier would be lost.
        getTable().setModel(ReadMemObjectTableModel.createTableModel(null));
        initColumnWidth();
    }

    /**
     * Create panel.
     * @return panel.
     */
    private JPanel getMainPanel() {
        // The outer titled container holds the inner "read single" container in its centre, so the
        // table fills the available space.
        JPanel settingsPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.actions")) { // NOSONAR
        };
        settingsPanel.setLayout(new BorderLayout());
        settingsPanel.add(getReadPerEcuPanel(), BorderLayout.CENTER);
        return settingsPanel;
    }

    /**
     * Create the settings panel.
     * @return the panel
     */
    private JPanel getReadPerEcuPanel() {
        JPanel readPerEcuPanel = new AbstractView(getFrame(),
            Messages.getString("CertManagement.CertReadSingleMO.readSingle")) { // NOSONAR
        };
        readPerEcuPanel.setLayout(new BoxLayout(readPerEcuPanel, BoxLayout.Y_AXIS));
        // This adds a 5 pixel vertical gap between the titled border and the table.
        readPerEcuPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        readPerEcuPanel.add(getJScrollPane());
        return readPerEcuPanel;
    }

    /**
     * Set the controller.
     * @param controller to be used.
     */
    public void setController(ReadSingleMOController controller) {
        this.controller = controller;
    }

    /**
     * Renders table cells as buttons.
     */
    private class ButtonCellRenderer extends JButton implements TableCellRenderer {

        /** standard constructor */
        public ButtonCellRenderer() {
            // The renderer is opaque so that the button background is painted inside the cell.
            setOpaque(true);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {

            // One JButton instance renders every button cell, and only its text changes per cell.
            // A null value shows as an empty label. isSelected and hasFocus are ignored, so
            // selected rows look the same in this column.
            setText(value == null ? "" : value.toString());

            return this;
        }

    }

    /**
     * Sets the model listener to table.
     */
    @Override
    protected void setModelListener() {
        // NOP, no listener for this table
    }

    /**
     * Sets the cell renderer for table.
     */
    @Override
    protected void setCellRenderer() {
        // JTable picks this renderer for every column whose model class is JButton.
        getTable().setDefaultRenderer(JButton.class, new ButtonCellRenderer());
    }

    /**
     * Sets the table editors for table.
     */
    @Override
    protected void setTableEditors() {
        // Only these six types are offered in the read table's type column. The write view offers
        // a different list.
        SecMemObjectCert[] allowedCertTypes = { SecMemObjectCert.CSR, SecMemObjectCert.BINDING,
            SecMemObjectCert.OTHER_BINDING, SecMemObjectCert.ONLINE_CSR, SecMemObjectCert.ONLINE_BINDINGS_ECU,
            SecMemObjectCert.SEC_OC_KEYLIST };
        JComboBox<SecMemObjectCert> statusComboBox = new JComboBox<>(allowedCertTypes);
        DefaultCellEditor dataType = new ComboBoxTableEditor(statusComboBox);
        DefaultCellEditor button = new ButtonTableEditor();
        getTable().setDefaultEditor(JButton.class, button);
        getTable().setDefaultEditor(SecMemObjectCert.class, dataType);
    }

    @Override
    public void initColumnWidth() {
        // With AUTO_RESIZE_LAST_COLUMN, only the last column absorbs width changes when the table
        // or a column is resized.
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        final int COLUMN_MAX_WIDTH_ECU = 200;
        final int COLUMN_PREF_WIDTH_ECU = 100;
        final int COLUMN_WIDTH_BUTTON_READ_ACTION = 100;
        final int COLUMN_WIDTH_BUTTON_READ_AND_SAVE_ACTION = 150;
        TableColumnModel tableColumnModel = getTable().getColumnModel();
        // Column 0 gets at most 200 pixels and prefers 100, column 2 is fixed at 100 (min equals
        // max) and column 3 is fixed at 150. Column 1 and any further columns keep their defaults.
        // Indices the model lacks are simply never reached.
        for (int i = 0; i < tableColumnModel.getColumnCount(); i++) {
            if (i == 0) {
                tableColumnModel.getColumn(i).setMaxWidth(COLUMN_MAX_WIDTH_ECU);
                tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_PREF_WIDTH_ECU);
            } else if (i == 2) {
                tableColumnModel.getColumn(i).setMaxWidth(COLUMN_WIDTH_BUTTON_READ_ACTION);
                tableColumnModel.getColumn(i).setMinWidth(COLUMN_WIDTH_BUTTON_READ_ACTION);
            } else if (i == 3) {
                tableColumnModel.getColumn(i).setMaxWidth(COLUMN_WIDTH_BUTTON_READ_AND_SAVE_ACTION);
                tableColumnModel.getColumn(i).setMinWidth(COLUMN_WIDTH_BUTTON_READ_AND_SAVE_ACTION);
            }
        }
    }

    /**
     * Sets name for readSingleTable
     * @param name name
     */
    public void setNameReadSingleTable(String name) {
        getTable().setName(name);
    }

}
