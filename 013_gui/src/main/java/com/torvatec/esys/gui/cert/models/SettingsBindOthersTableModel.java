/*
 * Builds a read-only, five-column Swing table model from an SVT, with one row per ECU in the order
 * getECUs returns them. createTableModel is the only way in: it calls the private constructor,
 * which fills the row list once, and every later call makes a new, independent model. The ECU
 * column comes first, followed by two pairs of a button column and a path text column, one pair
 * for bindings and one for other bindings. No cell is editable, because isCellEditable is not
 * overridden and AbstractTableModel returns false.
 */
package com.torvatec.esys.gui.cert.models;

import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 
 * Table model implementation for handling of the certificates for binding of others.
 */
public class SettingsBindOthersTableModel extends AbstractTableModel {

	/**
	 * Row storage: the list index is the table row index, so getRowCount and getValueAt depend on
	 * the constructor adding exactly one entry per ECU.
	 */
	private List<CertEnabledBindOthers> certSettingBindOtherList = new ArrayList<CertEnabledBindOthers>();

	static final int TABLE_COLUMN_ECU 				=	0;
	static final int TABLE_COLUMN_BINDINGS_BTN		= 	1;
	static final int TABLE_COLUMN_BINDINGS_TXT		=	2;
	static final int TABLE_COLUMN_OTHERBINDINGS_BTN	=	3;
	static final int TABLE_COLUMN_OTHERBINDINGS_TXT =	4;
	private final int COLUMN_COUNT = 5;
	
	/**
	 * One row's data. Its fields are set only in the constructor, and getValueAt reads them
	 * directly rather than through the getters.
	 */
	private class CertEnabledBindOthers {
		
		private Short diagAdr;
		private String bindingPath;
		private String otherBindingPath;
		
		public CertEnabledBindOthers(Short diagAdr, String bindingPath, String otherBindingPath) {
			this.diagAdr				= diagAdr;
			this.bindingPath 			= bindingPath;
			this.otherBindingPath 		= otherBindingPath;
		}
		
		public Short getDiagAdr() {
			return diagAdr;
		}
		
		public String getBindingPath() {
			return bindingPath;
		}
		
		public String getOtherBindingPath() {
			return otherBindingPath;
		}
	}
	
	/**
	 * Rejects a null SVT before any list work, so the list is never left half-built by a missing
	 * source.
	 */
	private SettingsBindOthersTableModel(SVT obj) {		
		
		if(obj == null) 
		{
			throw new IllegalArgumentException("User object of table model must not be null!");
		}
		
		// clear list before adding new devices
		certSettingBindOtherList.clear();
		
		List<ECU> ecuList = obj.getECUs();
		for (ECU ecu : ecuList) {
			// Short.valueOf parses the offset string as a decimal number, so text that is not a
			// plain decimal integer between -32768 and 32767 throws NumberFormatException and
			// aborts construction.
			certSettingBindOtherList.add(new CertEnabledBindOthers(Short.valueOf(ecu.getPrimaryDiagAddress().getOffsetAsString()), "blubber.xml", "helllllooo.xml" ));
		}
	}
	
	/**
	 * A non-SVT argument fails the cast with ClassCastException, while null passes the cast and
	 * reaches the constructor's IllegalArgumentException.
	 */
	public static TableModel createTableModel(Object obj) {
		SVT svtSoll = (SVT) obj;		
		SettingsBindOthersTableModel tableModel = new SettingsBindOthersTableModel(svtSoll);
		return tableModel;
	}
	
	/**
	 * The button columns get empty headers, and the two path headers are literal text rather than
	 * entries looked up through Messages.
	 */
	@Override
	public final String getColumnName(int column) {
		switch (column) {
		
			case TABLE_COLUMN_ECU:
				return Messages.getString("TalExecView.ECU");
			case TABLE_COLUMN_BINDINGS_BTN:
				return "";
			case TABLE_COLUMN_BINDINGS_TXT:
				return "Bindings";
			case TABLE_COLUMN_OTHERBINDINGS_BTN:
				return "";
			case TABLE_COLUMN_OTHERBINDINGS_TXT:
				return "OtherBindings";
			default:
				return "Something wrong";				
		}
	}

	/**
	 * Returns JButton for the two button columns so a renderer registered for that class can draw
	 * them, even though their cell values are null.
	 */
	@Override
	public final Class<?> getColumnClass(int column) {

		switch (column) {
		
			case TABLE_COLUMN_ECU:
				return String.class;
			case TABLE_COLUMN_BINDINGS_BTN:
				return JButton.class;
			case TABLE_COLUMN_BINDINGS_TXT:
				return String.class;
			case TABLE_COLUMN_OTHERBINDINGS_BTN:
				return JButton.class;
			case TABLE_COLUMN_OTHERBINDINGS_TXT:
				return String.class;
			default:
				return String.class;
		}
	}

	@Override
	public int getRowCount() {		
		return certSettingBindOtherList.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		// Only the column index is checked here; a bad row index surfaces as
		// IndexOutOfBoundsException from List.get, and only in the columns that read the list.
		if(columnIndex < 0 || columnIndex > getColumnCount())
			throw new IllegalArgumentException("Invalid columnIndex " + columnIndex);

		switch (columnIndex) {
			case TABLE_COLUMN_ECU:
				// The decimal Short value is shown in upper-case hex of at least two digits, as in
				// StatusTableModel, e.g. a stored 18 shows as "0x12".
				return String.format("0x%02X", certSettingBindOtherList.get(rowIndex).diagAdr);
			// Button cells carry no value, so whatever is drawn there comes from the renderer
			// alone.
			case TABLE_COLUMN_BINDINGS_BTN:
				return null;
			case TABLE_COLUMN_BINDINGS_TXT:
				return certSettingBindOtherList.get(rowIndex).bindingPath;
			case TABLE_COLUMN_OTHERBINDINGS_BTN:
				return null;
			case TABLE_COLUMN_OTHERBINDINGS_TXT:
				return certSettingBindOtherList.get(rowIndex).otherBindingPath;
			default:
				return null;
		}
	}
}
