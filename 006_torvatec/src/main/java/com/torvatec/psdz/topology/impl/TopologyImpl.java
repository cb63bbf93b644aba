/*
 * Answers topology queries by delegating to an InstalledECUs object that is built in the
 * constructor through factories fetched from the Registry. Every change made through this class
 * (setEcus, a successful updateBaseVariant, a mode change) ends by notifying the registered
 * TopologyListeners. It also computes the largest transfer block size usable between a node and
 * the tester. It does this by walking the node's chain of gateways upward, taking the minimum of
 * the bus limits from OdxAccessBCI and each gateway's own limit. Fixed fallback sizes replace
 * values reported as 0 and also apply when a node's access policy requests the serial-mode
 * fallback.
 */
package com.torvatec.psdz.topology.impl;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.AccessLinkFactory;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.topology.bci.TopologyListener;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeFactory;
import com.torvatec.psdz.vehicle.base.topology.access.EthernetAccessLink;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * <h1>The topology of the vehicle.</h1>
 */
public class TopologyImpl implements TopologyManager {
	/**
	 * Returned whenever the serial-mode fallback applies or a gateway reports a max block size of
	 * 0, and also used as the D-CAN access-bus default.
	 */
	private static final int FALLBACK_BLOCKSIZE = 0x0F00; //this is 3840
	private static final int FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_ETHERNET = 0xFFFD; //this is 65533
	private static final int FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_D_CAN = FALLBACK_BLOCKSIZE;


	/**
	 * Used for direct connections to a node without gateway and for access buses that are neither
	 * Ethernet nor D-CAN.
	 */
	private static final int FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_OTHER_CAN = 0xFFD; //this is 4093

     private static final Logger sLogger = LoggerFactory.create();

	private final InstalledECUs mInstalledECUs;

	private final AccessLinkFactory mAccessLinkFactory;

	/**
	 * Iterating a CopyOnWriteArrayList walks a snapshot, so a listener added while notifications
	 * run is not called in that round and no ConcurrentModificationException occurs.
	 */
	private final Collection<TopologyListener> mTopologyListeners = new CopyOnWriteArrayList<TopologyListener>();
	private final OdxAccessBCI mOdxAccessBCI;
	private final ConnectionInternal mConnection;
	private final InstalledEcusFactory mInstalledEcusFactory;

	/**
	 * ctor
	 *
	 * @param pConnection the connection this is the topology of.
	 * @param pVehicleSpecification the specification of the vehicle the topology is requested for.
	 * @param pNodeFactory the factory used to create the nodes.
	 */
	public TopologyImpl(@Nonnull ConnectionInternal pConnection, VehicleSpecification pVehicleSpecification, NodeFactory pNodeFactory) {
		mConnection = pConnection;
		// The factory has to be fetched before createInstalledECUs can run, and OdxAccessBCI is
		// looked up per connection session data, so each connection gets its own bus limits.
		mInstalledEcusFactory = Registry.getInstance().get(InstalledEcusFactory.class);
		mInstalledECUs = mInstalledEcusFactory.createInstalledECUs(pConnection, pVehicleSpecification, pNodeFactory);
		mAccessLinkFactory = Registry.getInstance().get(AccessLinkFactory.class);
		mOdxAccessBCI = Registry.getInstance().get(OdxAccessBCI.class, pConnection.getConnectionSessionData());
	}

	@Override
	public void addListener(@Nonnull TopologyListener pListener) {
		mTopologyListeners.add(pListener);
	}

	@Override
	public AccessLink getAccessLinkToMasterGateway() {
		return mConnection.getAccessLinkToMasterGateway();
	}

	@Override
	public List<ECUIdentifier> getECUsNotInMode(@Nonnull Node.Mode pToExclude) {
		return mInstalledECUs.getAllNotInMode(pToExclude);
	}

	@Override
	public List<ECUIdentifier> getECUsInMode(@Nonnull Node.Mode pToInclude) {
		return mInstalledECUs.getAllInMode(pToInclude);
	}

	@Override
	public ECUIdentifier getMasterGateway() throws PSdZStateException {
		return mInstalledECUs.getMasterGateway();
	}

