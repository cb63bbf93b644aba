/*
 * Table model for writing security memory objects, backed by a WriteMOsValueObject built from an
 * ECU list. Five columns show the ECU, the selected object type, a load button, the chosen file
 * name and a write button. createTableModel records the newest model statically, and setValueAt
 * names that model as the source of one change event. Only type edits are kept, in the value
 * object; other edits are dropped after the row is refreshed.
 */
package com.torvatec.esys.gui.cert.model;

import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.WriteMOsValueObject;

import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Lookup Table Model of the Write MO table
 */
public class WriteMemObjectTableModel extends AbstractTableModel {

    /** default serial version UID */
    private static final long serialVersionUID = 8982581767399739758L;
    /**
     * Holds the model created most recently by createTableModel. The event fired in setValueAt
     * uses it as its source.
     */
    private static WriteMemObjectTableModel tableModel;
    /**
     * Marked transient, so Java serialization of this model leaves the value object out.
     */
    private transient WriteMOsValueObject tableData = null;

    private final static int TABLE_COLUMN_ECU = 0;
    private final static int TABLE_COLUMN_TYPE = 1;
    private final static int TABLE_COLUMN_LOAD_BTN = 2;
    private final static int TABLE_COLUMN_FILE_TXT = 3;
    private final static int TABLE_COLUMN_ACTION = 4;
    /**
     * Five columns, indexes 0 to 4, as returned by getColumnCount.
     */
    private final static int COLUMN_COUNT = 5;

    /**
     * Create Table Model with given ECU list
     */
    private WriteMemObjectTableModel(List<EcuIdentifierCert> obj) {
        if (tableData == null) {
            tableData = new WriteMOsValueObject(obj);
        } else {
            tableData.init(obj);
        }
    }

    /**
     * Create Table Model with given ECU list
     */
    public static TableModel createTableModel(List<EcuIdentifierCert> obj) {
        // Every call builds a new model and overwrites the static reference read by getTableModel.
        tableModel = new WriteMemObjectTableModel(obj);
        return tableModel;
    }

    /**
     * All cells except the ECU column are editable
     */
    @Override
    public final boolean isCellEditable(int row, int col) {
        return col > 0;
    }

    /**
     * return the Column Description (ex. Column Names)
     */
    @Override
    public final String getColumnName(int column) {
        switch (column) {
            case TABLE_COLUMN_ECU:
                return Messages.getString("TalExecView.ECU");

            case TABLE_COLUMN_TYPE:
                return Messages.getString("CertManagement.WriteMOs.TableColumn.type");

            case TABLE_COLUMN_FILE_TXT:
                return Messages.getString("gui.FILE");

            case TABLE_COLUMN_LOAD_BTN:
                return Messages.getString("gui.LOAD");

            case TABLE_COLUMN_ACTION:
                return Messages.getString("CertManagement.WriteMOs.TableColumn.action");

            default:
                return "UNKNOWN";
        }
    }

    /**
     * Return the Column Class (ex. Class to use for each Data in each Column)
     */
    @Override
    public final Class<?> getColumnClass(int column) {

        switch (column) {
            case TABLE_COLUMN_ECU:
            case TABLE_COLUMN_FILE_TXT:
                return String.class;

            case TABLE_COLUMN_TYPE:
                return SecMemObjectCert.class;

            // Both button columns report JButton, while the file column stays plain String text.
            case TABLE_COLUMN_LOAD_BTN:
            case TABLE_COLUMN_ACTION:
                return JButton.class;

            default:
                return String.class;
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
     * The column order here differs from the edit table: load button at 2, file at 3.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        switch (columnIndex) {
            case TABLE_COLUMN_ECU:
                return tableData.getEcuBVInRow(rowIndex);

            case TABLE_COLUMN_TYPE:
                return tableData.getActualCertType(rowIndex);

            case TABLE_COLUMN_LOAD_BTN:
                return "...";

            case TABLE_COLUMN_FILE_TXT:

                // Shows only the name returned by this row's file entry, or an empty string before
                // one is chosen. The list must hold an entry at every row index, or get throws
                // IndexOutOfBoundsException.
                if ((tableData.getFilenames().get(rowIndex) != null)) {
                    return tableData.getFilenames().get(rowIndex).getName();
                } else {
                    return "";
                }
            case TABLE_COLUMN_ACTION:
                // The action column shows a localized write label rather than data.
                return Messages.getString("gui.WRITE");

            default:
                return "";
        }
    }

    public boolean columnContainsLoadButton(final int columnIndex) {
        switch (columnIndex) {

            case TABLE_COLUMN_LOAD_BTN:
                return true;

            default:
                return false;
        }
    }

    /**
     * Like columnContainsLoadButton does for index 2, this is true only for index 4, the write
     * column.
     */
    public boolean columnContainsWriteButton(final int columnIndex) {
        switch (columnIndex) {

            case TABLE_COLUMN_ACTION:
                return true;

            default:
                return false;
        }
    }

    /**
     * First fires a table-changed event whose source is the model from getTableModel, the latest
     * one createTableModel built, covering rows 0 to getRowCount() in column 3, the file column.
     * It then stores type edits and signals the edited row.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // fire table-changed-event
        fireTableChanged(new TableModelEvent(getTableModel(), 0, getRowCount(), 3));

        // Only column 1 has class SecMemObjectCert, so only a type edit is stored. The value must
        // be a SecMemObjectCert, or the cast throws ClassCastException.
        if (getColumnClass(columnIndex).equals(SecMemObjectCert.class)) {
            tableData.setActualCertType((SecMemObjectCert) aValue, rowIndex);
        }
        // AbstractTableModel's setValueAt does nothing, so file and button edits are not kept by
        // this model.
        super.setValueAt(aValue, rowIndex, columnIndex);
        // Makes the view re-read the edited row through getValueAt.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    /**
     * @return the tableData
     */
    public WriteMOsValueObject getTableData() {
        return tableData;
    }

    public static WriteMemObjectTableModel getTableModel() {
        return tableModel;
    }
}
