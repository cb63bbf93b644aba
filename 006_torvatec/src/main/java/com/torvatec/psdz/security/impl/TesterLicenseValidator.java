/*
 * Builds and caches one validator that loads trusted certificates from a PEM file, opens the
 * tester license (a PKCS12 keystore) with a password derived from resource metadata, checks each
 * client certificate against a CA and root, and decrypts session keys from a key reference file
 * with the tester's private key. getInstance runs initialize, which calls connectEstCm,
 * loadCertificates, loadTesterLicense, verifyClientCertificates and loadSessionKeys in that order.
 * The order matters because later steps read the chain slots, aliases and keys that earlier steps
 * fill. The valid flag gates the public operations: signing, key decryption and session key checks
 * throw until it is set, and most certificate getters return null. The cached instance, its
 * directories, the key reference file's modification time and the reflective component handles are
 * static, so every caller shares them.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.est.cm.api.IEstCmESI;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.security.data.CertData;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.data.PdxSessionKey;
import com.torvatec.psdz.security.img.ResourceImgReader;
import com.torvatec.psdz.security.parsers.SecKeyRefParser;
import com.torvatec.psdz.security.parsers.TldParser;
import com.torvatec.psdz.security.parsers.ZDparser;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;

import iaik.pkcs.pkcs7.IssuerAndSerialNumber;
import iaik.pkcs.pkcs7.RecipientInfo;
import iaik.security.provider.IAIK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.crypto.SecretKey;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Package-private holder of license and certificate state; getInstance is the path that runs
 * initialize, so an object made only with the constructor stays invalid and refuses every gated
 * operation.
 */
final class TesterLicenseValidator
{
    private static final Logger logger;
    private final String licenseFileName = "sec_security.lic";
    private final String certificatesFileName = "sec_certificates.pem";
    private final String noLicenseMessage = "No valid tester license file given.";
    private static TesterLicenseValidator instance;
    /**
     * Modification time of the key reference file as reported by its parser, stored only after
     * loadSessionKeys succeeds; getInstance compares it with the file on disk to decide whether
     * the cached instance is still current.
     */
    private static long keyReferenceLastModified;
    /**
     * Set only when connectEstCm obtained the reflectively loaded component;
     * getCertificateByFingerprint refuses the developer certificate and readEstSerialNumber throws
     * while it is false.
     */
    private boolean estCmConnected;
    /**
     * Keystore alias of the signing entry, the one whose alias contains "-sys"; findPrivateKey
     * matches it as a substring, not as an exact key.
     */
    private String testerAlias;
    private boolean valid;
    private KeyStore keyStore;
    /**
     * Slot 0 holds the certificate under test, slot 1 the CA and slot 2 the root; loadCertificates
     * fills slots 1 and 2, and each verification pass puts a certificate into slot 0 and clears it
     * afterwards.
     */
    private X509Certificate[] certificateChain;
    private X509Certificate testerCertificate;
    private X509Certificate developCertificate;
    private X509Certificate fieldCertificate;
    private X509Certificate kisSignCertificate;
    /**
     * Upper or lower case hex of the SHA-1 hash over the certificate's encoded public key,
     * compared case-insensitively in getCertificateByFingerprint; it stays empty until
     * loadCertificates finds a matching certificate.
     */
    private String developFingerprint;
    private String fieldFingerprint;
    private static File certificatesDir;
    private static File licenseDir;
    /**
     * Maps key reference strings to decrypted session keys; only entries whose license reference
     * matched the tester's subject are present.
     */
    private Hashtable sessionKeys;
    /**
     * Keyed by the certificate serial number as a BigInteger, so getFscsCertificate must convert
     * its long argument before looking it up.
     */
    private Hashtable fscsCertificates;
    /**
     * Maps certificate to keystore alias, the reverse direction of privateKeys, so an alias found
     * here can be used to fetch the matching private key.
     */
    private Hashtable encryptionCertificates;
    /**
     * Class and instance are cached statically by connectEstCm, so every validator built in the
     * same process after the first reuses them until reset clears both.
     */
    private static Class estCmClass;
    private static IEstCmESI estCmInstance;
    /**
     * Maps every keystore alias in the license to its private key, including both signing and
     * encryption entries.
     */
    private Hashtable privateKeys;
    
    static {
        logger = LoggerFactory.create();
        TesterLicenseValidator.instance = null;
        TesterLicenseValidator.keyReferenceLastModified = 0L;
        TesterLicenseValidator.estCmClass = null;
        TesterLicenseValidator.estCmInstance = null;
    }
    
