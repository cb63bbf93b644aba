package com.torvatec.esys.gui.blmap.models;

import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ncd.model.BtldId;

import javax.swing.table.AbstractTableModel;

/**
 * Das BtldTableModel ist eine Tabelle, die die notwendigen Informationen enthält um zur Auswahl der BTLD anzuzeigen,
 * die mittels CAF dekodiert werden soll. Die Tabelle ist editierbar.
 * An BtldTableModel is a table containing the necessary information to display the BTLD to be decoded using CAF.
 * The table is editable.
 */
public class BtldTableModel extends AbstractTableModel {

    private static final long serialVersionUID = -4998689584040400610L;

    private final ValueObject tableData = new ValueObject();

    private static final int TABLE_COLUMN_BASISVARIANT = 0;
    private static final int TABLE_COLUMN_BTLD = 1;

    // the number of columns in table
    private static final int COLUMN_COUNT = 2;

    @Override
    public final boolean isCellEditable(final int row, final int col) {
        // Both columns of the single row are always editable. BtldSelectionTable chooses each
        // cell's editor by column class.
        return true;
    }

    @Override
    public final String getColumnName(final int column) {
        switch (column) {
	        case TABLE_COLUMN_BASISVARIANT:
	            return Messages.getString("NcdPreparation.ncdPreparation.table.baseVariant");
	        case TABLE_COLUMN_BTLD:
	            return Messages.getString("NcdPreparation.ncdPreparation.table.btld");
        }
        // unknown column
        return( "UNKNOWN" );
    }

    @Override
    public final Class<?> getColumnClass(final int column) {
        switch (column) {
	        case TABLE_COLUMN_BASISVARIANT:
	            return BaseVariant.class;
	        case TABLE_COLUMN_BTLD:
	            return BtldId.class;
        }

        // none of the columns found
        return String.class;
    }

    public int getRowCount() {
        // There is always one row, matching the single element ValueObject creates. Any other row
        // index makes ValueObject throw IllegalArgumentException.
        return 1;
    }

    public int getColumnCount() {
        return( BtldTableModel.COLUMN_COUNT );
    }

    // get value for column at [row, column]
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
	        case TABLE_COLUMN_BASISVARIANT:
	            return getTableData().getBaseVarintInRow(rowIndex);
	        case TABLE_COLUMN_BTLD:
	            return getTableData().getBtldInRow(rowIndex);
        }

        // unknown column
        return "UNKNOWN";
    }

    @Override
    public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
        // Columns are told apart by class, not by index, so getColumnClass and the table's default
        // editors must stay in step.
        if (getColumnClass(columnIndex).equals(BaseVariant.class)) {
            final BaseVariant previousValue = tableData.getBaseVarintInRow(rowIndex);
            final BaseVariant newValue = (BaseVariant) aValue;

            // Reselecting the same base variant keeps the chosen BTLD. A different one clears it,
            // since a BTLD belongs to one base variant.
            if (!previousValue.equals(newValue)) {
                tableData.setBaseVarintInRow(newValue, rowIndex);
                tableData.setBtldInRow(null, rowIndex);

                // The event names the BTLD column rather than column 0, so the table notifies the
                // controller and the OK button is disabled again.
                fireTableCellUpdated(rowIndex, TABLE_COLUMN_BTLD);
            }
        } else {
            if (getColumnClass(columnIndex).equals(BtldId.class)) {
                // Any value that is not a BtldId, including null, stores null and leaves the
                // selection invalid.
                if (aValue instanceof BtldId) {
                    tableData.setBtldInRow((BtldId) aValue, rowIndex);
                } else {
                    tableData.setBtldInRow(null, rowIndex);
                }
                fireTableCellUpdated(rowIndex, TABLE_COLUMN_BTLD);
            }
        }

        super.setValueAt(aValue, rowIndex, columnIndex);
        // A rows-updated event carries column ALL_COLUMNS (-1), so it repaints the row without a
        // second controller notification.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    /**
     * Get the access to internal data.
     *
     * @return the tableData
     */
    public ValueObject getTableData() {
        return tableData;
    }
}
