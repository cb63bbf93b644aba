package com.torvatec.esys.gui.fileexp;

import java.io.File;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Table of the files of the directory chosen in the directory tree; file names can be edited.
 */
public class FileTable extends JTable {

	private static final long serialVersionUID = 1L;

	private final DirectoryTree tree;

	public FileTable(DirectoryTree tree) {
		super();
		this.tree = tree;
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setDefaultRenderer(File.class, new FileTableRenderer());
		setDefaultEditor(File.class, new FileTableEditor());
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	}

	public DirectoryTree getDirectoryTree() {
		return tree;
	}
}
