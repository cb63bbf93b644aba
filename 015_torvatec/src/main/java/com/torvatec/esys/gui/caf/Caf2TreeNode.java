/*
 * Builds a tree of validating nodes that shows a CAF2 JAXB document: a root with a header branch
 * and a data branch. The data branch lists the groups that have a positive id. Under each group
 * are the functions that carry that group's id, and each function shows read-only properties and
 * its condition parameters. Each function can also get an optional interpretation node from a
 * subclass hook. Nodes are created through newTreeNode, so each one is a Caf2TreeNode and toString
 * supplies its label.
 */
package com.torvatec.esys.gui.caf;

import com.torvatec.esys.commons.format.BigIntegerFormat;
import com.torvatec.esys.commons.format.BooleanFormat;
import com.torvatec.esys.commons.format.Caf2ByteArrayFormat;
import com.torvatec.esys.commons.format.CalendarDateFormat;
import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.HexByteArrayFormat;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.esys.domain.jaxb.caf2.TData;
import com.torvatec.esys.domain.jaxb.caf2.TFPInfo;
import com.torvatec.esys.domain.jaxb.caf2.TFunction;
import com.torvatec.esys.domain.jaxb.caf2.TGroup;
import com.torvatec.esys.domain.jaxb.caf2.TSWEHeader;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * JaxB Tree Node for a CAF2 document.
 */
public class Caf2TreeNode extends AbstractCafTreeNode {
    private static final long serialVersionUID = 377607028864153251L;

    /**
     * Protected, so nodes come from createRootTreeNode or newTreeNode. The root passes a null
     * property name.
     */
    protected Caf2TreeNode(Object aUserObject, String propertyName) {
        super(aUserObject, propertyName);
    }

    public static DefaultValidatingTreeNode createRootTreeNode(Object aJaxbRootObj,
            AbstractController ctrl) {
        // The cast throws ClassCastException if the root object is not a Caf2.
        Caf2 obj = (Caf2) aJaxbRootObj;
        Caf2TreeNode result = new Caf2TreeNode(obj, null);
        result.add(result.createTreeNodeTSWEHeader(obj.getSweHeader(), "SweHeader"));
        result.add(result.createTreeNodeData(obj, "Data"));
        // Called only after both branches are attached, so it runs on the complete tree.
        result.finishCreationOfRootTreeNode();
        return result;
    }

    @Override
    protected DefaultValidatingTreeNode newTreeNode(Object aUserObject, String aPropertyName) {
        // Each node built in this class through newTreeNode is a Caf2TreeNode, so the type-based
        // labels in toString apply to it.
        return new Caf2TreeNode(aUserObject, aPropertyName);
    }

    protected DefaultValidatingTreeNode
            createTreeNodeTSWEHeader(TSWEHeader obj, String propertyName) {
        // Both the branch node and the "Allgemein" child wrap the same header object; the general
        // properties hang under the child.
        DefaultValidatingTreeNode result = newTreeNode(obj, propertyName);
        DefaultValidatingTreeNode current = newTreeNode(obj, "Allgemein");
        DefaultValidatingTreeNode propNode = createPropertyTreeNode(obj, "CreatedBy", null);
        propNode.setEditable(false);
        current.add(propNode);
        String str = obj.getComment();
        // A null or empty comment adds no node at all, so this child is present only when there is
        // text.
        if ((str != null) && !str.isEmpty()) {
            propNode = createPropertyTreeNode(obj, "Comment", new DefaultFormat(true));
            propNode.setEditable(false);
            current.add(propNode);
        }
        propNode = createPropertyTreeNode(obj, "Date", new CalendarDateFormat());
        propNode.setEditable(false);
        current.add(propNode);
        propNode = createPropertyTreeNode(obj, "DefVal", new HexByteArrayFormat());
        // DefVal is the only header property this method leaves editable.
        propNode.setEditable(true);
        current.add(propNode);
        propNode = createPropertyTreeNode(obj, "SigLen", new BigIntegerFormat());
        propNode.setEditable(false);
        current.add(propNode);
        propNode = createPropertyTreeNode(obj, "CodingArea", new BigIntegerFormat());
        propNode.setEditable(false);
        current.add(propNode);
        // The OBD CRC node follows the same rule as Comment: omitted when null or empty.
        String crcVal = obj.getObdCrc32();
        if ((crcVal != null) && !crcVal.isEmpty()) {
            propNode = createPropertyTreeNode(obj, "ObdCrc32", new DefaultFormat(true));
            propNode.setEditable(false);
            current.add(propNode);
        }
        // The pattern accepts three groups of three digits joined by underscores, for example
        // "123_456_789". That is 3+1+3+1+3 = 11 characters, which matches maxLength. The filter is
        // a character class of digits and underscore.
        String regex = "[0-9]{3}_[0-9]{3}_[0-9]{3}";
        String regexFilter = "[0-9_]";
        int maxLength = 11;

        // Version is read from the CjlInfo sub-object, not from the header itself.
        propNode = createPropertyTreeNode(obj.getCjlInfo(), "Version",
            new RegexFormat(regex, regexFilter, maxLength));
        propNode.setEditable(false);
        current.add(propNode);
        result.add(current);
        result.add(createTreeNodeTSWEIdent(obj.getCafIdent(), "CafIdent"));
        result.add(createTreeNodeTFPInfo(obj.getFpInfo(), "TFPInfo"));
        return result;
    }

