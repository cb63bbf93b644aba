/*
 * Switches the ECUs of one connection session between programming and application mode for a TAL,
 * and hands the actual switching to a session-scoped mode-change job. For programming mode, the
 * caller's whitelist is reduced to TAL ECUs that support the mode. The accessible part of that
 * list is checked for the master gateway. An Ethernet topology of nodes to switch is then built
 * from the job, from ODX data, from the whitelist or from flash-relevant TAL lines, recorded in
 * the TAL, and passed to the job. For application mode, every ECU the topology manager reports as
 * not yet in application mode is targeted in priority order. After either job, the topology
 * manager is updated with the resulting node states.
 */
package com.torvatec.psdz.tasks.extensions.modechange;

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
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.ActivationOrderPrioritizer;
import com.torvatec.psdz.core.common.data.ecu.DiagAddresses;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeInternalBCI;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeResult;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.bci.ModeChangeBCI;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeChangeResultData;
import com.torvatec.psdz.vehicle.connection.data.modechange.NodeIdData;
import com.torvatec.psdz.vehicle.connection.data.modechange.mapper.TalEthernetTopologyEntityMapper;
import com.torvatec.psdz.vehicle.connection.data.modechange.mapper.TalEthernetTopologyMapper;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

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
 * Implementation of {@link ModeChangeInternalBCI}.
 */
@NotThreadSafe
public class ModeChange implements ModeChangeInternalBCI 
{
	
    private static final Logger S_LOGGER = LoggerFactory.create();
    private static final Logger S_PSDZ_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();
    /**
     * Key used to resolve both the mode-change job and the topology manager from the registry, so
     * both belong to the same vehicle connection.
     */
    private final ConnectionSessionData mConnectionSessionData;
    /**
     * Mode-change job that generates Ethernet topologies and performs the actual
     * activate/deactivate calls; resolved once per instance.
     */
    private final ModeChangeBCI mModeChangeJobBCI;
    /**
     * Event manager used to fire warning events and to stamp them with the current event ID.
     */
    private final EventManagerInternal mEventManager;
    
    
    /**
     * Package-private, so instances are created inside this package; both collaborators are looked
     * up once here, while the topology manager is looked up on every use.
     */
    ModeChange(@Nonnull ConnectionSessionData pConnectionSessionData) 
    {
    	mConnectionSessionData = pConnectionSessionData;
        mModeChangeJobBCI = Registry.getInstance().get(ModeChangeBCI.class, mConnectionSessionData);
        mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    }
    
    @Override
    public ModeChangeResult activateProgrammingMode(@Nonnull List<DiagAddress> pProgrammingModeWhiteList, List<DiagAddress> pECUsNotToSwitchToProgrammingMode, @Nonnull TAL pTAL, String pTaskExtensionTalElementId) throws PSdZStateException 
    {
    	// All three inputs must be non-null, even though only the whitelist and the TAL carry the
    	// Nonnull annotation.
    	Precondition.notNull(pProgrammingModeWhiteList, "pProgrammingModeWhiteList");
        Precondition.notNull(pTAL, "pTAL");
        Precondition.notNull(pECUsNotToSwitchToProgrammingMode, "pECUsNotToSwitchToProgrammingMode");
        // One whitelist address can expand to several entries, one per installed-and-treated ECU
        // at that address that supports programming mode; unsupported ones are dropped with a
        // warning.
        List<DiagAddress> filteredWhitelist = filterWhiteList(pTAL, pProgrammingModeWhiteList, Node.Mode.PROGRAMMING);
        if (!filteredWhitelist.isEmpty())
        {
        	// Throws TOPOLOGY_ERROR_NO_ECUS if none of the filtered ECUs is accessible; the
        	// accessible ones must then include the master gateway, otherwise the next call
        	// throws.
        	List<ECUIdentifier> topologyConsistentEcusFromWhiteList = convertDiagAddressToIdentifierAndCheckAccesability(filteredWhitelist);
            checkIsEmptyORMasterGatewayIsIncluded(topologyConsistentEcusFromWhiteList, Node.Mode.PROGRAMMING);
        }
        // Both whitelists are passed: the filtered one selects nodes, and the unfiltered one
        // drives the fallback when topology generation fails.
        EthernetTopology ethernetTopology = createEthernetTopologyForActivateProgrammingMode(filteredWhitelist, pProgrammingModeWhiteList, pTAL);
        if(ethernetTopology.isEmpty())
        {
        	S_LOGGER.info("No ECUs to treat, will do nothing, this need not be an error.");
        	return new ModeChangeResult(TAReturnCode.NOT_REQUIRED);
        }
        // The job receives this filtered copy, not the full topology, and accessibility is checked
        // against the copy's ECUs.
        EthernetTopology filteredEthernetTopology = ethernetTopology.copyTopologyAndFilterFlashModeType4EnabledEcus();
        // The copy's ECU identifiers are converted back to diagnostic addresses so the same
        // accessibility check as for the whitelist applies; it throws when none are accessible.
        List<ECUIdentifier> topologyConsistentEcus = convertDiagAddressToIdentifierAndCheckAccesability(DiagAddresses.createFrom(filteredEthernetTopology.getEcuIdentifiers()));
        if(topologyConsistentEcus.isEmpty())
        {
	        S_LOGGER.info("There are no ECUs that need to change their mode, will do nothing: "+ Node.Mode.PROGRAMMING);
	        return new ModeChangeResult(TAReturnCode.NOT_REQUIRED);
        }
        ModeChangeResultData changeModeJobResultData = null;
        ModeChangeResult result = null;
        try
        {
	        S_LOGGER.debug("activate prog mode started");
	        // Whitelist and exclusion list are forwarded unchanged, while the prepare-change-mode
	        // data is built only from the accessible ECUs.
	        changeModeJobResultData = mModeChangeJobBCI.activateProgrammingMode(pProgrammingModeWhiteList, pECUsNotToSwitchToProgrammingMode,
	        		filteredEthernetTopology,
	        		ModeChangeHelper.convertToPrepareChangeModeData(topologyConsistentEcus, getTopologyManager()));
	        // If the job returns null, result stays null and the method returns null; the finally
	        // block then skips the topology update.
	        if (changeModeJobResultData != null)
	        {
	            result = new ModeChangeResult(changeModeJobResultData.getTAResult(),
	                    ModeChangeHelper.convertToGatewayConfig(changeModeJobResultData.getEthernetTopology()));
	        }
	        return result;
        }
        finally
        {
        	// The finally block also runs when the job throws; result is then still null, so no
        	// topology update or TP control happens.
        	if(result != null)
        	{
	        	// Success needs both a SUCCESS return code and at least one resulting state; for
	        	// example, SUCCESS with an empty state list still updates the topology but leaves
	        	// TP control untouched.
	        	final boolean returnCodeIsSuccessful = (result.getTAReturnCode() == TAReturnCode.SUCCESS);
	        	final boolean zgwWasSuccessfullySwitched = !result.getResultingStates().getAll().isEmpty();
	        	final boolean success = returnCodeIsSuccessful  && zgwWasSuccessfullySwitched;
	        	// The topology is updated for every non-null result, even an unsuccessful one, so
	        	// the manager reflects whatever states the job reported.
	        	getTopologyManager().updateTopologyAfterModeChange(result.getResultingStates(), pTaskExtensionTalElementId);
	        	if(success && changeModeJobResultData != null)
	            {
	            	// TP control settings from the job are applied to the link pool only after a
	            	// fully successful switch.
	            	changeModeJobResultData.getLinkPoolBci().setAndEvaluateTPControl(changeModeJobResultData.getTpControl(), true);
	            }
        	}
        	// The logged mode is the requested target constant, not a value read back from the
        	// topology.
        	S_LOGGER.debug("activate prog mode finished, current mode is:'"+ Node.Mode.PROGRAMMING + "'");
        }
    }
    
