/*
 * Builds the tree that shows a CAF in a JTree, with each node wrapping one object of the CAF, or
 * one property of it, as its user object. createRootTreeNode hangs two subtrees off the root: one
 * for the SweHeader, and one for the data functions sorted into the groups listed in the CAF's
 * metadata. Every builder makes nodes through newTreeNode, so a subclass that overrides it gets
 * its own node type throughout, and it can add per-function nodes through the
 * createTInterpretationNode hook. Almost every property row is read-only; the header's DefVal row
 * is the one exception. toString picks each node's label from the type of its user object.
 */
package com.torvatec.esys.gui.coding;

import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.jaxb.caf2.Caf;
import com.torvatec.esys.domain.jaxb.caf2.TData;
import com.torvatec.esys.domain.jaxb.caf2.TFPInfo;
import com.torvatec.esys.domain.jaxb.caf2.TFunction;
import com.torvatec.esys.domain.jaxb.caf2.TGroup;
import com.torvatec.esys.domain.jaxb.caf2.TSWEHeader;
import com.torvatec.esys.domain.jaxb.caf2.TSWEIdent;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.commons.format.BigIntegerFormat;
import com.torvatec.esys.commons.format.BooleanFormat;
import com.torvatec.esys.commons.format.CalendarDateFormat;
import com.torvatec.esys.gui.format.CodingByteArrayFormat;
import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.HexByteArrayFormat;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.commons.format.SimpleEnumerationFormat;
import com.torvatec.esys.commons.format.TProcessClassSvtSingleFormat;
import com.torvatec.esys.commons.format.VersionPartFormat;

import java.util.List;

public class CAF2TreeNode extends DefaultValidatingTreeNode {

    /**
     * Single format shared by all instances for Id rows, matching eight hex digits in upper case.
     * Both the CafIdent rows and the main series rows use it.
     */
    private static RegexFormat idEnum = null;

    /**
     * create a tree node for the given user object
     */
    protected CAF2TreeNode(Object obj, String name) {

        super(obj, name);

        // Only the first node ever built creates the format; every later node reuses that same
        // instance.
        if (idEnum == null) {
            idEnum = new RegexFormat("([A-F0-9]){8}", "[a-fA-F0-9]", 1, 8);
        }
    }

    /**
     * create new DefaultValidatingTreeNode
     */
    @Override
    protected DefaultValidatingTreeNode newTreeNode(Object userObj, String name) {

        // All builder methods below create their nodes through this call, so overriding it swaps
        // the node class for the whole tree. The new node still passes through this class's
        // constructor, so the shared Id format is always set up.
        return new CAF2TreeNode(userObj, name);
    }

    // ~ Methods
    // ========================================================================================================

    /**
     * create TreeModel - will return the root node for a JTree
     * 
     * @param userObj
     *            the CAF to display
     * @param controller
     *            the controller providing everything
     * @return tree model
     */
    public static DefaultValidatingTreeNode createRootTreeNode(Object userObj, AbstractController controller) {

        // The cast throws ClassCastException when the user object is not a CAF.
        com.torvatec.esys.domain.jaxb.caf2.Caf caf = (com.torvatec.esys.domain.jaxb.caf2.Caf) userObj;

        CAF2TreeNode root, node;
        // The root has a null name and its label comes from toString, as "CAF [" plus the ECU name
        // from the SweHeader plus "]".
        root = new CAF2TreeNode(caf, null);

        // SweHeader
        node = (CAF2TreeNode) root.createTreeNodeTSWEHeader(caf.getSweHeader(), "SweHeader");
        root.add(node);

        // Data
        node = (CAF2TreeNode) root.createTreeNodeData(caf, "Data");
        root.add(node);

        // Called only after both subtrees are attached, so it runs on the complete tree.
        root.finishCreationOfRootTreeNode();

        return root;
    }