    protected DefaultValidatingTreeNode
            createTreeNodeTFPInfo(TFPInfo obj, String propertyName) {
        DefaultValidatingTreeNode result = newTreeNode(obj, propertyName);
        List<TFPInfo.MainSeries> list = obj.getMainSeries();
        // Each main series becomes one child, in list order. An empty list leaves the branch
        // without children.
        for (TFPInfo.MainSeries element : list) {

            DefaultValidatingTreeNode sub =
                    createTreeNodeTFPInfoxxMainSeriesType(element, element.getFpIdent(),
                        AccessUtils.listProperty("MainSeries"));
            result.add(sub);
        }
        // Set after the children are added, so the subtree built above is marked non-editable.
        result.setTreeEditable(false);
        // Registers MainSeries as the list's child type with bounds 0 and Integer.MAX_VALUE.
        result.addChildProperties(TFPInfo.MainSeries.class,
            AccessUtils.listProperty("MainSeries"), 0, Integer.MAX_VALUE);

        return result;
    }

    protected DefaultValidatingTreeNode createTreeNodeData(Caf2 obj, String propertyName) {
        TData data = obj.getData();
        DefaultValidatingTreeNode result = newTreeNode(data, propertyName);
        List<TData.Function> mainList = data.getFunction();
        // Groups come from the metadata while functions come from the data. A function whose group
        // is filtered out or missing is therefore never shown. For example, groups (id 2, "Zeta"),
        // (id 0, "Base") and (id 1, "Alpha") yield Alpha then Zeta.
        List<TGroup.Group> grpList = obj.getMetaData().getGroups().getGroup();
        // only groups with a positive id are shown, sorted by their value
        grpList.stream().filter((x) -> (x.getId() > 0))
                .sorted(Comparator.comparing(TGroup.Group::getValue)).collect(Collectors.toList())
                .forEach((x) -> {
                    result.add(createTreeNodeGroup(x, mainList, AccessUtils.listProperty("Group")));
                });
        result.addChildProperties(TGroup.class, AccessUtils.listProperty("Group"), 0,
            Integer.MAX_VALUE);
        // Set after the group children are added, so those nodes exist when the flag is applied.
        result.setTreeEditable(false);
        return result;
    }

    protected DefaultValidatingTreeNode createTreeNodeGroup(TGroup.Group grp,
            List<TData.Function> fctList, String propertyName) {
        DefaultValidatingTreeNode result = newTreeNode(grp, propertyName);
        // Functions are matched by exact group id and sorted by name. A function with several
        // matching groups would appear under each of them.
        long groupId = grp.getId();
        fctList.stream().filter((x) -> (x.getGroupId() == groupId))
                .sorted(Comparator.comparing(TFunction::getName)).collect(Collectors.toList())
                .forEach(x -> {
                    result.add(createTreeNodeTFunction(x, AccessUtils.listProperty("Function")));
                });

        result.addChildProperties(TFunction.class, AccessUtils.listProperty("Function"), 0,
            Integer.MAX_VALUE);
        result.setTreeEditable(false);
        return result;
    }

