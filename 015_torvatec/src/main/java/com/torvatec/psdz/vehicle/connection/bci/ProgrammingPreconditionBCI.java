/*
 * Queries programming readiness in two ways: a ProgrammingCounter for a single ECU, or
 * preconditions for a list of ECUs.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bci.to.ProgrammingPreConditionTo;
import com.torvatec.psdz.vehicle.connection.bf.ProgrammingPreconditionBF;
import com.torvatec.psdz.vehicle.connection.data.ProgrammingCounter;

import java.util.List;
import java.util.Map;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ProgrammingPreconditionBF.class)
public interface ProgrammingPreconditionBCI {

	ProgrammingCounter requestProgrammingCounter(ECUIdentifier ecuIdentifier);

	/**
	 * The result is keyed by ECUIdentifier, so each ECU in the map has one list that may hold
	 * several ProgrammingPreConditionTo entries.
	 */
	Map<ECUIdentifier, List<ProgrammingPreConditionTo>> requestProgrammingPreConditions(List<ECUIdentifier> requestForEcuIds);
}
