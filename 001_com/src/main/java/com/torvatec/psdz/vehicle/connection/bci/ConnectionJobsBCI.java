/*
 * Declares connection checks for the vehicle as a whole and for one ECU, a lookup of the Baureihe,
 * and a batch availability check. ConnectionJobs implements it per session.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.ConnectionJobs;

import java.util.List;
import java.util.Map;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ConnectionJobs.class)
public interface ConnectionJobsBCI {

	boolean checkConnection();

	boolean checkConnection(final ECUIdentifier ecuId);

	Baureihe identifyBaureihe();

	/**
	 * The answer is keyed by DiagAddress, not by the ECUIdentifier objects passed in.
	 */
	Map<DiagAddress, Boolean> checkECUsAvailable(final List<ECUIdentifier> ecuIdentifiers);

}
