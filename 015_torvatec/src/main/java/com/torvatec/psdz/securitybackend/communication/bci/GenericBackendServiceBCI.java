/*
 * Contract for sending a request to a security backend and tracking its result by request id. The
 * registry annotation binds it as a singleton to GenericBackendServiceBF, which hands the sending
 * to an executor and keeps results in the store behind SecurityBackendServiceBCI.
 */
package com.torvatec.psdz.securitybackend.communication.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bf.GenericBackendServiceBF;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

@SuppressWarnings("javadoc")
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = GenericBackendServiceBF.class)
public interface GenericBackendServiceBCI {

    /**
     * Returns no value. The outcome is read later through fetchBackendResult, using the request id
     * carried in the parameter.
     */
    void sendDataToBackend(final SendRequestToSecurityBackendParameter pRequestParameter);

    SecurityBackendResult fetchBackendResult(SecurityBackendRequestId pHandleId);

    SecurityBackendRequestId generateRandomId();

    void registerEntry(SecurityBackendRequestId pToAdd, SecurityBackendResult pSecurityBackendResult);

    void deregisterEntry(SecurityBackendRequestId pHandleId);
}
