/*
 * Session-scoped contract, implemented by ModeChangeBF, for switching ECUs into and out of
 * programming and coding modes. Programming mode works on an Ethernet topology, which
 * generateEthernetTopology can build from ECU ids and their DoIP termination device addresses.
 * Coding mode takes a list of unprotected ECUs instead. Each of the four mode switches takes
 * preparation data and returns a result object. Every method may throw PSdZMCDErrorException.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.ModeChangeBF;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeChangeResultData;
import com.torvatec.psdz.vehicle.connection.data.modechange.PrepareModeChangeData;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ModeChangeBF.class)
public interface ModeChangeBCI {

    ModeChangeResultData activateProgrammingMode(@Nonnull EthernetTopology pTopology,
        @Nonnull PrepareModeChangeData pPrepareData)
        throws PSdZMCDErrorException;

    /**
     * Unlike activation, deactivation also takes a set of ECU ids in addition to the topology and
     * preparation data.
     */
    ModeChangeResultData deactivateProgrammingMode(@Nonnull EthernetTopology pTopology,
        @Nonnull PrepareModeChangeData pPrepareData, @Nonnull Set<ECUIdentifier> pEcuIds)
        throws PSdZMCDErrorException;

    ModeChangeResultData activateCodingMode(List<ECUIdentifier> pUnprotectedEcus,
        PrepareModeChangeData pPrepareData) throws PSdZMCDErrorException;

    ModeChangeResultData deactivateCodingMode(List<ECUIdentifier> pUnprotectedEcus,
        PrepareModeChangeData pPrepareData) throws PSdZMCDErrorException;

    EthernetTopology generateEthernetTopology(@Nonnull Set<ECUIdentifier> pEcuIds,
        @Nonnull Map<ECUIdentifier, Integer> pDoIpTerminationDeviceAddresses)
        throws PSdZMCDErrorException;

}
