/*
 * Session-scoped contract, implemented by EcuServiceBAImpl, that reads an EcuUid from the ECU
 * identified by an ECUIdentifier.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.vehicle.connection.ba.impl.EcuServiceBAImpl;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = EcuServiceBAImpl.class)
public abstract interface EcuServiceBA {
	
	EcuUid readEcuUidFromEcu(ECUIdentifier ecu);
	
}
