package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.vehicle.base.topology.NodeId;

/**
 * Logical link name of a node: base variant, node extension and access bus.
 */
public class NodeLinkName extends LinkName {

	private final NodeId mNodeId;
	private final BusName mAccessBus;

	public NodeLinkName(NodeId pNodeId, String pShortName, BusName pAccessBus) {
		super(pShortName);
		mNodeId = pNodeId;
		mAccessBus = pAccessBus;
	}

	public BusName getAccessBus() {
		return mAccessBus;
	}

	public NodeId getNodeId() {
		return mNodeId;
	}
}
