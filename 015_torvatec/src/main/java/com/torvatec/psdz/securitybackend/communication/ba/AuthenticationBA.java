package com.torvatec.psdz.securitybackend.communication.ba;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.ba.impl.AuthenticationBAImpl;

import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

/**
 * Opens the connections to the security backends: TLS with the loaded key and trust store, or HTTP
 * basic authentication with the credentials set here. One shared instance holds credentials and
 * headers for every caller.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = AuthenticationBAImpl.class)
public interface AuthenticationBA {

    PSdZResponse<String> checkBackendConnection(String pUrl, int pTimeout);

    @Deprecated
    URLConnection openConnectionToCbb(String pCbbUrl) throws IOException;

    void setCredentialsBasicAuthentication(String pUsername, String pPassword);

    void setGeneralHttpHeader(Map<String, String> pHeader);

    void setHttpHeaderForBackend(Map<String, String> pHttpHeader, BackendNameEto pBackendName);

    URLConnection tryOpenBackendConnection(String pUrl) throws IOException;

    URLConnection openBasicAuthenticationConnection(String pUrl) throws IOException;

    URLConnection openSSLConnection(String pUrl, BackendNameEto pBackendName) throws IOException;

    URLConnection openSfaBackendConnection(String pSfaBackendUrl) throws IOException;

    URLConnection openSwlSecBasicAuthenticationConnection(String pSwlSecBackendUrl) throws IOException;
}