    /*
     * without whitlist filtering <- should be acceptable in this method
     */
    @Override
    public ModeChangeResult activateApplicationModeOnAll(TAL pTal, String pTaskExtensionTalElementId, List<DiagAddress> pECUsNotToSwitchToProgrammingMode) 
    {
        // The whitelist stays empty, so the job is not restricted to a caller-chosen subset;
        // targets come from the topology manager instead.
        List<DiagAddress> programmingModeWhiteList = new ArrayList<DiagAddress>();
        // The targets are all ECUs whose current mode differs from APPLICATION, regardless of the
        // TAL.
        List<ECUIdentifier> ecuListNotInApplicationModeAndToBeSwitched = getTopologyManager().getECUsNotInMode(Node.Mode.APPLICATION);
        if (ecuListNotInApplicationModeAndToBeSwitched.isEmpty())
        {
        	S_LOGGER.warn("method activateApplicationModeOnAll called, but current mode already is application mode: will do NOTHING. This call is an error, probably.");
        	S_LOGGER.info("There are no ECUs that need to change their mode, will do nothing: "+Node.Mode.APPLICATION);
        	return new ModeChangeResult(TAReturnCode.NOT_REQUIRED);
        }
        // Starts as a default result so the finally block can read resulting states even if an
        // exception occurs before the job returns.
        ModeChangeResult result = new ModeChangeResult();
        S_LOGGER.debug("deactivate prog mode started");
        try
        {
        	List<DiagAddress> allEcusDiagsfromTal = findAllEcusInTal(pTal);
        	List<ECUIdentifier> allEcuIdentifiersFromTal = getTopologyManager().getEcuIDs(allEcusDiagsfromTal);
        	// The ODX priorities come only from the target ECUs, while the topology covers all TAL
        	// ECUs; passing a null whitelist makes any fallback rebuild from ODX data instead of
        	// from a whitelist.
        	EthernetTopology ethernetTopology = createEthernetTopologyWithAllAvailableEthernetEcus(allEcuIdentifiersFromTal, createMapWithEcusAndModeChangeProgrammingPriorityFromOdx(ecuListNotInApplicationModeAndToBeSwitched), null, Node.Mode.APPLICATION);
        	EthernetTopology filteredEthernetTopology = ethernetTopology.copyTopologyAndFilterFlashModeType4EnabledEcus();
        	// Ordered by programming-mode priority with the reverse flag set; ECUs with priority 0
        	// or less are left out of this list with a warning.
        	List<ECUIdentifier> prioritizedECUs = prioritize(ecuListNotInApplicationModeAndToBeSwitched, Node.Mode.PROGRAMMING, true);
	        // The full target set is passed separately as a set, so it still contains ECUs that
	        // prioritization dropped.
	        ModeChangeResultData changeModeJobResultData = mModeChangeJobBCI.deactivateProgrammingMode(programmingModeWhiteList, pECUsNotToSwitchToProgrammingMode,
	        		filteredEthernetTopology,
	        		ModeChangeHelper.convertToPrepareChangeModeData(prioritizedECUs, getTopologyManager()),
	        		new HashSet<ECUIdentifier>(ecuListNotInApplicationModeAndToBeSwitched));
	        result = new ModeChangeResult(changeModeJobResultData.getTAResult(),
	                ModeChangeHelper.convertToGatewayConfig(changeModeJobResultData.getEthernetTopology()));
	        return result;
        }finally
        {
        	// Runs even when an exception occurs, in which case the default result's states are
        	// handed to the topology manager.
        	getTopologyManager().updateTopologyAfterModeChange(result.getResultingStates(), pTaskExtensionTalElementId);
        	S_LOGGER.debug("deactivate prog mode finished, current mode is:'"+ Node.Mode.APPLICATION + "'");
        }
    }
    
    
    /**
     * Keeps the input order. Addresses without a topology node are skipped silently, and
     * inaccessible nodes trigger a single warning event listing them. For example, [A accessible,
     * B inaccessible, C unknown] returns [A] and warns about B. If no ECU is accessible, it throws
     * TOPOLOGY_ERROR_NO_ECUS.
     */
    List<ECUIdentifier> convertDiagAddressToIdentifierAndCheckAccesability(@Nonnull List<DiagAddress> pEcusToBeSwitched) throws PSdZStateException {
        List<ECUIdentifier> topologyConsistentEcus = new ArrayList<ECUIdentifier>();
        List<ECUIdentifier> inconsistentEcus = new ArrayList<ECUIdentifier>();
        for (DiagAddress currentDiagAddress : pEcusToBeSwitched){
        	Node currNode = getTopologyManager().getNode(currentDiagAddress);
        	if(currNode != null) {
        		if(currNode.isAccessible()) { 
    				topologyConsistentEcus.add(currNode.getECUId());
        		}else {
        			inconsistentEcus.add(currNode.getECUId());
        		}
        	}
        }
        if(inconsistentEcus.size() > 0) {
            // The event is fired through a fresh registry lookup, while the event ID still comes
            // from the field's event manager.
            final EventManagerInternal eventmanager = Registry.getInstance().get(EventManagerInternal.class);
            eventmanager.firePSdZEvent(new PSdZWarnEvent(this, PSdZEventCodes.ECUS_ARE_NOT_ACCESSIBLE__, mEventManager.getCurrentEventID(), Arrays.toString(inconsistentEcus.toArray())));
        }
        if(topologyConsistentEcus.size() == 0) {
        	throw new PSdZStateException(PSdZErrorCodes.TOPOLOGY_ERROR_NO_ECUS);
        }
        return topologyConsistentEcus;                
    }

