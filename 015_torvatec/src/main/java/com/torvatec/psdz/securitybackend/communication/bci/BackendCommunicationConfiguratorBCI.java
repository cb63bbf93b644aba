package com.torvatec.psdz.securitybackend.communication.bci;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.bf.BackendCommunicationConfiguratorBF;
import com.torvatec.psdz.securitybackend.communication.data.JavaKeystoreResult;

import java.io.File;
import java.security.Key;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * BCI for setting the configuration for some BEL specific security backend
 */
@SuppressWarnings("javadoc")
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = BackendCommunicationConfiguratorBF.class)
public interface BackendCommunicationConfiguratorBCI {


    /**
     * This calls creates a new javax.security.JavaKeyStore in the filesystem.
     *
     * @param pPathToJks path to where the jks file should be created
     * @return information if result was successful or not
     */
    JavaKeystoreResult createJks(final @Nonnull File pPathToJks);

    /**
     * This call inserts a new private key into the Java Keystore.
     *
     * @param pPathToJks path of the keystore as String
     * @param pAlias alias of the private key
     * @param pPrivateKey private key
     * @param pKeyChain key chain including at least on certificate (public key)
     * @return information if result was successful or not
     */
    JavaKeystoreResult addPrivateKeyToJks(final @Nonnull File pPathToJks, final @Nonnull String pAlias,
            final @Nonnull Key pPrivateKey, final @Nonnull Certificate[] pKeyChain);

    /**
     * This call inserts a certificate into the Java Keystore.
     *
     * @param pPathToJks path of the keystore as String
     * @param pAlias alias of the certificate
     * @param pCertificate certificate to insert
     * @return information if result was successful or not
     */
    JavaKeystoreResult addCertificateToJks(final @Nonnull File pPathToJks, final @Nonnull String pAlias,
            final @Nonnull Certificate pCertificate);

    /**
     * Set the credentials to be used for basic authentication in HTTP connections.
     *
     * @param pUsername to be used
     * @param pPassword to be used
     */
    void setCredentialsBasicAuthentication(final @Nonnull String pUsername, final @Nonnull String pPassword);

    /**
     * Set the http header to be used in HTTP connections.<br>
     *
     * @param pHeader to be used
     */
    void setGeneralHttpHeader(final @Nonnull Map<String, String> pHeader);
    
    /**
     * Unlike setGeneralHttpHeader, this header map applies only to the backend named by
     * pBackendName. The implementation passes both arguments unchanged to the security backend
     * service, and pBackendName is not checked for null.
     */
    void setHttpHeaderForBackend(final @Nonnull Map<String, String> pHttpHeader, final BackendNameEto pBackendName);
    
    /**
     * Loads the specified key store which is used to make SSL requests to backends.
     *
     * @param pKeyStore File of the key store
     * @param pRootCertificate String of the root CA that is used to sign the server certificate
     */
    @Deprecated
    void loadKeyStore(File pKeyStore, String pRootCertificate);

    /**
     * Loads the specified key and trust store which are used to make SSL requests to backends.
     *
     * @param pKeyStore File of the key store
     * @param pTrustStore File of the trust store
     */
    void loadKeyAndTrustStore(@Nonnull File pKeyStore, @Nonnull File pTrustStore);

    /**
     * Unloads the key store which is used to make SSL requests to backends.
     */
    @Deprecated
    void unloadKeyStore();

    /**
     * Unloads the key and trust store which are used to make SSL requests to backends.
     */
    void unloadKeyAndTrustStore();

    /**
     * Inserts a certificate list to an existing key entry
     *
     * @param pPathToJks path of the keystore as String
     * @param pPrivateKeyAlias
     * @param pKeyChain key chain including at least on certificate (public key)
     * @return information if result was successful or not
     */
    JavaKeystoreResult addCertChainForPrivateKey(final @Nonnull File pPathToJks, final @Nonnull String pPrivateKeyAlias,
            final @Nonnull Certificate[] pKeyChain);

    /**
     * Fetches a certificate list to an existing key entry
     *
     * @param pPathToJks path of the keystore as String
     * @param pPrivateKeyAlias
     * @return certificate chain of the key entry
     */
    Certificate[] getCertChainForPrivateKey(final @Nonnull File pPathToJks, final @Nonnull String pPrivateKeyAlias);

    /**
     * Provides necessary parameters to configure proxy (if any) while connection to any HTTP backend
     *
     * @param host
     * @param port
     * @param proxyUser
     * @param proxyPassword
     */
    void setProxyConfiguration(final @Nonnull String host, final @Nonnull int port, final String proxyUser,
            final String proxyPassword);

    /**
     * Resets Proxy configuration.
     */
    void resetProxyConfiguration();

    /**
     * This method takes a list of domain names as a list of strings
     *
     * @param urlExcludeList
     */
    void setProxyExcludeList(final @Nonnull List<String> urlExcludeList);

    /**
     * Resets proxy exclude list.
     */
    void resetProxyExcludeList();
}
