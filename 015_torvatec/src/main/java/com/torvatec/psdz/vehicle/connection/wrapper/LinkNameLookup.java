package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;

/**
 * Builds logical link names by the naming rule of the diagnostic project: a bus link is named
 * after the bus; a node link is &lt;base variant&gt;[_&lt;node extension&gt;]_&lt;diagnostic address
 * in hex&gt;_&lt;access bus&gt;; a system function link is &lt;function&gt;_&lt;access bus&gt;.
 */
public class LinkNameLookup implements LinkNameLookupInternalBCI {

	LinkNameLookup() {
	}

	@Override
	public LinkName lookupLinkName(BusName pBus) {
		return new LinkName(pBus.toString());
	}

	@Override
	public NodeLinkName lookupLinkName(ECUIdentifier pEcu, BusName pAccessBus) {
		return lookupLinkName(new NodeId(pEcu), pAccessBus);
	}

	@Override
	public NodeLinkName lookupLinkName(NodeId pNode, BusName pAccessBus) {
		String name = pNode.getConcatenatedBaseNameAndNameExtension() + "_"
				+ pNode.getECUId().getDiagAddress().getOffsetAsHex() + "_" + pAccessBus;
		return new NodeLinkName(pNode, name, pAccessBus);
	}

	@Override
	public SystemFunctionLinkName lookupLinkName(SystemFunction pSystemFunction, BusName pAccessBus) {
		return new SystemFunctionLinkName(pSystemFunction, pSystemFunction.name(), pAccessBus);
	}
}
