/*
 * Exposes keystore editing, TLS key and trust store loading, backend HTTP credentials and headers,
 * and proxy settings by delegating each call to one injected BackendCommunicationConfiguratorBCI.
 * Most methods check their reference arguments with Precondition.notNull before delegating.
 * Keystore-changing calls turn the backend's JavaKeystoreResult into a JavaKeystoreResultCto
 * through the shared JavaKeystoreResultMapper.INSTANCE. Every setting and loaded store lives in
 * that one configurator, so these calls act on shared state rather than on this object.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.CbbTlsConfigurator;
import com.torvatec.psdz.api.data.certificate.JavaKeystoreResultCto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.facade.aspect.ExcludeFromApiLogging;
import com.torvatec.psdz.facade.mapper.JavaKeystoreResultMapper;
import com.torvatec.psdz.securitybackend.communication.bci.BackendCommunicationConfiguratorBCI;
import com.torvatec.psdz.securitybackend.communication.data.JavaKeystoreResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.Key;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Public methods are wrapped by the API logging aspect unless marked with
 * {@link ExcludeFromApiLogging}; those log their start and end themselves.
 */
@Deprecated
public class CbbTlsConfiguratorBF implements CbbTlsConfigurator {
  private static final Logger LOGGER;

  static {
    // The logger is created once per class, when the class is initialised.
    LOGGER = LoggerFactory.create();
  }

  /**
   * This is the sole collaborator and is final. The constructor stores whatever it is given
   * without a null check, so a null configurator shows up only when a method is first called.
   */
  private final BackendCommunicationConfiguratorBCI mBackendCommunicationConfiguratorBCI;

  public CbbTlsConfiguratorBF(BackendCommunicationConfiguratorBCI pConnectionBCI) {
    this.mBackendCommunicationConfiguratorBCI = pConnectionBCI;
  }

  /**
   * The keystore result is mapped to the transfer type unchanged. The mapped value is returned
   * even when it reports a failure.
   */
  public JavaKeystoreResultCto createJks(File pPathToJks) {
    Precondition.notNull(pPathToJks, "pPathToJks");
    JavaKeystoreResult javaKeyStoreResult =
        this.mBackendCommunicationConfiguratorBCI.createJks(pPathToJks);
    JavaKeystoreResultCto javaKeystoreResultCto =
        JavaKeystoreResultMapper.INSTANCE.mapToEntity(javaKeyStoreResult);
    return javaKeystoreResultCto;
  }

  @ExcludeFromApiLogging
  public JavaKeystoreResultCto addPrivateKeyToJKS(File pPathToJks, String pAlias, Key pPrivateKey,
      Certificate[] pKeyChain) {
    // The start line is written before the checks, so if a check or the delegate call throws, no
    // end line follows.
    LOGGER.info("addPrivateKeyToJKS(File, String, Key, Certificate[]) started");
    Precondition.notNull(pPathToJks, "pPathToJks");
    Precondition.notNull(pAlias, "pAlias");
    Precondition.notNull(pPrivateKey, "pPrivateKey");
    Precondition.notNull(pKeyChain, "pKeyChain");
    JavaKeystoreResult javaKeystoreResult = this.mBackendCommunicationConfiguratorBCI
        .addPrivateKeyToJks(pPathToJks, pAlias, pPrivateKey, pKeyChain);
    JavaKeystoreResultCto javaKeystoreResultCto =
        JavaKeystoreResultMapper.INSTANCE.mapToEntity(javaKeystoreResult);
    LOGGER.info("addPrivateKeyToJKS(File, String, Key, Certificate[]) end");
    return javaKeystoreResultCto;
  }

  public JavaKeystoreResultCto addCertificateToJks(File pPathToJks, String pAlias,
      Certificate pCertificate) {
    Precondition.notNull(pPathToJks, "pPathToJks");
    Precondition.notNull(pAlias, "pAlias");
    Precondition.notNull(pCertificate, "pCertificate");
    JavaKeystoreResult javaKeystoreResult = this.mBackendCommunicationConfiguratorBCI
        .addCertificateToJks(pPathToJks, pAlias, pCertificate);
    JavaKeystoreResultCto javaKeystoreResultCto =
        JavaKeystoreResultMapper.INSTANCE.mapToEntity(javaKeystoreResult);
    return javaKeystoreResultCto;
  }

  /**
   * This overload lets callers pass an encoded certificate, which must be parsed before the
   * keystore can be touched.
   */
  public JavaKeystoreResultCto addCertificateToJks(File pPathToJks, String pAlias,
      byte[] pCertificate) {
    CertificateFactory certFactory = null;
    Certificate cert = null;
    Precondition.notNull(pPathToJks, "pPathToJks");
    Precondition.notNull(pAlias, "pAlias");
    Precondition.notNull(pCertificate, "pCertificate");
    // Parse the encoded bytes as an X.509 certificate
    try {
      // A new factory is obtained on each call. Any failure while parsing the bytes, including an
      // empty array, becomes a CertificateException in the try block.
      certFactory = CertificateFactory.getInstance("X.509");
      // A ByteArrayInputStream holds no system resource, so it is not closed.
      InputStream certStream = new ByteArrayInputStream(pCertificate);
      cert = certFactory.generateCertificate(certStream);
    }
    catch (CertificateException e) {
      // The parse failure is wrapped in the runtime exception with a certificate-creation error
      // code. The keystore is then left untouched, because the delegate call below is never
      // reached.
      throw new PSdZRuntimeException(
          PSdZErrorCodes.A_PROBLEM_OCCURED_DURING_CERTIFICATE_CREATION__, e);
    }
    // The parsed certificate goes to the same backend method used by the Certificate overload.
    JavaKeystoreResult javaKeystoreResult = this.mBackendCommunicationConfiguratorBCI
        .addCertificateToJks(pPathToJks, pAlias, cert);
    JavaKeystoreResultCto javaKeystoreResultCto =
        JavaKeystoreResultMapper.INSTANCE.mapToEntity(javaKeystoreResult);
    return javaKeystoreResultCto;
  }

