/*
 * Builds the ethernet topology of the ECUs that must be switched into a mode for a TAL;
 * getPriority accepts only the programming mode. The public entry collects the TAL's ECUs and asks
 * the mode-change job for the topology of all found ethernet ECUs. createEthernetTopology then
 * keeps that topology or reduces it to a white list or to the nodes needed by flash-relevant TAL
 * lines, and attaches the full topology to the TAL before returning. If the job throws or returns
 * an inconsistent topology, a warning event is fired and a fallback is built from the unfiltered
 * white list or from Odx parent data and priorities. Topology data comes from a TopologyManager
 * that the registry looks up for the session.
 */
package com.torvatec.psdz.tasks.extensions.modechange.ba.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.extensions.modechange.ba.EcusForEthernetTopologyBA;
import com.torvatec.psdz.tasks.extensions.modechange.ba.EthernetTopologyCalculationBA;
import com.torvatec.psdz.tasks.extensions.modechange.util.EthernetNodeUtil;
import com.torvatec.psdz.tasks.extensions.modechange.util.EthernetTopologyUtil;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.Node.Mode;
import com.torvatec.psdz.vehicle.connection.bci.ModeChangeBCI;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopologyGenerationContext;
import com.torvatec.psdz.vehicle.connection.data.modechange.NodeIdData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;

/**
 * Business logic for creating an {@link EthernetTopology} used for mode changes.
 */
public class EthernetTopologyCalculationBAImpl implements EthernetTopologyCalculationBA {

  private static final Logger S_LOGGER = LoggerFactory.create();

  private static final Logger S_PSDZ_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

  /**
   * Key for the registry lookup of the TopologyManager in getTopologyManager; no other use.
   */
  private final ConnectionSessionData mConnectionSessionData;
  /**
   * Generates the {@link EthernetTopology} of all available ethernet ECUs.
   */
  private final ModeChangeBCI mModeChangeJobBCI;

  /**
   * Supplies the current event ID for warning events and fires them when topology generation falls
   * back.
   */
  private final EventManagerInternal mEventManager;
  /**
   * Maps a TAL to the diagnostic addresses of its ECUs; only the public entry uses it.
   */
  private final EcusForEthernetTopologyBA mEcusForEthernetTopologyBA;

  /**
   * Stores the collaborators as given; the annotation on the session data is the only null check.
   */
  public EthernetTopologyCalculationBAImpl(@Nonnull ConnectionSessionData pConnectionSessionData,
      ModeChangeBCI pModeChangeBCI, EcusForEthernetTopologyBA pBEcusForEthernetTopologyBA,
      EventManagerInternal pEventManagerInternal) {
    super();
    this.mConnectionSessionData = pConnectionSessionData;
    this.mModeChangeJobBCI = pModeChangeBCI;
    this.mEcusForEthernetTopologyBA = pBEcusForEthernetTopologyBA;
    this.mEventManager = pEventManagerInternal;
  }


