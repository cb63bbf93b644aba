/*
 * Session-scoped contract, implemented by RequestBatHafSwitch1StatusBAImpl, that requests the
 * batHafSwitch1Status value for the ECU identified by an ECUIdentifier and returns it as a typed
 * BatHafSwitch1Status rather than a String or number.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.RequestBatHafSwitch1StatusBAImpl;
import com.torvatec.psdz.vehicle.connection.data.BatHafSwitch1Status;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = RequestBatHafSwitch1StatusBAImpl.class)
public abstract interface RequestBatHafSwitch1StatusBA {

	/**
	 * Requests the value of 'batHafSwitch1Status'.
	 * 
	 * @param fem ECU Identifier
	 * @return batHafSwitch1Status
	 */
	public BatHafSwitch1Status requestBatHafSwitch1Status(ECUIdentifier fem);

}
