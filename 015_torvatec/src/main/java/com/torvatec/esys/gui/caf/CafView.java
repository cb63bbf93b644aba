/*
 * Sets up the CAF tree view. It attaches file-handling support labelled with the viewer module's
 * name and a CafFileNamePanel, then configures the tree with a validating cell editor, its own
 * renderer and single selection. The renderer returns the base component for most nodes and
 * adjusts only the non-root attribute rows of Fdl2 nodes.
 */
package com.torvatec.esys.gui.caf;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AttributeWrapper;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;
import com.torvatec.esys.gui.fdl.Fdl2TreeNode;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

public class CafView extends AbstractTreeView
{

	/**
	 * constructor
	 * @param frame the parent frame
	 */
	public CafView(Frame frame)
	{
		super(frame);
		
		setFileHandlingSupport(new FileHandlingSupport(this, null, Messages.getLabel(ModuleId.CAFVIEWERVIEW.getKey()), "caf")); //$NON-NLS-1$
		// The panel's constructor reads the open action from this support, so the support must be
		// set first.
		setFileNamePanel(new CafFileNamePanel(this, getFileHandlingSupport()));
		initialize();
	}

	
	/**
     * {@inheritDoc}
     */
    @Override
	protected void initialize()
	{
	    super.initialize();
	    // The editor is built around the tree's current renderer before the next line replaces it.
	    // Editing therefore keeps that earlier renderer, while display uses CafTreeCellRenderer.
	    getTree().setCellEditor(new DefaultValidatingTreeCellEditor(getTree(), (DefaultTreeCellRenderer)getTree().getCellRenderer(), null));
	    getTree().setCellRenderer(new CafTreeCellRenderer());
		// With single selection, the controller's expand-2 check never sees more than one node.
		getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

	private static class CafTreeCellRenderer extends ValidatingTreeCellRenderer
	{
		/**
		 * {@inheritDoc}
		 */
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) 
		{
			Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus); 
			// Every value is cast to DefaultValidatingTreeNode, so the tree may hold only such
			// nodes.
			DefaultValidatingTreeNode node = (DefaultValidatingTreeNode)value;
			if(node instanceof Caf2TreeNode)
			{
				Object userObj = node.getUserObject();
				// Non-root attribute rows of Caf2 nodes get the base label back unchanged.
				if (!node.isRoot() && userObj instanceof AttributeWrapper)
				{
					JLabel label = (JLabel) c;
					return label;
				}			
			}
			else if(node instanceof Fdl2TreeNode)
			{
				Object userObj = node.getUserObject();
				if (!node.isRoot() && userObj instanceof AttributeWrapper)
				{
					JLabel label = (JLabel) c;
					// For Fdl2 attribute rows, the label is given a preferred size of 350 by 50
					// before it is returned.
					label.setPreferredSize(new Dimension(350, 50));
					return label;
				}			
			}
			return c;
		}
	}
	
}
