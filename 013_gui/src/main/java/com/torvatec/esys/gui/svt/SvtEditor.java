/*
 * Tree view for SVT files: registers file handling for "xml" files under the SVT editor module id
 * with an SvtFileNamePanel, then sets up the tree with validating editing and rendering and
 * single-node selection.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;

import java.awt.Frame;

import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

public class SvtEditor extends AbstractTreeView
{    
    public SvtEditor(Frame frame)
    {
        this(frame, null);
    }

    public SvtEditor(Frame frame, String title)
    {
        super(frame, title);
        setFileHandlingSupport(new FileHandlingSupport(this,
                                                       EsysConstants.ModuleId.SVTEDITORVIEW.getKey(),
                                                       Messages.getLabel(EsysConstants.ModuleId.SVTEDITORVIEW.getKey()),
                                                       "xml"));
        // The panel is built from the support set just above, so this order must stay.
        setFileNamePanel(new SvtFileNamePanel(this, getFileHandlingSupport()));
        
    	initialize();
    }

    @Override
    protected void initialize()
    {
        super.initialize();
        
        // The cast takes the renderer installed by the superclass, so the editor has to be created
        // before the renderer is replaced below.
        getTree().setCellEditor(
                        new DefaultValidatingTreeCellEditor(getTree(),
                                                            (DefaultTreeCellRenderer) getTree().getCellRenderer(), null));
        getTree().setCellRenderer(new ValidatingTreeCellRenderer());
        // Single selection means selection listeners see at most one SVT node at a time.
        getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }
}