    /**
     * An empty list passes unchecked; a non-empty list must contain the topology manager's master
     * gateway, or a state exception names the gateway and the target mode.
     */
    private void checkIsEmptyORMasterGatewayIsIncluded(List<ECUIdentifier> pToSwitch, Node.Mode pToActivate) throws PSdZStateException {
        if (!pToSwitch.isEmpty()) {
            if (!pToSwitch.contains(getTopologyManager().getMasterGateway())) {
                throw new PSdZStateException(
                        PSdZErrorCodes.LIST_OF_IP_GATEWAYS_TO_SWITCH_TO__MODE_MUST_CONTAIN_THE_MASTER_GATEWAY__,new ExecutionContext(ContextCategory.DATA),new Object[] {getTopologyManager().getMasterGateway(), pToActivate });
            }
        }
    }

    /**
     * Reads the ODX priority from the ECU's topology node. Unknown ECUs raise
     * IP_GATEWAY__NOT_FOUND_IN_ODX. Only PROGRAMMING is handled, so any other mode raises
     * IllegalStateException.
     */
    private int getPriority(ECUIdentifier pFor, Node.Mode pModeToBeActivated) {
        Node node = getTopologyManager().getNode(pFor);
        if (node == null) {
            throw new PSdZStateException(
                    PSdZErrorCodes.IP_GATEWAY__NOT_FOUND_IN_ODX, new ExecutionContext(ContextCategory.DATA),
                    new Object[] {pFor});
        }

        switch (pModeToBeActivated) {
            case PROGRAMMING: {
                return node.getModeChangeProgrammingPriority();
            }
            default:
                throw new IllegalStateException(" Enum not handled in switch." +
                        "Trying to activate an invalid mode: " + pModeToBeActivated);
        }
    }
    
    /**
     * Fallback used when the job fails or returns an inconsistent topology. It first fires a
     * PROBLEM_WITH_ETHERNET_TOPOLOGY warning, attaching the cause when there is one, and then
     * builds a replacement topology.
     */
    private EthernetTopology handleExceptionDuringCreateEthernetTopology(Object source, PSdZMCDErrorException psdzMcdErrorException, List<DiagAddress> pProgrammingModeWhiteList, List<ECUIdentifier> switchableEcuIdentifiersFromTal, Node.Mode pModeToSwitchTo, @Nullable EthernetTopology pEthernetTopologyFromJob) {
    	final PSdZErrorCode psdzErrorCode = PSdZErrorCodes.PROBLEM_WITH_ETHERNET_TOPOLOGY;
        PSdZWarnEvent warnEvent;
        if (psdzMcdErrorException == null) {
            warnEvent = new PSdZWarnEvent(source, psdzErrorCode, mEventManager.getCurrentEventID());
        }
        else {
            warnEvent = new PSdZWarnEvent(source, psdzMcdErrorException, psdzErrorCode, mEventManager.getCurrentEventID());
        }
        mEventManager.firePSdZEvent(warnEvent);
        EthernetTopology ecusToBeSwitchedInProgrammingMode;
        // A non-empty unfiltered whitelist wins: every whitelist ECU known to the topology manager
        // goes into a topology flagged as built from the whitelist, with its ODX priorities.
        if(pProgrammingModeWhiteList != null && !pProgrammingModeWhiteList.isEmpty())
        {
        	S_LOGGER.info("Fallback during createEthernetTopology: ethernet topology created by all ECUs from whitelist");
    		List<ECUIdentifier> allAvailableEcusFromWhitelist = getTopologyManager().getEcuIDs(pProgrammingModeWhiteList);
    		Map<ECUIdentifier, Integer> programmingModePriority = createMapWithEcusAndModeChangeProgrammingPriorityFromOdx(allAvailableEcusFromWhitelist);
    		ecusToBeSwitchedInProgrammingMode = EthernetTopology.createTopologyWithUnfilteredWhitelistEcus(allAvailableEcusFromWhitelist, programmingModePriority );
    		return ecusToBeSwitchedInProgrammingMode;
        }
        else
        {
        	S_LOGGER.info("Fallback during createEthernetTopology: ethernet topology created by all switchable ECUs from TAL");
    		// Without a whitelist, the topology is rebuilt from ODX parent links for the TAL ECUs,
    		// with the job's topology, possibly null, passed along.
    		ecusToBeSwitchedInProgrammingMode = createEthernetTopologyWithInfosFromOdx(switchableEcuIdentifiersFromTal, pModeToSwitchTo, pEthernetTopologyFromJob);	
        }
        return ecusToBeSwitchedInProgrammingMode;
    }
    