    /**
     * Returns the cached validator when it is still current, otherwise builds, initializes and
     * caches a new one; any failure during initialization propagates as an exception.
     */
    public static TesterLicenseValidator getInstance(final File licenseDirectory, final File certificatesDirectory) {
        if (licenseDirectory == null | certificatesDirectory == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CHECK_PATH_TO_SECURITY_FILESAND_PASSPHRASE_PARAMETERS);
        }
        try {
            // The IAIK provider is registered only when absent; if the security manager forbids
            // it, the failure is only logged and loading continues with whatever providers are
            // installed.
            if (Security.getProvider("iaik.security.provider.IAIK") == null) {
                IAIK.addAsProvider();
                TesterLicenseValidator.logger.debug((Object)"****** Successfully added provider iaik.security.provider.IAIK");
            }
        }
        catch (SecurityException ex) {
            TesterLicenseValidator.logger.warn((Object)"****** Unable to add security provider:iaik.security.provider.IAIK");
        }
        // The key reference file lives in the certificates directory; only its modification time
        // is read here, to detect a replaced file.
        final File file = new File(certificatesDirectory.getAbsolutePath(), "sec_keyreference.xml");
        // Reuse needs all of the following: a cached instance that is still valid, both
        // directories equal by File.equals to those cached, and an unchanged key reference
        // timestamp. Touching the key reference file changes lastModified, so the next call builds
        // a fresh instance even with the same directories.
        if (TesterLicenseValidator.instance != null && TesterLicenseValidator.instance.isValid() && !(!TesterLicenseValidator.certificatesDir.equals(certificatesDirectory) | !TesterLicenseValidator.licenseDir.equals(licenseDirectory)) && file.lastModified() == TesterLicenseValidator.keyReferenceLastModified) {
            if (TesterLicenseValidator.logger.isEnabledFor(Level.DEBUG)) {
                TesterLicenseValidator.logger.debug((Object)"Return a existing Instance of license validator");
            }
        }
        else {
            if (TesterLicenseValidator.logger.isDebugEnabled()) {
                TesterLicenseValidator.logger.debug((Object)"Generate real new Instance of license validator");
            }
            // initialize runs before the static fields are assigned, so if it throws, the
            // previously cached instance and directories stay in place.
            final TesterLicenseValidator lv = new TesterLicenseValidator();
            lv.initialize(licenseDirectory, certificatesDirectory);
            TesterLicenseValidator.instance = lv;
            TesterLicenseValidator.certificatesDir = certificatesDirectory;
            TesterLicenseValidator.licenseDir = licenseDirectory;
        }
        return TesterLicenseValidator.instance;
    }
    
    /**
     * Starts invalid with an empty three-slot chain; only initialize can turn it valid.
     */
    TesterLicenseValidator() {
        this.estCmConnected = false;
        this.testerAlias = "";
        this.valid = false;
        this.certificateChain = new X509Certificate[3];
        this.testerCertificate = null;
        this.developCertificate = null;
        this.fieldCertificate = null;
        this.kisSignCertificate = null;
        this.developFingerprint = "";
        this.fieldFingerprint = "";
    }
    
    public boolean isValid() {
        return this.valid;
    }
    
    /**
     * The key is always the tester's signing key found through testerAlias; keyReference is passed
     * through to BasicCrypto and does not select the key.
     */
    byte[] signData(final int hashAlgorithm, final byte[] data, final String keyReference) {
        PrivateKey key = null;
        if (!this.isValid()) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR_CRYPTO_ROUTINES_FOR_MSM__, new Object[] { "No valid tester license file given." });
        }
        key = this.findPrivateKey(this.testerAlias);
        return BasicCrypto.signDataRFC2104(hashAlgorithm, key, data, keyReference);
    }
    
    /**
     * Unwraps the content encryption key of an IAIK RecipientInfo with the private key whose alias
     * contains certificateAlias; findPrivateKey throws when no alias matches.
     */
    SecretKey decryptSessionKey(final RecipientInfo recInfo, final String certificateAlias) {
        if (!this.isValid()) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_XML_CRYPTO_OPERATIONEN__, new Object[] { "No valid tester license file given." });
        }
        if (recInfo == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NULL_ARGUMENT_ISN_T_ALLOWED);
        }
        return recInfo.decryptKey(this.findPrivateKey(certificateAlias));
    }
    
    /**
     * Plain keys are converted straight from their hex data; encrypted keys are decrypted with the
     * session key registered under keyReference, and getSessionKey throws if that reference is
     * unknown. The null checks on key data and identifier apply to both cases.
     */
    Key decryptWithSessionKey(final PdxKey key, final String keyReference) {
        Key resultKey = null;
        if (!this.isValid()) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR_DECRYPT_WITH_SESSION_KEY__, new Object[] { "No valid tester license file given." });
        }
        if (key == null || key.getHexKeyData() == null || key.getBtldSgbmNo() == null || keyReference == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_CORRECT_PARAMETERS);
        }
        if (!key.getIsPlain()) {
            resultKey = BasicCrypto.decryptWithSessionKey(key, this.getSessionKey(keyReference));
        }
        else {
            resultKey = BasicCrypto.toKey(key.getHexKeyData(), key.getKeyTypeId());
        }
        return resultKey;
    }
    
    /**
     * Returns null rather than throwing while the validator is invalid.
     */
    X509Certificate getTesterCertificate() {
        X509Certificate cert = null;
        if (this.isValid()) {
            cert = this.testerCertificate;
        }
        return cert;
    }
    
    /**
     * Returns null while invalid, but throws when valid and no certificate has the serial; the
     * serial appears in the error as hex, so 255 is reported as "ff".
     */
    X509Certificate getFscsCertificate(final long serialNumber) {
        X509Certificate cert = null;
        final BigInteger snr = BigInteger.valueOf(serialNumber);
        if (this.isValid()) {
            if (this.fscsCertificates.containsKey(snr)) {
                cert = (X509Certificate) this.fscsCertificates.get(snr);
            }
            else {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNABLE_TO_FIND_A_SUITABLE_M_FSCS_CERTIFICATE_FOR_GIVEN_SERIAL_NUMBER__, new Object[] { snr.toString(16) });
            }
        }
        return cert;
    }
    
    /**
     * CA certificate placed in slot 1 by loadCertificates; null while invalid.
     */
    X509Certificate getCaCertificate() {
        X509Certificate cert = null;
        if (this.isValid()) {
            cert = this.certificateChain[1];
        }
        return cert;
    }
    
    /**
     * Root certificate placed in slot 2 by loadCertificates; null while invalid.
     */
    X509Certificate getRootCertificate() {
        X509Certificate cert = null;
        if (this.isValid()) {
            cert = this.certificateChain[2];
        }
        return cert;
    }
    
    /**
     * The field fingerprint is checked first and needs nothing else; the developer fingerprint
     * matches only when the external component was connected, otherwise a distinct error is
     * thrown. Any other fingerprint throws.
     */
    X509Certificate getCertificateByFingerprint(final String fingerprint) {
        X509Certificate cert = null;
        if (!this.isValid()) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.PSD_Z_SEC_LIB_NOT_CORRECT_INITIALIZED_PLEASE_CALL_INIT_FIRST);
        }
        if (fingerprint.equalsIgnoreCase(this.fieldFingerprint)) {
            cert = this.fieldCertificate;
        }
        else {
            if (!fingerprint.equalsIgnoreCase(this.developFingerprint)) {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.CERTIFICATE_FOR_FINGERPRINT__NOT_FOUND, new Object[] { fingerprint });
            }
            if (!this.estCmConnected) {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.DEVELOPER_SIGNED_CAF_SIGNED_CANNOT_BE_PROCESSED_REQUIRED_PSDZ_PROPERTY_IS_MISSING);
            }
            cert = this.developCertificate;
        }
        return cert;
    }
    
    X509Certificate getKisSignCertificate() {
        X509Certificate cert = null;
        if (this.isValid()) {
            cert = this.kisSignCertificate;
        }
        return cert;
    }
    
    /**
     * Answers only for a loaded table: an invalid validator, a null or empty reference, or an
     * empty key table all throw instead of returning false.
     */
    public boolean hasSessionKeyReference(final String keyReference) {
        if (!this.isValid()) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_VALIDATE_SESSION_KEY_REFERENCE__, new Object[] { "No valid tester license file given." });
        }
        if (keyReference == null || keyReference.length() == 0) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_A_NOT_NULL_ARGUMENT);
        }
        if (this.sessionKeys == null || this.sessionKeys.isEmpty()) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.SESSION_KEY_LIST_IS_NULL_OR_CONTAINS_NO_SESSION_KEYS);
        }
        return this.sessionKeys.containsKey(keyReference);
    }
    
    /**
     * Drops all loaded keys and certificates, the static cached instance and the reflective
     * handles, and unregisters the IAIK provider. The next getInstance call therefore re-adds the
     * provider, reloads the component class and rebuilds from the files.
     */
    void reset() {
        this.estCmConnected = false;
        this.valid = false;
        TesterLicenseValidator.estCmClass = null;
        TesterLicenseValidator.estCmInstance = null;
        this.keyStore = null;
        if (this.sessionKeys != null) {
            this.sessionKeys.clear();
        }
        if (this.fscsCertificates != null) {
            this.fscsCertificates.clear();
        }
        if (this.encryptionCertificates != null) {
            this.encryptionCertificates.clear();
        }
        TesterLicenseValidator.instance = null;
        if (this.certificateChain != null) {
            for (int index = 0; index < this.certificateChain.length; ++index) {
                this.certificateChain[index] = null;
            }
        }
        this.testerCertificate = null;
        this.developCertificate = null;
        this.fieldCertificate = null;
        this.kisSignCertificate = null;
        try {
            Security.removeProvider("iaik.security.provider.IAIK");
        }
        catch (SecurityException ex) {
            TesterLicenseValidator.logger.warn((Object)"****** Unable to remove security provider:iaik.security.provider.IAIK");
        }
    }
    
    /**
     * Lookup is by exact key reference string, unlike the substring match used for private keys; a
     * missing entry throws rather than returning null.
     */
    private Key getSessionKey(final String keyReference) {
        if (!this.isValid()) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR_KEY_REFERENCE_KEYS__, new Object[] { "No valid tester license file given." });
        }
        if (keyReference == null || keyReference.length() == 0) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED);
        }
        final Key key = (Key) this.sessionKeys.get(keyReference);
        if (key == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNABLE_TO_GET_SESSION_KEY_WITH_NAME__, new Object[] { keyReference });
        }
        return key;
    }
    
    /**
     * Returns the first alias that contains keyName as a substring. Hashtable enumeration order is
     * not fixed, so if several aliases contain the name, which one wins is not determined. Throws
     * when none matches.
     */
    private PrivateKey findPrivateKey(final String keyName) {
        PrivateKey key = null;
        final Enumeration keys = this.privateKeys.keys();
        while (keys.hasMoreElements()) {
            final String keyAlias = (String) keys.nextElement();
            if (keyAlias != null && keyAlias.indexOf(keyName) >= 0) {
                key = (PrivateKey) this.privateKeys.get(keyAlias);
                break;
            }
        }
        if (key == null) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.TLD_RSA_KEY_WAS_NOT_FOUND_WITHIN_THE_TLD_INVALID_TLD_FILE);
        }
        return key;
    }
    
    // The chain is walked from the root (last entry) down to the client certificate (first entry).
    static void verifyCertificateChain(final Certificate[] certData) {
        X509Certificate chainentry = null;
        PublicKey pubKey = null;
        String subjectStr = "";
        String serialStr = "";
        String issuerStr = "";
        // An empty or null array is rejected before any certificate is parsed.
        if (certData == null || certData.length == 0) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED);
        }
        try {
            // For a chain of client, CA and root, index 2 checks the root against itself, index 1
            // checks the CA against the root and index 0 checks the client against the CA.
            for (int index = certData.length - 1; index >= 0; --index) {
                // Each entry is re-parsed from its encoding, so any Certificate implementation in
                // the array is checked as an X509Certificate.
                final X509Certificate tempCert = BasicCrypto.createX509cert(certData[index].getEncoded());
                subjectStr = tempCert.getSubjectDN().getName();
                issuerStr = tempCert.getIssuerDN().getName();
                // Only the first certificate processed, the last array entry, is treated as a
                // root: its subject and issuer strings must match exactly and its signature must
                // verify with its own key.
                if (chainentry == null) {
                    if (subjectStr.compareTo(issuerStr) != 0) {
                        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.SUBJECT__AND_ISSUER__FROM_ROOT_CERTIFICATE_DOESN_T_MATCH, new Object[] { subjectStr, issuerStr });
                    }
                    pubKey = tempCert.getPublicKey();
                    tempCert.verify(pubKey);
                }
                else {
                    // serialStr holds the subject of the previous, higher certificate; the issuer
                    // of this one must equal it exactly, including case and spacing, before its
                    // signature is verified with the parent's public key.
                    if (serialStr.compareTo(issuerStr) != 0) {
                        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.SUBJECT_OF_PARENT_CERTIFICATE__DOESN_T_MATCH_TO_ISSUER_OF_CLIENT_CERTIFICATE__, new Object[] { serialStr, issuerStr });
                    }
                    pubKey = chainentry.getPublicKey();
                    tempCert.verify(pubKey);
                }
                // Validity dates are only warned about: an expired or not yet valid certificate
                // still passes the chain check.
                try {
                    tempCert.checkValidity();
                }
                catch (CertificateNotYetValidException ex) {
                    TesterLicenseValidator.logger.warn((Object)("Client Certificate " + subjectStr + " is not yet valid!"));
                }
                catch (CertificateExpiredException ex2) {
                    TesterLicenseValidator.logger.warn((Object)("Client certificate " + subjectStr + " validity has expired!"));
                }
                // The current certificate becomes the parent for the next, lower entry.
                chainentry = tempCert;
                serialStr = subjectStr;
                pubKey = null;
            }
        }
        catch (SignatureException ex3) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULDN_T_VERIFY_CLIENT_SIGNATURE_OF_CERTIFICATE__, ex3, new Object[] { subjectStr });
        }
        catch (NoSuchProviderException ex4) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULDN_T_USE_JCE_PROVIDER_TO_VERIFY_CERTIFICATE_SIGNATURE, ex4);
        }
        catch (CertificateException ex5) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULDN_T_CHECK_CERTIFICATE_CHAIN, ex5);
        }
        catch (InvalidKeyException ex6) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_KEY_USED_TO_CHECK_CERTIFICATE_SIGNATURE, ex6);
        }
        catch (NoSuchAlgorithmException ex7) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNABLE_TO_OBTAIN_CRYPTOGRAPHICAL_ALGORITHM_TO_CHECK_CERTIFICATE_SIGNATURE, ex7);
        }
    }
    
    private void setValid(final boolean valid) {
        this.valid = valid;
    }
    
    /**
     * The component connection comes first so the developer-mode flag is set even if later loading
     * throws. The trusted certificates must be loaded before the license, because the license's
     * own certificates are verified against the CA and root loaded here.
     */
    private void initialize(final File licenseDirectory, final File certificatesDirectory) {
        this.connectEstCm();
        this.loadCertificates(new File(certificatesDirectory.getAbsolutePath(), "sec_certificates.pem"));
        this.loadTesterLicense(new File(licenseDirectory.getAbsolutePath(), "sec_security.lic"));
        this.verifyClientCertificates();
        // valid is set only by verifyClientCertificates, so reaching here invalid means a step
        // ended without setting it.
        if (!this.isValid()) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR_INIT_PLEASE_AUTHENTICATE_TESTER_FIRST);
        }
        // The tester name is the subject DN with every space removed, so "CN=a, O=b" becomes
        // "CN=a,O=b"; loadSessionKeys compares it case-insensitively with each key's license
        // reference.
        this.loadSessionKeys(certificatesDirectory, this.testerCertificate.getSubjectDN().toString().replaceAll(" ", ""));
    }
    
    // Keystore password: hex string of the SHA-1 hash of the given data.
    private char[] hashToHexChars(final byte[] inData) {
        byte[] hash = null;
        hash = BasicCrypto.hash(inData, "SHA1");
        return BasicUtils.toHexString(hash).toCharArray();
    }
    
    /**
     * Classifies every parsed certificate by its lowercased label; the checks run in order and the
     * first match wins, so a label matching several patterns takes only the first slot. A repeated
     * pattern overwrites the earlier certificate, leaving whichever was enumerated last.
     */
    private void loadCertificates(final File fileName) {
        final String rootCAlabel = "fzg-root-ca";
        final String caLabel = "fzgsec-ca";
        final String developLabel = "codier-sign";
        final String kisLabel = "kis-sign";
        final String fscsLabel = "zentrale master freischaltcodestelle";
        final String uidDeveloperLabel = "uid=develop";
        final String uidFieldLabel = "uid=field";
        // Loading trusted certificates always leaves the validator invalid until
        // verifyClientCertificates completes.
        this.setValid(false);
        final ZDparser parser = new ZDparser(fileName);
        this.fscsCertificates = new Hashtable();
        TesterLicenseValidator.logger.info((Object)("Found " + parser.getAllParsedCertificates().size() + " certificates within PEM file."));
        final Hashtable certs = parser.getAllParsedCertificates();
        final Enumeration entries = certs.keys();
        while (entries.hasMoreElements()) {
            final String entry = (String) entries.nextElement();
            final X509Certificate cert = (X509Certificate) certs.get(entry);
            final String label = entry.toLowerCase();
            if (label.indexOf(rootCAlabel) >= 0) {
                final String issuer = cert.getIssuerDN().getName();
                // A root-labelled certificate is rejected unless its issuer name also contains the
                // root label, as a first self-signed check before the full chain check.
                if (issuer.indexOf(rootCAlabel) < 0) {
                    throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ROOT_CERTIFICATE_IS_NOT_SELF_SIGNED_ISSUER_IS__SUBJECT_IS__, new Object[] { issuer, rootCAlabel });
                }
                this.certificateChain[2] = cert;
            }
            else if (label.indexOf(caLabel) >= 0) {
                this.certificateChain[1] = cert;
            }
            else if (label.indexOf(developLabel) >= 0) {
                // The fingerprint is taken over the encoded public key, not over the whole
                // certificate, so a reissued certificate with the same key keeps its fingerprint.
                final byte[] hash = BasicCrypto.hashSHA1(cert.getPublicKey().getEncoded());
                // The prefix decides between developer and field use; a signing certificate with
                // neither prefix is only logged and is not stored.
                if (label.startsWith(uidDeveloperLabel)) {
                    this.developFingerprint = BasicUtils.toHexString(hash);
                    this.developCertificate = cert;
                }
                else if (label.startsWith(uidFieldLabel)) {
                    this.fieldFingerprint = BasicUtils.toHexString(hash);
                    this.fieldCertificate = cert;
                }
                else {
                    TesterLicenseValidator.logger.warn((Object)("Found a coding certficate with an wrong UID in Subject: " + label));
                }
            }
            else if (label.indexOf(kisLabel) >= 0) {
                this.kisSignCertificate = cert;
            }
            else if (label.indexOf(fscsLabel) >= 0) {
                TesterLicenseValidator.logger.info((Object)("Found a FSCS certificate: " + label));
                // Keyed by serial number, so two such certificates with the same serial leave only
                // the later one.
                this.fscsCertificates.put(cert.getSerialNumber(), cert);
            }
            else {
                // Certificates matching no pattern are ignored, not rejected.
                TesterLicenseValidator.logger.warn((Object)("Certificate is not listed as trusted certificates! This certificate is not used! SubjectCN is: " + label));
            }
        }
    }
    
    /**
     * The field signing certificate is required; developer and KIS signing certificates are
     * checked only when present. Each passes through slot 0 against the loaded CA and root, and
     * any failure throws from verifyCertificateChain before valid is set.
     */
    private void verifyClientCertificates() {
        if (this.fieldCertificate == null) {
            this.setValid(false);
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ERROR_CHECKING_CERTIFICATE_CHAIN_NO_CLIENT_CERTIFICATES_WERE_READ);
        }
        this.certificateChain[0] = this.fieldCertificate;
        verifyCertificateChain(this.certificateChain);
        if (this.developCertificate != null) {
            this.certificateChain[0] = this.developCertificate;
            verifyCertificateChain(this.certificateChain);
        }
        if (this.kisSignCertificate != null) {
            this.certificateChain[0] = this.kisSignCertificate;
            verifyCertificateChain(this.certificateChain);
        }
        // Slot 0 is cleared so later chain passes start from an empty client slot.
        this.certificateChain[0] = null;
        this.setValid(true);
    }
    
    /**
     * Only entries whose license reference equals testerName, ignoring case, are decrypted with
     * the tester's private key and stored; other entries are skipped.
     */
    private void loadSessionKeys(final File certificatesDirectory, final String testerName) {
        SecKeyRefParser parser = null;
        PrivateKey privKey = null;
        byte[] plainSessionKey = null;
        Key sessionKey = null;
        try {
            parser = SecKeyRefParser.parsePdxKeyRefFile(certificatesDirectory);
            this.sessionKeys = new Hashtable();
            // The tester's private key is looked up once and reused for every matching entry.
            privKey = this.findPrivateKey(this.testerAlias);
            final Enumeration entries = parser.getParsedEncSessionKeys().keys();
            while (entries.hasMoreElements()) {
                final String keyReference = (String) entries.nextElement();
                final PdxSessionKey rawKey = (PdxSessionKey) parser.getParsedEncSessionKeys().get(keyReference);
                if (rawKey.getTldReference().compareToIgnoreCase(testerName) == 0) {
                    plainSessionKey = BasicCrypto.decryptWithLicense(rawKey.getHexSessionKeyData(), privKey);
                    sessionKey = BasicCrypto.toKey(plainSessionKey, rawKey.getKeyTypeId());
                    try {
                        this.sessionKeys.put(keyReference, sessionKey);
                    }
                    catch (Exception e) {
                        throw new Exception("Double keyReference entry for same license key." + e.toString());
                    }
                }
            }
            // The timestamp is recorded only after every matching key decrypted, so a failed load
            // keeps the previous value and getInstance will not treat the failed state as current.
            TesterLicenseValidator.keyReferenceLastModified = parser.getKeyRefLastModified();
        }
        catch (Exception ex) {
            TesterLicenseValidator.logger.warn((Object)"Clearing key reference table!");
            if (this.sessionKeys != null) {
                this.sessionKeys.clear();
            }
            this.setValid(false);
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ERROR_ANALYSING_KEYREFERENCE_FILE, ex);
        }
        finally {
            plainSessionKey = null;
            parser = null;
            privKey = null;
        }
        // A file with no entry for this tester also invalidates the validator, because key
        // decryption cannot work without at least one session key.
        if (this.sessionKeys == null || this.sessionKeys.isEmpty()) {
            this.setValid(false);
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NO_SESSION_KEY_FOUND_FOR_TLD_ACCESS_TO_AUTH_AND_NCD_KEYS_AREN_T_ALLOWED);
        }
    }
    
    /**
     * Opens the license keystore, stores every alias's private key, sorts certificates into
     * encryption certificates and the single signing certificate, then verifies all of them
     * against the CA and root already loaded.
     */
    private void loadTesterLicense(final File licenseFile) {
        final String fieldSignLabel = "-sys";
        final String encryptLabel = "codier-encrypt";
        char[] password = null;
        this.setValid(false);
        final TldParser tldParser = new TldParser(licenseFile);
        this.encryptionCertificates = new Hashtable();
        this.privateKeys = new Hashtable();
        try {
            // The keystore password is the hex of the SHA-1 hash over resource metadata selected
            // by the parser's id; the same password unlocks the keystore and every key in it.
            final byte[] tmp = new ResourceImgReader().getMetaData(tldParser.getPPid());
            password = this.hashToHexChars(tmp);
            this.keyStore = KeyStore.getInstance("PKCS12");
            this.keyStore.load(tldParser.getTldInputStream(), password);
            final Enumeration aliases = this.keyStore.aliases();
            while (aliases.hasMoreElements()) {
                final String certificateAlias = (String) aliases.nextElement();
                final Certificate[] certChain = this.keyStore.getCertificateChain(certificateAlias);
                // An alias without a certificate chain aborts the load, since its certificate is
                // needed for classification.
                if (certChain == null) {
                    this.setValid(false);
                    throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NO_CERTIFICATES_FOUND_IN_TLD);
                }
                // When an alias carries only one certificate, that certificate is replaced with
                // one supplied by CertData for the two alias patterns checked; other
                // single-certificate aliases keep theirs.
                if (certChain.length == 1) {
                    TesterLicenseValidator.logger.warn((Object)"****** Using workaround for buggy TLD.");
                    if (certificateAlias.indexOf("codier-encrypt") >= 0) {
                        certChain[0] = CertData.getCert("codier-encrypt");
                    }
                    else if (certificateAlias.indexOf("e-sys") >= 0) {
                        certChain[0] = CertData.getCert("e-sys");
                    }
                }
                final Key key = this.keyStore.getKey(certificateAlias, password);
                // Every alias must yield a key; one without a key aborts the load.
                if (key == null) {
                    throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NO_CRYPTOGRAPHIC_KEYS_FOUND_WITHIN_TLD_INVALID_TLD_FILE);
                }
                this.privateKeys.put(certificateAlias, (PrivateKey)key);
                // Aliases containing the encryption label are collected as encryption
                // certificates; every other alias must contain "-sys" and becomes the signing
                // identity. If several do, the one enumerated last is kept.
                if (certificateAlias.indexOf(encryptLabel) >= 0) {
                    this.encryptionCertificates.put((X509Certificate)certChain[0], certificateAlias);
                }
                else {
                    if (certificateAlias.indexOf(fieldSignLabel) < 0) {
                        this.setValid(false);
                        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.CERTIFICATE_SUBJECT__IS_NOT_A_WELL_DEFINED_TLD_SUBJECT, new Object[] { certificateAlias });
                    }
                    this.testerCertificate = (X509Certificate)certChain[0];
                    this.testerAlias = certificateAlias;
                }
            }
        }
        catch (IllegalArgumentException ex) {
            this.setValid(false);
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.TESTER_LICENSE_FILE__NOT_FOUND, ex, new Object[] { licenseFile.getAbsolutePath() });
        }
        catch (FileNotFoundException ex2) {
            this.setValid(false);
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.TESTER_LICENSE_FILE__NOT_FOUND, ex2, new Object[] { licenseFile.getAbsolutePath() });
        }
        catch (IOException ex3) {
            this.setValid(false);
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULDN_T_READ__, ex3, new Object[] { licenseFile.getAbsolutePath() });
        }
        catch (KeyStoreException ex4) {
            this.setValid(false);
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNABLE_TO_DECRYPT_TLD__, ex4, new Object[] { licenseFile.getAbsolutePath() });
        }
        catch (CertificateException ex5) {
            this.setValid(false);
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNABLE_TO_DECRYPT_TLD__, ex5);
        }
        catch (UnrecoverableKeyException ex6) {
            this.setValid(false);
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNABLE_TO_DECRYPT_TLD__, ex6);
        }
        catch (NoSuchAlgorithmException ex7) {
            this.setValid(false);
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNABLE_TO_DECRYPT_TLD__, ex7);
        }
        finally {
            tldParser.clear();
        }
        // A usable license needs at least one encryption certificate and one signing certificate.
        if (this.encryptionCertificates.isEmpty() || this.testerCertificate == null) {
            this.setValid(false);
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.IT_WAS_NOT_POSSIBLE_TO_READ_COMPLETE_CERTIFICATE_CHAIN_FROM__, new Object[] { "sec_security.lic" });
        }
        // Each license certificate is verified through slot 0 against the CA and root from
        // loadCertificates; valid is still false here and is set later by
        // verifyClientCertificates.
        this.certificateChain[0] = this.testerCertificate;
        verifyCertificateChain(this.certificateChain);
        final Enumeration encCerts = this.encryptionCertificates.keys();
        while (encCerts.hasMoreElements()) {
            this.certificateChain[0] = (X509Certificate) encCerts.nextElement();
            verifyCertificateChain(this.certificateChain);
        }
        this.certificateChain[0] = null;
    }
    
    /**
     * Looks up an optional component by class name through the context class loader without
     * running its static initializer, then calls its static no-argument getInstance. Class and
     * instance are cached statically for later validators. It never throws: a missing class only
     * disables developer mode, and any other error is logged as a warning.
     */
    private void connectEstCm() {
        final String className = "com.torvatec.est.cm.core.ESTCM";
        final String methodName = "getInstance";
        final Object[] initargs = new Object[0];
        final Class[] initparms = new Class[0];
        String estVer = null;
        try {
            if (TesterLicenseValidator.estCmClass == null) {
                TesterLicenseValidator.estCmClass = Class.forName(className, false, Thread.currentThread().getContextClassLoader());
            }
            final Method method = TesterLicenseValidator.estCmClass.getDeclaredMethod(methodName, (Class[])initparms);
            if (TesterLicenseValidator.estCmInstance == null) {
                TesterLicenseValidator.estCmInstance = (IEstCmESI)method.invoke((Object)null, (Object[])initargs);
            }
            if (estVer == null) {
                estVer = TesterLicenseValidator.estCmInstance.getVersion();
            }
            TesterLicenseValidator.logger.log(Level.INFO, (Object)("Connection to est-cm established (est-cm Version: " + estVer + ")."));
            this.estCmConnected = true;
        }
        catch (ClassNotFoundException e) {
            this.estCmConnected = false;
            TesterLicenseValidator.logger.log(Level.DEBUG, (Object)"CAF / FDL developer mode deactivated. Working with developer signed CAFs / FDLs aren't allowed!");
        }
        catch (Exception e2) {
            this.estCmConnected = false;
            TesterLicenseValidator.logger.log(Level.WARN, (Object)"Unexpected error while connection to est-cm. Working with developer signed CAFs aren't allowed!", (Throwable)e2);
        }
    }
    
    /**
     * Returns the component's serial number decoded from hex; throws a RuntimeException when the
     * component is not connected or the call fails.
     */
    private byte[] readEstSerialNumber() {
        final String methodName = "getEstSerialNo";
        byte[] pdxSerialNumberData = null;
        if (this.estCmConnected) {
            try {
                final Method method = TesterLicenseValidator.estCmClass.getMethod(methodName, new Class[0]);
                final String pdxSerialNumber = TesterLicenseValidator.estCmInstance.getEstSerialNo();
                pdxSerialNumberData = BasicUtils.hex2Bytes(pdxSerialNumber);
            }
            catch (Exception e2) {
                TesterLicenseValidator.logger.log(Level.WARN, (Object)"EST-CM object may not be initialized or EST is not activated. Unable to read EST certificate serial number!");
                throw new RuntimeException("Unable to read EST certificate serial number.", e2);
            }
        }
        else {
            throw new RuntimeException("EST-CM isn't connected; unable to read EST certificate serial number.");
        }
        return pdxSerialNumberData;
    }
    
    /**
     * Prefers the serial number read from the component and falls back to the tester certificate's
     * serial when that read throws. The fallback uses BigInteger.toByteArray, which adds a sign
     * byte when the top bit is set, so serial 128 becomes the two bytes 00 80.
     */
    byte[] getCertificateSerialNumber() {
        byte[] serialNumber = null;
        try {
            serialNumber = this.readEstSerialNumber();
            if (TesterLicenseValidator.logger.isDebugEnabled()) {
                TesterLicenseValidator.logger.debug((Object)("Got EST certificate serial number: " + BasicUtils.toHexString(serialNumber)));
            }
        }
        catch (RuntimeException ex) {
            serialNumber = this.testerCertificate.getSerialNumber().toByteArray();
            if (TesterLicenseValidator.logger.isDebugEnabled()) {
                TesterLicenseValidator.logger.debug((Object)("Got TLD certificate serial number: " + BasicUtils.toHexString(serialNumber)));
            }
        }
        return serialNumber;
    }
    
    /**
     * Returns the keystore alias of the first encryption certificate issued as described by
     * issuerAndSerial, or an empty string when none matches. Because the alias comes from the same
     * keystore as privateKeys, it can be used as the certificateAlias argument of
     * decryptSessionKey.
     */
    String findAliasForIssuer(final IssuerAndSerialNumber issuerAndSerial) {
        String alias = "";
        final Enumeration encCerts = this.encryptionCertificates.keys();
        while (encCerts.hasMoreElements()) {
            final X509Certificate x509cert = (X509Certificate) encCerts.nextElement();
            if (issuerAndSerial.isIssuerOf(x509cert)) {
                alias = (String) this.encryptionCertificates.get(x509cert);
                break;
            }
        }
        return alias;
    }
    
}
