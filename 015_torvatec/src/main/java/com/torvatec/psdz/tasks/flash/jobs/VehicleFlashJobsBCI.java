package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.tasks.flash.jobs.VehicleFlashJobs.FinalizeVehicleFlashResult;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.data.FeTraFlaECU;
import com.torvatec.psdz.vehicle.connection.data.systemfunction.PrepareVehicleResult;
import java.util.List;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service interface of {@link VehicleFlashJobs}: the operations its callers use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = VehicleFlashJobs.class)
public interface VehicleFlashJobsBCI {

    PrepareVehicleResult prepareVehicleForFlash(List<ECUIdentifier> pInstalledECUList, boolean pFlaMode, int pDuration);

    FinalizeVehicleFlashResult finalizeVehicleFlash(List<ECUIdentifier> pInstalledECUList, List<ECUIdentifier> pFlashedECUList, List<FeTraFlaECU> pFeTraFlaECUList, boolean pUseFlaMode);

    PrepareVehicleResult prepareVehicleForHddUpdate( List<ECUIdentifier> pInstalledECUListIst, boolean pUseFlaMode);

    void finalizeVehicleHddUpdate(List<ECUIdentifier> pInstalledECUListIst, List<ECUIdentifier> pFlashedECUs, List<FeTraFlaECU> pFeTraFlaECUs, boolean pUseFlaMode);

}
