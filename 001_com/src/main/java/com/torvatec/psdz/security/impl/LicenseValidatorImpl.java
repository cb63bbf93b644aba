package com.torvatec.psdz.security.impl;

import com.torvatec.est.cm.api.IEstCmESI;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.data.CertData;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.data.PdxSessionKey;
import com.torvatec.psdz.security.img.ResourceImgReader;
import com.torvatec.psdz.security.parsers.SecKeyRefParser;
import com.torvatec.psdz.security.parsers.TldParser;
import com.torvatec.psdz.security.parsers.ZDparser;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import iaik.pkcs.PKCSException;
import iaik.pkcs.pkcs7.IssuerAndSerialNumber;
import iaik.pkcs.pkcs7.RecipientInfo;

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

final class LicenseValidatorImpl implements LicenseValidator {

    private static final Logger logger = LoggerFactory.create();

    private final String licenseFileName = "sec_security.lic";
    private final String pemFileName = "sec_certificates.pem";
    private final String noLicenseMessage = "No valid tester license file given.";
    private boolean estConnected = false;
    private String tldAlias = "";

    private boolean licenseValid = false;
    private KeyStore keyStore;
    private final X509Certificate[] chain = new X509Certificate[3];
    private X509Certificate tldCert = null; // the TLD's certificate
    private X509Certificate developCert = null;
    private X509Certificate fieldCert = null;
    private X509Certificate kisSignCert = null;
    private String developFingerprint = "";
    private String fieldFingerprint = "";
    // table to hold the decrypted session keys
    private Hashtable sessionKeys;
    // contains all X509Certificates for the FSCS
    private Hashtable fscsCerts;

    private Hashtable allCerts = new Hashtable();
    // the TLD's encryption certificates mapped to their aliases
    private Hashtable encCerts;
    // reader for the resource image metadata
    private ResourceImgReader resourceReader;

    // contains all private keys from the keystore
    private Hashtable privateKeys;

    @Override
    public boolean isLicenseValid() {
        return licenseValid;
    }

