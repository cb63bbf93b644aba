/*
 * Builds a read-only display tree over a TSVT object with four levels: a root, an "ECUs" node, one
 * node per ECU sorted by base variant, and one leaf per part identification of that ECU. Calls
 * start at createRootTreeNode, which wires the controller, adds the whole subtree and only then
 * calls finishCreationOfRootTreeNode. toString chooses each node's label from the type of its user
 * object, and hasError always reports no error.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.jaxb.svt.TECU;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.io.File;
import java.util.Comparator;
import java.util.List;

public class SVTTreeNodeBasic extends DefaultValidatingTreeNode {
    
    /** Constructor
     * @param userObj1
     * @param name1
     */
    protected SVTTreeNodeBasic(Object userObj1, String name1) {
        super(userObj1,name1);
    }
    
    /** Factory method to create an instance of itself. 
     * @see DefaultValidatingTreeNode#newTreeNode(Object, String)
     */
    protected DefaultValidatingTreeNode newTreeNode(Object userObj, String name) {
        return new SVTTreeNodeBasic(userObj, name);
    }
    
    /**
     * @param userObj    ein TSVT-Object
     * @param controller
     */
    public static DefaultValidatingTreeNode createRootTreeNode(Object userObj, AbstractController controller) {
        TSVT svt = (TSVT) userObj;
        SVTTreeNodeBasic node = new SVTTreeNodeBasic(svt, null);
        node.setController((AbstractTreeController)controller);
        // The root and its "Ecus" child hold the same TSVT, so toString separates them by isRoot
        // before it tests the type.
        node.add(node.createTreeNode(svt, "Ecus"));
        node.finishCreationOfRootTreeNode();
        return node;
    }
    
    /** Factory method to create a new tree node from a TSVT object.
     * @param obj
     * @param propertyName
     */
    public DefaultValidatingTreeNode createTreeNode(TSVT obj, String propertyName) {
        DefaultValidatingTreeNode node = new SVTTreeNodeBasic(obj, propertyName);
        
        // The ECU nodes are added in sorted order because getSortedEcuList sorts the very list
        // taken from the TSVT.
        for (TStandardSVT.Ecu ecu : getSortedEcuList(obj)) {
        	DefaultValidatingTreeNode ecuNode = createTreeNodeStandardSVK(ecu, AccessUtils.listProperty("Ecu"));
        	node.add(ecuNode);
        }
        
        return node;
    }
    
	/**
	 * Liefert eine Liste mit allen vorhandenen ECU's.
	 * Diese Liste ist nach der Basisvariante der ECU's aufsteigend sortiert.
	 * @param obj
	 */
	public static List<TStandardSVT.Ecu> getSortedEcuList(TSVT obj) {
		List<TStandardSVT.Ecu> ecuList = obj.getStandardSVT().getEcu();
		// List.sort works in place, so the TSVT's own ECU list is reordered, not a copy. A null
		// base variant makes the natural-order comparator throw a NullPointerException.
		ecuList.sort(Comparator.comparing(TECU::getBaseVariant));
		return ecuList;
	}
    
    public DefaultValidatingTreeNode createTreeNodeStandardSVK(TStandardSVT.Ecu obj, String propertyName) {
        DefaultValidatingTreeNode node = new SVTTreeNodeBasic(obj, propertyName);
        List<TSVK.PartIdentification> sweList = obj.getStandardSVK().getPartIdentification();
        for (TSVK.PartIdentification swe : sweList) {
            node.add(createTreeNode(swe, AccessUtils.listProperty("SGBMIDs")));
        }
        
        return node;
    }
    
    public DefaultValidatingTreeNode createTreeNode(TSVK.PartIdentification obj, String propertyName) {
    	return new SVTTreeNodeBasic(obj, propertyName);
    }
	
	public String toString() {
		Object obj = getUserObject();
		String representation= "";
		if (this.isRoot()) {
            representation = "SVT";
        } else if (obj instanceof TSVT) {
            representation = "ECUs";
        } else if (getUserObject() instanceof TSVK.PartIdentification) {
            TSVK.PartIdentification sgbmid = (TSVK.PartIdentification) getUserObject();
            representation = DomainUtils.formatSgbmid(sgbmid);
        } else if (getUserObject() instanceof TStandardSVT.Ecu) {
            TStandardSVT.Ecu ecu = (TStandardSVT.Ecu) getUserObject();
        	// Only the first diagnostic address is shown, and get(0) throws if the list is empty.
        	// Its physical offset is printed as lowercase hex without padding; an offset of 18
        	// with a base variant "X" gives the label "X [12]".
        	int off = ecu.getDiagnosticAddresses().getDiagnosticAddress().get(0).getPhysicalOffset();
            representation = ecu.getBaseVariant() +" ["+Integer.toHexString(off)+"]";
        } else if (getUserObject() instanceof File) {
            // file name without extension
            String name = ((File) getUserObject()).getName();
            // Only the last dot counts: "a.b.xml" becomes "a.b", and a name without a dot, such as
            // "README", is kept whole.
            int i = name.lastIndexOf('.');
            if (i == -1)
                i = name.length();
            representation = name.substring(0,i);
        } else {
            representation = super.toString();
        }
        return representation;
	}
	
	/**
	 * Every node reports no error, whatever its user object holds.
	 */
	public boolean hasError() {
		return false;
	}

}
