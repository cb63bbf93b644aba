package com.torvatec.psdz.api.data;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/**
 * Knows the bootloader updates (BLUP) of the engine data.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.configuration.facade.ConfigurationImpl")
public interface BlupBCI {

    /** @return true if the SGBM number belongs to a known bootloader update (BLUP) */
    boolean isKnownBlup(long pSGBMNumber);
}
