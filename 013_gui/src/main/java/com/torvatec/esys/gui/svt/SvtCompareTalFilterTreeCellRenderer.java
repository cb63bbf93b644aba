package com.torvatec.esys.gui.svt;

import java.awt.Component;

import javax.swing.JTree;

/**
 * Renderer fuer Tree.
 */
public class SvtCompareTalFilterTreeCellRenderer extends SVTCompareTreeCellRenderer {
	/*
	 * Fuer die Anzeige muss eine valide Icon-Datei vorhanden sein!
	 */
	private final String FILTER_ICON = new String("<img src=\"" + getClass().getResource("/com/esg/icons/filter.gif")
			+ "\">");

	/**
	 * Taken from the root node's controller when the root row is rendered. The label hooks below
	 * use it, so the root must be rendered before any ECU row; until then this is still null.
	 */
	private SvtCompareTalFilterController controller = null;

	/**
	 * F&uuml;gt Filter-Icon am Ende des HTML-Strings, der den Text darstellt ein.
	 *
	 * Dies erfolgt vor dem ersten Auftauchen von &lt;/body&gt;&lt;/html&gt;, damit das Icon auch
	 * in diesem Fall noch sichtbar bleibt. Andernfalls wird der Text in HTML
	 * eingebettet und das Icon nach dem Text dargestellt.
	 */
	private String addIconToText(String text) {
		StringBuffer buff = new StringBuffer();
		// Only the first closing tag counts, and an index of 0 takes the wrap branch. Example:
		// "<html><body>A</body></html>" gets the icon just before the tag, while plain "A" becomes
		// "<html><body>A", the icon, then the closing tags.
		int endIndex = text.indexOf("</body></html>");
		if (endIndex > 0) {
			buff.append(text.substring(0, endIndex));
			buff.append(FILTER_ICON);
			buff.append("</body></html>");
		} else {
			buff.append("<html><body>" + text);
			buff.append(FILTER_ICON);
			buff.append("</body></html>");
		}
		return buff.toString();
	}

	/** {@inheritDoc} */
	@Override
	public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel,
			final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
		SVTTreeNodeCoding node = (SVTTreeNodeCoding) value;
		if (node.isRoot()) {
			controller = (SvtCompareTalFilterController) node.getController();
		}

		return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
	}

	@Override
	protected String modifyRootLabelText(SVTTreeNodeCoding node, String text) {
		if (controller.isRootNodeFiltered(node)) {
			return addIconToText(text);
		} else {
			return text;
		}
	}

	@Override
	protected String modifyEcuLabelText(SVTTreeNodeCoding node, String text) {
		if (controller.isEcuNodeFiltered(node)) {
			return addIconToText(text);
		} else {
			return text;
		}
	}
}
