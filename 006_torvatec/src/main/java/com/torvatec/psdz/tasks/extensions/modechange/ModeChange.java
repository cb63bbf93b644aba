/*
 * Switches a session's ECUs between application, coding and programming mode through a mode-change
 * job interface, and keeps the topology manager in step with the outcome. Each public entry point
 * turns diagnostic addresses into ECU identifiers via the topology manager, drops unknown or
 * inaccessible ECUs, requires the master gateway in the set, orders ECUs by per-node priority and
 * calls the job interface. The job's result data is wrapped in a ModeChangeResult; the resulting
 * states are written back to the topology manager after activation only when the return code is
 * SUCCESS and at least one state came back. For programming mode an Ethernet topology is built
 * first: generated by the job interface, then narrowed by a whitelist or by flash-relevant TAL
 * lines, with a fallback built from node parent and priority data whenever generation fails or is
 * inconsistent.
 */
package com.torvatec.psdz.tasks.extensions.modechange;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.core.common.data.ecu.ActivationOrderPrioritizer;
import com.torvatec.psdz.core.common.data.ecu.DiagAddresses;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.tasks.base.CodingModeObserver;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeInternalBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.Node.Mode;
import com.torvatec.psdz.vehicle.connection.bci.ModeChangeBCI;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeChangeResultData;
import com.torvatec.psdz.vehicle.connection.data.modechange.NodeIdData;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.google.common.annotations.VisibleForTesting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;

/**
 * Bound to one connection session: the three final fields are resolved once at construction, while
 * the topology manager is fetched again through getTopologyManager on every use.
 */
@NotThreadSafe
public class ModeChange implements ModeChangeInternalBCI {

	private static final Logger sLogger = LoggerFactory.create();
	private static final Logger sPSdZMonitorLogger = PSdZMonitorLogger.getLogger();
	/**
	 * Key for the session-scoped registry lookups of the job interface, the coding mode observer
	 * and the topology manager.
	 */
	private final ConnectionSessionData mConnectionSessionData;
	private final ModeChangeBCI mModeChangeJobBCI;
	private final EventManagerInternal mEventManager;

	/**
	 * The job interface is looked up per session, the event manager without a session key.
	 */
	ModeChange(@Nonnull ConnectionSessionData pConnectionSessionData) {
		mConnectionSessionData = pConnectionSessionData;
		mModeChangeJobBCI = Registry.getInstance().get(ModeChangeBCI.class, mConnectionSessionData);
		mEventManager = Registry.getInstance().get(EventManagerInternal.class);
	}

	@Override
	public ModeChangeResult activateCodingMode(@Nonnull List<DiagAddress> ecusToBeSwitchedInCodingMode, @Nonnull TAL pTAL) {
		ModeChangeResult result = new ModeChangeResult();

		// An empty request returns a default result before any topology lookup, so no validation
		// error can be raised for it.
		if (ecusToBeSwitchedInCodingMode.isEmpty()) {
			sLogger.info("No ECUs to treat, will do nothing, this need not be an error.");
			return new ModeChangeResult();
		}
		// The HashSet removes duplicate addresses and discards the caller's order; the switching
		// order comes only from prioritize.
		List<ECUIdentifier> topologyConsistentEcus = convertDiagAddressToIdentifierAndCheckAccesability(new HashSet<>(ecusToBeSwitchedInCodingMode));
		// Throws unless the accessible ECUs include the master gateway reported by the topology
		// manager.
		checkIsEmptyORMasterGatewayIsIncluded(topologyConsistentEcus, Mode.CODING);
		if (topologyConsistentEcus.isEmpty()) {
			sLogger.info("There are no ECUs that need to change their mode, will do nothing: " + Mode.CODING);
			return new ModeChangeResult();
		}

		try {
			sLogger.debug(ActivateCodingAndProgModeJobName.ACTIVATE_CODING_MODE.toString() + " started");

			// Coding priorities in activation order; an ECU whose priority is 0 or less is dropped
			// with a warning, so for A=2 and B=0 only A is passed on.
			List<ECUIdentifier> prioritizedECUs = prioritize(topologyConsistentEcus, Mode.CODING, false);
			CodingModeObserver codingModeObserver = Registry.getInstance().get(CodingModeObserver.class,
					mConnectionSessionData);
			// The observer is told before the job is called, so it has already been notified if
			// the job throws.
			codingModeObserver.activateCodingMode();
			// The same prioritized list is passed twice: as the ECUs to switch and converted into
			// preparation data with the topology manager.
			ModeChangeResultData changeModeJobResultData = mModeChangeJobBCI.activateCodingMode(prioritizedECUs,
					ModeChangeHelper.convertToPrepareChangeModeData(prioritizedECUs, getTopologyManager()));

			result = new ModeChangeResult(changeModeJobResultData.getTAResult(),
					ModeChangeHelper.convertToGatewayConfig(changeModeJobResultData.getEthernetTopology()));
			return result;
		} finally {
			// Runs on return and on exception; if the job threw, result is still the default
			// instance created at the start.
			boolean returnCodeIsSuccessful = result.getTAReturnCode() == TAReturnCode.SUCCESS;
			// A SUCCESS code alone is not enough: the job must also have reported at least one
			// resulting state.
			boolean zgwWasSuccessfullySwitched = !result.getResultingStates().getAll().isEmpty();
			boolean success = returnCodeIsSuccessful && zgwWasSuccessfullySwitched;

			if (success) {
				sLogger.debug(ActivateCodingAndProgModeJobName.ACTIVATE_CODING_MODE.toString() + " finished, current mode is:'" + Mode.CODING + "'");
				// Writing the resulting states back lets later getECUsNotInMode queries see which
				// ECUs are now out of application mode.
				getTopologyManager().updateTopologyAfterModeChange(result.getResultingStates());
			} else {
				sLogger.debug(ActivateCodingAndProgModeJobName.ACTIVATE_CODING_MODE.toString() + " finished, current mode is:'" + Mode.APPLICATION + "'");
			}
		}
	}

