/*
 * Builds an editable tree view of a Caf object and ties each function's interpretation to its
 * conditional parameters, for both TFunction and TFunctionCrc. A TFunction holds a list of
 * conditional parameters, while a TFunctionCrc holds exactly one. Every helper therefore comes in
 * two forms, or branches on the type of the user object two levels above a ParamName node. Both
 * createTInterpretationNode overrides share doCreateTInterpretationNode, so both kinds of function
 * get the same ParamName and Value children. When a ParamName is chosen, the matching parameter's
 * byte value is stored in the interpretation as a hex string.
 */
package com.torvatec.esys.gui.fdl;

import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.commons.format.SimpleEnumerationFormat;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.Caf;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunctionCrc;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TInterpretations;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.caf.Caf3TreeNode;
import com.torvatec.esys.gui.component.AttributeWrapper;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node to wrap objects of type {@link Caf}.
 */
public class Fdl3TreeNode extends Caf3TreeNode {

    private static final long serialVersionUID = 3066041431540643295L;

    /**
     * Instantiates a new fdl tree node.
     * 
     * @param obj
     *            the object
     * @param namespace
     *            the node name
     */
    private Fdl3TreeNode(Object obj, String namespace) {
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
        return new Fdl3TreeNode(userObj, namespace);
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

        // userObj must be a Caf; any other type fails here with ClassCastException.
        Caf caf = (Caf) userObj;
        Fdl3TreeNode node = new Fdl3TreeNode(caf, null);

        node.add(node.createTreeNodeTSWEHeader(caf.getSweHeader(), "SweHeader"));
        node.add(node.createTreeNodeData(caf, "Data"));

        // finish creation after all children are added.
        node.finishCreationOfRootTreeNode();

        return node;
    }

    /**
     * The interpretation's ParamName comes first, followed by each distinct conditional parameter
     * name in list order. The interpretation must be non-null.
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
     * A TFunctionCrc has a single conditional parameter, so the result holds one or two names. It
     * is one name when the parameter's name equals the interpretation's ParamName.
     */
    public static String[] findPossibleValues(TFunctionCrc f) {
        TInterpretations ti = f.getInterpretation();
        List<String> list = new ArrayList<String>();
        list.add(ti.getParamName());

        TFunctionCrc.CondParam param = f.getCondParam();
        String paramName = param.getParamName();
        if (!list.contains(paramName)) {
            list.add(paramName);
        }

        return list.toArray(new String[] {});
    }

