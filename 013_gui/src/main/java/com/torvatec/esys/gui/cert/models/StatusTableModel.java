/*
 * Builds a two-column certificate status table from an SVT: each ECU's primary diagnostic address
 * shown in hex, next to a status code string. The constructor reads getECUList, parses each
 * address offset as a decimal short, and gives every row the same initial code. Rows are only ever
 * removed after that, through clearList, and no method in this class changes a stored code. Unlike
 * the other models, the constructor is package-private, so classes in the same package may build
 * one without going through createTableModel.
 */
package com.torvatec.esys.gui.cert.models;

import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 
 * Table model implementation for the certificate status of the ECUs.
 */
public class StatusTableModel extends AbstractTableModel {

	/**
	 * The list index matches the table row index, and getRowCount reports its size.
	 */
	private List<EcuCertEnabledInfo> statusReadMOsList = new ArrayList<EcuCertEnabledInfo>();

	static final int TABLE_COLUMN_ECU 				=	0;
	static final int TABLE_COLUMN_STATUS			= 	1;
	private final int COLUMN_COUNT = 2;
	
	/**
	 * Holds an address and a status code string; despite the field name, the stored text is the
	 * status code.
	 */
	private class EcuCertEnabledInfo {
		
		private Short diagAdr;
		private String tCertEnabled;
		
		public EcuCertEnabledInfo(Short diagAdr, String tEcuCertEnabledInfo) {
			this.diagAdr		= diagAdr;
			this.tCertEnabled 	= tEcuCertEnabledInfo;
		}
		
		public Short getDiagAdr() {
			return diagAdr;
		}
		
		public String getTEcuCertEnabledInfo() {
			return tCertEnabled;
		}
	}
	
	/**
	 * Rejects a null SVT with IllegalArgumentException; an offset string that is not a decimal
	 * short throws NumberFormatException from Short.valueOf.
	 */
	StatusTableModel(SVT obj) {		
		
		if(obj == null) 
		{
			throw new IllegalArgumentException("User object of table model must not be null!");
		}
		
		// clear list before adding new devices
		statusReadMOsList.clear();
		
		List<ECU> ecuList = obj.getECUList();
		for (ECU ecu : ecuList) {
			
			// every ECU starts with the status code 0x00
			statusReadMOsList.add(new EcuCertEnabledInfo(Short.valueOf(ecu.getPrimaryDiagAddress().getOffsetAsString()), "0x00"));
		}
	}
	
	/**
	 * A non-SVT argument throws ClassCastException at the cast, while null reaches the
	 * constructor's check.
	 */
	public static TableModel createTableModel(Object obj) {
		SVT svtSoll = (SVT) obj;		
		StatusTableModel tableModel = new StatusTableModel(svtSoll);
		return tableModel;
	}
	
	@Override
	public final String getColumnName(int column) {
		switch (column) {
		
			case TABLE_COLUMN_ECU:
				return Messages.getString("TalExecView.ECU");
			case TABLE_COLUMN_STATUS:
				return Messages.getString("DialogMessageDetails.code");
			default:
				return "Something wrong";				
		}
	}

	/**
	 * Both columns are plain strings, since the address is formatted into text in getValueAt
	 * rather than rendered from a number.
	 */
	@Override
	public final Class<?> getColumnClass(int column) {

		switch (column) {
		
			case TABLE_COLUMN_ECU:
				return String.class;
			case TABLE_COLUMN_STATUS:
				return String.class;
			default:
				return String.class;
		}
	}

	@Override
	public int getRowCount() {		
		return statusReadMOsList.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		// Only the column index is validated; an out-of-range row throws IndexOutOfBoundsException
		// from List.get.
		if(columnIndex < 0 || columnIndex > getColumnCount())
			throw new IllegalArgumentException("Invalid columnIndex " + columnIndex);

		switch (columnIndex) {
			case TABLE_COLUMN_ECU:
				// The decimal Short value is shown in hex, e.g. 18 shows as "0x12".
				return String.format("0x%02X", statusReadMOsList.get(rowIndex).diagAdr);
			case TABLE_COLUMN_STATUS:
				// The stored code is returned as-is, so it reads "0x00" for every row that is
				// still present.
				return statusReadMOsList.get(rowIndex).tCertEnabled;
			default:
				return null;
		}
	}
	
	/**
	 * Empties the rows without firing any TableModel event, so a JTable showing this model is not
	 * told about the change until the caller fires one, for example fireTableDataChanged.
	 */
	public void clearList(){
		statusReadMOsList.clear();
	}
}
