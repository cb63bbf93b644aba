/*
 * Models an Ethernet tree of ECU nodes, where each node may name a parent and the single
 * parentless node is the master gateway. The constructor copies the nodes and the priority map and
 * then checks three things: that exactly one master gateway exists, that the nodes and their
 * parents are consistent, and that exactly one node has a ZSG flash mode. Each failed check stores
 * a cause message. Mode-change priorities come from the ODX map when the topology was created with
 * ODX; otherwise each node's priority is its depth below the master gateway.
 * sortAndGetEthernetNodes orders the nodes by that priority, and the two calculateFiltered methods
 * append to the filtered list, so getFilteredEcuIdentifiers returns something only after one of
 * them has run. The static factories build empty, whitelist-only, BN-based and flash-mode-filtered
 * topologies, while fillIntoMcdRequest and convertIpConfigListToEthernetTopologyListRequestParam
 * write the node data into ASAM MCD request parameters.
 */
package com.torvatec.psdz.vehicle.connection.data.modechange;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZCommonCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.data.ecu.ActivationOrderPrioritizer;
import com.torvatec.psdz.vehicle.connection.util.EthernetTopologyXmlSerializer;
import com.torvatec.psdz.vehicle.connection.util.ModeChangeJobsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

@Immutable
public final class EthernetTopology {
    /**
     * Links each kind of inconsistency to a common code. The code is resolved through
     * PSdZCommonCodes.valueOf when the enum initialises, and its message text is what goes into
     * the cause list.
     */
    public enum InconsistencyCause {
        MORE_OR_LESS_THAN_ONE_ZSG_PRESENT(2005),
        ONE_OR_MORE_NODES_INCONSISTENT(2006),
        MORE_THAN_ONE_ZSG_FLASH_MODE(2007),
        PARENT_NODE_MISSES(2018);

        private final PSdZCommonCodes psdzCode;

        InconsistencyCause(int code) {
            psdzCode = PSdZCommonCodes.valueOf(code);
        }

        public PSdZCommonCodes getPsdzCode() {
            return psdzCode;
        }
    }

    private static final Logger PSDZ_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

    /**
     * The full node set, copied from the constructor argument. Every lookup below scans it
     * linearly.
     */
    private final Set<EthernetNode> mEthernetNodes;
    /**
     * Starts empty and only grows through the two calculateFiltered methods, which append to it.
     */
    private final List<EthernetNode> mFilteredEthernetNodesList;
    /**
     * When true, priorities come only from mProgrammingModePriority and the tree depth is ignored.
     */
    private final boolean mOdxCreated;
    /**
     * A private copy of the caller's priority map, keyed by ECU id.
     */
    private final Map<ECUIdentifier, Integer> mProgrammingModePriority;
    /**
     * Computed once by the constructor, so later changes to the filtered list never affect it.
     */
    private final boolean mIsConsistent;
    /**
     * False through the public constructor. It is true only for topologies built by
     * createTopologyWithUnfilteredWhitelistEcus and for copies of them.
     */
    private final boolean topologyBuiltFromUnfilteredWhiteList;
    /**
     * Filled during construction, including one PARENT_NODE_MISSES entry for each missing parent
     * that must be switched.
     */
    private final List<String> mInconsistencyCause = new ArrayList<>();
    /**
     * May be null; every factory here passes null. Only
     * convertIpConfigListToEthernetTopologyListRequestParam reads it.
     */
    private final MCDResponseParameters mIpConfigList;
    private final EthernetTopologyGenerationContext mGenerationContext;
    /** When the topology was built, as the TAL shows it (yyyyMMdd-HHmmss.SSS). */
    private final String mGenerationDate = new SimpleDateFormat("yyyyMMdd-HHmmss.SSS").format(new Date());

    /**
     * Public entry point, which always marks the topology as not built from the unfiltered
     * whitelist.
     */
    public EthernetTopology(@Nonnull Set<EthernetNode> pNodesToBeAdded, boolean pWithOdxDataCreated,
            @Nonnull Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx,
            MCDResponseParameters pIpConfigList, @Nonnull EthernetTopologyGenerationContext pGenerationContext)
            throws IllegalArgumentException {
        this(pNodesToBeAdded, pWithOdxDataCreated, pProgrammingModePriorityFromOdx, false, pIpConfigList,
                pGenerationContext);
    }

