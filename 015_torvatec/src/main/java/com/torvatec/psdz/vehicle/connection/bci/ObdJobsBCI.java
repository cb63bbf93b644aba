package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.vehicle.connection.bf.*;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.torvatec.psdz.vehicle.connection.bf.ObdJobs;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service interface of {@link ObdJobs}: the operations its callers use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ObdJobs.class)
public interface ObdJobsBCI {

    Map<ECUIdentifier, ObdData> requestRelevantObdData(Set<ECUIdentifier> pInstalledEcuList, Map<ECUIdentifier, List<SGBMID>> pEcusWithRelevantObdSgbmids) throws PSdZMCDErrorException;

}
