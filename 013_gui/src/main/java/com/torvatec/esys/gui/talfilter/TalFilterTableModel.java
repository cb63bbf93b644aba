/*
 * Presents a Talfilter object as a Swing table with one row per ECU held by the
 * TalFilterValueObject built from it. Column 0 shows the ECU address. Columns 1 to 4 are "set all"
 * buttons, column 5 is a "Specify" button, and one column follows per TA category in TalLogic.CAT
 * order. Reads and writes look up the row's diagnostic address and go through that value object.
 * The SW_DEPLOY category column holds a TalSwDeployFilterValue, which reports "user defined" when
 * the stored entry is complex. setRowToState and getTalFilterStatusFromColumn support the set-all
 * buttons.
 */
package com.torvatec.esys.gui.talfilter;

import com.torvatec.esys.domain.base.tal.TalFilterUtils;
import com.torvatec.esys.domain.base.tal.TalFilterUtils.SwDeployEntry;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeleteTA;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeployTA;
import com.torvatec.esys.domain.jaxb.talfilter.TValues;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.talfilter.TalFilterValueObject.TalFilterActionValue;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.ArrayList;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TalFilterTableModel extends AbstractTableModel {
	private TalFilterValueObject tableData = null;
	
	public static final int TABLE_COLUMN_ECU = 0; // DiagAdr
	public static final int TABLE_COLUMN_EMPTY_ALL = 1;
	public static final int TABLE_COLUMN_ALLOW_ALL = 2;
	public static final int TABLE_COLUMN_PROHIBIT_ALL = 3;
	public static final int TABLE_COLUMN_FORCE_ALL = 4;
	public static final int TABLE_COLUMN_USER_DEFINED = 5;
	static final int TABLE_COLUMN_FIRST_TACATEGORY = 6;
	/**
	 * For example, if SW_DEPLOY is at index 2 of CAT, this is column 8. If CAT lacks SW_DEPLOY,
	 * indexOf returns -1 and the result is 5, which the switch in getColumnClass claims first, so
	 * no column then uses the SW-deploy type.
	 */
	private final int TABLE_COLUMN_SW_DEPLOY = TalLogic.CAT.indexOf(TACategories.SW_DEPLOY) + TABLE_COLUMN_FIRST_TACATEGORY;

	/**
	 * Private, so instances come only from createTableModel.
	 */
	private TalFilterTableModel(Talfilter obj) {
		if (obj == null) {
			throw new IllegalArgumentException("User object of table model must not be null!");
		}
		this.tableData = TalFilterValueObject.createTalFilterValueObject(obj);
	}

	public static TableModel createTableModel(Object o) {
		// A non-Talfilter argument fails here with ClassCastException, while null passes the cast
		// and is rejected by the constructor.
		Talfilter talfiter  = (Talfilter)o;
		TalFilterTableModel tableModel = new TalFilterTableModel(talfiter);
		return tableModel;
	}

	@Override
	public final boolean isCellEditable(int row, int col) {
		// Every column except the ECU column is editable, including the button columns, so that
		// clicks on them reach their cell editor.
		return (col > 0);
	}

	@Override
	public final String getColumnName(int column) {
		switch (column) {
			case TABLE_COLUMN_ECU:
				return Messages.getString("TalExecView.IDBas");

			case TABLE_COLUMN_EMPTY_ALL:
			case TABLE_COLUMN_ALLOW_ALL:
			case TABLE_COLUMN_PROHIBIT_ALL:
			case TABLE_COLUMN_FORCE_ALL:
				return "Set All to...";

			case TABLE_COLUMN_USER_DEFINED:
				return "Specify...";

			default:
				// Category columns map by offset, so column 6 is CAT.get(0).
				return getTACategoriesFromColumn(column).toString();
		}
	}

	@Override
	public final Class<?> getColumnClass(int column) {
		switch (column) {
			case TABLE_COLUMN_ECU:
				return String.class;

			case TABLE_COLUMN_EMPTY_ALL:
			case TABLE_COLUMN_ALLOW_ALL:
			case TABLE_COLUMN_PROHIBIT_ALL:
			case TABLE_COLUMN_FORCE_ALL:
			case TABLE_COLUMN_USER_DEFINED:
				return JButton.class;

			default:
				// The SW-deploy test runs only after the fixed columns 0 to 5 have been handled,
				// so it cannot override them.
				if (column == TABLE_COLUMN_SW_DEPLOY) {
					return TalSwDeployFilterValue.class;
				} else {
					return TalFilterActionValue.class;
				}
		}
	}

	@Override
	public int getRowCount() {
		return this.tableData.getSize();
	}

	@Override
	public int getColumnCount() {
		// Six fixed columns plus one per category, so ten categories give 16 columns.
		return TalLogic.CAT.size() + TABLE_COLUMN_FIRST_TACATEGORY;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
			case TABLE_COLUMN_ECU:
				return tableData.getEcuAddressAsString(rowIndex);

			case TABLE_COLUMN_EMPTY_ALL:
				// These strings become the button captions through the button renderer.
				return new String("Empty");

			case TABLE_COLUMN_ALLOW_ALL:
				return new String("Allow");

			case TABLE_COLUMN_PROHIBIT_ALL:
				return new String("Prohibit");

			case TABLE_COLUMN_FORCE_ALL:
				return new String("Force");

			case TABLE_COLUMN_USER_DEFINED:
				return new String("swDeploy");

			default:
				if (getColumnClass(columnIndex).equals(TalFilterActionValue.class)) {
					return getTalFilterStatus(rowIndex, columnIndex);
				} else if (getColumnClass(columnIndex).equals(TalSwDeployFilterValue.class)) {
					return getTalSwDeployFilterStatus(rowIndex);
				}
				throw new IllegalArgumentException("Invalid columnIndex " + columnIndex);
		}
	}

	private TalFilterActionValue getTalFilterStatus(int rowIndex, int columnIndex) {
		TACategories category = getTACategoriesFromColumn(columnIndex);
		short diagAdr = tableData.getEcuAddressAsShort(rowIndex);
		return tableData.getTalFilterStatus(diagAdr, category);
	}

	private TalSwDeployFilterValue getTalSwDeployFilterStatus(int rowIndex) {
		short diagAdr = tableData.getEcuAddressAsShort(rowIndex);
		SwDeployEntry entry = tableData.getSwDeployEntry(diagAdr);
		// A complex entry cannot be shown as a single action, so it appears as user defined, while
		// a simple entry shows the action derived from its SW-deploy action.
		if (TalFilterUtils.isSwDeployEntryComplex(entry)) {
			return TalSwDeployFilterValue.createUserdefinedStatus();
		} else {
			return TalSwDeployFilterValue.createNormalStatus(TalFilterActionValue.getFilterStatus(entry.getActionSwDeploy()));
		}
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Writes to the ECU and button columns change no data. AbstractTableModel.setValueAt does
		// nothing and fires no event, so a single-cell write here notifies no listener.
		if (getColumnClass(columnIndex).equals(TalFilterActionValue.class)) {
			setTalFilterStatus((TalFilterActionValue) aValue, rowIndex, columnIndex);
		} else if (getColumnClass(columnIndex).equals(TalSwDeployFilterValue.class)) {
			setTalSwDeployFilterStatus((TalSwDeployFilterValue) aValue, rowIndex);
		}
		super.setValueAt(aValue, rowIndex, columnIndex);
	}

	private void setTalFilterStatus(TalFilterActionValue aValue, int rowIndex, int columnIndex) {
		TACategories category = getTACategoriesFromColumn(columnIndex);
		short diagAdr = tableData.getEcuAddressAsShort(rowIndex);
		tableData.setTalFilterStatus(aValue, diagAdr, category);
	}

	private void setTalSwDeployFilterStatus(TalSwDeployFilterValue aValue, int rowIndex) {
		short diagAdr = tableData.getEcuAddressAsShort(rowIndex);
		SwDeployEntry entry = tableData.getSwDeployEntry(diagAdr);
		// Choosing user defined for an entry that is already complex leaves its detailed settings
		// untouched.
		if (aValue.isStatusUserDefined()) {
			if (!TalFilterUtils.isSwDeployEntryComplex(entry)) {
				// Start from a special default to make it complex
				SwDeployEntry newEntry = new SwDeployEntry();
				newEntry.setSwDeploy(TValues.ALLOWED_TO_BE_TREATED, TSwDeployTA.ALL);
				newEntry.setSwDeleteTA(TValues.ALLOWED_TO_BE_TREATED, TSwDeleteTA.ALL);
				newEntry.setActionSwDeployTA1(TValues.ALLOWED_TO_BE_TREATED);
				newEntry.setProcessSwDeployTA1(TSwDeployTA.ALL);
				tableData.setSwDeployEntry(diagAdr, newEntry);
			}
		} else {
			// Normal status, change according to normal status
			SwDeployEntry newEntry = new SwDeployEntry(aValue.getNormalStatus().getTValues(), TSwDeployTA.ALL);
			tableData.setSwDeployEntry(diagAdr, newEntry);
		}
	}

	/**
	 * Only columns 1 to 4 are "set all" buttons, and column 5 ("Specify") is excluded.
	 */
	public boolean columnContainsSetAllButton(int columnIndex) {
		switch (columnIndex) {
			case TABLE_COLUMN_EMPTY_ALL:
			case TABLE_COLUMN_ALLOW_ALL:
			case TABLE_COLUMN_PROHIBIT_ALL:
			case TABLE_COLUMN_FORCE_ALL:
				return true;

			default:
				return false;
		}
	}

	/**
	 * Maps a set-all column to the action it applies, for example column 3 to PROHIBIT, and throws
	 * for any other column.
	 */
	public TalFilterActionValue getTalFilterStatusFromColumn(int columnIndex) {
		switch (columnIndex) {
			case TABLE_COLUMN_EMPTY_ALL:
				return TalFilterActionValue.EMPTY;

			case TABLE_COLUMN_ALLOW_ALL:
				return TalFilterActionValue.ALLOW;

			case TABLE_COLUMN_PROHIBIT_ALL:
				return TalFilterActionValue.PROHIBIT;

			case TABLE_COLUMN_FORCE_ALL:
				return TalFilterActionValue.FORCE;

			default:
				throw new IllegalArgumentException("Invalid columnIndex " + columnIndex);
		}
	}

	public void setRowToState(int rowIndex, TalFilterActionValue newStatus) {
		// Each category column is set to the new status, and the SW-deploy column gets a
		// normal-status wrapper, which also replaces a complex entry with a simple one. Because
		// setValueAt fires nothing, the single row event afterwards refreshes the row.
		for (int col = 0; col < getColumnCount(); ++col) {
			if (getColumnClass(col).equals(TalFilterActionValue.class)) {
				setValueAt(newStatus, rowIndex, col);
			} else if (getColumnClass(col).equals(TalSwDeployFilterValue.class)) {
				setValueAt(TalSwDeployFilterValue.createNormalStatus(newStatus), rowIndex, col);
			}
		}
		fireTableRowsUpdated(rowIndex, rowIndex);
	}

	private TACategories getTACategoriesFromColumn(int column) {
		// Valid only for category columns, that is, column 6 and above.
		return TalLogic.CAT.get(column - TABLE_COLUMN_FIRST_TACATEGORY);
	}

	/**
	 * Either a normal action value, or a user-defined marker whose normal status is null.
	 */
	public static class TalSwDeployFilterValue {
		private static final String USER_DEFINED = "User defined";
		private TalFilterActionValue normalStatus;
		private boolean isStatusUserDefined;

		/**
		 * The list has one normal value per action in enum order, with the user-defined value
		 * last.
		 */
		public static TalSwDeployFilterValue[] values() {
			ArrayList<TalSwDeployFilterValue> arrlist = new ArrayList<TalSwDeployFilterValue>();
			for (TalFilterActionValue m : TalFilterActionValue.values()) {
				arrlist.add(createNormalStatus(m));
			}
			arrlist.add(createUserdefinedStatus());
			return arrlist.toArray(new TalSwDeployFilterValue[0]);
		}

		private TalSwDeployFilterValue(TalFilterActionValue normalStatus, boolean isStatusUserDefined) {
			this.normalStatus = normalStatus;
			this.isStatusUserDefined = isStatusUserDefined;
		}

		public static TalSwDeployFilterValue createNormalStatus(TalFilterActionValue normalStatus) {
			return new TalSwDeployFilterValue(normalStatus, false);
		}

		public static TalSwDeployFilterValue createUserdefinedStatus() {
			return new TalSwDeployFilterValue(null, true);
		}

		public TalFilterActionValue getNormalStatus() {
			return normalStatus;
		}

		public boolean isStatusUserDefined() {
			return isStatusUserDefined;
		}

		@Override
		public String toString() {
			if (isStatusUserDefined) {
				return USER_DEFINED;
			} else if (normalStatus != null) {
				return normalStatus.toString();
			} else {
				return "";
			}
		}

		/**
		 * Equal when both are user defined or both hold the same action, so that the editor's combo
		 * box finds the cell's value among its own choices.
		 */
		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof TalSwDeployFilterValue)) {
				return false;
			}
			TalSwDeployFilterValue other = (TalSwDeployFilterValue) obj;
			return isStatusUserDefined == other.isStatusUserDefined && normalStatus == other.normalStatus;
		}

		@Override
		public int hashCode() {
			// Built from the same two fields that equals compares, so equal values hash alike.
			return Objects.hash(normalStatus, isStatusUserDefined);
		}
	}

	/**
	 * Gives row-based access to the full SW-deploy entry, for settings that a single cell value
	 * cannot show.
	 */
	protected SwDeployEntry getSwDeployEntry(int rowIndex) {
		short diagAdr = tableData.getEcuAddressAsShort(rowIndex);
		return tableData.getSwDeployEntry(diagAdr);
	}

	protected void setSwDeployEntry(int rowIndex, SwDeployEntry settings) {
		short diagAdr = tableData.getEcuAddressAsShort(rowIndex);
		tableData.setSwDeployEntry(diagAdr, settings);
	}
}
