package com.torvatec.psdz.securitybackend.communication.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.ba.impl.JavaKeyStoreBAImpl;
import com.torvatec.psdz.securitybackend.communication.data.JavaKeystoreResult;

import java.io.File;
import java.security.Key;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLContext;

/**
 * Key and trust store of the client side of the TLS connections to the security backends.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = JavaKeyStoreBAImpl.class)
public interface JavaKeyStoreBA {

    JavaKeystoreResult createJks(File pPathToJks);

    JavaKeystoreResult addPrivateKeyToJks(File pPathToJks, String pAlias, Key pPrivateKey, Certificate[] pKeyChain);

    JavaKeystoreResult addCertificateToJks(File pPathToJks, String pAlias, Certificate pCertificate);

    void loadKeyStore(File pKeyStore, String pRootCertificate);

    void loadKeyAndTrustStore(File pKeyStore, File pTrustStore);

    void unloadKeyStore();

    void unloadKeyAndTrustStore();

    SSLContext initSslContext();

    List<Certificate[]> getCertificateChains();

    @Deprecated
    List<Certificate> getTrustAnchorsFromKeyStore() throws KeyStoreException, InvalidAlgorithmParameterException;

    JavaKeystoreResult addCertChainForPrivateKey(File pPathToJks, String pPrivateKeyAlias, Certificate[] pCertChain);

    Certificate[] getCertChainForPrivateKey(File pPathToJks, String pPrivateKeyAlias);

    KeyStore getKeyStore();

    KeyStore getTrustStore();
}
