package com.torvatec.esys.gui.component;

import static com.torvatec.esys.gui.commons.EsysIconConstants.*;

import com.torvatec.esys.gui.GuiUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders {@link DefaultValidatingTreeNode}s with an icon per node type (text, not editable text,
 * text shown in a separate view, text folder, folder), its error variant when the node or a node
 * below it is invalid, and the node's description as tool tip.
 */
public class ValidatingTreeCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	public static final Icon ICON_FOLDER = GuiUtils.createIcon(IMAGE_FOLDER);
	public static final Icon ICON_FOLDER_ERROR = GuiUtils.createIcon(IMAGE_FOLDER_ERROR);
	public static final Icon ICON_FOLDER_OPEN = GuiUtils.createIcon(IMAGE_FOLDER_OPEN);
	public static final Icon ICON_FOLDER_OPEN_ERROR = GuiUtils.createIcon(IMAGE_FOLDER_OPEN_ERROR);
	public static final Icon ICON_FOLDER_TEXT = GuiUtils.createIcon(IMAGE_FOLDER_TEXT);
	public static final Icon ICON_FOLDER_TEXT_ERROR = GuiUtils.createIcon(IMAGE_FOLDER_TEXT_ERROR);
	public static final Icon ICON_FOLDER_TEXT_OPEN = GuiUtils.createIcon(IMAGE_FOLDER_TEXT_OPEN);
	public static final Icon ICON_FOLDER_TEXT_OPEN_ERROR = GuiUtils.createIcon(IMAGE_FOLDER_TEXT_OPEN_ERROR);
	public static final Icon ICON_FOLDER_TEXT_SV = GuiUtils.createIcon(IMAGE_FOLDER_TEXT_SV);
	public static final Icon ICON_FOLDER_TEXT_SV_ERROR = GuiUtils.createIcon(IMAGE_FOLDER_TEXT_SV_ERROR);
	public static final Icon ICON_FOLDER_TEXT_SV_OPEN = GuiUtils.createIcon(IMAGE_FOLDER_TEXT_SV_OPEN);
	public static final Icon ICON_FOLDER_TEXT_SV_OPEN_ERROR = GuiUtils.createIcon(IMAGE_FOLDER_TEXT_SV_OPEN_ERROR);
	public static final Icon ICON_TEXT = GuiUtils.createIcon(IMAGE_TEXT);
	public static final Icon ICON_TEXT_ERROR = GuiUtils.createIcon(IMAGE_TEXT_ERROR);
	public static final Icon ICON_TEXT_SV = GuiUtils.createIcon(IMAGE_TEXT_SV);
	public static final Icon ICON_TEXT_SV_ERROR = GuiUtils.createIcon(IMAGE_TEXT_SV_ERROR);
	public static final Icon ICON_TEXT_NOT_EDITABLE = GuiUtils.createIcon(IMAGE_TEXT_NOT_EDITABLE);

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		if (value instanceof DefaultValidatingTreeNode) {
			setIcon((DefaultValidatingTreeNode) value);
		}
		Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if (value instanceof ValidatingTreeNode) {
			ValidatingTreeNode node = (ValidatingTreeNode) value;
			if (!sel && node.hasError()) {
				setForeground(Color.RED);
			}
			setToolTipText(node.getDescription());
		}
		return c;
	}

	/**
	 * Sets the leaf, open and closed icons for the node's type and state.
	 */
	protected void setIcon(DefaultValidatingTreeNode node) {
		boolean error = node.hasError() || node.hasChildError();
		switch (node.getNodeType()) {
		case DefaultValidatingTreeNode.NODE_TEXT:
			setAll(error ? ICON_TEXT_ERROR : ICON_TEXT, null);
			break;
		case DefaultValidatingTreeNode.NODE_TEXT_NOTEDITABLE:
			setAll(error ? ICON_TEXT_ERROR : ICON_TEXT_NOT_EDITABLE, null);
			break;
		case DefaultValidatingTreeNode.NODE_TEXT_SV:
			setAll(error ? ICON_TEXT_SV_ERROR : ICON_TEXT_SV, null);
			break;
		case DefaultValidatingTreeNode.NODE_TEXTFOLDER:
			setAll(error ? ICON_FOLDER_TEXT_ERROR : ICON_FOLDER_TEXT, error ? ICON_FOLDER_TEXT_OPEN_ERROR : ICON_FOLDER_TEXT_OPEN);
			break;
		case DefaultValidatingTreeNode.NODE_TEXTFOLDER_SV:
			setAll(error ? ICON_FOLDER_TEXT_SV_ERROR : ICON_FOLDER_TEXT_SV, error ? ICON_FOLDER_TEXT_SV_OPEN_ERROR : ICON_FOLDER_TEXT_SV_OPEN);
			break;
		default:
			setAll(error ? ICON_FOLDER_ERROR : ICON_FOLDER, error ? ICON_FOLDER_OPEN_ERROR : ICON_FOLDER_OPEN);
			break;
		}
	}

	private void setAll(Icon closed, Icon open) {
		setLeafIcon(closed);
		setClosedIcon(closed);
		setOpenIcon(open == null ? closed : open);
	}
}
