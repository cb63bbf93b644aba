/*
 * Forwards keystore and CBB authentication settings to two collaborators: creating a JKS file,
 * adding key and certificate entries, and loading or unloading the keystore go to JavaKeyStoreBA,
 * while the client certificate alias and Basic Access credentials go to AuthenticationBA. The
 * class keeps no state beyond these two references, so the order of creating a JKS, adding entries
 * and loading it is left to callers and to JavaKeyStoreBA. Methods that take a file, alias, key or
 * certificate pass each argument through Precondition.notNull before delegating; the two setters
 * and load/unload forward their arguments as given.
 */
package com.torvatec.psdz.certificate.management.bf;

import com.torvatec.psdz.certificate.management.ba.AuthenticationBA;
import com.torvatec.psdz.certificate.management.ba.JavaKeyStoreBA;
import com.torvatec.psdz.certificate.management.bci.CbbTlsConfiguratorBCI;
import com.torvatec.psdz.certificate.management.data.JavaKeystoreResult;
import com.torvatec.psdz.common.base.Precondition;

import java.io.File;
import java.security.Key;
import java.security.cert.Certificate;

/**
 * Business facade CbbTlsConfiguratorBF
 */
public class CbbTlsConfiguratorBF implements CbbTlsConfiguratorBCI {

	/**
	 * The interface registers this facade as a singleton, so these two collaborators are shared by
	 * every caller of it.
	 */
	private final JavaKeyStoreBA mJavaKeyStoreBA;
	private final AuthenticationBA mAuthenticationBA;

	/**
	 * Constructor CbbTlsConfiguratorBF.
	 */
	public CbbTlsConfiguratorBF(JavaKeyStoreBA pJavaKeyStoreBA, AuthenticationBA pAuthenticationBA) {
		mJavaKeyStoreBA = pJavaKeyStoreBA;
		mAuthenticationBA = pAuthenticationBA;
	}

	@Override
	public JavaKeystoreResult createJks(File pPathToJks) {
		Precondition.notNull(pPathToJks, "pPathToJks");
		return mJavaKeyStoreBA.createJks(pPathToJks);
	}

	/**
	 * The parameter names differ from the interface (pKey, pCertChain), but the order is the same:
	 * the private key first, then the certificate chain that belongs to it.
	 */
	@Override
	public JavaKeystoreResult addPrivateKeyToJks(File pPathToJks, String pAlias, Key pPrivateKey,
			Certificate[] pKeyChain) {
		Precondition.notNull(pPathToJks, "pPathToJks");
		Precondition.notNull(pAlias, "pAlias");
		Precondition.notNull(pPrivateKey, "pPrivateKey");
		Precondition.notNull(pKeyChain, "pKeyChain");
		return mJavaKeyStoreBA.addPrivateKeyToJks(pPathToJks, pAlias, pPrivateKey, pKeyChain);
	}

	@Override
	public JavaKeystoreResult addCertificateToJks(File pPathToJks, String pAlias, Certificate pCertificate) {
		Precondition.notNull(pPathToJks, "pPathToJks");
		Precondition.notNull(pAlias, "pAlias");
		Precondition.notNull(pCertificate, "pCertificate");
		return mJavaKeyStoreBA.addCertificateToJks(pPathToJks, pAlias, pCertificate);
	}

	/**
	 * @param pClientCertificateAlias Alias for selecting the client certificate
	 *                                from the JKS keystore
	 * 
	 */
	@Override
	public void setClientCertificateAlias(String pClientCertificateAlias) {
		// Unlike the keystore methods, there is no Precondition call here; the alias goes to
		// AuthenticationBA exactly as received.
		mAuthenticationBA.setClientCertificateAlias(pClientCertificateAlias);
	}

	/**
	 * @param pUsername UserName for Basic Access Authentication at CBB OSR
	 * @param pPassword Password for Basic Access Authentication at CBB OSR
	 * 
	 */
	@Override
	public void setCredentialsBasicAuthentication(String pUsername, String pPassword) {
		mAuthenticationBA.setCredentialsBasicAuthentication(pUsername, pPassword);
	}

	/**
	 * Loads the Key Store.
	 *
	 * @param pKeyStore        Key Store file
	 * @param pRootCertificate Root certificate
	 */
	@Override
	public void loadKeyStore(File pKeyStore, String pRootCertificate) {
		// pRootCertificate is a String rather than a Certificate and is passed on unchanged
		// together with the keystore file.
		mJavaKeyStoreBA.loadKeyStore(pKeyStore, pRootCertificate);
	}

	@Override
	public void unloadKeyStore() {
		mJavaKeyStoreBA.unloadKeyStore();
	}

	@Override
	public JavaKeystoreResult addCertChainForPrivateKey(File pKeyStorePath, String pPrivateKeyAlias,
			Certificate[] pCertificateChain) {
		// These Precondition names drop the p prefix used in the other methods, so failure texts
		// read KeyStorePath, PrivateKeyAlias and CertificateChain.
		Precondition.notNull(pKeyStorePath, "KeyStorePath");
		Precondition.notNull(pPrivateKeyAlias, "PrivateKeyAlias");
		Precondition.notNull(pCertificateChain, "CertificateChain");
		return mJavaKeyStoreBA.addCertChainForPrivateKey(pKeyStorePath, pPrivateKeyAlias, pCertificateChain);
	}

}