  /**
   * Returns an empty topology, without calling the job, when the TAL's ECUs resolve to an empty
   * identifier list. Otherwise it delegates to createEthernetTopology with PROGRAMMING;
   * pSwitchableEcusFromWhiteList is the filtered list used for reduction, and
   * pProgrammingModeWhiteList is the unfiltered list used for fallbacks.
   */
  @Override
  public EthernetTopology createEthernetTopologyForActivateProgrammingMode(
      @Nonnull List<DiagAddress> pSwitchableEcusFromWhiteList,
      @Nonnull List<DiagAddress> pProgrammingModeWhiteList, @Nonnull TAL pTAL)
          throws PSdZStateException {
    Precondition.notNull(pProgrammingModeWhiteList, "pProgrammingModeWhiteList");
    Precondition.notNull(pTAL, "pTAL");
    List<DiagAddress> allEcuDiagAddressesEcusfromTal =
        mEcusForEthernetTopologyBA.findAllEcusInTal(pTAL);
    List<ECUIdentifier> allEcuIdentifiersFromTal =
        getTopologyManager().getEcuIDs(allEcuDiagAddressesEcusfromTal);
    if (allEcuIdentifiersFromTal != null && allEcuIdentifiersFromTal.isEmpty()) {
      EthernetTopology emptyEthernetTopology = EthernetTopology
          .createEmptyEthernetTopology("Empty Topology: There are no ECUs to be switched");
      
      return emptyEthernetTopology;
    }
    EthernetTopology ecusToBeSwitchedInProgrammingMode = null;
    try {
    	ecusToBeSwitchedInProgrammingMode = createEthernetTopology(pTAL, pSwitchableEcusFromWhiteList,
          pProgrammingModeWhiteList, allEcuDiagAddressesEcusfromTal, Node.Mode.PROGRAMMING);
    	
	return ecusToBeSwitchedInProgrammingMode;
      
    } catch (PSdZMCDErrorException psdzMCDErrorException) {
      // The assignment above did not complete, so ecusToBeSwitchedInProgrammingMode is still null
      // here and the fallback gets no job topology.
      return handleExceptionDuringCreateEthernetTopology(this, psdzMCDErrorException,
          pProgrammingModeWhiteList, allEcuIdentifiersFromTal, Node.Mode.PROGRAMMING,
          ecusToBeSwitchedInProgrammingMode);
    }
  }

  /**
   * Creates an {@link EthernetTopology} including the ECU-s of a TAL that must be
   * switched into the specified {@link Mode}. The topology with all found ethernet
   * ECU-s is added to the TAL.
   */
  EthernetTopology createEthernetTopology(@Nonnull TAL pTAL,
      @Nullable List<DiagAddress> pFilteredWhiteList,
      @Nullable List<DiagAddress> pUnfilteredWhiteList,
      @Nonnull List<DiagAddress> pAllEcuDiagAddressesfromTal, @Nonnull Mode pModeToSwitchTo)
          throws PSdZStateException {
    // Applies its checks in order and attaches the full found topology to the TAL on every path
    // that returns, also when a reduced topology is returned. Example: with a non-empty filtered
    // white list and a job topology that was neither built from the white list nor with Odx, the
    // caller gets the white-list reduction while the TAL receives the unreduced topology.
    Precondition.notNull(pTAL, "pTAL");
    Precondition.notNull(pAllEcuDiagAddressesfromTal, "pSwitchableEcusfromTal");
    List<ECUIdentifier> allAvailableEthernetEcus =
        getTopologyManager().getEcuIDs(pAllEcuDiagAddressesfromTal);
    // Passes an empty priority map, so the job gets no Odx priorities on this path.
    EthernetTopology ethernetTopologyWithAllFoundEthernetEcus =
        createEthernetTopologyWithAllAvailableEthernetEcus(allAvailableEthernetEcus, new HashMap<>(), pUnfilteredWhiteList, pModeToSwitchTo);
    // A topology that came from the unfiltered white-list fallback is already the final set of
    // ECUs and is not reduced further.
    if (ethernetTopologyWithAllFoundEthernetEcus.isTopologyBuiltFromUnfilteredWhiteList()) {
      EthernetTopologyUtil.addEthernetTopologyToTAL(pTAL, ethernetTopologyWithAllFoundEthernetEcus);
      return ethernetTopologyWithAllFoundEthernetEcus;
    }
    // A topology that was built with Odx data is returned as is, without reduction by white list
    // or TAL.
    if (ethernetTopologyWithAllFoundEthernetEcus.wasCreatedWithOdx()) {
      EthernetTopologyUtil.addEthernetTopologyToTAL(pTAL, ethernetTopologyWithAllFoundEthernetEcus);
      return ethernetTopologyWithAllFoundEthernetEcus;
    }

    /* Reduce EthernetTopology according to white list if is provided */
    if (pFilteredWhiteList != null && !pFilteredWhiteList.isEmpty()) {
      EthernetTopology ecusToBeSwitchedInProgrammingMode =
          createEthernetTopologyForWhiteList(ethernetTopologyWithAllFoundEthernetEcus, pFilteredWhiteList);
      
      EthernetTopologyUtil.addEthernetTopologyToTAL(pTAL, ethernetTopologyWithAllFoundEthernetEcus);
      return ecusToBeSwitchedInProgrammingMode;
    }
    // Reduce EthernetTopology according to TAL
    if (ethernetTopologyWithAllFoundEthernetEcus.isConsistent()
        && !ethernetTopologyWithAllFoundEthernetEcus.wasCreatedWithOdx()) {
    	EthernetTopology ecusToBeSwitchedInProgrammingMode =
          createEthernetTopologyForFlashTransactions(
              ethernetTopologyWithAllFoundEthernetEcus, pTAL);
      EthernetTopologyUtil.addEthernetTopologyToTAL(pTAL, ethernetTopologyWithAllFoundEthernetEcus);
      return ecusToBeSwitchedInProgrammingMode;
    }
    // Fallback: build the parent-child relations and the priorities with data from Odx.
    if (allAvailableEthernetEcus.isEmpty()) {
      EthernetTopologyUtil.addEthernetTopologyToTAL(pTAL, ethernetTopologyWithAllFoundEthernetEcus);
      EthernetTopology emptyEthernetTopology = EthernetTopology
          .createEmptyEthernetTopology("There are no available ECUs");
      return emptyEthernetTopology;
    }

    EthernetTopologyUtil.addEthernetTopologyToTAL(pTAL, ethernetTopologyWithAllFoundEthernetEcus);
	return createEthernetTopologyWithInfosFromOdx(allAvailableEthernetEcus, pModeToSwitchTo, ethernetTopologyWithAllFoundEthernetEcus);
  }

