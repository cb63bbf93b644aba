package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/** Internal extension of the programming API. */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.uc.ProgrammingImpl")
public interface ProgrammingInternal extends Programming {

}
