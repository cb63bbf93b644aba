package com.torvatec.esys.gui.component;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A tree node that knows whether its value is valid. The real parent and children are those of
 * the model; subclasses may hide nodes from the view.
 */
public class ValidatingTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;

	/** Labels of values shown in a separate view are cut to this length in the tree. */
	private static final int MAX_LABEL_LENGTH_SEPARATE_VIEW = 60;

	private boolean visible = true;
	private boolean editable = true;
	private boolean treeEditable = true;
	private boolean shownInSeparateView = false;

	private int min = 0;
	private int max = Integer.MAX_VALUE;
	private int formatType = 0;
	private String pattern = ".*";
	private String singlePattern = ".";

	public ValidatingTreeNode(Object userObject) {
		super(userObject);
	}

	/** @return the minimal length of the value when edited in the tree */
	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	/** @return the maximal length of the value when edited in the tree */
	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	/** @return one of the ValidatingTextField TYPE_ constants, 0 for free text */
	public int getFormatType() {
		return formatType;
	}

	public void setFormatType(int formatType) {
		this.formatType = formatType;
	}

	/** @return the pattern the whole value must match */
	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	/** @return the pattern each typed character must match */
	public String getSinglePattern() {
		return singlePattern;
	}

	public void setSinglePattern(String singlePattern) {
		this.singlePattern = singlePattern;
	}

	/** @return false if the node is hidden in the view (its children are shown in its place) */
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** @return whether the node's value may be edited */
	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** @return whether nodes may be inserted below or deleted from this node */
	public boolean isTreeEditable() {
		return treeEditable;
	}

	public void setTreeEditable(boolean treeEditable) {
		this.treeEditable = treeEditable;
	}

	/** @return whether the value is edited in a separate text view instead of in the tree */
	public boolean isShownInSeparateView() {
		return shownInSeparateView;
	}

	public void setShownInSeparateView(boolean shownInSeparateView) {
		this.shownInSeparateView = shownInSeparateView;
	}

	public int getMaxLabelLengthOfValueShownInSeparateView() {
		return MAX_LABEL_LENGTH_SEPARATE_VIEW;
	}

	/** @return the number of all children, shown or not */
	public int getChildCountAll() {
		return children == null ? 0 : children.size();
	}

	/** @return the child at the index among all children, shown or not */
	public TreeNode getChildAtAll(int index) {
		return children.get(index);
	}

	/** @return the number of all children, whatever the filters show */
	public int getUnfilteredChildCount() {
		return getChildCountAll();
	}

	/** @return the child at the index among all children, whatever the filters show */
	public TreeNode getUnfilteredChildAt(int index) {
		return getChildAtAll(index);
	}

	/** @return the number of children that are not visible */
	public int getInvisibleChildCount() {
		int count = 0;
		for (int i = 0; i < getChildCountAll(); i++) {
			if (isHidden(getChildAtAll(i))) {
				count++;
			}
		}
		return count;
	}

	/** @return the child at the index among the children that are not visible */
	public TreeNode getInvisibleChildAt(int index) {
		int count = -1;
		for (int i = 0; i < getChildCountAll(); i++) {
			if (isHidden(getChildAtAll(i)) && ++count == index) {
				return getChildAtAll(i);
			}
		}
		throw new ArrayIndexOutOfBoundsException(index);
	}

	private static boolean isHidden(TreeNode node) {
		return node instanceof ValidatingTreeNode && !((ValidatingTreeNode) node).isVisible();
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
