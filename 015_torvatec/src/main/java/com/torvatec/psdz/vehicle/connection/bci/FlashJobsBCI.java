package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.vehicle.connection.bf.*;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.bf.FlashJobsBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service interface of {@link FlashJobsBF}: the operations its callers use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = FlashJobsBF.class)
public interface FlashJobsBCI {

    FlashTimingParameters getECUFlashTiming(ECUIdentifier pEcuId);

    boolean supportsSWEDelete(ECUIdentifier pEcuIdentifier);

}
