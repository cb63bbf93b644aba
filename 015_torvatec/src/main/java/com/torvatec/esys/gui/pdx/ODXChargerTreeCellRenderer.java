package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;

import java.awt.Component;

import javax.swing.JTree;

/**
 * Renders the PDX container tree: file nodes (SWE, CAF, SVT, ...) with the text icon, group nodes
 * with the folder icon, each in its error variant when the node has an error.
 */
public class ODXChargerTreeCellRenderer extends ValidatingTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        if (value instanceof ODXChargerTreeNode) {
            ODXChargerTreeNode node = (ODXChargerTreeNode) value;
            boolean error = node.hasError();
            if (isFile(node.getType())) {
                setLeafIcon(error ? ICON_TEXT_ERROR : ICON_TEXT_NOT_EDITABLE);
                setClosedIcon(getLeafIcon());
                setOpenIcon(getLeafIcon());
            } else {
                setLeafIcon(error ? ICON_FOLDER_ERROR : ICON_FOLDER);
                setClosedIcon(getLeafIcon());
                setOpenIcon(error ? ICON_FOLDER_OPEN_ERROR : ICON_FOLDER_OPEN);
            }
        }
        return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    }

    private static boolean isFile(int type) {
        switch (type) {
        case ODXChargerTreeNode.SWE:
        case ODXChargerTreeNode.CAF:
        case ODXChargerTreeNode.SVT:
        case ODXChargerTreeNode.SEQ:
        case ODXChargerTreeNode.XML:
        case ODXChargerTreeNode.DOC:
        case ODXChargerTreeNode.BLUMAP:
        case ODXChargerTreeNode.GWTB:
            return true;
        default:
            return false;
        }
    }
}
