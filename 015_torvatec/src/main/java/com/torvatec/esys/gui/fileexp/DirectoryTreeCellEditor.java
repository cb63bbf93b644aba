package com.torvatec.esys.gui.fileexp;

import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

/**
 * Renames a directory of the tree; the file table then shows the renamed directory.
 */
public class DirectoryTreeCellEditor extends DefaultTreeCellEditor {

	private final FileTableModel tableModel;

	public DirectoryTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer, FileTableModel tableModel) {
		super(tree, renderer);
		this.tableModel = tableModel;
	}

	@Override
	public boolean stopCellEditing() {
		DefaultMutableTreeNode node = tree.getSelectionPath() == null ? null
				: (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
		String name = String.valueOf(getCellEditorValue()).trim();
		Object userObject = node == null ? null : node.getUserObject();
		boolean stopped = super.stopCellEditing();
		if (node != null && userObject instanceof File && !name.isEmpty()) {
			File dir = (File) userObject;
			File renamed = new File(dir.getParentFile(), name);
			node.setUserObject(!name.equals(dir.getName()) && dir.renameTo(renamed) ? renamed : dir);
			((DefaultTreeModel) tree.getModel()).nodeChanged(node);
			tableModel.setData((File) node.getUserObject());
		}
		return stopped;
	}
}
