package com.torvatec.psdz.securecoding.backend.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.backend.ba.impl.ScbExecutorBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ScbExecutorBAImpl.class)
public interface ScbExecutorBA {

    void execute(SendRequestToSecurityBackendParameter pParameterSCB, Runnable pRunnable);

    Runnable initRequestRunnable(SendRequestToSecurityBackendParameter pParameterSCB,
            SecurityBackendServiceBCI pSecurityBackendServiceBCI);

    Runnable initResultRunnable(SendRequestToSecurityBackendParameter pParameterSCB,
            SecurityBackendServiceBCI pSecurityBackendServiceBCI);
}