	@Override
	public ModeChangeResult activateProgrammingMode(@Nonnull List<DiagAddress> pProgrammingModeWhiteList, @Nonnull TAL pTAL) throws PSdZStateException {
		Precondition.notNull(pProgrammingModeWhiteList, "pProgrammingModeWhiteList");
		Precondition.notNull(pTAL, "pTAL");

		// Keeps only addresses the TAL lists as installed and treated and whose ECUs support
		// PROGRAMMING.
		Set<DiagAddress> switchableEcusFromWhiteList = filterWhiteList(pTAL, pProgrammingModeWhiteList, Mode.PROGRAMMING);
		// Validation only: the converted list is discarded, but conversion throws if none of the
		// whitelisted ECUs is accessible and the master gateway check throws if it is not among
		// them.
		if (!switchableEcusFromWhiteList.isEmpty()) {
			List<ECUIdentifier> topologyConsistentEcusFromWhiteList = convertDiagAddressToIdentifierAndCheckAccesability(switchableEcusFromWhiteList);
			checkIsEmptyORMasterGatewayIsIncluded(topologyConsistentEcusFromWhiteList, Mode.PROGRAMMING);
		}

		// Recomputes the whitelist filter internally; an empty topology results when no TAL ECU
		// supports programming mode.
		EthernetTopology ethernetTopology = createEthernetTopologyForActivateProgrammingMode(pProgrammingModeWhiteList, pTAL);
		if (ethernetTopology.isEmpty()) {
			sLogger.info("No ECUs to treat, will do nothing, this need not be an error.");
			return new ModeChangeResult();
		}

		// The topology's ECU identifiers go back to addresses so accessibility is checked again;
		// this throws when none is accessible rather than returning the empty result below.
		List<ECUIdentifier> topologyConsistentEcus = convertDiagAddressToIdentifierAndCheckAccesability(DiagAddresses.createFrom(ethernetTopology.getEcuIdentifiers()));
		if (topologyConsistentEcus.isEmpty()) {
			sLogger.info("There are no ECUs that need to change their mode, will do nothing: " + Mode.PROGRAMMING);
			return new ModeChangeResult();
		}

		// Left null so the finally block can tell whether the job produced data at all.
		ModeChangeResult result = null;
		ModeChangeResultData changeModeJobResultData = null;

		try {
			sLogger.debug(ActivateCodingAndProgModeJobName.ACTIVATE_PROG_MODE.toString() + " started");
			changeModeJobResultData = mModeChangeJobBCI.activateProgrammingMode(ethernetTopology,
					ModeChangeHelper.convertToPrepareChangeModeData(topologyConsistentEcus, getTopologyManager()));
			result = new ModeChangeResult(changeModeJobResultData.getTAResult(),
					ModeChangeHelper.convertToGatewayConfig(changeModeJobResultData.getEthernetTopology()));
			return result;
		} finally {
			boolean success = false;
			// result stays null when the job call or the conversion of its data threw; success
			// then stays false.
			if (result != null) {
				boolean returnCodeIsSuccessful = result.getTAReturnCode() == TAReturnCode.SUCCESS;
				boolean zgwWasSuccessfullySwitched = !result.getResultingStates().getAll().isEmpty();
				success = returnCodeIsSuccessful && zgwWasSuccessfullySwitched;
			}
			if (success) {
				sLogger.debug(ActivateCodingAndProgModeJobName.ACTIVATE_PROG_MODE.toString() + " finished, current mode is:'" + Mode.PROGRAMMING + "'");
				if (result != null) {
					getTopologyManager().updateTopologyAfterModeChange(result.getResultingStates());
					// After the topology update, the TP control value returned by the job is
					// handed to the link pool that came with the same result data.
					changeModeJobResultData.getLinkPoolBci().setAndEvaluateTPControl(changeModeJobResultData.getTpControl(), true);
				}
			} else {
				sLogger.debug(ActivateCodingAndProgModeJobName.ACTIVATE_PROG_MODE.toString() + " finished, current mode is:'" + Mode.APPLICATION + "'");
			}
		}
	}

