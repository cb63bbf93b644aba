package com.torvatec.esys.gui.fileexp;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits the name of a file in the file table.
 */
public class FileTableEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	public FileTableEditor() {
		super(new JTextField());
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		return super.getTableCellEditorComponent(table, value instanceof File ? ((File) value).getName() : value, isSelected, row,
				column);
	}
}
