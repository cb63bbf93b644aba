/*
 * Builds the node tree for an SVT comparison. The root wraps a TSVTCompare and gets an Ecus
 * branch. Given an ECU compare object, the overridden hooks add group nodes for bus connections,
 * detail info, status info and PDX infos. Each group node holds the compare wrapper object and
 * gets one child per compared entry. Each child carries the value that getIstSollBoth returns for
 * it, while the group node itself gets 0.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.ObjectCompare;
import com.torvatec.esys.domain.svt.cmp.TECUBusConnectionInfoCompare;
import com.torvatec.esys.domain.svt.cmp.TSVTCompare;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.util.List;

/**
 * EsysTreeNode implementation for compare SVT.
 *
 */
public class SvtCompareTreeNode extends SVTTreeNodeCoding {	

	/** super constructor */
	public SvtCompareTreeNode(final Object o, final String label) {
		super(o,label);
	}
	
	@Override
	protected void addTreeNodeEcuBusConnectionInfos(final DefaultValidatingTreeNode node, final EcuIdentifierCompare obj) {
		
		final List<TECUBusConnectionInfoCompare> l = obj.getEcuBusInfoCompare().getInfo();
		// A null list adds no group node at all. An empty list still adds the group node, with no
		// children.
		if (l != null) {
			final SVTTreeNodeCoding busInfonode = new SVTTreeNodeCoding(obj.getEcuBusInfoCompare(),
					AccessUtils.listProperty("BusConnectionInfo"), 0);		
			for (final TECUBusConnectionInfoCompare bC : l) {
				busInfonode.add(new SVTTreeNodeCoding(bC, AccessUtils.listProperty("EcuBusName"), getIstSollBoth(bC)));
			}
			node.add(busInfonode);
		}
	}
	
	@Override
	protected void addTreeNodeEcuDetailInfos(final DefaultValidatingTreeNode node, final EcuIdentifierCompare obj) {
		// The bits come from the detail compare wrapper, and the same wrapper becomes the user
		// object of the group node below.
		final List<ObjectCompare> l = obj.getEcuDetailInfoCompare().getBits();
		if (l != null) {
			final SVTTreeNodeCoding detailNode = new SVTTreeNodeCoding(obj.getEcuDetailInfoCompare(),
					AccessUtils.listProperty("EcuDetailInfo"), 0);
			
			for (final ObjectCompare bC : l) {
				detailNode.add(new SVTTreeNodeCoding(bC, AccessUtils.listProperty("InfoBit"), getIstSollBoth(bC)));
			}
			node.add(detailNode);
		}
	}
	
	@Override
	protected void addTreeNodeEcuStatusInfos(final DefaultValidatingTreeNode node, final EcuIdentifierCompare obj)	{
		final List<ObjectCompare> l = obj.getEcuStatusInfoCompare().getBits();
		if (l != null) {
			final SVTTreeNodeCoding statusNode = new SVTTreeNodeCoding(obj.getEcuStatusInfoCompare(),
					AccessUtils.listProperty("EcuStatusInfo"), 0);
			
			for (final ObjectCompare bC : l) {
				statusNode.add(new SVTTreeNodeCoding(bC, AccessUtils.listProperty("InfoBit"), getIstSollBoth(bC)));
			}
			node.add(statusNode);
		}
	}
	
	@Override
	protected void addTreeNodePdxInfos(final DefaultValidatingTreeNode node, final EcuIdentifierCompare obj)	{
		final List<ObjectCompare> l = obj.getPdxInfosCompare().getBits();
		if (l != null) {
			// This group is for PDX infos, and its children are labelled InfoBit, as in the detail
			// and status groups.
			final SVTTreeNodeCoding statusNode = new SVTTreeNodeCoding(obj.getPdxInfosCompare(),
					AccessUtils.listProperty("PdxInfos"), 0);
			
			for (final ObjectCompare bC : l) {
				statusNode.add(new SVTTreeNodeCoding(bC, AccessUtils.listProperty("InfoBit"), getIstSollBoth(bC)));
			}
			node.add(statusNode);
		}
	}	
	
	public static DefaultValidatingTreeNode createRootTreeNode(final Object userObj, final AbstractController controller) {
		// userObj must be a TSVTCompare and controller must be an AbstractTreeController;
		// otherwise the casts here and below throw.
		final TSVTCompare svt = (TSVTCompare) userObj;

		/* Top -Level TopNode */
		final SVTTreeNodeCoding node = new SvtCompareTreeNode(svt, null);
		// The TAL filter cell renderer reads this controller back from the root node when it draws
		// the root.
		node.setController((AbstractTreeController) controller);
		node.add(node.createTreeNode(svt, "Ecus"));
		
		node.finishCreationOfRootTreeNode();
		
		return node;
	}

}
