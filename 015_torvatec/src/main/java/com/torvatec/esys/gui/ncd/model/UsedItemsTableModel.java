package com.torvatec.esys.gui.ncd.model;

import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.gui.Messages;

import javax.swing.table.AbstractTableModel;
import java.io.File;

/**
 * Table model of the used files: file (not editable), base variant and BTLD (editable).
 */
public class UsedItemsTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private static final int TABLE_COLUMN_FILE = 0;
    private static final int TABLE_COLUMN_BASE_VARIANT = 1;
    private static final int TABLE_COLUMN_BTLD = 2;

    private final String columnName;
    private final UsedValueObject tableData = new UsedValueObject();

    /**
     * @param columnName header of the file column
     */
    public UsedItemsTableModel(String columnName) {
        this.columnName = columnName;
    }

    public void addRow(File file) {
        tableData.addRow(file);
        int row = tableData.getRowCount() - 1;
        fireTableRowsInserted(row, row);
    }

    public void removeRow(int rowIndex) {
        tableData.removeRow(rowIndex);
        fireTableRowsDeleted(rowIndex, rowIndex);
    }

    public UsedValueObject getTableData() {
        return tableData;
    }

    @Override
    public int getRowCount() {
        return tableData.getRowCount();
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case TABLE_COLUMN_FILE:
                return columnName;
            case TABLE_COLUMN_BASE_VARIANT:
                return Messages.getString("NcdPreparation.ncdPreparation.table.baseVariant");
            case TABLE_COLUMN_BTLD:
                return Messages.getString("NcdPreparation.ncdPreparation.table.btld");
            default:
                return "UNKNOWN";
        }
    }

    @Override
    public Class<?> getColumnClass(int column) {
        switch (column) {
            case TABLE_COLUMN_FILE:
                return File.class;
            case TABLE_COLUMN_BASE_VARIANT:
                return BaseVariant.class;
            case TABLE_COLUMN_BTLD:
                return BtldId.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column != TABLE_COLUMN_FILE;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case TABLE_COLUMN_FILE:
                return tableData.getFileInRow(rowIndex);
            case TABLE_COLUMN_BASE_VARIANT:
                return tableData.getBaseVarintInRow(rowIndex);
            case TABLE_COLUMN_BTLD:
                return tableData.getBtldInRow(rowIndex);
            default:
                return "UNKNOWN";
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == TABLE_COLUMN_BASE_VARIANT && aValue instanceof BaseVariant) {
            // A different base variant clears the BTLD, since a BTLD belongs to one base variant.
            if (!aValue.equals(tableData.getBaseVarintInRow(rowIndex))) {
                tableData.setBaseVarintInRow((BaseVariant) aValue, rowIndex);
                tableData.setBtldInRow(null, rowIndex);
                fireTableCellUpdated(rowIndex, TABLE_COLUMN_BTLD);
            }
        } else if (columnIndex == TABLE_COLUMN_BTLD) {
            tableData.setBtldInRow(aValue instanceof BtldId ? (BtldId) aValue : null, rowIndex);
            fireTableCellUpdated(rowIndex, TABLE_COLUMN_BTLD);
        }
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
