/*
 * Turns a Caf1 domain object into a read-only display tree whose shape follows the object's
 * hierarchy. createRootTreeNode is the entry point and builds the header and data subtrees. Each
 * builder calls the next one down for nested objects: header to identity and FP info, data to data
 * groups, then to condition and functions, then to conditional parameters and the calculated
 * value. Leaf values appear as property nodes paired with a format, and several optional values
 * are shown only when present. List-valued properties are registered on their parent node through
 * addChildProperties, and toString builds each node's label from the type of its user object.
 */
package com.torvatec.esys.gui.caf;

import com.torvatec.esys.commons.format.BooleanFormat;
import com.torvatec.esys.commons.format.CalendarDateFormat;
import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.HexByteArrayFormat;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.commons.format.SimpleEnumerationFormat;
import com.torvatec.esys.commons.format.StringListFormat;
import com.torvatec.esys.commons.format.TValueFormat;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.jaxb.caf1.Caf1;
import com.torvatec.esys.domain.jaxb.caf1.TCondition;
import com.torvatec.esys.domain.jaxb.caf1.TData;
import com.torvatec.esys.domain.jaxb.caf1.TDatagroup;
import com.torvatec.esys.domain.jaxb.caf1.TFPInfo;
import com.torvatec.esys.domain.jaxb.caf1.TFunction;
import com.torvatec.esys.domain.jaxb.caf1.TParamCluster;
import com.torvatec.esys.domain.jaxb.caf1.TSWEHeader;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * TreeNode für ein Domänenobjekt vom Typ {@link Caf1}, das einem Baum hinzugefügt werden kann.
 * Der Baum spiegelt die Hierarchie des Datentyps wider.
 * Der Baum wird über {@link #createRootTreeNode(Object, AbstractController)} erzeugt.
 */
public class Caf1TreeNode extends AbstractCafTreeNode {

    private static final long serialVersionUID = 5460735030198342420L;

    /**
     * Erzeugt einen Knoten für das übergebene Domänenobjekt und die
     * angegebene Eigenschaft. Wird von {@link #newTreeNode(Object, String)}
     * und der statischen Erzeugungsmethode genutzt.
     */
    protected Caf1TreeNode(final Object userObject, final String property) {
        super(userObject, property);
    }

    /**
     * Erzeugt einen neuen Knoten dieser Klasse.
     * 
     * @see com.torvatec.esys.gui.component.DefaultValidatingTreeNode#newTreeNode(java.lang.Object,
     * java.lang.String)
     */
    @Override
    protected DefaultValidatingTreeNode newTreeNode(final Object userObject, final String property) {
        // Overriding the factory makes every node that this class and AbstractCafTreeNode create
        // through newTreeNode a Caf1TreeNode, so the toString below labels those nodes.
        return new Caf1TreeNode(userObject, property);
    }

    /**
     * Erzeugt einen neuen TreeNode auf Basis des übergebenen Domänenobjektes
     * inklusive der gesamten Baumstruktur.
     * 
     * @param obj benötigtes Domänenobjekt, hier ein Objekt der Klasse
     *            {@link Caf1}
     * @param domController Controller (wird hier nicht verwendet)
     * @return Wurzel des erzeugten Baums
     */
    public static DefaultValidatingTreeNode createRootTreeNode(final Object obj, final AbstractController domController) {
        // The cast throws ClassCastException if obj is not a Caf1, and a null obj fails at
        // getSweHeader below.
        Caf1 caf1 = (Caf1) obj;
        // The root is given no property name, unlike its children, which each get the name of the
        // field they show.
        Caf1TreeNode root = new Caf1TreeNode(caf1, null);
        root.add(root.createTreeNodeTSWEHeader(caf1.getSweHeader(), "SweHeader"));
        // TData must stay a direct child of the root, because toString reads the root's Caf1
        // through getParent to add the memory layout.
        root.add(root.createTreeNodeTData(caf1.getData(), "Data"));
        // Runs once, after both subtrees are attached, so it sees the complete tree.
        root.finishCreationOfRootTreeNode();
        return root;
    }

    /**
     * Erzeugt ein Subtree für ein {@link TSWEHeader}-Objekt.
     * 
     * @return Wurzel des neuen Subtrees
     */
    public DefaultValidatingTreeNode createTreeNodeTSWEHeader(final TSWEHeader obj, final String property) {
        DefaultValidatingTreeNode node = newTreeNode(obj, property);

        // A grouping node that wraps the same header object and collects the scalar header fields
        // under one child, ahead of the identity and FP-info subtrees.
        DefaultValidatingTreeNode general = newTreeNode(obj, "Allgemein");

        DefaultValidatingTreeNode p = createPropertyTreeNode(obj, "CreatedBy", null);
        p.setEditable(false);
        general.add(p);

        String comment = obj.getComment();
        // Comment is shown only when it is set and non-empty; null or "" leaves it out.
        if (comment != null && !comment.isEmpty()) {
            p = createPropertyTreeNode(obj, "Comment", new DefaultFormat(true));
            p.setEditable(false);
            general.add(p);
        }

        // Date, EcuName, MemoryLayout and DefVal are added unconditionally, whatever their getters
        // return.
        p = createPropertyTreeNode(obj, "Date", new CalendarDateFormat());
        p.setEditable(false);
        general.add(p);

        p = createPropertyTreeNode(obj, "EcuName", null);
        p.setEditable(false);
        general.add(p);

        // Only these three values are offered by the enumeration format.
        p = createPropertyTreeNode(obj, "MemoryLayout", new SimpleEnumerationFormat(new String[] {
                "BYTE", "WORDMSB", "WORDLSB" }));
        p.setEditable(false);
        general.add(p);

        p = createPropertyTreeNode(obj, "DefVal", new HexByteArrayFormat());
        p.setEditable(false);
        general.add(p);

        // NcdSignAddress and IsBN2000 are optional and are added only when their getters return
        // non-null.
        if (obj.getNcdSignAddress() != null) {
            p = createPropertyTreeNode(obj, "NcdSignAddress", new HexByteArrayFormat(true));
            p.setEditable(false);
            general.add(p);
        }

        Boolean b = obj.isIsBN2000();
        if (b != null) {
            p = createPropertyTreeNode(obj, "IsBN2000", new BooleanFormat(true));
            p.setEditable(false);
            general.add(p);
        }

        // Version is read from the nested CjlInfo object rather than from the header itself; the
        // 11 equals the length of a full match such as 001_002_003.
        p = createPropertyTreeNode(obj.getCjlInfo(), "Version", new RegexFormat("[0-9]{3}_[0-9]{3}_[0-9]{3}",
                "[0-9_]", 11));
        p.setEditable(false);
        general.add(p);

        node.add(general);

        // Identity properties come from the shared builder in AbstractCafTreeNode and are bound
        // directly to the CafIdent object.
        node.add(createTreeNodeTSWEIdent(obj.getCafIdent(), "CafIdent"));

        node.add(createTreeNodeTFPInfo(obj.getFpInfo(), "TFPInfo"));

        return node;
    }

    /**
     * Erzeugt ein Subtree für ein {@link TData}-Objekt.
     * 
     * @return Wurzel des neuen Subtrees
     */
    public DefaultValidatingTreeNode createTreeNodeTData(final TData obj, final String property) {
        DefaultValidatingTreeNode node = newTreeNode(obj, property);

        List<TData.Datagroup> list = obj.getDatagroup();
        // Each data group becomes a child under the list property name for Datagroup, and the same
        // name is then registered with addChildProperties, passing 0 and Integer.MAX_VALUE as the
        // range arguments. An empty list gives a Data node with no groups, and a null list throws
        // NullPointerException in this loop.
        for (TData.Datagroup item : list)
            node.add(createTreeNodeTDataxxDatagroupType(item, AccessUtils.listProperty("Datagroup")));

        // Datengruppen als Listen-Kindeigenschaft registrieren
        node.addChildProperties(TData.Datagroup.class, AccessUtils.listProperty("Datagroup"), 0, Integer.MAX_VALUE);

        // Baum
        node.setTreeEditable(false);
        return node;
    }

    /**
     * Erzeugt ein Subtree für ein {@link TData.Datagroup}-Objekt.
     * 
     * @return Wurzel des neuen Subtrees
     */
    public DefaultValidatingTreeNode createTreeNodeTDataxxDatagroupType(final TData.Datagroup obj, final String property) {
        DefaultValidatingTreeNode node = newTreeNode(obj, property);

        node.add(createTreeNodeTCondition(obj.getActivatingCondition(), "ActivatingCondition"));
        // The Function container wraps the list itself, so its label falls through to
        // super.toString; each element is cast to TFunction so that the function builder can be
        // reused.
        DefaultValidatingTreeNode functions = newTreeNode(obj.getFunction(), "Function");
        List<TDatagroup.Function> funcList = obj.getFunction();
        for (Object item : funcList)
            functions.add(createTreeNodeTFunction((TFunction) item, AccessUtils.listProperty("Function")));
        node.add(functions);

        node.setTreeEditable(false);

        // The Function list property is registered on the data-group node itself, not on the
        // Function container that holds the function children.
        node.addChildProperties(TFunction.class, AccessUtils.listProperty("Function"), 0, Integer.MAX_VALUE);
        return node;
    }

    /**
     * Erzeugt ein Subtree für ein {@link TFPInfo}-Objekt.
     * 
     * @return Wurzel des neuen Subtrees
     */
    public DefaultValidatingTreeNode createTreeNodeTFPInfo(final TFPInfo obj, final String property) {
        DefaultValidatingTreeNode node = newTreeNode(obj, property);

        List<TFPInfo.MainSeries> mainSeriesList = obj.getMainSeries();
        // Each main series yields a node labelled by its name, whose properties the shared builder
        // reads from the series' FP identifier.
        for (TFPInfo.MainSeries item : mainSeriesList)
            node.add(createTreeNodeTFPInfoxxMainSeriesType(item, item.getFpIdent(),
                    AccessUtils.listProperty("MainSeries")));

        // Baum
        node.setTreeEditable(false);

        node.addChildProperties(TFPInfo.MainSeries.class, AccessUtils.listProperty("MainSeries"), 0, Integer.MAX_VALUE);

        return node;
    }

    /**
     * Erzeugt ein Subtree für ein {@link TCondition}-Objekt.
     * 
     * @return Wurzel des neuen Subtrees
     */
    public DefaultValidatingTreeNode createTreeNodeTCondition(final TCondition obj, final String property) {
        DefaultValidatingTreeNode node = newTreeNode(obj, property);

        // Knoten Aktivatorbedingung
        node.setTreeEditable(false);
        // BoolExpression entries get bare nodes, and their text comes entirely from toString.
        List<TCondition.BoolExpression> list = obj.getBoolExpression();
        for (TCondition.BoolExpression item : list) {
            node.add(createTreeNodeTConditionxxBoolExpressionType(item, AccessUtils.listProperty("BoolExpression")));
        }

        node.addChildProperties(TCondition.BoolExpression.class, AccessUtils.listProperty("BoolExpression"), 0,
                Integer.MAX_VALUE);

        return node;
    }

    /**
     * Erzeugt ein Subtree für ein {@link TFunction}-Objekt.
     * 
     * @return Wurzel des neuen Subtrees
     */
    public DefaultValidatingTreeNode createTreeNodeTFunction(final TFunction obj, final String property) {
        DefaultValidatingTreeNode node = newTreeNode(obj, property);

        node.setTreeEditable(false);

        // Comment and DefVal are shown only when present; condition parameters always follow, and
        // CalcValue comes last when it is set.
        String comment = obj.getComment();
        if (comment != null && !comment.isEmpty()) {
            DefaultValidatingTreeNode p = createPropertyTreeNode(obj, "Comment", null);
            p.setEditable(false);
            node.add(p);
        }

        if (obj.getDefVal() != null) {
            DefaultValidatingTreeNode p = createPropertyTreeNode(obj, "DefVal", new TValueFormat());
            p.setEditable(false);
            node.add(p);
        }

        List<TFunction.CondParam> list = obj.getCondParam();
        for (TFunction.CondParam ct : list)
            node.add(createTreeNodeTFunctionxxCondParamType(ct, AccessUtils.listProperty("CondParam")));
        node.addChildProperties(TFunction.CondParam.class, AccessUtils.listProperty("CondParam"), 0, Integer.MAX_VALUE);

        if (obj.getCalcValue() != null)
            node.add(createTreeNodeCalcValueType(obj.getCalcValue(), "CalcValue"));

        return node;
    }

    /**
     * Erzeugt ein Subtree für ein {@link TCondition.BoolExpression}-Objekt.
     * 
     * @return Wurzel des neuen Subtrees
     */
    public DefaultValidatingTreeNode createTreeNodeTConditionxxBoolExpressionType(final TCondition.BoolExpression obj,
            final String property) {
        // No property children are added, so the expression's main series, value and German text
        // appear only in the node's label.
        DefaultValidatingTreeNode node = newTreeNode(obj, property);
        return node;
    }

    /**
     * Erzeugt ein Subtree für ein {@link TFunction.CondParam}-Objekt.
     * 
     * @return Wurzel des neuen Subtrees
     */
    public DefaultValidatingTreeNode createTreeNodeTFunctionxxCondParamType(final TFunction.CondParam obj,
            final String property) {
        DefaultValidatingTreeNode node = newTreeNode(obj, property);

        String comment = obj.getComment();
        if (comment != null && !comment.isEmpty()) {
            DefaultValidatingTreeNode p = createPropertyTreeNode(obj, "Comment", null);
            p.setEditable(false);
            node.add(p);
        }

        // Example: a TestID list of [""] hides this row, while ["T1"] shows it through
        // StringListFormat.
        if (showTestId(obj.getTestID())) {
            DefaultValidatingTreeNode p = createPropertyTreeNode(obj, "TestID", new StringListFormat());
            p.setEditable(false);
            node.add(p);
        }

        node.setTreeEditable(false);

        List<TParamCluster.Bool> list = obj.getBool();
        // Each Bool gets its own node labelled Bedingung(mainSeries). Value is always added under
        // it, while the German and English readable texts appear only when non-null.
        for (TParamCluster.Bool b : list) {
            Object bo = b;
            DefaultValidatingTreeNode bt = newTreeNode(bo, AccessUtils.listProperty("Bool"));
            DefaultValidatingTreeNode p = createPropertyTreeNode(bo, "Value", null);
            bt.add(p);
            if (b.getBoolReadableDE() != null) {
                p = createPropertyTreeNode(bo, "BoolReadableDE", null);
                bt.add(p);
            }
            if (b.getBoolReadableEN() != null) {
                p = createPropertyTreeNode(bo, "BoolReadableEN", null);
                bt.add(p);
            }

            node.addChildProperties(TParamCluster.Bool.class, AccessUtils.listProperty("Bool"), 0, Integer.MAX_VALUE);

            node.add(bt);
        }

        // Values is added after the Bool nodes and is added whether or not any Bool exists.
        DefaultValidatingTreeNode p = createPropertyTreeNode(obj, "Values", new TValueFormat());
        p.setEditable(false);
        node.add(p);

        return node;
    }

    /**
     * Erzeugt ein Subtree für ein {@link TFunction.CalcValue}-Objekt.
     * 
     * @return Wurzel des neuen Subtrees
     */
    public DefaultValidatingTreeNode createTreeNodeCalcValueType(final TFunction.CalcValue obj,
            final String property) {
        // A leaf node; the calculated value is shown only through its label.
        DefaultValidatingTreeNode node = newTreeNode(obj, property);

        return node;
    }

    /**
     * Liefert die Anzeige des Knotens abhängig vom Typ des Domänenobjekts.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        final StringBuilder txt = new StringBuilder();

        // The user object's type picks the label, and each branch uses only that object's getters,
        // except TData, which reads the parent node.
        final Object o = getUserObject();

        if (o instanceof Caf1) {
            Caf1 caf = (Caf1) o;
            // Example: a header whose ECU name is X gives "CAF [X]"; a null header throws here.
            txt.append("CAF [").append(caf.getSweHeader().getEcuName()).append("]");

        } else if (o instanceof TData) {
            txt.append("Daten ");
            // Relies on the parent's user object being the Caf1, which createRootTreeNode
            // guarantees; the layout suffix appears only when set, e.g. "Daten [Layout: BYTE]".
            Caf1 caf = (Caf1) ((DefaultMutableTreeNode) getParent()).getUserObject();
            if (caf.getSweHeader().getMemoryLayout() != null)
                txt.append("[Layout: ")
                        .append(caf.getSweHeader().getMemoryLayout()).append("]");

        } else if (o instanceof TFunction.CalcValue) {
            TFunction.CalcValue cvt = (TFunction.CalcValue) o;
            txt.append(cvt.getValue());
            if (cvt.getValue() != null && !cvt.getValue().isEmpty())
                txt.append(" ").append(cvt.getValue());

        } else if (o instanceof TData.Datagroup) {
            TData.Datagroup f = (TData.Datagroup) o;
            // Example: address A, name N and units U give "A N, U"; a null object value prints as
            // the text null.
            txt.append(f.getAddress()).append(" ").append(f.getName()).append(", ").append(f.getUnits());

        } else if (o instanceof TFunction) {
            TFunction f = (TFunction) o;
            txt.append(f.getName());

        } else if (o instanceof TFunction.CondParam) {
            TFunction.CondParam f = (TFunction.CondParam) o;
            txt.append(f.getParamName());

        } else if (o instanceof TCondition.BoolExpression) {
            TCondition.BoolExpression f = (TCondition.BoolExpression) o;
            // The German readable text is appended after a semicolon only when it is non-null.
            txt.append(f.getMainSeries()).append(" ").append(f.getValue());
            if (f.getBoolReadableDE() != null)
                txt.append("; ").append(f.getBoolReadableDE());

        } else if (o instanceof TParamCluster.Bool) {
            TParamCluster.Bool f = (TParamCluster.Bool) o;
            txt.append("Bedingung(").append(f.getMainSeries()).append(")");

        } else if (o instanceof TFPInfo.MainSeries) {
            txt.append(((TFPInfo.MainSeries) o).getName());

        } else if (o == null) {
            // Checked after all instanceof tests, which are false for null, so a node without a
            // user object shows "null".
            txt.append("null");

        } else {
            // Unmatched user objects, such as the TSWEHeader, TFPInfo, TCondition or the Function
            // list container, fall back to the superclass label.
            txt.append(super.toString());
        }

        return txt.toString();
    }

}
