/*
 * Models a vehicle's diagnostic topology through abstract lookups for ECU properties, buses,
 * one-hop gateways and master gateways, with routing logic built on top of them. Gateway chains
 * are followed one hop at a time through getGatewayAtOneHop until an access gateway yields null,
 * and that walk drives hop counts, path collection and sorting. A nested filtered view wraps
 * another specification: it restricts lookups to a given set of ECUs and drops gateway candidates
 * that a base-name mapping deselects for the connection's cohort data. fillECU and fillECUs copy
 * resolved properties onto ECU objects, reporting failures as warning events or log entries
 * instead of rethrowing them.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.data.VehicleCohortData;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.logicallink.basename.BaseNameMappingRepository;
import com.torvatec.psdz.vehicle.connection.odx.VehicleSpecificationCache;
import com.google.common.annotations.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Registry lookups of this type resolve to the cache implementor, one instance per session scope.
 */
@RegistryTypeInternal(implementor = VehicleSpecificationCache.class, scope = ServiceConfiguration.ServiceScope.SESSION)
public abstract class VehicleSpecification {
    /**
     * Supplies the direct-connection check used by isAccessGateway and the cohort data used when
     * building filtered views.
     */
    private final ConnectionInternal mConnection;

    /**
     * Decorator that forwards to the wrapped specification, but rejects ECUs outside the view and
     * prunes gateway candidates from the results.
     */
    private static class FilteredView extends VehicleSpecification {
        private static final Logger sLogger = LoggerFactory.create();
        /**
         * Concatenated base-name-plus-extension strings to exclude; left empty when no cohort data
         * is given, which switches onlyIncluded to its extension-based fallback.
         */
        private Set<String> mDeselectedBaseVariantsViaBaseMapping;
        private final Set<ECUIdentifier> mIncludedEcus;
        private final VehicleSpecification mToFilter;

        FilteredView(VehicleSpecification pToFilter, Collection<ECUIdentifier> pIncludedEcus, VehicleCohortData pVehicleCohortData) {
            super(pToFilter.getConnection());
            sLogger.debug("initialized with " + (pVehicleCohortData != null ? pVehicleCohortData.formatForLogging() : "no vehicleCohortData"));
            this.mToFilter = pToFilter;
            // Copied into a new set, so later changes to the caller's collection do not alter the
            // view.
            this.mIncludedEcus = new HashSet<>(pIncludedEcus);
            if (pVehicleCohortData != null) {
                // The cohort's values select the deselected base variants from the mapping
                // repository; the return skips the empty-set fallback below.
                this.mDeselectedBaseVariantsViaBaseMapping = Registry.getInstance().get(BaseNameMappingRepository.class).createMap2BaseName().getDeselectedBaseVariants(pVehicleCohortData.getBaureihenverbund(), pVehicleCohortData.getBaureihe(), pVehicleCohortData.getSerieneinsatzTermin());
                sLogger.debug("deselected base variants according to map2basename was evaluated to: '" + this.mDeselectedBaseVariantsViaBaseMapping + "'");
                return;
            }
            this.mDeselectedBaseVariantsViaBaseMapping = new HashSet<>();
        }

        /**
         * Throws NoSuchElementException rather than IllegalStateException, so the path and sorting
         * helpers, which only catch IllegalStateException, let it propagate.
         */
        private void checkIncluded(ECUIdentifier pToBeChecked) {
            if (!this.mIncludedEcus.contains(pToBeChecked)) {
                throw new NoSuchElementException(pToBeChecked + " is not included in view");
            }
        }

        /**
         * Keeps only nodes without a name extension, for example {A, B_ext} becomes {A}; an input
         * made only of extended nodes yields an empty set.
         */
        private static Set<NodeId> filterNodeIdsWithNodeNameExtensions(Collection<NodeId> pToBeFilter) {
            Set<NodeId> withoutNodeNameExtensions = new HashSet<>();
            for (NodeId current : pToBeFilter) {
                if (current.hasNodeNameExtension()) {
                    sLogger.trace("removed '" + current + "' from list because map2basename does not exist!");
                } else {
                    withoutNodeNameExtensions.add(current);
                }
            }
            return withoutNodeNameExtensions;
        }

