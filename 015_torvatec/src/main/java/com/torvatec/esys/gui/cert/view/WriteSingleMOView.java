/*
 * Shows a table for writing single memory objects. A titled "actions" panel holds a titled write
 * panel, and that panel holds a reset-table button above the inherited scroll pane. The
 * constructor lays out the panels, installs an empty WriteMemObjectTableModel and fixes the column
 * widths. The reset button's action delegates to the controller's resetTableData. The
 * AbstractTableView hooks install the cell handling. Cells whose column class is JButton are drawn
 * and edited as buttons. SecMemObjectCert cells are edited through a combo box limited to five
 * types.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.WriteSingleMOController;
import com.torvatec.esys.gui.cert.model.SecMemObjectCert;
import com.torvatec.esys.gui.cert.model.WriteMemObjectTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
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
 * View for writing single memory objects from the database, one after another.
 *
 *
 */
public class WriteSingleMOView extends AbstractTableView {

    /** Init Controller */
    private WriteSingleMOController controller;

    /** Button ResetTable */
    private JButton resetTableButton;

    /**
     * Creates new instance.
     * @param frame the main Esys frame
     */
    public WriteSingleMOView(Frame frame) {
        super(frame);
        setLayout(new BorderLayout());
        add(getMainPanel(), BorderLayout.CENTER);
        // setModel runs before initColumnWidth because JTable rebuilds its columns on setModel by
        // default. Widths applied earlier would be discarded.
        getTable().setModel(WriteMemObjectTableModel.createTableModel(null));
        initColumnWidth();
    }

    /**
     * Create panel.
     * @return panel.
     */
    private JPanel getMainPanel() {
        // A plain vertical box holds the single actions panel.
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(getActionsPanel());
        return panel;
    }

