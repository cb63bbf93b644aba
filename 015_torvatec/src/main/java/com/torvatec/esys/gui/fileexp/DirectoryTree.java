package com.torvatec.esys.gui.fileexp;

import java.io.File;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree of directories (DirectoryNode); {@link #update()} reads the directories again and keeps the
 * selection.
 */
public class DirectoryTree extends JTree {

	private static final long serialVersionUID = 1L;

	public DirectoryTree() {
		super((javax.swing.tree.TreeModel) null);
		setRootVisible(true);
	}

	/** Rebuilds the subtrees from the file system; the selected directory stays selected. */
	public void update() {
		if (!(getModel() instanceof DefaultTreeModel) || getModel().getRoot() == null) {
			return;
		}
		DefaultTreeModel model = (DefaultTreeModel) getModel();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		File selected = getSelectionPath() == null ? null
				: (File) ((DefaultMutableTreeNode) getSelectionPath().getLastPathComponent()).getUserObject();
		for (int i = 0; i < root.getChildCount(); i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getChildAt(i);
			if (child.getUserObject() instanceof File) {
				root.remove(i);
				root.insert(new DirectoryNode((File) child.getUserObject()), i);
			}
		}
		model.reload();
		if (selected != null) {
			for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				if (selected.equals(node.getUserObject())) {
					setSelectionPath(new TreePath(node.getPath()));
				}
			}
		}
	}
}
