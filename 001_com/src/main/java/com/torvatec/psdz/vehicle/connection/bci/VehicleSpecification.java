/*
 * Holds a vehicle topology and per-ECU properties and answers which gateway sits one hop in front
 * of a node, how many hops a node is from the access point, and which properties an ECU carries.
 * fillECU and fillECUs copy those properties onto ECU objects. The path and sorting helpers walk
 * getGatewayAtOneHop repeatedly until it returns null at an access gateway. FilteredView wraps
 * another specification and restricts lookups to a chosen ECU set, also dropping base variants
 * deselected through the base-name mapping. The abstract lookups come from an implementing
 * subclass.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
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
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.logicallink.basename.BaseNameMapping;
import com.torvatec.psdz.pdx.repository.basenamemapping.BaseNameMappingRepository;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.bci.exception.PSdZIllegalTopologyException;
import com.torvatec.psdz.vehicle.connection.odx.VehicleSpecificationCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Represents an excerpt of the vehicle specification containing the following
 * aspects:
 *
 * <ul>
 * <li>the global topology (collection of buses, collection of ECUIds</li>
 * <li>base information for ECUs (main diagnosis, demand on different
 * jobs)</li>
 * </ul>
 * <p>
 * Instances of this class are potentially filtered according to the
 * {@link ECUIdentifier IDs} being selected for operating with the vehicle.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = VehicleSpecificationCache.class)
public abstract class VehicleSpecification {
	/**
	 * Shared with every FilteredView built from this instance, so direct-connection checks and
	 * cohort data come from the same connection.
	 */
	private final ConnectionInternal mConnection;

	public VehicleSpecification(ConnectionInternal pConnection) {
		this.mConnection = pConnection;
	}

	public VehicleSpecification createFilteredView(Collection<ECUIdentifier> pIncludeInView) {
		// The view's deselected base variants are derived from this connection's cohort data; null
		// cohort data yields a view with no deselections.
		return new FilteredView(this, pIncludeInView, this.mConnection.getVehicleCohortData());
	}

	/**
	 * Failures in this method are reported as a warning event rather than thrown, so callers
	 * continue with a partly filled ECU.
	 */
	public void fillECU(ECU pECU) {
		EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);
		// The lookup key is rebuilt from the diagnosis address and base variant instead of the
		// ECU's primary key, which is used only for error contexts.
		ECUIdentifier ecuId = new ECUIdentifier(pECU.getPrimaryDiagAddress(), pECU.getBaseVariant());
		try {
			ECUProperties properties;
			try {
				properties = getNodeProperties(ecuId);
			} catch (IllegalStateException e) {
				throw new PSdZStateException(PSdZErrorCodes.PROPERTIES_FOR_ECU__NOT_FOUND, e,
						new Object[] { pECU.getPrimaryKey() });
			}
			pECU.setDetailInfo(properties.getECUDetailInfo());
			ECUStatusInfo statusInfo = pECU.getStatusInfo();
			if (statusInfo == null) {
				// With no prior status, the first three flags start true and the next two false,
				// while the last three come from the properties.
				statusInfo = new ECUStatusInfo(true, true, true, false, false, properties.isFlexrayISOTP(),
						properties.isCertEnabled(), properties.isHasIndividualData());
			} else {
				// An existing status keeps all its own flags; only the individual-data flag is
				// refreshed from the properties.
				statusInfo = new ECUStatusInfo(statusInfo.isInSVTSoll(), statusInfo.isSVKReadAnswered(),
						statusInfo.isIdentityResponseValid(), statusInfo.isECUChanged(),
						statusInfo.isUnsupportedSVKVersion(), statusInfo.isFlexrayISOTP(), statusInfo.isCertEnabled(),
						properties.isHasIndividualData());
			}
			pECU.setStatusInfo(statusInfo);

			// Bus connections are added after detail and status info are set, so those remain set
			// even when a bus name below is rejected.
			List<BusName> busNames = properties.getConnectedBuses();
			if (busNames == null) {
				throw new PSdZRuntimeException(PSdZErrorCodes.INTERNAL_ERROR_BUS_CONNECTIONS_UNKNOWN,
						new ExecutionContext(ContextCategory.SETUP, pECU.getPrimaryKey()));
			}
			Iterator<BusName> busIterator = busNames.iterator();

			// The inner loop either returns once all bus names are consumed or breaks with a valid
			// name; a null or unknown name throws, leaving earlier buses already added to the ECU.
			while (true) {

				BusName busName;
				while (true) {
					if (!busIterator.hasNext()) {
						return;
					}

					busName = busIterator.next();
					if (busName != null && busName != BusName.BUSNAME_UNKNOWN) {
						break;
					}

					throw new PSdZRuntimeException(PSdZErrorCodes.INTERNAL_ERROR_BUS_NAME_UNKNOWN,
							new ExecutionContext(ContextCategory.SETUP, pECU.getPrimaryKey()));
				}

				pECU.addBusConnection(busName);
			}
		} catch (PSdZRuntimeException e) {
			// The warning carries the diagnosis offset in hex and the ECU key, so the failing ECU
			// can be identified from the event alone.
			String offset = pECU.getPrimaryDiagAddress().getOffsetAsHex();
			String exnMessage = e.getMessage();
			PSdZWarnEvent warning = new PSdZWarnEvent(this, e,
					PSdZEventCodes.FILL_ECU_FAILED_FOR_DIAG_ADDRESS_0X__WITH_EXCEPTION__, mEventManager.getCurrentEventID(),
					offset, exnMessage);
			warning.setEcuId(pECU.getPrimaryKey());
			mEventManager.firePSdZEvent(warning);
		}

	}

	/**
	 * Differs from fillECU in that it keys by the primary key, delegates copying to
	 * ECUProperties.copyInto, and logs instead of firing events; an empty or null list does
	 * nothing.
	 */
	public void fillECUs(List<ECU> pECUList, boolean pIsFunctional) {
		if (pECUList != null && !pECUList.isEmpty()) {

			for (ECU ecu : pECUList) {
				ECUIdentifier ecuId = ecu.getPrimaryKey();
				if (ecuId == null) {
					continue;
				}
				try {
					ECUProperties properties = getNodeProperties(ecuId);
					properties.copyInto(ecu, pIsFunctional);
				} catch (IllegalStateException e) {
					// ECUs without known properties are left unchanged
					FilteredView.S_LOGGER.warn("properties for ECU '" + ecuId + "' could not be resolved, ECU not filled", e);
				}
			}

		}
	}

	public List<NodeId> filterAndSortByHopsToMasterGateway(Collection<ECUIdentifier> pIDs) {
		// The returned nodes are the requested ECUs plus their gateways within the view, ordered
		// nearest-to-access-point first.
		VehicleSpecification filtered = createFilteredView(pIDs);
		return filtered.sortedByHopsToMasterGateway(filtered.findNodeIds(pIDs));
	}

	/**
	 * Each requested ECU contributes itself and every gateway reached on its way to the access
	 * gateway, resolved only against the requested set.
	 */
	public Set<NodeId> findNodeIds(Collection<ECUIdentifier> pFor) {
		VehicleSpecification filtered = createFilteredView(pFor);
		Set<NodeId> result = new HashSet<>();
		for (ECUIdentifier each : pFor) {
			result.addAll(filtered.safeGetNodeIdsOnPath(new NodeId(each)));
		}
		return result;
	}

	public abstract Bus getDiagnosticBus(NodeId pFor, NodeId pBusGateway, Node.Mode pModeOfGateway);

	public abstract int getNumberOfChannels(BusName pBusName, NodeId pGateway, Node.Mode pGatewayMode);

	public ECUProperties getECUProperties(ECUIdentifier pEcuId) {
		return this.getECUProperties(new NodeId(pEcuId));
	}

	public abstract ECUProperties getECUProperties(NodeId pNodeId);

	/**
	 * Returns null for an access gateway and otherwise requires exactly one candidate; zero or
	 * several candidates are both treated as a topology error.
	 */
	public NodeId getGatewayAtOneHop(NodeId pNodeId) throws PSdZIllegalTopologyException {
		if (isAccessGateway(pNodeId)) {
			return null;
		}
		Set<NodeId> possibleGateways = getPossibleGatewaysAtOneHop(pNodeId);
		if (possibleGateways.isEmpty()) {
			throw new PSdZIllegalTopologyException("project does not contain a gateway for NodeId " + pNodeId, possibleGateways);
		}
		if (possibleGateways.size() > 1) {
			throw new PSdZIllegalTopologyException("project does contain more than one possible gateway for NodeId " + pNodeId + ", candidates: "
					+ possibleGateways, possibleGateways);
		}
		return possibleGateways.iterator().next();
	}

	/**
	 * Starts at -1 because the final step, which returns null, is also counted. Example: an access
	 * gateway gives 0 (one step to null), and an ECU directly behind it gives 1 (to the gateway,
	 * then to null).
	 */
	public int getHopsToMasterGateway(NodeId pFrom) {
		int hops = -1;
		NodeId current = pFrom;
		while (current != null) {
			current = getGatewayAtOneHop(current);
			hops += 1;
		}
		return hops;
	}

	/**
	 * Exactly one candidate is required; none or several raise IllegalStateException.
	 */
	public NodeId getMasterGateway() {
		Set<NodeId> possibleMasterGateways = getPossibleMasterGateways();
		if (possibleMasterGateways.isEmpty()) {
			throw new IllegalStateException("no master gateway contained in project");
		}
		if (possibleMasterGateways.size() > 1) {
			throw new IllegalStateException("more than one possible mastergateway: " + possibleMasterGateways);
		}
		return possibleMasterGateways.iterator().next();
	}

	public ECUProperties getNodeProperties(ECUIdentifier pEcuId) {
		return this.getECUProperties(pEcuId);
	}

	public abstract Set<NodeId> getPossibleGatewaysAtOneHop(NodeId pNodeId);

	public abstract Set<NodeId> getPossibleMasterGateways();

	/**
	 * On a direct connection every node counts as an access gateway. Otherwise a node with any
	 * gateway in front of it is not one, and a node without a gateway is one if it is a master
	 * gateway candidate or IP-capable.
	 */
	public boolean isAccessGateway(NodeId pNodeId) throws IllegalStateException {
		if (this.getConnection().isDirect()) {
			return true;
		}
		boolean hasGateway = !getPossibleGatewaysAtOneHop(pNodeId).isEmpty();
		if (hasGateway) {
			return false;
		}
		boolean isAccessGateway = getPossibleMasterGateways().contains(pNodeId);
		isAccessGateway = isAccessGateway || isIpCapable(this.getECUProperties(pNodeId.getECUId()));
		// hasGateway is always false here, so the result equals isAccessGateway.
		return !hasGateway & isAccessGateway;
	}

	public static boolean isIpCapable(ECUProperties pECUProperties) {
		// A programming priority above 1 counts as IP-capable; for example priority 2 returns
		// true, while 1 or 0 returns false.
		int levelOfMasterGateway = 1;
		if (pECUProperties.getModeChangeProgrammingPriority() > levelOfMasterGateway) {
			return true;
		}
		return false;
	}

	/**
	 * Collects the target and each gateway up to the access gateway; an IllegalStateException
	 * stops the walk and returns the nodes gathered so far.
	 */
	public Set<NodeId> safeGetNodeIdsOnPath(NodeId pTarget) {
		Set<NodeId> result = new HashSet<>();
		NodeId current = pTarget;
		try {
			while (current != null) {
				result.add(current);
				current = getGatewayAtOneHop(current);
			}
		} catch (IllegalStateException e) {
			// path resolution stops at the first topology problem
		}
		return result;
	}

	/**
	 * Hop counts are recomputed on every comparison; nodes whose count raises
	 * IllegalStateException get Integer.MAX_VALUE and sort after all others, keeping their
	 * relative order since Collections.sort is stable.
	 */
	public List<NodeId> sortedByHopsToMasterGateway(Collection<NodeId> pNodes) {
		List<NodeId> sorted = new ArrayList<>(pNodes);
		Collections.sort(sorted, new Comparator<NodeId>() {
			@Override
			public int compare(NodeId node1, NodeId node2) {
				int hops1 = this.getHopsToMasterGatewayOrInfinity(node1);
				int hops2 = this.getHopsToMasterGatewayOrInfinity(node2);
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

	public ConnectionInternal getConnection() {
		return this.mConnection;
	}

	/**
	 * Delegates to the wrapped specification while rejecting lookups for ECUs outside the included
	 * set and pruning gateway candidates.
	 */
	static class FilteredView extends VehicleSpecification {
		private static final Logger S_LOGGER = LoggerFactory.create();
		/**
		 * Concatenated base name and name extension strings excluded from gateway candidates; an
		 * empty set also enables the name-extension pruning in onlyIncluded.
		 */
		private Set<String> mDeselectedBaseVariantsViaBaseMapping;
		/**
		 * A copy of the caller's collection, so later changes to that collection do not alter the
		 * view.
		 */
		private final Set<ECUIdentifier> mIncludedEcus;
		private final VehicleSpecification mToFilter;

		FilteredView(VehicleSpecification pToFilter, Collection<ECUIdentifier> pIncludedEcus, VehicleCohortData pVehicleCohortData) {
			super(pToFilter.getConnection());
			S_LOGGER.debug("initialized with " + (pVehicleCohortData != null ? pVehicleCohortData.formatForLogging() : "no vehicleCohortData"));
			this.mToFilter = pToFilter;
			this.mIncludedEcus = new HashSet<>(pIncludedEcus);
			if (pVehicleCohortData != null) {
				BaseNameMapping baseNameMapping = Registry.getInstance()
						.get(BaseNameMappingRepository.class, pToFilter.getConnection().getConnectionSessionData()).getBaseNameMapping();
				this.mDeselectedBaseVariantsViaBaseMapping = baseNameMapping.getDeselectedBaseVariants(pVehicleCohortData.getBaureihenverbund(),
						pVehicleCohortData.getBaureihe(), pVehicleCohortData.getSerieneinsatzTermin());
				S_LOGGER.debug("deselected base variants according to map2basename was evaluated to: '" + this.mDeselectedBaseVariantsViaBaseMapping + "'");
			} else {
				// Without cohort data no mapping can be evaluated, so nothing is deselected.
				this.mDeselectedBaseVariantsViaBaseMapping = new HashSet<>();
			}
		}

		/**
		 * Throws NoSuchElementException rather than IllegalStateException, so callers catching
		 * IllegalStateException do not absorb it.
		 */
		private void checkIncluded(ECUIdentifier pToBeChecked) {
			if (!mIncludedEcus.contains(pToBeChecked)) {
				throw new NoSuchElementException(pToBeChecked + " is not included in view");
			}
		}

		/**
		 * Keeps only nodes without a name extension; used when no mapping exists to choose between
		 * variants of one gateway.
		 */
		private static Set<NodeId> filterNodeIdsWithNodeNameExtensions(Collection<NodeId> pToBeFilter) {
			Set<NodeId> withoutNodeNameExtensions = new HashSet<>();
			for (NodeId current : pToBeFilter) {
				if (current.hasNodeNameExtension()) {
					S_LOGGER.trace("removed '" + (current) + "' from list because map2basename does not exist!");
				} else {
					withoutNodeNameExtensions.add(current);
				}
			}
			return withoutNodeNameExtensions;
		}

		@Override
		public Bus getDiagnosticBus(NodeId pFor, NodeId pBusGateway, Node.Mode pModeOfGateway) {
			// Both the target and its gateway must be in the view.
			this.checkIncluded(pFor.getECUId());
			this.checkIncluded(pBusGateway.getECUId());
			return this.mToFilter.getDiagnosticBus(pFor, pBusGateway, pModeOfGateway);
		}

		@Override
		public ECUProperties getECUProperties(NodeId pNodeId) {
			this.checkIncluded(pNodeId.getECUId());
			return this.mToFilter.getECUProperties(pNodeId);
		}

		@Override
		public NodeId getGatewayAtOneHop(NodeId pNodeId) {
			if (this.isAccessGateway(pNodeId)) {
				return null;
			}
			Set<NodeId> possibleGatewaysInTal = this.getPossibleGatewaysAtOneHop(pNodeId);
			if (possibleGatewaysInTal.isEmpty()) {
				Set<NodeId> possibleGatewaysInOdx = this.getUnfilteredPossibleGatewaysAtOneHop(pNodeId);
				throw new PSdZIllegalTopologyException(
						"TAL (installedECUList or TALlines) does not contain a gateway for NodeId " + pNodeId + ", possible gateways in ODX project: "
								+ possibleGatewaysInOdx,
						possibleGatewaysInOdx);
			}

			if (possibleGatewaysInTal.size() > 1) {
				throw new PSdZIllegalTopologyException(
						"TAL (installedECUList or TALlines) does contain more than one possible gateway for NodeId " + pNodeId
								+ ", matching gateways in TAL: " + possibleGatewaysInTal,
						possibleGatewaysInTal);
			}

			return possibleGatewaysInTal.iterator().next();
		}

		/**
		 * Bypasses the inclusion check and pruning; used only to build the error message above.
		 */
		private Set<NodeId> getUnfilteredPossibleGatewaysAtOneHop(@Nonnull NodeId id) {
			return this.mToFilter.getPossibleGatewaysAtOneHop(id);
		}

		@Override
		public Set<NodeId> getPossibleGatewaysAtOneHop(NodeId pNodeId) {
			this.checkIncluded(pNodeId.getECUId());
			return this.onlyIncluded(this.mToFilter.getPossibleGatewaysAtOneHop(pNodeId));
		}

		@Override
		public Set<NodeId> getPossibleMasterGateways() {
			// No inclusion check on an argument is needed here; candidates are pruned the same way
			// as one-hop gateways.
			Set<NodeId> possibleGatewaysFromODX = this.onlyIncluded(this.mToFilter.getPossibleMasterGateways());
			return possibleGatewaysFromODX;
		}

		@Override
		public boolean isAccessGateway(NodeId pNodeId) {
			// Decided on the unfiltered specification, so an ECU outside the view can still be
			// reported as an access gateway.
			return this.mToFilter.isAccessGateway(pNodeId);
		}

		/**
		 * Drops candidates outside the included set, then those whose base name with extension is
		 * deselected. Example: with no deselections and survivors {A, A with extension}, only A is
		 * kept; a single survivor is kept even if it has an extension.
		 */
		private Set<NodeId> onlyIncluded(Iterable<NodeId> pToFilter) {
			Set<NodeId> filteredGateways = new HashSet<>();
			for (NodeId candidate : pToFilter) {
				if (!mIncludedEcus.contains(candidate.getECUId())) {
					S_LOGGER.trace("removed '" + candidate + "' from list because it is not in the mIncludedEcus list.");
					continue;
				}

				if (mDeselectedBaseVariantsViaBaseMapping.contains(candidate.getConcatenatedBaseNameAndNameExtension())) {
					S_LOGGER.trace("removed '" + candidate + "' from list because it is in the map2basename black list.");
					continue;
				}

				filteredGateways.add(candidate);
			}

			boolean hasMapping = !this.mDeselectedBaseVariantsViaBaseMapping.isEmpty();
			if (!hasMapping && filteredGateways.size() >= 2) {
				filteredGateways = filterNodeIdsWithNodeNameExtensions(filteredGateways);
			}

			return filteredGateways;
		}

		@Override
		public int getNumberOfChannels(BusName pBusName, NodeId pGateway, Node.Mode pGatewayMode) {
			return this.mToFilter.getNumberOfChannels(pBusName, pGateway, pGatewayMode);
		}
	}
}