    /**
     * Returns an empty topology when the TAL yields no ECUs known to the topology manager. A job
     * error inside createEthernetTopology is routed to the fallback.
     */
    EthernetTopology createEthernetTopologyForActivateProgrammingMode(@Nonnull List<DiagAddress> pSwitchableEcusFromWhiteList, @Nonnull List<DiagAddress> pProgrammingModeWhiteList, @Nonnull TAL pTAL) throws PSdZStateException
    {
    	Precondition.notNull(pProgrammingModeWhiteList, "pProgrammingModeWhiteList");
    	Precondition.notNull(pTAL, "pTAL");
    	
    	List<DiagAddress> allEcuDiagAddressesEcusfromTal = findAllEcusInTal(pTAL);
    	List<ECUIdentifier> allEcuIdentifiersFromTal = getTopologyManager().getEcuIDs(allEcuDiagAddressesEcusfromTal);
    	// A null ID list skips the early return and continues into topology creation.
    	if(allEcuIdentifiersFromTal != null && allEcuIdentifiersFromTal.isEmpty())
    	{
    		return EthernetTopology.createEmptyEthernetTopology();
    	}
        EthernetTopology ecusToBeSwitchedInProgrammingMode = null;
        try	{
        	ecusToBeSwitchedInProgrammingMode = createEthernetTopology(pTAL, pSwitchableEcusFromWhiteList, pProgrammingModeWhiteList, allEcuDiagAddressesEcusfromTal, Node.Mode.PROGRAMMING);
            return ecusToBeSwitchedInProgrammingMode;
        }catch(PSdZMCDErrorException psdzMcdErrorException) {
        	// The local variable is always null here, because its only assignment is the call that
        	// threw.
        	return handleExceptionDuringCreateEthernetTopology(this, psdzMcdErrorException, pProgrammingModeWhiteList, allEcuIdentifiersFromTal, Node.Mode.PROGRAMMING, ecusToBeSwitchedInProgrammingMode);
        }
    }
    
    /**
     * Maps each ECU to its ODX programming priority. The list must be non-null and non-empty, and
     * any ECU without a topology node makes getPriority throw.
     */
    Map<ECUIdentifier, Integer> createMapWithEcusAndModeChangeProgrammingPriorityFromOdx(@Nonnull List<ECUIdentifier> pEcus) {
    	Precondition.notNull(pEcus, "pEcus");
    	Precondition.notEmptyCollection(pEcus, "pEcus");
    		// programming priority per ECU based on odx-d values
    		Map<ECUIdentifier, Integer> result = new HashMap<ECUIdentifier, Integer>();
    		for (ECUIdentifier currentEcu : pEcus) {
    			int currentModeChangePriorityFromOdx = getPriority(currentEcu, Node.Mode.PROGRAMMING);
    			result.put(currentEcu, currentModeChangePriorityFromOdx);
    		}
    		return result;
    }
    
