/*
 * Declares the steps for moving ECUs into and out of programming mode. generateEthernetTopology
 * builds an EthernetTopology from the ECU list and a port per ECU. Both the activate and
 * deactivate calls take that topology, along with the target addresses, addresses with error
 * responses and the prepared mode-change data. Each returns ModeChangeResultData and may throw
 * PSdZMCDErrorException; ModeChangeBF implements it per session.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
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

	EthernetTopology generateEthernetTopology(@Nonnull List<ECUIdentifier> ecuIds,
			@Nonnull Map<ECUIdentifier, Integer> portByEcu) throws PSdZMCDErrorException;

	ModeChangeResultData activateProgrammingMode(@Nonnull List<DiagAddress> diagAddressList,
			@Nonnull List<DiagAddress> errorResEcus, @Nonnull EthernetTopology topology,
			@Nonnull PrepareModeChangeData prepareModeChangeData) throws PSdZMCDErrorException;

	/**
	 * Besides the addresses, deactivation also takes the set of ECU identifiers involved.
	 */
	ModeChangeResultData deactivateProgrammingMode(@Nonnull List<DiagAddress> diagAddressList,
			List<DiagAddress> errorResEcus, @Nonnull EthernetTopology topology,
			@Nonnull PrepareModeChangeData prepareModeChangeData, @Nonnull Set<ECUIdentifier> ecuIds)
			throws PSdZMCDErrorException;

}
