/*
 * Table model for reading security memory objects. It is backed by an MOsValueObject built from an
 * ECU list, with columns for the ECU, the selected memory object type, and two action buttons,
 * read and read-and-save. createTableModel builds the model and records it statically, and
 * setValueAt names that recorded model as the source of one change event it fires. Only type edits
 * are kept, in the value object, so getValueAt returns them on the next repaint.
 */
package com.torvatec.esys.gui.cert.model;

import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.MOsValueObject;

import java.util.List;

import javax.swing.JButton;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * The table model for the read memory object table.
 */
public class ReadMemObjectTableModel extends AbstractTableModel {

    /**
     * Holds the model created most recently by createTableModel. setValueAt uses it as the source
     * of its event.
     */
    private static ReadMemObjectTableModel tableModel;
    private MOsValueObject tableData = null;

    private final static int TABLE_COLUMN_ECU = 0;
    private final static int TABLE_COLUMN_TYPE = 1;
    private final static int TABLE_COLUMN_READ_ACTION = 2;
    private final static int TABLE_COLUMN_READ_AND_SAVE_ACTION = 3;
    /**
     * Four columns, indexes 0 to 3, as reported by getColumnCount.
     */
    private final int COLUMN_COUNT = 4;

    private ReadMemObjectTableModel(List<EcuIdentifierCert> obj) {
        if (tableData == null) {
            tableData = new MOsValueObject(obj);
        } else {
            tableData.init(obj);
        }
    }

    /**
     * Create Table Model with given ECU list
     */
    public static TableModel createTableModel(List<EcuIdentifierCert> obj) {
        // Replaces the static reference on every call. An earlier model stays usable, but
        // getTableModel no longer returns it.
        tableModel = new ReadMemObjectTableModel(obj);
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

            case TABLE_COLUMN_READ_ACTION:
                return Messages.getString("CertManagement.WriteMOs.TableColumn.action");

            case TABLE_COLUMN_READ_AND_SAVE_ACTION:
                // Both button columns use the same heading key, so their headers read alike.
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
                return String.class;

            case TABLE_COLUMN_TYPE:
                // JTable picks its renderer and editor by column class, so the type column uses
                // those registered for SecMemObjectCert.
                return SecMemObjectCert.class;

            case TABLE_COLUMN_READ_ACTION:
                return JButton.class;

            case TABLE_COLUMN_READ_AND_SAVE_ACTION:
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
     * Both button columns return localized labels rather than data.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case TABLE_COLUMN_ECU:
                return tableData.getEcuBVInRow(rowIndex);

            case TABLE_COLUMN_TYPE:
                return tableData.getActualCertType(rowIndex);

            case TABLE_COLUMN_READ_ACTION:
                // Each call wraps the label in a new String, so repeated reads yield distinct but
                // equal objects.
                return new String(Messages.getString("gui.READ"));

            case TABLE_COLUMN_READ_AND_SAVE_ACTION:
                return new String(Messages.getString("CertManagement.CertReadSingleMO.button.readAndSave"));

            default:
                return new String("");
        }
    }

    /**
     * True only for index 2, the read column. columnContainsReadAndSaveButton does the same for
     * index 3.
     */
    public boolean columnContainsReadButton(final int columnIndex) {
        switch (columnIndex) {

            case TABLE_COLUMN_READ_ACTION:
                return true;

            default:
                return false;
        }
    }

    public boolean columnContainsReadAndSaveButton(final int columnIndex) {
        switch (columnIndex) {

            case TABLE_COLUMN_READ_AND_SAVE_ACTION:
                return true;

            default:
                return false;
        }
    }

    /**
     * First fires a table-changed event whose source is the model from getTableModel, the one
     * createTableModel built last, covering rows 0 to getRowCount() in column 2, the read column.
     * It then stores the value if this is a type edit and signals the edited row.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // fire table-changed-event
        fireTableChanged(new TableModelEvent(getTableModel(), 0, getRowCount(), 2));

        // Only column 1 has class SecMemObjectCert, so only a type edit reaches the value object.
        // The cast requires the editor to supply a SecMemObjectCert.
        if (getColumnClass(columnIndex).equals(SecMemObjectCert.class)) {
            tableData.setActualCertType((SecMemObjectCert) aValue, rowIndex);
        }
        // AbstractTableModel's own setValueAt does nothing, so values in other columns are not
        // stored.
        super.setValueAt(aValue, rowIndex, columnIndex);
        // Tells listeners to repaint just the edited row from getValueAt.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    /**
     * @return the tableData
     */
    public MOsValueObject getTableData() {
        return tableData;
    }

    /*******************************************************************
     * Getter
     *******************************************************************/
    public static ReadMemObjectTableModel getTableModel() {
        return tableModel;
    }
}
