package com.torvatec.esys.gui.cert.models;

import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.WriteBindingsValueObject;

import java.io.File;

import javax.swing.JButton;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 
 * Table model implementation for handling of the certificates for Bindings.
 */
public class WriteBindingsTableModel extends AbstractTableModel {
	/**
	 * Holds the model built by the most recent createTableModel call. It is null until the first
	 * call.
	 */
	private static WriteBindingsTableModel tableModel;

	WriteBindingsValueObject  tableData = null;
    
	public static final int TABLE_COLUMN_ECU					=	0;
	public static final int TABLE_COLUMN_BINDINGS_BUTTON		= 	1;
	public static final int TABLE_COLUMN_BINDINGS_FILE			=	2;
	public static final int TABLE_COLUMN_OTHERBINDINGS_BUTTON	= 	3;
	/**
	 * These indexes are public, so code outside the package can use them. Each button column is
	 * followed by the file column it fills.
	 */
	public static final int TABLE_COLUMN_OTHERBINDINGS_FILE		=	4;
	
	// number of columns
	private final int COLUMN_COUNT = 5;
	
	/**
	 * Private constructor, used in createTableModel
	 * @param obj the object of type TSVT (1)
	 */
	private WriteBindingsTableModel(TSVT obj) {		
		
		// A null SVT is rejected here, before any value object is built.
		if(obj == null)
			throw new IllegalArgumentException("User object of table model must not be null!");
		
		if(tableData == null)
			tableData = new WriteBindingsValueObject(obj);
		else
			tableData.init(obj);
	}
	
	/**
	 * 
	 * @param obj the object of type Object
	 * @return creates the table model for the Bindings from the given SVT
	 */
	public static TableModel createTableModel(Object obj) {
		// An argument that is not a TSVT throws ClassCastException. Null passes the cast and is
		// then rejected by the constructor.
		TSVT svtSoll = (TSVT) obj;		
		tableModel = new WriteBindingsTableModel(svtSoll);
		return tableModel;
	}
	
	/**
	 * 
	 * @return the rowCount of the table
	 */
	@Override
	public int getRowCount() {
		return tableData.getSize();
	}

	/**
	 * 
	 * @return the columnCount of the table
	 */
	@Override
	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	/**
	 * 
	 * @param rowIndex the int value of the row
	 * @param columnIndex the int value of the column
	 * @return the value of the specific cell [rowIndex][columnIndex]
	 */
	@Override
    public Object getValueAt(int rowIndex, int columnIndex) {
		
		// Unlike the other load tables, reading a cell here fires no change event.
		switch (columnIndex) {
			case TABLE_COLUMN_ECU:
				return tableData.getEcuBVInRow(rowIndex);
			case TABLE_COLUMN_BINDINGS_BUTTON:
				// Both button columns show the label "...". The column class selects the JButton
				// renderer and editor.
				return new String("...");
			case TABLE_COLUMN_BINDINGS_FILE:
				// bindingFilenames is indexed by row. A null entry shows as "", otherwise only the
				// file name without its directory is shown.
				if(tableData.getBindingFilenames().get(rowIndex) != null)
					return tableData.getBindingFilenames().get(rowIndex).getName();
				else
					return "";
			case TABLE_COLUMN_OTHERBINDINGS_BUTTON:
				return new String("...");
			case TABLE_COLUMN_OTHERBINDINGS_FILE:
				// otherFilenames is a separate list, also indexed by row, and needs an entry for
				// every row.
				if(tableData.getOtherFilenames().get(rowIndex) != null)
					return tableData.getOtherFilenames().get(rowIndex).getName();
				else
					return "";
			default:
				return "";
		}
    }
	
	/**
	 * Sets the column 0 non editable since ECU information should not be changed here.
	 * @return true when editable
	 */
	@Override
	public final boolean isCellEditable(int row, int col) {
		// Only the ECU column is read-only. Both button and both file columns accept edits.
		return col>0;
	}
	
	/**
	 * 
	 * @param column the int value of the column
	 * @return the column name in format String
	 */
	@Override
	public final String getColumnName(int column) {
		switch (column) {
			case TABLE_COLUMN_ECU:
				return Messages.getString("TalExecView.ECU");
			case TABLE_COLUMN_BINDINGS_BUTTON:
				return "";
			case TABLE_COLUMN_BINDINGS_FILE:
				return "Bindings";
			case TABLE_COLUMN_OTHERBINDINGS_BUTTON:
				return "";
			case TABLE_COLUMN_OTHERBINDINGS_FILE:
				return "OtherBindings";
			default:
				return "UNKNOWN";
		}
	}
	
	/**
	 * 
	 * @param column the int value of the column
	 * @return the class type
	 */
	@Override
	public final Class<?> getColumnClass(int column) {

		switch (column) {
			case TABLE_COLUMN_ECU:
				return String.class;
			case TABLE_COLUMN_BINDINGS_BUTTON:
				return JButton.class;
			case TABLE_COLUMN_BINDINGS_FILE:
				return String.class;
			case TABLE_COLUMN_OTHERBINDINGS_BUTTON:
				return JButton.class;
			case TABLE_COLUMN_OTHERBINDINGS_FILE:
				return String.class;
			default:
				return String.class;
		}
	}
	
	/**
	 * 
	 * @param aValue the new cell value
	 * @param rowIndex int which specifies the row
	 * @param columnIndex int which specifies the column
	 * Updates cell value and fires rows updated event 
	 */
	@Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // AbstractTableModel's own setValueAt stores nothing. Only the edited row is announced
        // afterwards.
        super.setValueAt(aValue, rowIndex, columnIndex);
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
	
	/**
	 * 
	 * @param columnIndex the int value of the column
	 * @return bool if the column is one of the button columns
	 */
	public boolean columnContainsLoadButton(int columnIndex) {
		// Both button columns count as load buttons, so callers handle clicks in columns 1 and 3
		// alike.
		switch(columnIndex) {
			case TABLE_COLUMN_BINDINGS_BUTTON:
				return true;
			case TABLE_COLUMN_OTHERBINDINGS_BUTTON:
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * 
	 * @return WriteBindingsValueObject
	 */
	public WriteBindingsValueObject getTableData(){
		return tableData;
	}

	/**
	 * 
	 * @return WriteBindingsTableModel
	 */
	public static WriteBindingsTableModel getTableModel() {
		return tableModel;
	}
}
