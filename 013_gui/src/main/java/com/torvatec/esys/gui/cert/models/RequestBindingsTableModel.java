package com.torvatec.esys.gui.cert.models;

import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.RequestBindingsValueObject;

import java.io.File;

import javax.swing.JButton;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 
 * Table model implementation for handling of the certificates for Bindings
 * request.
 */
public class RequestBindingsTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 8589595426792796296L;
	/**
	 * Holds the model built by the most recent createTableModel call. It is null until the first
	 * call.
	 */
	private static RequestBindingsTableModel tableModel;

	RequestBindingsValueObject tableData = null;
    
	// column indices
	static final int TABLE_COLUMN_ECU			=	0;
	static final int TABLE_COLUMN_LOAD_BTN		= 	1;
	static final int TABLE_COLUMN_FILE		=	2;
	/**
	 * Must match the three column indexes 0 to 2.
	 */
	private final int COLUMN_COUNT = 3;
	
	/** 
	 * Private constructor, used in createTableModel
	 * @param obj the object of type TSVT (1)
	 */
	private RequestBindingsTableModel(TSVT obj) {		
		if(tableData == null)
			tableData = new RequestBindingsValueObject(obj);
		// init runs on every construction, including right after the value object was built from
		// the same SVT.
		tableData.init(obj);
	}
	
	/**
	 * 
	 * @param obj the object of type Object
	 * @return creates the table model for the Bindings from the given SVT
	 */
	public static TableModel createTableModel(Object obj) {
		// An argument that is not a TSVT throws ClassCastException. Null passes the cast, and the
		// constructor does not check it.
		TSVT svtSoll = (TSVT) obj;		
		tableModel = new RequestBindingsTableModel(svtSoll);
		return tableModel;
	}
	
	/**
	 * Sets the column 0 non editable since ECU information should not be changed here.
	 * @return true when editable
	 */
	@Override
	public final boolean isCellEditable(int row, int col) {
		// Only the ECU column is read-only. The load button and file columns accept edits.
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
		case TABLE_COLUMN_LOAD_BTN:
			return Messages.getString("gui.LOAD");		
		case TABLE_COLUMN_FILE:
			return Messages.getString("VCMController.tab.file");		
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
			case TABLE_COLUMN_FILE:
				return String.class;
			case TABLE_COLUMN_LOAD_BTN:
				// The cell value is the label "...". This class makes the table use its JButton
				// renderer and editor.
				return JButton.class;
			default:
				return String.class;
		}
	}
	
	/**
	 * 
	 * @param columnIndex the int value of the column
	 * @return bool if the column is 	TABLE_COLUMN_LOAD_BTN 
	 */
	public boolean columnContainsLoadButton(int columnIndex) {
		switch(columnIndex) {
			case TABLE_COLUMN_LOAD_BTN:
				return true;
			default:
				return false;
		}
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
		switch (columnIndex) {
		case TABLE_COLUMN_ECU:
			return tableData.getEcuBVInRow(rowIndex);
		case TABLE_COLUMN_LOAD_BTN:
			return new String("...");
		case TABLE_COLUMN_FILE:
			// filereqBindList is indexed by row. A null entry shows as "", otherwise only the file
			// name without its directory is shown.
			if(tableData.getFilereqBindList().get(rowIndex) != null)
				return tableData.getFilereqBindList().get(rowIndex).getName();
			else
				return "";
		default:
			return "";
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
        // AbstractTableModel's own setValueAt stores nothing.
        super.setValueAt(aValue, rowIndex, columnIndex);
        // Only the edited row is announced. Unlike setValueAt in DeleteRoleTableModel, no separate
        // file-column event follows.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
    
    /**
	 * 
	 * @return RequestBindingsValueObject
	 */
    public RequestBindingsValueObject getTableData(){
    	return tableData;
    }
  
	/**
	 * 
	 * @return RequestBindingsTableModel
	 */
    public static RequestBindingsTableModel getTableModel() {
    	return tableModel;
    }
}
