/*
 * Manages Java key stores in two ways: as JKS files on disk, and as one in-memory key store and
 * one in-memory trust store that feed a TLS SSLContext. The file methods each load a file, change
 * one entry and write it back, and they never touch the in-memory fields. loadKeyAndTrustStore
 * fills mKeyStore and mTrustStore, merging entries into stores that are already loaded, and the
 * unload methods clear them again. initSslContext reads both fields and needs at least the trust
 * store. Every key store password is taken from the SadBCI, while trust stores are opened without
 * a password.
 */
package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.file.Closeables;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.securitybackend.communication.ba.JavaKeyStoreBA;
import com.torvatec.psdz.securitybackend.communication.data.JavaKeystoreResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertPathParameters;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.net.ssl.CertPathTrustManagerParameters;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.log4j.Logger;

/**
 * Implementation to sustain Java key and trust stores
 */
@NotThreadSafe
public class JavaKeyStoreBAImpl implements JavaKeyStoreBA {
	/** Logger of this class */
	private static final Logger LOGGER = LoggerFactory.create();


	/** Reference to Java Heap Key/Trust Store */
	private static final String HEAP = "Java Heap Key/Trust Store";

	/**
	 * Reference to the Security Abstraction Layer BCI
	 */
	private final SadBCI mSadBCI;

	/**
	 * Reference to the Java Key Store (JKS)
	 */
	private KeyStore mKeyStore;

	/**
	 * Reference to the trusted store.
	 */
	private KeyStore mTrustStore;

	/**
	 * Public Constructor
	 *
	 * @param pSadBCI
	 *            reference to the Security Abstraction Layer BCI
	 */
	public JavaKeyStoreBAImpl(SadBCI pSadBCI) {
		// The SadBCI is asked for the password again on every use, so each operation opens and
		// protects stores with whatever password it returns at that moment.
		this.mSadBCI = pSadBCI;
	}

	/**
	 * Replaces any file at the path with an empty JKS protected by the SadBCI password. An
	 * IOException produces a failed result and an error log entry, while a
	 * GeneralSecurityException is thrown as PSdZRuntimeException.
	 */
	@Override
	public JavaKeystoreResult createJks(File pPathToJks) {
		Precondition.notNull(pPathToJks, "pPathToJks");

		// Each catch sets exactly one of these two locals, so the result can be built once after
		// the try from whichever failure kind occurred.
		IOException ioException = null;
		GeneralSecurityException generalSecEx = null;

		try {
			// just in case it already exists - delete the old one
			if (pPathToJks.exists() && !pPathToJks.delete()) {
				// A failed delete is only logged; saveKeyStore then opens the file for writing,
				// which truncates it, so the old content is still replaced if the file is
				// writable.
				LOGGER.warn(
						"Could not delete Java Keystore prior to create new one: "
								+ pPathToJks.toString());
			}

			final KeyStore trustAndKeyStore = KeyStore.getInstance("JKS");
			// Loading from a null stream initialises an empty store; KeyStore requires this before
			// it can take entries or be stored.
			trustAndKeyStore.load(null, null);

			//save the keystore
			saveKeyStore(trustAndKeyStore, pPathToJks);
		} catch (final GeneralSecurityException risk) {
			generalSecEx = risk;
		} catch (final IOException risk) {
			ioException = risk;
		}

		// parse exception and return correct result
		final JavaKeystoreResult result;
		if (ioException != null) { // IOException is a business exception
			result = new JavaKeystoreResult(
					false,
					new LocalizableMessage(
							PSdZErrorCodes.FAILED_TO_CREATE_JKS__WITH_ERROR__,
							pPathToJks, ioException.getMessage()));
			// The failure is both returned to the caller and logged with its cause, because the
			// caller receives only the localized message.
			LOGGER.error(new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_CREATE_JKS__WITH_ERROR__,
					ioException, pPathToJks, ioException.getMessage()));
		} else {
			result = new JavaKeystoreResult(true, null);
		}

