/*
 * Contract for the shared request store and backend connection handling, bound by the registry as
 * a singleton to SecurityBackendServiceBF. Request ids are generated, registered with a result
 * entry and linked to worker threads. Workers write results, callers read or poll them, and
 * requests can be cancelled one at a time or all at once. The connection methods return
 * URLConnection objects with different authentication set-ups, and the credential and header
 * setters configure the component that opens them.
 */
package com.torvatec.psdz.securitybackend.communication.bci;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.bf.SecurityBackendServiceBF;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

@SuppressWarnings("javadoc")
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecurityBackendServiceBF.class)
public interface SecurityBackendServiceBCI {

    /**
     * Reads the stream to its end and returns its lines joined with no separators between them.
     */
    String readBackendResponse(final @Nonnull InputStream pInputStream) throws IOException;

    void registerThread(SecurityBackendRequestId requestId, Thread pThread);

    SecurityBackendResult fetchSecurityBackendResult(SecurityBackendRequestId requestId);

    void writeResult(SecurityBackendRequestId requestId, SecurityBackendResult pSecurityBackendResult);

    void stopThreadForRequest(SecurityBackendRequestId requestId);

    void cancelAllUnfinishedCallsToCbb();

    void registerEntry(SecurityBackendRequestId pToAdd, SecurityBackendResult pSecurityBackendResult);

    void deregisterEntry(SecurityBackendRequestId pSecurityBackendRequestId);

    SecurityBackendRequestId generateRandomId();

    /**
     * Blocks until the stored result reaches SUCCESS or ERROR, or until the timeout in seconds
     * passes. The interval in milliseconds is the pause between reads.
     */
    SecurityBackendResult pollSecurityBackendResult(SecurityBackendRequestId requestId, int pollingTimeoutInSec,
            int pollingIntervalInMillisec);

    /**
     * Yields one response per URL, in list order, and hands pTimeout on unchanged for each check.
     */
    List<PSdZResponse<String>> checkBackendConnection(final List<String> pUrls, final @Nonnull int pTimeout);


    void setCredentialsBasicAuthentication(String pUsername, String pPassword);

    void setGeneralHttpHeader(final Map<String, String> pHeader);

    /**
     * Opens a URLConnection to communicate with the CBB.
     *
     * @param pCbbUrl
     * @return
     * @throws IOException
     */
    @Deprecated
    URLConnection openConnectionToCbb(String pCbbUrl) throws IOException;

    /**
     * Tries to open connection to the backend without using any authentication.
     *
     * @param pCbbUrl
     * @return
     * @throws IOException
     */
    URLConnection tryOpenBackendConnection(String pCbbUrl) throws IOException;

    URLConnection openBasicAuthenticationConnection(String pCbbUrl) throws IOException;

    URLConnection openSSLConnection(final String pCbbUrl, BackendNameEto pBackendName) throws IOException;
    
    void setHttpHeaderForBackend(final Map<String, String> pHttpHeader, final BackendNameEto pBackendName);
    

    URLConnection openSfaBackendConnection(final String pSfaBackendUrl) throws IOException;

    URLConnection openSwlSecBasicAuthenticationConnection(final String pSwlSecBackendUrl) throws IOException;
}
