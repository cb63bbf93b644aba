package com.torvatec.esys.gui.component;

import com.torvatec.esys.gui.fileexp.FileTableSorter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Table whose rows are sorted by the column whose header was clicked last; a second click on the
 * same header reverses the order. The header shows the sorting column and direction.
 */
public class SortingTable extends JTable {

	private static final long serialVersionUID = 1L;

	private FileTableSorter columnSorter = new FileTableSorter();

	public SortingTable() {
		super();
		getTableHeader().setDefaultRenderer(new SortingTableHeaderRenderer());
		getTableHeader().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int col = getTableHeader().columnAtPoint(e.getPoint());
				if (col < 0) {
					return;
				}
				if (col == getSortingColumn()) {
					columnSorter.setAscending(!columnSorter.isAscending());
				} else {
					columnSorter.setSortByColumn(col);
					columnSorter.setAscending(true);
				}
				reSort();
			}
		});
	}

	public void setColumnSorter(FileTableSorter sorter) {
		this.columnSorter = sorter;
	}

	public int getSortingColumn() {
		return columnSorter.getSortingColumn();
	}

	public boolean isAscending() {
		return columnSorter.isAscending();
	}

	/**
	 * Sorts all rows ascending by the column.
	 */
	public void sortAllRowsBy(int col) {
		columnSorter.setSortByColumn(col);
		columnSorter.setAscending(true);
		reSort();
	}

	/**
	 * Sorts the rows of the model again (only a DefaultTableModel holds sortable rows).
	 */
	@SuppressWarnings("unchecked")
	public void reSort() {
		if (getModel() instanceof DefaultTableModel) {
			DefaultTableModel model = (DefaultTableModel) getModel();
			((List<Object>) (List<?>) model.getDataVector()).sort(columnSorter);
			model.fireTableDataChanged();
		}
		getTableHeader().repaint();
	}
}
