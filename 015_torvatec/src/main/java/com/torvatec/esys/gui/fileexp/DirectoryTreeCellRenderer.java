package com.torvatec.esys.gui.fileexp;

import java.awt.Component;
import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows directories by their name, always with the folder icons.
 */
public class DirectoryTreeCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, false, row, hasFocus);
		if (value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) value).getUserObject() instanceof File) {
			File dir = (File) ((DefaultMutableTreeNode) value).getUserObject();
			setText(dir.getName().isEmpty() ? dir.getPath() : dir.getName());
		}
		return this;
	}
}
