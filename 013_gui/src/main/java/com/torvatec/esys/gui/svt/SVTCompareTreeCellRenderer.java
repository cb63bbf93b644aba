/*
 * Renders nodes of a tree that compares actual and target SVT data, colouring each compare entry
 * by which side it comes from and choosing folder icons for warnings, mixed content and hardware
 * mismatches. getTreeCellRendererComponent starts from the default label, then adjusts its
 * tooltip, icon, colour and size according to the node's user object. TSVTCompare nodes below the
 * root instead get a separately built HTML label from getRootCellRendererComponent. The two
 * protected label hooks return text unchanged here, so subclasses can rewrite the final text
 * without touching the rendering logic.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.util.ConversionUtils;
import com.torvatec.esys.domain.svt.cmp.AbstractCompare;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.TECUBusConnectionInfoCompare;
import com.torvatec.esys.domain.svt.cmp.TSVTCompare;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SVTCompareTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * Folder icons are loaded once from the classpath, resolved relative to
     * ValidatingTreeCellRenderer, and shared by every render call.
     */
    private static final Icon ICON_FOLDER_WARNING = new ImageIcon(ValidatingTreeCellRenderer.class.getResource(
            "/com/torvatec/esys/gui/images/folder_warning.gif"));

    private static final Icon ICON_FOLDER_MIXED_WARNING = new ImageIcon(ValidatingTreeCellRenderer.class.getResource(
            "/com/torvatec/esys/gui/images/folder_mixed_warning.gif"));

    private static final Icon ICON_FOLDER_OPEN_WARNING = new ImageIcon(ValidatingTreeCellRenderer.class.getResource(
            "/com/torvatec/esys/gui/images/folder_open_warning.gif"));

    private static final Icon ICON_FOLDER_OPEN_MIXED_WARNING = new ImageIcon(ValidatingTreeCellRenderer.class
            .getResource("/com/torvatec/esys/gui/images/folder_open_mixed_warning.gif"));
    
    private static final Icon ICON_FOLDER_MIXED_HWTAUSCH = new ImageIcon(ValidatingTreeCellRenderer.class.getResource(
            "/com/torvatec/esys/gui/images/folder_mixed_hwtausch.gif"));
    
    private static final Icon ICON_FOLDER_MIXED_WARNING_HWTAUSCH = new ImageIcon(ValidatingTreeCellRenderer.class.getResource(
            "/com/torvatec/esys/gui/images/folder_mixed_warning_hwtausch.gif"));

    private static final Icon ICON_FOLDER_OPEN_MIXED_HWTAUSCH = new ImageIcon(ValidatingTreeCellRenderer.class
            .getResource("/com/torvatec/esys/gui/images/folder_open_mixed_hwtausch.gif"));
    
    private static final Icon ICON_FOLDER_OPEN_MIXED_WARNING_HWTAUSCH = new ImageIcon(ValidatingTreeCellRenderer.class
            .getResource("/com/torvatec/esys/gui/images/folder_open_mixed_warning_hwtausch.gif"));

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // Every value passed in must be an SVTTreeNodeCoding; any other node type fails this cast.
        SVTTreeNodeCoding node = (SVTTreeNodeCoding) value;
        Object userObj = node.getUserObject();

        // A TSVTCompare on a node other than the tree root bypasses the default label entirely and
        // returns a newly built HTML label.
        if (!node.isRoot() && userObj instanceof TSVTCompare) {
            return getRootCellRendererComponent(sel, node);
        }

        Color col = Color.black;
        if (userObj instanceof AbstractCompare) {
            AbstractCompare cmp = (AbstractCompare) userObj;
            
            boolean warning = false;
           
            ((JComponent)c).setToolTipText(null);
            if (userObj instanceof TECUBusConnectionInfoCompare) {
                // The bus description is looked up through the controller of the root node, for
                // the user object two levels above this node, so both casts assume that tree
                // shape.
                BusDescriptionProvider provider = ((DefaultValidatingTreeNode)node.getRoot()).getController().getBusDescriptionProvider();
                String tooltip = provider.getBusDescription(((DefaultValidatingTreeNode)node.getParent().getParent()).getUserObject());
                ((JComponent)c).setToolTipText(tooltip);
            } else if (userObj instanceof EcuIdentifierCompare){
                String progDepCheckedMsg = ((EcuIdentifierCompare)userObj).getProgDepCheckedError();
                if (progDepCheckedMsg != null) {
                    warning = true;  
                    ((JComponent)c).setToolTipText(progDepCheckedMsg);
                }               
            }
              
            // This warning icon is kept only when the entry is not mixed; the mixed branch below
            // replaces it with a combined icon.
            if (warning) {
                if (expanded) {
                    setIcon(ICON_FOLDER_OPEN_WARNING);
                } else {
                    setIcon(ICON_FOLDER_WARNING);
                }
            }
            
            // The checks run in this order and the first true one wins, so an entry reporting both
            // sides is black even if isIst is also true.
            if (cmp.isBoth()) {
                col = Color.black;
            } else if (cmp.isIst()) {
                col = Color.blue;
            } else if (cmp.isSoll()) {
                col = Color.red;
            } else if (cmp.isMixed()) {
                // A mixed entry picks one of eight icons from three flags: open or closed,
                // hardware mismatch, and warning. For example, an expanded entry with a mismatch
                // but no warning gets the open mixed hwtausch icon.
                boolean hwtausch = false;
                if (userObj instanceof EcuIdentifierCompare) {
                    hwtausch = ((EcuIdentifierCompare)userObj).hasHardwareMismatch();
               }
                
                if (expanded) {
                    if (hwtausch) {                    
                        if (warning) {
                            setIcon(ICON_FOLDER_OPEN_MIXED_WARNING_HWTAUSCH);
                        } else {
                            setIcon(ICON_FOLDER_OPEN_MIXED_HWTAUSCH);
                        }
                    } else {
                        if (warning) {
                            setIcon(ICON_FOLDER_OPEN_MIXED_WARNING);
                        } else {
                            setIcon(GuiUtils.createIcon("/com/torvatec/esys/gui/images/folder_open_mixed.gif"));
                        }
                    }
                } else {
                    if (hwtausch) {
                        if (warning) {
                            setIcon(ICON_FOLDER_MIXED_WARNING_HWTAUSCH);
                        } else {
                            setIcon(ICON_FOLDER_MIXED_HWTAUSCH);
                        }
                    } else {
                        if (warning) {
                            setIcon(ICON_FOLDER_MIXED_WARNING);
                        } else {
                            setIcon(GuiUtils.createIcon("/com/torvatec/esys/gui/images/folder_mixed.gif"));
                        }
                    }
                }
                  
            }
            
        } else if (userObj instanceof File) {
            col = Color.orange;
        }

        // Selected rows keep the selection foreground set by the default renderer.
        if (!sel) {
            setForeground(col);
        }

        JLabel label = (JLabel) c;
        // Every row, whatever its content, is given the same fixed preferred size.
        label.setPreferredSize(new Dimension(350, 50));

        if (userObj instanceof EcuIdentifierCompare) {
            label.setText(getModifiedEcuLabel(node, label.getText()));
        }

        return label;
    }

    /**
     * Builds an HTML label showing the node text followed by the ECU counts. The actual count is
     * shown in blue and the target count in red, and each appears only when that SVT exists. With
     * both present and counts of 3 and 5, the text reads "name (3, 5)". When selected, the system
     * highlight colours are written into the HTML, because this fresh JLabel does not receive the
     * default renderer's selection styling.
     */
    private Component getRootCellRendererComponent(boolean sel, SVTTreeNodeCoding node) {
        // Each colour string joins the hex forms of the red, green and blue components, for use
        // after "#" in HTML colour attributes.
        String bg = ConversionUtils.shortToHex(SystemColor.textHighlight.getRed())
                + ConversionUtils.shortToHex(SystemColor.textHighlight.getGreen())
                + ConversionUtils.shortToHex(SystemColor.textHighlight.getBlue());
        String fg = ConversionUtils.shortToHex(SystemColor.textHighlightText.getRed())
                + ConversionUtils.shortToHex(SystemColor.textHighlightText.getGreen())
                + ConversionUtils.shortToHex(SystemColor.textHighlightText.getBlue());
        TSVTCompare svtC = (TSVTCompare) node.getUserObject();
        StringBuffer buff = new StringBuffer();
        buff.append("<html><body");
        if (sel) {
            buff.append(" bgcolor=\"#").append(bg).append("\"");
            buff.append(" fgcolor=\"#").append(fg).append("\"");
        }
        buff.append(">");
        if (sel) {
            buff.append("<font color=\"#").append(fg).append("\">");
        }
        buff.append(node.toString());
        if (svtC.getSvtActual() != null || svtC.getSvtTarget() != null) {
            buff.append(" (");
            if (svtC.getSvtActual() != null) {
                buff.append("<font color=\"#0000FF\">");
                buff.append(node.getNumberOfEcusActual());
                buff.append("</font>");
            }
            // The separator is added only when both counts are present, so a single count appears
            // without a trailing comma.
            if (svtC.getSvtActual() != null && svtC.getSvtTarget() != null) {
                buff.append(", ");
            }
            if (svtC.getSvtTarget() != null) {
                buff.append("<font color=\"#FF0000\">");
                buff.append(node.getNumberOfEcusTarget());
                buff.append("</font>");
            }
            buff.append(")");
        }
        if (sel) {
            buff.append("</font>");
        }

        buff.append("</body></html>");

        JLabel label = new JLabel(buff.toString());
        // The subclass hook receives the full HTML string, not the plain node text.
        label.setText(getModifiedRootLabel(node, label.getText()));
        label.setPreferredSize(new Dimension(250, 50));
        return label;
    }

    /**
     * Override point for the root label; this class returns the HTML unchanged.
     */
    protected String getModifiedRootLabel(SVTTreeNodeCoding node, String text) {
        return text;
    }

    /**
     * Override point for ECU rows, applied after the default label text is set; here it is
     * returned unchanged.
     */
    protected String getModifiedEcuLabel(SVTTreeNodeCoding node, String text) {
        return text;
    }
}
