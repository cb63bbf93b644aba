package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.ba.JavaKeyStoreBA;
import com.torvatec.psdz.certificate.management.data.JavaKeystoreResult;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.file.Closeables;
import com.torvatec.psdz.sad.bci.SadBCI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.log4j.Logger;

/**
 * Implementation of {@link JavaKeyStoreBA} that creates, loads and modifies Java keystore files
 * and builds SSL contexts from the loaded keystore.
 */
public class JavaKeyStoreBAImpl implements JavaKeyStoreBA {
    
  /**
   * Class logger.
   */
  private static final Logger LOGGER = LoggerFactory.create();

  /**
   * Provides the keystore password.
   */
private final SadBCI mSadBCI;

  /**
   * Currently loaded JavaKeyStore.
   */
  private KeyStore mKeyStore;
  /**
   * Path to the currently loaded JavaKeyStore.
   */
  private String mKeyStorePath;

  /**
   * Instantiates the business action JavaKeyStoreBAImpl.
   *
   * @param pSadBci SadBCI instance providing the SAD configuration
   */
  public JavaKeyStoreBAImpl(SadBCI pSadBci) {
    super();
    this.mSadBCI = pSadBci;
  }

    /**
   * Creates an empty Java keystore file at the given path. Returns a result object containing
   * information about success or error of the operation.
   */
  @Override
  public JavaKeystoreResult createJks(final File pPathToJks) {
    Precondition.notNull(pPathToJks, "pPathToJks");

    Exception technicalException = null;
    Exception businessException = null;

    try {
      // An existing file is replaced. If deleting fails, only a warning is logged, and
      // saveKeyStore's FileOutputStream then overwrites the file anyway.
      if (pPathToJks.exists()) {
        if (!pPathToJks.delete()) {
          LOGGER.warn("Could not delete Java Keystore prior to create new one: " + pPathToJks.toString());
        }
      }
      final KeyStore keyStore = KeyStore.getInstance("JKS");
      // Loading from a null stream initialises an empty keystore; store() throws on a keystore
      // that was never loaded.
      keyStore.load(null, null);

      // store away the keystore
      this.saveKeyStore(keyStore, pPathToJks);
    } catch (final GeneralSecurityException e) {
      technicalException = e;
    } catch (final IOException e) {
      businessException = e;
    }

    JavaKeystoreResult result;
    if (null != businessException) {
      // IOExceptions are reported to the caller as a failed result
      result = new JavaKeystoreResult(false,
          new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CREATE_JKS__WITH_ERROR__,
              new Object[]{pPathToJks, businessException.getMessage()}));

      LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CREATE_JKS__WITH_ERROR__, businessException,
          pPathToJks, businessException.getMessage()));
    } else if (null != technicalException) {
      // GeneralSecurityExceptions are escalated as PSdZRuntimeException
      throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CREATE_JKS__WITH_ERROR__, technicalException, pPathToJks,
          technicalException.getMessage());
    } else {
      result = new JavaKeystoreResult(true, null);
    }

    return result;
  }

  /**
   * Adds a private key with its certificate chain to an existing Java keystore file under the
   * given alias. Returns a result object containing the status of the operation.
   */
  @Override
  public JavaKeystoreResult addPrivateKeyToJks(final File pPathToJks, final String pAlias, final Key pPrivateKey,
      final Certificate[] pKeyChain) {
    Precondition.notNull(pPathToJks, "pPathToJks");
    Precondition.notNull(pAlias, "pAlias");
    Precondition.notNull(pPrivateKey, "pPrivateKey");
    Precondition.notNull(pKeyChain, "pKeyChain");

    Exception technicalException = null;
    Exception businessException = null;

    try {
      final KeyStore keyStore = this.loadKeyStore(pPathToJks);

      // The key entry is protected with the same SAD password as the store, which initSslContext
      // uses to unlock keys. An entry already under pAlias is overwritten.
      keyStore.setKeyEntry(pAlias, pPrivateKey, this.mSadBCI.getJavaKeyStorePassword().toCharArray(), pKeyChain);

      // store away the keystore
      this.saveKeyStore(keyStore, pPathToJks);
    } catch (final GeneralSecurityException e) {
      technicalException = e;
      businessException = e;
    } catch (final IOException e) {
      businessException = e;
    }

    JavaKeystoreResult result;
    if (null != businessException) {
      // reported to the caller as a failed result
      result = new JavaKeystoreResult(false, new LocalizableMessage(
          PSdZErrorCodes.FAILED_TO_ADD_PRIVATE_KEY__TO_KEYSTORE__WITH_ERROR__,
          new Object[]{pAlias, pPathToJks, businessException.getMessage()}));

      LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_ADD_PRIVATE_KEY__TO_KEYSTORE__WITH_ERROR__,
          businessException, pAlias, pPathToJks, businessException.getMessage()));
    } else if (null != technicalException) {
      // GeneralSecurityExceptions are escalated as PSdZRuntimeException
      throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_ADD_PRIVATE_KEY__TO_KEYSTORE__WITH_ERROR__,
          technicalException, pAlias, pPathToJks, technicalException.getMessage());
    } else {
      result = new JavaKeystoreResult(true, null);
    }

    return result;
  }

  /**
   * Adds a certificate to an existing Java keystore file under the given alias. Returns a result
   * object containing the status of the operation.
   */
  @Override
  public JavaKeystoreResult addCertificateToJks(final File pPathToJks, final String pAlias, final Certificate pCertificate) {
    Precondition.notNull(pPathToJks, "pPathToJks");
    Precondition.notNull(pAlias, "pAlias");
    Precondition.notNull(pCertificate, "pCertificate");

    Exception businessException = null;
    Exception technicalException = null;

    try {
      final KeyStore keyStore = this.loadKeyStore(pPathToJks);

      // Overwrites a certificate already under pAlias, and fails with KeyStoreException if pAlias
      // holds a key entry.
      keyStore.setCertificateEntry(pAlias, pCertificate);

      // store away the keystore
      this.saveKeyStore(keyStore, pPathToJks);
    } catch (final GeneralSecurityException e) {
      technicalException = e;
    } catch (final IOException e) {
      businessException = e;
    }

    JavaKeystoreResult result;
    if (null != businessException) {
      // IOExceptions are reported to the caller as a failed result
      result = new JavaKeystoreResult(false, new LocalizableMessage(
          PSdZErrorCodes.FAILED_TO_ADD_CERTIFICATE__TO_KEYSTORE__WITH_ERROR__,
          new Object[]{pAlias, pPathToJks, businessException.getMessage()}));

      LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_ADD_CERTIFICATE__TO_KEYSTORE__WITH_ERROR__,
          businessException, pAlias, pPathToJks, businessException.getMessage()));
    } else if (null != technicalException) {
      // GeneralSecurityExceptions are escalated as PSdZRuntimeException
      throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_ADD_CERTIFICATE__TO_KEYSTORE__WITH_ERROR__,
          technicalException, pAlias, pPathToJks, technicalException.getMessage());
    } else {
      result = new JavaKeystoreResult(true, null);
    }

    return result;
  }

  /**
   * Loads the java keystore from the given file.
   * @param pKeyStore
   *          keystore file
   * @param pRootCertificate
   *          root certificate
   */
  @Override
  public synchronized void loadKeyStore(final File pKeyStore, final String pRootCertificate) {
    Precondition.notNull(pKeyStore, "pKeyStore");

    try {
      // Only this method sets mKeyStore, which initSslContext reads. The add methods change their
      // own loaded copy, so a file they modified must be loaded again before the SSL context sees
      // it.
      mKeyStore = this.loadKeyStore(pKeyStore);
    } catch (final IOException ioException) {
      throw new PSdZRuntimeException(PSdZErrorCodes.THE_KEYSTORE__COULD_NOT_BE_LOADED__, ioException, pKeyStore,
          ioException.getMessage());
    } catch (final GeneralSecurityException securityException) {
      throw new PSdZRuntimeException(PSdZErrorCodes.THE_KEYSTORE__COULD_NOT_BE_LOADED__, securityException, pKeyStore,
          securityException.getMessage());
    }
  }

  @Override
  public synchronized void unloadKeyStore() {
    // After this, initSslContext passes a null keystore, and the trust manager factory then falls
    // back to the platform default trust store.
    mKeyStore = null;
    mKeyStorePath = "";
  }

  @Override
  public synchronized SSLContext initSslContext() {
    SSLContext context;
    try {
      // Create key manager
      final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      // Both factories read the same keystore: its certificate entries become trust anchors and
      // its key entries client keys.
      tmf.init(this.mKeyStore);
      kmf.init(this.mKeyStore, this.mSadBCI.getJavaKeyStorePassword().toCharArray());

      // Create SSL context
      final TrustManager[] trustManagers = tmf.getTrustManagers();
      final KeyManager[] keyManagers = kmf.getKeyManagers();

      // Use KeyStore to create SSL context
      context = SSLContext.getInstance("TLS"); //$NON-NLS-1$
      // A null SecureRandom lets the platform choose its default source.
      context.init(keyManagers, trustManagers, null);
    } catch (final GeneralSecurityException e) {
      throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_INIT_KEYSTORE__FOR_CERT_BASED_AUTHENTICATION__, e,
          this.mKeyStorePath, e.getMessage());
    }
    return context;
  }

  /**
   * Writes the keystore, truncating any existing content, with the SAD password for integrity. The
   * stream is closed even when store() throws.
   */
  private synchronized void saveKeyStore(final KeyStore pJavaKeyStore, final File pPathToJks) throws KeyStoreException,
      NoSuchAlgorithmException, CertificateException, IOException {
    FileOutputStream fileOut = null;
    try {

      fileOut = new FileOutputStream(pPathToJks);
      // Cache keystore path
      this.mKeyStorePath = pPathToJks.getAbsolutePath();
      pJavaKeyStore.store(fileOut, this.mSadBCI.getJavaKeyStorePassword().toCharArray());
    } finally {
      // release resources
      Closeables.closeQuietly(fileOut);
    }
  }

  /**
   * Reads a JKS file with the SAD password; a wrong password or corrupt file surfaces as
   * IOException. The path is cached before opening, so it is set even when loading fails.
   */
  private synchronized KeyStore loadKeyStore(final File pPathToJks) throws GeneralSecurityException, IOException {
    // Cache keystore path
    this.mKeyStorePath = pPathToJks.getAbsolutePath();
    final KeyStore keyStore = KeyStore.getInstance("JKS");
    FileInputStream fileIn = null;
    try {
      fileIn = new FileInputStream(pPathToJks.getAbsolutePath());
      keyStore.load(fileIn, this.mSadBCI.getJavaKeyStorePassword().toCharArray());
    } finally {
      Closeables.closeQuietly(fileIn);
    }
    return keyStore;
  }

  /**
   * Replaces the certificate chain of an existing private key within a Java keystore file.
   * Returns a result object containing the status of the operation.
   */
  @Override
  public JavaKeystoreResult addCertChainForPrivateKey(final File pPathToJks, final String pPrivateKeyAlias,
      final Certificate[] pCertChain) {
    Precondition.notNull(pPathToJks, "KeyStorePath");
    Precondition.notNull(pPrivateKeyAlias, "PrivateKeyAlias");
    Precondition.notNull(pCertChain, "CertificateChain");

    KeyStore keystore = null;
    JavaKeystoreResult jksResult;
    try {
      keystore = this.loadKeyStore(pPathToJks);
      // The existing key is read and re-stored with the new chain, replacing the old chain
      // entirely; pPrivateKeyAlias must name a key entry.
      final Key privateKey = keystore.getKey(pPrivateKeyAlias, this.mSadBCI.getJavaKeyStorePassword().toCharArray());

      keystore.setKeyEntry(pPrivateKeyAlias, privateKey, this.mSadBCI.getJavaKeyStorePassword().toCharArray(),
          pCertChain);
      this.saveKeyStore(keystore, pPathToJks);

      jksResult = new JavaKeystoreResult(true, null);
    } catch (final GeneralSecurityException e) {
      jksResult = new JavaKeystoreResult(false, new LocalizableMessage(
          PSdZErrorCodes.FAILED_TO_ADD_CERT_CHAIN_TO_KEYSTORE__WITH_ERROR__, new Object[]{pPathToJks, e.getMessage()}));
      LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_ADD_CERT_CHAIN_TO_KEYSTORE__WITH_ERROR__, e,
          pPathToJks, e.getMessage()));
    } catch (final IOException e) {
      throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_ADD_CERT_CHAIN_TO_KEYSTORE__WITH_ERROR__, e, pPathToJks,
          e.getMessage());
    }

    return jksResult;
  }

}
