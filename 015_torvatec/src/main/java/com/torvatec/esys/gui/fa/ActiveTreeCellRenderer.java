package com.torvatec.esys.gui.fa;

import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;

/**
 * Renders the FA list like the other trees and shows the activated FA in bold.
 */
public class ActiveTreeCellRenderer extends ValidatingTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		boolean active = value instanceof FATreeNode && ((FATreeNode) value).isActive();
		c.setFont(tree.getFont().deriveFont(active ? Font.BOLD : Font.PLAIN));
		return c;
	}
}
