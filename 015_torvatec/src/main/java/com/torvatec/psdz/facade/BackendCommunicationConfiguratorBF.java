/*
 * Checks arguments and hands keystore, HTTP header, proxy and key/trust-store setup calls to one
 * injected BackendCommunicationConfiguratorBCI delegate. Each keystore-editing method gets a
 * JavaKeystoreResult back and converts it to the API's JavaKeystoreResultCto through the
 * JavaKeystoreResultMapper singleton. The byte-array certificate overload first parses X.509 bytes
 * into a Certificate and then makes the same delegate call as the Certificate overload. The
 * delegate is the only instance state, supplied through the Lombok-generated constructor.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.BackendCommunicationConfigurator;
import com.torvatec.psdz.api.data.BackendNameEto;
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
import java.util.Map.Entry;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;

import org.apache.log4j.Logger;

/**
 * Implementation of {@link BackendCommunicationConfigurator}.
 */

@AllArgsConstructor
public class BackendCommunicationConfiguratorBF implements BackendCommunicationConfigurator {

	/**
	 * Used only by the three methods annotated ExcludeFromApiLogging, and its messages name just
	 * the method signature, never argument values.
	 */
	private static final Logger LOGGER = LoggerFactory.create();

	/**
	 * The single collaborator every method forwards to; Lombok's all-args constructor takes it as
	 * its only parameter because the logger is static.
	 */
	private final BackendCommunicationConfiguratorBCI mBackendCommunicationConfiguratorBCI;

	@Override
	public JavaKeystoreResultCto createJks(final File pPathToJks) {
		Precondition.notNull(pPathToJks, "pPathToJks");
		// Only the path is checked here; whether the file may already exist is left to the
		// delegate.
		final JavaKeystoreResult javaKeyStoreResult = mBackendCommunicationConfiguratorBCI.createJks(pPathToJks);
		return JavaKeystoreResultMapper.INSTANCE.mapToEntity(javaKeyStoreResult);
	}

	@Override
	@ExcludeFromApiLogging
	public JavaKeystoreResultCto addPrivateKeyToJKS(final File pPathToJks, final String pAlias, final Key pPrivateKey,
													final Certificate[] pKeyChain) {
		// The start and end messages leave out the alias, key and chain.
		LOGGER.info("addPrivateKeyToJKS(File, String, Key, Certificate[]) started");
		Precondition.notNull(pPathToJks, "pPathToJks");
		Precondition.notNull(pAlias, "pAlias");
		Precondition.notNull(pPrivateKey, "pPrivateKey");
		Precondition.notNull(pKeyChain, "pKeyChain");


		// The chain is checked only for null, so an empty array or null elements reach the
		// delegate unchanged.
		final JavaKeystoreResult javaKeyStoreResult = mBackendCommunicationConfiguratorBCI.addPrivateKeyToJks(pPathToJks, pAlias, pPrivateKey, pKeyChain);

		final JavaKeystoreResultCto javaKeyStoreResultCto = JavaKeystoreResultMapper.INSTANCE.mapToEntity(javaKeyStoreResult);
		LOGGER.info("addPrivateKeyToJKS(File, String, Key, Certificate[]) end");
		return javaKeyStoreResultCto;
	}

	@Override
	public JavaKeystoreResultCto addCertificateToJks(final File pPathToJks, final String pAlias, final Certificate pCertificate) {
		Precondition.notNull(pPathToJks, "pPathToJks");
		Precondition.notNull(pAlias, "pAlias");
		Precondition.notNull(pCertificate, "pCertificate");
		final JavaKeystoreResult javaKeyStoreResult = mBackendCommunicationConfiguratorBCI.addCertificateToJks(pPathToJks, pAlias, pCertificate);
		return JavaKeystoreResultMapper.INSTANCE.mapToEntity(javaKeyStoreResult);
	}

	@Override
	public JavaKeystoreResultCto addCertificateToJks(final File pPathToJks, String pAlias, final byte[] pCertificate) {
		// Stays null only if parsing throws, and that path leaves the method, so the delegate
		// always receives a parsed certificate.
		Certificate _certificate = null;
		Precondition.notNull(pPathToJks, "pPathToJks");
		Precondition.notNull(pAlias, "pAlias");
		Precondition.notNull(pCertificate, "pCertificate");
		try {
			// Failure to get an X.509 factory also raises CertificateException, which the catch
			// below handles the same way as bad bytes.
			final CertificateFactory cf = CertificateFactory.getInstance("X.509");//$NON-NLS-1$
			final InputStream is = new ByteArrayInputStream(pCertificate);
			// The input must hold an encoded X.509 certificate; an empty array or unparsable bytes
			// raise CertificateException.
			_certificate = cf.generateCertificate(is);
		} catch (final CertificateException e) {
			// Wraps the checked exception with an error code, so the delegate is never called for
			// bad input.
			throw new PSdZRuntimeException(PSdZErrorCodes.A_PROBLEM_OCCURED_DURING_CERTIFICATE_CREATION__, e);
		}
		
		final JavaKeystoreResult javaKeyStoreResult = mBackendCommunicationConfiguratorBCI.addCertificateToJks(pPathToJks, pAlias, _certificate);
		return JavaKeystoreResultMapper.INSTANCE.mapToEntity(javaKeyStoreResult);
	}