    private EthernetTopology(@Nonnull Set<EthernetNode> pNodesToBeAdded, boolean pWithOdxDataCreated,
            @Nonnull Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx,
            boolean pTopologyBuiltFromUnfilteredWhiteList, MCDResponseParameters pIpConfigList,
            @Nonnull EthernetTopologyGenerationContext pGenerationContext)
            throws IllegalArgumentException {
        Precondition.notNull(pProgrammingModePriorityFromOdx, "pProgrammingModePriorityFromOdx");
        // Rejects an ODX-created topology with an empty priority map. In that case every node
        // would get priority 0 and sortAndGetEthernetNodes would drop them all.
        checkParameters(pWithOdxDataCreated, pProgrammingModePriorityFromOdx);
        this.topologyBuiltFromUnfilteredWhiteList = pTopologyBuiltFromUnfilteredWhiteList;
        // Copying the set means later changes to the caller's set do not reach this topology.
        this.mEthernetNodes = new HashSet<>(pNodesToBeAdded);
        this.mFilteredEthernetNodesList = new ArrayList<>(0);
        this.mOdxCreated = pWithOdxDataCreated;
        this.mProgrammingModePriority = new HashMap<>(pProgrammingModePriorityFromOdx);
        this.mIpConfigList = pIpConfigList;
        this.mGenerationContext = pGenerationContext;
        // The fields must be assigned before this point, because the checks read mEthernetNodes.
        // All three checks run even after one fails, so every cause is recorded. An empty node set
        // fails all three and gets three causes.
        boolean isConsistent = true;
        try {
            // The returned gateway is discarded; only the exception matters. Zero parentless nodes
            // and two or more parentless nodes both land in the catch.
            getMasterGateway();
        } catch (IllegalStateException masterGatewayProblem) {
            isConsistent = false;
            mInconsistencyCause.add(
                    InconsistencyCause.MORE_OR_LESS_THAN_ONE_ZSG_PRESENT.getPsdzCode().getMessage()); // missing
                                                                                                      // /
                                                                                                      // more
                                                                                                      // than
                                                                                                      // one
                                                                                                      // master
                                                                                                      // gateway
        }
        if (!areNodesConsistent()) {
            isConsistent = false;
            mInconsistencyCause.add(InconsistencyCause.ONE_OR_MORE_NODES_INCONSISTENT.getPsdzCode().getMessage());
        }
        if (!isOnlyOneZsgFlashMode()) {
            isConsistent = false;
            mInconsistencyCause.add(InconsistencyCause.MORE_THAN_ONE_ZSG_FLASH_MODE.getPsdzCode().getMessage());
        }
        this.mIsConsistent = isConsistent;
    }

    /**
     * The only constructor rule about ODX: the data flag needs a non-empty priority map. A map
     * given without the flag is accepted and then ignored for priorities.
     */
    private static void checkParameters(boolean pWithOdxDataCreated,
            Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx)
            throws IllegalArgumentException {
        if (pWithOdxDataCreated && pProgrammingModePriorityFromOdx.isEmpty()) {
            throw new IllegalArgumentException(
                    "The EthernetTopology cannot be created with ODX data and when the programming mode priority from ODX was not given!");
        }
    }

    /**
     * Returns false for an empty set. Otherwise it returns false when any node is inconsistent,
     * when a parent that is present is inconsistent, or when a parent is missing for a node that
     * must switch its parent. The loop never stops early, so every missing-parent cause is
     * collected.
     */
    private boolean areNodesConsistent() {
        if (this.mEthernetNodes == null || this.mEthernetNodes.isEmpty()) {
            return false;
        }

        boolean areNodesConsistent = true;
        for (EthernetNode current : this.mEthernetNodes) {
            if (!current.isConsistent()) {
                areNodesConsistent = false;
            }

            NodeIdData currentParent = current.getParent();
            if (currentParent != null) {
                try {
                    EthernetNode parent = getEthernetNode(currentParent);
                    // Once the flag is false, the && short-circuits, so the parent's consistency
                    // is no longer checked.
                    areNodesConsistent = areNodesConsistent && parent.isConsistent();
                } catch (IllegalStateException parentNoPresent) {
                    // a missing parent only matters if it has to be switched
                    if (current.mustSwitchEthernetParent()) {
                        // Fills the placeholders in the code's message, which use "%" as the sign,
                        // with the missing parent id and then the child node.
                        String inconsistencyCause = StringUtil.replaceSignWithArguments(
                                InconsistencyCause.PARENT_NODE_MISSES.getPsdzCode().getMessage(),
                                new Object[] { currentParent, current }, "%");
                        this.mInconsistencyCause.add(inconsistencyCause);
                        areNodesConsistent = false;
                    }
                }
            }
        }
        return areNodesConsistent;
    }

    /**
     * Returns the first node whose diag address equals the argument, in HashSet iteration order,
     * or null when none matches. If two nodes share a diag address, which one is returned is not
     * fixed.
     */
    public EthernetNode get(DiagAddress pDiagAddress) {
        for (EthernetNode current : mEthernetNodes) {
            DiagAddress diagAddressOfCurrentEthernetNode = current.getDiagAddress();
            if (diagAddressOfCurrentEthernetNode.equals(pDiagAddress)) {
                return current;
            }
        }

        return null;
    }

    public MCDResponseParameters getIpConfigList() {
        return this.mIpConfigList;
    }

    public String getGenerationDate() {
        return this.mGenerationDate;
    }

    /**
     * The XML carries the stored consistency flag along with the full, unfiltered node set.
     */
    public String getAsXML() {
        return EthernetTopologyXmlSerializer.getAsXML(this.mIsConsistent, this.mEthernetNodes);
    }

    public Collection<ECUIdentifier> getEcuIdentifiers() {
        return getEcus(false);
    }

