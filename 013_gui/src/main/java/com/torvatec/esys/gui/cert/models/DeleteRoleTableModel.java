package com.torvatec.esys.gui.cert.models;

import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.DeleteRoleValueObject;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;

import java.io.File;

import javax.swing.JButton;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 
 * Table model implementation for handling of the certificates for MOs (DeleteRoleMOs).
 */
public class DeleteRoleTableModel extends AbstractTableModel {
	/**
	 * Holds the model built by the most recent createTableModel call. getTableModel returns it,
	 * and it is null until the first call.
	 */
	private static DeleteRoleTableModel tableModel;

	DeleteRoleValueObject tableData = null;
    
	static final int TABLE_COLUMN_ECU = 0;
	static final int TABLE_COLUMN_TYPE = 1;
	static final int TABLE_COLUMN_LOAD_BTN = 2;
	static final int TABLE_COLUMN_FILE_TXT = 3;

	/**
	 * Must match the four TABLE_COLUMN_ indexes 0 to 3. For any other index, getColumnName and
	 * getColumnClass fall to their default branch.
	 */
	private final int COLUMN_COUNT = 4;
	
	/**
	 * Private constructor, used in createTableModel
	 * @param obj the object of type TSVT (1)
	 */
	private DeleteRoleTableModel(TSVT obj) {		
		if(tableData == null)
			tableData = new DeleteRoleValueObject(obj);
		else
			tableData.init(obj);
	}
	
	/**
	 * 
	 * @param obj the object of type Object
	 * @return creates the table model for the DeleteRoleMOs from the given SVT
	 */
	public static TableModel createTableModel(Object obj) {
		// An argument that is not a TSVT throws ClassCastException here. Null passes the cast and
		// reaches the constructor unchecked.
		TSVT svtSoll = (TSVT) obj;		
		tableModel = new DeleteRoleTableModel(svtSoll);
		return tableModel;
	}
	
	/**
	 * Sets the column 0 non editable since ECU information should not be changed here.
	 * @return true when editable
	 */
	@Override
	public final boolean isCellEditable(int row, int col) {
		// Only column 0, the ECU, is read-only. The type, load button and file columns all accept
		// edits.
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
			return CertMemoryObjectTypeEto.class;
		case TABLE_COLUMN_LOAD_BTN:
			// The cell value is only the label "...". This class makes the table pick whatever
			// renderer and editor it has registered for JButton.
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
			return (Object) new String("...");
		case TABLE_COLUMN_FILE_TXT:
			// The filenames list is indexed by row and must hold an entry for every row. A null
			// entry shows as "", otherwise only the name is shown, e.g. /certs/ecu.pem gives
			// "ecu.pem".
			if(tableData.getFilenames().get(rowIndex) != null)
				return tableData.getFilenames().get(rowIndex).getName();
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
        // AbstractTableModel's own setValueAt stores nothing, so the cell keeps showing what
        // tableData returns.
        super.setValueAt(aValue, rowIndex, columnIndex);
        // The edited row is announced first, then the file column across all rows.
        fireTableRowsUpdated(rowIndex, rowIndex);
		fireTableChanged(new TableModelEvent(getTableModel(), 0, getRowCount(), TABLE_COLUMN_FILE_TXT));
    }
	
	/**
	 * 
	 * @return DeleteRoleValueObject
	 */
	public DeleteRoleValueObject getTableData(){
		return tableData;
	}

	/**
	 * 
	 * @return DeleteRoleTableModel
	 */
	public static DeleteRoleTableModel getTableModel() {
		return tableModel;
	}

}
