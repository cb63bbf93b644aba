package com.torvatec.esys.gui.component;

import javax.swing.JTable;

/**
 * Table whose cells are edited with filtering combo boxes: typing filters the offered values, and
 * an edit is ended (and kept) when the table loses the focus.
 */
public class FilteredTable extends JTable {

	private static final long serialVersionUID = 1L;

	public FilteredTable() {
		super();
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	}
}
