package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.certificate.management.bf.CbbTlsConfiguratorBF;
import com.torvatec.psdz.certificate.management.data.JavaKeystoreResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;
import java.security.Key;
import java.security.cert.Certificate;

import javax.annotation.Nonnull;

/**
 * Business component interface CbbTlsConfiguratorBCI
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CbbTlsConfiguratorBF.class)
public interface CbbTlsConfiguratorBCI {

	/**
	 * Creates a Java KeyStore at the specified path.
	 *
	 * @param pPathToJks Path to JKS file
	 * @return Return code of Java KeyStore
	 */
	JavaKeystoreResult createJks(File pPathToJks);

	/**
	 * Add a certificate chain with a private key to a specific JKS.
	 *
	 * @param pPathToJks Path to JKS file
	 * @param pAlias     KeyStore alias
	 * @param pKey       Private Key belonging to the Certificate
	 * @param pCertChain Certificate Chain for the Private Key
	 * @return Return code of Java KeyStore
	 */
	JavaKeystoreResult addPrivateKeyToJks(File pPathToJks, String pAlias, Key pKey, Certificate[] pCertChain);

	/**
	 * Add a certificate to the JKS at the specified path.
	 *
	 * @param pPathToJks   Path to JKS file
	 * @param pAlias       KeyStore alias
	 * @param pCertificate Certificate
	 * @return Return code of Java KeyStore
	 */
	JavaKeystoreResult addCertificateToJks(File pPathToJks, String pAlias, Certificate pCertificate);

	/**
	 * @param pClientCertificateAlias Alias for selecting the client certificate
	 *                                from the JKS keystore
	 */
	void setClientCertificateAlias(@Nonnull String pClientCertificateAlias);

	/**
	 * @param pUsername UserName for Basic Access Authentication at CBB OSR
	 * @param pPassword Password for Basic Access Authentication at CBB OSR
	 */
	void setCredentialsBasicAuthentication(@Nonnull String pUsername, @Nonnull String pPassword);

	/**
	 * Loads the Key Store.
	 *
	 * @param pKeyStore        Key Store file
	 * @param pRootCertificate Root certificate
	 */
	void loadKeyStore(File pKeyStore, String pRootCertificate);

	/**
	 * Unloads the Key Store.
	 */
	void unloadKeyStore();

	/**
	 * Add a certificate chain for a private key to a specific JKS.
	 *
	 * @param pPathToJks       JKS file path
	 * @param pPrivateKeyAlias KeyStore alias
	 * @param pCertificateChain Certificate chain for the Private Key. The
	 *                          certificate order needs to fit the JKS chain order
	 *                          requirements
	 * @return Return code of Java KeyStore
	 */
	JavaKeystoreResult addCertChainForPrivateKey(@Nonnull File pPathToJks, @Nonnull String pPrivateKeyAlias,
			@Nonnull Certificate[] pCertificateChain);
}