    /**
     * Chooses which nodes to switch, in this order: a topology built from the whitelist or from
     * ODX is returned whole; with a filtered whitelist, the whitelist subset is returned; a
     * consistent job topology yields the flash-transaction subset; no ECUs yields an empty
     * topology; otherwise ODX data is used. Every path first records the full topology in the TAL.
     */
    EthernetTopology createEthernetTopology(@Nonnull TAL pTAL, @Nullable List<DiagAddress> pFilteredWhiteList, @Nullable List<DiagAddress> pUnfilteredWhiteList, @Nonnull List<DiagAddress> pAllEcuDiagAddressesfromTal, @Nonnull Node.Mode pModeToSwitchTo) throws PSdZStateException{
    	Precondition.notNull(pTAL, "pTAL");
        Precondition.notNull(pAllEcuDiagAddressesfromTal, "pSwitchableEcusfromTal");
        List<ECUIdentifier> allAvailableEthernetEcus = getTopologyManager().getEcuIDs(pAllEcuDiagAddressesfromTal);
        
        // An empty priority map is passed, so the job generates the topology without ODX
        // priorities.
        EthernetTopology ethernetTopologyWithAllFoundEthernetEcus = createEthernetTopologyWithAllAvailableEthernetEcus(allAvailableEthernetEcus, new HashMap<ECUIdentifier, Integer>(), pUnfilteredWhiteList, pModeToSwitchTo);
            
        if(ethernetTopologyWithAllFoundEthernetEcus.isTopologyBuiltFromUnfilteredWhiteList())
        {
        	addEthernetTopologyToTAL(pTAL, ethernetTopologyWithAllFoundEthernetEcus);
        	return ethernetTopologyWithAllFoundEthernetEcus;
        }
        if(ethernetTopologyWithAllFoundEthernetEcus.wasCreatedWithOdx()) {
        	addEthernetTopologyToTAL(pTAL, ethernetTopologyWithAllFoundEthernetEcus);
        	return ethernetTopologyWithAllFoundEthernetEcus;
        }
        
        // The filtered whitelist takes precedence over the TAL's flash transactions when both are
        // present.
        if(pFilteredWhiteList != null && !pFilteredWhiteList.isEmpty()) {
        	EthernetTopology ecusToBeSwitchedInProgrammingMode = createEthernetTopologyForWhiteList(ethernetTopologyWithAllFoundEthernetEcus, pFilteredWhiteList);
        	addEthernetTopologyToTAL(pTAL, ethernetTopologyWithAllFoundEthernetEcus);
        	return ecusToBeSwitchedInProgrammingMode;
        }
        
        // Reached only when the topology came from neither the whitelist nor ODX, which means the
        // job produced it.
        if(ethernetTopologyWithAllFoundEthernetEcus.isConsistent() && !ethernetTopologyWithAllFoundEthernetEcus.wasCreatedWithOdx())
        {
        	EthernetTopology ecusToBeSwitchedInProgrammingMode = createEthernetTopologyForFlashTransactions(ethernetTopologyWithAllFoundEthernetEcus, pTAL);
        	addEthernetTopologyToTAL(pTAL, ethernetTopologyWithAllFoundEthernetEcus);
        	return ecusToBeSwitchedInProgrammingMode;
        }
        // With no ECUs known, the TAL still receives the topology, but nothing is to be switched.
        if(allAvailableEthernetEcus.isEmpty())
        {
        	addEthernetTopologyToTAL(pTAL, ethernetTopologyWithAllFoundEthernetEcus);
        	return EthernetTopology.createEmptyEthernetTopology();
        }
        
        addEthernetTopologyToTAL(pTAL, ethernetTopologyWithAllFoundEthernetEcus);
        
        // Last resort: the topology is rebuilt from ODX parent links, with the job's topology
        // passed along.
        return createEthernetTopologyWithInfosFromOdx(allAvailableEthernetEcus, pModeToSwitchTo, ethernetTopologyWithAllFoundEthernetEcus	);
    }

	private void addEthernetTopologyToTAL(TAL pTAL, EthernetTopology ethernetTopologyWithAllFoundEthernetEcus) {
		// Converts the topology first to its entity form and then to the TAL's transfer form
		// before attaching it; each createEthernetTopology call attaches exactly one topology.
		pTAL.addEthernetTopology(TalEthernetTopologyMapper.INSTANCE.map2To(TalEthernetTopologyEntityMapper.map2TO(ethernetTopologyWithAllFoundEthernetEcus)));
	}

	private EthernetTopology createEthernetTopologyWithAllAvailableEthernetEcus(List<ECUIdentifier> allEcuIdentifiersFromTal, Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx, List<DiagAddress> pUnfilteredWhiteList, Node.Mode pModeToSwitchTo) throws PSdZStateException  {
		EthernetTopology ethernetTopologyWithAllFoundEthernetEcus = null;
		try
		{
			// If the job throws, the variable is still null when it reaches the fallback below.
			ethernetTopologyWithAllFoundEthernetEcus = mModeChangeJobBCI.generateEthernetTopology(allEcuIdentifiersFromTal, pProgrammingModePriorityFromOdx);
			
		}catch(PSdZMCDErrorException psdzMcdErrorException) {					
			ethernetTopologyWithAllFoundEthernetEcus = handleExceptionDuringCreateEthernetTopology(this, psdzMcdErrorException, pUnfilteredWhiteList, allEcuIdentifiersFromTal, pModeToSwitchTo, ethernetTopologyWithAllFoundEthernetEcus);					
		}
		
        // An inconsistent job result is also replaced by the fallback, with the inconsistent
        // topology handed over as the job topology.
        if(!ethernetTopologyWithAllFoundEthernetEcus.isConsistent()) {
        	ethernetTopologyWithAllFoundEthernetEcus = handleExceptionDuringCreateEthernetTopology(this, null, pUnfilteredWhiteList, allEcuIdentifiersFromTal, pModeToSwitchTo, ethernetTopologyWithAllFoundEthernetEcus);
        }
        // Unless the topology came from the unfiltered whitelist, isOnlyOneZsgFlashMode must hold,
        // otherwise a state exception naming the master gateway is thrown.
        if(!ethernetTopologyWithAllFoundEthernetEcus.isOnlyOneZsgFlashMode() && !ethernetTopologyWithAllFoundEthernetEcus.isTopologyBuiltFromUnfilteredWhiteList()) {
        	throw new PSdZStateException(PSdZErrorCodes.LIST_OF_IP_GATEWAYS_TO_SWITCH_TO__MODE_MUST_CONTAIN_THE_MASTER_GATEWAY__,new ExecutionContext(ContextCategory.DATA), new Object[] {getTopologyManager().getMasterGateway()});
        }
		
		return ethernetTopologyWithAllFoundEthernetEcus;
	}

