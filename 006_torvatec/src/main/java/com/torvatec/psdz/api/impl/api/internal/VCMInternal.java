package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.VCM;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/** Internal extension of the VCM API. */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.uc.VCMImpl")
public interface VCMInternal extends VCM {

}
