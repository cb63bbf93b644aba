/*
 * Swing table model that turns a Tal into selectable rows: row 0 is an "all" row made from an
 * empty TECUIdentifier, and after it comes one row for each ECU in the installed ECU list. Each
 * row keeps a single SelectionState, and the Blacklist and Whitelist columns are both read from
 * it, so a row is on at most one list. Clicks reach setValueAt, which toggles the row's state, or
 * the state of every row when the click is on row 0. The two list getters skip row 0 and turn the
 * selected rows into DiagAddress lists.
 */
package com.torvatec.esys.gui.tal.talexecution.model;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.tal.TECUIdentifier;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * ProgModeTableModel provides Blacklist/Whitelist checkboxes per ECU.
 *
 */
public class ProgModeTableModel extends AbstractTableModel implements ITalExecutionSettingsTableModel {

	private static final long serialVersionUID = 6195143477161059145L;

	private transient List<TalExecutionSettingsTableObject> tableData;

	public static final int TABLE_COLUMN_ECU = 0;

	public static final int TABLE_COLUMN_BLACKLIST = 1;

	public static final int TABLE_COLUMN_WHITELIST = 2;

	public static final int COLUMN_COUNT = 3;

	public ProgModeTableModel(Tal obj) {
		super();
		this.tableData = new ArrayList<>();
		init(obj);
	}

	/**
	 * The constructor has already set an empty list, and this replaces it with the rows built from
	 * the Tal. The change event is fired afterwards so that attached views reload.
	 */
	private final void init(Tal obj) {
		this.tableData = createTableContent(obj);
		super.fireTableDataChanged();
	}

	@Override
	public final boolean isCellEditable(int row, int col) {
		// Only the checkbox columns are editable.
		return col > 0;
	}

	@Override
	public final String getColumnName(int column) {
		switch (column) {
		case 0:
			return Messages.getString("TalExecView.IDBas"); //$NON-NLS-1$
		case 1:
			return "Blacklist";
		case 2:
			return "Whitelist";
		default:
			return "UNKNOWN"; //$NON-NLS-1$
		}
	}

	@Override
	public final Class<?> getColumnClass(int column) {
		switch (column) {
		case 1:
		case 2:
			return Boolean.class;
		default:
			return String.class;
		}
	}

	@Override
	public int getRowCount() {
		return tableData.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 1:
			setSelection(rowIndex, TalExecutionSettingsTableObject.SelectionState.BLACK);
			break;
		case 2:
			setSelection(rowIndex, TalExecutionSettingsTableObject.SelectionState.WHITE);
			break;
		default:
			throw new IllegalArgumentException("Invalid columnIndex " + columnIndex);
		}
		super.fireTableDataChanged();
	}

	private void setSelection(int rowIndex, TalExecutionSettingsTableObject.SelectionState state) {
		// Row 0 is checked against its own state, and then every row is set, row 0 included. A
		// second click in the same column on row 0 therefore clears the whole table.
		if (rowIndex == 0) {
			if (state == tableData.get(rowIndex).getState()) {
				setStateForAllECUs(TalExecutionSettingsTableObject.SelectionState.NOTSELECTED);
			} else {
				setStateForAllECUs(state);
			}
		} else {
			if (state == tableData.get(rowIndex).getState()) {
				tableData.get(rowIndex).setState(TalExecutionSettingsTableObject.SelectionState.NOTSELECTED);
			} else {
				tableData.get(rowIndex).setState(state);
			}
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:             return tableData.get(rowIndex).getEcuId();
		// Both checkbox values come from one state, so setting WHITE on a row clears its Blacklist
		// box.
		case 1:             return (TalExecutionSettingsTableObject.SelectionState.BLACK == tableData.get(rowIndex).getState());
		case 2:             return (TalExecutionSettingsTableObject.SelectionState.WHITE == tableData.get(rowIndex).getState());
		default:
			throw new IllegalArgumentException("Invalid columnIndex " + columnIndex);
		}
	}

	private List<TalExecutionSettingsTableObject> createTableContent(final Tal obj) {
		final List<TalExecutionSettingsTableObject> ret = new ArrayList<>();
		// first row is for all
		if (obj != null) {
			ret.add(new TalExecutionSettingsTableObject(new TECUIdentifier()));

			if (obj.getInstalledECUListIst() != null) {
				for (TECUIdentifier ecu : obj.getInstalledECUListIst().getEcuID()) {
				  ret.add(new TalExecutionSettingsTableObject(ecu));
				}
			}
		}
		return ret;
	}

	public List<DiagAddress> getECUsInWhitelist() throws EsysException {
		List<DiagAddress> whitelistOfECUs = new ArrayList<>();
		DiagAddress gatewayAdress = null;
		DiagAddress temp = null;

		// The loop starts at 1 to skip the "all" row, whose identifier carries no diagnostic
		// address.
		for (int i = 1; i < tableData.size(); i++) {
			temp = tableData.get(i).getDiagAdr();
			if (tableData.get(i).getState() == TalExecutionSettingsTableObject.SelectionState.WHITE) {
				if ("10".equals(temp.getOffsetAsHex())) {
					gatewayAdress = temp;
				} else {
					whitelistOfECUs.add(tableData.get(i).getDiagAdr());
				}
			}
		}

		// Sorts in ascending order of offset. Equal offsets give 0, a smaller first offset gives
		// -1 and a larger one gives 1, so offsets 0x40 and 0x12 come out as 0x12, 0x40.
		whitelistOfECUs.sort((first, second) -> {
			int aEqualsB = first.getOffsetAsInt() == second.getOffsetAsInt() ? 0:1;
			return first.getOffsetAsInt() < second.getOffsetAsInt() ? -1 : aEqualsB;
		});

		// the gateway (0x10) is appended last and is required for a non-empty whitelist
		if (gatewayAdress != null) {
			whitelistOfECUs.add(gatewayAdress);
		} else if (!whitelistOfECUs.isEmpty()) {
			throw new EsysException("G231", new Object[] { "0x10" });
		}
		return whitelistOfECUs;
	}

	public List<DiagAddress> getECUsInBlacklist() {
		List<DiagAddress> blacklistOfECUs = new ArrayList<>();

		// Blacklist entries stay in table order, with no sorting and no gateway rule.
		for (int j = 1; j < tableData.size(); j++) {
			if (tableData.get(j).getState() == TalExecutionSettingsTableObject.SelectionState.BLACK) {
				blacklistOfECUs.add(tableData.get(j).getDiagAdr());
			}
		}
	 	return blacklistOfECUs;
	}

	private void setStateForAllECUs(TalExecutionSettingsTableObject.SelectionState state) {
		// Row 0 is included, so the "all" row's checkboxes follow the same state as every ECU row.
		for (int k = 0; k <= tableData.size() - 1; k++) {
			tableData.get(k).setState(state);
		}
	}

	@Override
	public void clearCheckboxSelection() {
		setStateForAllECUs(TalExecutionSettingsTableObject.SelectionState.NOTSELECTED);
	}

}
