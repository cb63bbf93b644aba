package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.CbbTlsConfigurator;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.certificate.JavaKeystoreResultCto;

import java.io.File;
import java.security.Key;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

/**
 * This class is the interface to the TLS configuration functions of a
 * PSdZ-connection.
 */
public class PsdzCbbTlsConfigurator extends AbstractPsdz {
    /**
     * Lazily created singleton; the constructor runs the AbstractPsdz initialisation on first use.
     */
    private static PsdzCbbTlsConfigurator instance = null;
    private static CbbTlsConfigurator cbbTslConfig = null;

    private PsdzCbbTlsConfigurator() throws EsysException {
    }

    /**
     * The log level is re-synchronised on every call, not only on creation.
     */
    public static synchronized PsdzCbbTlsConfigurator getInstance() throws EsysException {
        if (instance == null) {
            instance = new PsdzCbbTlsConfigurator();
        }
        updateLogLevel();
        return instance;
    }

    /**
     * Located once and cached. Synchronized on the class, like getInstance.
     */
    private static synchronized CbbTlsConfigurator getCbbTlsConfigurator() {
        if (cbbTslConfig == null) {
            cbbTslConfig = ServiceLocator.locate(CbbTlsConfigurator.class);
        }
        return cbbTslConfig;
    }

    /**
     * Loads the key store and trust store into PSdZ
     *
     * @param pKeyStore   key store file with the client and server certificates
     * @param pTruststore trust store file which contains the certificates and which are
     *                    trusted
     * @return always false
     */
    public boolean loadKeyAndTrustStore(File pKeyStore, File pTruststore) {
        // result is never reassigned, so callers always get false. A failed load surfaces only as
        // an exception from PSdZ.
        boolean result = false;
        Psdz.LOGGER.log(Log.INFO, "PSdZ: loadKeyAndTrustStore Start");
        // Unlike Psdz and PsdzConfiguration, the methods of this class have no catch block. PSdZ
        // exceptions propagate unwrapped, while the finally still checks the log and writes the
        // end message.
        try {
            getCbbTlsConfigurator().loadKeyAndTrustStore(pKeyStore, pTruststore);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: loadKeyAndTrustStore Ende");
        }
        return result;
    }

    /**
     * Unloads the key store and trust store
     */
    public void unloadKeyAndTrustStore() {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: unloadKeyAndTrustStore Start");
        try {
            getCbbTlsConfigurator().unloadKeyAndTrustStore();

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: unloadKeyAndTrustStore Ende");
        }
    }

    /**
     * Creates a Java key store
     */
    public JavaKeystoreResultCto createJks(File pPathToJks) {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: createJks Start");
        JavaKeystoreResultCto result = null;
        try {
            // On success the PSdZ result is returned as is; the null default is only visible if
            // the call returns null itself.
            result = getCbbTlsConfigurator().createJks(pPathToJks);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: createJks Ende");
        }
        return result;
    }

    /**
     * Adds a private key with its key chain to a Java key store
     */
    public JavaKeystoreResultCto addPrivateKeyToJks(File pPathToJks, String pAlias, Key pPrivateKey, Certificate[] pKeyChain) {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: addPrivateKeyToJks Start");
        JavaKeystoreResultCto result = null;
        try {
            // Note the PSdZ method name spelling addPrivateKeyToJKS, unlike the other addXToJks
            // methods.
            result = getCbbTlsConfigurator().addPrivateKeyToJKS(pPathToJks, pAlias, pPrivateKey, pKeyChain);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: addPrivateKeyToJks Ende");
        }
        return result;
    }

    /**
     * Adds a certificate to a Java key store
     */
    public JavaKeystoreResultCto addCertificateToJks(File pPathToJks, String pAlias, Certificate pCertificate) {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: addCertificateToJks Start");
        JavaKeystoreResultCto result = null;
        try {
            result = getCbbTlsConfigurator().addCertificateToJks(pPathToJks, pAlias, pCertificate);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: addCertificateToJks Ende");
        }
        return result;
    }

    /**
     * Adds a certificate chain for a private key
     *
     * @param pCertChain keychain
     * @param pPrivateKeyAlias alias of the private key
     */
    public JavaKeystoreResultCto addCertChainForPrivateKey(File pPathToJks, String pPrivateKeyAlias, Certificate[] pCertChain) {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: addCertChainForPrivateKey Start");
        JavaKeystoreResultCto result = null;
        try {
            result = getCbbTlsConfigurator().addCertChainForPrivateKey(pPathToJks, pPrivateKeyAlias, pCertChain);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: addCertChainForPrivateKey Ende");
        }
        return result;
    }

    /**
     * Sets the HTTP header
     */
    public void setHttpHeader(Map<String, String> arg) {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: setHttpHeader Start");
        try {
            getCbbTlsConfigurator().setHttpHeader(arg);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: setHttpHeader Ende");
        }
    }

    /**
     * Sets the proxy configuration
     */
    public void setProxyData(String host, int port) {
        // The log messages use the PSdZ method name setProxyConfiguration rather than
        // setProxyData.
        Psdz.LOGGER.log(Log.INFO, "PSdZ: setProxyConfiguration Start");
        try {
            getCbbTlsConfigurator().setProxyConfiguration(host, port);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: setProxyConfiguration Ende");
        }
    }

    /**
     * Resets the proxy configuration
     */
    public void resetProxyConfiguration() {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: resetProxyConfiguration Start");
        try {
            getCbbTlsConfigurator().resetProxyConfiguration();

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: resetProxyConfiguration Ende");
        }
    }

    /**
     * Sets the list of urls excluded from the proxy
     *
     * @param urlExcludeList urls to exclude from the proxy
     */
    public void setProxyExcludeList(List<String> urlExcludeList) {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: setProxyExcludeList Start");
        try {
            getCbbTlsConfigurator().setProxyExcludeList(urlExcludeList);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: setProxyExcludeList Ende");
        }
    }

    /**
     * Resets the list of urls excluded from the proxy
     */
    public void resetProxyExcludeList() {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: resetProxyExcludeList Start");
        try {
            getCbbTlsConfigurator().resetProxyExcludeList();

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: resetProxyExcludeList Ende");
        }
    }

}