	@Override
	public ModeChangeResult activateApplicationModeOnAll(DeactivateCodingAndProgModeJobName pModeTransition, TAL pTal) {
		// Every ECU the topology manager holds in a mode other than APPLICATION is reverted,
		// whichever mode it is in.
		List<ECUIdentifier> ecuListNotInApplicationModeAndToBeSwitched = getTopologyManager().getECUsNotInMode(Mode.APPLICATION);
		if (ecuListNotInApplicationModeAndToBeSwitched.isEmpty()) {
			sLogger.warn("method activateApplicationModeOnAll called,"
					 + " but current mode already is application mode: will do NOTHING."
					 + " This call is an error, probably.");
			sLogger.info("There are no ECUs that need to change their mode, will do nothing: " + Mode.APPLICATION);
			return new ModeChangeResult();
		}

		// Starts as a default result so the finally block always has a non-null value to read
		// states from.
		ModeChangeResult result = new ModeChangeResult();
		sLogger.debug(pModeTransition.toString() + " started");
		try {
			ModeChangeResultData changeModeJobResultData;
			if (pModeTransition == DeactivateCodingAndProgModeJobName.DEACTIVATE_CODING_MODE) {
				// Coding priorities with shouldDoReverse true, so the prioritizer returns the
				// reverse of the order used for activation.
				List<ECUIdentifier> prioritizedECUs = prioritize(ecuListNotInApplicationModeAndToBeSwitched, Mode.CODING, true);
				changeModeJobResultData = mModeChangeJobBCI.deactivateCodingMode(prioritizedECUs, ModeChangeHelper.convertToPrepareChangeModeData(prioritizedECUs, getTopologyManager()));
				CodingModeObserver codingModeObserver = Registry.getInstance().get(CodingModeObserver.class, mConnectionSessionData);
				// The observer is told only after the job returns; if the job throws it is not
				// notified.
				codingModeObserver.deactivateCodingMode();
			} else if (pModeTransition == DeactivateCodingAndProgModeJobName.DEACTIVATE_PROG_MODE) {
				// All TAL ECUs that support PROGRAMMING, not only those currently out of
				// application mode, shape the Ethernet topology.
				Set<DiagAddress> switchableEcusfromTal = findAllSwitchableEcusInTal(pTal, Mode.PROGRAMMING);
				Set<ECUIdentifier> switchableEcuIdentifiersFromTal = getTopologyManager().getEcuIDs(switchableEcusfromTal);
				// The priority map covers only ECUs not in application mode; its non-empty
				// precondition holds because the empty case returned earlier, and it throws for
				// any ECU the topology manager does not know.
				EthernetTopology ethernetTopology = createEthernetTopologyWithAllAvailableEthernetEcus(switchableEcuIdentifiersFromTal,
						createMapWithEcusAndModeChangeProgrammingPriorityFromOdx(new HashSet<>(ecuListNotInApplicationModeAndToBeSwitched)));
				List<ECUIdentifier> prioritizedECUs = prioritize(ecuListNotInApplicationModeAndToBeSwitched, Mode.PROGRAMMING, true);
				changeModeJobResultData = mModeChangeJobBCI.deactivateProgrammingMode(ethernetTopology, ModeChangeHelper.convertToPrepareChangeModeData(prioritizedECUs, getTopologyManager()), new HashSet<>(ecuListNotInApplicationModeAndToBeSwitched));
			} else { 
				changeModeJobResultData = new ModeChangeResultData();
			}
			result = new ModeChangeResult(changeModeJobResultData.getTAResult(), ModeChangeHelper.convertToGatewayConfig(changeModeJobResultData.getEthernetTopology()));
			return result;
		} finally {
			// Unlike activation, the topology is updated unconditionally, also after a failed job,
			// with whatever states the result holds.
			getTopologyManager().updateTopologyAfterModeChange(result.getResultingStates());
			sLogger.debug(pModeTransition.toString() + " finished, current mode is:'" + Mode.APPLICATION + "'");
		}
	}

