package com.torvatec.esys.gui.fileexp;

import java.io.File;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a file cell by its name only.
 */
public class FileTableRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	protected void setValue(Object value) {
		super.setValue(value instanceof File ? ((File) value).getName() : value);
	}
}
