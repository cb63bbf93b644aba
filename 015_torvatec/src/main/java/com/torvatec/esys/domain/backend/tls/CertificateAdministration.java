/*
 * Manages TLS client certificates by building JKS keystores and handing them to the configurator
 * singleton that loads key and trust stores. There are two import paths. The first checks a
 * supplied certificate against the self-signed certificate and private key in a temporary
 * keystore, finds the issuing CA in the esys truststore, verifies the signature and writes the CBB
 * keystore. The second reads a PKCS12 container, checks its expiry and writes a keystore in the
 * working directory. Both write an interims file first and only then rename it over the final
 * keystore, unloading the configured stores just before that swap. File locations come from
 * TlsUtils, and failures surface as EsysAppException codes.
 */
package com.torvatec.esys.domain.backend.tls;

import static com.torvatec.esys.domain.backend.tls.CertificateAdministration.KeyStoreType.JKS;
import static com.torvatec.esys.domain.backend.tls.TlsUtils.getCbbInterimsFile;
import static com.torvatec.esys.domain.backend.tls.TlsUtils.getCbbKeystoreFile;
import static com.torvatec.esys.domain.backend.tls.TlsUtils.getCbbTempKeystoreFile;
import static com.torvatec.esys.domain.backend.tls.TlsUtils.getEsysTruststoreFile;
import static com.torvatec.esys.domain.backend.tls.TlsUtils.getSwlSecInterimsFile;
import static com.torvatec.esys.domain.backend.tls.TlsUtils.getSwlSecKeystoreFile;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.SystemUtils;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.psdz.PsdzCbbTlsConfigurator;

import iaik.asn1.ObjectID;
import iaik.asn1.structures.Name;
import iaik.x509.X509Certificate;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;

public class CertificateAdministration {

	// Singleton
	protected static CertificateAdministration instance;

	/**
	 * Used both as the alias and as the password of the temporary CBB keystore.
	 */
	private static final String HOSTNAME = Version.getHostname();

	private static final String CBB_CLIENT_CERT_ALIAS = "cbb-esys-client-cert";

	/**
	 * Per-user, per-host alias. For user "User" on host "HOST1", this is "swlsecurity_" followed
	 * by the 64 hex digits of the SHA-256 of "userhost1".
	 */
	private static final String SWLSEC_CLIENT_CERT_ALIAS = "swlsecurity_" + DigestUtils
			.sha256Hex(SystemUtils.getUserName().toLowerCase() + HOSTNAME.toLowerCase());

	enum KeyStoreType {
		PKCS12, JKS
	}

	protected CertificateAdministration() {
	}

	public static CertificateAdministration getInstance() {

		if (instance == null) {
			instance = new CertificateAdministration();
		}

		return instance;
	}

	/**
	 * Removes the old standard client certificate and loads the new one within the
	 * server truststore
	 *
	 * @throws EsysException
	 *             If something goes wrong
	 */
	public void unloadAndLoadCbbKeyAndTrustStore() throws EsysException {

		// Unloading comes first so the configurator drops the current stores before the CBB pair
		// is loaded.
		unloadKeyAndTrustStore();
		loadCbbKeyAndTrustStore();
	}

	/**
	 * Removes the old standard client certificate and loads the new one within the
	 * server truststore
	 *
	 * @throws EsysException
	 *             If something goes wrong
	 */
	public void unloadAndLoadSwlSecKeyAndTrustStore() throws EsysException {

		unloadKeyAndTrustStore();
		loadSwlSecKeyAndTrustStore();
	}

	/**
	 * Checks if a specific client certificate is imported within the server
	 * truststore
	 *
	 * @return True if the client certificate is imported
	 */
	public boolean isCbbClientCertificateImported() {

		try {
			// Despite its name, this reloads the stores: it returns true when the reload succeeds,
			// and false after passing any EsysException to the error handler.
			unloadAndLoadCbbKeyAndTrustStore();
		} catch (EsysException exception) {
			EsysFactory.createErrorHandler().handle(exception);
			return false;
		}

		return true;
	}