  /**
   * Parent relations are computed only for ECUs that can switch; for APPLICATION every ECU counts,
   * and for other modes the TopologyManager must confirm support. Priorities are still read for
   * every identifier passed in, so each one needs a node in the topology, or getPriority throws.
   */
  private EthernetTopology createEthernetTopologyWithInfosFromOdx(@Nonnull List<ECUIdentifier> pEcuIdentifiers,
		  @Nonnull Mode pModeToSwitchTo, @Nullable EthernetTopology pEthernetTopologyFromJob)
		  throws PSdZStateException {
	  Set<ECUIdentifier> switchableEcus = new HashSet<>();
	  for (ECUIdentifier ecuFromTal : pEcuIdentifiers) {
		  if (pModeToSwitchTo == Mode.APPLICATION
				  || getTopologyManager().doesEcuSupportGivenMode(ecuFromTal, pModeToSwitchTo)) {
			  switchableEcus.add(ecuFromTal);
		  }
	  }

	  Map<ECUIdentifier, ECUIdentifier> childAndParentAccordingOdx = EthernetTopologyUtil
			  .createChildParentMapFromBnTopology(switchableEcus, getTopologyManager());
	  Map<ECUIdentifier, Integer> modeChangeProgrammingPriorityAccordingOdx = createMapWithEcusAndModeChangeProgrammingPriorityFromOdx(pEcuIdentifiers);
	
    try {
      // The master gateway comes from the TopologyManager, not from the job topology, which may be
      // null here.
      EthernetTopology ethernetTopologyFromOdx =
          EthernetTopology.createConsistentEthernetTopologyWithEcusInBnTopology(
        		  childAndParentAccordingOdx, modeChangeProgrammingPriorityAccordingOdx,
              getTopologyManager().getMasterGateway(), pEthernetTopologyFromJob);
      return ethernetTopologyFromOdx;
    } catch (IllegalArgumentException argumentException) {
      // An IllegalArgumentException from the topology factory is rethrown as a PSdZStateException
      // that carries the original exception as its argument.
      throw new PSdZStateException(PSdZErrorCodes.PROBLEM_WITH_ETHERNET_TOPOLOGY__,
          new Object[] {argumentException});
    }
  }

