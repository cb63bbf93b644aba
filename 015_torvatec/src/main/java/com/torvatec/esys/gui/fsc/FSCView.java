/*
 * Shows FSC files in a tree. The constructor sets up file handling keyed by the FSCVIEW module id
 * with the "fsc" extension, places its open action on a file-name panel and then calls initialize,
 * which adds a validating cell editor and renderer and limits selection to one node.
 */
package com.torvatec.esys.gui.fsc;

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

public class FSCView extends AbstractTreeView {

  private static final long serialVersionUID = 1L;

  public FSCView(Frame pframe) {
    super(pframe);
    setFileHandlingSupport(new FileHandlingSupport(this, ModuleId.FSCVIEW.getKey(), Messages.getLabel(ModuleId.FSCVIEW.getKey()), "fsc"));
    AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
    fileNamePanel.setActionOpen(getFileHandlingSupport().getActionOpen());
    setFileNamePanel(fileNamePanel);
    // Runs only after file handling and the file-name panel are set, so initialize can rely on
    // both.
    initialize();
  }

  @Override
  protected final void initialize() {
    super.initialize();
    
    // sets additional properties
    getTree().setCellEditor(
            new DefaultValidatingTreeCellEditor(getTree(), (DefaultTreeCellRenderer) getTree().getCellRenderer(), null));
    getTree().setCellRenderer(new ValidatingTreeCellRenderer());
    getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

  }

}
