package com.torvatec.psdz.securecoding.backend.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.backend.ba.impl.SwlSecExecutorBAImpl;
import com.torvatec.psdz.securecoding.backend.data.CheckSwlSecurityPermissionRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SwlSecSignNCDRequestParameter;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SwlSecExecutorBAImpl.class)
public interface SwlSecExecutorBA {

    void execute(SendRequestToSecurityBackendParameter pParameterSwlSec, Runnable pRunnable);

    Runnable initRunnable(SwlSecSignNCDRequestParameter pParameterSwlSec,
            SecurityBackendServiceBCI pSecurityBackendServiceBCI);

    Runnable initRunnable(CheckSwlSecurityPermissionRequestParameter pParameterSwlSec,
            SecurityBackendServiceBCI pSecurityBackendServiceBCI);
}
