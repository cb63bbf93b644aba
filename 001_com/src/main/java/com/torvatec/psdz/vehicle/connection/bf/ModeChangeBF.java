/*
 * Switches ECUs into and out of programming mode and builds the Ethernet topology for that switch.
 * Every call goes unchanged to one of two job objects supplied through the constructor. The class
 * holds no other state and adds no checks, so argument handling, error mapping and any
 * PSdZMCDErrorException come from those jobs.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.vehicle.connection.bci.ModeChangeBCI;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeChangeResultData;
import com.torvatec.psdz.vehicle.connection.data.modechange.PrepareModeChangeData;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.modechange.ActivateAndDeactivateProgModeJob;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.modechange.GenerateEthernetTopologyJob;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModeChangeBF implements ModeChangeBCI {

    /**
     * One job instance serves both the activation and the deactivation call, so it carries both
     * directions of the mode change.
     */
    private final ActivateAndDeactivateProgModeJob mProgrammingJob;
    private final GenerateEthernetTopologyJob mGenerateEthernetTopologyJob;

    public ModeChangeBF(ActivateAndDeactivateProgModeJob pProgrammingJob, GenerateEthernetTopologyJob pGenerateEthernetTopologyJob) {
        this.mProgrammingJob = pProgrammingJob;
        this.mGenerateEthernetTopologyJob = pGenerateEthernetTopologyJob;
    }

    @Override
    public ModeChangeResultData activateProgrammingMode(List<DiagAddress> pProgrammingModeWhiteList, List<DiagAddress> pECUsNotToSwitchToProgrammingMode, EthernetTopology pEthernetTopology, PrepareModeChangeData pPrepareChangeModeDaten) throws PSdZMCDErrorException {
        // The white list, the exclusion list, the topology and the prepare data are forwarded as
        // given, and the job's result data is returned without merging or filtering.
        return this.mProgrammingJob.activateProgMode(pProgrammingModeWhiteList, pECUsNotToSwitchToProgrammingMode, pEthernetTopology, pPrepareChangeModeDaten);
    }

    @Override
    public ModeChangeResultData deactivateProgrammingMode(List<DiagAddress> pProgrammingModeWhiteList, List<DiagAddress> pECUsNotToSwitchToProgrammingMode, EthernetTopology pEthernetTopology, PrepareModeChangeData pPrepareChangeModeDaten, Set<ECUIdentifier> pEcusToBeSwitched) throws PSdZMCDErrorException {
        // Unlike activation, deactivation also takes the set of ECUs to be switched, which is
        // forwarded as is.
        return this.mProgrammingJob.deactivateProgMode(pProgrammingModeWhiteList, pECUsNotToSwitchToProgrammingMode, pEthernetTopology, pPrepareChangeModeDaten, pEcusToBeSwitched);
    }

    @Override
    public EthernetTopology generateEthernetTopology(List<ECUIdentifier> pEthernetEcus, Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx) throws PSdZMCDErrorException {
        // The priority map holds one Integer per ECU and goes to the job together with the list of
        // Ethernet ECUs; the topology the job builds is returned directly.
        return this.mGenerateEthernetTopologyJob.createEthernetTopology(pEthernetEcus, pProgrammingModePriorityFromOdx);
    }
}
