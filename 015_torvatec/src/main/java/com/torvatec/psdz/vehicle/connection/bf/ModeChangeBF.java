/*
 * Routes programming-mode activation and deactivation, and Ethernet topology creation, to two
 * injected job objects, adding no logic of its own. generateEthernetTopology produces an
 * EthernetTopology, the same type the two mode methods take as their first argument.
 */
package com.torvatec.psdz.vehicle.connection.bf;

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

public class ModeChangeBF implements ModeChangeBCI {

    /**
     * Serves both activation and deactivation, so one job instance handles switching into and out
     * of programming mode.
     */
    private final ActivateAndDeactivateProgModeJob mProgrammingJob;
    private final GenerateEthernetTopologyJob mGenerateEthernetTopologyJob;

    public ModeChangeBF(ActivateAndDeactivateProgModeJob pProgrammingJob, GenerateEthernetTopologyJob pGenerateEthernetTopologyJob) {
        this.mProgrammingJob = pProgrammingJob;
        this.mGenerateEthernetTopologyJob = pGenerateEthernetTopologyJob;
    }


    @Override
    public ModeChangeResultData activateProgrammingMode(EthernetTopology pEthernetTopology, PrepareModeChangeData pPrepareChangeModeDaten) throws PSdZMCDErrorException {
        return mProgrammingJob.activateProgMode(pEthernetTopology, pPrepareChangeModeDaten);
    }

    /**
     * Takes the same two arguments as activation; a PSdZMCDErrorException from the job reaches the
     * caller unchanged.
     */
    @Override
    public ModeChangeResultData deactivateProgrammingMode(EthernetTopology pEthernetTopology, PrepareModeChangeData pPrepareChangeModeDaten) throws PSdZMCDErrorException {
        return mProgrammingJob.deactivateProgMode(pEthernetTopology, pPrepareChangeModeDaten);
    }

    /**
     * The ECU list and priority map are passed on as given, with no check here that the map's keys
     * match the list.
     */
    @Override
    public EthernetTopology generateEthernetTopology(List<ECUIdentifier> pEthernetEcus, Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx) throws PSdZMCDErrorException {
        return mGenerateEthernetTopologyJob.createEthernetTopology(pEthernetEcus, pProgrammingModePriorityFromOdx);
    }

}
