package com.torvatec.psdz.securitybackend.communication.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.ba.impl.RandomNumberBAImpl;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = RandomNumberBAImpl.class)
public interface RandomNumberBA {

    /**
     * @return a request id that no entry of the response store holds yet
     */
    SecurityBackendRequestId generateRandomId();
}