	private EthernetTopology createEthernetTopologyWithInfosFromOdx(@Nonnull List<ECUIdentifier> pEcuIdentifiers, @Nonnull Node.Mode pModeToSwitchTo, @Nullable EthernetTopology pEthernetTopologyFromJob) throws PSdZStateException {
        Set<ECUIdentifier> switchableEcus = new java.util.HashSet<ECUIdentifier>();
        for (ECUIdentifier ecuFromTal : pEcuIdentifiers) {
        	// For APPLICATION every given ECU qualifies; for other modes only ECUs the topology
        	// manager reports as supporting the mode are kept.
        	if(pModeToSwitchTo == Node.Mode.APPLICATION || getTopologyManager().doesEcuSupportGivenMode(ecuFromTal, pModeToSwitchTo))
        	{
        		switchableEcus.add(ecuFromTal);
        	}
        }
        // Parent links cover only the switchable ECUs, while priorities are looked up for every
        // given ECU, so an unknown ECU still throws there.
        Map<ECUIdentifier, ECUIdentifier> childAndParentAccordingOdx = createChildParentMapFromBnTopology(switchableEcus);
        Map<ECUIdentifier, Integer> modeChangeProgrammingPriorityAccordingOdx = createMapWithEcusAndModeChangeProgrammingPriorityFromOdx(pEcuIdentifiers);
        try
        {
        	EthernetTopology ethernetTopology = EthernetTopology.createConsistentEthernetTopologyWithEcusInBnTopology(childAndParentAccordingOdx, modeChangeProgrammingPriorityAccordingOdx, getTopologyManager().getMasterGateway(), pEthernetTopologyFromJob);
        	return ethernetTopology;
        }catch(IllegalArgumentException argumentException)
        {
        	// Argument errors from the topology factory are rethrown as
        	// PROBLEM_WITH_ETHERNET_TOPOLOGY__ state exceptions.
        	throw new PSdZStateException(PSdZErrorCodes.PROBLEM_WITH_ETHERNET_TOPOLOGY__, new Object[] {argumentException});
        }
    }
	
	/**
	 * Builds a child-to-ODX-gateway map in which the master gateway maps to null. ECUs without a
	 * node are skipped, and so are ECUs without an ODX gateway. For example, {MGW, A behind MGW, B
	 * without gateway} gives {MGW→null, A→MGW}.
	 */
	Map<ECUIdentifier, ECUIdentifier> createChildParentMapFromBnTopology(@Nonnull Set<ECUIdentifier> pChildren) {
        Precondition.notNull(pChildren, "pChildren");
        Map<ECUIdentifier, ECUIdentifier> result = new java.util.HashMap<ECUIdentifier, ECUIdentifier>();
        ECUIdentifier masterGateway = getTopologyManager().getMasterGateway(); 
        for (ECUIdentifier currentEcuId : pChildren) {
        	Node child = getTopologyManager().getNode(currentEcuId);
        	if(child == null) {
        		continue;
        	}
        	if(child.getECUId().equals(masterGateway)) {
        		result.put(child.getECUId(), null);
        		continue;
	        }
            Node parent = child.getOdxGateway();
            if (parent == null) {
                S_LOGGER.debug(currentEcuId + " will be not added because the master gateway was already added.");
            }
            else {
                result.put(child.getECUId(), parent.getECUId());
            }
        }
        return result;
    }
	
	/**
     * Creates a {@link EthernetTopology} with the data from the whitelist.
     * @param pEthernetTopologyWithAllFoundEthernetEcus the topology containing all found ethernet ECUs
     * @param pDiagAddressesWhiteList the whitelist which needs to be copied
     * @return the new {@link EthernetTopology} containing the master gateway and the whitelist data
     * @throws PSdZStateException if the master gateway cannot be determined from the topology
     */
	EthernetTopology createEthernetTopologyForWhiteList(@Nonnull EthernetTopology pEthernetTopologyWithAllFoundEthernetEcus, @Nonnull List<DiagAddress> pDiagAddressesWhiteList) throws PSdZStateException      {
        // Both arguments must be non-null; the whitelist is matched by diagnostic address, not by
        // ECU identifier.
        Precondition.notNull(pEthernetTopologyWithAllFoundEthernetEcus, "pEthernetTopologyWithAllFoundEthernetEcus");
        Precondition.notNull(pDiagAddressesWhiteList, "pDiagAddressesWhiteList");
        
        //use set to handle duplicates
        Set<EthernetNode> toBeAddedInResult = new HashSet<>();
        
        //add gateway
        EthernetNode masterGateway = null;
        
        // The topology's IllegalStateException for the master gateway is translated into the same
        // state exception used for a missing master gateway elsewhere.
        try {
        	masterGateway = pEthernetTopologyWithAllFoundEthernetEcus.getMasterGateway();
        }catch(IllegalStateException problemWithMasterGateway) {
        	throw new PSdZStateException(PSdZErrorCodes.LIST_OF_IP_GATEWAYS_TO_SWITCH_TO__MODE_MUST_CONTAIN_THE_MASTER_GATEWAY__,new ExecutionContext(ContextCategory.DATA), new Object[] {getTopologyManager().getMasterGateway()});
        }
        
        // The master gateway is always part of the result, even when no whitelisted node
        // qualifies.
        toBeAddedInResult.add(masterGateway);
        
        for(EthernetNode currentEthernetNode : pEthernetTopologyWithAllFoundEthernetEcus.getEthernetNodes())
        {
        	// Every node flagged isZsg is skipped here, because the gateway was added above.
        	if(currentEthernetNode.isZsg())
        	{
        		//zsg has already been added
        		continue;
        	}
        	ECUIdentifier ecuIdentifierForCurrentEthernetNode = currentEthernetNode.getNodeId().getECUId();
        	// Only whitelisted nodes are considered; their parents are added only under the rules
        	// below.
        	if(pDiagAddressesWhiteList.contains(ecuIdentifierForCurrentEthernetNode.getDiagAddress()))
        	{
        		// A consistent node that need not switch its Ethernet parent is added on its own.
        		if(currentEthernetNode.isConsistent() && !currentEthernetNode.mustSwitchEthernetParent())
        		{
        			//add child
        			toBeAddedInResult.add(currentEthernetNode);
        		}
        		else
        		{
        			// The parent is looked up by address and may be absent from the topology; the
        			// helper then rejects it because it is null.
        			NodeIdData parentOfCurrentNode = currentEthernetNode.getParent();
        			DiagAddress diagAddressOfParent = parentOfCurrentNode.getDiagAddress();
        			EthernetNode parentOfCurrentEthernetNode = pEthernetTopologyWithAllFoundEthernetEcus.get(diagAddressOfParent);

        			// When the parent is whitelisted, both are added only if both nodes are
        			// consistent and the child must switch the parent; otherwise neither is added.
        			if(pDiagAddressesWhiteList.contains(diagAddressOfParent)
        					&& areParentAndChildConsistentAndParentMustBeSwitched(currentEthernetNode, parentOfCurrentEthernetNode)
        			)
        			{
        				//parent and child must be switched
        				toBeAddedInResult.add(parentOfCurrentEthernetNode);
        				toBeAddedInResult.add(currentEthernetNode);
        			}
        			else if(currentEthernetNode.isConsistent() 
        					&& currentEthernetNode.mustSwitchEthernetParent()
        					&& !pDiagAddressesWhiteList.contains(diagAddressOfParent)
        			)
        			{
        				//the parent, which is not in whitelist, has to be switched
        				//add child
        				toBeAddedInResult.add(currentEthernetNode);
        				// For example, whitelisted C must switch non-whitelisted B, and B must
        				// switch A, but A need not switch: the result gains C, B and A. The walk
        				// stops at a missing parent ID or at a parent absent from the topology.
        				EthernetNode nodeToBeModified = currentEthernetNode;
        				while(nodeToBeModified.mustSwitchEthernetParent())
        				{
        					NodeIdData parentID = nodeToBeModified.getParent();
        					if(parentID == null)
        					{
        						break;
        					}
        					EthernetNode toBeAdded = pEthernetTopologyWithAllFoundEthernetEcus.get(parentID.getDiagAddress());
        					if(toBeAdded == null)
        					{
        						break;
        					}
        					toBeAddedInResult.add(toBeAdded);
        					nodeToBeModified = toBeAdded;
        				}
        			}
        		}
        	}
        }
        // The subset is flagged as not built from an unfiltered whitelist, gets an empty priority
        // map, and keeps the IP configuration of the full topology.
        return new EthernetTopology(toBeAddedInResult, false, new HashMap<>(), pEthernetTopologyWithAllFoundEthernetEcus.getIpConfigList());
    }
	
