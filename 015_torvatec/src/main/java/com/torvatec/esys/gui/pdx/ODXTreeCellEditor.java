package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.domain.pdx.ODXFileManager;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.component.ValidatingTreeCellEditor;
import com.torvatec.esys.gui.component.ValidatingTreeNode;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JComboBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;

public class ODXTreeCellEditor extends ValidatingTreeCellEditor {

    /** Node that has been edited. */
    private Object lastValue;
    
    /** Logic for ODX. */
    private PDXLogic logic;
    
    /** Manager of ODX files. */
    private ODXFileManager manager;

    /** Controller */
    private ODXController controller;
    
    /** Progress monitor. */
    private IProgressMonitor monitor;
    
    /**
     * @param tree the edited tree
     * @param renderer renderer of the tree
     * @param logicPass logic for ODX
     * @param ctrl controller receiving the edited values
     * @param mon progress monitor for messages
     */
    public ODXTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer, PDXLogic logicPass, ODXController ctrl, IProgressMonitor mon) {
        super(tree, renderer);
        logic = logicPass;
        manager = logic.getOdxFileManager();
        controller = ctrl;
        monitor = mon;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
        boolean expanded, boolean leaf, int row) {
        ODXChargerTreeNode node = (ODXChargerTreeNode) value;
        // The edited node is kept because getCellEditorValue receives no node argument and must
        // read it from here.
        lastValue = value;
        setChanged(true);
        setCancel(false);
        
        // Type 2 edits the base variant with a combo box, and type 1 edits the ECU variant name as
        // text. Any other type throws.
        final int type = node.getType();
        switch (type) {
            case 2: // base variant
                return getEditorBasis(node, row);
            case 1: // ECU variant name
                node.setPattern(getPatternEcuName());
                RegexFormat f = new RegexFormat(getPatternEcuName(),"[a-zA-Z_0-9]",1,-1) {

                    @Override
                    public String getShortDescription() {
                        return Messages.getString("ODXTreeCellEditor.edit.ecu");
                    }};
                return getTextField( "", node.toString(), f, node, row);
            default:
                throw new EsysIllegalStateException("G024", new Object[] {type + ""});
                //Unknown type
        }
    }
    
    private String getPatternEcuName() {
        return logic.getPatternEcuName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isCellEditable(EventObject evt) {
        // Editing also requires a selected path in the tree.
        if (super.isCellEditable(evt) && (tree.getSelectionPath() != null)) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object getCellEditorValue() {
        ODXChargerTreeNode node = (ODXChargerTreeNode) lastValue;
        Object nodeObject = node.getUserObject();
        // On cancel, the unchanged user object is returned and the controller is not called.
        if (isCancel()) {
            return nodeObject;
        }

        //Remember the change.
        setChanged(true);
        Object newValue;
        if (editingComponent instanceof ValidatingTextField) {
            try {
                newValue = ((ValidatingTextField) editingComponent).getValue();
            } catch (EsysException ex) {
                EsysFactory.createErrorHandler().handle(ex);
                if (node.getType() != 1) {
                    return nodeObject;
                }
                String valueOld = ((ECUVariantUserObject) nodeObject).getEcuVariant().getName();
                // A type 1 name that failed validation is rescued only if the old name starts with
                // "_". For example, "_abc" becomes "fixedabc" prefix form "fixed_abc", and the
                // user is told.
                if ((valueOld == null) || !valueOld.startsWith("_")) { //$NON-NLS-1$
                    return nodeObject;
                }
                newValue = "fixed" + valueOld; //$NON-NLS-1$
                monitor.setFinishedMessage(EsysFactory.createMessage(Messages.getString("G034", new Object[] {valueOld, newValue}), EsysException.MESSAGE_TYPE_ERROR)); //$NON-NLS-1$
            }            
        } else if (editingComponent instanceof JComboBox) {
            newValue = ((JComboBox) editingComponent).getSelectedItem();
        } else {
            throw new IllegalArgumentException("Unknown editing component " + editingComponent.getClass());
        }

        if (node.getType() == 1) {
            // Check if there is no node with the same name (ignore case is important).
            String txt = (String) newValue;
            ODXChargerTreeNode root = (ODXChargerTreeNode)node.getRoot();
            // Only the root's direct children are compared, ignoring case, so "Abc" is rejected
            // when "ABC" exists. The node itself is skipped, so keeping the same name passes.
            for (int z = 0; z < root.getChildCount(); z++) {
                TreeNode child = root.getChildAt(z);
                if ((child != null) && (child != node) && txt.equalsIgnoreCase(child.toString())) {
                    monitor.setFinishedMessage(EsysFactory.createMessage(Messages.getString("G060", new Object[] {txt}), EsysException.MESSAGE_TYPE_ERROR)); //$NON-NLS-1$
                    return nodeObject;
                }
            }
            // Check pattern
            if (!txt.matches(getPatternEcuName())) {
                return nodeObject;
            }
        }
        
        // Changes reach the model only through the controller. The editor always hands back the
        // same user object, never the new value.
        controller.setValue(node.getType(), nodeObject, newValue);
        return nodeObject;
    }

    /**
     * Creates an editor with all available base variants and sets as default
     * the base variant of the currently edited node.
     * 
     * @param node node of the tree
     * @param row row of the node in the tree
     * @return editor component with all available base variants and the node's base variant.
     */
    private Component getEditorBasis(ValidatingTreeNode node, int row) {
        BaseVariant baseVariant = ((ECUVariantUserObject) node
                .getUserObject()).getEcuVariant().getBaseVariant();
        BaseVariant[] baseVariants = manager.getAvailableBaseVariants();
        return getCheckBox(Messages.getString("ODXTreeCellEditor.basevariant"), baseVariants, baseVariant, //$NON-NLS-1$
                null, node, row);
    }

}