    /**
     * create TreeNode for TSWEHeader
     */
    public DefaultValidatingTreeNode createTreeNodeTSWEHeader(TSWEHeader obj, String propertyName) {

        DefaultValidatingTreeNode node = newTreeNode(obj, propertyName);
        // The general header properties are collected under an extra child named "Allgemein" that
        // wraps the same header object. CafIdent and TFPInfo become its siblings below.
        DefaultValidatingTreeNode abs = newTreeNode(obj, "Allgemein");

        DefaultValidatingTreeNode child = createPropertyTreeNode(obj, "CreatedBy", null);
        child.setEditable(false);
        abs.add(child);

        String val = obj.getComment();
        // The Comment row, and the ObdCrc32 row further down, are added only when the value is
        // neither null nor empty, so a header without them simply has fewer rows.
        if (val != null && !val.equals("")) {
            child = createPropertyTreeNode(obj, "Comment", new DefaultFormat(true));
            child.setEditable(false);
            abs.add(child);
        }

        child = createPropertyTreeNode(obj, "Date", new CalendarDateFormat());
        child.setEditable(false);
        abs.add(child);

        // The one editable row in the header subtree.
        child = createPropertyTreeNode(obj, "DefVal", new HexByteArrayFormat());
        child.setEditable(true);
        abs.add(child);

        child = createPropertyTreeNode(obj, "SigLen", new BigIntegerFormat());
        child.setEditable(false);
        abs.add(child);

        child = createPropertyTreeNode(obj, "CodingArea", new BigIntegerFormat());
        child.setEditable(false);
        abs.add(child);

        val = obj.getObdCrc32();
        if (val != null && !val.equals("")) {
            child = createPropertyTreeNode(obj, "ObdCrc32", new DefaultFormat(true));
            child.setEditable(false);
            abs.add(child);
        }

        // Version is read from the CjlInfo object, not from the header itself. The pattern expects
        // three groups of three digits joined by underscores, such as 001_002_003, which is
        // exactly 11 characters, the same as the number passed in.
        child = createPropertyTreeNode(obj.getCjlInfo(), "Version", new RegexFormat("[0-9]{3}_[0-9]{3}_[0-9]{3}", "[0-9_]", 11));
        child.setEditable(false);
        abs.add(child);

        node.add(abs);

        node.add(createTreeNodeTSWEIdent(obj.getCafIdent(), "CafIdent"));
        node.add(createTreeNodeTFPInfo(obj.getFpInfo(), "TFPInfo"));

        return node;
    }

    /**
     * create TreeNode for TSWEIdent
     */
    public DefaultValidatingTreeNode createTreeNodeTSWEIdent(TSWEIdent obj, String propertyName) {

        DefaultValidatingTreeNode node = newTreeNode(obj, propertyName);

        // ProcessClass is shown through an enumeration format built from the sorted process class
        // values.
        DefaultValidatingTreeNode child = createPropertyTreeNode(obj, "ProcessClass", new SimpleEnumerationFormat(TProcessClassSvtSingleFormat.valuesSorted()));
        child.setEditable(false);
        node.add(child);

        child = createPropertyTreeNode(obj, "Id", idEnum);
        child.setEditable(false);
        node.add(child);

        child = createPropertyTreeNode(obj, "MainVersion", new VersionPartFormat());
        child.setEditable(false);
        node.add(child);

        child = createPropertyTreeNode(obj, "SubVersion", new VersionPartFormat());
        child.setEditable(false);
        node.add(child);

        child = createPropertyTreeNode(obj, "PatchVersion", new VersionPartFormat());
        child.setEditable(false);
        node.add(child);

        return node;
    }

    /**
     * create TreeNode for TFPInfo
     */
    public DefaultValidatingTreeNode createTreeNodeTFPInfo(TFPInfo obj, String propertyName) {

        DefaultValidatingTreeNode node = newTreeNode(obj, propertyName);

        // main series
        List<TFPInfo.MainSeries> list = obj.getMainSeries();
        // Each main series gets its own child, and all of them share the same list property name.
        for (int z = 0; z < list.size(); z++) {
            node.add(createTreeNodeTFPInfoxxMainSeriesType(list.get(z), AccessUtils.listProperty("MainSeries")));
        }

        node.setTreeEditable(false);
        // Registers MainSeries as the child type for the list property, with bounds of 0 and
        // Integer.MAX_VALUE.
        node.addChildProperties(TFPInfo.MainSeries.class, AccessUtils.listProperty("MainSeries"), 0, Integer.MAX_VALUE);

        return node;

    }

