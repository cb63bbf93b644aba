package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.domain.pdx.ECUVariant;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node of the CAF/GWTB mapping tree: the (hidden) root holds one child per ECU variant, the
 * children of an ECU variant node are the mapped CAF or GWTB names.
 */
public class CafMappingTreeNode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the root with one node per ECU variant.
     */
    public CafMappingTreeNode(List<ECUVariant> ecuVarList) {
        super("ECUs");
        for (ECUVariant ecuVar : ecuVarList) {
            add(new DefaultMutableTreeNode(ecuVar));
        }
    }

    /**
     * Creates the node of one mapped name.
     */
    public CafMappingTreeNode(Object caf) {
        super(caf, false);
    }
}
