/*
 * Converts an EthernetTopology into a TalEthernetTopologyCTO by copying the topology date and
 * consistency flag and turning each EthernetNode into a TalEthernetNodeETO of strings and
 * booleans. Each node also gets a text description of its parent. The class keeps no state: map2TO
 * drives the conversion and calls getParent once per node. getParent tolerates missing parent
 * data, while the node fields read in map2TO are not null-checked.
 */
package com.torvatec.psdz.vehicle.connection.data.modechange.mapper;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.bci.to.TalEthernetNodeETO;
import com.torvatec.psdz.vehicle.connection.bci.to.TalEthernetTopologyCTO;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.NodeIdData;

import java.util.ArrayList;
import java.util.List;

public final class TalEthernetTopologyEntityMapper {
	/**
	 * Written when a node has no parent, so the description is the literal word null rather than a
	 * null reference.
	 */
	private static final String NULL_VALUE = "null";

	/**
	 * Private because the class holds only static methods and is never instantiated.
	 */
	private TalEthernetTopologyEntityMapper() {

	}

	/**
	 * Node order in the result follows the iteration order of getEthernetNodes; an empty node
	 * collection yields an empty list, not null.
	 */
	public static TalEthernetTopologyCTO map2TO(EthernetTopology pEto) {
		final TalEthernetTopologyCTO etopcto = new TalEthernetTopologyCTO();

		etopcto.setDate(pEto.getGenerationDate());
		etopcto.setIsConsistent(pEto.isConsistent());

		List<TalEthernetNodeETO> nodelist = new ArrayList<TalEthernetNodeETO>();
		for (EthernetNode enode : pEto.getEthernetNodes()) {
			TalEthernetNodeETO eto = new TalEthernetNodeETO();
			// The node id, its ECUId, bus name, diag address and flash mode type are dereferenced
			// directly, so a node missing any of them aborts the whole mapping with a
			// NullPointerException.
			eto.setBasevariantValue(enode.getNodeId().getECUId().getBaseVariant());
			eto.setBus(enode.getBusName().toString());
			eto.setDiagAddress(enode.getDiagAddress().getOffsetAsHex());
			eto.setFlashModeType(enode.getFlashModeType().name());
			eto.setIsConsistent(enode.isConsistent());
			eto.setModeChangeParent(enode.mustSwitchEthernetParent());
			// Only a text description of the parent is carried over, not the parent node itself.
			eto.setMyParent(getParent(enode));
			nodelist.add(eto);
		}
		etopcto.setNodes(nodelist);

		return etopcto;
	}

	/**
	 * Returns the base variant, name extension and diagnosis address of the parent
	 * node, formulated into a string of [bv_nameExtensionDiagAddress], or [null]
	 * when the parent node is null. Missing parts are replaced by a short note.
	 */
	private static String getParent(EthernetNode toBeLogged) {
		// Worked example: a parent with base variant abc, name extension ext and hex offset 10
		// gives abc_ext10, with no separator between the extension and the address.
		String resultLog = "";

		NodeIdData ourGateway = toBeLogged.getParent();
		if (ourGateway == null) {
			resultLog += NULL_VALUE;
		} else {
			ECUIdentifier ourECUIdentifier = ourGateway.getECUId();
			// Without an ECUId neither the base variant nor the address is available, so the note
			// takes the first slot and the address block below is skipped, giving " (ECUId is
			// null)_ext".
			if (ourECUIdentifier == null) {
				resultLog += " (ECUId is null)";
			} else {
				String ourBaseVariant = ourECUIdentifier.getBaseVariant();
				if (ourBaseVariant == null) {
					resultLog += " (baseVariant is null)";
				} else {
					resultLog += ourBaseVariant;
				}
			}
			NodeIdData ourNodeId = ourGateway;

			String ourNodeNameExtension = ourNodeId.getNodeNameExtensionForLogging();
			// String concatenation turns a null extension into the text null instead of failing.
			resultLog += "_" + ourNodeNameExtension;

			if (ourECUIdentifier != null) {
				DiagAddress ourDiagAddress = ourECUIdentifier.getDiagAddress();
				if (ourDiagAddress == null) {
					resultLog += " (diagAddress is null)";
				} else {
					String ourHexOffset = ourDiagAddress.getOffsetAsHex();
					if (ourHexOffset == null) {
						resultLog += " (offsetAsHex is null)";
					} else {
						resultLog += ourHexOffset;
					}
				}
			}
		}

		return resultLog;
	}

}