    public Collection<ECUIdentifier> getFilteredEcuIdentifiers() {
        return getEcus(true);
    }

    /**
     * Gathers ECU ids into a set, so two nodes with the same ECU id yield one entry. The filtered
     * variant returns an empty collection until a calculateFiltered method has filled the list.
     */
    private Collection<ECUIdentifier> getEcus(boolean getFiltered) {
        Set<ECUIdentifier> result = new HashSet<>();

        Set<EthernetNode> nodes = new HashSet<>();
        if (getFiltered) {
            nodes.addAll(this.mFilteredEthernetNodesList);
        } else {
            nodes.addAll(this.mEthernetNodes);
        }
        for (EthernetNode current : nodes) {
            ECUIdentifier toBeAdded = current.getNodeId().getECUId();
            result.add(toBeAdded);
        }

        return result;
    }

    /**
     * Returns the live list rather than a copy, so callers see later appends and can change it
     * themselves.
     */
    public List<EthernetNode> getFilteredEthernetNodesList() {
        return mFilteredEthernetNodesList;
    }

    /**
     * Matches on NodeIdData equality. Callers use the IllegalStateException as the "not found"
     * signal, and the trace line lists every node before it is thrown.
     */
    private EthernetNode getEthernetNode(NodeIdData pNodeId) throws IllegalStateException {
        for (EthernetNode current : mEthernetNodes) {
            if (current.getNodeId().equals(pNodeId)) {
                return current;
            }
        }

        String ethernetNodes = "";
        for (EthernetNode node : mEthernetNodes) {
            ethernetNodes += node.toString() + ", ";
        }
        PSDZ_MONITOR_LOGGER.trace(
                "EthernetTopology#getEthernetNode: mEthernetNodes: " + ethernetNodes + "pNodeId: " + pNodeId.toString());
        throw new IllegalStateException("There is no ethernet node for given: " + pNodeId);
    }

    /**
     * A new set on each call, so callers cannot add or remove nodes here; the node objects
     * themselves are shared.
     */
    public Set<EthernetNode> getEthernetNodes() {
        return new HashSet<>(this.mEthernetNodes);
    }

    /**
     * Candidates are the nodes with no parent. For example, two parentless nodes A and B cause an
     * exception naming both, and an empty topology fails with "no mastergateway".
     */
    public EthernetNode getMasterGateway() throws IllegalStateException {
        Set<EthernetNode> masterGatewayCandidates = new HashSet<>();
        for (EthernetNode current : mEthernetNodes) {
            if (current.getParent() == null) {
                masterGatewayCandidates.add(current);
            }
        }
        if (masterGatewayCandidates.isEmpty()) {
            throw new IllegalStateException("there is no ethernet mastergateway!");
        }
        if (masterGatewayCandidates.size() > 1) {
            throw new IllegalStateException("more than one possible ethernet mastergateway: " + masterGatewayCandidates);
        }
        return masterGatewayCandidates.iterator().next();
    }

    /**
     * Counts the nodes whose flash mode type reports isZsg. Both zero and more than one give
     * false.
     */
    public boolean isOnlyOneZsgFlashMode() {
        Set<EthernetNode> ethernetNodesWithZsgFlashMode = new HashSet<>();
        for (EthernetNode current : mEthernetNodes) {
            if (current.getFlashModeType().isZsg()) {
                ethernetNodesWithZsgFlashMode.add(current);
            }
        }

        return ethernetNodesWithZsgFlashMode.size() == 1;
    }

    public boolean isConsistent() {
        return this.mIsConsistent;
    }

    /**
     * The live cause list, in the order the checks added its entries.
     */
    public List<String> getInconsistencyCause() {
        return this.mInconsistencyCause;
    }

