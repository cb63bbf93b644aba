package com.torvatec.esys.gui.fileexp;

import com.torvatec.esys.gui.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The files of one directory: file (name), extension, size in KiB and date of last change.
 */
public class FileTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUMNS = { "FileTableModel.name", "FileTableModel.type", "FileTableModel.size",
			"FileTableModel.date" };

	private File dir;
	private final List<File> files = new ArrayList<>();

	/** @return the extension of the file name (lower case, without dot), "" if it has none */
	public static String getExtension(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
	}

	/** Shows the files of the directory; null shows none. */
	public void setData(File directory) {
		this.dir = directory;
		reload();
	}

	/** Reads the files of the directory again. */
	public void reload() {
		files.clear();
		File[] list = dir == null ? null : dir.listFiles(File::isFile);
		if (list != null) {
			Arrays.sort(list);
			files.addAll(Arrays.asList(list));
		}
		fireTableDataChanged();
	}

	public File getDirectory() {
		return dir;
	}

	@Override
	public int getRowCount() {
		return files.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return Messages.getString(COLUMNS[column]);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		switch (column) {
		case 0:
			return File.class;
		case 2:
			return Long.class;
		case 3:
			return Date.class;
		default:
			return String.class;
		}
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 0;
	}

	@Override
	public Object getValueAt(int row, int column) {
		File file = files.get(row);
		switch (column) {
		case 0:
			return file;
		case 1:
			return getExtension(file);
		case 2:
			return Long.valueOf(file.length() / 1024);
		default:
			return new Date(file.lastModified());
		}
	}

	/** Renames the file to the typed name. */
	@Override
	public void setValueAt(Object value, int row, int column) {
		File file = files.get(row);
		String name = String.valueOf(value).trim();
		if (column == 0 && !name.isEmpty() && !name.equals(file.getName())) {
			File renamed = new File(file.getParentFile(), name);
			if (file.renameTo(renamed)) {
				files.set(row, renamed);
				fireTableRowsUpdated(row, row);
			}
		}
	}
}