	/**
	 * Addresses unknown to the topology manager are skipped silently; inaccessible ones are
	 * reported together in one warning event. For A accessible, B inaccessible and C unknown, the
	 * result is [A] with a warning naming B. Throws when no accessible ECU remains.
	 */
	private List<ECUIdentifier> convertDiagAddressToIdentifierAndCheckAccesability(@Nonnull Set<DiagAddress> pEcusToBeSwitched) throws PSdZStateException {
		List<ECUIdentifier> topologyConsistentEcus = new ArrayList<>();
		List<ECUIdentifier> inconsistentEcus = new ArrayList<>();

		for (DiagAddress currentDiagAddress : pEcusToBeSwitched) {
			Node currNode = getTopologyManager().getNode(currentDiagAddress);
			if (currNode != null) {
				if (currNode.isAccessible()) {
					topologyConsistentEcus.add(currNode.getECUId());
				} else {
					inconsistentEcus.add(currNode.getECUId());
				}
			}
		}

		if (inconsistentEcus.size() > 0) {
			EventManagerInternal eventmanager = Registry.getInstance().get(EventManagerInternal.class);
			eventmanager.firePSdZEvent(
				new PSdZWarnEvent(this, PSdZEventCodes.ECUS_ARE_NOT_ACCESSIBLE__,
					new Object[] { Arrays.toString(inconsistentEcus.toArray()) }
				)
			);
		}

		if (topologyConsistentEcus.size() == 0) {
			throw new PSdZStateException(PSdZErrorCodes.TOPOLOGY_ERROR_NO_ECUS);
		}
		return topologyConsistentEcus;
	}

