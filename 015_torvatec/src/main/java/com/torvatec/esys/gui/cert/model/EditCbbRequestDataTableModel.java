/*
 * Table model over an EditCbbDataRequestValueObject built from a list of ECU identifiers, with
 * four columns: ECU, memory object type, selected file name and a load-button column.
 * createTableModel builds each model and stores it in a static field, so other code can reach the
 * latest one through getTableModel. The view reads every cell through getValueAt, and edits are
 * not stored by this model.
 */
package com.torvatec.esys.gui.cert.model;

import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.EditCbbDataRequestValueObject;

import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class EditCbbRequestDataTableModel extends AbstractTableModel {

    /** default serial version UID */
    private static final long serialVersionUID = 8589595426792796296L;
    /**
     * Holds the model created most recently by createTableModel. getTableModel returns it.
     */
    private static EditCbbRequestDataTableModel tableModel;
    private EditCbbDataRequestValueObject tableData = null;

    private final static int TABLE_COLUMN_ECU = 0;
    private final static int TABLE_COLUMN_TYPE = 1;
    private final static int TABLE_COLUMN_FILE = 2;
    private final static int TABLE_COLUMN_LOAD_BTN = 3;
    /**
     * Must equal the number of column indexes above, 0 to 3. getColumnCount reports it to the
     * view.
     */
    private final int COLUMN_COUNT = 4;

    /*+********************************************************************
     * Constructor
     **********************************************************************/
    private EditCbbRequestDataTableModel(List<EcuIdentifierCert> obj) {
        if (tableData == null) {
            tableData = new EditCbbDataRequestValueObject(obj);
        } else {
            tableData.init(obj);
        }
    }

    /**
     * Creates a table model for the specified data
     *
     * @param ecuData ECU data
     * @return table model
     */
    public static TableModel createTableModel(List<EcuIdentifierCert> ecuData) {
        // Each call builds a fresh model and replaces the static reference, so getTableModel
        // returns only the most recent one.
        tableModel = new EditCbbRequestDataTableModel(ecuData);
        return tableModel;
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        // Every column except the ECU column at index 0 accepts edits.
        return col > 0;
    }

    @Override
    public final String getColumnName(int column) {
        switch (column) {
            case TABLE_COLUMN_ECU:
                return Messages.getString("TalExecView.ECU");

            case TABLE_COLUMN_TYPE:
                return Messages.getString("FileTableModel.jLabelType");

            case TABLE_COLUMN_FILE:
                return Messages.getString("gui.FILE");

            case TABLE_COLUMN_LOAD_BTN:
                return Messages.getString("gui.LOAD");

            default:
                return "UNKNOWN";
        }
    }

    @Override
    public final Class<?> getColumnClass(int column) {
        switch (column) {
            case TABLE_COLUMN_ECU:
            case TABLE_COLUMN_FILE:
                return String.class;

            case TABLE_COLUMN_TYPE:
                // JTable picks its default renderer and editor by column class, so the type column
                // is handled as SecMemObjectCert values.
                return SecMemObjectCert.class;

            case TABLE_COLUMN_LOAD_BTN:
                return JButton.class;

            default:
                return String.class;
        }
    }

    /**
     * True only for index 3, the load-button column.
     */
    public boolean columnContainsLoadButton(final int columnIndex) {
        switch (columnIndex) {

            case TABLE_COLUMN_LOAD_BTN:
                return true;

            default:
                return false;
        }
    }

    @Override
    public int getRowCount() {
        return tableData.getSize();
    }

    @Override
    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    /**
     * Unknown columns yield an empty string.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        switch (columnIndex) {

            case TABLE_COLUMN_ECU:
                return tableData.getEcuBVInRow(rowIndex);

            case TABLE_COLUMN_TYPE:
                return tableData.getActualType(rowIndex);

            case TABLE_COLUMN_FILE:

                // Shows only the name returned by this row's stored entry, or an empty string
                // before a file is chosen. The list must hold an entry at every row index, or get
                // throws IndexOutOfBoundsException.
                if ((tableData.getFilenames().get(rowIndex) != null)) {
                    return tableData.getFilenames().get(rowIndex).getName();
                } else {
                    return "";
                }
            case TABLE_COLUMN_LOAD_BTN:
                // The load column shows a fixed "..." label rather than data.
                return new String("...");

            default:
                return "";
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // AbstractTableModel's own setValueAt does nothing, so no edit is kept here. The
        // row-updated event only makes the view re-read the row through getValueAt.
        super.setValueAt(aValue, rowIndex, columnIndex);
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    /**
     * @return the tableData
     */
    public EditCbbDataRequestValueObject getTableData() {
        return tableData;
    }

    /*******************************************************************
     * Getter
     *******************************************************************/
    public static EditCbbRequestDataTableModel getTableModel() {
        return tableModel;
    }
}
