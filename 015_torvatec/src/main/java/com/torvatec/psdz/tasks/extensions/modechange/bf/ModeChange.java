/*
 * Switches a session's ECUs between programming and application mode. For programming mode, a
 * whitelist is narrowed to TAL ECUs that support the mode and checked for accessibility and the
 * master gateway. An Ethernet topology is then built from it, a filtered copy is taken, and that
 * copy goes with prepare data to ModeChangeBCI. For application mode, the ECUs come from the
 * topology manager's list of ECUs not yet in application mode. Finally blocks write the resulting
 * states back to the TopologyManager, which is looked up from the registry per session on every
 * use.
 */
package com.torvatec.psdz.tasks.extensions.modechange.bf;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.ActivationOrderPrioritizer;
import com.torvatec.psdz.core.common.data.ecu.DiagAddresses;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.extensions.modechange.ModeChangeHelper;
import com.torvatec.psdz.tasks.extensions.modechange.ba.EcusForEthernetTopologyBA;
import com.torvatec.psdz.tasks.extensions.modechange.ba.EthernetTopologyCalculationBA;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeInternalBCI;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeResult;
import com.torvatec.psdz.tasks.extensions.modechange.util.EthernetTopologyUtil;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.bci.ModeChangeBCI;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeChangeResultData;
import com.torvatec.psdz.vehicle.connection.data.modechange.PrepareModeChangeData;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;