    protected DefaultValidatingTreeNode
            createTreeNodeTFunction(TFunction obj, String propertyName) {
        DefaultValidatingTreeNode result = newTreeNode(obj, propertyName);
        result.setTreeEditable(false);
        // One format built from this function is shared by DefVal and every condition parameter
        // value, so all of them use the same function-specific formatting.
        Caf2ByteArrayFormat valueFormat = new Caf2ByteArrayFormat(obj);
        String str = obj.getComment();
        DefaultValidatingTreeNode current;
        if ((str != null) && !str.isEmpty()) {
            current = createPropertyTreeNode(obj, "Comment", null);
            current.setEditable(false);
            result.add(current);
        }
        // DefVal is skipped when null, unlike the header's DefVal, which is always shown.
        if (obj.getDefVal() != null) {
            current = createPropertyTreeNode(obj, "DefVal", valueFormat);
            current.setEditable(false);
            result.add(current);
        }
        // The flag is a Boolean object; null means the attribute is absent, and then no node is
        // created.
        Boolean flag = obj.isIsObdRelevant();
        if (flag != null) {
            current = createPropertyTreeNode(obj, "IsObdRelevant", new BooleanFormat(true));
            current.setEditable(false);
            result.add(current);
        }
        // NcdDataType is always added, even when the other optional properties are missing.
        current = createPropertyTreeNode(obj, "NcdDataType", null);
        current.setEditable(false);
        result.add(current);
        str = obj.getFormula();
        if ((str != null) && !str.isEmpty()) {
            current = createPropertyTreeNode(obj, "Formula", null);
            current.setEditable(false);
            result.add(current);
        }
        List<TFunction.CondParam> listC = obj.getCondParam();
        // Condition parameters keep their document order; an empty list adds nothing.
        for (TFunction.CondParam element : listC) {
            DefaultValidatingTreeNode sub = createTreeNodeTFunctionxxCondParamType(element,
                AccessUtils.listProperty("CondParam"), valueFormat);
            result.add(sub);
        }
        result.addChildProperties(TFunction.CondParam.class,
            AccessUtils.listProperty("CondParam"), 0, Integer.MAX_VALUE);
        // The hook below decides whether an interpretation node exists. A null return adds
        // nothing, which is always the case in this class.
        DefaultValidatingTreeNode interpretationNode =
                createTInterpretationNode(obj, valueFormat);
        if (interpretationNode != null) {
            result.add(interpretationNode);
        }
        return result;
    }

    /**
     * Overwrite if any Interpretation is available.
     * 
     * @return null
     */
    protected DefaultValidatingTreeNode createTInterpretationNode(TFunction obj,
            IFormat valueFormat) {
        return null;
    }

    /**
     * Builds one condition parameter node: its comment if non-empty, then its value with the
     * caller's format.
     */
    protected DefaultValidatingTreeNode createTreeNodeTFunctionxxCondParamType(
            TFunction.CondParam obj, String propertyName, IFormat valueFormat) {
        DefaultValidatingTreeNode result = newTreeNode(obj, propertyName);
        String str = obj.getComment();
        DefaultValidatingTreeNode current;
        if ((str != null) && !str.isEmpty()) {
            current = createPropertyTreeNode(obj, "Comment", null);
            current.setEditable(false);
            result.add(current);
        }
        // Value is always added, using the format of the owning function.
        current = createPropertyTreeNode(obj, "Value", valueFormat);
        current.setEditable(false);
        result.add(current);
        return result;
    }

    /**
     * Labels each node by the type of its user object: the root shows the ECU name (for example
     * "CAF [X]" for ECU name "X"), a group shows "Group - " plus its value, and functions,
     * parameters and main series show their names. Other objects fall back to the superclass text.
     */
    @Override
    public String toString() {
        StringBuilder txt = new StringBuilder();
        Object o = this.getUserObject();
        if (o instanceof Caf2) {
            Caf2 caf = (Caf2) o;
            txt.append("CAF [").append(caf.getSweHeader().getEcuName()).append("]");
        } else if (o instanceof TGroup.Group) {
            TGroup.Group grp = (TGroup.Group) o;
            txt.append("Group - ").append(grp.getValue());
        } else  if (o instanceof TFunction) {
            TFunction f = (TFunction) o;
            txt.append(f.getName());
        } else  if (o instanceof TFunction.CondParam) {
            TFunction.CondParam f = (TFunction.CondParam) o;
            txt.append(f.getParamName());
        } else  if (o instanceof TFPInfo.MainSeries) {
            txt.append(((TFPInfo.MainSeries) o).getName());
        } else if (o == null) {
            txt.append("null");
        } else {
            txt.append(super.toString());
        }

        return txt.toString();
    }
}
