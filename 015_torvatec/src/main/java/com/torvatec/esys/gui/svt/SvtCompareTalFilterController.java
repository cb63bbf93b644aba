package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.domain.base.tal.TalFilterModelUtils;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.TSVTCompare;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.tal.talfilter.model.TalFilterValueObject;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.awt.Frame;
import java.util.HashMap;

/**
 * SVT compare controller which displays a context menu with TAL filter
 * settings.
 * 
 */
public class SvtCompareTalFilterController extends SvtCompareController {

	/**
	 * Null means no TAL filter is loaded; every check below treats that as "not filtered".
	 */
	private TalFilterValueObject tableData = null;

	/**
	 * The cast holds because createTreeView below returns a SvtCompareTalFilterView; field
	 * initializers run after super(frame), so getView() is already set.
	 */
	private final SvtCompareTalFilterView svtCompareTalFilterView = (SvtCompareTalFilterView) getView();

	/** Constructor */
	public SvtCompareTalFilterController(final Frame frame) {
		super(frame);
		svtCompareTalFilterView.setController(this);
		svtCompareTalFilterView.setControllerEditingTree(this);
		svtCompareTalFilterView.addSelectionListener(this);
	}

	@Override
	protected AbstractTreeView createTreeView(final Frame frame,
			final String title) {
		return new SvtCompareTalFilterView(frame);
	}

	@Override
	public void selectionChanged(final DefaultValidatingTreeNode[] pSelectedNodes) {
		super.selectionChanged(pSelectedNodes);

		// Checked again on every selection change, so the action is disabled as soon as a node is
		// selected that does not qualify.
		final boolean enableContextMenu = enableContextMenuFilter(getSelectedNode());
		svtCompareTalFilterView.getActionShowTalFilterSettings().setEnabled(
				enableContextMenu);
	}

	/**
	 * Call this method from selectionChanged() to determine, if the current
	 * selected node is eligible for a tal filter context menu.
	 * 
	 * @param selectedNode
	 *            current selected node
	 * @return true if a given node is eligible for the tal filter context menu
	 */
	private boolean enableContextMenuFilter(
			final DefaultValidatingTreeNode selectedNode) {
		if (!isTalFilterLoaded()) {
			return false;
		}
		final String propertyname = selectedNode.getUserObjectPropertyName();

		// Only nodes under the "Ecus" property qualify: an ECU node if that ECU is filtered, the
		// root if all ECUs are filtered.
		if ((propertyname != null) && propertyname.startsWith("Ecus")) {
			if (!(selectedNode instanceof SVTTreeNodeCoding)) {
				return false;
			}
			final SVTTreeNodeCoding node = (SVTTreeNodeCoding) selectedNode;

			if (treeNodeIsEcuElement(node)) {
				return isEcuNodeFiltered(node);
			} else if (treeNodeIsRootElement(node)) {
				return isRootNodeFiltered(node);
			} else {
				return false;
			}
		}

		return false;
	}

	/**
	 * Return true if the given node holds a TSVT compare object
	 * 
	 * @param node
	 * @return see above
	 */
	private boolean treeNodeIsRootElement(final SVTTreeNodeCoding node) {
		final Object userobj = node.getUserObject();
		if (userobj instanceof TSVTCompare) {
			return true;
		}

		return false;
	}

	/**
	 * Return true if the given node holds an ECU compare object
	 * 
	 * @param node
	 * @return see above
	 */
	private boolean treeNodeIsEcuElement(final SVTTreeNodeCoding node) {
		final Object userobj = node.getUserObject();
		if (userobj instanceof EcuIdentifierCompare) {
			return true;
		}

		return false;
	}

	private void repaint() {
		this.svtCompareTalFilterView.repaint();
	}

	/**
	 * Return true if the loaded TAL filter filters all ECUs.
	 * 
	 * @param node
	 *            a TSVT node
	 * 
	 * @return see above
	 */
	protected boolean isRootNodeFiltered(final SVTTreeNodeCoding node) {
		// Checked here again as well because the tree cell renderer calls this directly, also when
		// no filter is loaded.
		if (!isTalFilterLoaded()) {
			return false;
		}

		return tableData.isEcuAllFiltered();
	}

	/**
	 * Return true if the loaded TAL filter filters the ECU of the given node.
	 * 
	 * @param node
	 *            a ECU node
	 * 
	 * @return see above
	 */
	protected boolean isEcuNodeFiltered(final SVTTreeNodeCoding node) {
		if (!isTalFilterLoaded()) {
			return false;
		}

		final short diagAdr = getDiagAdressFromNode(node);

		return tableData.isEcuFiltered(diagAdr);
	}

	private short getDiagAdressFromNode(final DefaultValidatingTreeNode node) {
		final Object userobj = node.getUserObject();
		if (userobj instanceof EcuIdentifierCompare) {
			final EcuIdentifierCompare ecuIdent = (EcuIdentifierCompare) userobj;

			final String diagHex = ecuIdent.getECUIdentifier()
					.getDiagnosticAddressAsHex();
			// Hex is read as a short, e.g. "63" gives 99; Short.parseShort throws
			// NumberFormatException above 7FFF.
			return Short.parseShort(diagHex, 16);
		}

		// -1 is returned for any node that is not an ECU node, including the root.
		return -1;
	}

	public void setTalFilter(final Talfilter obj) {
		// Null is rejected; use resetTalFilter to clear the filter.
		EsysPreconditions.nonNull(obj);
		this.tableData = TalFilterValueObject.createTalFilterValueObject(obj);

		// Repaint so the tree labels show or drop the FILTER marks.
		repaint();
		final DefaultValidatingTreeNode selectedNode = getSelectedNode();
		if (selectedNode != null) {
			svtCompareTalFilterView.getActionShowTalFilterSettings().setEnabled(
					enableContextMenuFilter(selectedNode));
		}
	}

	public void resetTalFilter() {
		this.tableData = null;

		repaint();
	}

	/** Return true if there is a tal filter loaded into this view */
	public boolean isTalFilterLoaded() {
		return tableData != null;
	}

	/**
	 * Show a detail information dialog.
	 */
	public void displayTalFilterSettings() {
		if (!isTalFilterLoaded()) {
			return;
		}

		final short adr = getDiagAdressFromNode(getSelectedNode());
		final TalFilterModelUtils.SwDeployEntry swDeploySettings = tableData.getSwDeployEntry(adr);
		final HashMap<TACategories, TalFilterValueObject.TalFilterActionValue> normalSettingsMap = new HashMap<>();

		normalSettingsMap.clear();
		// The map gets one entry per category in TalLogic.CAT for the address of the selected
		// node.
		for (final TACategories category : TalLogic.CAT) {
			normalSettingsMap.put(category,
					tableData.getTalFilterStatus(adr, category));
		}

		final SvtDialogTalFilterStatus dlg = new SvtDialogTalFilterStatus(
				this.svtCompareTalFilterView.getFrame(), swDeploySettings,
				normalSettingsMap);
		dlg.setVisible(true);
	}
}
