/*
 * Builds the version 1 FDL tree from a Caf1 model by extending Caf1TreeNode. Each function with an
 * interpretation gets an extra "Interpretation" node holding a hidden TInterpretations node with
 * ParamName, Values and optional TestID properties. ParamName is a combobox whose choices are the
 * interpretation's own parameter name followed by the distinct CondParam names of the same
 * function. The static helpers let the controller rebuild those choices before editing and copy a
 * CondParam's values into the interpretation when a name is chosen. Both reach the function
 * through the grandparent of the ParamName node.
 */
package com.torvatec.esys.gui.fdl;

import com.torvatec.esys.commons.format.SimpleEnumerationFormat;
import com.torvatec.esys.commons.format.StringListFormat;
import com.torvatec.esys.commons.format.TValueFormat;
import com.torvatec.esys.domain.base.caf.CafUtils;
import com.torvatec.esys.domain.jaxb.caf1.Caf1;
import com.torvatec.esys.domain.jaxb.caf1.TFunction;
import com.torvatec.esys.domain.jaxb.caf1.TInterpretations;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.caf.Caf1TreeNode;
import com.torvatec.esys.gui.component.AttributeWrapper;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.util.ArrayList;
import java.util.List;

public final class Fdl1TreeNode extends Caf1TreeNode {

	private static final long serialVersionUID = -8564954541691400568L;

	/**
	 * Private: instances come from createRootTreeNode and newTreeNode, so nodes built here, such
	 * as the hidden interpretation node, are of this class.
	 */
	private Fdl1TreeNode(Object obj, String propertyName) {
		super(obj, propertyName);
	}

	@Override
	protected DefaultValidatingTreeNode newTreeNode(Object obj, String propertyName) {
		return new Fdl1TreeNode(obj, propertyName);
	}

	public static DefaultValidatingTreeNode createRootTreeNode(Object obj, AbstractController controller) {

		Caf1 caf = (Caf1) obj;
		DefaultValidatingTreeNode childNode;

		// The root holds the Caf1 model, with SweHeader added at child index 0 and Data at index
		// 1.
		Fdl1TreeNode treeNode = new Fdl1TreeNode(caf, null);

		childNode = treeNode.createTreeNodeTSWEHeader(caf.getSweHeader(), "SweHeader");
		treeNode.add(childNode);

		childNode = treeNode.createTreeNodeTData(caf.getData(), "Data");
		treeNode.add(childNode);

		treeNode.finishCreationOfRootTreeNode();
		return treeNode;
	}

	@Override
	public DefaultValidatingTreeNode createTreeNodeTFunction(TFunction obj, String propertyName) {
		DefaultValidatingTreeNode treeNode = super.createTreeNodeTFunction(obj, propertyName);

		Fdl1TreeNode interpret;
		DefaultValidatingTreeNode tiNode;
		if (obj.getInterpretation() != null) {
			// This wrapper node carries the TFunction itself, which the static helpers read as the
			// grandparent of the ParamName node.
			interpret = new Fdl1TreeNode(obj, "Interpretation");
			tiNode = createTreeNodeTInterpretations(obj.getInterpretation(), "Interpretation");

			// set list of possible values in interpretation
			SimpleEnumerationFormat format = (SimpleEnumerationFormat) ((DefaultValidatingTreeNode) tiNode
					.getFirstChild()).getUserObjectWrapper().getFormat();
			// Replaces the "UNKNOWN" placeholder of the ParamName format, which is the first child
			// of the interpretation node, with the real choices.
			String[] values = findPossibleValues(obj);
			format.setPossibleValues(values);

			interpret.add(tiNode);
			treeNode.add(interpret);
		}

		return treeNode;
	}

	/**
	 * Creates the hidden tree node of an interpretation with its ParamName
	 * (rendered as combobox), Values and, if shown, TestID properties.
	 * 
	 * @param obj
	 * @param propertyName
	 * @return - the interpretation tree node
	 */
	public DefaultValidatingTreeNode createTreeNodeTInterpretations(TInterpretations obj, String propertyName) {
		DefaultValidatingTreeNode treeNode = newTreeNode(obj, propertyName);
		// Marked invisible, while its ParamName, Values and TestID children stay in the model.
		treeNode.setVisible(false);

		DefaultValidatingTreeNode node;

		node = createPropertyTreeNode(obj, "ParamName", new SimpleEnumerationFormat(new String[] { "UNKNOWN" }));
		treeNode.add(node);

		node = createPropertyTreeNode(obj, "Values", new TValueFormat());
		// Values is editable and shown in a separate view, which lets the controller enable its
		// text editor for this node.
		node.setEditable(true);
		node.setShownInSeparateView(true);
		treeNode.add(node);

		// TestID is added only when showTestId accepts the value, and then as read-only.
		if (showTestId(obj.getTestID())) {
			node = createPropertyTreeNode(obj, "TestID", new StringListFormat());
			node.setEditable(false);
			treeNode.add(node);
		}
		return treeNode;
	}

	/**
	 * Requires a non-null interpretation. Order is kept and duplicates are dropped: interpretation
	 * name A with CondParams B, A, C, B gives A, B, C.
	 */
	public static String[] findPossibleValues(TFunction f) {
		TInterpretations ti;
		String paramname;
		// create list of possible values
		ti = f.getInterpretation();
		List<String> list = new ArrayList<String>();
		list.add(ti.getParamName());
		List<TFunction.CondParam> listC = f.getCondParam();

		for (int z = 0; z < listC.size(); z++) {
			TFunction.CondParam param = listC.get(z);
			paramname = param.getParamName();
			if (!list.contains(paramname)) {
				list.add(paramname);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * Returns true only when the node wraps a TInterpretations attribute with a
	 * SimpleEnumerationFormat and some CondParam of the function has the selected name; the first
	 * such CondParam wins. Otherwise nothing changes, for example when choosing the
	 * interpretation's own name while no CondParam has it.
	 */
	public static boolean updateInterpretationValues(DefaultValidatingTreeNode node, String selectedValue) {
		Object userObj = node.getUserObject();
		if (userObj instanceof AttributeWrapper) {
			AttributeWrapper aw = (AttributeWrapper) userObj;
			if (aw.getOwner() instanceof TInterpretations && aw.getFormat() instanceof SimpleEnumerationFormat) {
				TInterpretations ti = (TInterpretations) aw.getOwner();
				TFunction f = (TFunction) ((DefaultValidatingTreeNode) node.getParent().getParent()).getUserObject();
				List<?> listC = f.getCondParam();

				for (Object element : listC) {
					TFunction.CondParam param = (TFunction.CondParam) element;
					String paramName = param.getParamName();
					if (selectedValue.equals(paramName)) {
						ti.setValues(CafUtils.cloneTValue(param.getValues()));
						return true;
					}
				}
			}
		}
		return false;
	}

	/*
	 * only called when the user wants to edit an interpretation node.
	 */
	public static void setInterpretationSelectionList(DefaultValidatingTreeNode node) {
		// Casts without checks, so the node must be an interpretation ParamName node, as the
		// caller verifies with isInterpretationTreeNode. The choices are recomputed so that
		// CondParam changes made since the tree was built show up.
		AttributeWrapper aw = (AttributeWrapper) node.getUserObject();
		TFunction f = (TFunction) ((DefaultValidatingTreeNode) node.getParent().getParent()).getUserObject();
		SimpleEnumerationFormat format = (SimpleEnumerationFormat) aw.getFormat();
		format.setPossibleValues(findPossibleValues(f));
	}

}
