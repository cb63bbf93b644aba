package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.vehicle.connection.bf.*;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import java.util.List;
import com.torvatec.psdz.vehicle.connection.bf.CodingJobs;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service interface of {@link CodingJobs}: the operations its callers use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CodingJobs.class)
public interface CodingJobsBCI {

    TAResult authenticateECUforCoding(Link pMCDLogicalLink, byte[] pKey, ECUIdentifier pECUIdentifier);

    void finalizeVehicleCoding(List<ECUIdentifier> pInstalledECUList);

    void prepareVehicleForCoding(List<ECUIdentifier> pInstalledECUList);

    byte[] requestCPSfromECU(ECUIdentifier pECUIdentifier);

}
