package com.torvatec.psdz.tasks.extensions.modechange;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.base.topology.EthernetGateway;
import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.access.EthernetAccessLink;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetAccessLinkData;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetGatewayData;
import com.torvatec.psdz.vehicle.connection.data.modechange.GatewayConfigData;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeData;
import com.torvatec.psdz.vehicle.connection.data.modechange.PrepareModeChangeData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class ModeChangeHelper.
 */
class ModeChangeHelper {

	/**
	 * Instantiates a new mode change helper.
	 */
	private ModeChangeHelper() {
	}

	/**
	 * Convert to prepare change mode data.
	 *
	 * @param pEcuIdtentifierList the ecu idtentifier list
	 * @param pTopology           the topology
	 * @return the prepare mode change data
	 */
	static PrepareModeChangeData convertToPrepareChangeModeData(List<ECUIdentifier> pEcuIdtentifierList,
			Topology pTopology) {
		// The map is keyed by ECU identifier, so a duplicate in the list overwrites the same
		// entry. An empty list gives an empty map, but the master gateway link is still converted.
		Map<ECUIdentifier, EthernetAccessLinkData> accessLinkMap = new HashMap<ECUIdentifier, EthernetAccessLinkData>();
		for (ECUIdentifier ecuIdentifier : pEcuIdtentifierList) {
			// Every listed ECU is expected to be present as a node in the topology.
			AccessLink accessLinkOfToBeSwitched = pTopology.getNode(ecuIdentifier).getAccessLink();
			accessLinkMap.put(ecuIdentifier, convevtToEthernetAccessLinkData(accessLinkOfToBeSwitched));
		}
		return new PrepareModeChangeData(accessLinkMap, pTopology.getMasterGateway(),
				convevtToEthernetAccessLinkData(pTopology.getAccessLinkToMasterGateway()));
	}

	/**
	 * Convert to gateway config.
	 *
	 * @param pGatewayConfigData the gateway config data
	 * @return the gateway config
	 */
	static GatewayConfig convertToGatewayConfig(GatewayConfigData pGatewayConfigData) {
		// Builds a new config holding one EthernetGateway for each identifier returned by
		// getAll().
		GatewayConfig gatewayConfig = new GatewayConfig();
		for (ECUIdentifier ecuIdentifier : pGatewayConfigData.getAll()) {
			// The cast assumes every entry is an EthernetGatewayData; any other type throws
			// ClassCastException. An identifier with no entry yields null and fails on the next
			// call.
			EthernetGatewayData ethernetGatewayData = (EthernetGatewayData) pGatewayConfigData.getEcuIdToGatewayMap()
					.get(ecuIdentifier);
			EthernetGateway ethernetGateWay = new EthernetGateway(ecuIdentifier);
			ethernetGateWay.setInErrorMode(ethernetGatewayData.isInErrorMode());
			ethernetGateWay.setMode(convertToMode(ethernetGatewayData.getMode()));
			ethernetGateWay.setReachableDiagnosticAddresses(ethernetGatewayData.getReachableDiagnosticAddresses());
			ethernetGateWay.setURI(ethernetGatewayData.getURI());
			gatewayConfig.addEthernetGatawayData(ecuIdentifier, ethernetGateWay);
		}
		return gatewayConfig;
	}

	/**
	 * Convert to mode.
	 *
	 * @param pModeData the mode data
	 * @return the mode
	 */
	private static Node.Mode convertToMode(ModeData pModeData) {
		// Any value other than APPLICATION or CODING, including null, maps to PROGRAMMING.
		if (pModeData == ModeData.APPLICATION) {
			return Node.Mode.APPLICATION;
		} else if (pModeData == ModeData.CODING) {
			return Node.Mode.CODING;
		} else {
			return Node.Mode.PROGRAMMING;
		}
	}

	/**
	 * Convert to ethernet access link data.
	 *
	 * @param pAccessLink the access link
	 * @return the ethernet access link data
	 */
	private static EthernetAccessLinkData convevtToEthernetAccessLinkData(AccessLink pAccessLink) {
		// A non-Ethernet link, or null, gives an empty EthernetAccessLinkData rather than an
		// error.
		if (pAccessLink instanceof EthernetAccessLink) {
			EthernetAccessLink ethernetAccessLink = (EthernetAccessLink) pAccessLink;
			// The cast requires getComParams to return a HashMap; any other Map implementation
			// throws ClassCastException.
			return new EthernetAccessLinkData(ethernetAccessLink.getAddress(), ethernetAccessLink.getPort(),
					ethernetAccessLink.getBusName(), (HashMap<String, String>) ethernetAccessLink.getComParams());
		}
		return new EthernetAccessLinkData();
	}

}