	/**
	 * Loads the standard client certificate within the server truststore
	 */
	public void loadCbbKeyAndTrustStore() throws EsysException {
		try {
			// Any failure from the configurator, checked or not, is wrapped as C495.
			PsdzCbbTlsConfigurator.getInstance().loadKeyAndTrustStore(TlsUtils.getCbbKeystoreFile(),
					TlsUtils.getEsysTruststoreFile());
		} catch (Exception exception) {
			throw new EsysException("C495", null, exception);
		}
	}

	/**
	 * Loads the standard client certificate within the server truststore
	 */
	public void loadSwlSecKeyAndTrustStore() throws EsysException {
		try {
			// The SwlSec keystore is paired with the JRE cacerts file rather than the esys
			// truststore.
			PsdzCbbTlsConfigurator.getInstance().loadKeyAndTrustStore(TlsUtils.getSwlSecKeystoreFile(),
					TlsUtils.getCacertsTruststoreFile());
		} catch (Exception exception) {
			throw new EsysException("C495", null, exception);
		}
	}

	/**
	 * Removes the standard client certificate within the server truststore
	 */
	public void unloadKeyAndTrustStore() throws EsysException {
		PsdzCbbTlsConfigurator.getInstance().unloadKeyAndTrustStore();
	}

	/**
	 * Creates a new client certificate within the esys specific keystore This will
	 * overwrite a potential already existing esys keystore file
	 *
	 * @return True if the keystore was provided and was created successfully
	 */
	public boolean importTlsClientCertificateFromFile(String filePathToClientCertificate) throws EsysAppException {

		// Each step throws its own EsysAppException code, so a failing check stops the import
		// before any keystore file is written.
		X509Certificate tlsClientCertificate = readTlsClientCertificateFromFile(filePathToClientCertificate);
		Certificate[] certChainFromTempJks = readCertChainFromTempCbbJks();

		// A missing alias gives a null chain. Both null and empty chains are reported as C489.
		if (certChainFromTempJks == null || certChainFromTempJks.length <= 0) {
			throw new EsysAppException("C489");
		}

		// Only the first chain element, the certificate bound to the temporary private key, is
		// compared.
		X509Certificate selfSignedCert = (X509Certificate) certChainFromTempJks[0];

		compareSelfSignedCsrWithTlsClientCertificateOffline(selfSignedCert, tlsClientCertificate);

		// Loaded once and used twice: to find the CA, and to copy all of its certificates into the
		// new keystore.
		KeyStore esysTrustStore = readEsysTrustStoreFromFile();

		X509Certificate tlsCaCertificate = readMatchingCaCertFromTrustStoreOffline(tlsClientCertificate,
				esysTrustStore);

		verifyCertificateChain(tlsClientCertificate, tlsCaCertificate);

		// The private key is read only after the subject, public key and signature checks have
		// passed.
		PrivateKey privateKey = readPrivateKeyFromTempCbbJks();

		createCbbJks(privateKey, tlsClientCertificate, tlsCaCertificate, esysTrustStore);

		// Temporary files are removed only on success. After a failure, the temporary keystore,
		// CSR and supplied file stay in place so the import can be retried.
		deleteTempFiles(filePathToClientCertificate);

		return true;
	}

	private X509Certificate readTlsClientCertificateFromFile(String filePath) throws EsysAppException {
		try (FileInputStream inputStream = new FileInputStream(filePath)) {
			X509Certificate tlsClientCertificate = new X509Certificate();
			// Any read or decode failure, including a missing file, is reported as C471 with the
			// path.
			tlsClientCertificate.decode(inputStream);
			return tlsClientCertificate;
		} catch (Exception exception) {
			throw new EsysAppException("C471", filePath);
		}
	}

	private KeyStore readEsysTrustStoreFromFile() throws EsysAppException {
		try {
			// A null password loads the JKS store without checking its integrity.
			return loadKeystore(JKS, getEsysTruststoreFile().getAbsolutePath(), null);
		} catch (Exception exception) {
			throw new EsysAppException("C475", getEsysTruststoreFile().getAbsolutePath());
		}
	}