	/**
	 * A null parent counts as not switchable, so callers may pass the result of a failed lookup.
	 */
	private static boolean areParentAndChildConsistentAndParentMustBeSwitched(EthernetNode pCurrentNode, EthernetNode parentOfCurrentNode)
	{
		return pCurrentNode.isConsistent() && pCurrentNode.mustSwitchEthernetParent() 
				&& parentOfCurrentNode != null && parentOfCurrentNode.isConsistent();
	}
    
    /**
     * Selects the master gateway plus, for each TAL line with a flash-relevant action category,
     * the nearest Ethernet node serving that ECU and every ancestor that must be switched.
     */
    EthernetTopology createEthernetTopologyForFlashTransactions(@Nonnull EthernetTopology pEthernetTopologyWithAllFoundEthernetEcus, @Nonnull TAL pTal)
    {
        Precondition.notNull(pEthernetTopologyWithAllFoundEthernetEcus, "pEthernetTopology");
        Precondition.notNull(pTal, "pTal");
        
        //use set to handle duplicates
        Set<EthernetNode> toBeAddedInResult = new HashSet<>();
        
        //add gateway
        EthernetNode masterGateway = pEthernetTopologyWithAllFoundEthernetEcus.getMasterGateway();
        
        toBeAddedInResult.add(masterGateway);
        
        for(TALLine currentTalLine : pTal.getTALLines())
        {
          // TAL lines of the master gateway are skipped because it was added above; the set also
          // removes repeated ECUs.
          ECUIdentifier ecuIdentifierInCurrentTalLine = currentTalLine.getECUIdentifier();
          //add only once
          if(ecuIdentifierInCurrentTalLine.equals(masterGateway.getNodeId().getECUId()))
          {
        	  continue;
          }
          TACategories taCategoriesInCurrentTalLine = currentTalLine.getTACategories();
          boolean containsFlashRelevantTA = taCategoriesInCurrentTalLine.isRelevantFlashActionForModeChange();
          if(containsFlashRelevantTA)
          {
        	  DiagAddress diagAddressForEcuFromTalLine = ecuIdentifierInCurrentTalLine.getDiagAddress();
        	  // The ECU itself may not be an Ethernet node, so the search climbs the bus topology
        	  // to the nearest gateway that is one.
        	  EthernetNode ethernetNode = getEthernetGateway(diagAddressForEcuFromTalLine, pEthernetTopologyWithAllFoundEthernetEcus);
        	  
        	  // An ECU with no Ethernet node anywhere up its gateway chain is logged and skipped
        	  // instead of failing the mode change.
        	  if(ethernetNode == null) {
        		  //for robustness reasons this is only logged
        		  S_LOGGER.warn("unknown ethernet node for " + ecuIdentifierInCurrentTalLine.toString() + ". This is inconsistent, but PSdZ will carry on for robostness reasons.");
        		  continue;
        	  }
        	  S_PSDZ_MONITOR_LOGGER.debug("Adding "+ ethernetNode.getNodeId() + " to EthernetTopology.");
        	  // The loop that follows reuses the same variable to climb towards the master
        	  // gateway, stopping at a missing parent ID or an unknown parent address.
        	  toBeAddedInResult.add(ethernetNode);
        	  //add parents as long as they must be switched
        	  while(ethernetNode.mustSwitchEthernetParent())
              {
            	NodeIdData parentID = ethernetNode.getParent();
            	if(parentID == null)
  				{
  					break;
  				}
  				ethernetNode = pEthernetTopologyWithAllFoundEthernetEcus.get(parentID.getDiagAddress());
  				if(ethernetNode == null)
  				{
  					break;
  				}
  				S_PSDZ_MONITOR_LOGGER.debug("Adding "+ ethernetNode.getNodeId() + " to EthernetTopology because it must be switched.");
		     	toBeAddedInResult.add(ethernetNode);
              }
          }
        }
        // Built the same way as the whitelist subset, with the full topology's IP configuration
        // list.
        return new EthernetTopology(toBeAddedInResult, false, new HashMap<>(), pEthernetTopologyWithAllFoundEthernetEcus.getIpConfigList());
    }

