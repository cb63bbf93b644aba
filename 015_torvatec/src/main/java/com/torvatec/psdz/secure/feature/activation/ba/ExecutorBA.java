package com.torvatec.psdz.secure.feature.activation.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.secure.feature.activation.ba.impl.ExecutorBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;

/**
 * This interface is used to execute {@link Runnable}.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ExecutorBAImpl.class)
public interface ExecutorBA {

    /**
     * Creates the {@link Runnable} that sends a request to the security backend.
     *
     * @param parameter  Parameters to configure sending the request to the security backend.
     * @param serviceBci Interface to send request to security backend
     * @return return an instance of Runnable
     */

    public Runnable initRunnable(SendRequestToSecurityBackendParameter parameter, SecurityBackendServiceBCI serviceBci);

    /**
     * Execute {@link Runnable}
     *
     * @param parameter required object{@link SendRequestToSecurityBackendParameter}
     * @param runnable required object {@link Runnable}
     */
    public void execute(SendRequestToSecurityBackendParameter parameter, Runnable runnable);

}
