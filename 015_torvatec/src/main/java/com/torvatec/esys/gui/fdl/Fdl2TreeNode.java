/*
 * Builds an editable tree view of a Caf2 object and keeps a function's interpretation in step with
 * that function's conditional parameters. createRootTreeNode roots the tree at the Caf2 with a
 * header subtree and a data subtree, and newTreeNode makes nodes built through the base class of
 * this type too. createTInterpretationNode gives a TFunction's interpretation a ParamName child,
 * whose choices come from findPossibleValues, and an editable Value child. The static helpers
 * start from a ParamName node and read the TFunction two levels up. They then refresh its choice
 * list or copy the value of the chosen conditional parameter into the interpretation.
 */
package com.torvatec.esys.gui.fdl;

import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.commons.format.SimpleEnumerationFormat;
import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.esys.domain.jaxb.caf2.TFunction;
import com.torvatec.esys.domain.jaxb.caf2.TInterpretations;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.caf.Caf2TreeNode;
import com.torvatec.esys.gui.component.AttributeWrapper;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node to wrap objects of type {@link Caf2}.
 */
public class Fdl2TreeNode extends Caf2TreeNode {

    private static final long serialVersionUID = 9074466098383011378L;

    /**
     * Instantiates a new fdl tree node.
     * 
     * @param obj
     *            the object
     * @param namespace
     *            the node name
     */
    private Fdl2TreeNode(Object obj, String namespace) {
        super(obj, namespace);
    }

    /**
     * creates a new {@link DefaultValidatingTreeNode} with given parameters.
     * 
     * @param userObj
     *            the (user) object for the new node.
     * @param namespace
     *            the node name
     * 
     * @return the default validating tree node
     */
    @Override
    protected DefaultValidatingTreeNode newTreeNode(Object userObj, String namespace) {
        // Returning this subclass lets every node the base class creates through this hook use the
        // overrides below.
        return new Fdl2TreeNode(userObj, namespace);
    }

    /**
     * faktory for root tree nodes.
     * 
     * @param userObj
     *            the user obj
     * @param controller
     *            the controller
     * 
     * @return the default validating tree node
     */
    public static DefaultValidatingTreeNode createRootTreeNode(Object userObj, AbstractController controller) {

        Caf2 caf = (Caf2) userObj;
        Fdl2TreeNode node = new Fdl2TreeNode(caf, null);

        // Children are added before finishCreationOfRootTreeNode runs, so the header comes first
        // and the data subtree second.
        node.add(node.createTreeNodeTSWEHeader(caf.getSweHeader(), "SweHeader"));
        node.add(node.createTreeNodeData(caf, "Data"));

        // finish creation after all children are added.
        node.finishCreationOfRootTreeNode();

        return node;
    }

    /**
     * The interpretation's own ParamName comes first, then each conditional parameter name not yet
     * seen, in list order. For example, "A" with cond params "B", "A", "C" gives ["A", "B", "C"].
     * The interpretation must be non-null, because its ParamName is read directly.
     */
    public static String[] findPossibleValues(TFunction f) {
        TInterpretations ti = f.getInterpretation();
        List<String> list = new ArrayList<String>();
        list.add(ti.getParamName());

        List<TFunction.CondParam> listC = f.getCondParam();
        for (TFunction.CondParam param : listC) {
            String paramName = param.getParamName();
            if (!list.contains(paramName)) {
                list.add(paramName);
            }
        }

        return list.toArray(new String[] {});
    }

    /**
     * Returns false when the node does not wrap an interpretation attribute with an enumeration
     * format, or when no conditional parameter is named selectedValue.
     */
    public static boolean updateInterpretationValues(DefaultValidatingTreeNode node, String selectedValue) {
        Object userObj = node.getUserObject();
        if (userObj instanceof AttributeWrapper) {
            AttributeWrapper aw = (AttributeWrapper) userObj;
            if (aw.getOwner() instanceof TInterpretations && aw.getFormat() instanceof SimpleEnumerationFormat) {
                TInterpretations ti = (TInterpretations) aw.getOwner();
                // The grandparent node must wrap a TFunction, or this cast throws
                // ClassCastException.
                TFunction f = (TFunction) ((DefaultValidatingTreeNode) node.getParent().getParent()).getUserObject();
                List<TFunction.CondParam> listC = f.getCondParam();
                for (TFunction.CondParam param : listC) {
                    String paramName = param.getParamName();
                    // The first conditional parameter whose name equals selectedValue wins, and
                    // its value replaces the interpretation's value.
                    if (selectedValue.equals(paramName)) {
                        ti.setValue(param.getValue());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void setInterpretationSelectionList(DefaultValidatingTreeNode node) {
        // Expects an AttributeWrapper whose format is a SimpleEnumerationFormat, with a TFunction
        // two levels up. Other shapes throw ClassCastException.
        AttributeWrapper aw = (AttributeWrapper) node.getUserObject();
        TFunction f = (TFunction) ((DefaultValidatingTreeNode) node.getParent().getParent()).getUserObject();
        ((SimpleEnumerationFormat) aw.getFormat()).setPossibleValues(findPossibleValues(f));
    }

    @Override
    protected DefaultValidatingTreeNode createTInterpretationNode(TFunction obj, IFormat valueFormat) {

        // A function without an interpretation gets no interpretation node, and null is returned.
        if (obj.getInterpretation() == null) {
            return null;
        }
        DefaultValidatingTreeNode interpret = new Fdl2TreeNode(obj.getInterpretation(), "Interpretation");
        // "UNKNOWN" is only a starting list; it is replaced at once by the function's actual
        // parameter names.
        IFormat format = new SimpleEnumerationFormat(new String[] { "UNKNOWN" });
        ((SimpleEnumerationFormat)format).setPossibleValues(Fdl2TreeNode.findPossibleValues(obj));
        DefaultValidatingTreeNode child = createPropertyTreeNode(obj.getInterpretation(), "ParamName", format);
        interpret.add(child);
        child = createPropertyTreeNode(obj.getInterpretation(), "Value", valueFormat);
        // Only Value is marked editable and shown in its own view. ParamName is limited to the
        // enumeration's choices.
        child.setEditable(true);
        child.setShownInSeparateView(true);
        interpret.add(child);
        return interpret;
    }
}
