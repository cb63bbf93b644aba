package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.io.File;

/**
 * Receives the edits of a tree: cut, copy, paste, delete, new nodes.
 */
public interface IEditingTreeController extends IEditingTextController, ITreeNodeSelectionListener {

	void clearInsertableNodes();

	void cut(DefaultValidatingTreeNode nodeSelected);

	void copy(DefaultValidatingTreeNode nodeSelected);

	void paste(DefaultValidatingTreeNode nodeSelected) throws EsysException;

	void delete(DefaultValidatingTreeNode nodeSelected);

	void insertNewFile(DefaultValidatingTreeNode nodeSelected, String propertyName, File file) throws EsysException;

	DefaultValidatingTreeNode insertNew(DefaultValidatingTreeNode nodeSelected, String propertyName);

	/** @return the property names of the children that can be added to the node */
	String[] getPossibleNewItems(DefaultValidatingTreeNode nodeSelected);
}
