/*
 * Keeps the vehicle's installed ECUs as Node objects keyed by NodeId and rebuilds their details
 * from a VehicleSpecification. setEcus clears the map, takes the ECU list that the specification
 * returns from filterAndSortByHopsToMasterGateway, and creates each node in that order, reading
 * its properties, its gateway and its diagnostic bus. Base-variant and mode updates walk the nodes
 * again in the same order and re-read the specification into the existing Node objects. A separate
 * map from diagnostic address to access link is guarded by the instance lock; an address that is
 * missing from it falls back to the master gateway link.
 */
package com.torvatec.psdz.topology.impl;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.EthernetGateway;
import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeFactory;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class InstalledECUs {

	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * A synchronized map: each iteration over its views here runs inside
	 * synchronized(mInstalledEcus), as the synchronizedMap contract requires for iteration.
	 */
	private final Map<NodeId, Node> mInstalledEcus = Collections.synchronizedMap(new HashMap<>());
	private final NodeFactory mNodeFactory;
	private final VehicleSpecification mVehicleSpecification;
	private final ConnectionInternal mConnection;
	/** guarded by this */
	private final Map<DiagAddress, AccessLink> mECUToAccessLink = new HashMap<>();

	InstalledECUs(ConnectionInternal pConnection, @Nonnull VehicleSpecification pVehicleSpecification,
			@Nonnull NodeFactory pNodeFactory) {
		this.mConnection = pConnection;
		this.mVehicleSpecification = pVehicleSpecification;
		this.mNodeFactory = pNodeFactory;
	}

	/**
	 * Update the base variant property of installed ECUs
	 *
	 * @param pEcuToUpdate    the node representing the ECU we want to update
	 * @param pNewBaseVariant the new base variant
	 * @return <code>true</code> if update was successful, <code>false</code> if the
	 *         ECU was not found in the installed ECUs or other problem occurred.
	 */
	boolean updateBaseVariant(Node pEcuToUpdate, String pNewBaseVariant) {

		// NodeId is built from the ECU identifier, which includes the base variant, so a rename
		// has to move the node to a new key instead of updating it in place.
		if (!this.mInstalledEcus.containsKey(pEcuToUpdate.getId())) {
			return false;
		}

		final Node nodeToUpdate = this.mInstalledEcus.remove(pEcuToUpdate.getId());
		// containsKey and remove are separate locked calls, so the node may already be gone by the
		// time remove runs.
		if (nodeToUpdate == null) {
			return false;
		}

		final DiagAddress diagAddressOfEcuToUpdate = nodeToUpdate.getECUId().getDiagAddress();
		// The diagnostic address is kept and only the variant changes, e.g. address 0x12 with
		// variant A becomes address 0x12 with variant B.
		final ECUIdentifier newEcuId = new ECUIdentifier(diagAddressOfEcuToUpdate, pNewBaseVariant);
		final NodeId newNodeId = new NodeId(newEcuId);
		nodeToUpdate.setId(newNodeId);
		this.mInstalledEcus.put(newNodeId, nodeToUpdate);

		// Every node is then re-read, because gateway references held by other nodes may point at
		// the renamed one.
		updateNodesForTopologyUpdate();

		return true;
	}

	/**
	 * Returns the map's live values view, so a caller that iterates it must lock mInstalledEcus
	 * itself.
	 */
	Collection<Node> getAllNodes() {
		return this.mInstalledEcus.values();
	}

	/**
	 * Builds a new list under the map lock and returns an empty list when no node matches;
	 * getAllNotInMode below returns exactly the complement for the same mode.
	 */
	List<ECUIdentifier> getAllInMode(Node.Mode pToInclude) {
		List<ECUIdentifier> result = new ArrayList<>();
		synchronized (this.mInstalledEcus) {
			for (Node currECU : this.mInstalledEcus.values()) {
				if (currECU.getMode() == pToInclude) {
					result.add(currECU.getECUId());
				}
			}
		}
		return result;
	}

	List<ECUIdentifier> getAllNotInMode(Node.Mode pToExclude) {
		List<ECUIdentifier> result = new ArrayList<>();
		synchronized (this.mInstalledEcus) {
			for (Node currECU : this.mInstalledEcus.values()) {
				if (currECU.getMode() != pToExclude) {
					result.add(currECU.getECUId());
				}
			}
		}
		return result;
	}

	/**
	 * Takes the identifiers from the keys, not from each node's getECUId.
	 */
	private Set<ECUIdentifier> getInstalledEcuIds() {
		Set<ECUIdentifier> result = new HashSet<>();
		synchronized (this.mInstalledEcus) {
			for (NodeId ecuId : this.mInstalledEcus.keySet()) {
				result.add(ecuId.getECUId());
			}
		}
		return result;
	}

	ECUIdentifier getMasterGateway() throws PSdZStateException {
		if (this.mConnection.isDirect()) {
			synchronized (this.mInstalledEcus) {
				// With a direct connection, exactly one node must be installed, and that node is
				// the master gateway; with zero nodes, or with two or more, the exception below
				// reports the map contents.
				if (this.mInstalledEcus.size() == 1) {
					// the ECU is master gateway by definition
					Map.Entry<NodeId, Node> firstNodeEntry = this.mInstalledEcus.entrySet().iterator().next();
					Node masterGatewayNode = firstNodeEntry.getValue();
					ECUIdentifier masterGatewayIdentifier = masterGatewayNode.getECUId();
					return masterGatewayIdentifier;
				}
			}
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.COULD_NOT_DETERMINE_MASTER_GATEWAY__,
					"We have a direct connection, but not exactly one installed ECU, instead we have installed: "
					+ this.mInstalledEcus);
		}

		// For other connections, the specification is narrowed to the installed identifiers and
		// asked for the master gateway; its IllegalStateException is rethrown as a
		// PSdZStateException with the same message.
		try {
			Set<ECUIdentifier> installedEcuIdentifiers = new HashSet<>();
			synchronized (this.mInstalledEcus) {
				for (Node currNode : this.mInstalledEcus.values()) {
					installedEcuIdentifiers.add(currNode.getECUId());
				}
			}
			VehicleSpecification filteredView = this.mVehicleSpecification.createFilteredView(installedEcuIdentifiers);
			ECUIdentifier masterGateway = filteredView.getMasterGateway().getECUId();
			return masterGateway;
		} catch (IllegalStateException e) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.COULD_NOT_DETERMINE_MASTER_GATEWAY__, e, e.getMessage());
		}
	}

	/**
	 * A null id, a null ECU id or an address that is not installed all yield APPLICATION, so the
	 * diagnostic-bus lookup always receives a mode.
	 */
	private Node.Mode getMode(NodeId pNodeId) {
		// unknown or not installed gateways are treated as being in application mode
		if ((pNodeId == null) || (pNodeId.getECUId() == null)) {
			return Node.Mode.APPLICATION;
		}

		// The lookup uses only the address, so an installed gateway still matches when its base
		// variant differs from the one in the id.
		Node node = getNode(pNodeId.getECUId().getDiagAddress());
		if (node == null) {
			return Node.Mode.APPLICATION;
		}
		return node.getMode();
	}

	/**
	 * A linear scan that compares only the diagnostic address; it returns the first match in
	 * iteration order, or null when no installed ECU has that address.
	 */
	Node getNode(DiagAddress pEcuAddress) {
		synchronized (this.mInstalledEcus) {
			for (Map.Entry<NodeId, Node> installedEcu : this.mInstalledEcus.entrySet()) {
				ECUIdentifier installedEcuId = installedEcu.getKey().getECUId();
				DiagAddress installedEcuAddr = installedEcuId.getDiagAddress();
				if (installedEcuAddr.equals(pEcuAddress)) {
					return installedEcu.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * Matches both the address and the base variant.
	 */
	Node getNode(ECUIdentifier pEcuIdentifier) {
		synchronized (this.mInstalledEcus) {
			for (Map.Entry<NodeId, Node> installedEcu : this.mInstalledEcus.entrySet()) {
				ECUIdentifier installedEcuId = installedEcu.getKey().getECUId();
				if (installedEcuId.equals(pEcuIdentifier)) {
					return installedEcu.getValue();
				}
			}
		}
		return null;
	}

	private Node getNode(NodeId pNodeId) {
		synchronized (this.mInstalledEcus) {
			for (Map.Entry<NodeId, Node> installedEcu : this.mInstalledEcus.entrySet()) {
				NodeId installedNodeId = installedEcu.getKey();
				if (installedNodeId.equals(pNodeId)) {
					return installedEcu.getValue();
				}
			}
		}
		return null;
	}

	private static void logWarnForTopologyState(Node result, IllegalStateException e) {
		sLogger.warn("Topology state: " + result.getSpecificationStatus() + " for node: " + result.getECUId(), e);
	}

	/**
	 * The gateway must already be set, because the bus lookup depends on the gateway id and on
	 * that gateway's current mode. A bus with zero channels marks the node BUS_CHANNEL_SIZE_ZERO
	 * and records the bus name as an argument.
	 */
	private void readDiagnosticBusFromVehicleSpecification(Node pToUpdate) {
		try {

			NodeId busGatewayId = pToUpdate.getGateway() != null ? pToUpdate.getGateway().getId() : null;

			Bus diagnosticBus = this.mVehicleSpecification.getDiagnosticBus(pToUpdate.getId(), busGatewayId,
					getMode(busGatewayId));
			pToUpdate.setDiagnosticBus(diagnosticBus);

			if (diagnosticBus.getNumberOfChannels() == 0) {
				pToUpdate.setSpecificationStatus(
						Node.SpecificationStatus.BUS_CHANNEL_SIZE_ZERO, diagnosticBus.getName().toString());
			}

		} catch (IllegalStateException e) {
			pToUpdate.setSpecificationStatus(Node.SpecificationStatus.BUS_UNRESOLVABLE);
			logWarnForTopologyState(pToUpdate, e);
		}
	}

	private void readGatewayFromVehicleSpecification(Collection<ECUIdentifier> pInstalledEcus, Node pToUpdate) {
		try {
			VehicleSpecification filteredView = this.mVehicleSpecification.createFilteredView(pInstalledEcus);
			NodeId busGatewayId = filteredView.getGatewayAtOneHop(pToUpdate.getId());
			// If the specification names the node as its own gateway, the gateway is left unset.
			if ((busGatewayId != null) && (!busGatewayId.equals(pToUpdate.getId()))) {
				Node nodeInTopology = getNode(busGatewayId);
				// A gateway that is not yet in the map, for example one that comes later in
				// setEcus' order, is replaced by a placeholder from createMissing.
				if (nodeInTopology == null) {
					nodeInTopology = this.mNodeFactory.createMissing(busGatewayId);
				}
				pToUpdate.setGateway(nodeInTopology);
				pToUpdate.setOdxGateway(nodeInTopology);
			}
		} catch (IllegalStateException e) {
			pToUpdate.setSpecificationStatus(Node.SpecificationStatus.GATEWAY_UNRESOLVABLE);
			logWarnForTopologyState(pToUpdate, e);
		}
	}

	/**
	 * Fills a scratch node in three steps: properties, then gateway, then bus. Each step runs only
	 * while the status is still OK, so the first failure decides the final status.
	 */
	private Node readNodeFromVehicleSpecification(NodeId pId, Collection<ECUIdentifier> pInstalledEcus) {
		Node result = this.mNodeFactory.create(pId);
		readPropertiesFromVehicleSpecification(result);
		if (result.getSpecificationStatus() == Node.SpecificationStatus.OK) {
			readGatewayFromVehicleSpecification(pInstalledEcus, result);
		}
		if (result.getSpecificationStatus() == Node.SpecificationStatus.OK) {
			readDiagnosticBusFromVehicleSpecification(result);
		}
		return result;
	}

	private void readPropertiesFromVehicleSpecification(Node pToUpdate) {
		try {
			pToUpdate.setEcuInformation(this.mVehicleSpecification.getECUProperties(pToUpdate.getId()));
		} catch (IllegalStateException e) {
			pToUpdate.setSpecificationStatus(Node.SpecificationStatus.PROPERTIES_UNRESOLVABLE);
			logWarnForTopologyState(pToUpdate, e);
		}
	}

	void setEcus(Collection<ECUIdentifier> pEcusExtractedFromTAL) {
		// The map is emptied before the rebuild; during the loop, getNode sees only the nodes
		// already added.
		this.mInstalledEcus.clear();
		sLogger.debug("will build BN topology with input ecus: " + pEcusExtractedFromTAL);
		List<NodeId> relevantNodeIds = this.mVehicleSpecification.filterAndSortByHopsToMasterGateway(pEcusExtractedFromTAL);
		sLogger.debug("node ids including all gateways are " + relevantNodeIds);
		for (NodeId currInstalledECU : relevantNodeIds) {
			final Node newNode = this.mNodeFactory.create(currInstalledECU);
			updateFromVehicleSpecification(newNode, pEcusExtractedFromTAL, true);
			// A node is put only after it has been read, so its gateway resolves to a real node
			// only when that gateway came earlier in the sorted list.
			this.mInstalledEcus.put(currInstalledECU, newNode);
		}
	}

	private void updateFromVehicleSpecification(Node pNode, Collection<ECUIdentifier> pInstalledEcus,
			boolean pSetOdxGateway) {
		// The specification is read into a temporary node and the results are copied over, so the
		// Node object in the map, and its mode, stay the same.
		final Node temp = readNodeFromVehicleSpecification(pNode.getId(), pInstalledEcus);
		final AccessLink accessLink = getAccessLink(pNode.getECUId().getDiagAddress());

		pNode.setEcuInformation(temp.getEcuInformation());
		pNode.setGateway(temp.getGateway());
		// setEcus passes true and the update paths pass false, so the ODX gateway keeps the value
		// found when the node was first built.
		if (pSetOdxGateway) {
			pNode.setOdxGateway(temp.getOdxGateway());
		}
		pNode.setDiagnosticBus(temp.getDiagnosticBus());
		// The status is copied together with its first message argument, e.g. the bus name for
		// BUS_CHANNEL_SIZE_ZERO.
		pNode.setSpecificationStatus(temp.getSpecificationStatus(),
				temp.getNotAccessibleCause().getAdditionalArguments().get(Node.NodeNotAccessibleCause.MessageArguments.ARG_1));
		// The access link comes from the routing map, or from the master gateway link when the
		// address has no entry.
		pNode.setAccessLink(accessLink);
	}

	void updateNodesAfterModeChange(GatewayConfig pNewGatewaysConfig, String pTaskExtensionTalElementId) {
		sLogger.debug("updating nodes after the mode change of TAL element " + pTaskExtensionTalElementId);
		final Set<ECUIdentifier> installedEcuIds = getInstalledEcuIds();
		final List<NodeId> relevantNodeIds = this.mVehicleSpecification.filterAndSortByHopsToMasterGateway(installedEcuIds);

		for (NodeId eachId : relevantNodeIds) {
			Node currNode = getNode(eachId);
			synchronized (currNode) {
				// Every node is first reset to application mode, and only nodes listed in the new
				// config get another mode; a null config therefore leaves all nodes in application
				// mode.
				currNode.putInApplicationMode();
				if ((pNewGatewaysConfig != null) && (pNewGatewaysConfig.contains(currNode.getECUId()))) {

					EthernetGateway toUpdate = pNewGatewaysConfig.getOrCreateECUForIdentifier(currNode.getECUId());
					currNode.putInMode(toUpdate.getMode());
					if (toUpdate.isInErrorMode()) {
						currNode.putInErrorMode();
					}
					// The node remembers the TAL element of the change that set its mode: a later failure of it refers to it.
					currNode.setTaskExtensionTalElementId(pTaskExtensionTalElementId);
				}
				// The specification is re-read after the mode is set, because the diagnostic bus
				// depends on the gateway's mode; in the sorted order, a gateway processed earlier
				// already shows its new mode to the ECUs that follow it.
				updateFromVehicleSpecification(currNode, getInstalledEcuIds(), false);
			}
		}
	}

	int getNumberOfChannels(BusName pBusName, NodeId pNodeId, Node.Mode pMode) {
		return this.mVehicleSpecification.getNumberOfChannels(pBusName, pNodeId, pMode);
	}

	synchronized void updateAccessLink(AccessLink pAccessLink, DiagAddress pFor) {
		this.mECUToAccessLink.put(pFor, pAccessLink);
	}

	void updateNodesAfterModeChange(GatewayConfig pNewGatewaysConfig) {
		// With this overload, the nodes listed in the config have their TAL element id set to
		// null.
		updateNodesAfterModeChange(pNewGatewaysConfig, null);
	}


	private void updateNodesForTopologyUpdate() {
		final Set<ECUIdentifier> installedEcuIds = getInstalledEcuIds();
		final List<NodeId> relevantNodeIds = this.mVehicleSpecification.filterAndSortByHopsToMasterGateway(installedEcuIds);

		for (NodeId currNodeId : relevantNodeIds) {
			Node currNode = getNode(currNodeId);
			synchronized (currNode) {
				updateFromVehicleSpecification(currNode, getInstalledEcuIds(), false);
			}
		}
	}

	/**
	 * @param to the ecu to get the access link for
	 * @return the access link to be used to communicate with the target device
	 */
	public synchronized AccessLink getAccessLink(DiagAddress to) {
		// Falls back to the master gateway link for any address that updateRoutingTable or
		// updateAccessLink has not mapped.
		return this.mECUToAccessLink.containsKey(to) ? this.mECUToAccessLink.get(to) : this.mConnection.getAccessLinkToMasterGateway();
	}

	/**
	 * @return currently available access links to all installed ECUs
	 */
	public synchronized Set<AccessLink> getAvailableAccessLinks() {
		Set<AccessLink> allAccessLinks = new HashSet<>();
		// The master gateway link is always included, even when no address maps to it.
		allAccessLinks.add(this.mConnection.getAccessLinkToMasterGateway());
		allAccessLinks.addAll(this.mECUToAccessLink.values());
		return allAccessLinks;
	}

	/**
	 * Replaces the whole table: each address in a set maps to that set's link, and an address that
	 * appears in two sets keeps whichever link is iterated last.
	 */
	synchronized void updateRoutingTable(Map<AccessLink, Set<DiagAddress>> pRouting) {
		this.mECUToAccessLink.clear();
		for (Map.Entry<AccessLink, Set<DiagAddress>> entry : pRouting.entrySet()) {
			Set<DiagAddress> allECUsOnBus = entry.getValue();
			for (DiagAddress diagAddress : allECUsOnBus) {
				this.mECUToAccessLink.put(diagAddress, entry.getKey());
			}
		}
	}

	@Override
	public String toString() {
		// Leaves out the connection and the access-link map.
		return "InstalledECUs [mInstalledEcus=" + this.mInstalledEcus + ", mNodeFactory=" + this.mNodeFactory
				+ ", mVehicleSpecification=" + this.mVehicleSpecification + "]";
	}
}