@NotThreadSafe
public class ModeChange implements ModeChangeInternalBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ConnectionSessionData mConnectionSessionData;

    /**
     * Runs the actual mode-change jobs on the filtered Ethernet topology.
     */
    private final ModeChangeBCI mModeChangeJobBCI;

    /**
     * Supplies the current event id for warnings fired by the accessibility check.
     */
    private final EventManagerInternal mEventManager;

    /**
     * Builds the Ethernet topology for each direction of the switch.
     */
    private final EthernetTopologyCalculationBA mEthernetTopologyCalculationBA;

    /**
     * Lists the TAL's ECU addresses for the application-mode topology.
     */
    private final EcusForEthernetTopologyBA mEcusForEthernetTopologyBA;

    public ModeChange(@Nonnull final ConnectionSessionData pConnectionSessionData,
            @Nonnull ModeChangeBCI pModeChangeBCI,
            @Nonnull EthernetTopologyCalculationBA pEthernetTopologyCalculationBA,
            @Nonnull EcusForEthernetTopologyBA pEcusForEthernetTopologyBA,
            EventManagerInternal pEventManagerInternal) {
        this.mConnectionSessionData = pConnectionSessionData;

        this.mEthernetTopologyCalculationBA = pEthernetTopologyCalculationBA;

        this.mEcusForEthernetTopologyBA = pEcusForEthernetTopologyBA;

        this.mModeChangeJobBCI = pModeChangeBCI;

        this.mEventManager = pEventManagerInternal;

    }

    /**
     * Returns NOT_REQUIRED when the built topology is empty, and null when the job returns no
     * data. Throws PSdZStateException when no accessible ECU remains or the master gateway is
     * missing from a non-empty checked whitelist.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public ModeChangeResult activateProgrammingMode(@Nonnull List<DiagAddress> pProgrammingModeWhiteList,
            List<DiagAddress> pECUsNotToSwitchToProgrammingMode, @Nonnull final TAL pTAL,
            String pTaskExtensionTalElementId/* needed to update topology */) throws PSdZStateException {

        Precondition.notNull(pProgrammingModeWhiteList, "pProgrammingModeWhiteList");
        Precondition.notNull(pTAL, "pTAL");
        Precondition.notNull(pECUsNotToSwitchToProgrammingMode, "pECUsNotToSwitchToProgrammingMode");

        // Example: a whitelist address matching two installed ECUs, one of which lacks programming
        // mode, yields one address. An address absent from the TAL yields none and only a warning.
        List<DiagAddress> filteredWhitelist = this.filterWhiteList(pTAL, pProgrammingModeWhiteList,
                Node.Mode.PROGRAMMING);

        // An empty filtered whitelist skips both checks and still reaches topology creation, which
        // also receives the unfiltered whitelist.
        if (!filteredWhitelist.isEmpty()) {
            // The config may contain several candidates, but at least some
            // existing and accessible SGs need to be given
            List<ECUIdentifier> topologyConsistentEcusFromWhiteList = this
                    .convertDiagAddressToIdentifierAndCheckAccesability(filteredWhitelist);

            // Throws unless the master gateway is among the accessible whitelisted ECUs. The
            // conversion above has already thrown if none of them is accessible.
            checkIsEmptyORMasterGatewayIsIncluded(topologyConsistentEcusFromWhiteList, Node.Mode.PROGRAMMING);
        }

        EthernetTopology ethernetTopology = this.mEthernetTopologyCalculationBA
                .createEthernetTopologyForActivateProgrammingMode(filteredWhitelist, pProgrammingModeWhiteList, pTAL);

        // Built only for the trace log, with each ECU followed by a comma and a space.
        String ecus = "";
        for (ECUIdentifier ecu : ethernetTopology.getEcuIdentifiers()) {
            ecus += ecu.toString() + ", ";
        }
        S_LOGGER.trace("Created ethernet topology for activate programming mode. ECUs: " + ecus);

        // Returning here skips filtering, the job and the topology update.
        if (ethernetTopology.isEmpty()) {
            S_LOGGER.info("No ECUs to treat, will do nothing, this need not be an error.");
            return new ModeChangeResult(TAReturnCode.NOT_REQUIRED);
        }

        // From this point only the filtered copy is used; the unfiltered topology is not touched
        // again.
        EthernetTopology filteredEthernetTopology = ethernetTopology.copyTopologyAndFilterFlashModeType4EnabledEcus();

        String filteredEcus = "";
        for (ECUIdentifier ecu : filteredEthernetTopology.getEcuIdentifiers()) {
            filteredEcus += ecu.toString() + ", ";
        }
        S_LOGGER.trace("Created type 4 enabled ECUs filtered topology. ECUs: " + filteredEcus);

        // Re-checks accessibility for the filtered topology's ECUs. This throws
        // TOPOLOGY_ERROR_NO_ECUS when none is accessible and fires one warning naming the
        // inaccessible ones.
        List<ECUIdentifier> topologyConsistentEcus = this
                .convertDiagAddressToIdentifierAndCheckAccesability(new ArrayList<>(DiagAddresses.createFrom(filteredEthernetTopology.getEcuIdentifiers())));
        
        if (topologyConsistentEcus.isEmpty()) {
            S_LOGGER.info("There are no ECUs that need to change their mode, will do nothing: "
                    + Node.Mode.PROGRAMMING);
            return new ModeChangeResult(TAReturnCode.NOT_REQUIRED);
        }

        // Both stay null if the job throws, so the finally block then skips the topology update.
        ModeChangeResult result = null;
        ModeChangeResultData changeModeJobResultData = null;
        // Changes the filtered topology in place, using the full whitelist and the exclusion list,
        // before the topology is passed to the job.
        filteredEthernetTopology.calculateFilteredEthernetNodesListForActivateProgrammingMode(pProgrammingModeWhiteList,
                pECUsNotToSwitchToProgrammingMode);

        // Prepare data is built from the accessible ECUs only, not from every node of the
        // topology.
        PrepareModeChangeData prepareChangeModeData = ModeChangeHelper
                .convertToPrepareChangeModeData(topologyConsistentEcus, this.getTopologyManager());

        try {
            S_LOGGER.debug("activate prog mode started");
            changeModeJobResultData = mModeChangeJobBCI.activateProgrammingMode(filteredEthernetTopology,
                    prepareChangeModeData);
            // A null job result leaves result null, and null is returned.
            if (changeModeJobResultData != null) {
                result = new ModeChangeResult(changeModeJobResultData.getTAResult(),
                        ModeChangeHelper.convertToGatewayConfig(changeModeJobResultData.getEthernetTopology()));
            }
            return result;
        } finally {
            if (result != null) {
                // Example: SUCCESS with no resulting states, or resulting states with any other
                // return code, both leave success false. The topology update below runs either
                // way.
                boolean returnCodeIsSuccessful = result.getTAReturnCode() == TAReturnCode.SUCCESS;
                boolean zgwWasSuccessfullySwitched = !result.getResultingStates().getAll().isEmpty();
                boolean success = returnCodeIsSuccessful && zgwWasSuccessfullySwitched;

                this.getTopologyManager().updateTopologyAfterModeChange(result.getResultingStates(),
                        pTaskExtensionTalElementId);

                // set and evaluate tp control
                if (success && changeModeJobResultData != null) {
                    // The link pool's TP control from the job result is applied only after a fully
                    // successful switch.
                    changeModeJobResultData.getLinkPoolBci().setAndEvaluateTPControl(
                            changeModeJobResultData.getTpControl(), true);
                }
            }
            S_LOGGER.debug("activate prog mode finished, current mode is:'" + Node.Mode.PROGRAMMING + "'");
        }
    }

    /**
     * Returns NOT_REQUIRED without running a job when the topology manager reports no ECU outside
     * application mode.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public ModeChangeResult activateApplicationModeOnAll(final TAL pTal,
            final String pTaskExtensionTalElementId,/* needed to update topology */
            List<DiagAddress> pECUsNotToSwitchToProgrammingMode) {

        // Stays empty and is passed as the whitelist to the node calculation for leaving
        // programming mode.
        List<DiagAddress> programmingModeWhiteList = new ArrayList<>();
        List<ECUIdentifier> ecuListNotInApplicationModeAndToBeSwitched = this.getTopologyManager()
                .getECUsNotInMode(Node.Mode.APPLICATION);

        if (ecuListNotInApplicationModeAndToBeSwitched.isEmpty()) {
            S_LOGGER.warn(
                    "method activateApplicationModeOnAll called, but current mode already is application mode: will do NOTHING. This call is an error, probably.");
            S_LOGGER.info(
                    "There are no ECUs that need to change their mode, will do nothing: " + Node.Mode.APPLICATION);
            return new ModeChangeResult(TAReturnCode.NOT_REQUIRED);
        }

        // Starts as a default result so the finally block never sees null, even when a step below
        // throws.
        ModeChangeResult result = new ModeChangeResult();

        S_LOGGER.debug("deactivate prog mode started");
        try {
            // A null TAL gives an empty list here, so no TAL ECUs are passed on.
            List<DiagAddress> allEcusDiagsfromTal = this.mEcusForEthernetTopologyBA.findAllEcusInTal(pTal);
            List<ECUIdentifier> allEcuIdentifiersFromTal = this.getTopologyManager().getEcuIDs(allEcusDiagsfromTal);

            // Priorities are taken for the ECUs not yet in application mode, not for the TAL's
            // ECUs.
            Map<ECUIdentifier, Integer> mapWithEcusAndModeChangeProgrammingPriorityFromOdx = EthernetTopologyUtil
                    .createMapWithEcusAndModeChangeProgrammingPriorityFromOdx(ecuListNotInApplicationModeAndToBeSwitched,
                            this.getTopologyManager());

            EthernetTopology ethernetTopology = this.mEthernetTopologyCalculationBA
                    .createEthernetTopologyWithAllAvailableEthernetEcus(allEcuIdentifiersFromTal,
                            mapWithEcusAndModeChangeProgrammingPriorityFromOdx, null, Node.Mode.APPLICATION);

            EthernetTopology filteredEthernetTopology = ethernetTopology.copyTopologyAndFilterFlashModeType4EnabledEcus();

            // Orders the ECUs by programming-mode priority with the reverse flag set. ECUs whose
            // priority is not positive are dropped with a warning.
            List<ECUIdentifier> prioritizedECUs = this.prioritize(ecuListNotInApplicationModeAndToBeSwitched,
                    Node.Mode.PROGRAMMING, true);

            // The nodes are sorted with the flag set to true and then used to compute the node
            // list passed to the job.
            List<EthernetNode> ascendingAccordingProgrammingPriority = filteredEthernetTopology
                    .sortAndGetEthernetNodes(true);

            filteredEthernetTopology.calculateFilteredEthernetNodesListForDeactivateProgrammingMode(
                    ascendingAccordingProgrammingPriority, programmingModeWhiteList,
                    pECUsNotToSwitchToProgrammingMode,ecuListNotInApplicationModeAndToBeSwitched);

            // Prepare data uses the prioritized list, so ECUs dropped for lacking a priority are
            // not prepared.
            PrepareModeChangeData prepareChangeModeData = ModeChangeHelper.convertToPrepareChangeModeData(prioritizedECUs,
                    this.getTopologyManager());

            ModeChangeResultData changeModeJobResultData = mModeChangeJobBCI.deactivateProgrammingMode(
                    filteredEthernetTopology, prepareChangeModeData);

            result = new ModeChangeResult(changeModeJobResultData.getTAResult(),
                    ModeChangeHelper.convertToGatewayConfig(changeModeJobResultData.getEthernetTopology()));

            return result;	
        } finally {

            // Runs even when a step throws, writing either the job's resulting states or those of
            // the default result.
            this.getTopologyManager().updateTopologyAfterModeChange(result.getResultingStates(),
                    pTaskExtensionTalElementId);
            
            S_LOGGER.debug("deactivate prog mode finished, current mode is:'" + Node.Mode.APPLICATION + "'");
        }
    }

    /**
     * Maps each address to its topology node and skips addresses that have no node. Accessible
     * nodes are kept; inaccessible ones only raise one warning event that lists them all. Throws
     * TOPOLOGY_ERROR_NO_ECUS when no accessible ECU remains, including for an empty input.
     * Example: addresses A (accessible), B (inaccessible) and C (no node) return [A] and warn
     * about B.
     */
    private List<ECUIdentifier> convertDiagAddressToIdentifierAndCheckAccesability(
            @Nonnull List<DiagAddress> pEcusToBeSwitched) throws PSdZStateException {
        List<ECUIdentifier> topologyConsistentEcus = new ArrayList<>();
        List<ECUIdentifier> inconsistentEcus = new ArrayList<>();

        for (DiagAddress currentDiagAddress : pEcusToBeSwitched) {
            Node currNode = this.getTopologyManager().getNode(currentDiagAddress);
            if (currNode != null) {
                if (currNode.isAccessible()) {
                    topologyConsistentEcus.add(currNode.getECUId());
                } else {
                    inconsistentEcus.add(currNode.getECUId());
                }
            }
        }

        if (inconsistentEcus.size() > 0) {
            // The event is fired through the registry's event manager, while its id comes from the
            // injected one.
            EventManagerInternal eventmanager = Registry.getInstance().get(EventManagerInternal.class);
            eventmanager.firePSdZEvent(new PSdZWarnEvent(this, null,
                    PSdZEventCodes.ECUS_ARE_NOT_ACCESSIBLE__, this.mEventManager.getCurrentEventID(),
                    new ExecutionContext(), new Object[] { Arrays.toString(inconsistentEcus.toArray()) }));
        }

        // at least one accessible ECU is required
        if (topologyConsistentEcus.size() == 0) {
            throw new PSdZStateException(PSdZErrorCodes.TOPOLOGY_ERROR_NO_ECUS);
        }

        return topologyConsistentEcus;
    }

    /**
     * Passes an empty list or one containing the topology's master gateway. Otherwise it throws,
     * with the master gateway and the target mode as message arguments.
     */
    private void checkIsEmptyORMasterGatewayIsIncluded(List<ECUIdentifier> pToSwitch, Node.Mode pToActivate)
            throws PSdZStateException {

        // The activate method allows to send an empty list
        if (pToSwitch.isEmpty() || pToSwitch.contains(this.getTopologyManager().getMasterGateway())) {
            return;
        }
        throw new PSdZStateException(
                PSdZErrorCodes.LIST_OF_IP_GATEWAYS_TO_SWITCH_TO__MODE_MUST_CONTAIN_THE_MASTER_GATEWAY__,
                new ExecutionContext(ContextCategory.DATA),
                new Object[] { this.getTopologyManager().getMasterGateway(), pToActivate });
    }

    /**
     * keeps only the ECUs of the white list that are present in the TAL and
     * support the target mode
     */
    private List<DiagAddress> filterWhiteList(TAL pFindIn, Iterable<DiagAddress> pWhiteList, Node.Mode pTargetMode) {
        // Duplicates are kept, so two whitelist entries that resolve to the same ECU add its
        // address twice.
        List<DiagAddress> pResult = new ArrayList<>();

        for (DiagAddress currSwitchCandidate : pWhiteList) {
            // One whitelist address can map to several ECUs. A null set is logged as absent from
            // the TAL, while an empty set adds nothing and logs nothing.
            Set<ECUIdentifier> ecuIdentifier = TALs.getInstalledAndTreatedEcus(currSwitchCandidate, pFindIn);
            if (ecuIdentifier != null) {
                for (ECUIdentifier current : ecuIdentifier) {
                    if (getTopologyManager().doesEcuSupportGivenMode(current, pTargetMode)) {
                        pResult.add(current.getDiagAddress());
                    } else {
                        S_LOGGER.warn("Will not switch ECU " + current
                                + " as requested because ECU does not support switch to " + pTargetMode + " mode");
                    }
                }
            } else {
                S_LOGGER.warn("There is no ECU contained in the TAL (installedECUList) at " + currSwitchCandidate
                        + ". Will not switch this ECU!");
            }
        }
        return pResult;
    }

    /**
     * Feeds every ECU with a positive priority for the given mode into an
     * ActivationOrderPrioritizer and returns that prioritizer's ordering for the given flag. A
     * priority of zero or below drops the ECU with a warning.
     */
    private List<ECUIdentifier> prioritize(List<ECUIdentifier> pToSwitchECUList, Node.Mode pModeToBeActivated, boolean shouldDoReverse) {
        ActivationOrderPrioritizer<ECUIdentifier> modeSwitchPriorities = new ActivationOrderPrioritizer<>();

        TopologyManager topologyManager = this.getTopologyManager();

        for (ECUIdentifier ecu : pToSwitchECUList) {

            int activationPriority = EthernetTopologyUtil.getPriority(ecu, pModeToBeActivated, topologyManager);

            if (activationPriority > 0) {
                modeSwitchPriorities.add(ecu, activationPriority);
            } else {
                S_LOGGER.warn("will not switch ip ECU " + ecu
                        + " as requested because ECU does not support switch to " + pModeToBeActivated + " mode");
            }
        }
        return modeSwitchPriorities.get(shouldDoReverse);
    }
    
    /**
     * Fetched from the registry for this session on every call rather than held in a field.
     */
    private TopologyManager getTopologyManager() {
        return Registry.getInstance().get(TopologyManager.class, this.mConnectionSessionData);
    }
}
