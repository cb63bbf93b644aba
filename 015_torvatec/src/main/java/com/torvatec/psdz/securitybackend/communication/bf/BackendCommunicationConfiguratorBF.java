/*
 * Facade that spreads backend communication settings over three collaborators. Keystore file work
 * and the loading of SSL key and trust stores go to JavaKeyStoreBA. Basic authentication
 * credentials and HTTP headers go to SecurityBackendServiceBCI. Proxy host and exclude-list
 * settings go to ProxyConfigurationBA. The class holds no state beyond these three references, so
 * each setting lives in the collaborator that receives it. Null checks guard the keystore file
 * methods and the proxy host and exclude list. Loading, unloading, credential and header calls
 * pass their arguments on unchecked.
 */
package com.torvatec.psdz.securitybackend.communication.bf;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.securitybackend.communication.ba.JavaKeyStoreBA;
import com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBA;
import com.torvatec.psdz.securitybackend.communication.bci.BackendCommunicationConfiguratorBCI;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.JavaKeystoreResult;

import java.io.File;
import java.security.Key;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

/**
 * BF for setting the configuration for some BEL specific security backend
 */
public class BackendCommunicationConfiguratorBF implements BackendCommunicationConfiguratorBCI {

    /**
     * Target of every keystore call, including loading and unloading the stores used for SSL.
     */
    private final JavaKeyStoreBA mJavaKeyStoreBA;
    /**
     * Receives credentials and HTTP headers. In SecurityBackendServiceBF these go on to the same
     * AuthenticationBA that opens backend connections.
     */
    private final SecurityBackendServiceBCI mSecurityBackendServiceBCI;
    private final ProxyConfigurationBA mProxyConfiguration;

    public BackendCommunicationConfiguratorBF(final JavaKeyStoreBA pJavaKeyStoreBA,
            final SecurityBackendServiceBCI pSecurityBackendServiceBCI,
            final ProxyConfigurationBA pProxyConfiguration) {
        this.mJavaKeyStoreBA = pJavaKeyStoreBA;
        this.mSecurityBackendServiceBCI = pSecurityBackendServiceBCI;
        this.mProxyConfiguration = pProxyConfiguration;
    }

    @Override
    public JavaKeystoreResult createJks(final File pPathToJks) {
        // Checked here so that a null path is reported under the name pPathToJks.
        Precondition.notNull(pPathToJks, "pPathToJks");
        return this.mJavaKeyStoreBA.createJks(pPathToJks);
    }

    @Override
    public JavaKeystoreResult addPrivateKeyToJks(final File pPathToJks, final String pAlias, final Key pPrivateKey,
            final Certificate[] pKeyChain) {
        Precondition.notNull(pPathToJks, "pPathToJks");
        Precondition.notNull(pAlias, "pAlias");
        Precondition.notNull(pPrivateKey, "pPrivateKey");
        // The chain array is only checked for null, so an empty array is passed on to the keystore
        // component unchanged.
        Precondition.notNull(pKeyChain, "pKeyChain");
        return this.mJavaKeyStoreBA.addPrivateKeyToJks(pPathToJks, pAlias, pPrivateKey, pKeyChain);
    }

    @Override
    public JavaKeystoreResult addCertificateToJks(final File pPathToJks, final String pAlias,
            final Certificate pCertificate) {
        Precondition.notNull(pPathToJks, "pPathToJks");
        Precondition.notNull(pAlias, "pAlias");
        Precondition.notNull(pCertificate, "pCertificate");
        return this.mJavaKeyStoreBA.addCertificateToJks(pPathToJks, pAlias, pCertificate);
    }

    @Override
    public void setCredentialsBasicAuthentication(final String pUsername, final String pPassword) {
        // No null check is made here: a null username or password is forwarded as it is, and
        // handling it is left to the service.
        this.mSecurityBackendServiceBCI.setCredentialsBasicAuthentication(pUsername, pPassword);
    }

    @Override
    public void setGeneralHttpHeader(final Map<String, String> pHttpHeader) {
        this.mSecurityBackendServiceBCI.setGeneralHttpHeader(pHttpHeader);
    }
    
    @Override
    public void setHttpHeaderForBackend(final Map<String, String> pHttpHeader,final BackendNameEto pBackendName) {
        this.mSecurityBackendServiceBCI.setHttpHeaderForBackend(pHttpHeader, pBackendName);
    }

    @Override
    public void loadKeyStore(final File pKeyStore, final String pRootCertificate) {
        this.mJavaKeyStoreBA.loadKeyStore(pKeyStore, pRootCertificate);
    }

    @Override
    public void loadKeyAndTrustStore(final File pKeyStore, final File pTrustStore) {
        // The deprecated loadKeyStore takes a root certificate string instead of a trust store
        // file, but both routes end in JavaKeyStoreBA.
        this.mJavaKeyStoreBA.loadKeyAndTrustStore(pKeyStore, pTrustStore);
    }

    @Deprecated
    @Override
    public void unloadKeyStore() {
        this.mJavaKeyStoreBA.unloadKeyStore();
    }

    @Override
    public void unloadKeyAndTrustStore() {
        this.mJavaKeyStoreBA.unloadKeyAndTrustStore();
    }

    @Override
    public JavaKeystoreResult addCertChainForPrivateKey(final File pPathToJks, final String pPrivateKeyAlias,
            final Certificate[] pCertChain) {
        // These labels differ from the ones used in the other keystore methods, so a null path is
        // reported as KeyStorePath here and as pPathToJks there.
        Precondition.notNull(pPathToJks, "KeyStorePath");
        Precondition.notNull(pPrivateKeyAlias, "PrivateKeyAlias");
        Precondition.notNull(pCertChain, "CertificateChain");
        return this.mJavaKeyStoreBA.addCertChainForPrivateKey(pPathToJks, pPrivateKeyAlias, pCertChain);
    }

    @Override
    public Certificate[] getCertChainForPrivateKey(final File pPathToJks, final String pPrivateKeyAlias) {
        Precondition.notNull(pPathToJks, "KeyStorePath");
        Precondition.notNull(pPrivateKeyAlias, "PrivateKeyAlias");
        return this.mJavaKeyStoreBA.getCertChainForPrivateKey(pPathToJks, pPrivateKeyAlias);
    }

    @Override
    public void setProxyConfiguration(final String host, final int port, final String proxyUser,
            final String proxyPassword) {
        // Only the host is required. The port is taken as given, and proxyUser and proxyPassword
        // may be null and are forwarded unchecked.
        Precondition.notNull(host, "host");
        this.mProxyConfiguration.setProxyConfiguration(host, port, proxyUser, proxyPassword);
    }

    @Override
    public void resetProxyConfiguration() {
        this.mProxyConfiguration.resetProxyConfiguration();

    }

    @Override
    public void setProxyExcludeList(final List<String> urlExcludeList) {
        // A null list is rejected, so clearing the list goes through resetProxyExcludeList instead
        // of passing null.
        Precondition.notNull(urlExcludeList, "URL Exclude List");
        this.mProxyConfiguration.setProxyExcludeList(urlExcludeList);

    }

    @Override
    public void resetProxyExcludeList() {
        this.mProxyConfiguration.resetProxyExcludeList();

    }
}
