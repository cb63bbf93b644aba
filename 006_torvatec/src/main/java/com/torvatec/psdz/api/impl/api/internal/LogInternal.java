package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/** Internal extension of the log API. */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.uc.LogImpl")
public interface LogInternal extends Log {

}
