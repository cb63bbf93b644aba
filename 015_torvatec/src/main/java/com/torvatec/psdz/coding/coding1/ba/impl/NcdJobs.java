package com.torvatec.psdz.coding.coding1.ba.impl;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/**
 * The vehicle jobs the CAF evaluation needs: reading coding data blocks from an ECU.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = "com.torvatec.psdz.programmer.ProgrammerImpl")
public interface NcdJobs {
    NCD requestNCDfromECU1(ECUIdentifier ecuIdentifier, NCD ncd, boolean readShadowData);
}