    /**
     * create TreeNode for TData
     */
    public DefaultValidatingTreeNode createTreeNodeData(Caf obj, String propertyName) {

        // The functions come from Data but the groups come from the CAF's MetaData, which is why
        // the whole CAF is passed in and not just its TData.
        TData data = obj.getData();

        DefaultValidatingTreeNode node = newTreeNode(data, propertyName);

        List<com.torvatec.esys.domain.jaxb.caf2.TData.Function> fctList = data.getFunction();
        List<com.torvatec.esys.domain.jaxb.caf2.TGroup.Group> groupList = obj.getMetaData().getGroups().getGroup();

        for (int z = 0; z < groupList.size(); z++) {
            com.torvatec.esys.domain.jaxb.caf2.TGroup.Group grp = groupList.get(z);
            // Groups with an id of zero or below get no node, so functions filed under them never
            // appear. For example, with group ids 0, 1 and 2, only groups 1 and 2 are shown.
            if (grp.getId() > 0) {
                node.add(createTreeNodeGroup(grp, fctList, AccessUtils.listProperty("Group")));
            }
        }

        node.addChildProperties(TGroup.Group.class, AccessUtils.listProperty("Group"), 0, Integer.MAX_VALUE);
        node.setTreeEditable(false);

        return node;
    }

    /**
     * create internal TreeNode with TFunction entries
     */
    public DefaultValidatingTreeNode createTreeNodeGroup(TGroup.Group grp, List<com.torvatec.esys.domain.jaxb.caf2.TData.Function> fctList, String propertyName) {

        DefaultValidatingTreeNode node = newTreeNode(grp, propertyName);

        TFunction obj;
        long groupId = grp.getId();

        // Scans the full function list once per group, so the work is groups times functions. A
        // function is shown under every group whose id equals its group id, and under none if no
        // shown group matches.
        for (int z = 0; z < fctList.size(); z++) {
            obj = (TFunction) fctList.get(z);
            if (groupId == obj.getGroupId()) {
                node.add(createTreeNodeTFunction(obj, AccessUtils.listProperty("Function")));
            }
        }

        node.addChildProperties(TFunction.class, AccessUtils.listProperty("Function"), 0, Integer.MAX_VALUE);
        node.setTreeEditable(false);

        return node;
    }

    /**
     * create TreeNode for TFunction
     */
    public DefaultValidatingTreeNode createTreeNodeTFunction(TFunction obj, String propertyName) {

        DefaultValidatingTreeNode node = newTreeNode(obj, propertyName);

        node.setTreeEditable(false);

        // One format, chosen by the function's NcdDataType, renders both DefVal and every
        // CondParam Value, so all of them show the same way.
        IFormat valueFormat = new CodingByteArrayFormat(obj.getNcdDataType());

        DefaultValidatingTreeNode kind = null;
        String val;

        val = obj.getComment();
        if (val != null && !val.equals("")) {
            kind = createPropertyTreeNode(obj, "Comment", null);
            kind.setEditable(false);
            node.add(kind);
        }

        // Unlike the string fields, DefVal is tested only for null.
        if (obj.getDefVal() != null) {
            kind = createPropertyTreeNode(obj, "DefVal", valueFormat);
            kind.setEditable(false);
            node.add(kind);
        }

        // A null wrapper means the flag is absent and no row is made, while false still gets a
        // row.
        Boolean bool = obj.isIsObdRelevant();
        if (bool != null) {
            kind = createPropertyTreeNode(obj, "IsObdRelevant", new BooleanFormat(true));
            kind.setEditable(false);
            node.add(kind);
        }

        // NcdDataType is always shown, with no explicit format.
        kind = createPropertyTreeNode(obj, "NcdDataType", null);
        kind.setEditable(false);
        node.add(kind);

        val = obj.getFormula();
        if (val != null && !val.equals("")) {
            kind = createPropertyTreeNode(obj, "Formula", null);
            kind.setEditable(false);
            node.add(kind);
        }

        // conditional parameters
        List<TFunction.CondParam> listC = obj.getCondParam();
        for (int z = 0; z < listC.size(); z++) {
            node.add(createTreeNodeTFunctionxxCondParamType(listC.get(z), AccessUtils.listProperty("CondParam"), valueFormat));
        }

        node.addChildProperties(TFunction.CondParam.class, AccessUtils.listProperty("CondParam"), 0, Integer.MAX_VALUE);

        // special values
        DefaultValidatingTreeNode interpretationNode = createTInterpretationNode(obj, valueFormat);
        if (interpretationNode != null) {
            node.add(interpretationNode);
        }

        return node;
    }

    /**
     * create interpretation TreeNode for TFunction, none by default
     */
    protected DefaultValidatingTreeNode createTInterpretationNode(TFunction obj, IFormat valueFormat) {
        // Returns null in the base class, so plain CAF trees get no interpretation node.
        return null;
    }