        @Override
        public Bus getDiagnosticBus(NodeId pFor, NodeId pBusGateway, Node.Mode pModeOfGateway) {
            // Both the target and the gateway it is reached through must be inside the view.
            checkIncluded(pFor.getECUId());
            checkIncluded(pBusGateway.getECUId());
            return this.mToFilter.getDiagnosticBus(pFor, pBusGateway, pModeOfGateway);
        }

        @Override
        public ECUProperties getECUProperties(NodeId pNodeId) {
            checkIncluded(pNodeId.getECUId());
            return this.mToFilter.getECUProperties(pNodeId);
        }

        @Override
        public Set<NodeId> getPossibleGatewaysAtOneHop(NodeId pNodeId) {
            checkIncluded(pNodeId.getECUId());
            // The node's own ECU is checked first, then the candidate gateways are pruned to the
            // view.
            return onlyIncluded(this.mToFilter.getPossibleGatewaysAtOneHop(pNodeId));
        }

        @Override
        public Set<NodeId> getPossibleMasterGateways() {
            return onlyIncluded(this.mToFilter.getPossibleMasterGateways());
        }

        @Override
        public boolean isAccessGateway(NodeId pNodeId) {
            // Passes through unchecked, so the decision uses the wrapped specification's
            // unfiltered gateway sets and needs no inclusion check.
            return this.mToFilter.isAccessGateway(pNodeId);
        }

        /**
         * Each candidate is dropped if its ECU is outside the view or its base-name string is
         * deselected; the first matching reason is the one logged.
         */
        private Set<NodeId> onlyIncluded(Iterable<NodeId> pToFilter) {
            Set<NodeId> filteredGateways = new HashSet<>();
            for (NodeId candidate : pToFilter) {
                if (!this.mIncludedEcus.contains(candidate.getECUId())) {
                    sLogger.trace("removed '" + candidate + "' from list because it is not in the mIncludedEcus list.");
                } else if (this.mDeselectedBaseVariantsViaBaseMapping.contains(candidate.getConcatenatedBaseNameAndNameExtension())) {
                    sLogger.trace("removed '" + candidate + "' from list because it is in the map2basename black list.");
                } else {
                    filteredGateways.add(candidate);
                }
            }
            // Extension pruning only applies when the mapping deselected nothing and at least two
            // candidates remain: with an empty mapping, {A, B_ext} returns {A}, while a lone
            // {B_ext} is kept as is.
            return (!this.mDeselectedBaseVariantsViaBaseMapping.isEmpty() || filteredGateways.size() < 2) ? filteredGateways : filterNodeIdsWithNodeNameExtensions(filteredGateways);
        }
    }

    public VehicleSpecification(ConnectionInternal pConnection) {
        this.mConnection = pConnection;
    }

    @VisibleForTesting
    public VehicleSpecification createFilteredView(Collection<ECUIdentifier> pIncludeInView) {
        // The view inherits this specification's connection and its cohort data at the moment of
        // the call.
        return new FilteredView(this, pIncludeInView, this.mConnection.getVehicleCohortData());
    }

