package com.torvatec.psdz.topology.impl;

import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.NodeFactory;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

/**
 * Creates the ECU set of a topology.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = InstalledEcusFactory.class)
public class InstalledEcusFactory {

	public InstalledEcusFactory() {
	}

	public InstalledECUs createInstalledECUs(ConnectionInternal pConnection, VehicleSpecification pVehicleSpecification,
			NodeFactory pNodeFactory) {
		return new InstalledECUs(pConnection, pVehicleSpecification, pNodeFactory);
	}
}
