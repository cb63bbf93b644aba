package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.JavaKeyStoreBAImpl;
import com.torvatec.psdz.certificate.management.data.JavaKeystoreResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;
import java.security.Key;
import java.security.cert.Certificate;

import javax.net.ssl.SSLContext;

/**
 * Helper for processing Java KeyStore files.
 *
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = JavaKeyStoreBAImpl.class)
public interface JavaKeyStoreBA {

    /**
     * Creates an empty JKS repository.
     *
     * @param pJksStore
     *            key store file
     * @return state of the resource created/accessed
     */
    JavaKeystoreResult createJks(final File pJksStore);

    /**
     * Add a private key to a certificate store.
     *
     * @param pJksStore
     *            key store file
     * @param pNewAlias
     *            alias of the new entry
     * @param pPrivateKey
     *            private key to add
     * @param pCheckChain
     *            certificate chain of the key
     * @return state of the resource accessed
     */
    JavaKeystoreResult addPrivateKeyToJks(final File pJksStore, final String pNewAlias, Key pPrivateKey,
            final Certificate[] pCheckChain);

    /**
     * Add a certificate to a certificate store.
     *
     * @param pJksChain
     *            key store file
     * @param pNewAlias
     *            alias of the new entry
     * @param pCheckChain
     *            certificate to add
     * @return state of the resource accessed
     */
    JavaKeystoreResult addCertificateToJks(final File pJksChain, final String pNewAlias,
            final Certificate pCheckChain);

    /**
     * Loads the provided key store to internal attributes.
     *
     * @param pKeyStore
     *            key store file
     * @param pPass
     *            key store password
     */
    void loadKeyStore(final File pKeyStore, final String pPass);

    /**
     * Unloads the internal key store data.
     */
    void unloadKeyStore();

    /**
     * Initializes the SSL Context to use a key manager and the internal keystore.
     *
     * @return the initialized SSL context
     */
    SSLContext initSslContext();

    /**
     * Add a certificate chain to a private key entry.
     * 
     * @param pJksStore
     *            Key store to modify
     * @param pAlias
     *            Alias of the private key entry
     * @param pCheckChain
     *            Certificate chain to be added
     * @return state of the resource accessed
     */
    JavaKeystoreResult addCertChainForPrivateKey(File pJksStore, String pAlias,
            Certificate[] pCheckChain);

}
