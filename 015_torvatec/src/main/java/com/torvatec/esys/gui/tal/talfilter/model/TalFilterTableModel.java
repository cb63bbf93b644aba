/*
 * Presents a TAL filter as a Swing table with one row per ECU address, held by a
 * TalFilterValueObject built from the Talfilter. The columns are the address, four set-all
 * buttons, a swDeploy dialog button, and then one column per entry of TalLogic.CAT. Reads and
 * writes of category columns are routed by column class to the value object, keyed by the row's
 * diagnostic address, while button columns only return label text. The swDeploy category column
 * uses TalSwDeployFilterValue so it can show a user-defined state besides the four plain actions.
 * setRowToState and the swDeploy entry accessors serve the controller's button clicks.
 */
package com.torvatec.esys.gui.tal.talfilter.model;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.domain.base.tal.TalFilterModelUtils;
import com.torvatec.esys.domain.base.tal.TalFilterModelUtils.SwDeployEntry;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeleteTA;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeployTA;
import com.torvatec.esys.domain.jaxb.talfilter.TValues;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.tal.talfilter.model.TalFilterValueObject.TalFilterActionValue;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.ArrayList;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TalFilterTableModel extends AbstractTableModel {

	private TalFilterValueObject tableData = null;

	/** first column is the adress of the Ecu */
	public static final int TABLE_COLUMN_ECU = 0;

	/** Button to set all TA Categories to State Empty */
	public static final int TABLE_COLUMN_EMPTY_ALL = 1;

	/** Button to set all TA Categories to State Allow */
	public static final int TABLE_COLUMN_ALLOW_ALL = 2;

	/** Button to set all TA Categories to State Prohibit */
	public static final int TABLE_COLUMN_PROHIBIT_ALL = 3;

	/** Button to set all TA Categories to State Force */
	public static final int TABLE_COLUMN_FORCE_ALL = 4;

	/** Button to start a dialog to changed the settings for swDeploy */
	public static final int TABLE_COLUMN_USER_DEFINED = 5;
	
	/** first coloumn that represents a TA category.*/
	static final int TABLE_COLUMN_FIRST_TACATEGORY = 6;

	/** Column used to configure swDeploy*/
	private final int TABLE_COLUMN_SW_DEPLOY = TalLogic.CAT.indexOf(TACategories.SW_DEPLOY) + TABLE_COLUMN_FIRST_TACATEGORY;

	/**
	 * Private, so instances come only from createTableModel; the filter is checked with
	 * EsysPreconditions.nonNull before the value object is built from it.
	 */
	private TalFilterTableModel(Talfilter talFilter) {
		EsysPreconditions.nonNull(talFilter);
		this.tableData = TalFilterValueObject.createTalFilterValueObject(talFilter);
	}

	/**
	 * Takes an untyped model object, which must be a Talfilter or the cast throws
	 * ClassCastException.
	 */
	public static TableModel createTableModel(Object obj) {
		Talfilter talfiter = (Talfilter) obj;
		TalFilterTableModel tableModel = new TalFilterTableModel(talfiter);
		return tableModel;
	}

	/**
	 * Only the address column 0 is read-only; the button columns 1 to 5 count as editable along
	 * with the category columns.
	 */
	@Override
	public final boolean isCellEditable(int row, int col) {
		// If column == Ecu, then false, else true
		return (col > TABLE_COLUMN_ECU);
	}

	@Override
	public final String getColumnName(int column) {
		// The four set-all columns share one header text; any column from 6 on is named after its
		// TA category, e.g. column 6 after TalLogic.CAT.get(0).
		switch (column) {
		case TABLE_COLUMN_ECU:
			return Messages.getString("TalExecView.IDBas"); //$NON-NLS-1$
		case TABLE_COLUMN_EMPTY_ALL:
		case TABLE_COLUMN_ALLOW_ALL:
		case TABLE_COLUMN_PROHIBIT_ALL:
		case TABLE_COLUMN_FORCE_ALL:
			return "Set All to...";
		case TABLE_COLUMN_USER_DEFINED:
			return "Specify...";
		default:
			return getTACategoriesFromColumn(column).toString();
		}
	}

	@Override
	public final Class<?> getColumnClass(int column) {
		// Button columns 1 to 5 report JButton. The single category column at
		// TABLE_COLUMN_SW_DEPLOY reports TalSwDeployFilterValue and every other category column
		// reports TalFilterActionValue; getValueAt, setValueAt and setRowToState all branch on
		// this class.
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
			if (column == TABLE_COLUMN_SW_DEPLOY) {
				return TalSwDeployFilterValue.class;
			} else {
				return TalFilterActionValue.class;
			}
		}
	}

	@Override
	public int getRowCount() {
		// The row count is the size of the value object's address map, so the ecuAll row at index
		// 0 counts alongside one row per distinct ECU address.
		return tableData.getSize();
	}

	@Override
	public int getColumnCount() {
		// Six fixed columns plus one per category; if CAT held 10 categories, the table would have
		// 16 columns.
		return (TalLogic.CAT.size() + TABLE_COLUMN_FIRST_TACATEGORY);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Button columns 1 to 5 return only their label text; the action itself is carried out by
		// the controller's clickOnButton, not by writing the cell.
		switch (columnIndex) {
		case TABLE_COLUMN_ECU:
			return tableData.getEcuAddressAsString(rowIndex);
		case TABLE_COLUMN_EMPTY_ALL:
			return "Empty";
		case TABLE_COLUMN_ALLOW_ALL:
			return "Allow";
		case TABLE_COLUMN_PROHIBIT_ALL:
			return "Prohibit";
		case TABLE_COLUMN_FORCE_ALL:
			return "Force";
		case TABLE_COLUMN_USER_DEFINED:
			return "swDeploy";
		default:
			if (getColumnClass(columnIndex).equals(TalFilterActionValue.class)) {
				return getTalFilterStatus(rowIndex, columnIndex);
			} else if (getColumnClass(columnIndex).equals(TalSwDeployFilterValue.class)){
				return getTalSwDeployFilterStatus(rowIndex);
			} else {
				throw new IllegalArgumentException("Invalid columnIndex " + columnIndex);
			}
		}
	}

	/**
	 * Turns the column into its category and the row into its address, then asks the value object,
	 * which maps a null action to EMPTY.
	 */
	private TalFilterActionValue getTalFilterStatus(final int rowIndex, final int columnIndex) {
		TACategories category = getTACategoriesFromColumn(columnIndex);
		short diagAdr = tableData.getEcuAddressAsShort(rowIndex);
		return tableData.getTalFilterStatus(diagAdr, category);
	}

	private TalSwDeployFilterValue getTalSwDeployFilterStatus(final int rowIndex) {
		short diagAdr = tableData.getEcuAddressAsShort(rowIndex);
		SwDeployEntry entry = tableData.getSwDeployEntry(diagAdr);
		// An entry judged complex by TalFilterModelUtils is shown as user defined; any other entry
		// shows the action from getActionSwDeploy, with null shown as EMPTY.
		if (TalFilterModelUtils.isSwDeployEntryComplex(entry)) {
			return TalSwDeployFilterValue.createUserdefinedStatus();
		} else {
			return TalSwDeployFilterValue.createNormalStatus(TalFilterActionValue.getFilterStatus(entry.getActionSwDeploy()));
		}
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Writes go straight into the value object under the row's address, and values for the
		// address and button columns are ignored. No change event is fired here, so setRowToState
		// and the controller fire one themselves. The final inherited
		// AbstractTableModel.setValueAt does nothing.
		if (getColumnClass(columnIndex).equals(TalFilterActionValue.class)) {
			setTalFilterStatus((TalFilterActionValue) aValue, rowIndex, columnIndex);
		} else if(getColumnClass(columnIndex).equals(TalSwDeployFilterValue.class)) {
			setTalSwDeployFilterStatus((TalSwDeployFilterValue) aValue, rowIndex);
		}
		super.setValueAt(aValue, rowIndex, columnIndex);
	}

	private void setTalFilterStatus(final TalFilterActionValue aValue, final int rowIndex, final int columnIndex) {
		TACategories category = getTACategoriesFromColumn(columnIndex);
		short diagAdr = tableData.getEcuAddressAsShort(rowIndex);
		tableData.setTalFilterStatus(aValue, diagAdr, category);
	}

	private void setTalSwDeployFilterStatus(final TalSwDeployFilterValue aValue, final int rowIndex) {
		short diagAdr = tableData.getEcuAddressAsShort(rowIndex);
		SwDeployEntry entry = tableData.getSwDeployEntry(diagAdr);
		// Choosing user defined keeps an existing complex entry as it is, so settings made in the
		// dialog survive; only a plain entry is replaced by defaults.
		if (aValue.isStatusUserDefined()) {
			if (!TalFilterModelUtils.isSwDeployEntryComplex(entry)) {
				// status was not user defined before, need to write default
				// values
				SwDeployEntry newEntry = new SwDeployEntry();
				// Defaults for a newly user-defined entry: deploy and delete both allowed for ALL,
				// and the TA1 action allowed with processing for ALL.
				newEntry.setSwDeploy(TValues.ALLOWED_TO_BE_TREATED, TSwDeployTA.ALL);
				newEntry.setSwDeleteTA(TValues.ALLOWED_TO_BE_TREATED, TSwDeleteTA.ALL);
				newEntry.setActionSwDeployTA1(TValues.ALLOWED_TO_BE_TREATED);
				newEntry.setProcessSwDeployTA1(TSwDeployTA.ALL);
				tableData.setSwDeployEntry(diagAdr, newEntry);
			}
			// else: status was already user defined, nothing to do
		} else {
			// overwrite old / default settings by new value
			SwDeployEntry newEntry = new SwDeployEntry(aValue.getNormalStatus().getTValues(), TSwDeployTA.ALL);
			// Choosing a plain action discards any complex settings; the entry becomes just that
			// action over TSwDeployTA.ALL.
			tableData.setSwDeployEntry(diagAdr, newEntry);
		}
	}

	/**
	 * True only for the set-all columns 1 to 4; the controller uses this test to choose between a
	 * set-all and the swDeploy dialog for column 5.
	 */
	public boolean columnContainsSetAllButton(final int columnIndex) {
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
	 * Maps a set-all column to the action it applies, e.g. column 3 gives PROHIBIT. Any other
	 * column throws IllegalArgumentException, so call this only after columnContainsSetAllButton
	 * returns true.
	 */
	public TalFilterActionValue getTalFilterStatusFromColumn(final int columnIndex) {		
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

	/**
	 * Plain category columns receive the action itself, and the swDeploy column receives it
	 * wrapped as a normal status, which replaces any user-defined swDeploy settings with that
	 * single action. For example, FORCE on row 0 sets every category of ecuAll to MUST_BE_TREATED.
	 * A single row-update event follows all the writes.
	 */
	public void setRowToState(final int rowIndex, final TalFilterActionValue newStatus) {
		for (int col = 0; col < getColumnCount(); col++) {
			if(getColumnClass(col).equals(TalFilterActionValue.class)) {
				setValueAt(newStatus, rowIndex, col);
			} else if(getColumnClass(col).equals(TalSwDeployFilterValue.class)) {
				setValueAt(TalSwDeployFilterValue.createNormalStatus(newStatus), rowIndex, col);
			}
		}
		fireTableRowsUpdated(rowIndex, rowIndex);
	}

	/**
	 * Column 6 maps to CAT.get(0) and column 7 to CAT.get(1); a column below 6 gives a negative
	 * index, which List.get rejects with IndexOutOfBoundsException.
	 */
	private TACategories getTACategoriesFromColumn(final int column) {
		return TalLogic.CAT.get(column - TABLE_COLUMN_FIRST_TACATEGORY);
	}

	/**
	 * Used by the swDeploy dialog together with setSwDeployEntry; both first resolve the row to
	 * its address, so an out-of-range row throws IllegalArgumentException.
	 */
	public SwDeployEntry getSwDeployEntry(final int rowIndex) {
		short diagAdr = tableData.getEcuAddressAsShort(rowIndex);
		return tableData.getSwDeployEntry(diagAdr);
	}

	public void setSwDeployEntry(final int rowIndex, final SwDeployEntry settings) {
		short diagAdr = tableData.getEcuAddressAsShort(rowIndex);
		tableData.setSwDeployEntry(diagAdr, settings);
	}

	/**
	 * Value for the swDeploy column: either a plain action or user defined, in which case
	 * normalStatus is null. Two instances with the same status are equal.
	 */
	public static class TalSwDeployFilterValue {

		private static final String USER_DEFINED = "User defined";

		private final TalFilterActionValue normalStatus;
		private final boolean isStatusUserDefined;

		/**
		 * Builds new instances in the order EMPTY, ALLOW, PROHIBIT, FORCE, then user defined, five
		 * in all; they match cell values through equals, not identity.
		 */
		public static TalSwDeployFilterValue[] values() {
			ArrayList<TalSwDeployFilterValue> arrlist = new ArrayList<TalSwDeployFilterValue>();
			for (TalFilterActionValue m : TalFilterActionValue.values()) {
				arrlist.add(createNormalStatus(m));
			}
			arrlist.add(createUserdefinedStatus());
			return arrlist.toArray(new TalSwDeployFilterValue[0]);
		}

		private TalSwDeployFilterValue(final TalFilterActionValue normalStatus, final boolean isStatusUserDefined) {
			this.normalStatus = normalStatus;
			this.isStatusUserDefined = isStatusUserDefined;
		}

		public static TalSwDeployFilterValue createNormalStatus(final TalFilterActionValue normalStatus) {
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
			// A normal status whose action is null prints as an empty string.
			if (this.isStatusUserDefined) {
				return USER_DEFINED;
			} else if (this.normalStatus != null) {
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
			// Actions are enum constants, so == is enough to compare them; two user-defined values
			// both hold null and are therefore equal.
			return isStatusUserDefined == other.isStatusUserDefined && normalStatus == other.normalStatus;
		}

		@Override
		public int hashCode() {
			// Hashes the same two fields that equals compares, so equal values give equal hash
			// codes.
			return Objects.hash(normalStatus, isStatusUserDefined);
		}
	}

}
