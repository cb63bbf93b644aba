/*
 * Sets up the SVT tree view with the SFA cell renderer, and by default lets only one node be
 * selected at a time.
 */
package com.torvatec.esys.gui.sfa.view.tree;

import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;

import java.awt.Frame;

import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

public class SfaTreeView extends AbstractTreeView {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for SfaTreeView
	 */
	public SfaTreeView(Frame frame) {
		super(frame, Messages.getString("gui.SVT"));
		initialize();
	}

	@Override
	protected void initialize() {
		super.initialize();
		// The editor is built around the renderer installed before the next line swaps in
		// SfaTreeCellRenderer, so editing does not use the SFA rendering.
		getTree().setCellEditor(new DefaultValidatingTreeCellEditor(getTree(), (DefaultTreeCellRenderer) getTree()
				.getCellRenderer(), null));
		getTree().setCellRenderer(new SfaTreeCellRenderer());
		getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		
	}
	
	/**
	 * This can replace the single-selection default set in initialize.
	 */
	public void setSelectionMode(int selectionMode){
		getTree().getSelectionModel().setSelectionMode(selectionMode);
	}
	
}
