package com.torvatec.esys.gui.extapp;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an application with its icon and name, other cells as text.
 */
public class ExternalAppsTableRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setIcon(value instanceof ExternalApplicationData ? ((ExternalApplicationData) value).getIcon() : null);
		return this;
	}
}