	@Override
	public Node getNode(@Nonnull DiagAddress pEcuDiagAddress) {
		return mInstalledECUs.getNode(pEcuDiagAddress);
	}

	@Override
	public Node getNode(@Nonnull ECUIdentifier pEcuIdentifier) {
		return mInstalledECUs.getNode(pEcuIdentifier);
	}

	@Override
	public boolean isEthernetAvailable() {
		// Only an EthernetAccessLink counts; any other link type to the master gateway, including
		// null, yields false.
		return getAccessLinkToMasterGateway() instanceof EthernetAccessLink;
	}

	/**
	 * Sets a new base variant (SGBM-ID) for a given node (synonym for ECU).
	 *
	 * @param pToUpdate Source node to update. <b>Do not assume that this object itself will be updated.</b> It <b>MAY</b> be cloned internally to create a new node that
	 *                    only differs in one regard: its base variant. You will need to fetch the updated instance by other means, such as fetching all nodes again. <b>You
	 *                    must base all further operations on the returned
	 *                    {@link com.torvatec.psdz.vehicle.base.topology.Node}!</b>
	 * @param pNewBaseVariant The new base variant/SGBM-ID for the given node.
	 * @return <false> if the given node was not part of the topology before, <true> otherwise.
	 */
	@Override
	public boolean updateBaseVariant(@Nonnull Node pToUpdate, @Nonnull String pNewBaseVariant) {
		// Listeners are told only when the node was known to the topology; an unknown node changes
		// nothing and triggers no notification.
		boolean result = mInstalledECUs.updateBaseVariant(pToUpdate, pNewBaseVariant);
		if (result) {
			notifyTopologyListeners();
		}
		return result;
	}

	@Override
	public void updateTopologyAfterModeChange(GatewayConfig pNewGatewaysConfig) {
		// The routing table is replaced before the nodes are updated, and logging and notification
		// come last, so both see the finished state.
		updateRoutingTable(pNewGatewaysConfig);
		this.mInstalledECUs.updateNodesAfterModeChange(pNewGatewaysConfig);
		sLogger.info("current state of topology after mode change:\n" + getAsXML());
		notifyTopologyListeners();
	}

	private void notifyTopologyListeners() {
		// A listener that throws stops the loop, and the remaining listeners are not notified of
		// this change.
		Iterator<TopologyListener> iter = mTopologyListeners.iterator();
		while (iter.hasNext()) {
			TopologyListener listener = iter.next();
			listener.topologyChanged();
		}
	}

	public void setEcus(Collection<ECUIdentifier> pInstalledEcus) {
		mInstalledECUs.setEcus(pInstalledEcus);
		// Building this log text computes the block size for every node (see getAsXML), so each
		// call walks all gateway chains.
		sLogger.info("current state of topology:\n" + getAsXML());
		notifyTopologyListeners();
	}

	/**
	 * Update this object and all contained nodes based of a new gateway config.
	 *
	 * @param pNewEthernetTopology the new routing table for already known ethernet HUB gateway ECUs. The old routing table is overwritten.
	 */
	private void updateRoutingTable(GatewayConfig pNewEthernetTopology) {
		// Only IP-enabled gateways get an entry: a new access link built from the gateway's diag
		// address, its URI and the buses available in OdxAccessBCI, mapped to a copy of the
		// addresses it reaches. Gateways that are not IP-enabled are left out of the new table.
		Map<AccessLink, Set<DiagAddress>> accessLinkToReachableECUs = new HashMap<AccessLink, Set<DiagAddress>>();
		for (ECUIdentifier ecu : pNewEthernetTopology.getAll()) {
			if (pNewEthernetTopology.isIPEnabled(ecu)) {
				Set<DiagAddress> reachableAddresses = new HashSet<DiagAddress>();
				for (DiagAddress reachableEcu : pNewEthernetTopology.getReachableECUs(ecu)) {
					reachableAddresses.add(reachableEcu);
				}
				URI uri = pNewEthernetTopology.getURI(ecu);
				AccessLink accessLink = this.mAccessLinkFactory.forIpGatewayOtherThanMasterGateway(ecu.getDiagAddress(), uri,
						mOdxAccessBCI.getAvailableBusses());
				accessLinkToReachableECUs.put(accessLink, reachableAddresses);
			}
		}
		mInstalledECUs.updateRoutingTable(accessLinkToReachableECUs);
	}

