package com.torvatec.esys.gui.tal.talexecution.view.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Text cell of the TAL execution tables; cells that cannot be edited are shown greyed.
 */
public class TalExecTableStringCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setEnabled(table.isCellEditable(row, column) || column == 0);
		setToolTipText(value == null ? null : value.toString());
		return this;
	}
}