    /**
     * Returns the Ethernet node at the address if present; otherwise it follows Node.getGateway
     * upward and returns the first gateway present in the topology. For example, X not in the
     * topology but its gateway G present returns G's node, and a chain ending without a match
     * returns null.
     */
    private EthernetNode getEthernetGateway(DiagAddress pDiagAddress, EthernetTopology pEthernetTopology) {
        Node node = getTopologyManager().getNode(pDiagAddress);
        EthernetNode candidate = pEthernetTopology.get(pDiagAddress);

        while (candidate == null) {
            node  = node.getGateway();
            if (node == null) {
                return null;
            }
            candidate = pEthernetTopology.get(node.getDiagAddress());
        }
        return candidate;
    }
    
	
	/** 
     * Returns a list of all relevant {@link DiagAddress} from a {@link TAL}. ECUs not supporting
     * programming mode are only added if at least one ECU supports it.
     */
    List<DiagAddress> findAllEcusInTal(@Nonnull TAL pFindIn){
        // Addresses of ECUs that support programming mode come first, in TAL order; a null TAL
        // yields an empty list.
        List<DiagAddress> ipECUs = new ArrayList<DiagAddress>();
        if(pFindIn == null){
        	return ipECUs;
        }
        // A set, so repeated addresses of ECUs without programming support are collapsed, while
        // supporting addresses may repeat.
        Set<DiagAddress> ipECUsNotSupportingMode = new HashSet<DiagAddress>();
        List<ECUIdentifier> istECUs = pFindIn.getInstalledAndTreatedEcus();
        if(istECUs != null){
	        for(ECUIdentifier currIstECU : istECUs){
	            if(getTopologyManager().doesEcuSupportGivenMode(currIstECU, Node.Mode.PROGRAMMING)){
	            	ipECUs.add(currIstECU.getDiagAddress());
	            }
	            else {
	            	ipECUsNotSupportingMode.add(currIstECU.getDiagAddress());
	            }
	        }
	    }
        // ECUs without programming support are included only when at least one ECU supports it:
        // for example [A supports, B not] gives [A, B], and [B] alone gives [].
        if(!ipECUs.isEmpty())
        {
        	ipECUs.addAll(ipECUsNotSupportingMode);
        }
        S_LOGGER.info("For TAL "+pFindIn.getID()+" the list SGs is: " +ipECUs);
        return ipECUs;
    }
    
    /**
     * For each whitelist address, looks up the installed-and-treated TAL ECUs at that address and
     * keeps those that support the target mode. Unsupported ECUs and addresses with no TAL ECU are
     * logged as warnings and left out.
     */
    private List<DiagAddress> filterWhiteList(TAL pFindIn, Iterable<DiagAddress> pWhiteList, Node.Mode pTargetMode){
    	List<DiagAddress> pResult = new ArrayList<DiagAddress>();
        for(DiagAddress currSwitchCandidate : pWhiteList){
        	Set<ECUIdentifier> ecuIdentifier = TALs.getInstalledAndTreatedEcus(currSwitchCandidate,pFindIn);
            if( ecuIdentifier != null){
                for (ECUIdentifier current : ecuIdentifier) {
                    if(getTopologyManager().doesEcuSupportGivenMode(current,pTargetMode)){
                    	pResult.add(current.getDiagAddress());
                    }else{
                        S_LOGGER.warn( "Will not switch ECU "+ ecuIdentifier + " as requested " +
                        		"because ECU does not support switch to "+pTargetMode+" mode");
                    }
				}
            }else{
                S_LOGGER.warn("There is no ECU contained in the TAL (installedECUList) at "
                                + currSwitchCandidate + ". Will not switch this ECU!");
            }
        }
        return pResult;
    }
    
    private List<ECUIdentifier> prioritize(List<ECUIdentifier> pToSwitchECUList, Node.Mode pModeToBeActivated,
            boolean shouldDoReverse) {
        // ECUs with a priority above 0 are collected; the reverse flag is passed through to the
        // prioritizer's get, which decides the final order.
        ActivationOrderPrioritizer<ECUIdentifier> modeSwitchPriorities = new ActivationOrderPrioritizer<ECUIdentifier>();
        for (ECUIdentifier ecu : pToSwitchECUList) {
            int activationPriority = getPriority(ecu, pModeToBeActivated);
            if (activationPriority > 0) {
                modeSwitchPriorities.add(ecu, activationPriority);
            }
            else {
                S_LOGGER.warn(new StringBuilder().append("will not switch ip ECU ").append(ecu).append(" as requested ")
                                .append("because ECU does not support switch to ").append(pModeToBeActivated)
                                .append(" mode").toString());
            }
        }

        return modeSwitchPriorities.get(shouldDoReverse);
    }

    private TopologyManager getTopologyManager() {
        // Looked up on every call, keyed by this session, so each use sees the topology manager
        // the registry currently holds for the connection.
        return Registry.getInstance().get(TopologyManager.class, mConnectionSessionData);
    }
}