  @ExcludeFromApiLogging
  public void setCredentialsBasicAuthentication(String pUsername, String pPassword) {
    LOGGER.info("setCredentialsBasicAuthentication(String, String) started");
    Precondition.notNull(pUsername, "Username");
    Precondition.notNull(pPassword, "Password");
    this.mBackendCommunicationConfiguratorBCI.setCredentialsBasicAuthentication(pUsername,
        pPassword);
    LOGGER.info("setCredentialsBasicAuthentication(String, String) end");
  }

  @ExcludeFromApiLogging
  public void setHttpHeader(@Nonnull Map<String, String> pHeaderKeyValue) {
    LOGGER.info("setHttpHeader(Map<String, String>) started");
    // Only the values are checked; keys are not. Each message names the offending key, for example
    // "Value of Key Accept" for a null value under the key Accept. An empty map skips the loop and
    // is still passed on.
    for (Map.Entry<String, String> entry : pHeaderKeyValue.entrySet()) {
      Precondition.notNull(entry.getValue(), "Value of Key " + entry.getKey());
    }
    // The caller's map itself is handed over, not a copy made here.
    this.mBackendCommunicationConfiguratorBCI.setGeneralHttpHeader(pHeaderKeyValue);
    LOGGER.info("setHttpHeader(Map<String, String>) end");
  }

  @Deprecated
  public void loadKeyStore(File pKeyStore, String pRootCertificate) {
    Precondition.notNull(pKeyStore, "pKeyStore");
    // Only the store file is checked. pRootCertificate may be null and is passed through as given.
    this.mBackendCommunicationConfiguratorBCI.loadKeyStore(pKeyStore, pRootCertificate);
  }

  public void loadKeyAndTrustStore(File pKeyStore, File pTrustStore) {
    // Neither file is checked here, so any null reaches the configurator unchanged.
    this.mBackendCommunicationConfiguratorBCI.loadKeyAndTrustStore(pKeyStore, pTrustStore);
  }

  @Deprecated
  public void unloadKeyStore() {
    this.mBackendCommunicationConfiguratorBCI.unloadKeyStore();
  }

  public void unloadKeyAndTrustStore() {
    this.mBackendCommunicationConfiguratorBCI.unloadKeyAndTrustStore();
  }

  public JavaKeystoreResultCto addCertChainForPrivateKey(File pPathToJks, String pPrivateKeyAlias,
      Certificate[] pCertChain) {
    Precondition.notNull(pPathToJks, "KeyStorePath");
    Precondition.notNull(pPrivateKeyAlias, "PrivateKeyAlias");
    Precondition.notNull(pCertChain, "CertificateChain");
    JavaKeystoreResult javaKeyStoreResult =
        this.mBackendCommunicationConfiguratorBCI.addCertChainForPrivateKey(pPathToJks,
            pPrivateKeyAlias, pCertChain);
    JavaKeystoreResultCto javaKeystoreResultCto =
        JavaKeystoreResultMapper.INSTANCE.mapToEntity(javaKeyStoreResult);
    return javaKeystoreResultCto;
  }

  public Certificate[] getCertChainForPrivateKey(File pPathToJks, String pPrivateKeyAlias) {
    // The chain comes straight from the configurator, with no argument checks and no mapping.
    return this.mBackendCommunicationConfiguratorBCI.getCertChainForPrivateKey(pPathToJks,
        pPrivateKeyAlias);
  }

  public void setProxyConfiguration(String host, int port) {
    Precondition.notNull(host, "host");
    Precondition.notNull(port, "port");
    // This overload is the unauthenticated form and passes null for both the proxy user and the
    // password.
    this.mBackendCommunicationConfiguratorBCI.setProxyConfiguration(host, port, null, null);
  }

  @ExcludeFromApiLogging
  public void setProxyConfiguration(String host, int port, String proxyUser,
      String proxyPassword) {
    // The proxy credentials are not checked, so either one may be null, as with the two-argument
    // overload.
    LOGGER.info("setProxyConfiguration(String, int, String, String) started");
    Precondition.notNull(host, "host");
    Precondition.notNull(port, "port");
    this.mBackendCommunicationConfiguratorBCI.setProxyConfiguration(host, port, proxyUser,
        proxyPassword);
    LOGGER.info("setProxyConfiguration(String, int, String, String) end");
  }

  public void resetProxyConfiguration() {
    this.mBackendCommunicationConfiguratorBCI.resetProxyConfiguration();
  }

  public void setProxyExcludeList(List<String> urlExcludeList) {
    // Only the list reference is checked; its elements are passed on without inspection.
    Precondition.notNull(urlExcludeList, "URL Exclude List");
    this.mBackendCommunicationConfiguratorBCI.setProxyExcludeList(urlExcludeList);
  }

  public void resetProxyExcludeList() {
    this.mBackendCommunicationConfiguratorBCI.resetProxyExcludeList();
  }

}
