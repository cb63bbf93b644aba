package com.torvatec.esys.gui.sweseq;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;

import java.awt.Frame;

import javax.swing.tree.TreeSelectionModel;

/**
 * View of the SWE sequence editor: the file row and the tree of the sequence.
 */
public class SweseqView extends AbstractTreeView {

	private static final long serialVersionUID = 1L;

	public SweseqView(Frame frame, String title) {
		super(frame, title);
		setFileHandlingSupport(new FileHandlingSupport(this, ModuleId.SWESEQEDITORVIEW.getKey(),
				Messages.getLabel(ModuleId.SWESEQEDITORVIEW.getKey()), "sweseq"));
		AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
		fileNamePanel.setActionOpen(getFileHandlingSupport().getActionOpen());
		getFileHandlingSupport().setFileNamePanel(fileNamePanel);
		setFileNamePanel(fileNamePanel);
		initialize();
	}

	@Override
	protected final void initialize() {
		super.initialize();
		getTree().setCellRenderer(new ValidatingTreeCellRenderer());
		getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}
}
