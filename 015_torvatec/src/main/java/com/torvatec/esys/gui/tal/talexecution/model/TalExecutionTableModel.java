/*
 * Builds a Swing table model that lays out TAL lines as a grid of ECUs by action category, with a
 * checkbox per cell. setTableData groups the lines by diagnostic address into one row each and
 * sorts the rows by base variant. fillTableData then puts each line in the column of its category,
 * and tableData holds that grid. The view adds column 0 for the ECU text and column 1 for an "All"
 * checkbox. When there are at least two ECUs it also adds row 0 as an "All" row, so view indexes
 * are shifted by TABLE_ROW_ALL and by 2 before they reach tableData. Selection changes take effect
 * only on executable lines.
 */
package com.torvatec.esys.gui.tal.talexecution.model;

import com.torvatec.esys.commons.exception.EsysRuntimeException;
import com.torvatec.esys.domain.jaxb.tal.TExecutionStatus;
import com.torvatec.esys.domain.jaxb.tal.TTalLine;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TalExecutionTableModel extends AbstractTableModel {

	/**
	 * Row offset between the view and tableData: it stays 0 unless setTableData finds two or more
	 * ECUs, in which case it becomes 1 and view row 0 becomes the "All" row.
	 */
	private int TABLE_ROW_ALL = 0;
	private static final int TABLE_COLUMN_ECU = 0;
	private static final int TABLE_COLUMN_ALL = 1;

	/**
	 * Grid indexed by ECU row, then by position in TalLogic.CAT; a cell is null when that ECU has
	 * no line of that category.
	 */
	private transient TableTalLine[][] tableData;

	private TalExecutionTableModel(Tal obj) {
		super();
		setTableData(obj);
	}

	public static TableModel createTableModel(Tal tal) {
		return new TalExecutionTableModel(tal);
	}

	public TableTalLine[][] getTableData() {
		return tableData;
	}

	private final void setTableData(Tal tal) {

		List<List<TableTalLine>> usedEcus = new ArrayList<>();

		if (tal != null) {
			for (TTalLine talline : tal.getTalLine()) {

				String diagaddress = talline.getDiagAddress();

				// Each group is keyed by the diagnostic address of its first line, so, for
				// example, three lines at two addresses give two groups.
				boolean found = false;
				for (int i = 0; i < usedEcus.size(); i++) {
					if (usedEcus.get(i).get(0).getTalLine().getDiagAddress().equals(diagaddress)) {
						usedEcus.get(i).add(new TableTalLine(talline));
						found = true;
					}
				}

				if (!found) {
					List<TableTalLine> newEcu = new ArrayList<>();
					newEcu.add(new TableTalLine(talline));
					usedEcus.add(newEcu);
				}
			}
		}

		// Rows are ordered by the base variant of each group's first line; compareTo throws if
		// that base variant is null.
		usedEcus.sort((o1, o2) -> {
			return o1.get(0).getTalLine().getBaseVariant().compareTo(o2.get(0).getTalLine().getBaseVariant());
		});
		fillTableData(usedEcus);
		// With one ECU or none there is no "All" row, so view row 0 is the ECU itself.
		if (tableData.length > 1) {
			TABLE_ROW_ALL = 1;
		}

		fireTableDataChanged();
	}

	private void fillTableData(List<List<TableTalLine>> usedEcus) {
		tableData = new TableTalLine[usedEcus.size()][TalLogic.CAT.size()];
		for (int rowIndex = 0; rowIndex < usedEcus.size(); rowIndex++) {
			for (TableTalLine tableTalLine : usedEcus.get(rowIndex)) {
				TACategories talLineCategory = categoryOf(tableTalLine.getTalLine());
				// The column follows the order of TalLogic.CAT, which getColumnName also uses,
				// offset by 2.
				int columnIndex = TalLogic.CAT.indexOf(talLineCategory);

				// Each cell holds one line, so a later line of the same category in the same ECU
				// replaces the earlier one.
				tableData[rowIndex][columnIndex] = tableTalLine;
			}
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {

		// Example: with three ECUs, view row 2 and column 5 map to tableData[1][3].
		final int correctedRowIndex = rowIndex - TABLE_ROW_ALL;
		final int correctedColumnIndex = columnIndex - 2;

		// ECU column is not editable, the "All" column and the "All" row are
		if (columnIndex == TABLE_COLUMN_ECU) {
			return false;
		} else if (columnIndex == TABLE_COLUMN_ALL) {
			return true;
		} else if (rowIndex == 0 && TABLE_ROW_ALL == 1) {
			return true;
		}

		// Only cells holding an executable line can be toggled; empty cells and lines with any
		// other status stay read-only.
		TableTalLine tableTalLine = tableData[correctedRowIndex][correctedColumnIndex];
		if ((tableTalLine != null) && (tableTalLine.isExecutable())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final String getColumnName(int column) {
		switch (column) {
		case 0:
			return Messages.getString("TalExecView.IDBas");
		case 1:
			return "All";
		default:
			return TalLogic.CAT.get(column - 2).toString();
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return String.class;
		default:
			// The "All" column and every category column render as checkboxes.
			return Boolean.class;
		}
	}

	@Override
	public int getRowCount() {
		return tableData.length + TABLE_ROW_ALL;
	}

	@Override
	public int getColumnCount() {
		return TalLogic.CAT.size() + 2;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// The cast requires aValue to be a Boolean.
		boolean newValue = (Boolean) aValue;

		final int correctedRowIndex = rowIndex - TABLE_ROW_ALL;
		final int correctedColumnIndex = columnIndex - 2;

		if (columnIndex == TABLE_COLUMN_ALL) {
			if (rowIndex == 0 && TABLE_ROW_ALL == 1) {
				// The corner cell sets every executable line, so the whole table is refreshed.
				setAllExecutableTalLinesTo(newValue);
				fireTableDataChanged();
			} else {
				// Only this ECU's lines change, but row 0 is refreshed as well because its derived
				// values depend on them.
				setAllExecutableTalLinesForEcuTo(correctedRowIndex, newValue);
				fireTableRowsUpdated(rowIndex, rowIndex);
				// Row 0 is refreshed so its "All" and category cells reflect the changed ECU.
				fireTableRowsUpdated(0, 0);
			}
		} else if (rowIndex == 0 && TABLE_ROW_ALL == 1) {
			// A category cell of the "All" row sets that category for every ECU, which changes
			// cells in all rows.
			setAllExecutableTalLinesForCategoryTo(correctedColumnIndex, newValue);
			fireTableDataChanged();
		} else {
			TableTalLine tableTalLine = tableData[correctedRowIndex][correctedColumnIndex];
			// The ECU's "All" cell and the "All" row's cell for this column are refreshed too,
			// because their values are derived from this line.
			tableTalLine.setSelected(newValue);
			fireTableCellUpdated(rowIndex, columnIndex);
			fireTableCellUpdated(rowIndex, 1);
			fireTableCellUpdated(0, columnIndex);
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		final int correctedColumnIndex = columnIndex - 2;
		final int correctedRowIndex = rowIndex - TABLE_ROW_ALL;

		if (columnIndex == TABLE_COLUMN_ALL) {
			if (rowIndex == 0 && TABLE_ROW_ALL == 1) {
				// The "All" values are computed from the lines on each read, not stored.
				return allTalLinesSelected();
			} else {
				return areAllExecutableTalLinesSelectedForEcu(correctedRowIndex);
			}
		} else if (rowIndex == 0 && TABLE_ROW_ALL == 1) {
			if (columnIndex == TABLE_COLUMN_ECU) {
				return "";
			} else
				return areAllExecutableTalLinesSelectedForCategory(correctedColumnIndex);
		} else if (columnIndex == TABLE_COLUMN_ECU) {
			return getEcuStringForRow(correctedRowIndex);
		} else {
			TableTalLine tableTalLine = tableData[correctedRowIndex][correctedColumnIndex];
			if (tableTalLine == null) {
				// An empty cell reads as unchecked.
				return false;
			} else {
				if (!tableTalLine.isExecutable()) {
					// A line that is not executable shows its execution status instead of a
					// selection flag.
					return tableTalLine.getTalLine().getStatus();
				}
				return tableTalLine.isSelected();
			}
		}
	}

	/**
	 * Lists the categories that have no line in any ECU row, in TalLogic.CAT order; an empty grid
	 * yields an empty list.
	 */
	public List<TACategories> getColumnsToBeHidden() {
		List<TACategories> columnsWithoutTalLine = new ArrayList<>();
		if (tableData.length > 0) {
			for (int columnIndex = 0; columnIndex < tableData[0].length; columnIndex++) {
				boolean inUse = false;
				for (TableTalLine[] element : tableData) {
					if (element[columnIndex] != null) {
						inUse = true;
						break;
					}
				}

				if (!inUse) {
					columnsWithoutTalLine.add(TalLogic.CAT.get(columnIndex));
				}
			}
		}
		return columnsWithoutTalLine;
	}

	/**
	 * Returns true when no executable line is unselected; an empty table gives true. Lines that
	 * are not executable are skipped, since they keep their initial selected flag.
	 */
	private boolean allTalLinesSelected() {
		for (TableTalLine[] element : tableData) {
			for (TableTalLine talLine : element) {
				if (talLine != null && !talLine.isSelected() && talLine.isExecutable()) {
					return false;
				}
			}
		}
		return true;
	}

	private void setAllExecutableTalLinesTo(boolean value) {
		for (TableTalLine[] element : tableData) {
			for (TableTalLine talLine : element) {
				if (talLine != null && talLine.isExecutable()) {
					talLine.setSelected(value);
				}
			}
		}
	}

	/**
	 * Same test as allTalLinesSelected, limited to one tableData row; the index must already be
	 * corrected by TABLE_ROW_ALL.
	 */
	private boolean areAllExecutableTalLinesSelectedForEcu(int rowIndex) {
		for (int columnIndex = 0; columnIndex < tableData[rowIndex].length; columnIndex++) {
			TableTalLine talLine = tableData[rowIndex][columnIndex];
			if (talLine != null && !talLine.isSelected() && talLine.isExecutable()) {
				return false;
			}
		}
		return true;
	}

	private void setAllExecutableTalLinesForEcuTo(int rowIndex, boolean value) {
		for (int columnIndex = 0; columnIndex < tableData[rowIndex].length; columnIndex++) {
			TableTalLine talLine = tableData[rowIndex][columnIndex];
			if (talLine != null && talLine.isExecutable()) {
				talLine.setSelected(value);
			}
		}
	}

	/**
	 * Same test, limited to one tableData column, which is a position in TalLogic.CAT.
	 */
	private boolean areAllExecutableTalLinesSelectedForCategory(int columnIndex) {
		for (TableTalLine[] element : tableData) {
			TableTalLine talLine = element[columnIndex];
			if (talLine != null && talLine.isExecutable() && !talLine.isSelected()) {
				return false;
			}
		}
		return true;
	}

	private void setAllExecutableTalLinesForCategoryTo(int columnIndex, boolean value) {
		for (TableTalLine[] element : tableData) {
			TableTalLine talLine = element[columnIndex];
			if (talLine != null && talLine.isExecutable()) {
				talLine.setSelected(value);
			}
		}
	}

	/**
	 * Example: lines with ids 7 and 9 for base variant ABC at address 12 give "ABC 12 - 7 ,9". Ids
	 * follow column order, and the base variant and address come from the first non-null cell.
	 */
	private String getEcuStringForRow(int rowIndex) {
		StringBuilder sb = new StringBuilder();
		for (int columnIndex = 0; columnIndex < tableData[rowIndex].length; columnIndex++) {
			TableTalLine tableTalLine = tableData[rowIndex][columnIndex];
			if (tableTalLine == null) {
				continue;
			}

			TTalLine talLine = tableTalLine.getTalLine();

			if (sb.toString().isEmpty()) {
				sb.append(talLine.getBaseVariant() + " " + talLine.getDiagAddress() + " - " + talLine.getId());
			} else {
				sb.append(" ," + talLine.getId());
			}
		}
		return sb.toString();
	}

	/**
	 * Picks the first action present in this fixed order, so a line carrying several actions is
	 * filed under the earliest one; a line with none throws.
	 */
	private TACategories categoryOf(TTalLine talLine) {
		if (talLine.getHwDeinstall() != null) {
			return TACategories.HW_DEINSTALL;
		} else if (talLine.getHwInstall() != null) {
			return TACategories.HW_INSTALL;
		} else if (talLine.getBlFlash() != null) {
			return TACategories.BL_FLASH;
		} else if (talLine.getSwDeploy() != null) {
			return TACategories.SW_DEPLOY;
		} else if (talLine.getIdRestore() != null) {
			return TACategories.ID_RESTORE;
		} else if (talLine.getIdBackup() != null) {
			return TACategories.ID_BACKUP;
		} else if (talLine.getCdDeploy() != null) {
			return TACategories.CD_DEPLOY;
		} else if (talLine.getSfaDeploy() != null) {
			return TACategories.SFA_DEPLOY;
		} else if (talLine.getFscDeploy() != null) {
			return TACategories.FSC_DEPLOY;
		} else if (talLine.getIBADeploy() != null) {
			return TACategories.IBA_DEPLOY;
		} else if (talLine.getHDDUpdate() != null) {
			return TACategories.HDD_UPDATE;
		} else if (talLine.getGatewayTableDeploy() != null) {
			return TACategories.GATEWAY_TABLE_DEPLOY;
		} else if (talLine.getEcuActivate() != null) {
			return TACategories.ECU_ACTIVATE;
		} else if (talLine.getEcuPoll() != null) {
			return TACategories.ECU_POLL;
		} else if (talLine.getEcuMirrorDeploy() != null) {
			return TACategories.ECU_MIRROR_DEPLOY;
		} else {
			throw new EsysRuntimeException("Category of the TalLine id=" + talLine.getId()
					+ " is not defined!  Please check the given TAL", null);
		}
	}

	/**
	 * Pairs a TAL line with its checkbox state; as an inner class, each instance is bound to the
	 * model that created it.
	 */
	public class TableTalLine {

		private final TTalLine talLine;
		private boolean selected;

		public TableTalLine(TTalLine talLine) {
			this.talLine = talLine;
			// Starts selected; for a line that is not executable this never changes, because
			// setSelected ignores it.
			this.selected = true;
		}

		public TTalLine getTalLine() {
			return talLine;
		}

		public void setSelected(boolean selected) {
			if (isExecutable()) {
				this.selected = selected;
			}
		}

		public boolean isSelected() {
			return selected;
		}

		public boolean isExecutable() {
			return TExecutionStatus.EXECUTABLE.equals(talLine.getStatus());
		}
	}
}
