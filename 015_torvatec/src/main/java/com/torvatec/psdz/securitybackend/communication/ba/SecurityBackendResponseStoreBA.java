package com.torvatec.psdz.securitybackend.communication.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SecurityBackendResponseStoreBAImpl;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

/**
 * Holds the results of running and finished backend requests and the threads that run them.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecurityBackendResponseStoreBAImpl.class)
public interface SecurityBackendResponseStoreBA {

    void registerEntry(SecurityBackendRequestId pRequestId, SecurityBackendResult pBackendResult);

    SecurityBackendResult get(SecurityBackendRequestId pRequestId);

    void writeResult(SecurityBackendRequestId pRequestId, SecurityBackendResult pToAdd);

    void registerThread(SecurityBackendRequestId pRequestId, Thread pThread);

    void cancelAllUnfinishedCallsToCbb();

    void stopThreadForRequest(SecurityBackendRequestId pRequestId);

    void deregisterEntry(SecurityBackendRequestId pSecurityBackendRequestId);
}
