/*
 * Renders SVT compare tree cells and appends a black FILTER label to the root or ECU text when the
 * loaded TAL filter covers that node. Whenever a root node is rendered, its controller is stored,
 * and both label hooks ask that stored controller whether the node is filtered.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.EsysColorConstants;
import com.torvatec.esys.commons.util.HtmlUtils;

import java.awt.Component;

import javax.swing.JTree;

/**
 * Class implements a renderer for use inside a Jtree to perform text
 * modification for SVT Compare Tree. The controller will be retrieved from tree
 * node.
 */
public class SvtCompareTalFilterTreeCellRenderer extends
		SVTCompareTreeCellRenderer {

	private SvtCompareTalFilterController controller = null;

	/**
	 * Sets the Controller.
	 * 
	 */
	@Override
	public Component getTreeCellRendererComponent(final JTree tree,
			final Object value, final boolean sel, final boolean expanded,
			final boolean leaf, final int row, final boolean hasFocus) {

		// Every value passed in must be an SVTTreeNodeCoding, or the cast throws a
		// ClassCastException.
		final SVTTreeNodeCoding node = (SVTTreeNodeCoding) value;

		if (node.isRoot()) {
			controller = (SvtCompareTalFilterController) node.getController();
		}

		return super.getTreeCellRendererComponent(tree, value, sel, expanded,
				leaf, row, hasFocus);
	}

	@Override
	protected String getModifiedRootLabel(final SVTTreeNodeCoding node,
			final String text) {
		// The controller answers false when no TAL filter is loaded, so the text comes back
		// unchanged.
		if (controller.isRootNodeFiltered(node)) {
			return HtmlUtils.addColoredLabels(text,
					new HtmlUtils.ColoredLabel[] { new HtmlUtils.ColoredLabel("FILTER",
							EsysColorConstants.BLACK) });
		}
		return text;
	}

	@Override
	protected String getModifiedEcuLabel(final SVTTreeNodeCoding node,
			final String text) {
		if (controller.isEcuNodeFiltered(node)) {
			return HtmlUtils.addColoredLabels(text,
					new HtmlUtils.ColoredLabel[] { new HtmlUtils.ColoredLabel("FILTER",
							EsysColorConstants.BLACK) });
		}
		return text;
	}
}