	/**
	 * An empty list passes; a non-empty one must contain the master gateway, whose identifier and
	 * the target mode are attached to the exception.
	 */
	private void checkIsEmptyORMasterGatewayIsIncluded(List<ECUIdentifier> pToSwitch, Mode pToActivate) throws PSdZStateException {
		if (!pToSwitch.isEmpty() && !pToSwitch.contains(getTopologyManager().getMasterGateway())) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.LIST_OF_IP_GATEWAYS_TO_SWITCH_TO__MODE_MUST_CONTAIN_THE_MASTER_GATEWAY__,
					new ExecutionContext(ContextCategory.DATA),
					new Object[] { getTopologyManager().getMasterGateway(), pToActivate });
		}
	}

	/**
	 * Priorities come from the topology node; a missing node throws, and any mode other than
	 * PROGRAMMING or CODING reaches the IllegalStateException.
	 */
	private int getPriority(ECUIdentifier pFor, Mode pModeToBeActivated) {
		Node node = getTopologyManager().getNode(pFor);
		if (node == null) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
				PSdZErrorCodes.IP_GATEWAY__NOT_FOUND_IN_ODX,
				new ExecutionContext(ContextCategory.DATA), 
					new Object[] { pFor });
		}
		switch (pModeToBeActivated) {
		case PROGRAMMING:
			return node.getModeChangeProgrammingPriority();
		case CODING:
			return node.getModeChangeCodingPriority();
		default:
			throw new IllegalStateException(" Enum not handled in switch."
					+ "Trying to activate an invalid mode: " + pModeToBeActivated);
		}
	}

	@VisibleForTesting
	EthernetTopology createEthernetTopologyForActivateProgrammingMode(@Nonnull List<DiagAddress> pProgrammingModeWhiteList, @Nonnull TAL pTAL) throws PSdZStateException {
		Precondition.notNull(pProgrammingModeWhiteList, "pProgrammingModeWhiteList");
		Precondition.notNull(pTAL, "pTAL");

		Set<DiagAddress> switchableEcusFromWhiteList = filterWhiteList(pTAL, pProgrammingModeWhiteList, Mode.PROGRAMMING);
		Set<DiagAddress> switchableEcusfromTal = findAllSwitchableEcusInTal(pTAL, Mode.PROGRAMMING);
		Set<ECUIdentifier> switchableEcuIdentifiersFromTal = getTopologyManager().getEcuIDs(switchableEcusfromTal);

		// A null set is not treated as empty and goes on to topology creation.
		if ((switchableEcuIdentifiersFromTal != null) && switchableEcuIdentifiersFromTal.isEmpty()) {
			return EthernetTopology.createEmptyEthernetTopology();
		}

		EthernetTopology ecusToBeSwitchedInProgrammingMode;
		// The two branches differ only in whether the filtered whitelist or null is passed on.
		if (!switchableEcusFromWhiteList.isEmpty()) {
			try {
				ecusToBeSwitchedInProgrammingMode = createEthernetTopology(pTAL, switchableEcusFromWhiteList, switchableEcusfromTal);
				return ecusToBeSwitchedInProgrammingMode;
			} catch (PSdZMCDErrorException psdzMcdErrorException) {
				PSdZWarnEvent warnEvent = new PSdZWarnEvent(this, psdzMcdErrorException,
						PSdZErrorCodes.PROBLEM_WITH_ETHERNET_TOPOLOGY, new Object[0]);
				mEventManager.firePSdZEvent(warnEvent);

				return createEthernetTopologyWithInfosFromOdx(switchableEcuIdentifiersFromTal);
			}
		} else {
			try {
				ecusToBeSwitchedInProgrammingMode = createEthernetTopology(pTAL, null, switchableEcusfromTal);
				return ecusToBeSwitchedInProgrammingMode;
			} catch (PSdZMCDErrorException psdzMcdErrorException) {
				PSdZWarnEvent warnEvent = new PSdZWarnEvent(this, psdzMcdErrorException,
						PSdZErrorCodes.PROBLEM_WITH_ETHERNET_TOPOLOGY, new Object[0]);
				mEventManager.firePSdZEvent(warnEvent);

				return createEthernetTopologyWithInfosFromOdx(switchableEcuIdentifiersFromTal);
			}
		}
	}

	private Map<ECUIdentifier, Integer> createMapWithEcusAndModeChangeProgrammingPriorityFromOdx(@Nonnull Set<ECUIdentifier> pEcus) {
		// Non-empty is required because every entry needs a priority; getPriority throws for an
		// ECU without a topology node, so the map is never partial. For X with programming
		// priority 3 the map holds X=3.
		Precondition.notNull(pEcus, "pEcus");
		Precondition.notEmptyCollection(pEcus, "pEcus");

		Map<ECUIdentifier, Integer> result = new HashMap<>();
		for (ECUIdentifier currentEcu : pEcus) {
			int currentModeChangePriorityFromOdx = getPriority(currentEcu, Mode.PROGRAMMING);
			result.put(currentEcu, currentModeChangePriorityFromOdx);
		}
		return result;
	}

	@VisibleForTesting
	EthernetTopology createEthernetTopology(@Nonnull TAL pTAL, @Nullable Set<DiagAddress> pWhiteList, @Nonnull Set<DiagAddress> pSwitchableEcusfromTal) throws PSdZStateException {
		Precondition.notNull(pTAL, "pTAL");
		Precondition.notNull(pSwitchableEcusfromTal, "pSwitchableEcusfromTal");

		Set<ECUIdentifier> allAvailableEthernetEcus = getTopologyManager().getEcuIDs(pSwitchableEcusfromTal);
		// An empty priority map is passed here, unlike the deactivation path, which supplies
		// priorities.
		EthernetTopology ethernetTopologyWithAllFoundEthernetEcus = createEthernetTopologyWithAllAvailableEthernetEcus(allAvailableEthernetEcus,
																													new HashMap<>());

		if (ethernetTopologyWithAllFoundEthernetEcus.wasCreatedWithOdx()) {
			return ethernetTopologyWithAllFoundEthernetEcus;
		} else if ((pWhiteList != null) && !pWhiteList.isEmpty()) {
			EthernetTopology ecusToBeSwitchedInProgrammingMode = createEthernetTopologyForWhiteList(ethernetTopologyWithAllFoundEthernetEcus, pWhiteList);
			return ecusToBeSwitchedInProgrammingMode;
		} else if (ethernetTopologyWithAllFoundEthernetEcus.isConsistent() && !ethernetTopologyWithAllFoundEthernetEcus.wasCreatedWithOdx()) {
			EthernetTopology ecusToBeSwitchedInProgrammingMode = createEthernetTopologyForFlashTransactions(ethernetTopologyWithAllFoundEthernetEcus, pTAL);
			return ecusToBeSwitchedInProgrammingMode;
		}

		// Reached only by a topology that was not built from node data, not narrowed by a
		// whitelist and not consistent.
		if ((allAvailableEthernetEcus != null) && allAvailableEthernetEcus.isEmpty()) {
			return EthernetTopology.createEmptyEthernetTopology();
		}

		return createEthernetTopologyWithInfosFromOdx(allAvailableEthernetEcus);
	}

	/**
	 * Falls back to a topology built from node data both when generation throws a
	 * PSdZMCDErrorException and when the generated topology is inconsistent, firing a warning
	 * event each time without the exception attached.
	 */
	private EthernetTopology createEthernetTopologyWithAllAvailableEthernetEcus(Set<ECUIdentifier> switchableEcuIdentifiers, Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx) throws PSdZStateException {
		EthernetTopology ethernetTopologyWithAllFoundEthernetEcus = null;
		try {
			ethernetTopologyWithAllFoundEthernetEcus = mModeChangeJobBCI.generateEthernetTopology(switchableEcuIdentifiers, pProgrammingModePriorityFromOdx);
		} catch (PSdZMCDErrorException psdzMcdErrorException) {
			PSdZWarnEvent warnEvent = new PSdZWarnEvent(this, PSdZErrorCodes.PROBLEM_WITH_ETHERNET_TOPOLOGY, new Object[0]);
			mEventManager.firePSdZEvent(warnEvent);

			ethernetTopologyWithAllFoundEthernetEcus = createEthernetTopologyWithInfosFromOdx(switchableEcuIdentifiers);
		}

		if (!ethernetTopologyWithAllFoundEthernetEcus.isConsistent()) {
			PSdZWarnEvent warnEvent = new PSdZWarnEvent(this, PSdZErrorCodes.PROBLEM_WITH_ETHERNET_TOPOLOGY, new Object[0]);
			mEventManager.firePSdZEvent(warnEvent);

			ethernetTopologyWithAllFoundEthernetEcus = createEthernetTopologyWithInfosFromOdx(switchableEcuIdentifiers);
		}

		// Whatever its source, the topology must pass isOnlyOneZsgFlashMode; otherwise this throws
		// the same master-gateway error as the accessibility check.
		if (!ethernetTopologyWithAllFoundEthernetEcus.isOnlyOneZsgFlashMode()) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.LIST_OF_IP_GATEWAYS_TO_SWITCH_TO__MODE_MUST_CONTAIN_THE_MASTER_GATEWAY__,
					new ExecutionContext(ContextCategory.DATA),
					new Object[] { getTopologyManager().getMasterGateway() });
		}
		return ethernetTopologyWithAllFoundEthernetEcus;
	}

	/**
	 * Combines the child-to-parent map and programming priorities with the topology manager's
	 * master gateway; an IllegalArgumentException from the topology factory is rethrown as a
	 * PSdZStateException carrying that exception.
	 */
	private EthernetTopology createEthernetTopologyWithInfosFromOdx(@Nonnull Set<ECUIdentifier> switchableEcuIdentifiers)
			throws PSdZStateException {
		Map<ECUIdentifier, ECUIdentifier> childAndParentAccordingOdx = createChildParentMapFromBnTopology(switchableEcuIdentifiers);
		Map<ECUIdentifier, Integer> modeChangeProgrammingPriorityAccordingOdx = createMapWithEcusAndModeChangeProgrammingPriorityFromOdx(switchableEcuIdentifiers);
		try {
			return EthernetTopology.createConsistentEthernetTopologyWithEcusInBnTopology(
					childAndParentAccordingOdx,
					modeChangeProgrammingPriorityAccordingOdx,
					getTopologyManager().getMasterGateway());
		} catch (IllegalArgumentException argumentException) {
			throw new PSdZStateException(
					PSdZErrorCodes.PROBLEM_WITH_ETHERNET_TOPOLOGY__, 
					new Object[] {argumentException});
		}
	}

	/**
	 * The master gateway maps to a null parent and every other known ECU to the ECU of its
	 * getOdxGateway node. For {M, X with gateway G, Y without one, Z unknown} the map is {M=null,
	 * X=G}: Y is skipped with a debug log and Z silently.
	 */
	Map<ECUIdentifier, ECUIdentifier> createChildParentMapFromBnTopology(@Nonnull Set<ECUIdentifier> pChildren) {
		Precondition.notNull(pChildren, "pChildren");

		Map<ECUIdentifier, ECUIdentifier> result = new HashMap<>();

		ECUIdentifier masterGateway = getTopologyManager().getMasterGateway();
		for (ECUIdentifier currentEcuId : pChildren) {
			Node child = getTopologyManager().getNode(currentEcuId);
			if (child == null) {
				continue;
			}

			if (child.getECUId().equals(masterGateway)) {
				result.put(child.getECUId(), null);
			} else {
				Node parent = child.getOdxGateway();
				if (parent == null) {
					sLogger.debug(currentEcuId + " will be not added because the master gateway was already added.");
				} else {
					result.put(child.getECUId(), parent.getECUId());
				}
			}
		}
		return result;
	}

	@VisibleForTesting
	EthernetTopology createEthernetTopologyForWhiteList(@Nonnull EthernetTopology pEthernetTopologyWithAllFoundEthernetEcus,
			@Nonnull Set<DiagAddress> pDiagAddressesWhiteList) throws PSdZStateException {
		Precondition.notNull(pEthernetTopologyWithAllFoundEthernetEcus, "pEthernetTopologyWithAllFoundEthernetEcus");
		Precondition.notNull(pDiagAddressesWhiteList, "pDiagAddressesWhiteList");

		Set<EthernetNode> toBeAddedInResult = new HashSet<>();
		EthernetNode masterGateway = null;
		// A topology without a usable master gateway raises IllegalStateException, rethrown as the
		// master-gateway PSdZStateException.
		try {
			masterGateway = pEthernetTopologyWithAllFoundEthernetEcus.getMasterGateway();
		} catch (IllegalStateException problemWithMasterGateway) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.LIST_OF_IP_GATEWAYS_TO_SWITCH_TO__MODE_MUST_CONTAIN_THE_MASTER_GATEWAY__,
					new ExecutionContext(ContextCategory.DATA),
					new Object[] { getTopologyManager().getMasterGateway() });
		}
		toBeAddedInResult.add(masterGateway);

		for (EthernetNode currentEthernetNode : pEthernetTopologyWithAllFoundEthernetEcus.getEthernetNodes()) {
			if (currentEthernetNode.isZsg()) {
				continue;
			}
			ECUIdentifier ecuIdentifierForCurrentEthernetNode = currentEthernetNode.getNodeId().getECUId();

			if (pDiagAddressesWhiteList.contains(ecuIdentifierForCurrentEthernetNode.getDiagAddress())) { 

				if (currentEthernetNode.isConsistent() && !currentEthernetNode.mustSwitchEthernetParent()) {
					toBeAddedInResult.add(currentEthernetNode);
				} else { 
					NodeIdData parentOfCurrentNode = currentEthernetNode.getParent();
					DiagAddress diagAddressOfParent = parentOfCurrentNode.getDiagAddress();
					EthernetNode parentOfCurrentEthernetNode = pEthernetTopologyWithAllFoundEthernetEcus.get(diagAddressOfParent);
					// A whitelisted parent alone is not enough: the child must be consistent and
					// need its parent switched, and the parent must be present in the topology and
					// consistent.
					if (pDiagAddressesWhiteList.contains(diagAddressOfParent) && areParentAndChildConsistentAndParentMustBeSwitched(currentEthernetNode, parentOfCurrentEthernetNode)) {
						toBeAddedInResult.add(parentOfCurrentEthernetNode);
						toBeAddedInResult.add(currentEthernetNode);
					} else {
						if (currentEthernetNode.isConsistent() && currentEthernetNode.mustSwitchEthernetParent()
								&& !pDiagAddressesWhiteList.contains(diagAddressOfParent)) {
							toBeAddedInResult.add(currentEthernetNode);
							EthernetNode nodeToBeModified = currentEthernetNode;
							// Walks upward while each node needs its parent switched; for C
							// needing P, and P needing G, the result gains C, P and G. The walk
							// stops at a node without a parent, at a parent absent from the
							// topology, or at a node that needs no parent switch.
							while (nodeToBeModified.mustSwitchEthernetParent()) {
								NodeIdData parentID = nodeToBeModified.getParent();
								if (parentID == null) {
									break;
								}
								EthernetNode toBeAdded = pEthernetTopologyWithAllFoundEthernetEcus.get(parentID.getDiagAddress());
								if (toBeAdded != null) {
									toBeAddedInResult.add(toBeAdded);
									nodeToBeModified = toBeAdded;
								} else {
									// parent is not part of the topology, so the chain ends here
									break;
								}
							}
						}
					}
				}
			}
		}
		// The new topology is built with false and an empty priority map.
		return new EthernetTopology(toBeAddedInResult, false, new HashMap<>());
	}

	/**
	 * A null parent, as returned for an address absent from the topology, makes this false.
	 */
	private static boolean areParentAndChildConsistentAndParentMustBeSwitched(EthernetNode pCurrentNode, EthernetNode parentOfCurrentNode) {
		return pCurrentNode.isConsistent() && pCurrentNode.mustSwitchEthernetParent() && (parentOfCurrentNode != null) && parentOfCurrentNode.isConsistent();
	}

	@VisibleForTesting
	EthernetTopology createEthernetTopologyForFlashTransactions(@Nonnull EthernetTopology pEthernetTopologyWithAllFoundEthernetEcus, @Nonnull TAL pTal) {
		Precondition.notNull(pEthernetTopologyWithAllFoundEthernetEcus, "pEthernetTopology");
		Precondition.notNull(pTal, "pTal");

		Set<EthernetNode> toBeAddedInResult = new HashSet<>();
		EthernetNode masterGateway = pEthernetTopologyWithAllFoundEthernetEcus.getMasterGateway();
		toBeAddedInResult.add(masterGateway);

		for (TALLine currentTalLine : pTal.getTALLines()) {
			ECUIdentifier ecuIdentifierInCurrentTalLine = currentTalLine.getECUIdentifier();
			if (ecuIdentifierInCurrentTalLine.equals(masterGateway.getNodeId().getECUId())) {
				continue;
			}

			TACategories taCategoriesInCurrentTalLine = currentTalLine.getTACategories();
			boolean containsFlashRelevantTA = taCategoriesInCurrentTalLine.isRelevantFlashActionForModeChange();

			if (containsFlashRelevantTA) {
				EthernetNode ethernetNode = getEthernetGateway(ecuIdentifierInCurrentTalLine.getDiagAddress(), pEthernetTopologyWithAllFoundEthernetEcus);
				if (ethernetNode == null) {
					sLogger.warn("unknown ethernet node for " + ecuIdentifierInCurrentTalLine.toString()
							+ ". This is inconsistent,"
							+ " but PSdZ will carry on for robostness reasons.");
					continue;
				}
				sPSdZMonitorLogger.debug("Adding " + ethernetNode.getNodeId() + " to EthernetTopology.");
				toBeAddedInResult.add(ethernetNode);

				// Same upward walk as for the whitelist: it ends at a node needing no parent
				// switch, a null parent or a parent absent from the topology.
				while (ethernetNode.mustSwitchEthernetParent()) {
					NodeIdData parentID = ethernetNode.getParent();
					if (parentID == null) {
						break;
					}
					ethernetNode = pEthernetTopologyWithAllFoundEthernetEcus.get(parentID.getDiagAddress());
					if (ethernetNode == null) {
						break;
					}
					sPSdZMonitorLogger.debug("Adding " + ethernetNode.getNodeId()
							+ " to EthernetTopology"
							+ " because it must be switched.");
					toBeAddedInResult.add(ethernetNode);
				}
			}
		}
		return new EthernetTopology(toBeAddedInResult, false, new HashMap<>());
	}

	/**
	 * Returns the Ethernet node at the address itself if present; otherwise climbs the topology
	 * manager's getGateway chain until an address is found in the Ethernet topology. For an ECU
	 * behind a gateway G that is in the topology, G's node is returned; null once the chain ends.
	 */
	private EthernetNode getEthernetGateway(DiagAddress pDiagAddress, EthernetTopology pEthernetTopology) {
		Node node = getTopologyManager().getNode(pDiagAddress);
		EthernetNode candidate = pEthernetTopology.get(pDiagAddress);
		while (candidate == null) {
			node = node.getGateway();
			if (node == null) {
				return null;
			}
			candidate = pEthernetTopology.get(node.getDiagAddress());
		}

		return candidate;
	}

	/**
	 * Collects the addresses of installed and treated TAL ECUs that the topology manager says
	 * support the mode; a null TAL or null ECU list yields an empty set.
	 */
	private Set<DiagAddress> findAllSwitchableEcusInTal(@Nonnull TAL pFindIn, Mode pDesiredMode) {
		Set<DiagAddress> ipECUs = new HashSet<>();
		if (pFindIn != null) {
			List<ECUIdentifier> istECUs = pFindIn.getInstalledAndTreatedEcus();
			if (istECUs != null) {
				for (ECUIdentifier currIstECU : istECUs) {
					if (getTopologyManager().doesEcuSupportGivenMode(currIstECU, pDesiredMode)) {
						ipECUs.add(currIstECU.getDiagAddress());
					}
				}
			}
			sLogger.info("For TAL " + pFindIn.getID() + " the list of IP gateways is: " + ipECUs);
		}
		return ipECUs;
	}

	/**
	 * A whitelist address maps to every ECU the TAL holds at that address; each one supporting the
	 * target mode contributes its address, while unsupported ECUs and addresses without a TAL
	 * entry only produce warnings.
	 */
	private Set<DiagAddress> filterWhiteList(TAL pFindIn, Iterable<DiagAddress> pWhiteList, Mode pTargetMode) {

		Set<DiagAddress> pResult = new HashSet<>();

		for (DiagAddress currSwitchCandidate : pWhiteList) {
			Set<ECUIdentifier> ecuIdentifier = TALs.getInstalledAndTreatedEcus(currSwitchCandidate, pFindIn);
			if (ecuIdentifier != null) {
				for (ECUIdentifier current : ecuIdentifier) {
					if (getTopologyManager().doesEcuSupportGivenMode(current, pTargetMode)) {
						pResult.add(current.getDiagAddress());
					} else {
						sLogger.warn("Will not switch ECU " + ecuIdentifier
								+ " as requested "
								+ "because ECU does not support switch to " + pTargetMode
								+ " mode");
					}
				}
			} else {
				sLogger.warn("There is no ECU contained in the TAL (installedECUList) at " + currSwitchCandidate
						+ ". Will not switch this ECU!");
			}
		}
		return pResult;
	}

	/**
	 * Every ECU must have a topology node, since getPriority throws otherwise; ECUs with priority
	 * 0 or less are left out. The flag selects reverse order, used when leaving a mode.
	 */
	private List<ECUIdentifier> prioritize(List<ECUIdentifier> pToSwitchECUList, Mode pModeToBeActivated, boolean shouldDoReverse) {
		ActivationOrderPrioritizer<ECUIdentifier> modeSwitchPriorities = new ActivationOrderPrioritizer<>();

		for (ECUIdentifier ecu : pToSwitchECUList) {
			int activationPriority = getPriority(ecu, pModeToBeActivated);
			if (activationPriority > 0) {
				modeSwitchPriorities.add(ecu, activationPriority);
			} else {
				sLogger.warn("will not switch ip ECU " + ecu
							+ " as requested "
							+ "because ECU does not support switch to " + pModeToBeActivated
							+ " mode");
			}
		}
		return modeSwitchPriorities.get(shouldDoReverse);
	}

	/**
	 * Not cached: each call resolves the session's topology manager from the registry.
	 */
	private TopologyManager getTopologyManager() {
		return Registry.getInstance().get(TopologyManager.class, mConnectionSessionData);
	}
}