    /**
     * Sets the value of the TInterpretation to the value of the cond param matching the selected value.
     * 
     * @param node
     *            the node to start from
     * @param selectedValue
     *            the new selected Value
     * 
     * @return true, if a matching cond param was found, otherwise false
     */
    public static boolean updateInterpretationValues(DefaultValidatingTreeNode node, String selectedValue) {
        Object userObj = node.getUserObject();
        if (userObj instanceof AttributeWrapper) {
            AttributeWrapper aw = (AttributeWrapper) userObj;
            if (aw.getOwner() instanceof TInterpretations && aw.getFormat() instanceof SimpleEnumerationFormat) {
                TInterpretations ti = (TInterpretations) aw.getOwner();
                // The grandparent node is the function that owns this interpretation. The private
                // overload decides whether that function is a TFunction or a TFunctionCrc.
                if (updateInterpretationValues((DefaultValidatingTreeNode) node.getParent().getParent(), selectedValue, ti)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean updateInterpretationValues(DefaultValidatingTreeNode node, String selectedValue, TInterpretations ti) {

        // The TFunction branch searches all conditional parameters and stops at the first name
        // equal to selectedValue.
        if (node.getUserObject() instanceof TFunction) {
            TFunction f = (TFunction) node.getUserObject();
            List<TFunction.CondParam> listC = f.getCondParam();
            for (TFunction.CondParam param : listC) {
                String paramName = param.getParamName();
                if (selectedValue.equals(paramName)) {
                    // HexBinaryAdapter.marshal turns the parameter's bytes into an upper-case hex
                    // string, so bytes 0x0A, 0xFF become "0AFF".
                    ti.setValue(new javax.xml.bind.annotation.adapters.HexBinaryAdapter().marshal(param.getValue()));
                    return true;
                }
            }
        }
        else {
            // Any user object that is not a TFunction is cast to TFunctionCrc, and any other type
            // throws ClassCastException. Its single conditional parameter either matches
            // selectedValue or the method returns false.
            TFunctionCrc f = (TFunctionCrc) node.getUserObject();
            TFunctionCrc.CondParam param =  f.getCondParam();
            String paramName = param.getParamName();
            if (selectedValue.equals(paramName)) {
                ti.setValue(new javax.xml.bind.annotation.adapters.HexBinaryAdapter().marshal(param.getValue()));
                return true;
            }
        }

        return false;
    }

    public static void setInterpretationSelectionList(DefaultValidatingTreeNode node) {
        AttributeWrapper aw = (AttributeWrapper) node.getUserObject();
        // Chooses the findPossibleValues overload from the runtime type of the grandparent's user
        // object. A node that does not wrap an AttributeWrapper, or whose format is not a
        // SimpleEnumerationFormat, throws ClassCastException.
        if (((DefaultValidatingTreeNode) node.getParent().getParent()).getUserObject() instanceof TFunction) {
            TFunction f = (TFunction) ((DefaultValidatingTreeNode) node.getParent().getParent()).getUserObject();
            ((SimpleEnumerationFormat) aw.getFormat()).setPossibleValues(findPossibleValues(f));
        }
        else {
            TFunctionCrc f = (TFunctionCrc) ((DefaultValidatingTreeNode) node.getParent().getParent()).getUserObject();
            ((SimpleEnumerationFormat) aw.getFormat()).setPossibleValues(findPossibleValues(f));
        }

    }

    /**
     * A function without an interpretation gets no node, and null is returned.
     */
    @Override
    protected DefaultValidatingTreeNode createTInterpretationNode(TFunction obj, IFormat valueFormat) {

        if (obj.getInterpretation() == null) {
            return null;
        }
        DefaultValidatingTreeNode interpret = new Fdl3TreeNode(obj.getInterpretation(), "Interpretation");

        // "UNKNOWN" is only a starting list; it is replaced at once by the function's parameter
        // names.
        IFormat format = new SimpleEnumerationFormat(new String[] { "UNKNOWN" });
        ((SimpleEnumerationFormat)format).setPossibleValues(findPossibleValues(obj));

        doCreateTInterpretationNode(interpret, obj.getInterpretation(), format, valueFormat);

        return interpret;
    }

    /**
     * Same as the TFunction version, except that the choices come from the single conditional
     * parameter of a TFunctionCrc.
     */
    @Override
    protected DefaultValidatingTreeNode createTInterpretationNode(TFunctionCrc obj, IFormat valueFormat) {

        if (obj.getInterpretation() == null) {
            return null;
        }
        DefaultValidatingTreeNode interpret = new Fdl3TreeNode(obj.getInterpretation(), "Interpretation");

        IFormat format = new SimpleEnumerationFormat(new String[] { "UNKNOWN" });
        ((SimpleEnumerationFormat)format).setPossibleValues(findPossibleValues(obj));

        doCreateTInterpretationNode(interpret, obj.getInterpretation(), format, valueFormat);

        return interpret;
    }

    /**
     * Adds ParamName with the enumeration format first and Value second. Only Value is made
     * editable and shown in a separate view.
     */
    private void doCreateTInterpretationNode(DefaultValidatingTreeNode interpret, TInterpretations interpretation, IFormat format, IFormat valueFormat) {
        DefaultValidatingTreeNode child = createPropertyTreeNode(interpretation, "ParamName", format);
        interpret.add(child);
        child = createPropertyTreeNode(interpretation, "Value", valueFormat);
        child.setEditable(true);
        child.setShownInSeparateView(true);
        interpret.add(child);
    }
}
