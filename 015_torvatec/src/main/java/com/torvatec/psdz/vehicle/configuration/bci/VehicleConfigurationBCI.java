package com.torvatec.psdz.vehicle.configuration.bci;

import com.torvatec.psdz.vehicle.configuration.*;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import com.torvatec.psdz.vehicle.configuration.VehicleConfiguration;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service interface of {@link VehicleConfiguration}: the operations its callers use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = VehicleConfiguration.class)
public interface VehicleConfigurationBCI {

    List<DiagAddress> getExchangedECUList();

    Set<ECUIdentifier> requestEcusAddedSinceLastSavedSVTSoll();

    SVT requestSVT(SVTVersion pSVTVersion);

    SVT requestSVTIstFunctional(Collection<ECUIdentifier> pInstalledECUList);

}