    /**
     * Looks properties up by an identifier built from the diagnostic address and base variant, not
     * by the ECU's primary key, then sets detail info, status and bus connections in that order.
     */
    public void fillECU(ECU pECU) {
        ECUProperties properties;
        ECUStatusInfo pStatusInfo;
        EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);
        ECUIdentifier ecuId = new ECUIdentifier(pECU.getPrimaryDiagAddress(), pECU.getBaseVariant());
        try {
            try {
                properties = getNodeProperties(ecuId);
            } catch (IllegalStateException e) {
                // A missing-properties IllegalStateException is rewrapped so the outer catch turns
                // it into a warning event.
                throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.PROPERTIES_FOR_ECU__NOT_FOUND, e, pECU.getPrimaryKey());
            }
            pECU.setDetailInfo(properties.getECUDetailInfo());
            ECUStatusInfo statusInfo = pECU.getStatusInfo();
            // Without an existing status, fixed defaults are used; in both branches the last flag
            // is taken from the properties, not from the old status.
            if (statusInfo == null) {
                pStatusInfo = new ECUStatusInfo(true, true, true, false, false, false, false, properties.isHasIndividualData());
            } else {
                pStatusInfo = new ECUStatusInfo(statusInfo.isInSVTSoll(), statusInfo.isSVKReadAnswered(), statusInfo.isIdentityResponseValid(), statusInfo.isECUChanged(), statusInfo.isUnsupportedSVKVersion(), statusInfo.isFlexrayISOTP(), statusInfo.isBit6(), properties.isHasIndividualData());
            }
            pECU.setStatusInfo(pStatusInfo);
            List<BusName> busNames = properties.getConnectedBuses();
            // A null bus list is an error; the loop below also rejects null or unknown entries,
            // but buses added before a bad entry stay on the ECU.
            if (busNames == null) {
                throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INTERNAL_ERROR_BUS_CONNECTIONS_UNKNOWN, new ExecutionContext(ContextCategory.SETUP, pECU.getPrimaryKey()));
            }
            for (BusName busName : busNames) {
                if (busName == null || busName == BusName.BUSNAME_UNKNOWN) {
                    throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INTERNAL_ERROR_BUS_NAME_UNKNOWN, new ExecutionContext(ContextCategory.SETUP, pECU.getPrimaryKey()));
                }
                pECU.addBusConnection(busName);
            }
        } catch (PSdZRuntimeException e) {
            // Reports the failure with the diagnostic address as a hex offset and the exception
            // message instead of rethrowing it.
            PSdZWarnEvent warning = new PSdZWarnEvent(this, e, PSdZEventCodes.FILL_ECU_FAILED_FOR_DIAG_ADDRESS_0X__WITH_EXCEPTION__, pECU.getPrimaryDiagAddress().getOffsetAsHex(), e.getMessage());
            warning.setEcuId(pECU.getPrimaryKey());
            mEventManager.firePSdZEvent(warning);
        }
    }

    /**
     * A null or empty list is a no-op; ECUs without a primary key are skipped, and the functional
     * flag is passed through to copyInto.
     */
    public void fillECUs(List<ECU> pECUList, boolean pIsFunctional) {
        if (pECUList != null && !pECUList.isEmpty()) {
            for (ECU current : pECUList) {
                ECUIdentifier ecuId = current.getPrimaryKey();
                if (ecuId != null) {
                    try {
                        getNodeProperties(ecuId).copyInto(current, pIsFunctional);
                    } catch (IllegalStateException e) {
                        // Logs through the nested view's logger; ECUs whose properties cannot be
                        // resolved are left unchanged and the loop continues.
                        FilteredView.sLogger.warn("properties for ECU '" + ecuId + "' could not be resolved, ECU not filled", e);
                    }
                }
            }
        }
    }

    @VisibleForTesting
    public List<NodeId> filterAndSortByHopsToMasterGateway(Collection<ECUIdentifier> pIDs) {
        VehicleSpecification filtered = createFilteredView(pIDs);
        return filtered.sortedByHopsToMasterGateway(filtered.findNodeIds(pIDs));
    }

    @VisibleForTesting
    public Set<NodeId> findNodeIds(Collection<ECUIdentifier> pFor) {
        VehicleSpecification filtered = createFilteredView(pFor);
        Set<NodeId> result = new HashSet<>();
        for (ECUIdentifier each : pFor) {
            result.addAll(filtered.safeGetNodeIdsOnPath(new NodeId(each)));
        }
        return result;
    }

    public abstract Bus getDiagnosticBus(NodeId nodeId, NodeId nodeId2, Node.Mode mode);

    public ECUProperties getECUProperties(ECUIdentifier pEcuId) {
        return getECUProperties(new NodeId(pEcuId));
    }

    public abstract ECUProperties getECUProperties(NodeId nodeId);

    /**
     * Returns null for an access gateway, which ends every chain walk; otherwise exactly one
     * candidate must exist, since the size check after the empty check only admits one.
     */
    public NodeId getGatewayAtOneHop(NodeId pNodeId) {
        if (isAccessGateway(pNodeId)) {
            return null;
        }
        Set<NodeId> possibleGateways = getPossibleGatewaysAtOneHop(pNodeId);
        if (possibleGateways.isEmpty()) {
            throw new IllegalStateException("project does not contain a gateway for NodeId " + pNodeId);
        } else if (possibleGateways.size() <= 1) {
            return possibleGateways.iterator().next();
        } else {
            throw new IllegalStateException("project does contain more than one possible gateway for NodeId " + pNodeId + ", candidates: " + possibleGateways);
        }
    }

    /**
     * Starts at -1 so the final null step is not counted: with C to B to access gateway A, C gives
     * 2 hops and A gives 0.
     */
    public int getHopsToMasterGateway(NodeId pFrom) {
        int hops = -1;
        NodeId current = pFrom;
        while (current != null) {
            current = getGatewayAtOneHop(current);
            hops++;
        }
        return hops;
    }

    /**
     * Exactly one candidate is accepted; none or several throw IllegalStateException.
     */
    public NodeId getMasterGateway() {
        Set<NodeId> possibleMasterGateways = getPossibleMasterGateways();
        if (possibleMasterGateways.isEmpty()) {
            throw new IllegalStateException("no master gateway contained in project");
        } else if (possibleMasterGateways.size() <= 1) {
            return possibleMasterGateways.iterator().next();
        } else {
            throw new IllegalStateException("more than one possible mastergateway: " + possibleMasterGateways);
        }
    }

    /**
     * Delegates to getECUProperties through the ECUIdentifier overload, which wraps the identifier
     * in a NodeId.
     */
    public ECUProperties getNodeProperties(ECUIdentifier pEcuId) {
        return getECUProperties(pEcuId);
    }

    public abstract Set<NodeId> getPossibleGatewaysAtOneHop(NodeId nodeId);

    public abstract Set<NodeId> getPossibleMasterGateways();

    /**
     * On a direct connection every node counts as an access gateway; otherwise a node with a
     * one-hop gateway never does.
     */
    public boolean isAccessGateway(NodeId pNodeId) throws IllegalStateException {
        if (getConnection().isDirect()) {
            return true;
        }
        boolean hasGateway = !getPossibleGatewaysAtOneHop(pNodeId).isEmpty();
        if (hasGateway) {
            return false;
        }
        boolean isAccessGateway = getPossibleMasterGateways().contains(pNodeId);
        // Properties are only looked up when the node is not already a master-gateway candidate,
        // due to the short-circuit.
        isAccessGateway = isAccessGateway || isIpCapable(getECUProperties(pNodeId.getECUId()));
        // hasGateway is always false here, so the result equals isAccessGateway.
        return !hasGateway & isAccessGateway;
    }

    @VisibleForTesting
    public static boolean isIpCapable(ECUProperties pECUProperties) {
        // A programming priority of 2 or higher counts as IP-capable; 1 or lower does not.
        return pECUProperties.getModeChangeProgrammingPriority() > 1;
    }

    /**
     * The result includes the target itself and, when the walk completes, the access gateway that
     * ends the chain.
     */
    public Set<NodeId> safeGetNodeIdsOnPath(NodeId pTarget) {
        Set<NodeId> result = new HashSet<>();
        NodeId current = pTarget;
        // collection stops at the first node whose gateway cannot be determined
        try {
            while (current != null) {
                result.add(current);
                current = getGatewayAtOneHop(current);
            }
        } catch (IllegalStateException e) {
        }
        return result;
    }

    public List<NodeId> sortedByHopsToMasterGateway(Collection<NodeId> pNodes) {
        List<NodeId> sorted = new ArrayList<>(pNodes);
        // Nodes whose hop count cannot be determined get Integer.MAX_VALUE and sort last; the sort
        // is stable, so ties keep input order, and hops are recomputed on every comparison.
        Collections.sort(sorted, new Comparator<NodeId>() {
            @Override
            public int compare(NodeId node1, NodeId node2) {
                int hops1 = getHopsToMasterGatewayOrInfinity(node1);
                int hops2 = getHopsToMasterGatewayOrInfinity(node2);
                return Integer.valueOf(hops1).compareTo(Integer.valueOf(hops2));
            }

            private int getHopsToMasterGatewayOrInfinity(NodeId ecu1) {
                try {
                    return VehicleSpecification.this.getHopsToMasterGateway(ecu1);
                } catch (IllegalStateException e) {
                    return Integer.MAX_VALUE;
                }
            }
        });
        return sorted;
    }

    @VisibleForTesting
    public ConnectionInternal getConnection() {
        return this.mConnection;
    }
}