    /**
     * create TreeNode for TFPInfo/MainSeries
     */
    public DefaultValidatingTreeNode createTreeNodeTFPInfoxxMainSeriesType(TFPInfo.MainSeries obj, String propertyName) {

        DefaultValidatingTreeNode node = newTreeNode(obj, propertyName);
        DefaultValidatingTreeNode child;

        // Shows the same five identity rows as createTreeNodeTSWEIdent, but reads them from the
        // main series' FpIdent.
        child = createPropertyTreeNode(obj.getFpIdent(), "ProcessClass", new SimpleEnumerationFormat(TProcessClassSvtSingleFormat.valuesSorted()));
        child.setEditable(false);
        node.add(child);

        child = createPropertyTreeNode(obj.getFpIdent(), "Id", idEnum);
        child.setEditable(false);
        node.add(child);

        child = createPropertyTreeNode(obj.getFpIdent(), "MainVersion", new VersionPartFormat());
        child.setEditable(false);
        node.add(child);

        child = createPropertyTreeNode(obj.getFpIdent(), "SubVersion", new VersionPartFormat());
        child.setEditable(false);
        node.add(child);

        child = createPropertyTreeNode(obj.getFpIdent(), "PatchVersion", new VersionPartFormat());
        child.setEditable(false);
        node.add(child);

        return node;
    }

    /**
     * create TreeNode for TFunction/CondParam
     */
    public DefaultValidatingTreeNode createTreeNodeTFunctionxxCondParamType(TFunction.CondParam obj, String propertyName, IFormat valueFormat) {

        DefaultValidatingTreeNode node = newTreeNode(obj, propertyName);

        String val;

        val = obj.getComment();
        if (val != null && !val.equals("")) {
            DefaultValidatingTreeNode kind = createPropertyTreeNode(obj, "Comment", null);
            kind.setEditable(false);
            node.add(kind);
        }

        // Value is always added, using the format derived from the owning function's data type.
        DefaultValidatingTreeNode kind = createPropertyTreeNode(obj, "Value", valueFormat);
        kind.setEditable(false);
        node.add(kind);

        return node;
    }

    /**
     * returns true if values exists
     * 
     * @param testIDs
     *            IDs
     * @return true if values exist
     */
    protected boolean showTestId(List<String> testIDs) {
        // True only for a non-null, non-empty list, and a list holding just one empty string also
        // counts as having no values. So null, an empty list and [""] all give false, while ["",
        // ""] and ["A"] give true.
        boolean showTestId = (testIDs != null && !testIDs.isEmpty());
        if (showTestId && testIDs.size() == 1 && "".equals(testIDs.get(0))) {
            showTestId = false;
        }
        return showTestId;
    }

    /**
     * create TreeNode for TFunction/CalcValue
     */
    public DefaultValidatingTreeNode createTreeNodeCalcValueType(TFunction.CalcValue obj, String propertyName) {

        // Returns a node with no children for the calculated value.
        DefaultValidatingTreeNode node = newTreeNode(obj, propertyName);

        return node;
    }

    @Override
    public String toString() {

        // Starts empty and is replaced by exactly one branch below, so every user object type gets
        // some label.
        String txt = "";

        Object o = getUserObject();
        if (o instanceof com.torvatec.esys.domain.jaxb.caf2.Caf) {
            com.torvatec.esys.domain.jaxb.caf2.Caf caf = (com.torvatec.esys.domain.jaxb.caf2.Caf) o;
            StringBuffer sb = new StringBuffer();
            sb.append("CAF [").append(caf.getSweHeader().getEcuName()).append("]");
            txt = sb.toString();
        } else if (o instanceof com.torvatec.esys.domain.jaxb.caf2.TGroup.Group) {
            com.torvatec.esys.domain.jaxb.caf2.TGroup.Group grp = (com.torvatec.esys.domain.jaxb.caf2.TGroup.Group) o;
            // Group labels use the group's value, not its id, such as "Group - " followed by that
            // value.
            txt = "Group - " + grp.getValue();
        } else if (o instanceof TFunction) {
            TFunction f = (TFunction) o;
            txt = f.getName();
        } else if (o instanceof TFunction.CondParam) {
            TFunction.CondParam f = (TFunction.CondParam) o;
            txt = f.getParamName();
        } else if (o instanceof TFPInfo.MainSeries) {
            TFPInfo.MainSeries f = (TFPInfo.MainSeries) o;
            txt = f.getName();
        } else if (o == null) {
            // A missing user object gets the literal text "null" instead of the superclass label.
            txt = "null";
        } else {
            // Other types, such as header, ident or data objects, fall back to the superclass
            // label.
            txt = super.toString();
        }

        return txt;
    }
}