    /**
     * Create the settings panel.
     * @return the panel
     */
    private JPanel getActionsPanel() {
        // The anonymous AbstractView subclass gives the panel a title from the
        // "CertManagement.actions" message.
        JPanel settingsPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.actions")) { // NOSONAR
        };
        settingsPanel.setLayout(new BorderLayout());
        settingsPanel.add(getWritePerEcuPanel(), BorderLayout.CENTER);
        return settingsPanel;
    }

    /**
     * Create the settings panel.
     * @return the panel
     */
    private JPanel getWritePerEcuPanel() {
        JPanel writePerEcuPanel = new AbstractView(getFrame(),
            Messages.getString("CertManagement.WriteMOs.button.writeSingle")) { // NOSONAR
        };
        writePerEcuPanel.setLayout(new BoxLayout(writePerEcuPanel, BoxLayout.Y_AXIS));
        // This adds a 5 pixel gap between the titled border and the reset button row.
        writePerEcuPanel.add(Box.createRigidArea(new Dimension(0, 5)));

        // BorderLayout EAST pins the reset button to the right edge. The 20 pixel maximum height
        // stops the vertical BoxLayout from stretching this row, so the table's scroll pane gets
        // the remaining height.
        JPanel resetTablePanel = new JPanel();
        resetTablePanel.setLayout(new BorderLayout());
        resetTablePanel.add(getResetTableButton(), BorderLayout.EAST);
        resetTablePanel.setMaximumSize(new Dimension(9999, 20));
        writePerEcuPanel.add(resetTablePanel);

        // This adds a 10 pixel gap between the reset button row and the table.
        writePerEcuPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        writePerEcuPanel.add(getJScrollPane());
        return writePerEcuPanel;
    }

    /**
     * Creates and returns {@link JButton} instance of resetTableButton
     *
     * @return the resetTableButton
     */
    private JButton getResetTableButton() {
        // The button and its action are built once. The constructor already runs this through
        // getMainPanel, so resetTableButton exists from then on.
        if (resetTableButton == null) {
            resetTableButton = new JButton();
            // The action reads controller when it is clicked, not when it is created.
            // setController can therefore run after construction, as long as it runs before the
            // first click.
            AbstractGuiAction clearTabelDataAction = new AbstractGuiAction() {
                /**
                 * {@inheritDoc}
                 */
                @Override
                protected void doActionPerformed(ActionEvent e, IProgressMonitor progress) throws EsysException {
                    controller.resetTableData();
                }
            };
            // The label is stored in the action's NAME first. setAction then copies it onto the
            // button as its text.
            clearTabelDataAction.putValue(Action.NAME,
                Messages.getString("CertManagement.BindingDistribution.button.resetTable"));
            resetTableButton.setAction(clearTabelDataAction);
            resetTableButton.setEnabled(true);
        }
        return resetTableButton;
    }

    /**
     * Set the controller.
     * @param controller to be used.
     */
    public final void setController(WriteSingleMOController controller) {
        this.controller = controller;
    }

    /**
     * Renders table cells as buttons.
     */
    private class ButtonCellRenderer extends JButton implements TableCellRenderer {

        /** standard constructor */
        public ButtonCellRenderer() {
            // The renderer is opaque so that the button background fills the cell.
            setOpaque(true);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {

            // One shared JButton renders every button cell, and only its text changes. A null
            // value shows as an empty label, and selection and focus do not change the look.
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
        // JTable uses this renderer for every column whose model class is JButton.
        getTable().setDefaultRenderer(JButton.class, new ButtonCellRenderer());
    }

    /**
     * Sets the table editors for table.
     */
    @Override
    protected void setTableEditors() {
        // The write table offers five types, including CERTIFICATE and SEC_OC_KEYPACK, which the
        // read view's list lacks. It omits CSR, ONLINE_CSR and SEC_OC_KEYLIST, which the read view
        // offers.
        SecMemObjectCert[] allowedCertTypes = { SecMemObjectCert.CERTIFICATE, SecMemObjectCert.BINDING,
            SecMemObjectCert.OTHER_BINDING, SecMemObjectCert.ONLINE_BINDINGS_ECU, SecMemObjectCert.SEC_OC_KEYPACK };
        JComboBox<SecMemObjectCert> statusComboBox = new JComboBox<>(allowedCertTypes);
        DefaultCellEditor dataType = new ComboBoxTableEditor(statusComboBox);
        // This editor handles every JButton-class column, so button cells react to clicks instead
        // of showing a text editor.
        DefaultCellEditor loadButton = new ButtonTableEditor();
        getTable().setDefaultEditor(JButton.class, loadButton);
        getTable().setDefaultEditor(SecMemObjectCert.class, dataType);
    }

    @Override
    public void initColumnWidth() {
        // Only the last column absorbs width changes when the table is resized.
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        final int COLUMN_MAX_WIDTH_ECU = 200;
        final int COLUMN_PREF_WIDTH_ECU = 100;
        final int COLUMN_WIDTH_CERT_TYPE = 150;
        final int COLUMN_WIDTH_LOAD_BUTTON = 50;
        final int COLUMN_WIDTH_BUTTON_ACTION = 100;
        TableColumnModel tableColumnModel = getTable().getColumnModel();
        // Column 0 gets at most 200 pixels and prefers 100, and column 1 is capped and preferred
        // at 150. Column 2 is fixed at 50 and column 4 at 100 (min equals max). Column 3 keeps its
        // defaults.
        for (int i = 0; i < tableColumnModel.getColumnCount(); i++) {
            if (i == 0) {
                tableColumnModel.getColumn(i).setMaxWidth(COLUMN_MAX_WIDTH_ECU);
                tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_PREF_WIDTH_ECU);
            } else if (i == 1) {
                tableColumnModel.getColumn(i).setMaxWidth(COLUMN_WIDTH_CERT_TYPE);
                tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_CERT_TYPE);
            } else if (i == 2) {
                tableColumnModel.getColumn(i).setMaxWidth(COLUMN_WIDTH_LOAD_BUTTON);
                tableColumnModel.getColumn(i).setMinWidth(COLUMN_WIDTH_LOAD_BUTTON);
            } else if (i == 4) {
                tableColumnModel.getColumn(i).setMaxWidth(COLUMN_WIDTH_BUTTON_ACTION);
                tableColumnModel.getColumn(i).setMinWidth(COLUMN_WIDTH_BUTTON_ACTION);
            }
        }
    }

    /**
     * Set name for WriteSingleTable
     * @param name name
     */
    public void setNameWriteSingleTable(String name) {
        getTable().setName(name);
    }

    /**
     * Set name for resetTable Button
     * @param name name
     */
    public void setNameResetTableButton(String name) {
        // resetTableButton is already created during construction, so this can be called any time
        // after the constructor returns.
        resetTableButton.setName(name);
    }

}
