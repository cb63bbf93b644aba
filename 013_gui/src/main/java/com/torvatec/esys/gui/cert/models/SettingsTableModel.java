/*
 * Builds a Swing table model from an SVT by recording, for each ECU, its diagnostic address and
 * whether certificates are enabled. It declares four columns: the ECU address, a cert-enabled
 * check box, and two radio-button columns. createTableModel casts its argument to SVT and passes
 * it to the private constructor, so each call yields a fresh model with its own list.
 */
package com.torvatec.esys.gui.cert.models;

import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 
 * Table model implementation for handling of the certificate settings.
 */
public class SettingsTableModel extends AbstractTableModel {

	/**
	 * One entry per ECU, in the order getECUs returns them.
	 */
	private List<EcuCertEnabledInfo> certSettingList = new ArrayList<EcuCertEnabledInfo>();

	static final int TABLE_COLUMN_ECU 				=	0;
	static final int TABLE_COLUMN_CERT_ENABLED		= 	1;
	static final int TABLE_COLUMN_BLACKLIST			=	2;
	static final int TABLE_COLUMN_WHITELIST			=	3;
	private final int COLUMN_COUNT = 4;
	
	/**
	 * Pairs an ECU address with its cert-enabled flag, and both are fixed once constructed.
	 */
	private class EcuCertEnabledInfo {
		
		private Short diagAdr;
		private boolean tCertEnabled;
		
		public EcuCertEnabledInfo(Short diagAdr, boolean tEcuCertEnabledInfo) {
			this.diagAdr		= diagAdr;
			this.tCertEnabled 	= tEcuCertEnabledInfo;
		}
		
		public Short getDiagAdr() {
			return diagAdr;
		}
		
		public boolean getTEcuCertEnabledInfo() {
			return tCertEnabled;
		}
	}
	
	/**
	 * A null SVT is refused with IllegalArgumentException before the list is touched.
	 */
	private SettingsTableModel(SVT obj) {		
		
		if(obj == null) 
		{
			throw new IllegalArgumentException("User object of table model must not be null!");
		}
		
		// clear list before adding new devices
		certSettingList.clear();
		
		List<ECU> ecuList = obj.getECUs();
		for (ECU ecu : ecuList) {
			// The address comes from toString() here, not from getOffsetAsString(), and
			// Short.valueOf parses it as decimal, so any text that is not a decimal short throws
			// NumberFormatException.
			certSettingList.add(new EcuCertEnabledInfo(Short.valueOf(ecu.getPrimaryDiagAddress().toString()), ecu.getStatusInfo().isCertEnabled()));
		}
	}
	
	public static TableModel createTableModel(Object obj) {
		SVT svtSoll = (SVT) obj;		
		SettingsTableModel tableModel = new SettingsTableModel(svtSoll);
		return tableModel;
	}
	
	/**
	 * The ECU header uses a different Messages key from the other certificate tables.
	 */
	@Override
	public final String getColumnName(int column) {
		switch (column) {
		
			case TABLE_COLUMN_ECU:
				return Messages.getString("TalExecView.IDBas");
			case TABLE_COLUMN_CERT_ENABLED:
				return "CertEnabled";
			case TABLE_COLUMN_BLACKLIST:
				return "Blacklist";
			case TABLE_COLUMN_WHITELIST:
				return "Whitelist";
			default:
				return "Something wrong";				
		}
	}

	/**
	 * JCheckBox and JRadioButton are returned as column classes, so the JTable picks renderers by
	 * these types rather than by the boolean stored per row.
	 */
	@Override
	public final Class<?> getColumnClass(int column) {

		switch (column) {
		
			case TABLE_COLUMN_ECU:
				return String.class;
			case TABLE_COLUMN_CERT_ENABLED:
				return JCheckBox.class;
			case TABLE_COLUMN_BLACKLIST:
				return JRadioButton.class;
			case TABLE_COLUMN_WHITELIST:
				return JRadioButton.class;
			default:
				return String.class;
		}
	}

	@Override
	public int getRowCount() {		
		return 0;
	}

	@Override
	public int getColumnCount() {
		return 0;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return null;
	}
}
