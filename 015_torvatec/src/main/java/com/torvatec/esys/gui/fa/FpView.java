/*
 * Shows a document as an editable tree, with xml file handling, a Save As entry in the context
 * menu and an action that hands the selected node to the controller to generate an FP. The
 * constructor sets up file handling first, because the Save As menu item is built from that
 * support's action. Only then does it run initialize, which installs a renderer that gives Crit
 * nodes a file icon, and an editor built on that renderer.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.fp.TCategory;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.ITreeNodeSelectionListener;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.tree.DefaultTreeCellRenderer;

public class FpView extends AbstractTreeView {
	private final IFpController controller;
	private final Action actionGenerateFp;
	private JMenuItem saveAs;

	public FpView(Frame owner, String title, IFpController controller, String title2) {
		super(owner, title, title2);
		this.controller = controller;
		actionGenerateFp = new GenerateFpAction();
		// Must run before initSaveAsMenuItem, which reads the Save As action from this support.
		setFileHandlingSupport(new FileHandlingSupport(this, ModuleId.FAFPEDITORVIEW.getKey(),
				Messages.getLabel(ModuleId.FAFPEDITORVIEW.getKey()), "xml"));
		initSaveAsMenuItem();
		initialize();
	}

	private void initSaveAsMenuItem() {
		saveAs = new JMenuItem(getFileHandlingSupport().getActionSaveAs());
		addContextMenu(saveAs);
	}

	/**
	 * A progress action that passes the first node of the most recent selection to
	 * controller.generateFp. The selection array arrives through selectionChanged and is kept as
	 * given.
	 */
	private final class GenerateFpAction extends AbstractView.AbstractGuiProgressAction implements
			ITreeNodeSelectionListener {
		private DefaultValidatingTreeNode[] selectedNode;

		private GenerateFpAction() {
			putValue(Action.NAME, Messages.getString("FaView.16"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Only index 0 is used, so when several nodes are selected only the first is passed
			// on.
			controller.generateFp(selectedNode[0]);
		}

		@Override
		public void selectionChanged(DefaultValidatingTreeNode[] selectedNodes) {
			selectedNode = selectedNodes;
		}
	}

	public final Action getActionGenerateFp() {
		return actionGenerateFp;
	}

	@Override
	protected final void initialize() {
		super.initialize();
		// The renderer is set before the editor because the editor is built from getCellRenderer
		// cast to DefaultTreeCellRenderer.
		getTree().setCellRenderer(new FpCellRenderer());
		getTree().setCellEditor(
				new DefaultValidatingTreeCellEditor(getTree(), (DefaultTreeCellRenderer) getTree().getCellRenderer(),
						null));
	}

	private static class FpCellRenderer extends ValidatingTreeCellRenderer {
		@Override
		protected void setIcon(DefaultValidatingTreeNode node) {
			// The base icon choice runs first, and the TCategory.Crit case then replaces the leaf
			// icon.
			super.setIcon(node);
			if (node.getUserObject() instanceof TCategory.Crit) {
				// Crit-Nodes bekommen das Datei-Icon
				setLeafIcon(ICON_TEXT);
			}
		}

	}

	/**
	 * Sets the component name of the Save As context menu item, which exists once the constructor
	 * has run.
	 */
	public void setNameSaveAsMenuItem(String name) {
		saveAs.setName(name);
	}

	/**
	 * Names the file name text field of the file handling support's file name panel.
	 */
	public void setNameTextField(String name) {
		getFileHandlingSupport().getFileNamePanel().getFileNameTextfield().setName(name);
	}
}
