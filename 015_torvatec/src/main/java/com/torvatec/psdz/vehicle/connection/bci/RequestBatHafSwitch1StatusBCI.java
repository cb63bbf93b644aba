/*
 * Declares one session-scoped request that returns a BatHafSwitch1Status for a given ECU,
 * implemented by RequestBatHafSwitch1StatusBF.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.RequestBatHafSwitch1StatusBF;
import com.torvatec.psdz.vehicle.connection.data.BatHafSwitch1Status;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = RequestBatHafSwitch1StatusBF.class)
public interface RequestBatHafSwitch1StatusBCI {

	/**
	 * The parameter named sellierId is an ordinary ECUIdentifier.
	 */
	BatHafSwitch1Status requestBatHafSwitch1Status(ECUIdentifier sellierId);
}