    /**
     * Joins the causes with ", " and no trailing separator, so ["A","B"] gives "A, B" and an empty
     * list gives "".
     */
    public String getInconsistencyCauseString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.getInconsistencyCause().size(); ++i) {
            sb.append(this.getInconsistencyCause().get(i));
            if (i < this.getInconsistencyCause().size() - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    public boolean isEmpty() {
        return this.mEthernetNodes.isEmpty();
    }

    public boolean wasCreatedWithOdx() {
        return this.mOdxCreated;
    }

    @Override
    public String toString() {
        return "EthernetTopology [mEthernetNodes=" + mEthernetNodes + "]";
    }

    /**
     * Creates a new {@link EthernetTopology} instance, which is not consistent and contains no ethernet nodes and has an empty
     * programming mode priority.
     *
     * @param pGenerationInfo
     *            The information about the context of topology generation, which is saved inside the
     *            instance of {@link EthernetTopologyGenerationContext}.
     *
     * @return the new instance of {@link EthernetTopology}, never <code>null</code>.
     */
    public static EthernetTopology createEmptyEthernetTopology(String pGenerationInfo) {
        // Passes false for the ODX flag so the empty priority map gets past checkParameters. As
        // traced in the constructor, the result is inconsistent with three causes.
        return new EthernetTopology(new HashSet<>(), false, new HashMap<>(), null,
                new EthernetTopologyGenerationContext(EthernetTopologyGenerationContext.EthernetTopologyType.FALLBACK,
                        pGenerationInfo));
    }

    /**
     * Creates a new {@link EthernetTopology} instance, which contains all given whitelist ECUs unfiltered.
     *
     * @param ecuIdentifiers
     *            The whitelist ECU identifiers.
     * @param programmingModePriority
     *            may not be <code>null</code>. The programming mode priority for ECUs from ODX data.
     *
     * @return the new instance of {@link EthernetTopology}, never <code>null</code>.
     */
    public static EthernetTopology createTopologyWithUnfilteredWhitelistEcus(List<ECUIdentifier> ecuIdentifiers,
            Map<ECUIdentifier, Integer> programmingModePriority) {
        // Every whitelist ECU becomes a parentless node. With two or more ECUs the master gateway
        // check fails, so the topology is marked inconsistent.
        Set<EthernetNode> ethernetNodes = new HashSet<>();
        for (ECUIdentifier ecuIdentifier : ecuIdentifiers) {
            EthernetNode toBeAdded = new EthernetNode(new NodeIdData(ecuIdentifier),
                    BusName.BUSNAME_ETHERNET, "", 0,
                    EthernetNode.FlashModeType.EMBEDDED_ETHERNET, false, null);
            ethernetNodes.add(toBeAdded);
        }

        // The ODX flag is true, so priorities come only from programmingModePriority, and an empty
        // map throws IllegalArgumentException.
        return new EthernetTopology(ethernetNodes, true, programmingModePriority, true, null,
                new EthernetTopologyGenerationContext(EthernetTopologyGenerationContext.EthernetTopologyType.INITIAL,
                        "Topology with unfiltered Whitelist Ecus generated by " + EthernetTopology.class.getName())
        );
    }

    /**
     * Keeps the nodes from the ascending priority list whose ECU is to be switched, in their
     * original order. It then lets ModeChangeJobsHelper narrow them by the whitelist and drops
     * those whose diag address is excluded. Each call appends and nothing here clears the list, so
     * calling twice duplicates entries.
     */
    public void calculateFilteredEthernetNodesListForDeactivateProgrammingMode(
            List<EthernetNode> pAscendingAccordingProgrammingPriority, List<DiagAddress> pProgrammingModeWhiteList,
            List<DiagAddress> pECUsNotToSwitchToProgrammingMode,
            List<ECUIdentifier> pEcuListNotInApplicationModeAndToBeSwitched) {
        List<EthernetNode> ethernetNodesToBeSwitched
                = createWithEcusThatMustBeSwitched(pAscendingAccordingProgrammingPriority,
                new HashSet<>(pEcuListNotInApplicationModeAndToBeSwitched));
        List<EthernetNode> nodesToIterate = ModeChangeJobsHelper.calculateNodesToIterate(pProgrammingModeWhiteList,
                this, ethernetNodesToBeSwitched);
        for (EthernetNode node : nodesToIterate) {
            if (!pECUsNotToSwitchToProgrammingMode.contains(node.getDiagAddress())) {
                mFilteredEthernetNodesList.add(node);
            }
        }
    }

    /**
     * Same filtering as the deactivate variant, but the input order is this topology's own nodes
     * sorted by descending priority, and nothing is filtered by a to-be-switched ECU list.
     */
    public void calculateFilteredEthernetNodesListForActivateProgrammingMode(
            List<DiagAddress> pProgrammingModeWhiteList,
            List<DiagAddress> pECUsNotToSwitchToProgrammingMode) {
        List<EthernetNode> descendingAccordingProgrammingPriority = sortAndGetEthernetNodes(false);
        List<EthernetNode> nodesToIterate = ModeChangeJobsHelper.calculateNodesToIterate(pProgrammingModeWhiteList,
                this, descendingAccordingProgrammingPriority);
        for (EthernetNode node : nodesToIterate) {
            if (!pECUsNotToSwitchToProgrammingMode.contains(node.getDiagAddress())) {
                mFilteredEthernetNodesList.add(node);
            }
        }
    }

    /**
     * Builds a new topology holding only nodes with the four listed flash mode types; nodes with
     * any other type are dropped. The consistency checks run again on the subset, so the copy can
     * be inconsistent even when this topology is not. The filtered list starts empty, while the
     * priority map, flags, IP config list and topology type carry over.
     */
    public EthernetTopology copyTopologyAndFilterFlashModeType4EnabledEcus() {
        Set<EthernetNode> filteredEthernetNodes = new HashSet<>();
        for (EthernetNode node : this.mEthernetNodes) {
            if (EthernetNode.FlashModeType.EMBEDDED_ETHERNET == node.getFlashModeType()
                    || EthernetNode.FlashModeType.HSFZ_INTERN == node.getFlashModeType()
                    || EthernetNode.FlashModeType.NO_PARALLEL_FLASH == node.getFlashModeType()
                    || EthernetNode.FlashModeType.ZSG == node.getFlashModeType()) {
                filteredEthernetNodes.add(node);
            }
        }

        return new EthernetTopology(filteredEthernetNodes, mOdxCreated, mProgrammingModePriority,
                topologyBuiltFromUnfilteredWhiteList, mIpConfigList, new EthernetTopologyGenerationContext(
                    mGenerationContext.getTopologyType(),
                    "Topology excluding Ethernet Nodes with FlashModeType PARALLEL_FLASH_MODE_TYPE_4_ENABLED, generated by "
                    + EthernetTopology.class.getName())
        );
    }

    /**
     * A node passing this test tolerates a missing ancestor during priority calculation instead of
     * causing an exception.
     */
    private static boolean isChildConsistentAndParentMustNotBeSwitched(@Nonnull EthernetNode pChild) {
        Precondition.notNull(pChild, "pChild");
        return pChild.isConsistent() && !pChild.mustSwitchEthernetParent();
    }

    /**
     * Returns a new {@link EthernetTopology} instance filtered <code>with</code> ECUs that are Ethernet nodes also contained in
     * BN.
     *
     * @param pChildAndParentMap
     *            may not be <code>null</code> and may not be empty. The keys are the ECUs from BN that are Ethernet nodes and the
     *            values are the corresponding Ethernet parents of the keys. ECUs with a <code>null</code> value are master
     *            gateway candidates.
     * @param pChildAndModeChangePriorityFromOdx
     *            may not be <code>null</code> and may not be empty. The keys are the ECUs from BN that are Ethernet nodes and the
     *            values are the mode change priority of the keys from ODX.
     * @param pMasterGatewayOfBnTopology
     *            may not be <code>null</code>. The master gateway ECU of the given BN topology.
     * @param pEthernetTopologyFromJob
     *            may be <code>null</code>. The filtered ethernet topology from corresponding job.
     * @return the new created filtered instance of {@link EthernetTopology}, never <code>null</code>.
     * @throws PSdZStateException
     *             with the error code
     *             {@link com.torvatec.psdz.common.base.codes.PSdZErrorCodes.COULD_NOT_DETERMINE_MASTER_GATEWAY__} when the number of
     *             gateways in <code>pChildAndParentMap</code> is <code>0</code> or is more than <code>1</code> or if
     *             <code>pMasterGatewayOfBnTopology</code> is different than ECU key with <code>null</code> value from
     *             <code>pChildAndParentMap</code>.
     * @throws IllegalArgumentException
     *             when <code>pChildAndParentMap</code> or <code>pChildAndModeChangePriorityFromOdx</code> is <code>null</code> or
     *             is empty.
     */
    public static EthernetTopology createConsistentEthernetTopologyWithEcusInBnTopology(
            @Nonnull
            Map<ECUIdentifier, ECUIdentifier> pChildAndParentMap,
            @Nonnull
            Map<ECUIdentifier, Integer> pChildAndModeChangePriorityFromOdx,
            @Nonnull
            ECUIdentifier pMasterGatewayOfBnTopology,
            @Nullable
            EthernetTopology pEthernetTopologyFromJob
    ) throws PSdZStateException, IllegalArgumentException {
        Precondition.notNullAndNotEmptyMap(pChildAndParentMap, "pChildAndParentMap");
        Precondition.notNullAndNotEmptyMap(pChildAndModeChangePriorityFromOdx,
                "pChildAndModeChangePriorityFromOdx");

        Set<EthernetNode> ethernetNodesToBeAdded = new HashSet<>();
        // Becomes true once the node equal to pMasterGatewayOfBnTopology has been added as the ZSG
        // node.
        boolean zsgWasAlreadyAdded = false;
        for (Map.Entry<ECUIdentifier, ECUIdentifier> current : pChildAndParentMap.entrySet()) {
            ECUIdentifier currentEcuId = current.getKey();
            ECUIdentifier parentOfCurrentEcuId = current.getValue();
            // A null parent marks a master gateway candidate, and the one equal to
            // pMasterGatewayOfBnTopology becomes the ZSG node. Any other candidate is skipped with
            // a debug message, whatever the map iteration order.
            if (parentOfCurrentEcuId == null) {
                if (zsgWasAlreadyAdded && pMasterGatewayOfBnTopology.equals(currentEcuId)) {
                    throw new PSdZStateException(PSdZErrorCodes.COULD_NOT_DETERMINE_MASTER_GATEWAY__,
                            new ExecutionContext(ContextCategory.DATA), new Object[] { pChildAndParentMap.keySet() });
                }
                if (pMasterGatewayOfBnTopology.equals(currentEcuId)) {
                    EthernetNode masterGatewayToBeAdded = new EthernetNode(new NodeIdData(currentEcuId),
                            BusName.BUSNAME_ETHERNET, "", 0, EthernetNode.FlashModeType.ZSG, false,
                            null);
                    ethernetNodesToBeAdded.add(masterGatewayToBeAdded);
                    zsgWasAlreadyAdded = true;
                } else {
                    PSDZ_MONITOR_LOGGER.debug(currentEcuId
                            + " will be not added because the master gateway was already added.");
                }
            } else {
                // Non-gateway nodes default to EMBEDDED_ETHERNET. If the job topology holds a node
                // with the same diag address, that node's flash mode type is used instead. Because
                // contains and get both match by diag address, get cannot return null here.
                EthernetNode.FlashModeType flashModeType = EthernetNode.FlashModeType.EMBEDDED_ETHERNET;
                if (pEthernetTopologyFromJob != null && pEthernetTopologyFromJob.contains(currentEcuId)) {
                    EthernetNode ethernetNodeFromJobTopology = pEthernetTopologyFromJob.get(currentEcuId.getDiagAddress());
                    flashModeType = ethernetNodeFromJobTopology.getFlashModeType();
                }

                // The parent's NodeIdData is built from the map value, so a parent that is not
                // itself a key becomes a missing parent in the new topology.
                EthernetNode toBeAdded = new EthernetNode(new NodeIdData(currentEcuId), BusName.BUSNAME_ETHERNET, "", 0,
                        flashModeType, true, new NodeIdData(parentOfCurrentEcuId));
                ethernetNodesToBeAdded.add(toBeAdded);
            }
        }
        // Reached when no key equal to pMasterGatewayOfBnTopology has a null parent, for example
        // when the expected gateway is listed with a parent.
        if (!zsgWasAlreadyAdded) {
            throw new PSdZStateException(PSdZErrorCodes.COULD_NOT_DETERMINE_MASTER_GATEWAY__,
                    new ExecutionContext(ContextCategory.DATA), new Object[] { pChildAndParentMap.keySet() });
        }

        // The topology type is inherited from the job topology when one is given; otherwise it is
        // INITIAL.
        EthernetTopologyGenerationContext.EthernetTopologyType type
                = EthernetTopologyGenerationContext.EthernetTopologyType.INITIAL;
        if (pEthernetTopologyFromJob != null) {
            type = pEthernetTopologyFromJob.getGenerationContext().getTopologyType();
        }
        // Created with the ODX flag, so the priorities are exactly
        // pChildAndModeChangePriorityFromOdx. The IP config list is null, so the conversion to
        // request parameters cannot be used on the result.
        return new EthernetTopology(ethernetNodesToBeAdded, true, pChildAndModeChangePriorityFromOdx, null,
                new EthernetTopologyGenerationContext(type,
                        "Filtered Topology with Ecus from BN, generated by " + EthernetTopology.class.getName())
        );
    }

    /**
     * Matches by diag address, like get, scanning a copy of the node set.
     */
    private boolean contains(ECUIdentifier pSearchedEcuId) {
        Precondition.notNull(pSearchedEcuId, "pSearchedEcuId");

        Set<EthernetNode> nodesInCurrentEthernetTopology = getEthernetNodes();
        for (EthernetNode ethernetNode : nodesInCurrentEthernetTopology) {
            if (pSearchedEcuId.getDiagAddress().equals(ethernetNode.getDiagAddress())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Return the priority of the ethernet node given by the parameter for the priority list of the node. For all ethernet nodes without a valid
     * priority 0 is returned.
     *
     * @param pEthernetNode
     *            is the node for which is to be searched for the corresponding priority.
     *
     * @return the priority of the ethernet node given by the parameter.
     */
    public int getPriorityFromGiven(@Nonnull EthernetNode pEthernetNode) throws IllegalStateException {
        // Returns 0 to mean "invalid", and sortAndGetEthernetNodes skips such nodes.
        Precondition.notNull(pEthernetNode, "pEthernetNode");

        final int priorityIfNodeNotFound = 0;
        // With ODX data the tree is ignored: an ECU missing from the map gets 0 even when it sits
        // in the tree.
        if (mOdxCreated) {
            ECUIdentifier ecuIdToBefound = pEthernetNode.getNodeId().getECUId();
            if (mProgrammingModePriority.containsKey(ecuIdToBefound)) {
                return mProgrammingModePriority.get(ecuIdToBefound);
            } else {
                return priorityIfNodeNotFound;
            }
        }

        // Without ODX the priority is the node's depth below the master gateway, which has
        // priority 1.
        return getPriorityFrom(pEthernetNode, priorityIfNodeNotFound);
    }

    /**
     * Returns 0 when the node is not in this topology or when there is not exactly one master
     * gateway. In the second case every node gets 0 and the sorted list ends up empty. An
     * IllegalStateException thrown by the parent walk is not caught here and reaches the caller.
     */
    private int getPriorityFrom(EthernetNode pEthernetNode, int pInvalidPriority)
            throws IllegalStateException {
        final int masterGatewayPriority = 1;
        NodeIdData nodeIdCurrentNode = pEthernetNode.getNodeId();
        try {
            getEthernetNode(nodeIdCurrentNode);
            if (pEthernetNode.equals(getMasterGateway())) {
                return masterGatewayPriority; // priority of master gateway
            }
        } catch (IllegalStateException illegalStateException) {
            return pInvalidPriority;
        }

        return iterateOverEthernetParentsAndGetPriority(pEthernetNode, masterGatewayPriority);
    }

    /**
     * Counts the levels up to the root. For gateway G, A with parent G and B with parent A: A
     * finds G, G has no parent, and A gets 2. B finds A, and A's parent G is found and differs
     * from A, which gives 3. G has no parent, so B gets 3.
     */
    private int iterateOverEthernetParentsAndGetPriority(EthernetNode pEthernetNode, int masterGatewayPriority) {
        int priorityToBeReturned = masterGatewayPriority + 1; // start with priority of the node next to master gateway node

        NodeIdData parentOfCurrentNode = pEthernetNode.getParent();
        EthernetNode parentEthernetNode = null;
        EthernetNode lastParent; // can be necessary if parent was found but next ECUIdentifier of parent is null
        try {
            parentEthernetNode = getEthernetNode(parentOfCurrentNode);
            lastParent = parentEthernetNode;
        } catch (IllegalStateException problemWithParent) {
            if (isChildConsistentAndParentMustNotBeSwitched(pEthernetNode)) {
                return priorityToBeReturned; // the parent is not part of the topology and the child was consistent
            }
            throw new IllegalStateException(problemWithParent.getMessage() + " and this is the ethernet parent of "
                    + pEthernetNode.getNodeId());
        }
        while (parentEthernetNode != null) {
            NodeIdData parent = parentEthernetNode.getParent();
            if (parent == null) {
                return priorityToBeReturned;
            }
            // lastParent keeps the ancestor being left, which is used both for the self-parent
            // test and for the tolerance check if the next ancestor is missing.
            lastParent = parentEthernetNode;
            // As with the first lookup, a missing ancestor further up is fatal only for a node
            // that is inconsistent or must switch its parent.
            try {
                parentEthernetNode = getEthernetNode(parent);
            } catch (IllegalStateException problemWithAncestor) {
                // The tolerance test here applies to the ancestor whose parent is missing, not to
                // the node whose priority is being computed.
                if (isChildConsistentAndParentMustNotBeSwitched(lastParent)) {
                    return priorityToBeReturned;
                }
                throw problemWithAncestor;
            }
            // A node that names itself as its parent ends the walk at the current priority instead
            // of repeating the same lookup.
            if (parentEthernetNode.equals(lastParent)) {
                return priorityToBeReturned;
            }
            priorityToBeReturned++;
        }

        return priorityToBeReturned;
    }

    /**
     * Sort ethernet nodes descending (pAscending == false) or ascending (pAscending == true) from given topology according the
     * programming mode priority. Without ODX data the priority of master gateway is 1, next level increment +1 and so forth. If the
     * priority of a node is not valid, this ECU will not be returned in the list.
     *
     * @param pAscending
     *            whether the result is sorted ascending (<code>true</code>) or descending (<code>false</code>).
     *
     * @return ethernet nodes in sorted order according to the programming mode priority.
     */
    public List<EthernetNode> sortAndGetEthernetNodes(boolean pAscending) {
        // An empty topology returns an empty list at once, without any priority work or warnings.
        if (this.isEmpty()) {
            return new ArrayList<>();
        }

        ActivationOrderPrioritizer<EthernetNode> modeSwitchPriorities = new ActivationOrderPrioritizer<>();
        for (EthernetNode currentNode : this.mEthernetNodes) {
            int activationPriority = this.getPriorityFromGiven(currentNode);
            // Only positive priorities are kept, so 0 and any negative value from the ODX map drop
            // the node with a warning.
            if (activationPriority > 0) {
                modeSwitchPriorities.add(currentNode, activationPriority);
            } else {
                PSDZ_MONITOR_LOGGER.warn("will not add " + currentNode
                        + " as requested because ethernet node does not contain a valid value " + activationPriority);
            }
        }

        // The prioritizer returns the kept nodes ordered by their priority, ascending or
        // descending as requested.
        return modeSwitchPriorities.get(pAscending);
    }

    public boolean isTopologyBuiltFromUnfilteredWhiteList() {
        return topologyBuiltFromUnfilteredWhiteList;
    }

    /**
     * Writes one request entry per node, filled by index in the set's iteration order. The two
     * parent items are set only for nodes that have a parent, and the port is written as decimal
     * text, so 0 becomes "0".
     */
    public void fillIntoMcdRequest(MCDRequestParameter pEcuListToFill) throws MCDException {
        // The entries must be created before getParameters and index lookups can reach them.
        pEcuListToFill.addParameters(this.mEthernetNodes.size());
        MCDRequestParameters allEcus = pEcuListToFill.getParameters();
        int index = 0;
        for (EthernetNode node : this.mEthernetNodes) {
            addStringParameterItem(allEcus, index, "DIAG_ADDRESS", node.getDiagAddress().getOffsetAsString());
            if (node.getParent() != null) {
                addStringParameterItem(allEcus, index, "DIAG_ADDRESS_PARENT",
                        node.getParent().getDiagAddress().getOffsetAsString());
            }
            addStringParameterItem(allEcus, index, "BV", node.getNodeId().getECUId().getBaseVariant());
            if (node.getParent() != null) {
                addStringParameterItem(allEcus, index, "BV_PARENT", node.getParent().getECUId().getBaseVariant());
            }
            addStringParameterItem(allEcus, index, "BUSNAME", node.getBusName().toString());
            addIntParameterItem(allEcus, index, "PARALLEL_FLASH_MODE_TYPE", node.getFlashModeType().getKey());
            addStringParameterItem(allEcus, index, "TCPIP_Address", node.getTcpIpAddress());
            addStringParameterItem(allEcus, index, "TCPIP_Port", "" + node.getTcpIpPort());
            // The parent-switch flag is written as 1 for true and 0 for false.
            addIntParameterItem(allEcus, index, "MODE_CHANGE_PARENT", node.mustSwitchEthernetParent() ? 1 : 0);
            index++;
        }
    }

    /**
     * Looks up the named item inside the entry at pIndex, creates a value for it, stores the text
     * and assigns the value back to the item.
     */
    private static void addStringParameterItem(MCDRequestParameters pRequestParameters, int pIndex, String pItemName,
                                               String pValue) throws MCDException {
        MCDRequestParameter requestParameter = pRequestParameters.getItemByIndex(pIndex).getParameters()
                .getItemByName(pItemName);
        MCDValue requestValue = requestParameter.createValue();
        requestValue.setUnicode2string(pValue);
        requestParameter.setValue(requestValue);
    }

    /**
     * Same as addStringParameterItem, but stores a 32-bit integer.
     */
    private static void addIntParameterItem(MCDRequestParameters pRequestParameters, int pIndex, String pItemName,
                                            int pValue) throws MCDException {
        MCDRequestParameter requestParameter = pRequestParameters.getItemByIndex(pIndex).getParameters()
                .getItemByName(pItemName);
        MCDValue requestValue = requestParameter.createValue();
        requestValue.setInt32(pValue);
        requestParameter.setValue(requestValue);
    }

    /**
     * Requires a non-null IP config list, whose count decides how many entries
     * ETHERNET_TOPOLOGY_LIST gets. For each index, it copies the nine named items from the stored
     * entry into the new one, so each source entry must contain all nine names.
     */
    public void convertIpConfigListToEthernetTopologyListRequestParam(MCDRequestParameters pRequestParameters)
            throws MCDException {
        MCDRequestParameter ipConfigListRequestParameter = pRequestParameters.getItemByName("ETHERNET_TOPOLOGY_LIST");
        ipConfigListRequestParameter.addParameters(this.getIpConfigList().getCount());
        for (int index = 0; index < this.getIpConfigList().getCount(); ++index) {
            addParameterItemFromExistingList(ipConfigListRequestParameter, index, "DIAG_ADDRESS");
            addParameterItemFromExistingList(ipConfigListRequestParameter, index, "DIAG_ADDRESS_PARENT");
            addParameterItemFromExistingList(ipConfigListRequestParameter, index, "BV");
            addParameterItemFromExistingList(ipConfigListRequestParameter, index, "BV_PARENT");
            addParameterItemFromExistingList(ipConfigListRequestParameter, index, "BUSNAME");
            addParameterItemFromExistingList(ipConfigListRequestParameter, index, "PARALLEL_FLASH_MODE_TYPE");
            addParameterItemFromExistingList(ipConfigListRequestParameter, index, "TCPIP_Address");
            addParameterItemFromExistingList(ipConfigListRequestParameter, index, "TCPIP_Port");
            addParameterItemFromExistingList(ipConfigListRequestParameter, index, "MODE_CHANGE_PARENT");
        }

    }

    private void addParameterItemFromExistingList(MCDRequestParameter pResult, int pIndex, String pParameterName)
            throws MCDException {
        MCDRequestParameter requestParameter = pResult.getParameters().getItemByIndex(pIndex).getParameters().
                getItemByName(pParameterName);
        requestParameter.createValue();
        // The source list's MCDValue for the same index and name is passed to setValue as it is,
        // rather than being rebuilt.
        MCDValue valueOfIpConfigList = this.getIpConfigList().getItemByIndex(pIndex).getParameters().getItemByName(pParameterName)
                .getValue();
        requestParameter.setValue(valueOfIpConfigList);
    }

    /**
     * Keeps the nodes whose ECU is in the set and preserves the priority order of the input list.
     */
    private static List<EthernetNode> createWithEcusThatMustBeSwitched(
            @Nonnull List<EthernetNode> pAscendingAccordingProgrammingPriority,
            @Nonnull Set<ECUIdentifier> pEcusToBeSwitched) {
        List<EthernetNode> result = new ArrayList<>();
        for (EthernetNode current : pAscendingAccordingProgrammingPriority) {
            ECUIdentifier currentEcuId = current.getNodeId().getECUId();
            if (pEcusToBeSwitched.contains(currentEcuId)) {
                result.add(current);
            }
        }

        return result;
    }

    /**
     * createConsistentEthernetTopologyWithEcusInBnTopology reads this to inherit the job
     * topology's type.
     */
    public EthernetTopologyGenerationContext getGenerationContext() {
        return mGenerationContext;
    }
}