  /**
   * Fires an event indicating a problem with creation of {@link EthernetTopology}
   * and builds a fallback {@link EthernetTopology} from the white list, if one is
   * given, otherwise from the switchable ECU-s with data from Odx.
   * 
   * @param psdzMCDErrorException
   *          can be null
   * @param pProgrammingModeWhiteList - or be null
   */
  private EthernetTopology handleExceptionDuringCreateEthernetTopology(Object source,
      PSdZMCDErrorException psdzMCDErrorException,
      List<DiagAddress> pProgrammingModeWhiteList, List<ECUIdentifier> switchableEcuIdentifiersFromTal, Mode pModeToSwitchTo,
      @Nullable EthernetTopology pEthernetTopologyFromJob) {
    // Called with a null exception when the job returned normally but the result was inconsistent;
    // the warning then has no cause.
    PSdZErrorCode psdzErrorCode = PSdZErrorCodes.PROBLEM_WITH_ETHERNET_TOPOLOGY;
    // Both events use the event manager's current event ID and a new default ExecutionContext;
    // they differ only in whether the exception is attached.
    PSdZWarnEvent warnEvent = psdzMCDErrorException == null
        ? new PSdZWarnEvent(source, null, psdzErrorCode,
            mEventManager.getCurrentEventID(), new ExecutionContext(), new Object[0])
        : new PSdZWarnEvent(source, psdzMCDErrorException, psdzErrorCode,
            mEventManager.getCurrentEventID(), new ExecutionContext(), new Object[0]);

    mEventManager.firePSdZEvent(warnEvent);
    
    if (pProgrammingModeWhiteList != null && !pProgrammingModeWhiteList.isEmpty()) {
      /*
       * topology will be created with white list ecus, regardless of the mode capability
       * of the ecus.
       */
      S_LOGGER.info(
          "Fallback during createEthernetTopology: ethernet topology created by all ECUs from whitelist");
      // getPriority reads a priority for each of these identifiers, so a whitelisted address
      // without a topology node stops the fallback with a PSdZStateException.
      List<ECUIdentifier> allAvailableEcusFromWhitelist =
          getTopologyManager().getEcuIDs(pProgrammingModeWhiteList);
      Map<ECUIdentifier, Integer> programmingModePriorities =
          createMapWithEcusAndModeChangeProgrammingPriorityFromOdx(allAvailableEcusFromWhitelist);
      EthernetTopology ethernetTopologyWithUnfilteredWhitelist =
          EthernetTopology.createTopologyWithUnfilteredWhitelistEcus(allAvailableEcusFromWhitelist,
            programmingModePriorities);
      return ethernetTopologyWithUnfilteredWhitelist;
    }
    S_LOGGER.info(
        "Fallback during createEthernetTopology: ethernet topology created by all switchable ECUs from TAL");
    // Falls back to Odx data for the switchable ECUs from the TAL; an empty list here is rejected
    // by the priority map's precondition.
    return createEthernetTopologyWithInfosFromOdx(switchableEcuIdentifiersFromTal, pModeToSwitchTo, pEthernetTopologyFromJob);
  }

  /**
   * Always reads the PROGRAMMING priority, whatever mode the caller is switching to; the result
   * has one entry per distinct identifier.
   */
  private Map<ECUIdentifier, Integer> createMapWithEcusAndModeChangeProgrammingPriorityFromOdx(
      @Nonnull List<ECUIdentifier> pEcus) {
    Precondition.notNull(pEcus, "pEcus");
    Precondition.notEmptyCollection(pEcus, "pEcus");
    Map<ECUIdentifier, Integer> result = new HashMap<>();
    for (ECUIdentifier currentEcu : pEcus) {
      int currentModeChangePriorityFromOdx =
          getPriority(currentEcu, Mode.PROGRAMMING);
      result.put(currentEcu, currentModeChangePriorityFromOdx);
    }

    return result;
  }

  /**
   * Only PROGRAMMING is handled; any other mode throws IllegalStateException. A missing node is
   * reported as a data error naming the identifier.
   */
  private int getPriority(ECUIdentifier pFor, Mode pModeToBeActivated) {
    Node node = getTopologyManager().getNode(pFor);
    if (node == null) {
      throw new PSdZStateException(PSdZErrorCodes.IP_GATEWAY__NOT_FOUND_IN_ODX,
          new ExecutionContext(ContextCategory.DATA), new Object[] {pFor});
    }
    switch (pModeToBeActivated) {
      case PROGRAMMING:
        return node.getModeChangeProgrammingPriority();

      default:
        throw new IllegalStateException(
            " Enum not handled in switch." + "Trying to activate an invalid mode: "
                + pModeToBeActivated);
    }

  }