	private PrivateKey readPrivateKeyFromTempCbbJks() throws EsysAppException {
		try {

			final KeyStore tempKeystore = loadKeystore(JKS, getCbbTempKeystoreFile().getAbsolutePath(),
					HOSTNAME.toCharArray());

			// The key is looked up under the hostname as given, with the hostname as key password.
			// readCertChainFromTempCbbJks uses the lower-case hostname as its alias.
			return (PrivateKey) tempKeystore.getKey(HOSTNAME, HOSTNAME.toCharArray());

		} catch (Exception exception) {
			throw new EsysAppException("C476");
		}
	}

	private Certificate[] readCertChainFromTempCbbJks() throws EsysAppException {
		try {

			final KeyStore tempKeystore = loadKeystore(JKS, getCbbTempKeystoreFile().getAbsolutePath(),
					HOSTNAME.toCharArray());

			return tempKeystore.getCertificateChain(HOSTNAME.toLowerCase());

		} catch (Exception exception) {
			throw new EsysAppException("C477");
		}
	}

	private void compareSelfSignedCsrWithTlsClientCertificateOffline(X509Certificate selfSignedCsr,
			X509Certificate tlsClientCert) throws EsysAppException {

		boolean certificateContentIsEqual = false;

		try {

			// The names are compared on six subject components. If any component comes back null,
			// the equalsIgnoreCase call below throws, and that also surfaces as C478.
			String csrCommonName = ((Name) selfSignedCsr.getSubjectDN()).getRDN(ObjectID.commonName);
			String csrOrganizationalUnit = ((Name) selfSignedCsr.getSubjectDN()).getRDN(ObjectID.organizationalUnit);
			String csrOrganization = ((Name) selfSignedCsr.getSubjectDN()).getRDN(ObjectID.organization);
			String csrLocality = ((Name) selfSignedCsr.getSubjectDN()).getRDN(ObjectID.locality);
			String csrCountry = ((Name) selfSignedCsr.getSubjectDN()).getRDN(ObjectID.country);
			String csrStateOrProvince = ((Name) selfSignedCsr.getSubjectDN()).getRDN(ObjectID.stateOrProvince);

			String tlsClientCertificateCommonName = ((Name) tlsClientCert.getSubjectDN())
					.getRDN(ObjectID.commonName);
			String tlsClientCertificateOrganizationalUnit = ((Name) tlsClientCert.getSubjectDN())
					.getRDN(ObjectID.organizationalUnit);
			String tlsClientCertificateOrganization = ((Name) tlsClientCert.getSubjectDN())
					.getRDN(ObjectID.organization);
			String tlsClientCertificateLocality = ((Name) tlsClientCert.getSubjectDN()).getRDN(ObjectID.locality);
			String tlsClientCertificateCountry = ((Name) tlsClientCert.getSubjectDN()).getRDN(ObjectID.country);
			String tlsClientCertificateStateOrProvince = ((Name) tlsClientCert.getSubjectDN())
					.getRDN(ObjectID.stateOrProvince);

			// All six components must match, ignoring case. For example, CN "Host1" matches
			// "HOST1", but a differing locality alone gives C479.
			if ((csrCommonName.equalsIgnoreCase(tlsClientCertificateCommonName))
					&& (csrOrganizationalUnit.equalsIgnoreCase(tlsClientCertificateOrganizationalUnit))
					&& (csrOrganization.equalsIgnoreCase(tlsClientCertificateOrganization))
					&& (csrLocality.equalsIgnoreCase(tlsClientCertificateLocality))
					&& (csrCountry.equalsIgnoreCase(tlsClientCertificateCountry))
					&& (csrStateOrProvince.equalsIgnoreCase(tlsClientCertificateStateOrProvince))) {
				certificateContentIsEqual = true;
			}

		} catch (Exception exception) {
			throw new EsysAppException("C478");
		}

		if (!certificateContentIsEqual) {
			throw new EsysAppException("C479");
		}

		// Matching names are not enough: the encoded public keys must also be byte-for-byte equal,
		// otherwise C480.
		final byte[] publicKeyCsr = selfSignedCsr.getPublicKey().getEncoded();
		final byte[] publicKeyClientCert = tlsClientCert.getPublicKey().getEncoded();

		if (!Arrays.equals(publicKeyCsr, publicKeyClientCert)) {
			throw new EsysAppException("C480");
		}
	}

