/*
 * Sets up the SVT editor's tree view. It registers XML file handling under the SVTEDITORVIEW
 * module key, adds a file-name panel wired to the open action, and then adjusts the tree. In the
 * tree it installs validating cell editing and rendering and allows one selected node at a time.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;

import java.awt.Frame;

import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

public class SvtEditorView extends AbstractTreeView
{
    private static final long serialVersionUID = 7922954509246360397L;

    public SvtEditorView(Frame frame, String title)
    {
        super(frame, title);
        setFileHandlingSupport(new FileHandlingSupport(this, ModuleId.SVTEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.SVTEDITORVIEW.getKey()), "xml"));

        AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
        fileNamePanel.setActionOpen(getFileHandlingSupport().getActionOpen());

        setFileNamePanel(fileNamePanel);

        initialize();
    }

    protected final void initialize()
    {
        super.initialize();

        // The editor is built around the renderer installed by super.initialize(), so it has to
        // come before the next line replaces that renderer; the cast needs that renderer to be a
        // DefaultTreeCellRenderer.
        getTree().setCellEditor(new DefaultValidatingTreeCellEditor(getTree(), (DefaultTreeCellRenderer) getTree()
                .getCellRenderer(), null));
        getTree().setCellRenderer(new ValidatingTreeCellRenderer());
        getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

}