  /**
   * The job result is replaced by the fallback when the job throws and again when the result is
   * inconsistent. The null passed as job topology in the catch branch reflects that the assignment
   * failed.
   */
  @Override
  public EthernetTopology createEthernetTopologyWithAllAvailableEthernetEcus(List<ECUIdentifier> allEcuIdentifiersFromTal,
      Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx, List<DiagAddress> pUnfilteredWhiteList, Mode pModeToSwitchTo)
          throws PSdZStateException {
	EthernetTopology ethernetTopologyWithAllFoundEthernetEcus = null;
    try {
      ethernetTopologyWithAllFoundEthernetEcus =
          mModeChangeJobBCI.generateEthernetTopology(allEcuIdentifiersFromTal, pProgrammingModePriorityFromOdx);
    } catch (PSdZMCDErrorException psdzMCDErrorException) {
      ethernetTopologyWithAllFoundEthernetEcus = handleExceptionDuringCreateEthernetTopology(this,
    	  psdzMCDErrorException, pUnfilteredWhiteList, allEcuIdentifiersFromTal, pModeToSwitchTo, ethernetTopologyWithAllFoundEthernetEcus);
    }
    if (!ethernetTopologyWithAllFoundEthernetEcus.isConsistent()) {
      ethernetTopologyWithAllFoundEthernetEcus = handleExceptionDuringCreateEthernetTopology(this, null, pUnfilteredWhiteList, allEcuIdentifiersFromTal, pModeToSwitchTo, ethernetTopologyWithAllFoundEthernetEcus);
    }
    // The final topology is accepted only if isOnlyOneZsgFlashMode holds or it was built from the
    // unfiltered white list; otherwise the error names the master gateway known to the
    // TopologyManager.
    if (!ethernetTopologyWithAllFoundEthernetEcus.isOnlyOneZsgFlashMode()
        && !ethernetTopologyWithAllFoundEthernetEcus.isTopologyBuiltFromUnfilteredWhiteList()) {
      throw new PSdZStateException(PSdZErrorCodes.LIST_OF_IP_GATEWAYS_TO_SWITCH_TO__MODE_MUST_CONTAIN_THE_MASTER_GATEWAY__,
              new ExecutionContext(ContextCategory.DATA), new Object[] { getTopologyManager().getMasterGateway() });
    }
	return ethernetTopologyWithAllFoundEthernetEcus;
  }