	@Override
	public String toString() {
		return "TopologyImpl [mInstalledECUs=" + mInstalledECUs + ", mTopologyListeners=" + mTopologyListeners + "]";
	}

	@Override
	public Set<AccessLink> getAvailableAccessLinks() {
		return mInstalledECUs.getAvailableAccessLinks();
	}

	@Override
	public AccessLink getAccessLink(DiagAddress pFor) {
		return mInstalledECUs.getAccessLink(pFor);
	}

	//only display topology for diagnostically debugging purposes
	@Override
	public String getAsXML() {
		// The serializer calls back into getMaxBlockSizeAlongPathToTester for each node, so the
		// output shows the computed limits.
		return TopologyXmlSerializer.getAsXML(this.mInstalledECUs.getAllNodes(), this);
	}

	@Override
	public Set<ECUIdentifier> getEcuIDs(Set<DiagAddress> pDiagAddresses) {

		// Addresses that resolve to the same ECU identifier collapse in the set, so the result can
		// be smaller than the input.
		Set<ECUIdentifier> result = new HashSet<>();
		for (DiagAddress currEcuAddress : pDiagAddresses) {
			Node correspondingNode = getNode(currEcuAddress);
			ECUIdentifier correspondingEcuIdentifier = correspondingNode.getECUId();
			result.add(correspondingEcuIdentifier);
		}
		return result;
	}

