/*
 * Builds the SFA tree from an SfaModel in three levels below the root. Both the root and its
 * single "Ecus" child hold the model. Under that child there is one node per ECU, in the order of
 * getSortedEcuArray, and each ECU node has one leaf per FeatureId. The root prints itself as
 * "SVT".
 */
package com.torvatec.esys.gui.sfa.view.tree;

import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.FeatureId;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.sfa.model.SfaModel;

import java.util.List;

public class SfaTreeNode extends DefaultValidatingTreeNode {

	/**
	 * Constructor for SfaTreeNode
	 * 
	 * @param userObject
	 * @param property
	 */
	public SfaTreeNode(final Object userObject, final String property) {
		super(userObject, property);
	}

	/**
	 * Returns the tree of this model.
	 * 
	 * @param userObject
	 *            the model
	 * @return the root node of the tree
	 */
	public static DefaultValidatingTreeNode createRootTreeNode(Object userObject, AbstractController controller) {
		// The arguments must be an SfaModel and an AbstractTreeController, or the casts throw
		// ClassCastException.
		SfaModel model = (SfaModel) userObject;
		SfaTreeNode node = new SfaTreeNode(model, null);
		node.setController((AbstractTreeController) controller);
		node.add(node.createTreeNode(model, "Ecus"));
		// This runs only after the whole subtree has been added below the root.
		node.finishCreationOfRootTreeNode();
		return node;
	}

	private DefaultValidatingTreeNode createTreeNode(SfaModel obj, String propertyName) {
		DefaultValidatingTreeNode node = new SfaTreeNode(obj, propertyName);
		EcuIdentifierSfa ecuC;

		EcuIdentifierSfa[] o = obj.getSortedEcuArray();
		for (int z = 0; z < o.length; z++) {
			ecuC = o[z];
			// Each ECU node gets its property name from AccessUtils.listProperty("Ecus"), so the
			// propertyName passed to createTreeNode is used only for the model node.
			DefaultValidatingTreeNode ecuNode = createTreeNodeEcu(ecuC, AccessUtils.listProperty("Ecus"));
			node.add(ecuNode);
		}

		return node;
	}

	private DefaultValidatingTreeNode createTreeNodeEcu(EcuIdentifierSfa obj, String propertyName) {
		DefaultValidatingTreeNode node = new SfaTreeNode(obj, propertyName);
		List<FeatureId> listFeatures = obj.getFeatureIDList();
		for (FeatureId feature : listFeatures) {
			// Feature leaves get an empty property name and no children.
			DefaultValidatingTreeNode childNode = new SfaTreeNode(feature, "");
			node.add(childNode);
		}
		return node;
	}

	@Override
	public String toString() {
		if (isRoot()) {
			return "SVT";
		}
		return super.toString();
	}
}
