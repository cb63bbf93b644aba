/*
 * Shows TAL filter settings as a table whose cells are drawn and edited according to their value
 * class. String cells are gray, and action-value cells are colored by status. Software-deploy
 * cells are light blue when user defined and otherwise take their normal status's color. Button
 * cells are painted as buttons labeled with the value's text. The overridden base-class hooks
 * register these renderers, combo box editors, a button editor, per-class column widths, and a
 * model listener that only prints which cell changed.
 */
package com.torvatec.esys.gui.tal.talfilter.view;

import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.tal.talfilter.model.TalFilterTableModel;
import com.torvatec.esys.gui.tal.talfilter.model.TalFilterTableModel.TalSwDeployFilterValue;
import com.torvatec.esys.gui.tal.talfilter.model.TalFilterValueObject.TalFilterActionValue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class TalFilterSettingsView extends AbstractTableView {

    /**
     * Background for software-deploy cells whose status is user defined.
     */
    public static final Color LIGHT_BLUE = new Color(204, 255, 255);

    /**
     * Background for cells whose action status is ALLOW.
     */
    public static final Color LIGHT_GREEN = new Color(204, 255, 153);

    public TalFilterSettingsView(Frame owner) {
        super(owner);
        super.initialize();
    }

    @Override
    protected final void setModelListener() {

        // The listener casts the event source to TalFilterTableModel, so the table's model must be
        // of that type.
        getTable().getModel().addTableModelListener(new TalFilterTableModelListener());
    }

    @Override
    protected final void setCellRenderer() {

        // Renderers are looked up by the class the model reports for a column, so a column gets
        // these colors only if its getColumnClass returns the matching type.
        getTable().setDefaultRenderer(TalFilterActionValue.class, new StatusCellRenderer());
        getTable().setDefaultRenderer(TalSwDeployFilterValue.class, new SwDeployCellRenderer());
        getTable().setDefaultRenderer(JButton.class, new ButtonCellRenderer());
        getTable().setDefaultRenderer(String.class, new StringCellRenderer());
    }

    @Override
    protected final void setTableEditors() {

        // Each combo box offers every constant of its enum, in declaration order.
        final JComboBox<TalFilterActionValue> statusComboBox = new JComboBox<TalFilterActionValue>(TalFilterActionValue.values());
        final DefaultCellEditor statusEditor = new ComboBoxTableEditor(statusComboBox);

        final JComboBox<TalSwDeployFilterValue> swDeployComboBox = new JComboBox<TalSwDeployFilterValue>(TalSwDeployFilterValue.values());
        final DefaultCellEditor swDeployEditor = new ComboBoxTableEditor(swDeployComboBox);

        final DefaultCellEditor setAllButton = new ButtonTableEditor();

        // Only these three value classes get editors here; String columns get none from this view.
        getTable().setDefaultEditor(TalFilterActionValue.class, statusEditor);
        getTable().setDefaultEditor(TalSwDeployFilterValue.class, swDeployEditor);
        getTable().setDefaultEditor(JButton.class, setAllButton);
    }

    @Override
    protected final void initColumnWidth() {
        final int COLUMN_WIDTH_ECU_ID = 55;
        final int COLUMN_WIDTH_BUTTON = 65;
        final int COLUMN_WIDTH_NORMAL_CATEGORY = 50;

        TableColumnModel tableColumnModel = getTable().getColumnModel();
        TableModel tableModel = getTable().getModel();

        Class<?> c = null;
        // Column classes are read from the model at index i. A JButton column gets 65 pixels, a
        // String column 55, and either enum column 50, while any other class keeps its default
        // width.
        for (int i = 0; i < tableColumnModel.getColumnCount(); i++) {
            c = tableModel.getColumnClass(i);
            if (c.equals(JButton.class)) {
                tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_BUTTON);
            } else if (c.equals(String.class)) {
                tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_ECU_ID);
            } else if (c.equals(TalFilterActionValue.class)) {
                tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_NORMAL_CATEGORY);
            } else if (c.equals(TalSwDeployFilterValue.class)) {
                tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_NORMAL_CATEGORY);
            }
        }
    }

    protected class TalFilterTableModelListener implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {

            // A full refresh such as fireTableDataChanged reports first row 0 and column
            // TableModelEvent.ALL_COLUMNS (-1), so these values do not always name a single cell.
            int row = e.getFirstRow();
            int column = e.getColumn();

            System.out.println("tableChanged in row: " + row + " column: " + column); // TODO: logging

            TalFilterTableModel model = (TalFilterTableModel) e.getSource();
        }

        /**
         * refresh model
         * 
         * @param model
         *            model to refresh
         */
        private void refresh(TalFilterTableModel model) {
            model.fireTableDataChanged();
        }
    }

    private class StringCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // The super call sets the text and the selection colors; the colors set afterwards
            // override them, so these cells look the same whether selected or not.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            setBackground(Color.LIGHT_GRAY);
            setForeground(Color.BLACK);

            return this;
        }

    }

    private class StatusCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // A null value, or a value of another type, keeps the colors set by the super call.
            if (value instanceof TalFilterActionValue) {
                TalFilterActionValue status = (TalFilterActionValue) value;

                setBackground(getBackgroundColorForStatus(status));
                setForeground(Color.BLACK);
            }

            return this;
        }

    }

    private class SwDeployCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if (value instanceof TalSwDeployFilterValue) {
                java.awt.Color col;
                TalSwDeployFilterValue swDeployStatus = (TalSwDeployFilterValue) value;

                // A user-defined status takes precedence over the color of the normal status.
                if (swDeployStatus.isStatusUserDefined()) {
                    col = LIGHT_BLUE;
                } else {
                    col = getBackgroundColorForStatus(swDeployStatus.getNormalStatus());
                }

                setBackground(col);
                setForeground(Color.BLACK);
            }

            return this;
        }

    }

    private Color getBackgroundColorForStatus(TalFilterActionValue value) {

        Color color;
        // ALLOW maps to light green, PROHIBIT to yellow, FORCE to orange, and any other constant
        // to white. The value must not be null, because a switch on a null enum throws
        // NullPointerException.
        switch (value) {
        case ALLOW:
            color = LIGHT_GREEN;
            break;
        case PROHIBIT:
            color = Color.YELLOW;
            break;
        case FORCE:
            color = Color.ORANGE;
            break;
        default:
            color = Color.WHITE;
            break;
        }

        return color;
    }

    /**
     * One button instance paints every button cell; clicks go to the editor registered for
     * JButton.class.
     */
    private class ButtonCellRenderer extends JButton implements TableCellRenderer {

        public ButtonCellRenderer() {
            // Opaque, so the button fills its whole cell background when painted.
            setOpaque(true);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // A null cell shows an empty label instead of the text "null".
            setText((value == null) ? "" : value.toString());

            return this;
        }

    }
}
