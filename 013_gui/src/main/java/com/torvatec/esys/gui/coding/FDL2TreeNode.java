/*
 * Builds a validating tree for a Caf object, with a root that has SweHeader and Data children and
 * is then finished by the inherited helper. Overriding newTreeNode makes inherited builders create
 * FDL2TreeNode children. The interpretation override wraps a hidden node holding a read-only
 * ParamName and an editable, formatted Value.
 */
package com.torvatec.esys.gui.coding;

import com.torvatec.esys.domain.jaxb.caf2.Caf;
import com.torvatec.esys.domain.jaxb.caf2.TFunction;
import com.torvatec.esys.domain.jaxb.caf2.TInterpretations;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.commons.format.IFormat;

/**
 * Dient der Anzeige von FDL2 Daten. Legt einen Baum für den FDL2 Inhalt an.
 * 
 */
public class FDL2TreeNode extends CAF2TreeNode {

	/**
	 * Creates a new FDL2 tree node.
	 * 
	 * @see CAF2TreeNode#CAF2TreeNode(Object, String)
	 */
	private FDL2TreeNode(Object userObj, String accessor) {
		// Private, so instances are made only through createRootTreeNode or newTreeNode.
		super(userObj, accessor);
	}

	@Override
	protected DefaultValidatingTreeNode newTreeNode(Object userObj, String accessor) {
		return new FDL2TreeNode(userObj, accessor);
	}

	public static DefaultValidatingTreeNode createRootTreeNode(Object userObj, AbstractController controller) {
		// Any other type of userObj causes a ClassCastException; the root node has a null
		// accessor.
		Caf fdl = (Caf) userObj;
		FDL2TreeNode sc = new FDL2TreeNode(fdl, null);
		sc.add(sc.createTreeNodeTSWEHeader(fdl.getSweHeader(), "SweHeader"));
		sc.add(sc.createTreeNodeData(fdl, "Data"));
		sc.finishCreationOfRootTreeNode();
		return sc;
	}

	// Erzeugt den TreeNode unter dem Eintrag "Interpretation"
	@Override
	protected DefaultValidatingTreeNode createTInterpretationNode(TFunction owner, IFormat format) {
		// Returns null rather than an empty node when the function has no interpretation.
		if (owner.getInterpretation() != null) {
			DefaultValidatingTreeNode iNode = new FDL2TreeNode(owner.getInterpretation(), "Interpretation");
			DefaultValidatingTreeNode p2 = this.createTreeNodeTInterpretations(owner.getInterpretation(),
					"Interpretation", format);
			iNode.add(p2);
			return iNode;
		}
		else {
			return null;
		}
	}

	// Erzeugt den TreeNode unter dem Eintrag "Interpretations"
	public DefaultValidatingTreeNode createTreeNodeTInterpretations(TInterpretations owner, String accessor,
			IFormat format) {
		DefaultValidatingTreeNode iNode = this.newTreeNode(owner, accessor);
		// The intermediate node is hidden, so its two property children appear directly under the
		// visible Interpretation node.
		iNode.setVisible(false);

		DefaultValidatingTreeNode p1 = this.createPropertyTreeNode(owner, "ParamName", null);
		iNode.add(p1);
		// Only Value gets the format and becomes editable in a separate view; ParamName stays
		// read-only and unformatted.
		p1 = this.createPropertyTreeNode(owner, "Value", format);
		p1.setEditable(true);
		p1.setShownInSeparateView(true);
		iNode.add(p1);
		return iNode;
	}

}
