/*
 * Builds the SVT tree view for CERT data: after the base initialization it wraps the tree's
 * current renderer in a cell editor, then installs CertTreeCellRenderer and limits selection to
 * one node, which setSelectionMode can later change.
 */
package com.torvatec.esys.gui.cert.view.tree;

import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;

import java.awt.Frame;

import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

/**
 * JTree representation of CERT DTOs.
 */
public class CertTreeView extends AbstractTreeView  {

    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    public CertTreeView(Frame frame) {
        super(frame, Messages.getString("gui.SVT"));
        initialize();
    }

    /** {@inheritDoc} */
    @Override
    protected void initialize() {
        super.initialize();
        getTree().setCellEditor(new DefaultValidatingTreeCellEditor(getTree(), (DefaultTreeCellRenderer) getTree().getCellRenderer(), null));
        getTree().setCellRenderer(new CertTreeCellRenderer());
        getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    public void setSelectionMode(int selectionMode) {
        getTree().getSelectionModel().setSelectionMode(selectionMode);
    }
}
