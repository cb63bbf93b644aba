/*
 * Supplies shared subtree builders for CAF tree nodes, which subclasses reach through the
 * inherited newTreeNode and createPropertyTreeNode factories. Two builders lay out the same five
 * read-only identity properties: process class, id, main, sub and patch version. showTestId
 * decides whether a test-id list is worth displaying. The id format lives in a static field that
 * the first constructor call fills and all later nodes share. Because the builders are instance
 * methods, at least one node always exists before they run, so that field is never null when they
 * use it.
 */
package com.torvatec.esys.gui.caf;

import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.commons.format.SimpleEnumerationFormat;
import com.torvatec.esys.commons.format.TProcessClassSvtSingleFormat;
import com.torvatec.esys.commons.format.VersionPartFormat;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.util.List;

/**
 * Abstrakte Oberklasse für {@link Caf1TreeNode}.
 */
abstract class AbstractCafTreeNode extends DefaultValidatingTreeNode {

    private static final long serialVersionUID = -2694811022672162424L;

    /**
     * Shared by every node and null until the first constructor sets it; later nodes reuse it
     * rather than rebuild it. Its pattern accepts exactly eight characters from A-F and 0-9.
     */
    private static RegexFormat idEnum = null;

    protected AbstractCafTreeNode(final Object userObject, final String property) {
        super(userObject, property);
        if (idEnum == null)
            idEnum = new RegexFormat("([A-F0-9]){8}", "[a-fA-F0-9]", 1, 8);
    }

    /**
     * Erzeugt ein Subtree für ein FP-Ident-Objekt einer Hauptserie.
     * 
     * @return Wurzel des neuen Subtrees
     */
    protected DefaultValidatingTreeNode createTreeNodeTFPInfoxxMainSeriesType(final Object userObj, final Object fpIdent,
            final String property) {
        // The group node wraps userObj, while each property node reads from fpIdent, so the
        // group's label comes from the series object and the shown values come from its
        // identifier.
        DefaultValidatingTreeNode node = newTreeNode(userObj, property);

        DefaultValidatingTreeNode p = createPropertyTreeNode(fpIdent, "ProcessClass", new SimpleEnumerationFormat(
                TProcessClassSvtSingleFormat.valuesSorted()));
        p.setEditable(false);
        node.add(p);

        p = createPropertyTreeNode(fpIdent, "Id", idEnum);
        p.setEditable(false);
        node.add(p);

        p = createPropertyTreeNode(fpIdent, "MainVersion", new VersionPartFormat());
        p.setEditable(false);
        node.add(p);

        p = createPropertyTreeNode(fpIdent, "SubVersion", new VersionPartFormat());
        p.setEditable(false);
        node.add(p);

        p = createPropertyTreeNode(fpIdent, "PatchVersion", new VersionPartFormat());
        p.setEditable(false);
        node.add(p);

        return node;
    }

    /**
     * Erzeugt ein Subtree für ein TSWEIdent-Objekt.
     * 
     * @return Wurzel des neuen Subtrees
     */
    protected DefaultValidatingTreeNode createTreeNodeTSWEIdent(final Object userObj, final String property) {
        DefaultValidatingTreeNode node = newTreeNode(userObj, property);

        // Unlike the main-series builder, the properties here are read from the same object that
        // the group node wraps.
        DefaultValidatingTreeNode p = createPropertyTreeNode(userObj, "ProcessClass", new SimpleEnumerationFormat(
                TProcessClassSvtSingleFormat.valuesSorted()));
        p.setEditable(false);
        node.add(p);

        p = createPropertyTreeNode(userObj, "Id", idEnum);
        p.setEditable(false);
        node.add(p);

        p = createPropertyTreeNode(userObj, "MainVersion", new VersionPartFormat());
        p.setEditable(false);
        node.add(p);

        p = createPropertyTreeNode(userObj, "SubVersion", new VersionPartFormat());
        p.setEditable(false);
        node.add(p);

        p = createPropertyTreeNode(userObj, "PatchVersion", new VersionPartFormat());
        p.setEditable(false);
        node.add(p);

        return node;
    }

    /**
     * Enthaltene Testfallnummern anzeigen?
     * 
     * @param testIDs Liste von Testfallnummern oder <code>null</code>
     * @return Falsch, wenn die Liste fehlt, leer ist oder nur ein leeres
     *         Element enthält, sonst wahr.
     */
    protected boolean showTestId(final List<String> testIDs) {
        // Example: null or an empty list gives false at this line; [""] passes here and is cleared
        // below; ["", "A1"] stays true because only a single-element list is checked for
        // emptiness.
        boolean showTestId = testIDs != null && !testIDs.isEmpty();
        if (showTestId && testIDs.size() == 1 && testIDs.get(0).isEmpty())
            showTestId = false;
        return showTestId;
    }

}
