/*
 * Maintains the diagnostic topology for one vehicle connection. It wraps an installed-ECUs model
 * built at construction and answers node and access-link lookups by delegating to it. When
 * gateways report new IP-enabled states after a mode change or reset, it builds fresh access links
 * from cached ODX bus names and pushes them into that model; most changes also refresh a
 * generation timestamp and notify registered listeners. It further tracks ECUs queued for delayed
 * reset with their dependency check values. It computes the largest transfer block size along an
 * ECU's gateway chain toward the tester from per-bus ODX capacities cached by bus name.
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
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.spec.to.TalTopologyCTO;
import com.torvatec.psdz.topology.bci.TopologyListener;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.topology.mapper.TalTopologyEntityMapper;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeFactory;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.base.topology.access.EthernetAccessLink;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class TopologyImpl implements TopologyManager {

    /**
     * Returned when a node's access policy asks for the safe default, and whenever an ECU reports
     * a maximum block size of zero.
     */
    private static final int FALLBACK_BLOCKSIZE = 3840;
    /**
     * Used for a node on an Ethernet access bus, or a gateway whose access bus is Ethernet, when
     * ODX yields no positive capacity for that bus.
     */
    private static final int FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_ETHERNET = 65533;
    private static final int FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_D_CAN = 3840;
    /**
     * Used for every direct connection, and for non-D-CAN, non-Ethernet access buses under a
     * gateway whose diagnostic bus capacity reads zero.
     */
    private static final int FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_OTHER_CAN = 4093;
    private static final Logger sLogger = LoggerFactory.create();

    private final InstalledECUs mInstalledECUs;
    private final AccessLinkFactory mAccessLinkFactory;
    private final Collection<TopologyListener> mTopologyListeners = new CopyOnWriteArrayList<>();
    private final OdxAccessBCI mOdxAccessBCI;
    private final ConnectionInternal mConnection;
    private final InstalledEcusFactory mInstalledEcusFactory;

    /**
     * Not final because setEcuForDelayedResetMap replaces it with the caller's map; from then on
     * that map's own behaviour applies to reads and writes here.
     */
    private Map<ECUIdentifier, Integer> mEcusToBeResetWithDelayedReset = new ConcurrentHashMap<>();
    /**
     * Holds whatever ODX returned per bus name, including zero; entries are never removed, so each
     * bus is read from ODX once per instance.
     */
    private final Map<BusName, Integer> mBusnameToCapacity = new ConcurrentHashMap<>();
    /**
     * Filled lazily by the first routing or reset update that meets an IP-enabled ECU; a null or
     * empty array counts as not loaded and triggers another ODX read.
     */
    private BusName[] busnames_cache;

    // timestamp of the last topology change
    private String mGenerationDate = "";

    /**
     * Add an ECU to be reset with delayed state to ensure that ECU is added to delayed reset when called on.
     * 
     * @param pToBeResetWithDelayReset Identifier of ECU to be reset with delay
     * @param pCheckProgrammingDependenciesValue dependency check value
     * @return true if the ECU was not registered for delayed reset before, false otherwise
     */
    @Override
    public boolean addEcuForDelayedReset(@Nonnull ECUIdentifier pToBeResetWithDelayReset, @Nonnull Integer pCheckProgrammingDependenciesValue) {
        Precondition.notNull(pToBeResetWithDelayReset, "pToBeResetWithDelayReset");
        Precondition.notNull(pCheckProgrammingDependenciesValue, "pCheckProgrammingDependenciesValue");
        // put returns the previous value, so null means the ECU is new; a duplicate replaces the
        // stored value and still notifies listeners, but reports false.
        Integer result = mEcusToBeResetWithDelayedReset.put(pToBeResetWithDelayReset, pCheckProgrammingDependenciesValue);
        notifyTopologyListeners();
        return result == null;
    }

    /**
     * Getter of the ECUs that shall be reset with delayed state.
     * 
     * @return the map of ECU identifiers and corresponding dependency check values
     */
    @Override
    public Map<ECUIdentifier, Integer> getEcusToBeResetWithDelayedReset() {
        // Returns a copy, so callers iterating or changing the result do not affect the tracked
        // set.
        return new ConcurrentHashMap<>(mEcusToBeResetWithDelayedReset);
    }

    public TopologyImpl(@Nonnull ConnectionInternal pConnection, VehicleSpecification pVehicleSpecification, NodeFactory pNodeFactory) {
        mConnection = pConnection;
        // Factories and ODX access come from the global Registry, so they must be registered
        // before construction; the ODX accessor is looked up per connection session.
        mInstalledEcusFactory = Registry.getInstance().get(InstalledEcusFactory.class);
        mInstalledECUs = mInstalledEcusFactory.createInstalledECUs(pConnection, pVehicleSpecification, pNodeFactory);
        mAccessLinkFactory = Registry.getInstance().get(AccessLinkFactory.class);
        mOdxAccessBCI = Registry.getInstance().get(OdxAccessBCI.class, pConnection.getConnectionSessionData());
        // Stamps creation time so getGenerationDate is never empty, even before the first change.
        setActualDate();
    }

    private void setActualDate() {
        // A new formatter per call gives a millisecond-resolution local timestamp;
        // SimpleDateFormat instances are not thread-safe, so none is shared.
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss.SSS");
        mGenerationDate = formatter.format(new Date());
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
    public List<ECUIdentifier> getECUsInMode(Node.Mode pToInclude) {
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
        // Decided only by the type of the master gateway link; any non-Ethernet link yields false.
        return getAccessLinkToMasterGateway() instanceof EthernetAccessLink;
    }

    /**
     * @return true when update succeeds, otherwise false
     */
    @Override
    public synchronized boolean updateBaseVariant(@Nonnull Node pToUpdate, @Nonnull String pNewBaseVariant) {
        // Listeners are notified only when the model reports that the variant actually changed.
        boolean result = mInstalledECUs.updateBaseVariant(pToUpdate, pNewBaseVariant);
        if (result) {
            notifyTopologyListeners();
        }
        return result;
    }

    @Override
    public void updateTopologyAfterModeChange(GatewayConfig pNewGatewaysConfig, String pTaskExtensionTalElementId) {
        // The finally block makes node modes update, the state get logged and listeners get
        // notified even if rebuilding routing throws; the exception still propagates afterwards.
        try {
            updateRoutingTable(pNewGatewaysConfig);
        } finally {
            mInstalledECUs.updateNodesAfterModeChange(pNewGatewaysConfig, pTaskExtensionTalElementId);
            sLogger.info("current state of topology after mode change:\n" + getAsXML());
            notifyTopologyListeners();
        }
    }

    /**
     * The timestamp is refreshed before listeners run, so a listener reading getGenerationDate
     * sees the new value; the copy-on-write list lets listeners be added during notification
     * without disturbing this loop.
     */
    private void notifyTopologyListeners() {
        setActualDate();
        for (TopologyListener listener : mTopologyListeners) {
            listener.topologyChanged();
        }
    }

    public void setEcus(Collection<ECUIdentifier> pInstalledEcus) {
        mInstalledECUs.setEcus(pInstalledEcus);
        sLogger.info("current state of topology:\n" + getAsXML());
        notifyTopologyListeners();
    }

    /**
     * Builds one fresh access link per IP-enabled ECU mapped to the diagnostic addresses reachable
     * through it, then hands the whole map to the model at once; ECUs without IP contribute
     * nothing.
     */
    private void updateRoutingTable(GatewayConfig pNewEthernetTopology) {

        Map<AccessLink, Set<DiagAddress>> accessLinkToReachableECUs = new HashMap<>();

        for (ECUIdentifier ecu : pNewEthernetTopology.getAll()) {
            if (pNewEthernetTopology.isIPEnabled(ecu)) {
                Set<DiagAddress> reachableAddresses = new HashSet<>();
                for (DiagAddress reachableEcu : pNewEthernetTopology.getReachableECUs(ecu)) {
                    reachableAddresses.add(reachableEcu);
                }
                URI uri = pNewEthernetTopology.getURI(ecu);

                // we fill the cache for busnames at the first call
                if (busnames_cache == null || busnames_cache.length <= 0) {
                    sLogger.debug("reading busnames from odx-data");
                    busnames_cache = mOdxAccessBCI.getAvailableBusses();
                } else {
                    sLogger.debug("reading busnames from cache");
                }
                AccessLink accessLink = mAccessLinkFactory.forIpGatewayOtherThanMasterGateway(ecu.getDiagAddress(), uri, busnames_cache);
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

    @Override
    public String getAsXML() {
        return TopologyXmlSerializer.getAsXML(mInstalledECUs.getAllNodes(), this);
    }

    @Override
    public List<ECUIdentifier> getEcuIDs(List<DiagAddress> pDiagAddresses) {
        List<ECUIdentifier> result = new ArrayList<>();
        // Produces one identifier per address in input order, keeping duplicates.
        for (DiagAddress currEcuAddress : pDiagAddresses) {
            Node correspondingNode = getNode(currEcuAddress);
            ECUIdentifier correspondingEcuIdentifier = correspondingNode.getECUId();
            result.add(correspondingEcuIdentifier);
        }
        return result;
    }

    /**
     * Calculates the maximum block size along the path from the given Node to the tester. The smallest capacity of the busses and gateways on the path is taken into account.
     */
    @Override
    public int getMaxBlockSizeAlongPathToTester(Node pNode) {
        // Example: an ECU whose bus reads 4095 behind a gateway path yielding 3840 gives min(4095,
        // 3840) = 3840; if the ECU's bus reads 0, the gateway path value alone is returned.
        BusName busFromEcuToFirstGateway = pNode.getDiagnosticBus().getName();
        Node firstGateway = pNode.getGateway();

        // Checked before any ODX read, so a serial-mode fallback never touches the capacity cache.
        if (needsBlockSizeFallbackForSerialMode(pNode)) {
            return FALLBACK_BLOCKSIZE;
        }

        final int maxBlockSizeBusFromEcuToGateway = readMaxBlockSizeForBusName(busFromEcuToFirstGateway);

        if (firstGateway == null) {
            // pNode is directly connected to access bus
            if (mConnection.isDirect()) {
                return FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_OTHER_CAN;
            }
            // Zero or negative ODX capacity is treated as unknown.
            if (maxBlockSizeBusFromEcuToGateway > 0) {
                return maxBlockSizeBusFromEcuToGateway;
            }
            // Non-Ethernet buses get the D-CAN value here for any CAN type, unlike
            // getBlocksizeForVehicleAccessBus, which separates D-CAN from other CAN.
            return BusName.isEthernet(busFromEcuToFirstGateway.toString()) ? FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_ETHERNET : FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_D_CAN;
        }

        final int maxBlockSizeFromFirstGatewayOn = getMaxBlockSizeForPathFromNextGatewayToTester(firstGateway);

        if (maxBlockSizeBusFromEcuToGateway > 0) {
            return Math.min(maxBlockSizeBusFromEcuToGateway, maxBlockSizeFromFirstGatewayOn);
        }

        return maxBlockSizeFromFirstGatewayOn;
    }

    /**
     * @param pBus
     * @return max block size read for the name of the given bus
     */
    @Override
    public int getMaxBlockSizeForBus(@Nonnull Bus pBus) {
        Precondition.notNull(pBus, "pBus");
        return readMaxBlockSizeForBusName(pBus.getName());
    }

    /**
     * containsKey then get is two lookups; concurrent callers for the same new bus may both read
     * ODX, and the later put simply overwrites with its value.
     */
    private int readMaxBlockSizeForBusName(BusName pBusName) {
        if (mBusnameToCapacity.containsKey(pBusName)) {
            sLogger.debug("reading maxblocksize from cache for " + pBusName.toString());
            return mBusnameToCapacity.get(pBusName);
        } else {
            sLogger.debug("reading maxblocksize from odx-data for " + pBusName.toString());
            int blocksize = mOdxAccessBCI.getMaxBlocksizeForBus(pBusName);
            mBusnameToCapacity.put(pBusName, blocksize);
            return blocksize;
        }
    }

    /**
     * Calculates maximum block size for data transfers from given gateway on towards master gateway.
     */
    private int getMaxBlockSizeForPathFromNextGatewayToTester(@Nonnull Node pNode) {
        // Walks the getGateway chain recursively until a node has no gateway; each level
        // contributes min(diagnostic bus capacity, node's own limit) and the result is the minimum
        // over all levels. Example: gateway A (bus 4000, node 3000) behind gateway B on an
        // Ethernet access bus reading 0 with node limit 5000: B gives min(65533, 5000) = 5000, A
        // gives min(3000, 5000) = 3000.
        if (needsBlockSizeFallbackForSerialMode(pNode)) {
            return FALLBACK_BLOCKSIZE;
        }

        Bus diagnosticBus = pNode.getDiagnosticBus();
        int maxBlockSizeDiagBus = readMaxBlockSizeForBusName(diagnosticBus.getName());
        int maxBlockSizeNode = pNode.getMaxBlockSize();
        Node nextGateway = pNode.getGateway();
        int maxBlockSizeVehicleAccessBus;
        if (nextGateway == null) {
            // node is directly connected to master gateway
            maxBlockSizeVehicleAccessBus = maxBlockSizeDiagBus == 0 ? getBlocksizeForVehicleAccessBus(diagnosticBus) : maxBlockSizeDiagBus;
            return calcCombinedMaxBlocksize(maxBlockSizeVehicleAccessBus, maxBlockSizeNode);
        }

        int combinedMaxBlockSize = calcCombinedMaxBlocksize(maxBlockSizeDiagBus, maxBlockSizeNode);
        return Math.min(combinedMaxBlockSize, getMaxBlockSizeForPathFromNextGatewayToTester(nextGateway));
    }

    private static int getBlocksizeForVehicleAccessBus(Bus pVehicleAccessBus) {
        BusName vehicleAccessBusName = pVehicleAccessBus.getName();
        if (BusName.isEthernet(vehicleAccessBusName.toString())) {
            return FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_ETHERNET;
        } else if (vehicleAccessBusName == BusName.BUSNAME_D_CAN) {
            return FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_D_CAN;
        } else {
            return FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_OTHER_CAN;
        }
    }

    /**
     * Examples: bus 4093 and ECU 8000 give 4093; bus 0 and ECU 8000 give 8000; ECU 0 gives 3840
     * whatever the bus.
     */
    private static int calcCombinedMaxBlocksize(int maxBlockSizeBus, int maxBlockSizeEcu) {
        int maxBlockSize;
        if (maxBlockSizeEcu == 0) {
            return FALLBACK_BLOCKSIZE;
        }

        boolean considerMaxBlockSizeOfDiagBus = maxBlockSizeBus > 0;
        maxBlockSize = considerMaxBlockSizeOfDiagBus ? Math.min(maxBlockSizeEcu, maxBlockSizeBus) : maxBlockSizeEcu;
        return maxBlockSize;
    }

    private static boolean needsBlockSizeFallbackForSerialMode(Node pNode) {
        Node.AccessPolicy nodeAccessPolicy = pNode.getAccessPolicy();
        // The decision belongs to the node's access policy; each positive answer logs the complete
        // node state as a warning.
        if (nodeAccessPolicy.fallBackToSaveDefaultBlockSize(pNode)) {
            sLogger.warn("fallback block size activated in serial mode, node state is " + pNode.toStringComplete());
            return true;
        }
        return false;
    }

    @Override
    public boolean doesEcuSupportGivenMode(ECUIdentifier pECU, Node.Mode pNewMode) {
        Node node = null;
        // A PSdZRuntimeException during lookup is logged and treated as an absent ECU, which
        // yields false.
        try {
            node = getNode(pECU.getDiagAddress());
        } catch (PSdZRuntimeException e) {
            sLogger.warn("Could not get information for ecu " + pECU, e);
        }
        if (node != null) {
            // Only PROGRAMMING is handled; asking about any other mode for a present ECU throws
            // IllegalStateException, while an absent ECU still returns false.
            switch (pNewMode) {

                case PROGRAMMING:
                    return node.isProgrammingModeSupported();
                default:
                    throw new IllegalStateException("enum value " + pNewMode + " not handled in switch");
            }
        }

        // if ECU is not present, we return false
        return false;
    }

    @Override
    public int getNumberOfChannels(BusName pBusName, NodeId pNodeId, Node.Mode pMode) {
        return mInstalledECUs.getNumberOfChannels(pBusName, pNodeId, pMode);
    }

    public String getGenerationDate() {
        return mGenerationDate;
    }

    /**
     * An externally set value lasts only until the next change notification overwrites it.
     */
    public void setGenerationDate(String pGenerationDate) {
        this.mGenerationDate = pGenerationDate;
    }

    @Override
    public TalTopologyCTO getTalTopologyCTO() {
        // The mapper reads the topology through this instance, so the result reflects the current
        // state.
        return TalTopologyEntityMapper.mapEntityToCTO(this);
    }

    public Collection<Node> getmAllNodes() {
        return mInstalledECUs.getAllNodes();
    }

    @Override
    public void updateTopologyAfterReset(GatewayConfig pNewECUsStates) {

        // Unlike the mode-change path, this only replaces access links of IP-enabled ECUs, leaves
        // reachable sets untouched, and neither refreshes the timestamp nor notifies listeners.
        for (ECUIdentifier ecu : pNewECUsStates.getAll()) {
            if (pNewECUsStates.isIPEnabled(ecu)) {
                URI uri = pNewECUsStates.getURI(ecu);
                if (busnames_cache == null || busnames_cache.length <= 0) {
                    sLogger.debug("reading busnames from odx-data");
                    busnames_cache = mOdxAccessBCI.getAvailableBusses();
                } else {
                    sLogger.debug("reading busnames from cache");
                }
                AccessLink accessLink = mAccessLinkFactory.forIpGatewayOtherThanMasterGateway(ecu.getDiagAddress(), uri, busnames_cache);
                // The new link is stored both in the model's link table and on the node object
                // itself, so lookups through either path agree.
                mInstalledECUs.updateAccessLink(accessLink, ecu.getDiagAddress());
                Node currNode = mInstalledECUs.getNode(ecu.getDiagAddress());
                currNode.setAccessLink(accessLink);
                sLogger.info("Updated node: " + currNode + " after reset:\n");
            }
        }
        sLogger.info("current state of topology after reset:\n" + getAsXML());
    }

    @Override
    public void setEcuForDelayedResetMap(Map<ECUIdentifier, Integer> pDelayedResets) {
        // Stores the caller's map itself, with no copy, so later writes by either side are shared.
        mEcusToBeResetWithDelayedReset = pDelayedResets;
    }

    @Override
    public Map<ECUIdentifier, Set<ECUIdentifier>> obtainGatewayEcusAndConnectedEcus() {
        Map<ECUIdentifier, Set<ECUIdentifier>> gatewayECUsAndConnectedECUs = new HashMap<>();
        // Groups ECUs by their ODX gateway rather than the routing gateway from getGateway; a
        // gateway appears as a key only if some node names it, and nodes without one are skipped.
        for (Node ecuIdentifierNode : mInstalledECUs.getAllNodes()) {
            Node gatewayNode = ecuIdentifierNode.getOdxGateway();
            if (gatewayNode == null) {
                // ECU is connected directly to vehicle access bus
                continue;
            }
            if (gatewayECUsAndConnectedECUs.containsKey(ecuIdentifierNode.getOdxGateway().getECUId())) {
                gatewayECUsAndConnectedECUs.get(ecuIdentifierNode.getOdxGateway().getECUId()).add(ecuIdentifierNode.getECUId());
            } else {
                gatewayECUsAndConnectedECUs.put(ecuIdentifierNode.getOdxGateway().getECUId(), Stream.of(ecuIdentifierNode.getECUId()).collect(Collectors.toSet()));
            }
        }
        return gatewayECUsAndConnectedECUs;
    }

}
