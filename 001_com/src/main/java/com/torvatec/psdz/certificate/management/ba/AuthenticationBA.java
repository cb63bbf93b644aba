package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.AuthenticationBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.IOException;
import java.net.URLConnection;

/**
 * All callers get one shared instance from the registry, so the alias and basic credentials set
 * through the setters are held by that instance and reach every caller that later opens a CBB
 * connection through it.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = AuthenticationBAImpl.class)
public interface AuthenticationBA {

    /**
     * Sets up the client certificate alias for the HTTPS connection.
     *
     * @param pKeyStoreAlias
     *            name of the certificate entry in the key store
     */
    void setClientCertificateAlias(final String pKeyStoreAlias);

    /**
     * Sets up the http basic authentication credentials.
     *
     * @param pUsername
     *            user name for authentication
     * @param pPassword
     *            user password for authentication
     */
    void setCredentialsBasicAuthentication(final String pUsername, final String pPassword);

    /**
     * Performs the connection setup to the CBB. Creates the http-connection
     * and uses the X509-trust mechanism if the cbb url starts with https://.
     *
     * @param pCbbUrl
     *            url to the cbb client
     * @param pPath
     *            path to the xml resource
     * @return URLConnection from java API
     *
     * @throws IOException
     *             when the client cannot be created or can not be reached
     */
    URLConnection openConnectionToCbb(String pCbbUrl, String pPath) throws IOException;
}
