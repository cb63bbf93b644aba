package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.vehicle.connection.bf.*;
import asam.d.MCDVersion;
import com.torvatec.psdz.vehicle.connection.bf.DServerGlobalBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service interface of {@link DServerGlobalBF}: the operations its callers use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = DServerGlobalBF.class)
public interface DServerGlobalBCI {

    MCDVersion getVersion();

}