	private X509Certificate readMatchingCaCertFromTrustStoreOffline(X509Certificate certToBeVerified,
			KeyStore trustStore) throws EsysAppException {

		X509Certificate matchingCaCertificate = null;

		try {

			Enumeration<String> aliases = trustStore.aliases();

			// The loop stops at the first truststore entry whose subject matches, in the order the
			// keystore returns its aliases.
			while (aliases.hasMoreElements() && (matchingCaCertificate == null)) {

				final String trustStoreCertAlias = aliases.nextElement();
				final X509Certificate trustStoreCert = (X509Certificate) trustStore.getCertificate(trustStoreCertAlias);

				// Exceptions thrown while comparing names propagate to the catch below and become
				// C481.
				matchingCaCertificate = getMatchingCaCertificate(certToBeVerified, trustStoreCert);
			}

		} catch (Exception exception) {
			exception.printStackTrace();
			throw new EsysAppException("C481");
		}

		if (matchingCaCertificate == null) {
			throw new EsysAppException("C482");
		}

		return matchingCaCertificate;

	}

	/**
	 * Compares the truststore certificate's subject with the client certificate's issuer on CN,
	 * OU, O, C and ST. Locality is not part of this check. Returns null for a null entry or a
	 * mismatch.
	 */
	private X509Certificate getMatchingCaCertificate(X509Certificate certToBeVerified,
			X509Certificate trustStoreCert) {

		X509Certificate matchingCaCertificate = null;

		if (trustStoreCert != null) {

			final String tsCertCommonName = ((Name) trustStoreCert.getSubjectDN()).getRDN(ObjectID.commonName);
			final String tsCertOrganizationalUnit = ((Name) trustStoreCert.getSubjectDN())
					.getRDN(ObjectID.organizationalUnit);
			final String tsCertOrganization = ((Name) trustStoreCert.getSubjectDN()).getRDN(ObjectID.organization);
			final String tsCertCountry = ((Name) trustStoreCert.getSubjectDN()).getRDN(ObjectID.country);
			final String tsCertStateOrProvince = ((Name) trustStoreCert.getSubjectDN())
					.getRDN(ObjectID.stateOrProvince);

			final String tlsClientCertificateCommonName = ((Name) certToBeVerified.getIssuerDN())
					.getRDN(ObjectID.commonName);
			final String tlsClientCertificateOrganizationalUnit = ((Name) certToBeVerified.getIssuerDN())
					.getRDN(ObjectID.organizationalUnit);
			final String tlsClientCertificateOrganization = ((Name) certToBeVerified.getIssuerDN())
					.getRDN(ObjectID.organization);
			final String tlsClientCertificateCountry = ((Name) certToBeVerified.getIssuerDN()).getRDN(ObjectID.country);
			final String tlsClientCertificateStateOrProvince = ((Name) certToBeVerified.getIssuerDN())
					.getRDN(ObjectID.stateOrProvince);

			if ((tsCertCommonName.equalsIgnoreCase(tlsClientCertificateCommonName))
					&& (tsCertOrganizationalUnit.equalsIgnoreCase(tlsClientCertificateOrganizationalUnit))
					&& (tsCertOrganization.equalsIgnoreCase(tlsClientCertificateOrganization))
					&& (tsCertCountry.equalsIgnoreCase(tlsClientCertificateCountry))
					&& (tsCertStateOrProvince.equalsIgnoreCase(tlsClientCertificateStateOrProvince))) {
				matchingCaCertificate = trustStoreCert;
			}

		}

		return matchingCaCertificate;

	}

	private void verifyCertificateChain(X509Certificate tlsClientCertificate, X509Certificate tlsCaCertificate)
			throws EsysAppException {

		try {
			// Checks that the client certificate is signed by the key of the CA found by name. Any
			// failure becomes C483.
			tlsClientCertificate.verify(tlsCaCertificate.getPublicKey());
		} catch (Exception exception) {
			exception.printStackTrace();
			throw new EsysAppException("C483");
		}
	}

