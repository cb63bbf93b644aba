package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.HttpConfiguration;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/** Internal extension of the HTTP configuration API. */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.http.server.HttpConfigurationImpl")
public interface HttpConfigurationInternal extends HttpConfiguration {

}
