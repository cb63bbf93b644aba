/*
 * Declares the singleton service, bound to ExecutorBAImpl, that builds a Runnable from a security
 * backend request parameter and a SecurityBackendServiceBCI, in a plain variant and a key-list
 * variant. It then runs that Runnable through execute with the same parameter. Because execute
 * takes the Runnable as an argument, a caller needs one first, for example from an init method.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.ExecutorBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ExecutorBAImpl.class)
public interface ExecutorBA {
    Runnable initRunnable(SendRequestToSecurityBackendParameter sendRequestToSecurityBackendParameter,
            SecurityBackendServiceBCI securityBackendServiceBCI);

    Runnable initRunnableWithKeyLists(SendRequestToSecurityBackendParameter sendRequestToSecurityBackendParameter,
            SecurityBackendServiceBCI securityBackendServiceBCI);

    void execute(SendRequestToSecurityBackendParameter requestParameter, Runnable runnable);
}