	private void createCbbJks(PrivateKey privateKey, X509Certificate clientCertificate,
			X509Certificate tlsCaCertificate, KeyStore trustStore) throws EsysAppException {

		final File interimsJks = getCbbInterimsFile();

		try {

			// The key entry gets a two-element chain: the client certificate, then the CA.
			createInterimsJks(interimsJks, CBB_CLIENT_CERT_ALIAS, privateKey, clientCertificate, tlsCaCertificate);

			// Every certificate in the esys truststore is also copied into the new keystore under
			// its truststore alias.
			addAllCaRootCertFromTruststore(trustStore, interimsJks);

			renameInterimsJksToFinalJks(interimsJks, getCbbKeystoreFile());

		} catch (EsysAppException exception) {
			// EsysAppException is passed through unchanged so rename codes C487/C488 keep their
			// meaning; anything else becomes C484.
			throw exception;
		} catch (Exception exception) {
			throw new EsysAppException("C484");
		}
	}

	private void addAllCaRootCertFromTruststore(KeyStore trustStore, File filePathToInterimsJks) throws Exception {

		Enumeration<String> trustStoreCertAliases = trustStore.aliases();

		while (trustStoreCertAliases.hasMoreElements()) {
			String trustStoreCertAlias = trustStoreCertAliases.nextElement();

			X509Certificate trustStoreCert = (X509Certificate) trustStore.getCertificate(trustStoreCertAlias);

			if (trustStoreCert != null) {
				if (!PsdzCbbTlsConfigurator.getInstance()
						.addCertificateToJks(filePathToInterimsJks, trustStoreCertAlias, trustStoreCert)
						.getSuccessfull()) {
					// A failed add is signalled with a bare Exception, which createCbbJks reports
					// as C484.
					throw new Exception();
				}
			}

		}
	}

	private void deleteTempFiles(String pathToClientCertificate) {

		final File filePathToTempJks = getCbbTempKeystoreFile();
		final File filePathToCertFile = new File(pathToClientCertificate);

		if (filePathToTempJks.exists()) {
			// Each file is removed only if present, and deleteQuietly ignores failed deletes, so
			// cleanup never throws.
			FileUtils.deleteQuietly(filePathToTempJks);
		}

		CbbCsrUtils.deleteTempCsrFile();

		if (filePathToCertFile.exists()) {
			FileUtils.deleteQuietly(filePathToCertFile);
		}
	}

	/**
	 * Creates a new client certificate within the esys specific keystore This will
	 * overwrite them if they already exists
	 *
	 * @return True if the keystore was provided and was created successfully
	 */
	public boolean importSwlSecClientCertificateFromFile(String filePathToClientCertificate, char[] password)
			throws EsysAppException {

		// A wrong password yields C883, and any other load failure yields C486.
		final KeyStore keystore = loadKeystore(KeyStoreType.PKCS12, filePathToClientCertificate, password);

		// The expiry check runs before the key is read, so an expired container is rejected even
		// with a correct password.
		verifyValidUntilField(keystore, filePathToClientCertificate);

		PrivateKey privateKey = readPrivateKeyFromP12Container(keystore, password);
		X509Certificate clientCertificate = readSwlSecClientCertificateFromFile(keystore);

		createSwlSecJks(privateKey, clientCertificate);

		// The licence state is reset only after the new keystore has replaced the old one.
		SWLDeveloperLicence.getInstance().reset();

		return true;
	}

	private void verifyValidUntilField(KeyStore keystore, String filePath) throws EsysAppException {
		try {

			// Only the first alias is checked. An empty store throws NoSuchElementException, which
			// is reported as C881.
			String alias = keystore.aliases().nextElement();
			Date notAfter = ((X509Certificate) keystore.getCertificate(alias)).getNotAfter();
			Date date = new Date();

			// For example, a notAfter one day in the past makes the current date fall after it, so
			// the import fails with C882.
			if (date.after(notAfter)) {
				throw new EsysAppException("C882", filePath);
			}

		} catch (EsysAppException exception) {
			throw exception;
		} catch (Exception exception) {
			throw new EsysAppException("C881", null, exception);
		}
	}