		// raise PSdZRuntimeException in case of a technical exception
		if (generalSecEx != null) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_CREATE_JKS__WITH_ERROR__,
					generalSecEx, pPathToJks, generalSecEx.getMessage());
		}

		return result;
	}

	/**
	 * Loads the file, stores the key under the alias with the store password as its key password,
	 * and writes the file back. A GeneralSecurityException is recorded in both locals, so it is
	 * logged as a failed result and then thrown; only an IOException reaches the caller as a
	 * failed result.
	 */
	@Override
	public JavaKeystoreResult addPrivateKeyToJks(File pPathToJks,
			String pAlias, Key pPrivateKey, Certificate[] pKeyChain) {
		Precondition.notNull(pPathToJks, "pPathToJks");
		Precondition.notNull(pAlias, "pAlias");
		Precondition.notNull(pPrivateKey, "pPrivateKey");
		Precondition.notNull(pKeyChain, "pKeyChain");

		Exception ioException = null;
		GeneralSecurityException generalSecEx = null;

		try {
			// load store
			KeyStore trustAndKeyStore = loadStore(pPathToJks, getKeyStorePw());

			// add new private key
			trustAndKeyStore.setKeyEntry(pAlias, pPrivateKey, getKeyStorePw(),
					pKeyChain);
			// The file is written only after setKeyEntry succeeded, so a rejected entry or a
			// failed load leaves the file unchanged.
			saveKeyStore(trustAndKeyStore, pPathToJks);
		} catch (final GeneralSecurityException risk) {

			ioException = risk;
			generalSecEx = risk;

		} catch (final IOException risk) {
			ioException = risk;
		}

		// parse exception and return correct result
		final JavaKeystoreResult result;
		if (ioException != null) { // IOException is a business exception
			result = new JavaKeystoreResult(
					false,
					new LocalizableMessage(
							PSdZErrorCodes.FAILED_TO_ADD_PRIVATE_KEY__TO_KEYSTORE__WITH_ERROR__,
							pAlias, pPathToJks, ioException.getMessage()));
			LOGGER.error(new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_ADD_PRIVATE_KEY__TO_KEYSTORE__WITH_ERROR__,
					ioException, pAlias, pPathToJks, ioException.getMessage()));
		} else {
			result = new JavaKeystoreResult(true, null);
		}

		// raise PSdZRuntimeException in case of a technical exception
		if (generalSecEx != null) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_ADD_PRIVATE_KEY__TO_KEYSTORE__WITH_ERROR__,
					generalSecEx, pAlias, pPathToJks, generalSecEx.getMessage());
		}

		return result;
	}

	/**
	 * Adds a trusted certificate entry to the file. An alias that already holds a trusted
	 * certificate is overwritten, but an alias that holds a key entry makes setCertificateEntry
	 * throw KeyStoreException, which ends in a thrown PSdZRuntimeException.
	 */
	@Override
	public JavaKeystoreResult addCertificateToJks(File pPathToJks,
			String pAlias, Certificate pCertificate) {
		Precondition.notNull(pPathToJks, "pPathToJks");
		Precondition.notNull(pAlias, "pAlias");
		Precondition.notNull(pCertificate, "pCertificate");

		IOException ioException = null;
		GeneralSecurityException generalSecEx = null;

		try {
			// load store
			KeyStore trustAndKeyStore = loadStore(pPathToJks, getKeyStorePw());

			// add new certificate
			trustAndKeyStore.setCertificateEntry(pAlias, pCertificate);
			saveKeyStore(trustAndKeyStore, pPathToJks);
		} catch (final GeneralSecurityException risk) {
			generalSecEx = risk;
		} catch (final IOException risk) {
			ioException = risk;
		}

		// parse exception and return correct result
		final JavaKeystoreResult result;
		if (ioException != null) { // IOException is a business exception
			result = new JavaKeystoreResult(
					false,
					new LocalizableMessage(
							PSdZErrorCodes.FAILED_TO_ADD_CERTIFICATE__TO_KEYSTORE__WITH_ERROR__,
							pAlias, pPathToJks, ioException.getMessage()));
			LOGGER.error(new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_ADD_CERTIFICATE__TO_KEYSTORE__WITH_ERROR__,
					ioException, pAlias, pPathToJks, ioException.getMessage()));
		} else {
			// raise PSdZRuntimeException in case of a technical exception
			if (generalSecEx != null) {
				throw new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_ADD_CERTIFICATE__TO_KEYSTORE__WITH_ERROR__,
						generalSecEx, pAlias, pPathToJks,
						generalSecEx.getMessage());
			}

			result = new JavaKeystoreResult(true, null);
		}

		return result;
	}

	/**
	 * Unlike loadKeyAndTrustStore, this replaces any key store already in memory instead of
	 * merging into it.
	 */
	@Override
	@Deprecated
	public synchronized void loadKeyStore(File pKeyStore, String pRootCertificate) {
		// validate parameters
		Precondition.notNull(pKeyStore, "pKeyStore");

		// load current existing key store
		try {
			mKeyStore = loadStore(pKeyStore, getKeyStorePw());
		} catch (IOException | GeneralSecurityException e) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.THE_KEYSTORE__COULD_NOT_BE_LOADED__, e,
					pKeyStore, e.getMessage());
		}
	}

	/**
	 * Either file may be null. When both are given, the key store is loaded first, so if the trust
	 * store then fails to load, the key store stays loaded and the exception still propagates.
	 */
	@Override
	public synchronized void loadKeyAndTrustStore(File pKeyStore,
			File pTrustStore) {
		// nothing to do without any store
		if (pKeyStore == null && pTrustStore == null) {
			LOGGER.info("loadKeyAndTrustStore: No Stores provided, No actions taken");
			return;
		}

		if (pKeyStore != null) {
			if (pTrustStore != null) {
				// load key and truststore
				loadKeyStore(pKeyStore);
				loadTrustStore(pTrustStore);
				LOGGER.info("loadKeyAndTrustStore: Key and Truststore loaded");
			} else {
				// load key store only
				loadKeyStore(pKeyStore);
				LOGGER.info("loadKeyAndTrustStore: Keystore loaded. No Truststore provided");
			}
		} else if (pTrustStore != null) {
			// load trust store only
			loadTrustStore(pTrustStore);
			LOGGER.info("loadKeyAndTrustStore: Truststore loaded. No Keystore provided");
			LOGGER.debug("Keystore not active");
		}
	}

	/**
	 * A null password loads the store without its integrity check, which is enough because only
	 * certificate entries are read. The first load adopts the file's store; each later load copies
	 * its trusted certificates into the existing store, where an equal alias overwrites the
	 * earlier certificate.
	 */
	private void loadTrustStore(File pTrustStore) {
		try {
			if (mTrustStore == null) {
				mTrustStore = loadStore(pTrustStore, null);
			} else {
				KeyStore storeSource = loadStore(pTrustStore, null);
				importNewTrustStore(storeSource);
			}
		} catch (IOException | GeneralSecurityException e) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.THE_KEYSTORE__COULD_NOT_BE_LOADED__, e,
					pTrustStore, e.getMessage());
		}

	}

	/**
	 * Follows the same adopt-then-merge rule as loadTrustStore, but uses the SadBCI password both
	 * to check the file and, when merging, to recover its private keys.
	 */
	private void loadKeyStore(File pKeyStore) {
		try {
			if (mKeyStore == null) {
				mKeyStore = loadStore(pKeyStore, getKeyStorePw());
			} else {
				KeyStore storeSource = loadStore(pKeyStore, getKeyStorePw());
				importNewKeyStore(storeSource);
			}
		} catch (IOException | GeneralSecurityException e) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.THE_KEYSTORE__COULD_NOT_BE_LOADED__, e,
					pKeyStore, e.getMessage());
		}
	}

	/**
	 * Copies every alias from the source into mKeyStore. Private keys are recovered with the
	 * SadBCI password, so a source key protected with any other password raises
	 * UnrecoverableKeyException, reported as THE_KEYSTORE__COULD_NOT_BE_IMPORTED. There is no
	 * rollback: aliases copied before a failure stay in mKeyStore.
	 */
	private void importNewKeyStore(KeyStore pStoreSource) {
		try {
			List<String> aliasList = Collections.list(pStoreSource.aliases());
			for (String al : aliasList) {
				if (pStoreSource.isCertificateEntry(al)) {
					Certificate cer = pStoreSource.getCertificate(al);
					importCertificateToJks(al, cer);
				}
				if (pStoreSource.isKeyEntry(al)) {
					Key key = pStoreSource.getKey(al, getKeyStorePw());
					Certificate[] chain = pStoreSource.getCertificateChain(al);
					importPrivateKeyToJks(al, key, chain);
				}
			}
		} catch (KeyStoreException | UnrecoverableKeyException
				| NoSuchAlgorithmException e) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.THE_KEYSTORE__COULD_NOT_BE_IMPORTED,
					e, e.getMessage());
		}

	}

	/**
	 * Only trusted certificate entries are copied; key entries in the source file are skipped.
	 */
	private void importNewTrustStore(KeyStore pStoreSource) {
		try {
			List<String> aliasList = Collections.list(pStoreSource.aliases());
			for (String al : aliasList) {
				if (pStoreSource.isCertificateEntry(al)) {
					Certificate cer = pStoreSource.getCertificate(al);
					importCertificateToTrustStore(al, cer);
				}
			}
		} catch (KeyStoreException e) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.THE_TRUSTSTORE__COULD_NOT_BE_IMPORTED,
					e, e.getMessage());
		}
	}

	/**
	 * Changes only the in-memory trust store and writes nothing to disk. Without a loaded trust
	 * store it returns a failed result instead of throwing. HEAP fills the message slot where the
	 * file methods put a path.
	 */
	public JavaKeystoreResult importCertificateToTrustStore(String pAlias,
			Certificate pCertificate) {

		/*
		 * Validate the parameters.
		 */

		Precondition.notNull(pAlias, "pAlias");
		Precondition.notNull(pCertificate, "pCertificate");

		if (mTrustStore == null) {
			final LocalizableMessage message = new LocalizableMessage(
					PSdZErrorCodes.ERROR_NO_TRUSTSTORE_LOADED,
					PSdZErrorCodes.ERROR_NO_TRUSTSTORE_LOADED.getMessage());

			return new JavaKeystoreResult(false, message);
		}

		GeneralSecurityException generalSecEx = null;

		try {
			mTrustStore.setCertificateEntry(pAlias, pCertificate);

		} catch (final GeneralSecurityException risk) {
			generalSecEx = risk;
		}

		if (generalSecEx != null) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_ADD_CERTIFICATE__TO_KEYSTORE__WITH_ERROR__,
					generalSecEx, pAlias, HEAP, generalSecEx.getMessage());
		}

		return new JavaKeystoreResult(true, null);
	}

	/**
	 * Works like importCertificateToTrustStore but on mKeyStore. If the alias already names a key
	 * entry, KeyStore rejects the certificate, and that rejection is thrown as
	 * PSdZRuntimeException.
	 */
	public JavaKeystoreResult importCertificateToJks(String pAlias,
			Certificate pCertificate) {
		/*
		 * Validate the parameters.
		 */

		Precondition.notNull(pAlias, "pAlias");
		Precondition.notNull(pCertificate, "pCertificate");

		if (mKeyStore == null) {
			final LocalizableMessage message = new LocalizableMessage(
					PSdZErrorCodes.ERROR_NO_KEYSTORE_LOADED,
					PSdZErrorCodes.ERROR_NO_KEYSTORE_LOADED.getMessage());

			return new JavaKeystoreResult(false, message);
		}

		GeneralSecurityException generalSecEx = null;

		try {
			mKeyStore.setCertificateEntry(pAlias, pCertificate);

		} catch (final GeneralSecurityException risk) {
			generalSecEx = risk;
		}

		if (generalSecEx != null) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_ADD_CERTIFICATE__TO_KEYSTORE__WITH_ERROR__,
					generalSecEx, pAlias, HEAP, generalSecEx.getMessage());
		}

		return new JavaKeystoreResult(true, null);

	}

	/**
	 * Stores the key in memory under the SadBCI password, the same password initSslContext later
	 * passes to KeyManagerFactory. An IllegalArgumentException yields only a failed result; a
	 * GeneralSecurityException is logged as a failed result and then thrown.
	 */
	public JavaKeystoreResult importPrivateKeyToJks(String pAlias,
			Key pPrivateKey, Certificate[] pKeyChain) {
		// function to import a private key and it's certificate chain to the
		// loaded keystore

		Precondition.notNull(pAlias, "pAlias");
		Precondition.notNull(pPrivateKey, "pPrivateKey");
		Precondition.notNull(pKeyChain, "pKeyChain");

		// check if necessary keystore has been loaded
		if (mKeyStore == null) {
			final LocalizableMessage message = new LocalizableMessage(
					PSdZErrorCodes.ERROR_NO_KEYSTORE_LOADED,
					PSdZErrorCodes.ERROR_NO_KEYSTORE_LOADED.getMessage());

			return new JavaKeystoreResult(false, message);
		}

		Exception pwException = null;
		GeneralSecurityException generalSecEx = null;

		// import private key with certificate chain
		try {
			mKeyStore
					.setKeyEntry(pAlias, pPrivateKey, getKeyStorePw(), pKeyChain);
		} catch (final GeneralSecurityException risk) {
			pwException = risk;
			generalSecEx = risk;

		} catch (final IllegalArgumentException risk) {
			pwException = risk;
		}

		final JavaKeystoreResult result;
		if (pwException != null) { // IllegalArgumentException is a business exception
			result = new JavaKeystoreResult(
					false,
					new LocalizableMessage(
							PSdZErrorCodes.FAILED_TO_ADD_PRIVATE_KEY__TO_KEYSTORE__WITH_ERROR__,
							pAlias, HEAP, pwException.getMessage()));
			LOGGER.error(new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_ADD_PRIVATE_KEY__TO_KEYSTORE__WITH_ERROR__,
					pwException, pAlias, HEAP, pwException.getMessage()));
		} else {
			result = new JavaKeystoreResult(true, null);
		}

		// raise PSdZRuntimeException in case of a technical exception
		if (generalSecEx != null) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_ADD_PRIVATE_KEY__TO_KEYSTORE__WITH_ERROR__,
					generalSecEx, pAlias, HEAP, generalSecEx.getMessage()
					);
		}

		return result;
	}

	/**
	 * Leaves the trust store loaded, so initSslContext can still build a context, now without
	 * client key managers.
	 */
	@Override
	@Deprecated
	public synchronized void unloadKeyStore() {
		mKeyStore = null;
	}

	/**
	 * After this, initSslContext throws ERROR_NEITHER_KEYSTORE_NOR_TRUSTSTORE_LOADED until a store
	 * is loaded again.
	 */
	@Override
	public synchronized void unloadKeyAndTrustStore() {
		mKeyStore = null;
		mTrustStore = null;
	}

	/**
	 * Builds a new TLS context from the in-memory stores on each call. With no trust store the
	 * call throws: ERROR_NEITHER_KEYSTORE_NOR_TRUSTSTORE_LOADED when the key store is also
	 * missing, otherwise ERROR_NO_TRUSTSTORE_LOADED. Key managers are added only when a key store
	 * is loaded, so without one this class supplies no client certificate.
	 */
	@Override
	public synchronized SSLContext initSslContext() {
		// a trust store is required
		if (getTrustStore() == null) {
			if (getKeyStore() == null) {
				throw new PSdZRuntimeException(
						PSdZErrorCodes.ERROR_NEITHER_KEYSTORE_NOR_TRUSTSTORE_LOADED);
			} else {
				throw new PSdZRuntimeException(
						PSdZErrorCodes.ERROR_NO_TRUSTSTORE_LOADED);
			}
		}
		try {
			TrustManagerFactory trustManagerFactory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());

			// init key managers
			KeyManagerFactory keyManagerFactory = KeyManagerFactory
					.getInstance(KeyManagerFactory.getDefaultAlgorithm());

			// init the context
			SSLContext sslContext = SSLContext.getInstance("TLS");
			final TrustManager[] trustManagerArray;

			LOGGER.debug("Initializing trust store manager.");
			if (mTrustStore == null) {
				LOGGER.debug("Initializing trust store manager with trust anchors from key store.");
				trustManagerFactory
						.init(new CertPathTrustManagerParameters(
								initPkixParametersKeyStore()));
			} else {
				LOGGER.debug("Initializing trust store manager with trust anchors from trust store.");
				trustManagerFactory
						.init(new CertPathTrustManagerParameters(
								initPkixParametersTruststore()));
			}
			// The trust managers use PKIX path building with revocation checking off, as set in
			// the parameter helpers below.
			trustManagerArray = trustManagerFactory.getTrustManagers();

			final KeyManager[] keyManagerArray;
			LOGGER.debug("Initializing key store manager.");
			if (mKeyStore == null) {
				LOGGER.debug("No key Store found. Will continue with trust store only");
				LOGGER.debug("Initializing ssl context without key store.");
				sslContext.init(null, trustManagerArray, null);
				return sslContext;
			} else {
				// Chains are gathered here only so that each certificate's subject and validity
				// are logged before key managers are built.
				List<Certificate[]> certificateChainList = getCertificateChains();

				logCertificatesValidity(certificateChainList);

				LOGGER.debug("Initializing key store manager.");
				// init client key store for certificate usage for
				// authentications
				keyManagerFactory.init(mKeyStore, mSadBCI
						.getJavaKeyStorePassword().toCharArray());
				keyManagerArray = keyManagerFactory.getKeyManagers();

				LOGGER.debug("Initializing ssl context.");
				sslContext.init(keyManagerArray, trustManagerArray, null);
				return sslContext;
			}

		} catch (GeneralSecurityException e) {
			// The loaded key store object is passed as the message argument, not a file path.
			throw new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_INIT_KEYSTORE__FOR_CERT_BASED_AUTHENTICATION__,
					e, mKeyStore, e.getMessage());
		}
	}

	/**
	 * PKIXParameters turns the key store's trusted certificate entries into trust anchors and
	 * throws InvalidAlgorithmParameterException when there are none; those anchors then seed
	 * builder parameters. The empty X509CertSelector places no constraint on the target
	 * certificate.
	 */
	private CertPathParameters initPkixParametersKeyStore()
			throws InvalidAlgorithmParameterException, KeyStoreException,
			NoSuchAlgorithmException {
		PKIXParameters trustAnchorParameters = new PKIXParameters(mKeyStore);
		CertPathParameters params = new PKIXBuilderParameters(
				trustAnchorParameters.getTrustAnchors(),
				new X509CertSelector());
		((PKIXBuilderParameters) params).setRevocationEnabled(false);
		return params;
	}

	private CertPathParameters initPkixParametersTruststore()
			throws KeyStoreException, InvalidAlgorithmParameterException,
			NoSuchAlgorithmException {
		// The builder takes the trust store's trusted certificate entries directly as trust
		// anchors; a store without any makes this constructor throw
		// InvalidAlgorithmParameterException.
		CertPathParameters params = new PKIXBuilderParameters(mTrustStore,
				new X509CertSelector());
		((PKIXBuilderParameters) params).setRevocationEnabled(false);
		return params;
	}

	/**
	 * Returns one array per key entry in alias enumeration order. Trusted certificate entries are
	 * skipped, and so are key entries without a chain, such as secret keys, for which
	 * getCertificateChain returns null. A store with no key entries gives an empty list.
	 */
	@Override
	public synchronized List<Certificate[]> getCertificateChains() {
		// check key store
		if (mKeyStore == null) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.ERROR_NO_KEYSTORE_LOADED);
		}

		List<Certificate[]> certificateChainList = new ArrayList<Certificate[]>();
		try {
			Enumeration<String> aliases = mKeyStore.aliases();
			while (aliases.hasMoreElements()) {
				String alias = aliases.nextElement();
				if (mKeyStore.isKeyEntry(alias)) {
					final Certificate[] certificateChain = mKeyStore
							.getCertificateChain(alias);
					if (certificateChain != null) {
						certificateChainList.add(certificateChain);
					}
				}
			}
		} catch (final NullPointerException | KeyStoreException e) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_INIT_KEYSTORE__FOR_CERT_BASED_AUTHENTICATION__,
					e, mKeyStore, e.getMessage());
		}

		return certificateChainList;
	}

	/**
	 * Lists the trusted certificate entries of the in-memory key store. PKIXParameters throws
	 * InvalidAlgorithmParameterException when there are none, and that exception propagates as
	 * declared.
	 */
	@Override
	@Deprecated
	public List<Certificate> getTrustAnchorsFromKeyStore()
			throws KeyStoreException, InvalidAlgorithmParameterException {
		// check key store
		if (mKeyStore == null) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.ERROR_NO_KEYSTORE_LOADED);
		}

		List<Certificate> trustedCertificates = new ArrayList<>();
		if (mKeyStore != null) {
			final PKIXParameters params = new PKIXParameters(mKeyStore);

			for (TrustAnchor ta : params.getTrustAnchors()) {
				X509Certificate cert = ta.getTrustedCert();
				trustedCertificates.add(cert);
			}
		}

		return trustedCertificates;
	}

	/**
	 * Used to log the validity period of a list of certificate chains
	 *
	 * @param certificateChains
	 *            the list of certificate chains to be logged
	 */
	private static void logCertificatesValidity(
			List<Certificate[]> certificateChains) {
		// log their chains subject name and the validity
		String logOutput = "";
		// Logs one line per certificate across all chains; for example, chains of lengths 3 and 1
		// produce four lines. Each element is cast to X509Certificate to read its subject and
		// validity dates.
		for (int j = 0; j < certificateChains.size(); j++) {

			for (int i = 0; i < (certificateChains.get(j)).length; i++) {
				logOutput = "Certificate "
						+ ((X509Certificate) certificateChains.get(j)[i])
								.getSubjectX500Principal().getName()
						+ " is valid from "
						+ ((X509Certificate) certificateChains.get(j)[i])
								.getNotBefore().toString()
						+ " to "
						+ ((X509Certificate) certificateChains.get(j)[i])
								.getNotAfter().toString() + ".";
				LOGGER.info(logOutput);
			}
		}
	}

	/**
	 * Save the given key store on file
	 *
	 * @param pJavaKeyStore
	 *            the key store to save
	 * @param pPathToJks
	 *            path to the new keyStore file on file system
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 * @throws IOException
	 */
	private synchronized void saveKeyStore(KeyStore pJavaKeyStore,
			File pPathToJks) throws KeyStoreException,
			NoSuchAlgorithmException, CertificateException, IOException {
		// The store's integrity is protected with the SadBCI password, the same password loadStore
		// later uses to check it.
		FileOutputStream fOS = null;
		try {
			fOS = new FileOutputStream(pPathToJks);
			pJavaKeyStore.store(fOS, getKeyStorePw());
		} finally {
			// Closing in finally releases the file whether or not store succeeded.
			Closeables.closeQuietly(fOS);
		}
	}

	/**
	 * inner function to load a key/truststore from file
	 *
	 * @param pPathToJks
	 *            java key/truststore
	 * @param pPassword
	 *            java keystore password
	 * @return java key/truststore object
	 * @throws IOException
	 * @throws CertificateException
	 * @throws NoSuchAlgorithmException
	 * @throws KeyStoreException
	 */
	private static KeyStore loadStore(File pPathToJks, char[] pPassword)
			throws GeneralSecurityException, IOException {
		// Shared by the file methods and by the in-memory loads. The stream is opened before the
		// try, so a missing file raises FileNotFoundException with nothing to close. For JKS, a
		// wrong non-null password surfaces as an IOException from load, so in addPrivateKeyToJks
		// it becomes a failed result rather than a throw.
		final KeyStore trustAndKeyStore = KeyStore.getInstance("JKS");
		final FileInputStream fIS = new FileInputStream(
				pPathToJks.getAbsolutePath());

		try {
			trustAndKeyStore.load(fIS, pPassword);
		} finally {
			Closeables.closeQuietly(fIS);
		}

		return trustAndKeyStore;
	}

	/**
	 * Replaces the chain of an existing key entry by recovering its key with the store password
	 * and setting it again under the same alias. The error handling is reversed compared with the
	 * other file methods: a GeneralSecurityException gives a failed result, while an IOException,
	 * including a wrong password at load, is thrown.
	 */
	@Override
	public JavaKeystoreResult addCertChainForPrivateKey(File pPathToJks,
			String pPrivateKeyAlias, Certificate[] pCertChain) {
		// validate parameters
		Precondition.notNull(pPathToJks, "KeyStorePath");
		Precondition.notNull(pPrivateKeyAlias, "PrivateKeyAlias");
		Precondition.notNull(pCertChain, "CertificateChain");

		JavaKeystoreResult jksResult;
		try {
			char[] keyStorePw = getKeyStorePw();
			KeyStore keystore = loadStore(pPathToJks, keyStorePw);
			Key privateKey = keystore.getKey(pPrivateKeyAlias, keyStorePw);
			keystore.setKeyEntry(pPrivateKeyAlias, privateKey, keyStorePw,
					pCertChain);
			saveKeyStore(keystore, pPathToJks);
			jksResult = new JavaKeystoreResult(true, null);
		} catch (GeneralSecurityException e) {
			// general security exception is a business exception
			jksResult = new JavaKeystoreResult(
					false,
					new LocalizableMessage(
							PSdZErrorCodes.FAILED_TO_ADD_CERT_CHAIN_TO_KEYSTORE__WITH_ERROR__,
							pPathToJks, e.getMessage()));
			LOGGER.error(new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_ADD_CERT_CHAIN_TO_KEYSTORE__WITH_ERROR__,
					e, pPathToJks, e.getMessage()));
		} catch (IOException e) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_ADD_CERT_CHAIN_TO_KEYSTORE__WITH_ERROR__,
					e, pPathToJks, e.getMessage());
		}
		return jksResult;
	}

	/**
	 * Reads a chain from the file without changing it. An alias that is missing or is not a key
	 * entry yields null and ends in CERT_CHAIN_NOT_FOUND_IN_KEY_STORE__. A security error is only
	 * logged, leaving certChain null, so it also ends in that not-found exception; only an
	 * IOException throws FAILED_TO_LOAD_CERT_CHAIN.
	 */
	@Override
	public Certificate[] getCertChainForPrivateKey(File pPathToJks,
			String pPrivateKeyAlias) {
		// validate parameters
		Precondition.notNull(pPathToJks, "KeyStorePath");
		Precondition.notNull(pPrivateKeyAlias, "PrivateKeyAlias");

		Certificate[] certChain = null;

		// load cert chain
		try {
			KeyStore keystore = loadStore(pPathToJks, getKeyStorePw());
			certChain = keystore.getCertificateChain(pPrivateKeyAlias);
		} catch (GeneralSecurityException e) {
			// general security exception is a business exception
			LOGGER.error(new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_LOAD_CERT_CHAIN_FROM_KEYSTORE__WITH_ERROR__,
					e, pPathToJks, e.getMessage()));
		} catch (IOException e) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_LOAD_CERT_CHAIN_FROM_KEYSTORE__WITH_ERROR__,
					e, pPathToJks, e.getMessage());
		}

		if (certChain == null) {
			throw new PSdZRuntimeException(
					PSdZErrorCodes.CERT_CHAIN_NOT_FOUND_IN_KEY_STORE__,
					pPrivateKeyAlias);
		}

		return certChain;
	}

	@Override
	public synchronized KeyStore getKeyStore() {
		// Returns the live field, not a copy, so a caller's changes affect later initSslContext
		// calls. It is null when no key store is loaded.
		return mKeyStore;
	}

	@Override
	public synchronized KeyStore getTrustStore() {
		// Returns the live trust store, or null when none is loaded.
		return mTrustStore;
	}

	/**
	 * Returns the password of the java key or truststore. Password is only
	 * needed for key store - trust store password will be passed as null.
	 *
	 * @return java keystore password.
	 */
	private char[] getKeyStorePw() {
		// Builds a new char array on each call from the SadBCI's current password.
		return mSadBCI.getJavaKeyStorePassword().toCharArray();
	}
}
