package com.torvatec.esys.gui.cert.view.tree;

import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.domain.svt.cert.GenericCertMOID;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.cert.model.CertModel;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

/**
 * Customized tree node with other text enhancements.
 * @see CertTreeCellRenderer
 *
 */
public class CertTreeNode extends DefaultValidatingTreeNode {

    /**
     * Constructor.
     * @param userObject user object
     * @param name tree node name
     */
    public CertTreeNode(Object userObject, String name) {
		super(userObject, name);
	}

	/**
	 * Creates and returns the tree node for the given user object.
	 * @param userObj user object
	 * @param controller controller
	 * @return the tree node
	 */
	public static DefaultValidatingTreeNode createRootTreeNode(Object userObj, AbstractController controller) {
	    // userObj must be a CertModel and controller an AbstractTreeController, otherwise
	    // ClassCastException.
	    final CertModel model = (CertModel) userObj;
	    // The root has no name; its text comes from toString().
	    final CertTreeNode node = new CertTreeNode(model, null);
	    node.setController((AbstractTreeController) controller);
	    // The controller is set before children are built, and the single "Ecus" child carries the
	    // same model. finishCreationOfRootTreeNode runs only after the whole subtree is attached.
	    node.add(node.createTreeNode(model, "Ecus"));
	    node.finishCreationOfRootTreeNode();
	    return node;
	}

	/**
	 * Creates and returns the tree node.
	 * @param obj user object
	 * @param propertyName property name
	 * @return the tree node
	 */
	private DefaultValidatingTreeNode createTreeNode(CertModel obj, String propertyName) {
		final DefaultValidatingTreeNode node = new CertTreeNode(obj, propertyName);
        // Children follow the order of getSortedEcuArray; an empty array leaves "Ecus" without
        // children.
        final EcuIdentifierCert[] ecus = obj.getSortedEcuArray();
        for (int i = 0; i < ecus.length; i++) {
            final EcuIdentifierCert ecu = ecus[i];
            final DefaultValidatingTreeNode ecuNode = createTreeNodeEcu(ecu, AccessUtils.listProperty("Ecus"));
            node.add(ecuNode);
        }
        return node;
    }

	/**
	 * Creates and returns the tree node for the given ECU.
	 * @param obj ECU
	 * @param propertyName property name
	 * @return the tree node
	 */
	private DefaultValidatingTreeNode createTreeNodeEcu(EcuIdentifierCert obj, String propertyName) {
		final DefaultValidatingTreeNode node = new CertTreeNode(obj, propertyName);
        for (GenericCertMOID moid : obj.getMoIDList()) {
            // Each MOID becomes a leaf with an empty name.
            final DefaultValidatingTreeNode childNode = new CertTreeNode(moid, "");
            node.add(childNode);
        }
        return node;
    }

	/** {@inheritDoc} */
	@Override
	public String toString() {
		if (isRoot()) {
			final StringBuilder sb = new StringBuilder();
			sb.append("SVT");
			final String vin = ((CertModel) getUserObject()).getVin();
			// A null VIN yields just "SVT"; otherwise, e.g., "SVT [X]".
			if (vin != null) {
				sb.append(" [").append(vin).append("]");
			}
			return sb.toString();
		}
		return super.toString();
	}
}
