package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.vehicle.connection.vehiclefinder.*;
import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.VehicleSessionId;
import com.torvatec.psdz.vehicle.connection.vehiclefinder.VehicleFinder;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service interface of {@link VehicleFinder}: the operations its callers use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = VehicleFinder.class)
public interface VehicleFinderBCI {

    void deregisterVehicle(VehicleSessionId pSessionId);

    VehicleSessionId registerVehicle(VehicleId pId);

    VehicleId[] requestAvailableVehicles(int pTimeoutMs);

}
