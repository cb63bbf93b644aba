package com.torvatec.esys.gui.fileexp;

import java.io.File;
import java.util.Comparator;
import java.util.List;

/**
 * Compares table rows (lists of cell values) by one column. Files compare by name, comparable
 * values by their natural order, other values by their text; empty cells come first.
 */
public class FileTableSorter implements Comparator<Object> {

	private int sortByColumn = 0;
	private boolean ascending = true;

	public void setSortByColumn(int col) {
		sortByColumn = col;
	}

	public int getSortingColumn() {
		return sortByColumn;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	public boolean isAscending() {
		return ascending;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compare(Object row1, Object row2) {
		Object a = cell(row1);
		Object b = cell(row2);
		int result;
		if (a == null || b == null) {
			result = (a == null ? 0 : 1) - (b == null ? 0 : 1);
		} else if (a instanceof File && b instanceof File) {
			result = ((File) a).getName().compareToIgnoreCase(((File) b).getName());
		} else if (a instanceof Comparable && a.getClass().isInstance(b)) {
			result = ((Comparable) a).compareTo(b);
		} else {
			result = a.toString().compareToIgnoreCase(b.toString());
		}
		return ascending ? result : -result;
	}

	private Object cell(Object row) {
		if (row instanceof List && sortByColumn >= 0 && sortByColumn < ((List<?>) row).size()) {
			return ((List<?>) row).get(sortByColumn);
		}
		return null;
	}
}
