package com.torvatec.esys.gui.component;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * A light extension of {@link javax.swing.JTree JTree} for accomplish some common tasks like expanding or collapsing all
 * branches or visualizing some things....
 */
public class ValidatingTree extends JTree
{
    /**
     * Creates the tree and auto registers with the ToolTipManager by default.
     */
    public ValidatingTree()
    {
        // Registration is needed for renderer tooltips of a JTree to appear.
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    /**
     * Cancels cell editing. If currently editing, then editing is stopped and the node being edited is is freed (any
     * changes are lost). Also frees the cache used to temporarily store edited values.
     */
    @Override
    public final void cancelEditing()
    {
        // A cell editor must be set; getCellEditor returns null otherwise.
        getCellEditor().cancelCellEditing();
        super.cancelEditing();
    }

    /**
     * Expands the tree at a certain depth.
     * @param root
     *            the root
     * @param depth
     *            the depth
     */
    public final void expandNode(final DefaultMutableTreeNode root, final int depth)
    {
        // At depth 0 or at a leaf, the parent is expanded so the node shows, then its subtree is
        // collapsed. This node therefore needs a parent. From the root with depth 1, only the
        // first level is shown.
        if (depth == 0 || root.isLeaf())
        {
            expandPath(new TreePath(((DefaultMutableTreeNode) root.getParent()).getPath()));
            collapseNode(root);
            return;
        }

        for (int z = 0; z < root.getChildCount(); z++)
        {
            DefaultMutableTreeNode tmp = (DefaultMutableTreeNode) root.getChildAt(z);
            expandNode(tmp, depth - 1);
        }
    }

    /**
     * Collapses the given node and all of its descendants.
     * @param root
     *            the root
     */
    public final void collapseNode(final DefaultMutableTreeNode root)
    {
        // Children are collapsed before their parent, so the whole subtree ends up collapsed. The
        // tree root is never collapsed.
        for (int z = 0; z < root.getChildCount(); z++)
        {
            collapseNode((DefaultMutableTreeNode) root.getChildAt(z));
        }
        if (!root.isRoot())
        {
            collapsePath(new TreePath(root.getPath()));
        }
    }

    /**
     * Stores the expanded branches in a vector.
     * @return The vector with all expanded branches.
     */
    public final Vector getExpandedBranches()
    {
        Vector expPath = new Vector();
        // Row 0 is the root, or its first child when the root is hidden. On an empty tree the path
        // is null, and the vector stays empty.
        getExpandedBranches(expPath, super.getPathForRow(0));
        return expPath;
    }

    /**
     * Stores the expanded branches in a vector starting from a certain treepath.
     * @param expPath
     *            the exp path
     * @param path
     *            the path
     */
    private void getExpandedBranches(Vector expPath, TreePath path)
    {

        final Enumeration e = getExpandedDescendants(path);
        if (e != null)
        {
            while (e.hasMoreElements())
            {
                TreePath onePath = (TreePath) e.nextElement();
                // Only hash codes of the last components are stored, as strings. Nodes with equal
                // hash codes cannot be told apart, and the entries cannot be turned back into
                // paths here.
                String dir = "" + (onePath.getLastPathComponent()).hashCode();
                expPath.add(dir);
            }
        }
    }
}
