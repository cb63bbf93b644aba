/*
 * Declares switching into and out of programming mode in two steps. First an EthernetTopology is
 * built from the target ECU list and a per-ECU integer map for temporary IP selection. That
 * topology is then passed with PrepareModeChangeData to activate or deactivate programming mode.
 * Every parameter is marked non-null, and each call may throw PSdZMCDErrorException.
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

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ModeChangeBF.class)
public interface ModeChangeBCI {

	EthernetTopology generateEthernetTopology(@Nonnull List<ECUIdentifier> ecuTargetSocAddresses, 
				@Nonnull Map<ECUIdentifier, Integer> temporaryIpSelectionType)
					throws PSdZMCDErrorException;

	/**
	 * Activation and deactivation share one signature, and both return a ModeChangeResultData.
	 */
	ModeChangeResultData activateProgrammingMode(@Nonnull EthernetTopology ethernetTopology,
										@Nonnull PrepareModeChangeData prepareModeChangeData)
											throws PSdZMCDErrorException;

	ModeChangeResultData deactivateProgrammingMode(@Nonnull EthernetTopology ethernetTopology,
										@Nonnull PrepareModeChangeData prepareModeChangeData)
											throws PSdZMCDErrorException;
}