  /**
   * Reduces an {@link EthernetTopology} to the master gateway and the ethernet nodes
   * needed for the flash relevant transactions of the TAL.
   * 
   * @param pEthernetTopologyWithAllFoundEthernetEcus
   *          not null
   * @param pTal
   *          not null
   * @return new topology, without ECUs that will not flash
   */
  EthernetTopology createEthernetTopologyForFlashTransactions(
      @Nonnull EthernetTopology pEthernetTopologyWithAllFoundEthernetEcus,
      @Nonnull TAL pTal) {
	  // The master gateway is always in the result. Each flash-relevant TAL line adds its ethernet
	  // node, or the node of its nearest gateway, plus the chain of parents while a node must
	  // switch its ethernet parent. Example: lines for master M, non-ethernet ECU X behind
	  // ethernet gateway E whose parent P must be switched, and a non-flash ECU Y give {M, E, P}.
	  Precondition.notNull(pEthernetTopologyWithAllFoundEthernetEcus, "pEthernetTopology");
    Precondition.notNull(pTal, "pTal");
    Set<EthernetNode> ethernetNodesForSimplyfiedTopology = new HashSet<>();
    EthernetNode masterGateway = pEthernetTopologyWithAllFoundEthernetEcus.getMasterGateway();
    ethernetNodesForSimplyfiedTopology.add(masterGateway);
    for (TALLine currentTalLine : pTal.getTALLines()) {
      ECUIdentifier ecuIdentifierInCurrentTalLine = currentTalLine.getECUIdentifier();
      // Lines of the master gateway are skipped because it is already in the set; the comparison
      // uses full ECUIdentifier equality.
      if (ecuIdentifierInCurrentTalLine.equals(masterGateway.getNodeId().getECUId())) {
        continue; /* already added */
      }
      TACategories taCategoriesInCurrentTalLine = currentTalLine.getTACategories();
      /*
       * only ECUs with flash relevant transactions are added.
       */
      boolean containsFlashRelevantTA = taCategoriesInCurrentTalLine.isRelevantFlashActionForModeChange();
      if (containsFlashRelevantTA) {
        EthernetNode ethernetNode =
        		getEthernetGateway(ecuIdentifierInCurrentTalLine.getDiagAddress(), pEthernetTopologyWithAllFoundEthernetEcus);
        if (ethernetNode == null) {
          /* bad luck, ethernet node wasn't found. */
          S_LOGGER.warn("unknown ethernet node for " + ecuIdentifierInCurrentTalLine.toString()
              + ". This is inconsistent, but PSdZ will carry on for robostness reasons.");
          // An ECU with no ethernet node on its own address or along its gateway chain is logged
          // and left out, and processing goes on with the next line.
          continue;
        }
        S_PSDZ_MONITOR_LOGGER.debug("Adding " + ethernetNode.getNodeId() + " to EthernetTopology.");
        ethernetNodesForSimplyfiedTopology.add(ethernetNode);
        
        // The walk stops at a node without a parent, at a parent missing from the full topology,
        // or at a node that need not switch its parent.
        while (ethernetNode.mustSwitchEthernetParent()) {
          NodeIdData parentID = ethernetNode.getParent();
          if(parentID == null) break;
          
          EthernetNode parentNode = pEthernetTopologyWithAllFoundEthernetEcus.get(parentID.getDiagAddress());
          if(parentNode == null) break;
          ethernetNode = parentNode;
          
          S_PSDZ_MONITOR_LOGGER.debug("Adding " + ethernetNode.getNodeId()
              + " to EthernetTopology because it must be switched.");
          ethernetNodesForSimplyfiedTopology.add(ethernetNode);
        }
      } 
    }
    // Parent references are relinked so that nodes point at parents kept in the reduced set, where
    // one level can be skipped.
    Set<EthernetNode> toBeAdded = getParentsForSimplyfiedTopology(ethernetNodesForSimplyfiedTopology, pEthernetTopologyWithAllFoundEthernetEcus.getEthernetNodes());
    // The new topology reuses the IP config list and topology type of the full topology; its
    // generation context records that it was built for flash.
    EthernetTopology ethernetTopologyForFlash =
        new EthernetTopology(toBeAdded, false, new HashMap<>(),
            pEthernetTopologyWithAllFoundEthernetEcus.getIpConfigList(), new EthernetTopologyGenerationContext(pEthernetTopologyWithAllFoundEthernetEcus.getGenerationContext().getTopologyType(),"Topology for Flash generated by "+EthernetTopology.class.getName()));
	return ethernetTopologyForFlash;
  }


	/**
	 * Keeps the nodes whose parent is in the set; for the others the parent is
	 * replaced by the parent of that parent, looked up in all ethernet nodes.
	 */
	private static Set<EthernetNode> getParentsForSimplyfiedTopology(Set<EthernetNode> pToBeAddedInResult, Set<EthernetNode> pAllEthernetNodes) {
		// Parents are matched by base variant, not by the full identifier. Example: the set holds
		// A with no parent and C whose parent is B; B is not in the set, and B's parent is A, so C
		// is replaced by a copy whose parent is A. Only one level is skipped, and the copy's new
		// parent is not checked against the set again.
		Set<EthernetNode> toReturn = new HashSet<>();
		for (EthernetNode node : pToBeAddedInResult) {
			NodeIdData parentNodeId = node.getParent();
			if (parentNodeId == null) {
				toReturn.add(node);
				continue;
			}

			boolean isParentInToBeAdded = false;
			for (EthernetNode ethernetNode : pToBeAddedInResult) {
				if (ethernetNode.getNodeId().getECUId().getBaseVariant()
						.equals(parentNodeId.getECUId().getBaseVariant())) {
					isParentInToBeAdded = true;
					break;
				}
			}

			if (!isParentInToBeAdded) {
				// If no node in the full topology has the parent's base variant, nothing is added,
				// so the node is left out of the result.
				for (EthernetNode ethernetNode : pAllEthernetNodes) {
					if (ethernetNode.getNodeId().getECUId().getBaseVariant()
							.equals(parentNodeId.getECUId().getBaseVariant())) {

						NodeIdData parentParentNodeId = ethernetNode.getParent();
						// A new node is built because the parent is given only at construction;
						// every other field is copied from the original node.
						toReturn.add(new EthernetNode(node.getNodeId(), node.getBusName(), node.getTcpIpAddress(),
								node.getTcpIpPort(), node.getFlashModeType(), node.mustSwitchEthernetParent(),
								parentParentNodeId));
						break;
					}
				}
			} else {
				toReturn.add(node);
			}
		}
		return toReturn;
	}

