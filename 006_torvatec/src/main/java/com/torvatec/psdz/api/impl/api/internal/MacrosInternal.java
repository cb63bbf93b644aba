package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.macros.Macros;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/** Internal extension of the macros API. */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.macros.MacrosImpl")
public interface MacrosInternal extends Macros {

}
