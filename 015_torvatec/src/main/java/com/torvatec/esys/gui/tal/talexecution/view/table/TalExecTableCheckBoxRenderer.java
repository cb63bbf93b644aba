package com.torvatec.esys.gui.tal.talexecution.view.table;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Check box cell of the TAL execution tables; cells that cannot be edited are disabled.
 */
public class TalExecTableCheckBoxRenderer extends JCheckBox implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	public TalExecTableCheckBoxRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorderPainted(false);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		setSelected(Boolean.TRUE.equals(value));
		setEnabled(table.isCellEditable(row, column));
		setBackground(isSelected ? table.getSelectionBackground() : UIManager.getColor("Table.background"));
		return this;
	}
}
