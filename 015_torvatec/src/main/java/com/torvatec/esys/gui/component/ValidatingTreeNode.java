package com.torvatec.esys.gui.component;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A tree node that knows whether its value is valid. The real parent and children are those of
 * the model; subclasses may hide nodes from the view.
 */
public class ValidatingTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;

	public ValidatingTreeNode(Object userObject) {
		super(userObject);
	}

	/** @return true if this node's own value is invalid */
	public boolean hasError() {
		return false;
	}

	/** @return true if any node below this one (shown or hidden) is invalid */
	public boolean hasChildError() {
		if (children == null) {
			return false;
		}
		for (TreeNode child : children) {
			if (child instanceof ValidatingTreeNode) {
				ValidatingTreeNode node = (ValidatingTreeNode) child;
				if (node.hasError() || node.hasChildError()) {
					return true;
				}
			}
		}
		return false;
	}

	/** @return the parent in the model, also when the view hides it */
	public TreeNode getRealParent() {
		return parent;
	}

	/** @return a text describing the node's value (tool tip), null if there is none */
	public String getDescription() {
		return null;
	}
}
