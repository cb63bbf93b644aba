/*
 * Keeps the diagnostic topology of one vehicle connection by wrapping an InstalledECUs object
 * built at construction and forwarding most queries to it. Changes such as setting the ECU set, a
 * successful base-variant update, a mode change or a delayed-reset registration refresh a
 * generation timestamp and then notify the registered listeners. After a mode change it rebuilds
 * the routing table with one access link per IP-enabled gateway in the new gateway config, and
 * only then updates the nodes. It also finds the largest block size usable between an ECU and the
 * tester by walking the gateway chain up to the vehicle access bus. That walk keeps the smallest
 * bus and node limits and uses fixed fallbacks where ODX gives zero, and ODX bus names and per-bus
 * block sizes are cached in fields.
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

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class TopologyImpl implements TopologyManager {

    /** fallback block size for an Ethernet access bus */
    private static final int FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_ETHERNET = 0xFFFD;

    /** fallback block size for a D-CAN access bus */
    private static final int FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_D_CAN = 0xF00;

    /** fallback block size for any other CAN access bus */
    private static final int FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_OTHER_CAN = 0xFFD;

    /** default block size to use in fallback mode */
    private static final int FALLBACK_BLOCKSIZE = FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_D_CAN;

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Owns the nodes; most query methods below simply delegate to it.
     */
    private final InstalledECUs mInstalledECUs;
    private final AccessLinkFactory mAccessLinkFactory;
    /**
     * Copy-on-write lets notifyTopologyListeners iterate while other threads add listeners,
     * without a ConcurrentModificationException.
     */
    private final Collection<TopologyListener> mTopologyListeners = new CopyOnWriteArrayList<TopologyListener>();
    private final OdxAccessBCI mOdxAccessBCI;
    private final ConnectionInternal mConnection;
    private final InstalledEcusFactory mInstalledEcusFactory;
    /**
     * Keyed by ECU, so registering the same ECU again replaces its earlier value instead of adding
     * a second entry.
     */
    private final Map<ECUIdentifier, Integer> mEcusToBeResetWithDelayedReset =
        new ConcurrentHashMap<ECUIdentifier, Integer>();

    /**
     * Holds every block size read from ODX, zeros included, so each bus name is queried from ODX
     * at most once.
     */
    private final Map<BusName, Integer> mBusnameToCapacity = new ConcurrentHashMap<BusName, Integer>();
    /**
     * Filled lazily by updateRoutingTable on the first IP-enabled gateway; if ODX returns an empty
     * array, the next IP-enabled gateway reads it again.
     */
    private BusName[] busnames_cache;
    /**
     * Set in the constructor and reset before every listener notification; setGenerationDate can
     * overwrite it from outside.
     */
    private String mGenerationDate = "";

    @Override
    public boolean addEcuForDelayedReset(@Nonnull final ECUIdentifier pToBeResetWithDelayReset,
        @Nonnull final Integer pCheckProgrammingDependenciesValue) {
        Precondition.notNull(pToBeResetWithDelayReset, "pToBeResetWithDelayReset");
        Precondition.notNull(pCheckProgrammingDependenciesValue, "pCheckProgrammingDependenciesValue");

        // put returns the previous value, so the method reports true only for an ECU not
        // registered before; listeners are notified either way.
        final Integer result = this.mEcusToBeResetWithDelayedReset.put(pToBeResetWithDelayReset,
            pCheckProgrammingDependenciesValue);

        notifyTopologyListeners();

        return result == null;
    }

    @Override
    public Map<ECUIdentifier, Integer> getEcusToBeResetWithDelayedReset() {
        // Callers get a copy, so changing the returned map leaves the registered delayed resets
        // untouched.
        return new ConcurrentHashMap<>(this.mEcusToBeResetWithDelayedReset);
    }

    public TopologyImpl(@Nonnull final ConnectionInternal pConnection,
        final VehicleSpecification pVehicleSpecification, final NodeFactory pNodeFactory) {
        this.mConnection = pConnection;
        // The factory must be fetched before mInstalledECUs can be built, which is why it is
        // looked up first.
        this.mInstalledEcusFactory = Registry.getInstance().get(InstalledEcusFactory.class);
        this.mInstalledECUs = this.mInstalledEcusFactory.createInstalledECUs(pConnection, pVehicleSpecification,
            pNodeFactory);
        this.mAccessLinkFactory = Registry.getInstance().get(AccessLinkFactory.class);
        // Looked up with the connection's session data, so each connection gets the ODX access
        // tied to its own session.
        this.mOdxAccessBCI = Registry.getInstance().get(OdxAccessBCI.class, pConnection.getConnectionSessionData());
        setActualDate();
    }

    private void setActualDate() {
        // Builds a new formatter on each call rather than sharing a SimpleDateFormat, which is not
        // thread-safe; the output joins date and time with a hyphen and milliseconds with a dot.
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss.SSS");
        mGenerationDate = formatter.format(new Date());
    }

    @Override
    public void addListener(@Nonnull final TopologyListener pListener) {
        this.mTopologyListeners.add(pListener);
    }

    @Override
    public AccessLink getAccessLinkToMasterGateway() {
        return this.mConnection.getAccessLinkToMasterGateway();
    }

    @Override
    public List<ECUIdentifier> getECUsNotInMode(@Nonnull final Node.Mode pToExclude) {
        return this.mInstalledECUs.getAllNotInMode(pToExclude);
    }

    @Override
    public List<ECUIdentifier> getECUsInMode(@Nonnull final Node.Mode pToInclude) {
        return this.mInstalledECUs.getAllInMode(pToInclude);
    }

    @Override
    public ECUIdentifier getMasterGateway() throws PSdZStateException {
        return this.mInstalledECUs.getMasterGateway();
    }

    @Override
    public Node getNode(@Nonnull final DiagAddress pEcuDiagAddress) {
        return this.mInstalledECUs.getNode(pEcuDiagAddress);
    }

    @Override
    public Node getNode(@Nonnull final ECUIdentifier pEcuIdentifier) {
        return this.mInstalledECUs.getNode(pEcuIdentifier);
    }

    @Override
    public boolean isEthernetAvailable() {
        // True only when the link to the master gateway is an EthernetAccessLink; any other link
        // type, or null, gives false.
        return this.getAccessLinkToMasterGateway() instanceof EthernetAccessLink;
    }

    @Override
    public boolean updateBaseVariant(@Nonnull Node pToUpdate, @Nonnull String pNewBaseVariant) {
        final boolean result = this.mInstalledECUs.updateBaseVariant(pToUpdate, pNewBaseVariant);
        // Listeners and the timestamp are touched only when InstalledECUs reports that the variant
        // actually changed.
        if (result) {
            this.notifyTopologyListeners();
        }
        return result;
    }

    @Override
    public void updateTopologyAfterModeChange(final GatewayConfig pNewGatewaysConfig,
        final String pTaskExtensionTalElementId) {
        // The finally block still updates the nodes, logs and notifies listeners if rebuilding the
        // routing table throws; the exception then propagates to the caller.
        try {
            updateRoutingTable(pNewGatewaysConfig);
        } finally {
            this.mInstalledECUs.updateNodesAfterModeChange(pNewGatewaysConfig, pTaskExtensionTalElementId);
            sLogger.info("current state of topology after mode change:\n" + this.getAsXML());
            notifyTopologyListeners();
        }
    }

    private void notifyTopologyListeners() {
        // The timestamp is refreshed before listeners run, so a listener reading getGenerationDate
        // already sees the new value.
        setActualDate();
        for (final TopologyListener listener : this.mTopologyListeners) {
            listener.topologyChanged();
        }
    }

    public void setEcus(final Collection<ECUIdentifier> pInstalledEcus) {
        this.mInstalledECUs.setEcus(pInstalledEcus);
        sLogger.info("current state of topology:\n" + this.getAsXML());
        notifyTopologyListeners();
    }

    private void updateRoutingTable(final GatewayConfig pNewEthernetTopology) {
        // Only IP-enabled ECUs get an entry; two gateways yielding equal access links would share
        // one key, and the later one wins.
        final Map<AccessLink, Set<DiagAddress>> accessLinkToReachableECUs =
            new HashMap<AccessLink, Set<DiagAddress>>();
        for (final ECUIdentifier ecu : pNewEthernetTopology.getAll()) {
            if (pNewEthernetTopology.isIPEnabled(ecu)) {
                final Set<DiagAddress> reachableAddresses = new HashSet<DiagAddress>();
                for (final DiagAddress reachableEcu : pNewEthernetTopology.getReachableECUs(ecu)) {
                    reachableAddresses.add(reachableEcu);
                }
                final URI uri = pNewEthernetTopology.getURI(ecu);
                // Bus names are fetched from ODX once and reused for every later gateway and call.
                if (this.busnames_cache != null && this.busnames_cache.length > 0) {
                    sLogger.debug("reading busnames from cache");
                } else {
                    sLogger.debug("reading busnames from odx-data");
                    this.busnames_cache = this.mOdxAccessBCI.getAvailableBusses();
                }
                final AccessLink accessLink =
                    this.mAccessLinkFactory.forIpGatewayOtherThanMasterGateway(ecu.getDiagAddress(), uri, this.busnames_cache);
                accessLinkToReachableECUs.put(accessLink, reachableAddresses);
            }
        }

        // The complete map is handed over in one call, after all IP gateways have been processed.
        this.mInstalledECUs.updateRoutingTable(accessLinkToReachableECUs);
    }

    @Override
    public String toString() {
        return "TopologyImpl [mInstalledECUs=" + this.mInstalledECUs + ", mTopologyListeners=" + this.mTopologyListeners
            + "]";
    }

    @Override
    public Set<AccessLink> getAvailableAccessLinks() {
        return this.mInstalledECUs.getAvailableAccessLinks();
    }

    @Override
    public AccessLink getAccessLink(final DiagAddress pFor) {
        return this.mInstalledECUs.getAccessLink(pFor);
    }

    @Override
    public String getAsXML() {
        return TopologyXmlSerializer.getAsXML(this.mInstalledECUs.getAllNodes(), this);
    }

    @Override
    public List<ECUIdentifier> getEcuIDs(List<DiagAddress> pDiagAddresses) {

        List<ECUIdentifier> result = new ArrayList<>();
        // Results keep the order of the given addresses, one identifier per address.
        for (DiagAddress currEcuAddress : pDiagAddresses) {
            Node correspondingNode = this.getNode(currEcuAddress);
            ECUIdentifier correspondingEcuIdentifier = correspondingNode.getECUId();
            result.add(correspondingEcuIdentifier);
        }
        return result;
    }

    @Override
    public int getMaxBlockSizeAlongPathToTester(Node pNode) {

        BusName busFromEcuToFirstGateway = pNode.getDiagnosticBus().getName();
        Node firstGateway = pNode.getGateway();
        // The serial-mode fallback wins over every ODX or path value, including for an ECU with no
        // gateway.
        if (needsBlockSizeFallbackForSerialMode(pNode)) {
            return FALLBACK_BLOCKSIZE;
        }

        // Zero from ODX means no limit is known for this bus, so it is only used below when
        // greater than zero.
        int maxBlockSizeBusFromEcuToGateway = readMaxBlockSizeForBusName(busFromEcuToFirstGateway);

        // No gateway means the ECU itself sits on the access bus; a direct connection then always
        // uses the other-CAN fallback.
        if (firstGateway == null) {
            if (this.mConnection.isDirect()) {
                return FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_OTHER_CAN;
            }
            if (maxBlockSizeBusFromEcuToGateway > 0) {
                return maxBlockSizeBusFromEcuToGateway;
            }
            // As fallback, evaluate busname here
            return BusName.isEthernet(busFromEcuToFirstGateway.toString())
                ? FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_ETHERNET : FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_D_CAN;
        }
        // Example: an ECU bus limit of 4000 and a chain result of 3000 give 3000; with an ECU bus
        // limit of 0 the chain result is returned unchanged.
        int maxBlockSizeFromFirstGatewayOn = getMaxBlockSizeForPathFromNextGatewayToTester(firstGateway);
        if (maxBlockSizeBusFromEcuToGateway > 0) {
            return Math.min(maxBlockSizeBusFromEcuToGateway, maxBlockSizeFromFirstGatewayOn);
        }
        return maxBlockSizeFromFirstGatewayOn;
    }

    @Override
    public int getMaxBlockSizeForBus(@Nonnull final Bus pBus) {
        Precondition.notNull(pBus, "pBus");
        return readMaxBlockSizeForBusName(pBus.getName());
    }

    /**
     * containsKey is checked first because a cached zero must still count as a hit rather than
     * triggering another ODX read.
     */
    private int readMaxBlockSizeForBusName(BusName pBusName) {
        // caching handles case when maxblocksize is not available
        if (this.mBusnameToCapacity.containsKey(pBusName)) {
            sLogger.debug("reading maxblocksize from cache for " + pBusName.toString());
            return this.mBusnameToCapacity.get(pBusName);
        }
        sLogger.debug("reading maxblocksize from odx-data for " + pBusName.toString());
        final int blocksize = this.mOdxAccessBCI.getMaxBlocksizeForBus(pBusName);
        this.mBusnameToCapacity.put(pBusName, blocksize);
        return blocksize;
    }

    /**
     * Recursion climbs one gateway per call and stops at the first node that has no gateway, which
     * is the node on the vehicle access bus.
     */
    private int getMaxBlockSizeForPathFromNextGatewayToTester(@Nonnull Node pNode) {
        if (needsBlockSizeFallbackForSerialMode(pNode)) {
            return FALLBACK_BLOCKSIZE;
        }
        final Bus diagnosticBus = pNode.getDiagnosticBus();
        final int maxBlockSizeDiagBus = readMaxBlockSizeForBusName(diagnosticBus.getName());
        final int maxBlockSizeNode = pNode.getMaxBlockSize();
        final Node nextGateway = pNode.getGateway();

        if (nextGateway == null) {
            // Stop because there are no further gateways
            final int maxBlockSizeVehicleAccessBus = maxBlockSizeDiagBus == 0
                ? getBlocksizeForVehicleAccessBus(diagnosticBus) : maxBlockSizeDiagBus;
            return calcCombinedMaxBlocksize(maxBlockSizeVehicleAccessBus, maxBlockSizeNode);
        } else {  // nextGateway != null
            // Continue recursively with next gateway
            final int combinedMaxBlockSize = calcCombinedMaxBlocksize(maxBlockSizeDiagBus, maxBlockSizeNode);
            return Math.min(combinedMaxBlockSize, this.getMaxBlockSizeForPathFromNextGatewayToTester(nextGateway));
        }
    }

    /**
     * Picks a fallback from the bus name alone: Ethernet first, then D-CAN, and any other bus gets
     * the other-CAN value.
     */
    private static int getBlocksizeForVehicleAccessBus(final Bus pVehicleAccessBus) {
        // read the busname if ODX data is missing
        final BusName vehicleAccessBusName = pVehicleAccessBus.getName();
        if (BusName.isEthernet(vehicleAccessBusName.toString())) { // check for DIAG-OVER-IP connection
            return FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_ETHERNET;
        }
        // Compares by reference, so only the BUSNAME_D_CAN constant itself selects the D-CAN
        // fallback.
        return vehicleAccessBusName == BusName.BUSNAME_D_CAN ? FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_D_CAN
            : FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_OTHER_CAN;
    }

    private static int calcCombinedMaxBlocksize(int maxBlockSizeBus, int maxBlockSizeEcu) {
        // A node limit of zero yields the D-CAN fallback whatever the bus allows; example: bus 0
        // with node 500 gives 500, while bus 400 with node 500 gives 400.
        if (maxBlockSizeEcu == 0) {
            return FALLBACK_BLOCKSIZE_FOR_ACCESSBUS_D_CAN;
        }
        final boolean considerMaxBlockSizeOfDiagBus = maxBlockSizeBus > 0;
        final int maxBlockSize = considerMaxBlockSizeOfDiagBus ? Math.min(maxBlockSizeEcu, maxBlockSizeBus)
            : maxBlockSizeEcu;
        return maxBlockSize;
    }

    private static boolean needsBlockSizeFallbackForSerialMode(Node pNode) {
        final Node.AccessPolicy nodeAccessPolicy = pNode.getAccessPolicy();
        // The node's access policy alone decides; a warning with the full node state is logged
        // each time the fallback is taken.
        if (nodeAccessPolicy.fallBackToSaveDefaultBlockSize(pNode)) {
            sLogger.warn("fallback block size activated in serial mode, node state is " + pNode.toStringComplete());
            return true;
        }
        return false;
    }

    @Override
    public boolean doesEcuSupportGivenMode(final ECUIdentifier pECU, final Node.Mode pNewMode) {
        Node node = null;
        try {
            // A lookup failure is logged and leaves node null, so the method then answers false
            // instead of throwing.
            node = this.getNode(pECU.getDiagAddress());
        } catch (final PSdZRuntimeException e) {
            sLogger.warn("Could not get information for ecu " + pECU, e);
        }
        // Nodes, that are not responding, are handled as they don't support PROGRAMMING mode
        if (node != null) {
            // Only PROGRAMMING is answered; any other mode throws, but only for a node that was
            // found, because unknown nodes return false first.
            switch (pNewMode) {
                case PROGRAMMING:
                    return node.isProgrammingModeSupported();
                default:
                    throw new IllegalStateException("enum value " + pNewMode + " not handled in switch");
            }
        }
        return false;
    }

    @Override
    public int getNumberOfChannels(BusName pBusName, NodeId pNodeId, Node.Mode pMode) {
        return this.mInstalledECUs.getNumberOfChannels(pBusName, pNodeId, pMode);
    }

    public String getGenerationDate() {
        return mGenerationDate;
    }

    public void setGenerationDate(String pGenerationDate) {
        this.mGenerationDate = pGenerationDate;
    }

    @Override
    public TalTopologyCTO getTalTopologyCTO() {
        // The mapper receives this whole object and reads its topology through it to build the
        // transfer object.
        return TalTopologyEntityMapper.mapEntityToCTO(this);
    }
    
    /**
     * Returns every node held by InstalledECUs, used outside for full traversal.
     */
    public Collection<Node> getmAllNodes() {
        return mInstalledECUs.getAllNodes();
    }

}