	private static boolean needsBlockSizeFallbackForSerialMode(Node pNode) {
		Node.AccessPolicy nodeAccessPolicy = pNode.getAccessPolicy();
		// The node's access policy alone decides; each positive decision logs a warning with the
		// full node state.
		if (nodeAccessPolicy.fallBackToSaveDefaultBlockSize(pNode)) {
		    TopologyImpl.sLogger.warn("fallback block size activated in serial mode, node state is " + pNode.toStringComplete());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getMaxBlockSizeAlongPathToTester(Node pNode) {
		BusName busFromEcuToFirstGateway = pNode.getDiagnosticBus().getName();
		Node firstGateway = pNode.getGateway();
		if (needsBlockSizeFallbackForSerialMode(pNode)) {
			return FALLBACK_BLOCKSIZE;
		}
		// A bus value of 0 means no limit is known for that bus.
		int maxBlockSizeBusFromEcuToGateway = mOdxAccessBCI.getMaxBlocksizeForBus(busFromEcuToFirstGateway);
		// Without a gateway the node sits on the access bus, and its own max block size is not
		// used. A direct connection always returns 4093. Otherwise a positive bus value is
		// returned; if there is none, Ethernet gives 65533 and every other bus gives 3840.
		if (firstGateway == null) {
			if (mConnection.isDirect()) {
				return FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_OTHER_CAN;
			} else {
				if (maxBlockSizeBusFromEcuToGateway > 0) {
					return maxBlockSizeBusFromEcuToGateway;
				} else {
					return BusName.isEthernet(busFromEcuToFirstGateway.toString()) ? FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_ETHERNET
							: FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_D_CAN;
				}
			}
		} else {
			// Example: bus limit 2000 and a gateway path of 3840 give 2000; a bus limit of 0 gives
			// 3840.
			int maxBlockSizeFromFirstGatewayOn = getMaxBlockSizeForPathFromNextGatewayToTester(firstGateway);
			if (maxBlockSizeBusFromEcuToGateway > 0) {
				return Math.min(maxBlockSizeBusFromEcuToGateway, maxBlockSizeFromFirstGatewayOn);
			} else {
				return maxBlockSizeFromFirstGatewayOn;
			}
		}
	}

	/**
	 * Walks the gateway chain recursively. Each gateway contributes the minimum of its diagnostic
	 * bus limit and its own limit, and the result is the minimum over the chain. Example: G1 has
	 * bus limit 0 and node limit 4000, and its top gateway G2 is on D-CAN with bus limit 0 and
	 * node limit 5000. G2 gives min(3840, 5000) = 3840, G1 alone gives 4000, and the result is
	 * min(4000, 3840) = 3840.
	 */
	private int getMaxBlockSizeForPathFromNextGatewayToTester(@Nonnull Node pNode) {
		if (needsBlockSizeFallbackForSerialMode(pNode)) {
			return FALLBACK_BLOCKSIZE;
		}
		Bus diagnosticBus = pNode.getDiagnosticBus();
		int maxBlockSizeDiagBus = mOdxAccessBCI.getMaxBlocksizeForBus(diagnosticBus.getName());
		int maxBlockSizeNode = pNode.getMaxBlockSize();
		Node nextGateway = pNode.getGateway();
		if (nextGateway == null) {
			// Only the topmost gateway has a bus limit of 0 replaced by an access-bus default. For
			// intermediate gateways a 0 means the bus is ignored in calcCombinedMaxBlocksize.
			int maxBlockSizeVehicleAccessBus = (maxBlockSizeDiagBus == 0) ? getBlocksizeForVehicleAccessBus(diagnosticBus) : maxBlockSizeDiagBus;
			return calcCombinedMaxBlocksize(maxBlockSizeVehicleAccessBus, maxBlockSizeNode);
		} else {
			int combinedMaxBlockSize = calcCombinedMaxBlocksize(maxBlockSizeDiagBus, maxBlockSizeNode);
			return Math.min(combinedMaxBlockSize, getMaxBlockSizeForPathFromNextGatewayToTester(nextGateway));
		}
	}

	private static int getBlocksizeForVehicleAccessBus(Bus pVehicleAccessBus) {
		BusName vehicleAccessBusName = pVehicleAccessBus.getName();
		if (BusName.isEthernet(vehicleAccessBusName.toString())) {
			return FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_ETHERNET;
		} else {
			// BusName is compared by reference with the BUSNAME_D_CAN constant.
			if (vehicleAccessBusName == BusName.BUSNAME_D_CAN) {
				return FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_D_CAN;
			} else {
				return FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_OTHER_CAN;
			}
		}
	}

	/**
	 * @param maxBlockSizeBus, is 0 if not available
	 * @param maxBlockSizeEcu, is 0 if not available
	 * @return the combined max block size, or the fallback block size if the ECU value is not available
	 */
	private static int calcCombinedMaxBlocksize(int maxBlockSizeBus, int maxBlockSizeEcu) {
		// An unknown ECU limit overrides any bus value. Examples: bus 2000 with ECU 0 gives 3840,
		// bus 2000 with ECU 4000 gives 2000, and bus 0 with ECU 4000 gives 4000. A negative bus
		// value is treated like 0.
		if (maxBlockSizeEcu == 0) {
			return FALLBACK_BLOCKSIZE;
		}
		boolean considerMaxBlockSizeOfDiagBus = (maxBlockSizeBus > 0);
		int maxBlockSize = considerMaxBlockSizeOfDiagBus ? Math.min(maxBlockSizeEcu, maxBlockSizeBus) : maxBlockSizeEcu;
		return maxBlockSize;
	}

	@Override
	public boolean doesEcuSupportGivenMode(ECUIdentifier pECU, Node.Mode pNewMode) {
		Node node = null;
		try {
			node = getNode(pECU.getDiagAddress());
		} catch (PSdZRuntimeException e) {
			// A failed lookup is only logged, and the mode is then reported as unsupported.
			sLogger.warn("Could not get information for ecu " + pECU, e);
		}
		boolean result = false;
		// The switch runs only for a found node. For an unknown ECU any mode yields false, while
		// an unhandled mode throws only when the node exists.
		if (node != null) {
			switch (pNewMode) {
			case PROGRAMMING:
				result = node.isProgrammingModeSupported();
				break;
			case CODING:
				result = node.isCodingModeSupported();
				break;
			default:
				throw new IllegalStateException("enum value " + pNewMode + " not handled in switch");
			}
		}
		return result;
	}

}
