package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.securitybackend.communication.ba.AuthenticationBA;
import com.torvatec.psdz.securitybackend.communication.ba.JavaKeyStoreBA;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class AuthenticationBAImpl implements AuthenticationBA {

    private final JavaKeyStoreBA mJksBA;
    private final ProxyConfigurationBA mProxyConfiguration;
    private String mUsername;
    private String mPassword;
    private Map<String, String> mGeneralHeader = new HashMap<String, String>();
    private final Map<BackendNameEto, Map<String, String>> mBackendHeaders =
            new EnumMap<BackendNameEto, Map<String, String>>(BackendNameEto.class);

    public AuthenticationBAImpl(JavaKeyStoreBA pJavaKeyStoreBA, ProxyConfigurationBA pProxyConfiguration) {
        mJksBA = pJavaKeyStoreBA;
        mProxyConfiguration = pProxyConfiguration;
    }

    @Override
    public PSdZResponse<String> checkBackendConnection(String pUrl, int pTimeout) {
        try {
            URLConnection connection = tryOpenBackendConnection(pUrl);
            connection.setConnectTimeout(pTimeout);
            connection.setReadTimeout(pTimeout);
            connection.connect();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
            return new PSdZResponse<String>(true, pUrl, null);
        } catch (IOException | RuntimeException e) {
            return new PSdZResponse<String>(false, pUrl, new LocalizableMessage(
                    PSdZErrorCodes.FAILED_TO_CONNECT_TO__SECURITY_BACKEND__, new Object[] { pUrl, e.getMessage() }));
        }
    }

    @Override
    @Deprecated
    public URLConnection openConnectionToCbb(String pCbbUrl) throws IOException {
        return openSSLConnection(pCbbUrl, BackendNameEto.CBB);
    }

    @Override
    public synchronized void setCredentialsBasicAuthentication(String pUsername, String pPassword) {
        Precondition.notNull(pUsername, "pUsername");
        Precondition.notNull(pPassword, "pPassword");
        mUsername = pUsername;
        mPassword = pPassword;
    }

    @Override
    public synchronized void setGeneralHttpHeader(Map<String, String> pHeader) {
        mGeneralHeader = pHeader == null ? new HashMap<String, String>() : new HashMap<String, String>(pHeader);
    }

    @Override
    public synchronized void setHttpHeaderForBackend(Map<String, String> pHttpHeader, BackendNameEto pBackendName) {
        mBackendHeaders.put(pBackendName, pHttpHeader == null ? new HashMap<String, String>()
                : new HashMap<String, String>(pHttpHeader));
    }

    @Override
    public URLConnection tryOpenBackendConnection(String pUrl) throws IOException {
        Precondition.notNull(pUrl, "pUrl");
        URL url = new URL(pUrl);
        URLConnection connection;
        if (mProxyConfiguration != null && mProxyConfiguration.isProxyCofigured()
                && !mProxyConfiguration.isUrlInExludeList(pUrl)) {
            connection = url.openConnection(mProxyConfiguration.getConfiguredProxy());
        } else {
            connection = url.openConnection();
        }
        addHeaders(connection, mGeneralHeader);
        return connection;
    }

    @Override
    public URLConnection openBasicAuthenticationConnection(String pUrl) throws IOException {
        URLConnection connection = tryOpenBackendConnection(pUrl);
        addBasicAuthentication(connection);
        return connection;
    }

    @Override
    public URLConnection openSSLConnection(String pUrl, BackendNameEto pBackendName) throws IOException {
        URLConnection connection = tryOpenBackendConnection(pUrl);
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(mJksBA.initSslContext().getSocketFactory());
        }
        addHeaders(connection, mBackendHeaders.get(pBackendName));
        return connection;
    }

    @Override
    public URLConnection openSfaBackendConnection(String pSfaBackendUrl) throws IOException {
        return openSSLConnection(pSfaBackendUrl, BackendNameEto.SFA);
    }

    @Override
    public URLConnection openSwlSecBasicAuthenticationConnection(String pSwlSecBackendUrl) throws IOException {
        URLConnection connection = tryOpenBackendConnection(pSwlSecBackendUrl);
        addBasicAuthentication(connection);
        addHeaders(connection, mBackendHeaders.get(BackendNameEto.SWLSEC));
        return connection;
    }

    private synchronized void addBasicAuthentication(URLConnection pConnection) {
        if (mUsername == null || mPassword == null) {
            throw new PSdZRuntimeException(PSdZErrorCodes.SECURITY_BACKEND_AUTHORIZATION_FAILED_WITH_ERROR__,
                    new Object[] { "'credentials not set'" });
        }
        String auth = Base64.getEncoder()
                .encodeToString((mUsername + ":" + mPassword).getBytes(StandardCharsets.UTF_8));
        pConnection.setRequestProperty("Authorization", "Basic " + auth);
    }

    private static void addHeaders(URLConnection pConnection, Map<String, String> pHeaders) {
        if (pHeaders != null) {
            for (Map.Entry<String, String> header : pHeaders.entrySet()) {
                pConnection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
    }
}
