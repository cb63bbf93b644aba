package com.torvatec.psdz.securitybackend.communication.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.ba.impl.GenericBackendExecutorBAImpl;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.BackendRequestParameter;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = GenericBackendExecutorBAImpl.class)
public interface GenericBackendExecutorBA {

    Runnable initRequestRunnable(BackendRequestParameter pParameter, SecurityBackendServiceBCI pSecurityBackendServiceBCI);

    void execute(SendRequestToSecurityBackendParameter pParameter, Runnable pRunnable);
}
