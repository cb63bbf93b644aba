/*
 * Shows a loaded TAL filter on the SVT compare tree and opens its settings per ECU. setTalFilter
 * wraps a Talfilter into a value object kept in tableData, and resetTalFilter clears it; each
 * check returns false while tableData is null. On each selection change, the "show filter
 * settings" context action is enabled only for a root or ECU node under an "Ecus" property that
 * the filter marks as filtered. The tree renderer calls isRootNodeFiltered and isEcuNodeFiltered
 * to add a filter icon to labels. displayTalFilterSettings gathers the selected ECU's settings
 * into a dialog.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.base.tal.TalFilterUtils;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.TSVTCompare;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.talfilter.DialogTalFilterStatus;
import com.torvatec.esys.gui.talfilter.TalFilterValueObject;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.awt.Frame;
import java.util.HashMap;

public class SvtCompareTalFilterController extends SvtCompareController {

    private TalFilterValueObject tableData = null;
	private SvtCompareTalFilterView svtCompareTalFilterView = null;

    public SvtCompareTalFilterController(Frame frame) {
		super(frame);
		// The cast holds because createTreeView below builds a SvtCompareTalFilterView; any other
		// view type would throw ClassCastException here.
		this.svtCompareTalFilterView = (SvtCompareTalFilterView) getView();

        // Kontextmenue-Eintrag fuer die TAL-Filter-Einstellungen
        svtCompareTalFilterView.setController(this);
        svtCompareTalFilterView.setControllerEditingTree(this);
        // This registration is what makes selectionChanged run, so the context action follows the
        // current selection.
        svtCompareTalFilterView.addSelectionListener(this);
        svtCompareTalFilterView.addContextMenu(svtCompareTalFilterView.getActionShowTalFilterSettings());
	}

	/** {@inheritDoc} */
	@Override
	protected AbstractTreeView createTreeView(final Frame frame, final String title) {
		SvtCompareTalFilterView view = new SvtCompareTalFilterView(frame);
		return view;
	}

	@Override
    public void selectionChanged(DefaultValidatingTreeNode[] pSelectedNodes) {
        super.selectionChanged(pSelectedNodes);
        // Recomputed after the superclass has handled the selection, from the node it now reports
        // as selected.
        boolean enableContextMenu = enableContextMenuFilter(getSelectedNode());
        svtCompareTalFilterView.getActionShowTalFilterSettings().setEnabled(enableContextMenu);
    }

    private boolean enableContextMenuFilter(DefaultValidatingTreeNode selectedNode) {
        // Checked first, so with no filter loaded the node is never inspected.
        if (!this.isTalFilterLoaded()) {
            return false;
        }
        String propertyname = selectedNode.getUserObjectPropertyName();
        // A null property name, or one not starting with "Ecus", always disables the action.
        if (propertyname != null && propertyname.startsWith("Ecus")) {
            if (!(selectedNode instanceof SVTTreeNodeCoding)) {
                return false;
            }
            SVTTreeNodeCoding node = (SVTTreeNodeCoding) selectedNode;

            if (treeNodeIsEcuElement(node)) {
                return isEcuNodeFiltered(node);
            } else if (treeNodeIsRootElement(node)) {
                return isRootNodeFiltered(node);
            }
            // Coding nodes holding neither an ECU nor the compare root disable the action.
            return false;
        } else {
            return false;
        }
    }

    private boolean treeNodeIsRootElement(SVTTreeNodeCoding node) {
        Object userobj = node.getUserObject();
        if (userobj instanceof TSVTCompare) {
            return true;
        }
        return false;
    }

    private boolean treeNodeIsEcuElement(SVTTreeNodeCoding node) {
        Object userobj = node.getUserObject();
        if (userobj instanceof EcuIdentifierCompare) {
            return true;
        }
        return false;
    }

    private void repaint() {
        svtCompareTalFilterView.repaint();
    }

    protected boolean isRootNodeFiltered(SVTTreeNodeCoding node) {
        if (!this.isTalFilterLoaded()) {
            return false;
        }
        // The root counts as filtered only when the value object reports every ECU filtered.
        return tableData.isEcuAllFiltered();
    }

    protected boolean isEcuNodeFiltered(SVTTreeNodeCoding node) {
        if (!this.isTalFilterLoaded()) {
            return false;
        }
        // The address is the node's hex diagnostic address as a number, e.g. "12" gives 18.
        short diagAdr = getDiagAdressFromNode(node);
        return tableData.isEcuFiltered(diagAdr);
    }

    /**
     * Holt Diagadresse aus User-Object des Nodes.
     *
     * @param node
     *            Der Node, fuer den die Diagnoseadresse zurueck gegeben werden
     *            soll.
     * @return Die Diagnoseadresse des Node. <code>-1</code>, wenn der Node kein
     *         Ecu-Element ist.
     */
    private short getDiagAdressFromNode(DefaultValidatingTreeNode node) {
        Object userobj = node.getUserObject();
        if (userobj instanceof EcuIdentifierCompare) {
            EcuIdentifierCompare ecuIdent = (EcuIdentifierCompare) userobj;
            String diagHex = ecuIdent.getECUIdentifier().getDiagnosticAddressAsHex();
            // Parsed in radix 16 into a signed short, so hex values above 7FFF throw
            // NumberFormatException.
            Short diagAdr = Short.parseShort(diagHex, 16);
            return diagAdr;
        }
        // Non-ECU nodes, such as the root, yield -1.
        return -1;
    }

    public void setTalFilter(Talfilter talFilter) {
        if ( talFilter == null ) {
            throw new IllegalArgumentException( "User object of table model must not be null!" );
        }
        // Replaces any earlier filter; the old value object is dropped.
        tableData = TalFilterValueObject.createTalFilterValueObject(talFilter);
        // Repainting lets the renderer redraw filter icons against the new data.
        repaint();
        DefaultValidatingTreeNode selectedNode = getSelectedNode();
        if (selectedNode != null) {
            // Refreshed here because loading a filter changes the result without any selection
            // event.
            svtCompareTalFilterView.getActionShowTalFilterSettings().setEnabled(enableContextMenuFilter(selectedNode));
        }
    }



    public void resetTalFilter() {
        tableData = null;
        // After this, icons disappear on repaint; the context action stays as it was until the
        // selection changes.
        repaint();
    }

    /**
     * Gibt zurueck, ob ein TAL-Filter geladen wurde.
     */
    public boolean isTalFilterLoaded() {

        return (tableData != null)? true : false;
    }

    public void displayTalFilterSettings() {
        if ( !isTalFilterLoaded() ) {
            return;
        }

        // Opened from the root, the address is -1, and lookups below use that value.
        short adr = getDiagAdressFromNode(getSelectedNode());
        TalFilterUtils.SwDeployEntry swDeploySettings = tableData.getSwDeployEntry(adr);

        HashMap<TACategories, TalFilterValueObject.TalFilterActionValue> normalSettingsMap = new HashMap<TACategories, TalFilterValueObject.TalFilterActionValue>();
        normalSettingsMap.clear();
        // One entry per category in TalLogic.CAT, each holding that ECU's filter status for it.
        for ( TACategories category : TalLogic.CAT ) {
            normalSettingsMap.put(category, tableData.getTalFilterStatus(adr, category));
        }

        DialogTalFilterStatus dlg = new DialogTalFilterStatus(svtCompareTalFilterView.getFrame(), swDeploySettings,
                normalSettingsMap);
        dlg.setVisible(true);
    }

}