	private PrivateKey readPrivateKeyFromP12Container(KeyStore keystore, char[] password) throws EsysAppException {
		try {
			// Uses the same first alias as the expiry check, with the container password doubling
			// as the key password.
			String alias = keystore.aliases().nextElement();
			return (PrivateKey) keystore.getKey(alias, password);
		} catch (Exception exception) {
			throw new EsysAppException("C880", null, exception);
		}
	}

	private X509Certificate readSwlSecClientCertificateFromFile(KeyStore keystore) throws EsysAppException {
		try {

			String alias = keystore.aliases().nextElement();
			return (X509Certificate) keystore.getCertificate(alias);

		} catch (Exception exception) {
			throw new EsysAppException("C881", null, exception);
		}
	}

	private void createSwlSecJks(PrivateKey privateKey, X509Certificate clientCertificate) throws EsysAppException {

		final File interimsJks = getSwlSecInterimsFile();

		try {

			// A null CA makes createInterimsJks use a chain holding only the client certificate.
			createInterimsJks(interimsJks, SWLSEC_CLIENT_CERT_ALIAS, privateKey, clientCertificate, null);

			renameInterimsJksToFinalJks(interimsJks, getSwlSecKeystoreFile());

		} catch (EsysAppException exception) {
			throw exception;
		} catch (Exception exception) {
			throw new EsysAppException("C484", null, exception);
		}
	}

	public String checkExpireDateTLS(String filePath) throws EsysAppException {

		// Decodes the file like the CBB import does, then also stores the expiry date's toString
		// form in the property manager.
		X509Certificate valCert = readTlsClientCertificateFromFile(filePath);
		Date expireDate = valCert.getNotAfter();
		PropertyManager.setProperty("Certificate.Expire.Date", expireDate.toString());
		return expireDate.toString();
	}

	private KeyStore loadKeystore(KeyStoreType type, String filePath, char[] password) throws EsysAppException {
		try (FileInputStream inputStream = new FileInputStream(filePath)) {
			// The enum constant names, "PKCS12" and "JKS", are passed directly as the KeyStore
			// type names.
			KeyStore store = KeyStore.getInstance(type.toString());
			store.load(inputStream, password);
			return store;
		} catch (Exception exception) {

			// A wrong password is recognised only by this text in the exception message. Any other
			// failure, such as a missing file, gives C486.
			if (exception.getMessage() != null && exception.getMessage().contains("incorrect password")) {
				throw new EsysAppException("C883", filePath);
			}

			throw new EsysAppException("C486", filePath);
		}
	}

	private void createInterimsJks(File interimsFile, String alias, PrivateKey privateKey,
			X509Certificate clientCertificate, X509Certificate caCertificate) throws Exception {

		Certificate[] clientCert = new Certificate[] { clientCertificate };
		Certificate[] certChain = (caCertificate == null) ? new Certificate[] { clientCertificate }
				: new Certificate[] { clientCertificate, caCertificate };

		// The three steps short-circuit. The first failed step skips the rest, and the half-built
		// interims file is left on disk.
		if (!PsdzCbbTlsConfigurator.getInstance().createJks(interimsFile).getSuccessfull()
				|| !PsdzCbbTlsConfigurator.getInstance()
						.addPrivateKeyToJks(interimsFile, alias, privateKey, clientCert).getSuccessfull()
				|| !PsdzCbbTlsConfigurator.getInstance()
						.addCertChainForPrivateKey(interimsFile, alias, certChain).getSuccessfull()) {
			throw new Exception();
		}
	}

	private void renameInterimsJksToFinalJks(File filePathToInterimsJks, File finalKeyStore) throws Exception {

		// The configured stores are unloaded before the final keystore is deleted, and nothing
		// here loads them again.
		unloadKeyAndTrustStore();

		if (finalKeyStore.exists()) {
			// A final keystore that cannot be deleted gives C487, and a failed rename gives C488.
			// If the rename fails, the old keystore is already gone.
			if (!FileUtils.deleteQuietly(finalKeyStore)) {
				throw new EsysAppException("C487");
			}
		}

		if (!filePathToInterimsJks.renameTo(finalKeyStore)) {
			throw new EsysAppException("C488");
		}
	}

}