	@Override
	@ExcludeFromApiLogging
	public void setGeneralHttpHeader(@Nonnull final Map<String, String> pHeaderKeyValue) {
		LOGGER.info("setGeneralHttpHeader(Map<String, String>) started");
		// All values are checked before the delegate is called, so one null value passes no
		// headers on. For key "X-Id" with a null value, the failure message is "Value of Key
		// X-Id". Keys are not checked, and a null map fails on entrySet rather than in
		// Precondition.
		for (final Entry<String, String> next : pHeaderKeyValue.entrySet()) {
			Precondition.notNull(next.getValue(), "Value of Key " + next.getKey());
		}
		mBackendCommunicationConfiguratorBCI.setGeneralHttpHeader(pHeaderKeyValue);
		LOGGER.info("setGeneralHttpHeader(Map<String, String>) ended");
	}

	@Override
	@ExcludeFromApiLogging
	public void setHttpHeaderForBackend(final Map<String, String> pHeaderKeyValue, final BackendNameEto pBackendName) {
		LOGGER.info("setHttpHeaderForBackend(Map<String, String>, BackendNameEto) started");
		// Uses the same value check as setGeneralHttpHeader. The backend name is not null-checked
		// before being passed on.
		for (final Entry<String, String> next : pHeaderKeyValue.entrySet()) {
			Precondition.notNull(next.getValue(), "Value of Key " + next.getKey());
		}
		mBackendCommunicationConfiguratorBCI.setHttpHeaderForBackend(pHeaderKeyValue, pBackendName);
		LOGGER.info("setHttpHeaderForBackend(Map<String, String>, BackendNameEto) ended");
	}

	@Override
	public void loadKeyAndTrustStore(final File pKeyStore, final File pTrustStore) {
		// Neither file is checked here; both go to the delegate as given.
		mBackendCommunicationConfiguratorBCI.loadKeyAndTrustStore(pKeyStore, pTrustStore);
	}

	@Override
	public void unloadKeyAndTrustStore() {
		mBackendCommunicationConfiguratorBCI.unloadKeyAndTrustStore();
	}

	@Override
	public JavaKeystoreResultCto addCertChainForPrivateKey(final File pPathToJks, final String pPrivateKeyAlias,
														   final Certificate[] pCertChain) {
		// The labels given to Precondition differ from the parameter names, so failures name
		// KeyStorePath, PrivateKeyAlias or CertificateChain.
		Precondition.notNull(pPathToJks, "KeyStorePath");
		Precondition.notNull(pPrivateKeyAlias, "PrivateKeyAlias");
		Precondition.notNull(pCertChain, "CertificateChain");

		final JavaKeystoreResult javaKeyStoreResult = mBackendCommunicationConfiguratorBCI.addCertChainForPrivateKey(pPathToJks,
				pPrivateKeyAlias, pCertChain);
		return JavaKeystoreResultMapper.INSTANCE.mapToEntity(javaKeyStoreResult);
	}

	@Override
	public Certificate[] getCertChainForPrivateKey(final File pPathToJks, final String pPrivateKeyAlias) {
		// Returns the delegate's array directly with no mapper step, and neither argument is
		// null-checked first.
		return mBackendCommunicationConfiguratorBCI.getCertChainForPrivateKey(pPathToJks, pPrivateKeyAlias);
	}

	@Override
	public void setProxyConfiguration(final String host, final int port) {
		Precondition.notNull(host, "host");
		Precondition.notNull(port, "port");
		// Only host and port come from the caller; the two trailing arguments are always null.
		mBackendCommunicationConfiguratorBCI.setProxyConfiguration(host, port, null, null);
	}

	@Override
	public void resetProxyConfiguration() {
		mBackendCommunicationConfiguratorBCI.resetProxyConfiguration();
	}

	@Override
	public void setProxyExcludeList(List<String> urlExcludeList) {
		// Only the list reference is checked; null or empty entries are passed on as they are.
		Precondition.notNull(urlExcludeList, "URL Exclude List");
		mBackendCommunicationConfiguratorBCI.setProxyExcludeList(urlExcludeList);
	}

	@Override
	public void resetProxyExcludeList() {
		mBackendCommunicationConfiguratorBCI.resetProxyExcludeList();
	}
}
