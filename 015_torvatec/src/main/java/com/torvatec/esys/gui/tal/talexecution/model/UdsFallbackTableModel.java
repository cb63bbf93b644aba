/*
 * Supplies a two-column Swing table of installed ECUs with a checkbox per ECU, used to pick ECUs
 * by diagnostic address. Rows come from the TAL's installed ECU list, preceded by a blank row 0
 * that acts as the "select all" checkbox. A null TAL gives an empty table without that row. A
 * checkbox shows as checked when its row's state is WHITE, and each edit toggles that state rather
 * than using the submitted value. getSelectedEcu reads back the diagnostic addresses of the
 * checked rows, skipping row 0.
 */
package com.torvatec.esys.gui.tal.talexecution.model;

import com.torvatec.esys.domain.jaxb.tal.TECUIdentifier;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

public class UdsFallbackTableModel extends AbstractTableModel implements ITalExecutionSettingsTableModel {

	private static final long serialVersionUID = 6195143477161059145L;

	/**
	 * One object per row, with row 0 being the select-all entry when a TAL was given.
	 */
	private transient List<TalExecutionSettingsTableObject> tableData = new ArrayList<>();

	// Define the columns
	public static final int TABLE_COLUMN_ECU = 0;
	public static final int TABLE_COLUMN_PREVENT_UDS_FALLBACK = 1;
	public static final int COLUMN_COUNT = 2;

	public UdsFallbackTableModel(Tal obj) {
		super();
		init(obj);
	}

	private final void init(final Tal obj) {
		this.tableData = createTableContent(obj);
		fireTableDataChanged();
	}

	@Override
	public final boolean isCellEditable(final int row, final int col) {
		// Only the checkbox column is editable; column 0 shows the ECU id.
		return col > 0;
	}

	@Override
	public final String getColumnName(final int column) {
		switch (column) {
		case 0:
			return Messages.getString("TalExecView.IDBas");
		case 1:
			return Messages.getString("TalExecView.UdsFallback.column.UdsFallback");
		default:
			return "UNKNOWN";
		}
	}

	@Override
	public final Class<?> getColumnClass(final int column) {
		if (column == TABLE_COLUMN_PREVENT_UDS_FALLBACK) {
			return Boolean.class;
		}
		return String.class;
	}

	@Override
	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	@Override
	public int getRowCount() {
		return this.tableData.size();
	}

	@Override
	public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
		// Only the selection of the ECUs can be changed
		if (columnIndex == TABLE_COLUMN_PREVENT_UDS_FALLBACK) {
			// aValue is ignored because each edit flips the row's state, and the whole table is
			// refreshed since row 0 can change every row.
			setSelection(rowIndex);
			fireTableDataChanged();
			return;
		}
		// Column 0 is not editable, so a write to it is rejected.
		throw new IllegalArgumentException("Invalid columnIndex " + columnIndex);
	}

	private void setSelection(final int rowIndex) {
		// Row 0 sets every row, itself included, to the opposite of its own state; for example, if
		// row 0 is WHITE, all rows become NOTSELECTED. Toggling any other row leaves row 0
		// unchanged, so the select-all checkbox can differ from the rows.
		if (rowIndex == 0) {
			if (TalExecutionSettingsTableObject.SelectionState.WHITE == this.tableData.get(rowIndex).getState()) {
				// Set the status for all ECUs to NotSelected
				setStateForAllECUs(TalExecutionSettingsTableObject.SelectionState.NOTSELECTED);
			} else {
				// Set the status for all ECUs to white
				setStateForAllECUs(TalExecutionSettingsTableObject.SelectionState.WHITE);
			}
		} else {
			if (TalExecutionSettingsTableObject.SelectionState.WHITE == this.tableData.get(rowIndex).getState()) {
				this.tableData.get(rowIndex).setState(TalExecutionSettingsTableObject.SelectionState.NOTSELECTED);
			} else {
				this.tableData.get(rowIndex).setState(TalExecutionSettingsTableObject.SelectionState.WHITE);
			}
		}
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		switch (columnIndex) {
		case TABLE_COLUMN_ECU:
			return this.tableData.get(rowIndex).getEcuId();
		case TABLE_COLUMN_PREVENT_UDS_FALLBACK:
			// Any state other than WHITE shows as unchecked.
			return TalExecutionSettingsTableObject.SelectionState.WHITE == this.tableData.get(rowIndex).getState();
		default:
			throw new IllegalArgumentException("Invalid columnIndex " + columnIndex);
		}
	}

	private List<TalExecutionSettingsTableObject> createTableContent(final Tal obj) {
		List<TalExecutionSettingsTableObject> ret = new ArrayList<>();
		if (obj != null) {
			// First, add an empty entry, because this row will be interpreted as the "Checkbox all" line
			ret.add(new TalExecutionSettingsTableObject(new TECUIdentifier()));

			// Without an installed ECU list only the select-all row is created.
			if (obj.getInstalledECUListIst() != null) {
				for (TECUIdentifier ecu : obj.getInstalledECUListIst().getEcuID()) {
					ret.add(new TalExecutionSettingsTableObject(ecu));
				}
			}
		}

		return ret;
	}

	/**
	 * Returns a set of all ecus, which are selected
	 */
	public Set<DiagAddress> getSelectedEcu() {
		Set<DiagAddress> selectedEcuSet = new HashSet<>();

		// Row 0 is the "all Checkboxes" line
		for (int j = 1; j < this.tableData.size(); j++) {
			if (this.tableData.get(j).getState() == TalExecutionSettingsTableObject.SelectionState.WHITE) {
				// ECUs with the same diagnostic address become one set entry.
				selectedEcuSet.add(this.tableData.get(j).getDiagAdr());
			}
		}

		return selectedEcuSet;
	}

	private void setStateForAllECUs(final TalExecutionSettingsTableObject.SelectionState state) {
		// Includes row 0, the "all Checkboxes" line
		for (int k = 0; k <= this.tableData.size() - 1; k++) {
			this.tableData.get(k).setState(state);
		}
	}

	@Override
	public void clearCheckboxSelection() {
		// Resets every row, row 0 included, and fires no table change event itself.
		setStateForAllECUs(TalExecutionSettingsTableObject.SelectionState.NOTSELECTED);
	}
}
