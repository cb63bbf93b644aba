package com.torvatec.esys.gui;

import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

/**
 * Informed when the selection of a tree view changes.
 */
public interface ITreeNodeSelectionListener {

	/** @param selectedNodes the selected nodes, empty when nothing is selected */
	void selectionChanged(DefaultValidatingTreeNode[] selectedNodes);
}
