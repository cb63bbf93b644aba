package com.torvatec.esys.gui.cert.models;

import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.WriteMOsValueObject;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;

import java.io.File;

import javax.swing.JButton;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 
 * Table model implementation for handling of the certificates for MOs (WriteMemObject).
 */
public class WriteMemObjectTableModel extends AbstractTableModel {
	/**
	 * Holds the model built by the most recent createTableModel call. It is null until the first
	 * call.
	 */
	private static WriteMemObjectTableModel tableModel;

	WriteMOsValueObject tableData = null;
    
	// column indices
	static final int TABLE_COLUMN_ECU		=	0;
	static final int TABLE_COLUMN_TYPE		=	1;
	static final int TABLE_COLUMN_LOAD_BTN	= 	2;
	static final int TABLE_COLUMN_FILE_TXT	=	3;
	/**
	 * Must match the four column indexes 0 to 3.
	 */
	private final int COLUMN_COUNT = 4;
	
	/**
	 * Private constructor, used in createTableModel
	 * @param obj the object of type TSVT (1)
	 */
	private WriteMemObjectTableModel(TSVT obj) {		
		if(tableData == null)
			tableData = new WriteMOsValueObject(obj);
		else
			tableData.init(obj);
	}
	
	/**
	 * 
	 * @param obj the object of type Object
	 * @return creates the table model for the MOs (WriteMemObject) from the given SVT
	 */
	public static TableModel createTableModel(Object obj) {
		// An argument that is not a TSVT throws ClassCastException. Null passes the cast, and the
		// constructor does not check it.
		TSVT svtSoll = (TSVT) obj;		
		tableModel = new WriteMemObjectTableModel(svtSoll);
		return tableModel;
	}
	
	/**
	 * Sets the column 0 non editable since ECU information should not be changed here.
	 * @return true when editable
	 */
	@Override
	public final boolean isCellEditable(int row, int col) {
		// Only the ECU column is read-only. The type, load button and file columns accept edits.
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
		case TABLE_COLUMN_TYPE:
			return Messages.getString("FileTableModel.jLabelType");
		case TABLE_COLUMN_LOAD_BTN:
			return Messages.getString("gui.LOAD");	
		case TABLE_COLUMN_FILE_TXT:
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
		case TABLE_COLUMN_TYPE:
			// setValueAt tests for this class to recognise edits of the type column, so changing
			// it changes which edits reach tableData.
			return CertMemoryObjectTypeEto.class;
		case TABLE_COLUMN_LOAD_BTN:
			// The cell value is the label "...". This class makes the table use its JButton
			// renderer and editor.
			return JButton.class;
		case TABLE_COLUMN_FILE_TXT:
			return String.class;
		default:
			return String.class;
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
			case TABLE_COLUMN_TYPE:
				return tableData.getActualCertType(rowIndex);
			case TABLE_COLUMN_LOAD_BTN:
				return new String("...");
			case TABLE_COLUMN_FILE_TXT:
				// The filenames list is indexed by row. A null entry shows as "", otherwise only
				// the file name without its directory is shown.
				if(tableData.getFilenames().get(rowIndex) != null)
					return ((File) tableData.getFilenames().get(rowIndex)).getName();
				else
					return "";
			default:
				return (Object) new String("");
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
	 * @param aValue the new cell value
	 * @param rowIndex int which specifies the row
	 * @param columnIndex int which specifies the column
	 * Updates cell value and fires table changed event 
	 */
	@Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {	
		
		// The file-column event for all rows is sent before the new value is stored.
		fireTableChanged(new TableModelEvent(getTableModel(), 0, getRowCount(), TABLE_COLUMN_FILE_TXT));
		// Only the type column has this class, so only type edits are written into tableData. A
		// value of another type throws ClassCastException, and null passes the cast.
		if (getColumnClass(columnIndex).equals(CertMemoryObjectTypeEto.class)) {
			tableData.setActualCertType((CertMemoryObjectTypeEto)aValue, rowIndex);
		}
		
        // AbstractTableModel's own setValueAt stores nothing, so values of the other columns are
        // not kept here.
        super.setValueAt(aValue, rowIndex, columnIndex);
        // The edited row is announced last, after tableData has been updated.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
	
	/**
	 * 
	 * @return WriteMOsValueObject
	 */
	public WriteMOsValueObject getTableData(){
		return tableData;
	}

	/**
	 * 
	 * @return WriteMemObjectTableModel
	 */
	public static WriteMemObjectTableModel getTableModel() {
		return tableModel;
	}
}