    @Override
    public byte[] routeSign4FZGsec(int keyType, byte[] hashValue, String macAlg) {
        PrivateKey privateKey = null;

        if (!isLicenseValid()) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.INVALID_CALL_FOR_CRYPTO_ROUTINES_FOR_MSM, noLicenseMessage);
        }

        privateKey = findTldPrivateKey(tldAlias);
        return (BasicCrypto.signDataRFC2104(keyType, privateKey, hashValue, macAlg));
    }

    @Override
    public SecretKey routeEncKey4XML(RecipientInfo tRecipient, String certSubject) {
        if (!isLicenseValid()) {
            throw new SecLibSecurityException(SecLibErrorCodes.INVALID_CALL_XML_CRYPTO_OPERATIONEN,
                            noLicenseMessage);
        }
        if (tRecipient == null) {
            throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENT_ISN_T_ALLOWED);
        }

        PrivateKey tldPrivateKey = findTldPrivateKey(certSubject);
        return tRecipient.decryptKey(tldPrivateKey);
    }

    @Override
    public java.security.Key routeDecryptKeyWithSessionKey(PdxKey thePdxKey, String
                    sessionKeyReferenceName) {

        if (!isLicenseValid()) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.INVALID_CALL_FOR_DECRYPT_WITH_SESSION_KEY, noLicenseMessage);
        }
        if ((thePdxKey == null) || (thePdxKey.getHexKeyData() == null) || (thePdxKey
                .getBtldSgbmNo() == null) || (sessionKeyReferenceName == null)) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_CORRECT_PARAMETERS);
        }
        if (!thePdxKey.getIsPlain()) {
            return BasicCrypto.decryptWithSessionKey(thePdxKey, getSessionKey
                    (sessionKeyReferenceName));
        } else {
            return BasicCrypto.toKey(thePdxKey.getHexKeyData(), thePdxKey.getKeyTypeId());
        }
    }

    @Override
    public X509Certificate getTLDcert() {
        X509Certificate cert = null;

        if (isLicenseValid()) {
            cert = tldCert;
        }

        return cert;
    }

    @Override
    public X509Certificate getMfscsCert(long ser) {
        BigInteger serNo = null;
        X509Certificate cert = null;

        serNo = BigInteger.valueOf(ser);

        if (!isLicenseValid()) {
            return null;
        }

        if (fscsCerts.containsKey(serNo)) {
            cert = (X509Certificate) fscsCerts.get(serNo);
        } else {
            throw new SecLibSecurityException(SecLibErrorCodes
                    .UNABLE_TO_FIND_A_SUITABLE_M_FSCS_CERTIFICATE_FOR_GIVEN_SERIAL_NUMBER, serNo
                    .toString(16));
        }
        return (cert);
    }

    @Override
    public X509Certificate getFZGsecCert() {
        X509Certificate cert = null;

        if (isLicenseValid()) {
            cert = chain[1];
        }
        return cert;
    }

    @Override
    public X509Certificate getFzgRootCert() {
        X509Certificate cert = null;

        if (isLicenseValid()) {
            cert = chain[2];
        }
        return cert;
    }

    @Override
    public X509Certificate getCodingSignCert(String fingerPrint) {
        X509Certificate result = null;

        if (!isLicenseValid()) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.PSD_Z_SEC_LIB_NOT_CORRECT_INITIALIZED_PLEASE_CALL_INIT_FIRST);
        }

        if (fingerPrint.equalsIgnoreCase(fieldFingerprint)) {
            result = fieldCert;
        } else if (fingerPrint.equalsIgnoreCase(developFingerprint)) {
            if (!estConnected) {
                throw new SecLibSecurityException(SecLibErrorCodes
                        .DEVELOPER_SIGNED_CAF_SIGNED_WITH_PERSONAL_EST_FILE_CANNOT_BE_PROCESSED_NO_EST_OR_EST_CM_FOUND);
            }
            result = developCert;
        } else {
            throw new SecLibSecurityException(SecLibErrorCodes
                    .CERTIFICATE_FOR_FINGERPRINT_NOT_FOUND, fingerPrint);
        }
        return result;
    }

    @Override
    public X509Certificate getKISsignCert() {

        X509Certificate cert = null;

        if (isLicenseValid()) {
            cert = kisSignCert;
        }
        return cert;
    }

    @Override
    public boolean isSessionKeyRefValid(String sesKeyRef) {

        if (!isLicenseValid()) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.INVALID_CALL_VALIDATE_SESSION_KEY_REFERENCE, noLicenseMessage);
        }
        if ((sesKeyRef == null) || (sesKeyRef.length() == 0)) {
            throw new SecLibSecurityException(SecLibErrorCodes
                    .NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_A_NOT_NULL_ARGUMENT);
        }
        if ((sessionKeys != null) && (!sessionKeys.isEmpty())) {
            return sessionKeys.containsKey(sesKeyRef);
        }
        throw new SecLibSecurityException(SecLibErrorCodes.SESSION_KEY_LIST_IS_NULL_OR_CONTAINS_NO_SESSION_KEYS);
    }

    @Override
    public void clear() {
        estConnected = false;

        licenseValid = false;
        estCmClass = null;
        estCmInstance = null;

        keyStore = null;

        if (sessionKeys != null) {
            sessionKeys.clear();
        }

        if (fscsCerts != null) {
            fscsCerts.clear();
        }

        if (encCerts != null) {
            encCerts.clear();
        }

        LicenseValidatorManager.reset();

        // clean up the certificates
        if (chain != null) {
            for (int n = 0; n < chain.length; n++) {
                chain[n] = null;
            }
        }

        tldCert = null;
        developCert = null;
        fieldCert = null;
        kisSignCert = null;

        // remove registered security providers
        try {
            Security.removeProvider("iaik.security.provider.IAIK");
        } catch (SecurityException e) {
            logger.warn("****** Unable to remove security provider:iaik.security.provider.IAIK");
        }
    }

    /**
     * This method gets the Key with the corresponding key reference name. The
     * keyRefName is checked to be different to null and not to be of length 0
     * 
     * @param keyRefName
     *            the key reference used to search for proper Key
     * @return the found key wrapped as a Key object
     */
    private Key getSessionKey(String keyRefName) {
        Key result = null;

        if (!isLicenseValid()) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.INVALID_CALL_FOR_KEY_REFERENCE_KEYS, noLicenseMessage);
        }
        if ((keyRefName == null) || (keyRefName.length() == 0)) {
            throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED);
        }

        result = (Key) sessionKeys.get(keyRefName);
        if (result == null) {
            // throw exception for unknown key reference
            throw new SecLibArgumentException(SecLibErrorCodes.UNABLE_TO_GET_SESSION_KEY_WITH_NAME,
                            keyRefName);
        }

        return result;
    }

    /**
     * Returns the private key whose alias contains the given certificate subject.
     * 
     * @param certSubject
     *            the certificate subject identifying the private key
     * @return the matching private key
     */
    private PrivateKey findTldPrivateKey(String certSubject) {
        PrivateKey result = null;

        String currentSubject;

        Enumeration<String> aliases = privateKeys.keys();
        while (aliases.hasMoreElements()) {
            currentSubject = (String) aliases.nextElement();
            if ((currentSubject != null) && (currentSubject.indexOf(certSubject) >= 0)) {
                result = (PrivateKey) privateKeys.get(currentSubject);

                break;
            }
        }

        if (result == null) {
            throw new SecLibSecurityException(SecLibErrorCodes
                    .TLD_RSA_KEY_WAS_NOT_FOUND_WITHIN_THE_TLD_INVALID_TLD_FILE);
        }

        return result;
    }

    /**
     * This method checks whether the given certificate chain is valid or not.
     * 
     * @param certChain
     *            : the certificate chain to be verified
     */
    static void verifyChain(Certificate[] certChain) {
        X509Certificate thisCert = null;
        X509Certificate previousCert = null;

        String certSubject = "";
        String previousSubject = "";
        String previousIssuer = "";

        if ((certChain == null) || (certChain.length == 0)) {
            throw new SecLibSecurityException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED);
        }

        try {
            // check certificate chainOfTrust, starting at the root
            for (int n = certChain.length - 1; n >= 0; n--) {
                // convert to a java.security certificate
                thisCert = BasicCrypto.createX509cert(certChain[n].getEncoded());

                certSubject = thisCert.getSubjectDN().getName();
                previousIssuer = thisCert.getIssuerDN().getName();

                if (previousCert == null) {
                    // the first certificate of the chain must be the ROOT
                    // certificate which is self signed
                    // otherwise it should not be accepted
                    if (certSubject.compareTo(previousIssuer) != 0) {
                        throw new SecLibSecurityException(SecLibErrorCodes
                                .SUBJECT_AND_ISSUER_FROM_ROOT_CERTIFICATE_DOESN_T_MATCH,
                                certSubject, previousIssuer);
                    }

                    // check if this trusted certificate is correctly self
                    // signed
                    // this call should not throw an exception otherwise
                    // the
                    // certificate is not acceptable
                    thisCert.verify(thisCert.getPublicKey());
                } else {

                    // not a ROOT certificate
                    // the next part should check if the previous Subject is
                    // like
                    // the Issuer and if the certificate is correct signed
                    if (previousSubject.compareTo(previousIssuer) != 0) {
                        throw new SecLibSecurityException(
                                SecLibErrorCodes.SUBJECT_OF_PARENT_CERTIFICATE_DOESN_T_MATCH_TO_ISSUER_OF_CLIENT_CERTIFICATE,
                                previousSubject, previousIssuer);
                    }

                    // this call should not throw an exception otherwise the
                    // certificate is not acceptable
                    thisCert.verify(previousCert.getPublicKey());
                }

                // check if the certificate is expired or is not yet valid
                try {
                    thisCert.checkValidity();
                } catch (CertificateNotYetValidException e) {
                    logger.warn("Client Certificate " + certSubject + " is not yet valid!");
                } catch (CertificateExpiredException e) {
                    logger.warn("Client certificate " + certSubject + " validity has expired!");
                }

                previousCert = thisCert;
                previousSubject = certSubject;
            }
        } catch (SignatureException e) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.COULDN_T_VERIFY_CLIENT_SIGNATURE_OF_CERTIFICATE, e,
                    certSubject);
        } catch (NoSuchProviderException e) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.COULDN_T_USE_JCE_PROVIDER_TO_VERIFY_CERTIFICATE_SIGNATURE, e);
        } catch (CertificateException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.COULDN_T_CHECK_CERTIFICATE_CHAIN, e);
        } catch (InvalidKeyException e) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.INVALID_KEY_USED_TO_CHECK_CERTIFICATE_SIGNATURE, e);
        } catch (NoSuchAlgorithmException e) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.UNABLE_TO_OPTAIN_CRYPTOGRAPHIKAL_ALGORITHM_TO_CHECK_CERTIFICATE_SIGNATURE, e);
        }

    }

    private void setLicenseValid(boolean bool) {
        this.licenseValid = bool;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.psdz.security.impl.LicenseValidator#init(java.io. File,
     * java.io.File)
     */
    @Override
    public void init(File licensePath, File certPath, java.util.Properties properties) {
        connectEstCm();

        // read all certificates
        loadPemCertificates(new File(certPath.getAbsolutePath(), pemFileName));

        // read TLD as keystore with decryption
        loadTldKeyStore(new File(licensePath.getAbsolutePath(), licenseFileName));

        // verify certificate chains: test root certificate
        verifyCertificateChains();

        if (!isLicenseValid()) {
            throw new SecLibStateException(
                    SecLibErrorCodes.INVALID_CALL_FOR_INIT_PLEASE_AUTHENTICATE_TESTER_FIRST);
        }

        // read session keys from tester license file
        loadSessionKeys(certPath, tldCert.getSubjectDN().toString().replaceAll(" ", ""));
    }

    private char[] sha1HexChars(byte[] message) {
        return BasicUtils.toHexString(BasicCrypto.hash(message, "SHA1")).toCharArray();
    }

    /**
     * Reads the trusted certificates from the given PEM file and sorts them by
     * their subject names into root, fzgsec, coding, KIS and FSCS certificates.
     * 
     * @param pemFile
     */
    private void loadPemCertificates(File pemFile) {
        String rootName = "fzg-root-ca";

        String m_fsck_ca_name = "fzgsec-ca";
        String m_fsck_ca_name_2 = "codier-sign";
        String m_secGW = "kis-sign";

        String m_fsck_ca_name_3 = "Zentrale Master Freischaltcodestelle".toLowerCase();
        String m_fsck_ca_name_4 = "uid=develop";
        String m_fsck_ca_name_5 = "uid=field";

        // disable license valid flag
        setLicenseValid(false);
        // parse all certificates from the PEM file
        ZDparser cv = new ZDparser(pemFile);

        fscsCerts = new Hashtable<BigInteger, X509Certificate>();

        Hashtable parsedCerts = allCerts = cv.getAllParsedCertificates();
        logger.info("Found " + cv.getAllParsedCertificates().size() + " certificates within PEM file.");

        String currentName = "";
        X509Certificate currentCert = null;
        Enumeration pars = parsedCerts.keys();

        while (pars.hasMoreElements()) {
            // verify certificate subject names
            currentName = (String) pars.nextElement();
            currentCert = (X509Certificate) parsedCerts.get(currentName);

            currentName = currentName.toLowerCase();

            // scan subjects for certain names
            if (currentName.indexOf(rootName) >= 0) {
                // root certificate fzg-root-ca must be self signed
                String issuerName = currentCert.getIssuerDN().getName();
                if (issuerName.indexOf(rootName) < 0) {
                    throw new SecLibSecurityException(
                                    SecLibErrorCodes.ROOT_CERTIFICATE_IS_NOT_SELF_SIGNED_ISSUER_IS_SUBJECT_IS,
                                    issuerName, rootName);
                }
                chain[2] = currentCert;
            } else if (currentName.indexOf(m_fsck_ca_name) >= 0) {
                // global fzgsec certificate
                chain[1] = currentCert;
            } else if (currentName.indexOf(m_fsck_ca_name_2) >= 0) {
                byte[] hash = BasicCrypto.hashSHA1(currentCert.getPublicKey().getEncoded());
                if (currentName.startsWith(m_fsck_ca_name_4)) {
                    developFingerprint = BasicUtils.toHexString(hash);
                    developCert = currentCert;
                } else {
                    if (currentName.startsWith(m_fsck_ca_name_5)) {
                        fieldFingerprint = BasicUtils.toHexString(hash);
                        fieldCert = currentCert;
                    } else {
                        logger.warn("Found a coding certficate with an wrong UID in Subject: " + currentName);
                    }
                }
            } else if (currentName.indexOf(m_secGW) >= 0) {
                kisSignCert = currentCert;
            } else if (currentName.indexOf(m_fsck_ca_name_3) >= 0) {
                logger.info("Found a FSCS certificate: " + currentName);
                fscsCerts.put(currentCert.getSerialNumber(), currentCert);
            } else {
                logger.warn(
                                "Certificate is not listed as trusted certificates! This certificate is not used! "
                                                + "SubjectCN is: " + currentName);
            }

        }
    }

    /**
     * Verifies the field coding, developer coding and KIS signing certificates
     * against the fzgsec-ca and fzg-root-ca chain and marks the license valid.
     */
    private void verifyCertificateChains() {

        // the field coding certificate must be present
        if (fieldCert == null) {
            setLicenseValid(false);
            // at least the corresponding certificate for the field
            // flashing should be present for a valid TLD
            throw new SecLibStateException(
                    SecLibErrorCodes.ERROR_CHECKING_CERTIFICATE_CHAIN_NO_CLIENT_CERTIFICATES_WERE_READ);
        }
        // verify the certificate chain with codingSign as client certificate
        chain[0] = fieldCert;
        verifyChain(chain);

        // if a develop codier certificate is present verify it as well
        if (developCert != null) {
            // verify the certificate chain with codingSign as client
            // certificate
            chain[0] = developCert;
            verifyChain(chain);
        }

        // try to check the kis signature certificate
        if (kisSignCert != null) {
            chain[0] = kisSignCert;
            verifyChain(chain);
        }

        // nullify the client certificate of the chain
        chain[0] = null;

        setLicenseValid(true);
    }

    /**
     * Load the session keys from the key reference file. loadSessionKeys
     * decrypts all session keys that belong to the given TLD certificate
     * subject with the TLD's private key.
     *
     * @param keyfile
     *            the key reference file location
     * @param tldCertSubject
     *            TLD certificate subject
     */
    private void loadSessionKeys(File keyfile, String tldCertSubject) { //
        SecKeyRefParser keyParser = null;
        try {
            keyParser = SecKeyRefParser.parsePdxKeyRefFile(keyfile);

            // table of the decrypted session keys
            sessionKeys = new Hashtable();

            // obtain the TLD's private key
            PrivateKey tldPrivate = findTldPrivateKey(tldAlias);

            // process all keys from the license file
            Enumeration parsedKeys = keyParser.getParsedEncSessionKeys().keys();
            while (parsedKeys.hasMoreElements()) {
                // get the next session key name
                String keyName = (String) parsedKeys.nextElement();

                PdxSessionKey keyValue = (PdxSessionKey) keyParser.getParsedEncSessionKeys().get(keyName);
                // if session key is valid for serial decrypt it
                if (keyValue.getTldReference().compareToIgnoreCase(tldCertSubject) == 0) {
                    // get the adequate array of bytes for the decryption of the key
                    byte[] keyBlob = BasicCrypto.decryptWithLicense(keyValue.getHexSessionKeyData(),
                                    tldPrivate);
                    Key sessionKey = BasicCrypto.toKey(keyBlob, keyValue.getKeyTypeId());

                    // finally put the key to the session hash table
                    try {
                        sessionKeys.put(keyName, sessionKey);
                    } catch (Exception e) {
                        throw new Exception("Double keyReference entry for same license key." + e.toString());
                    }
                }
            }
            LicenseValidatorManager.setKeyRefLastModified(keyParser.getKeyRefLastModified());
        } catch (Exception excp) {
            logger.warn("Clearing key reference table!");
            // clean up processed keys
            if (sessionKeys != null) {
                sessionKeys.clear();
            }
            // disable license valid flag
            setLicenseValid(false);
            throw new SecLibSecurityException(SecLibErrorCodes.ERROR_ANALYSING_KEYREFERENCE_FILE,
                            excp);
        } finally {
            keyParser = null;
        }

        if ((sessionKeys == null) || (sessionKeys.isEmpty())) {
            // disable license valid flag
            setLicenseValid(false);
            throw new SecLibSecurityException(
                    SecLibErrorCodes.NO_SESSION_KEY_FOUND_FOR_TLD_ACCESS_TO_AUTH_AND_NCD_KEYS_AREN_T_ALLOWED);
        }

    }

    /**
     * Register a new JCE keystore for the license file and try to load all
     * entries from the key store.
     *
     *
     * @param licenceFile
     *            the license file to be read
     */
    private void loadTldKeyStore(File licenceFile) {
        String keyStoreName = "PKCS12";
        String enc_cert = "codier-encrypt";
        String sys_cert = "-sys";

        String alias;

        Certificate[] tldChain;
        Key currentKey;
        X509Certificate encryptCert;

        // disable license valid flag
        setLicenseValid(false);

        // read tester license
        TldParser tldParser = new TldParser(licenceFile);

        encCerts = new Hashtable();
        privateKeys = new Hashtable();

        try {
            // create the keystore and initialize it
            char[] password = null;
            resourceReader = new ResourceImgReader();
            password = sha1HexChars(
                            resourceReader.getMetaData(tldParser.getPPid()));

            keyStore = KeyStore.getInstance(keyStoreName);
            keyStore.load(tldParser.getTldInputStream(), password);

            // scan key aliases for certificate names
            // and use them as sessionKey
            Enumeration aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                alias = (String) aliases.nextElement();
                tldChain = keyStore.getCertificateChain(alias);
                // error inside the tld, the keystore must contain at
                // least one certificate
                if (tldChain == null) {
                    // disable license valid flag
                    setLicenseValid(false);
                    throw new SecLibSecurityException(SecLibErrorCodes.NO_CERTIFICATES_FOUND_IN_TLD);
                }

                if (tldChain.length == 1) {
                    logger.warn("****** Using workaround for buggy TLD.");
                    if (alias.toLowerCase().indexOf(enc_cert) >= 0) {
                        tldChain[0] = CertData.getCert(enc_cert);
                    } else if (alias.toLowerCase().indexOf("e-sys") >= 0) {
                        tldChain[0] = CertData.getCert("e-sys");
                    }
                }

                if (!((X509Certificate) tldChain[0]).getSubjectDN().toString()
                                .equalsIgnoreCase(alias)) {
                    alias = "[Different TLD alias (" + alias + ") and Certificate subject: "
                                    + ((X509Certificate) tldChain[0]).getSubjectDN().toString() + "]";
                    throw new SecLibSecurityException(
                                    SecLibErrorCodes.CERTIFICATE_SUBJECT_IS_NOT_A_WELL_DEFINED_TLD_SUBJECT,
                                    alias);
                }

                // alias contains the certificate
                currentKey = keyStore.getKey(alias, password);
                if (currentKey == null) {
                    throw new SecLibSecurityException(
                            SecLibErrorCodes.NO_CRYPTOGRAPHIC_KEYS_FOUND_WITHIN_TLD_INVALID_TLD_FILE);
                }

                privateKeys.put(alias, (PrivateKey) currentKey);

                if (alias.toLowerCase().indexOf(enc_cert) >= 0) {
                    encryptCert = (X509Certificate) tldChain[0];
                    encCerts.put(encryptCert, alias);
                } else if (alias.toLowerCase().indexOf(sys_cert) >= 0) {
                    // put the system certificate in an extra variable
                    tldCert = (X509Certificate) tldChain[0];
                    tldAlias = alias;
                } else {
                    // disable license valid flag
                    setLicenseValid(false);
                    throw new SecLibSecurityException(
                            SecLibErrorCodes.CERTIFICATE_SUBJECT_IS_NOT_A_WELL_DEFINED_TLD_SUBJECT,
                            alias);
                }
            }
        } catch (IllegalArgumentException iae) {
            // disable license valid flag
            setLicenseValid(false);
            throw new SecLibArgumentException(SecLibErrorCodes.TESTER_LICENSE_FILE_NOT_FOUND, iae,
                            licenceFile.getAbsolutePath());
        } catch (FileNotFoundException fnfe) {
            // disable license valid flag
            setLicenseValid(false);
            throw new SecLibArgumentException(SecLibErrorCodes.TESTER_LICENSE_FILE_NOT_FOUND, fnfe,
                            licenceFile.getAbsolutePath());
        } catch (IOException ioe) {
            // disable license valid flag
            setLicenseValid(false);
            throw new SecLibArgumentException(SecLibErrorCodes.COULDN_T_READ, ioe,
                            licenceFile.getAbsolutePath());
        } catch (KeyStoreException kse) {
            setLicenseValid(false);
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_DECRYPT_TLD, kse,
                            licenceFile.getAbsolutePath());
        } catch (CertificateException ce) {
            // disable license valid flag
            setLicenseValid(false);
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_DECRYPT_TLD, ce);
        } catch (UnrecoverableKeyException uke) {
            // disable license valid flag
            setLicenseValid(false);
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_DECRYPT_TLD, uke);
        } catch (NoSuchAlgorithmException nsae) {
            // disable license valid flag
            setLicenseValid(false);
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_DECRYPT_TLD, nsae);
        } finally {
            // clear of the tld
            tldParser.clear();
        }

        // if there are no encryption keys this function must fail
        boolean ok = ((!encCerts.isEmpty()) && (tldCert != null));
        if (!ok) {
            // disable license valid flag
            setLicenseValid(false);
            throw new SecLibSecurityException(
                            SecLibErrorCodes.IT_WAS_NOT_POSSIBLE_TO_READ_COMPLETE_CERTIFICATE_CHAIN_FROM,
                            licenseFileName);
        }

        // test root certificate chain nesting
        chain[0] = tldCert;
        verifyChain(chain);
        Enumeration encCertEnum = encCerts.keys();
        while (encCertEnum.hasMoreElements()) {
            chain[0] = (X509Certificate) encCertEnum.nextElement();
            verifyChain(chain);
        }
        // Nullify client certificate in the chain certs
        chain[0] = null;
    }

    private static Class estCmClass = null;
    private static IEstCmESI estCmInstance = null;

    private void connectEstCm() {
        String className = "com.torvatec.est.cm.core.ESTCM";
        String methodName = "getInstance";
        String rc = null;
        try {
            Object[] params = new Object[0];
            Class[] paramsClass = new Class[0];
            if (estCmClass == null) {
                estCmClass = Class.forName(className, false, Thread.currentThread()
                                .getContextClassLoader());
            }

            Method method = estCmClass.getDeclaredMethod(methodName, paramsClass);

            if (estCmInstance == null) {
                estCmInstance = (IEstCmESI) method.invoke(params, params);
            }

            if (rc == null) {
                rc = estCmInstance.getVersion();
            }

            logger.log(Level.INFO, "Connection to est-cm established (est-cm Version: " + rc
                            + ").");

            estConnected = true;
        } catch (ClassNotFoundException e) {
            estConnected = false;
            logger.log(Level.DEBUG,
                        "CAF / FDL developer mode deactivated. "
                                        + "Working with developer signed CAFs / FDLs aren't allowed!");
        } catch (Exception e) {
            estConnected = false;
            logger.log(Level.WARN, "Unexpected error while connection to est-cm. "
                            + "Working with developer signed CAFs aren't allowed!", e);
        }
    }

    private byte[] readEstSerialNo() {
        String methodeName = "getEstSerialNo";

        if (estConnected) {
            try {
                // fails if the connected est-cm does not offer the method
                estCmClass.getMethod(methodeName);
                String ret = "";

                ret = estCmInstance.getEstSerialNo();

                return BasicUtils.hex2Bytes(ret);
            } catch (Exception e) {
                logger.log(Level.WARN, "EST-CM object may not be initialized or EST is not "
                                + "activated. Unable to read EST certificate serial number!");
                throw new RuntimeException("Unable to read EST certificate serial number.", e);
            }
        }

        throw new RuntimeException("EST-CM isn't connected; "
                        + "unable to read EST certificate serial number.");
    }

    /**
     * 
     * @return Byte array containing TD_ID.
     */
    @Override
    public byte[] getCertSerNo4TD_ID() {
        // The CertSerNo.
        byte certSerNo[] = null;
        try {
            // Get EST certifcate serial number.
            certSerNo = readEstSerialNo();
            if (logger.isDebugEnabled()) {
                logger.debug("Got EST certificate serial number: " + BasicUtils.toHexString(certSerNo));
            }
        } catch (RuntimeException e) {
            // EST serial number read failed: using serial number
            // of the TLD loaded at startup.
            certSerNo = tldCert.getSerialNumber().toByteArray();
            if (logger.isDebugEnabled()) {
                logger.debug("Got TLD certificate serial number: " + BasicUtils.toHexString(certSerNo));
            }
        }
        return certSerNo;
    }

    /**
     * Get encryption certificate subject name for a given issuer and serial
     * number.
     * 
     * @param issuer
     *            The IssuerAndSerialNumber of the encryption certificate.
     * 
     * @return The certificate subject or empty string if not found
     */
    @Override
    public String getEncCertSubject(IssuerAndSerialNumber issuer) {
        String result = "";

        // finds a TLD certificate matching the given
        // issuer
        Enumeration e = encCerts.keys();
        while (e.hasMoreElements()) {
            // search the certificate chain for the
            // certificate possible signer
            X509Certificate cert = (X509Certificate) e.nextElement();
            if (issuer.isIssuerOf(cert)) {
                result = (String) encCerts.get(cert);
                break;
            }
        }
        return result;
    }

    /**
     * Get JKS pw.
     * 
     * @return JKS password
     */
    @Override
    public Hashtable getAllCerts() {
        return allCerts;
    }

    @Override
    public String getJKSPW() {
        // check parameter
        if (!isLicenseValid()) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.PSD_Z_SEC_LIB_NOT_CORRECT_INITIALIZED_PLEASE_CALL_INIT_FIRST);
        }
        return new String(resourceReader.getMetaData("20"));
    }

    /**
     * Get com.torvatec.psdz.security.impl.LicenseType instance.
     * 
     * @return com.torvatec.psdz.security.impl.LicenseType instance
     */
    @Override
    public LicenseType getType() {
        return LicenseType.CRYPTO;
    }

}