  /**
   * Returns the {@link EthernetNode} of an ECU or, for a non-ethernet ECU, of its
   * nearest gateway.
   * 
   * @param pDiagAddress
   * @param pEthernetTopology
   * @return the found ethernet node, null if none is found.
   */
  private EthernetNode getEthernetGateway(DiagAddress pDiagAddress,
		  EthernetTopology pEthernetTopology) {
	  // The TopologyManager node is looked up first so that the walk up its gateway chain can
	  // start when the address has no ethernet node.
	  Node node = getTopologyManager().getNode(pDiagAddress);

    EthernetNode foundEthernetNode = pEthernetTopology.get(pDiagAddress);
    while (foundEthernetNode == null) {
      /* check gateway of non-Ethernet ECU */
      node = node == null ? null : node.getGateway();
      if (node == null) {
        return null;
      }
      foundEthernetNode = pEthernetTopology.get(node.getDiagAddress());
    }
    return foundEthernetNode;
  }

  /**
   * Creates an {@link EthernetTopology} reduced according to white list of
   * {@link DiagAddress}. Parent nodes are added whenever the {@link EthernetNode}
   * must ethernet-switch its parent. {@link DiagAddress}-es without an
   * {@link EthernetNode} are not included in the result.
   * 
   * @param pEthernetTopologyWithAllFoundEthernetEcus
   *          not null
   * @param pDiagAddressesWhiteList
   *          not null
   * @return reduced topology
   * @throws PSdZStateException
   */
  EthernetTopology createEthernetTopologyForWhiteList(
      @Nonnull EthernetTopology pEthernetTopologyWithAllFoundEthernetEcus,
      @Nonnull List<DiagAddress> pDiagAddressesWhiteList)
          throws PSdZStateException {
	  // Keeps the master gateway plus whitelisted non-ZSG nodes. A node is kept alone when it is
	  // consistent and need not switch its parent, kept with its parent when both are whitelisted
	  // and the util check passes, or kept with its parent chain when it is consistent and its
	  // parent is not whitelisted. Nodes matching none of these, and nodes outside the white list,
	  // are dropped.
	  Precondition.notNull(pEthernetTopologyWithAllFoundEthernetEcus,
			  "pEthernetTopologyWithAllFoundEthernetEcus");
    Precondition.notNull(pDiagAddressesWhiteList, "pDiagAddressesWhiteList");
    Set<EthernetNode> toBeAddedInResult = new HashSet<>();
    EthernetNode masterGateway = null;
    try {
      // A topology without a usable master gateway throws IllegalStateException here; it is
      // rethrown as the data error that requires the master gateway.
      masterGateway = pEthernetTopologyWithAllFoundEthernetEcus.getMasterGateway();
    } catch (IllegalStateException problemWithMasterGateway) {
      throw new PSdZStateException(PSdZErrorCodes.LIST_OF_IP_GATEWAYS_TO_SWITCH_TO__MODE_MUST_CONTAIN_THE_MASTER_GATEWAY__,
          new ExecutionContext(ContextCategory.DATA), new Object[] {getTopologyManager().getMasterGateway()});
    }
    toBeAddedInResult.add(masterGateway);
    for (EthernetNode currentEthernetNode : pEthernetTopologyWithAllFoundEthernetEcus
        .getEthernetNodes()) {
      // ZSG nodes are never taken from the white list, so the only ZSG in the result is the master
      // gateway.
      if (currentEthernetNode.isZsg()) {
        /* zsg nodes are skipped, the master gateway is already added */
        continue;
      }
      ECUIdentifier ecuIdentifierForCurrentEthernetNode = currentEthernetNode.getNodeId().getECUId();
      if (pDiagAddressesWhiteList.contains(ecuIdentifierForCurrentEthernetNode.getDiagAddress())) {
        if (currentEthernetNode.isConsistent() && !currentEthernetNode.mustSwitchEthernetParent()) {
          toBeAddedInResult.add(currentEthernetNode);
        } else {
          NodeIdData parentOfCurrentNode = currentEthernetNode.getParent();
          // A node that must switch its parent but has none cannot be placed, so it is left out.
          if (parentOfCurrentNode == null) {
            continue;
          }
          DiagAddress diagAddressOfParent = parentOfCurrentNode.getDiagAddress();
          // This lookup can return null when the parent's address is not in the full topology; the
          // result goes straight to the util check.
          EthernetNode parentOfCurrentEthernetNode =
        		  pEthernetTopologyWithAllFoundEthernetEcus.get(diagAddressOfParent);
          if (pDiagAddressesWhiteList.contains(diagAddressOfParent)
              && EthernetNodeUtil.areParentAndChildConsistentAndParentMustBeSwitched(
                  currentEthernetNode, parentOfCurrentEthernetNode)) {
            /*
             * if parent of currentEthernetNode is in white list and their status is consistent
             * (must ethernet switch to a further parent), then both of them are added to result
             */
            toBeAddedInResult.add(parentOfCurrentEthernetNode);
            toBeAddedInResult.add(currentEthernetNode);
          } else if (currentEthernetNode.isConsistent()
              && currentEthernetNode.mustSwitchEthernetParent()
              && !pDiagAddressesWhiteList.contains(diagAddressOfParent)) {
            
        	toBeAddedInResult.add(currentEthernetNode);
        	
        	EthernetNode nodeToBeModified = currentEthernetNode;
            // Adds parents upward while each node must switch its ethernet parent, stopping at a
            // missing parent ID or a parent that is not in the full topology.
            while (nodeToBeModified.mustSwitchEthernetParent()) {
              NodeIdData parentID = nodeToBeModified.getParent();
              if(parentID == null) break;
              
              EthernetNode toBeAdded = pEthernetTopologyWithAllFoundEthernetEcus.get(parentID.getDiagAddress());
              if(toBeAdded != null) {
            	  toBeAddedInResult.add(toBeAdded);
            	  nodeToBeModified = toBeAdded;
              } else {
            	  break;
              }
            }
          }
        }
      }
      /* non-ethernet ECUs cannot be added to EthernetTopology. */
    }
    // Relinks parents to nodes kept in the reduced set, as in the flash reduction, and the new
    // topology again inherits the IP config list and topology type.
    Set<EthernetNode> nodesToBeAdded = getParentsForSimplyfiedTopology(toBeAddedInResult, pEthernetTopologyWithAllFoundEthernetEcus.getEthernetNodes());
    EthernetTopology ethernetTopologyForWhitelist = new EthernetTopology(nodesToBeAdded, false,
            new HashMap<>(), pEthernetTopologyWithAllFoundEthernetEcus.getIpConfigList(), new EthernetTopologyGenerationContext(pEthernetTopologyWithAllFoundEthernetEcus.getGenerationContext().getTopologyType(),"Topology filtered for Whitelist generated by "+EthernetTopology.class.getName()));

    return ethernetTopologyForWhitelist;
  }

  /**
   * Looked up in the registry on every call and keyed by the session data, so each call gets the
   * manager registered for that session at that moment.
   */
  private TopologyManager getTopologyManager() {
    return Registry.getInstance().get(TopologyManager.class, mConnectionSessionData);
  }


}
