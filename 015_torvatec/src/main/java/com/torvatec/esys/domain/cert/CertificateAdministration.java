/*
 * Runs a two-step TLS client certificate enrollment. createCsrFile makes a 2048-bit RSA key pair,
 * writes a PEM certificate signing request to the home Etc/CSRs folder, and keeps the private key
 * with a self-signed certificate in a temp keystore. importTlsClientCertificateFromFile later
 * reads that temp keystore back, checks that the issued certificate has the same subject fields
 * and public key, finds its issuer in the esys trust store, verifies the signature, and has Psdz
 * build an interims keystore that replaces the final one. Temp files go only after that.
 * createCsrFile must therefore run before an import, and loadFinalKeyStore hands the final
 * keystore to Psdz under the fixed client alias.
 */
package com.torvatec.esys.domain.cert;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.Psdz;

import iaik.asn1.ObjectID;
import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.Name;
import iaik.pkcs.pkcs10.CertificateRequest;
import iaik.security.rsa.RSAKeyPairGenerator;
import iaik.x509.X509Certificate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import javax.xml.bind.DatatypeConverter;

/**
 * Lazily created singleton with no per-instance fields; all state it works on lives in the
 * keystore, truststore and CSR files named by the static constants below.
 */
@SuppressWarnings("javadoc")
public class CertificateAdministration {
    
    /**
     * Set on the first getInstance call and reused afterwards; the check in getInstance is not
     * synchronized.
     */
    private static CertificateAdministration instance;
    private static final int rsaKeyPairLength = 2048;
    /**
     * Read once at class load from the COMPUTERNAME environment variable and used as CSR common
     * name, CSR file name prefix, temp keystore alias (lowercased) and temp keystore and key
     * password. Example: host WS01 gives alias "ws01" and CSR file "WS01_CSR[PEM].txt".
     */
    private static final String HOSTNAME = System.getenv("COMPUTERNAME");
    private static final String CSR_START_TAG = "-----BEGIN CERTIFICATE REQUEST-----";
    private static final String CSR_END_TAG = "-----END CERTIFICATE REQUEST-----";
    /**
     * Appended after the host name and an underscore to form the CSR file name; deleteTempFiles
     * rebuilds the same name, so both must stay in step.
     */
    private static final String CSR_FILE_EXTENSION = "CSR[PEM].txt";
    private static final String CSR_OUTPUT_FOLDER_NAME = "CSRs";
    /**
     * Computed once at class load; this security folder holds temp_keystore.jks,
     * interims_keystore.jks, esys_keystore.jks and esys_trustStore.jks, built from the name and
     * extension constants that follow.
     */
    private static final String JKS_DIRECTORY_PATH = PropertyManager.getEsysConfigDirApp().getAbsolutePath()
            + File.separator + "security";
    private static final String JKS_FILE_EXTENSION = "_keystore.jks";
    private static final String TEMP_JKS_FILE_NAME = "temp";
    private static final String INTERIMS_JKS_FILE_NAME = "interims";
    private static final String FINAL_JKS_FILE_NAME = "esys";
    private static final String TRUSTSTORE_FILE_EXTENSION = "_trustStore.jks";
    private static final String TRUSTSTORE_FILE_NAME = "esys";
    /**
     * Alias of the private key entry in the final keystore; it is also set on Psdz before the
     * final keystore is loaded.
     */
    private static final String CBB_CLIENT_CERT_ALIAS = "cbb-esys-client-cert";
    
    private CertificateAdministration() {
    }
    
    /**
     * Returns the one shared instance, creating it on first use.
     */
    public static CertificateAdministration getInstance() {
        if (instance == null) {
            instance = new CertificateAdministration();
        }
        return instance;
    }
    
    /**
     * Points Psdz at security/esys_keystore.jks and passes null as the second loadKeyStore
     * argument; the alias is set on Psdz before the load call.
     */
    public void loadFinalKeyStore() throws EsysException {
        
        File pathToFinalKeystore = new File(JKS_DIRECTORY_PATH + File.separator + FINAL_JKS_FILE_NAME
                + JKS_FILE_EXTENSION);
        
        Psdz.getInstance().setClientCertificateAlias(CBB_CLIENT_CERT_ALIAS);
        Psdz.getInstance().loadKeyStore(pathToFinalKeystore, null);
    }
    
    /**
     * Creates RSA-key pair and CSR
     * 
     * @param csrContent
     *            Array containing following.
     *            [0]: locality
     *            [1]: state or province
     *            [2]: organizational unit
     *            [3]: organization
     *            [4]: country code
     * @return {@link File} object of written CSR
     * @throws EsysAppException
     */
    public File createCsrFile(String[] csrContent) throws EsysAppException {
        
        // Stays null until the CSR is written; if a later step fails the method throws, and the
        // CSR file already written stays on disk.
        File csrFile = null;
        FileOutputStream outputStream = null;
        
        try {
            
            // Generate RSA-Key-Pair
            KeyPair keyPair = generateRSAKeyPair(rsaKeyPairLength);
            
            // Generate CSR
            CertificateRequest certSigningRequest = generateCertificateSigningRequest(keyPair, csrContent);
            
            // Generate CSR File
            csrFile = writeCertificateSigningRequestToFile(HOSTNAME, certSigningRequest);
            
            // Generate and sign Self-Signed Certificate
            X509Certificate selfSignedCertificate = generateSelfSignedCertificate(certSigningRequest,
                    keyPair.getPrivate());
            
            // Generate and store JKS including private key and self signed certificate.
            // Serial Number always '4660'
            KeyStore tempKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty keystore; a KeyStore must be loaded
            // before setKeyEntry, otherwise it throws KeyStoreException.
            tempKeyStore.load(null, null);
            // The alias is the lowercased host name and the key password is the host name;
            // readCertChainFromTempJks looks up the same lowercased alias and both temp readers
            // use the host name as passwords, so these values must change together.
            tempKeyStore.setKeyEntry(HOSTNAME.toLowerCase(), keyPair.getPrivate(), HOSTNAME.toCharArray(),
                    new Certificate[] { selfSignedCertificate });
            
            // Create directory for storing temp file
            File keyStoreDirectory = new File(JKS_DIRECTORY_PATH);
            // The mkdirs result is not checked; if the folder still cannot be created, the
            // FileOutputStream below throws and the error is reported as C485.
            if (!keyStoreDirectory.exists()) {
                keyStoreDirectory.mkdirs();
            }
            
            // Creating temp file
            File tempKeyStoreFile = new File(keyStoreDirectory.getAbsolutePath() + File.separator + TEMP_JKS_FILE_NAME
                    + JKS_FILE_EXTENSION);
            // Overwrites any earlier temp keystore, so running createCsrFile twice replaces the
            // key pair of the first CSR; a certificate issued for that first CSR then fails the
            // public key check in the import with C480.
            outputStream = new FileOutputStream(tempKeyStoreFile);
            tempKeyStore.store(outputStream, HOSTNAME.toCharArray());
            
        }
        
        catch (Exception e) {
            // EsysAppExceptions from the helpers (C472, C473, C474) pass through unchanged; any
            // other failure, such as a KeyStoreException or IOException, becomes C485.
            if (e instanceof EsysAppException) {
                throw (EsysAppException)e;
            }
            e.printStackTrace();
            throw new EsysAppException("C485");
        }
        
        finally {
            // A close failure is only printed, so the CSR file is still returned when the stream
            // fails to close.
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return csrFile;
    }
    
    /**
     * Imports the TLS client certificate from file into the final keystore.
     * 
     * @param filePathToClientCertificate
     *            path to the client certificate file
     * @return true on success
     * @throws EsysAppException
     */
    public boolean importTlsClientCertificateFromFile(String filePathToClientCertificate) throws EsysAppException {
        
        // Reading the certificate file first means a bad path or undecodable file stops the import
        // with C471 before any keystore is touched.
        X509Certificate tlsClientCertificate = readTlsClientCertificateFromFile(filePathToClientCertificate);
        
        Certificate[] certChainFromTempJks = readCertChainFromTempJks();
        X509Certificate selfSignedCert = null;
        
        // The first chain element is the self-signed certificate that createCsrFile stored with
        // the private key.
        if (certChainFromTempJks.length > 0) {
            selfSignedCert = (X509Certificate)certChainFromTempJks[0];
            
            // Throws C478, C479 or C480 if the issued certificate does not belong to the pending
            // CSR, so nothing below runs for a foreign certificate.
            compareSelfSignedCsrWithTlsClientCertificateOffline(selfSignedCert, tlsClientCertificate);
            
            KeyStore esysTrustStore = readTrustStoreFromFile();
            
            // Throws C481 or C482 when no trust store certificate matches the issuer, before any
            // signature is checked.
            X509Certificate tlsCaCertificate = readMatchingCaCertFromTrustStoreOffline(tlsClientCertificate,
                    esysTrustStore);
            
            verifyCertificateChain(tlsClientCertificate, tlsCaCertificate);
            
            PrivateKey privateKey = readPrivateKeyFromTempJks();
            
            // Builds the interims keystore and swaps it in as the final keystore; any failure
            // throws with C484 to C488.
            createFinalJksWithPSdZ(privateKey, tlsClientCertificate, tlsCaCertificate, esysTrustStore);
            
            // Cleanup runs only after the final keystore is in place; a failure in any earlier
            // step throws first and leaves the temp keystore, CSR and certificate file for another
            // attempt.
            deleteTempFiles(filePathToClientCertificate);
            return true;
        }
        else {
            // An empty chain from the temp keystore gives C489.
            throw new EsysAppException("C489");
        }
    }
    
    /**
     * Generates a RSA-keypair of defined length
     * 
     * @param bits
     *            key length in bits
     * @return {@link KeyPair} object
     */
    private KeyPair generateRSAKeyPair(int bits) {
        
        // Uses the IAIK RSA generator; createCsrFile passes rsaKeyPairLength, so keys are 2048
        // bits.
        RSAKeyPairGenerator rsaKeyGen = new RSAKeyPairGenerator();
        
        rsaKeyGen.initialize(bits);
        
        KeyPair keyPair = rsaKeyGen.generateKeyPair();
        
        return keyPair;
    }
    
    /**
     * Generates Certificate Signing Request
     * 
     * @param keyPair
     *            RSA {@link KeyPair}
     * @param csrContent
     *            Containing following.
     *            [0]: locality
     *            [1]: state or province
     *            [2]: organizational unit
     *            [3]: organization
     *            [4]: country code
     * @return {@link CertificateRequest} object
     * @throws EsysAppException
     */
    private CertificateRequest generateCertificateSigningRequest(KeyPair keyPair, String[] csrContent)
            throws EsysAppException {
        
        CertificateRequest csr;
        
        try {
            // The array needs at least five entries; a shorter or null array throws inside the try
            // and is reported as C472.
            String locality = csrContent[0];
            String state = csrContent[1];
            String organizationUnit = csrContent[2];
            String organization = csrContent[3];
            String country = csrContent[4];
            
            // Builds the subject from the host name and the five entries. Example: host WS01 and
            // {"Town","Region","Unit","Org","DE"} give
            // "CN=WS01,L=Town,ST=Region,OU=Unit,O=Org,C=DE".
            Name subjectName = new Name("CN=" + HOSTNAME + ",L=" + locality + ",ST=" + state + ",OU="
                    + organizationUnit + ",O=" + organization + ",C=" + country);
            
            csr = new CertificateRequest(keyPair.getPublic(), subjectName);
            
            // Signs with SHA-256/RSA using the new private key; verify checks that signature
            // against the public key inside the request.
            csr.sign(AlgorithmID.sha256WithRSAEncryption, keyPair.getPrivate());
            
            if (!csr.verify()) {
                // A failed self-check is turned into a bare Exception so that it lands in the same
                // C472 path as a signing error.
                throw new Exception();
            }
            
        }
        catch (Exception e) {
            throw new EsysAppException("C472");
        }
        
        return csr;
    }
    
    /**
     * Writes the CertificateRequest object to ascii file.
     * 
     * @param commonName
     *            computer hostname
     * @param csr
     *            {@link CertificateRequest}
     * @return {@link File} object of written CSR
     * @throws EsysAppException
     */
    private File writeCertificateSigningRequestToFile(String commonName, CertificateRequest csr)
            throws EsysAppException {
        
        // PEM text: Base64 of the DER-encoded request between the begin and end tags, each
        // followed by a newline.
        String csrContent = CSR_START_TAG + "\n" + DatatypeConverter.printBase64Binary(csr.toByteArray()) + "\n"
                + CSR_END_TAG + "\n";
        // Inserts a newline after every 64 characters that are followed by another character on
        // the same line, since '.' does not match a newline. Example: a 100-character Base64 line
        // becomes 64 characters, newline, 36 characters; the 35-character tag lines stay
        // untouched.
        csrContent = csrContent.replaceAll("(.{64})(?=.)", "$1\n");
        
        // Output folder Path.Home/Etc/CSRs; deleteTempFiles builds the same path to remove the
        // file after a successful import.
        File outputDir = new File(PropertyManager.getProperty("Path.Home") + File.separator + "Etc" + File.separator
                + CSR_OUTPUT_FOLDER_NAME);
        
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        
        String csrFileName = commonName + "_" + CSR_FILE_EXTENSION;
        
        File outputFile = new File(outputDir.getAbsolutePath() + File.separator + csrFileName);
        
        FileOutputStream outputStream = null;
        
        try {
            outputStream = new FileOutputStream(outputFile);
            
            // The content is only tag text, Base64 characters and newlines, all ASCII, so the
            // platform default charset gives the same bytes.
            outputStream.write(csrContent.getBytes());
            
            return outputFile;
            
        }
        catch (Exception e) {
            // Any write failure, including a missing or unwritable folder, is reported as C473.
            throw new EsysAppException("C473");
        }
        
        finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Generate self signed certificate
     * 
     * @param csr
     *            {@link CertificateRequest}
     * @param privateKey
     *            {@link PrivateKey}
     * @return {@link X509Certificate} object
     * @throws EsysAppException
     */
    private X509Certificate generateSelfSignedCertificate(CertificateRequest csr, PrivateKey privateKey)
            throws EsysAppException {
        
        X509Certificate selfSignedCertificate = new X509Certificate();
        
        GregorianCalendar date = new GregorianCalendar();
        
        try {
            // Every certificate made here gets the same fixed serial number.
            selfSignedCertificate.setSerialNumber(BigInteger.valueOf(4660));
            // Subject and issuer are both the CSR subject, which makes the certificate
            // self-signed; the import later compares this subject with the issued certificate's
            // subject.
            selfSignedCertificate.setSubjectDN(csr.getSubject());
            selfSignedCertificate.setPublicKey(csr.getPublicKey());
            selfSignedCertificate.setIssuerDN(csr.getSubject());
            // Validity starts one day before the current time and ends six months after that
            // start. Example: created on day D, valid from D-1 until D-1 plus six months.
            date.add(Calendar.DAY_OF_MONTH, -1);
            selfSignedCertificate.setValidNotBefore(date.getTime());
            date.add(Calendar.MONTH, 6);
            selfSignedCertificate.setValidNotAfter(date.getTime());
            // Signed with the key pair's own private key, SHA-256/RSA, matching the CSR signature
            // algorithm.
            selfSignedCertificate.sign(AlgorithmID.sha256WithRSAEncryption, privateKey);
            
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new EsysAppException("C474");
        }
        
        return selfSignedCertificate;
    }
    
    /**
     * Reads {@link X509Certificate} from file
     * 
     * @param filePath
     *            path to file
     * @return {@link X509Certificate} object
     * @throws EsysAppException
     */
    private X509Certificate readTlsClientCertificateFromFile(String filePath) throws EsysAppException {
        FileInputStream inputStream = null;
        
        try {
            
            inputStream = new FileInputStream(filePath);
            
            X509Certificate tlsClientCertificate = new X509Certificate();
            
            // Decodes the certificate straight from the file stream into an IAIK certificate
            // object.
            tlsClientCertificate.decode(inputStream);
            
            return tlsClientCertificate;
            
        }
        
        catch (Exception e) {
            // Missing files and undecodable content both give C471, with the file path passed
            // along.
            throw new EsysAppException("C471", filePath);
        }
        
        finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Reads the esys truststore file
     * 
     * @return {@link KeyStore} object of the truststore
     * @throws EsysAppException
     */
    private KeyStore readTrustStoreFromFile() throws EsysAppException {
        
        File trustStoreFile = new File(JKS_DIRECTORY_PATH + File.separator + TRUSTSTORE_FILE_NAME
                + TRUSTSTORE_FILE_EXTENSION);
        
        FileInputStream inputStream = null;
        
        try {
            
            inputStream = new FileInputStream(trustStoreFile);
            
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A null password loads the trust store without the integrity check that KeyStore.load
            // skips when no password is given.
            trustStore.load(inputStream, null);
            
            return trustStore;
        }
        
        catch (Exception e) {
            e.printStackTrace();
            // A missing trust store file also ends here, reported as C475 with its absolute path.
            throw new EsysAppException("C475", trustStoreFile.getAbsolutePath());
        }
        
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Reads private key from temp keystore file
     * 
     * @return {@link PrivateKey} object
     * @throws EsysAppException
     */
    private PrivateKey readPrivateKeyFromTempJks() throws EsysAppException {
        
        PrivateKey privateKey;
        
        // Same temp file path that createCsrFile writes and deleteTempFiles removes.
        File tempJksFile = new File(JKS_DIRECTORY_PATH + File.separator + TEMP_JKS_FILE_NAME + JKS_FILE_EXTENSION);
        
        FileInputStream inputStream = null;
        
        try {
            inputStream = new FileInputStream(tempJksFile);
            
            KeyStore tempKeystore = KeyStore.getInstance(KeyStore.getDefaultType());
            // The store password is the host name, matching tempKeyStore.store in createCsrFile.
            tempKeystore.load(inputStream, HOSTNAME.toCharArray());
            
            // Key password is the host name, as set by setKeyEntry; KeyStore.getKey returns null
            // when no entry exists under the alias.
            privateKey = (PrivateKey)tempKeystore.getKey(HOSTNAME, HOSTNAME.toCharArray());
            
            return privateKey;
        }
        
        catch (Exception e) {
            e.printStackTrace();
            throw new EsysAppException("C476");
        }
        
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
        }
    }
    
    /**
     * Reads the certificate chain of the host entry from temp keystore file
     * 
     * @return certificate chain
     * @throws EsysAppException
     */
    private Certificate[] readCertChainFromTempJks() throws EsysAppException {
        
        File tempJksFile = new File(JKS_DIRECTORY_PATH + File.separator + TEMP_JKS_FILE_NAME + JKS_FILE_EXTENSION);
        
        FileInputStream inputStream = null;
        
        try {
            inputStream = new FileInputStream(tempJksFile);
            
            KeyStore tempKeystore = KeyStore.getInstance(KeyStore.getDefaultType());
            tempKeystore.load(inputStream, HOSTNAME.toCharArray());
            
            // Looks up the lowercased host name, the alias createCsrFile used for setKeyEntry.
            Certificate[] certChainFromTempJks = tempKeystore.getCertificateChain(HOSTNAME.toLowerCase());
            
            return certChainFromTempJks;
        }
        
        catch (Exception e) {
            e.printStackTrace();
            throw new EsysAppException("C477");
        }
        
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
    }
    
    /**
     * Checks if the CSR and the TLS-client-certificate fit together.
     * 
     * @param selfSignedCsr
     *            {@link X509Certificate} of the self signed certificate from temp keystore file
     * @param tlsClientCert
     *            {@link X509Certificate} of the client certificate which has to be checked
     * @throws EsysAppException
     */
    private void compareSelfSignedCsrWithTlsClientCertificateOffline(X509Certificate selfSignedCsr,
            X509Certificate tlsClientCert) throws EsysAppException {
        
        boolean certificateContentIsEqual = false;
        
        try {
            // Reads six subject fields from each certificate; any exception while reading or
            // comparing them is reported as C478.
            String csrCommonName = ((Name)selfSignedCsr.getSubjectDN()).getRDN(ObjectID.commonName);
            String csrOrganizationalUnit = ((Name)selfSignedCsr.getSubjectDN()).getRDN(ObjectID.organizationalUnit);
            String csrOrganization = ((Name)selfSignedCsr.getSubjectDN()).getRDN(ObjectID.organization);
            String csrLocality = ((Name)selfSignedCsr.getSubjectDN()).getRDN(ObjectID.locality);
            String csrCountry = ((Name)selfSignedCsr.getSubjectDN()).getRDN(ObjectID.country);
            String csrStateOrProvince = ((Name)selfSignedCsr.getSubjectDN()).getRDN(ObjectID.stateOrProvince);
            
            String tlsClientCertificateCommonName = ((Name)tlsClientCert.getSubjectDN()).getRDN(ObjectID.commonName);
            String tlsClientCertificateOrganizationalUnit = ((Name)tlsClientCert.getSubjectDN())
                    .getRDN(ObjectID.organizationalUnit);
            String tlsClientCertificateOrganization = ((Name)tlsClientCert.getSubjectDN())
                    .getRDN(ObjectID.organization);
            String tlsClientCertificateLocality = ((Name)tlsClientCert.getSubjectDN()).getRDN(ObjectID.locality);
            String tlsClientCertificateCountry = ((Name)tlsClientCert.getSubjectDN()).getRDN(ObjectID.country);
            String tlsClientCertificateStateOrProvince = ((Name)tlsClientCert.getSubjectDN())
                    .getRDN(ObjectID.stateOrProvince);
            
            // All six fields must match, ignoring case. Example: common name "WS01" in the CSR
            // matches "ws01" in the issued certificate.
            if (csrCommonName.equalsIgnoreCase(tlsClientCertificateCommonName)
                    && csrOrganizationalUnit.equalsIgnoreCase(tlsClientCertificateOrganizationalUnit)
                    && csrOrganization.equalsIgnoreCase(tlsClientCertificateOrganization)
                    && csrLocality.equalsIgnoreCase(tlsClientCertificateLocality)
                    && csrCountry.equalsIgnoreCase(tlsClientCertificateCountry)
                    && csrStateOrProvince.equalsIgnoreCase(tlsClientCertificateStateOrProvince)) {
                certificateContentIsEqual = true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new EsysAppException("C478");
        }
        
        // Mismatching names give C479; only when the names agree is the public key compared.
        if (!certificateContentIsEqual) {
            throw new EsysAppException("C479");
        }
        else {
            
            // Compares the encoded public keys byte by byte, which ties the issued certificate to
            // the private key kept in the temp keystore; a mismatch gives C480.
            byte[] publicKeyCsr = selfSignedCsr.getPublicKey().getEncoded();
            byte[] publicKeyClientCert = tlsClientCert.getPublicKey().getEncoded();
            
            if (!Arrays.equals(publicKeyCsr, publicKeyClientCert)) {
                throw new EsysAppException("C480");
            }
        }
    }
    
    /**
     * Finds the truststore certificate whose subject matches the issuer of the given certificate
     * (locality is not compared).
     */
    private X509Certificate readMatchingCaCertFromTrustStoreOffline(X509Certificate certToBeVerified,
            KeyStore trustStore) throws EsysAppException {
        
        X509Certificate matchingCaCertificate = null;
        
        try {
            // Walks the trust store aliases in enumeration order and stops at the first match, so
            // with duplicate subjects the earlier alias wins.
            Enumeration<String> trustStoreCertAliases = trustStore.aliases();
            
            while (trustStoreCertAliases.hasMoreElements()) {
                String trustStoreCertAlias = trustStoreCertAliases.nextElement();
                X509Certificate trustStoreCert = (X509Certificate)trustStore.getCertificate(trustStoreCertAlias);
                
                // getCertificate returns null for aliases without a certificate, and such entries
                // are skipped.
                if (trustStoreCert != null) {
                    String tsCertCommonName = ((Name)trustStoreCert.getSubjectDN()).getRDN(ObjectID.commonName);
                    String tsCertOrganizationalUnit = ((Name)trustStoreCert.getSubjectDN())
                            .getRDN(ObjectID.organizationalUnit);
                    String tsCertOrganization = ((Name)trustStoreCert.getSubjectDN()).getRDN(ObjectID.organization);
                    @SuppressWarnings("unused")
                    String tsCertLocality = ((Name)trustStoreCert.getSubjectDN()).getRDN(ObjectID.locality);
                    String tsCertCountry = ((Name)trustStoreCert.getSubjectDN()).getRDN(ObjectID.country);
                    String tsCertStateOrProvince = ((Name)trustStoreCert.getSubjectDN())
                            .getRDN(ObjectID.stateOrProvince);
                    
                    // The issuer fields of the certificate being verified are re-read on every
                    // loop pass; they do not change between passes.
                    String tlsClientCertificateCommonName = ((Name)certToBeVerified.getIssuerDN())
                            .getRDN(ObjectID.commonName);
                    String tlsClientCertificateOrganizationalUnit = ((Name)certToBeVerified.getIssuerDN())
                            .getRDN(ObjectID.organizationalUnit);
                    String tlsClientCertificateOrganization = ((Name)certToBeVerified.getIssuerDN())
                            .getRDN(ObjectID.organization);
                    @SuppressWarnings("unused")
                    String tlsClientCertificateLocality = ((Name)certToBeVerified.getIssuerDN())
                            .getRDN(ObjectID.locality);
                    String tlsClientCertificateCountry = ((Name)certToBeVerified.getIssuerDN())
                            .getRDN(ObjectID.country);
                    String tlsClientCertificateStateOrProvince = ((Name)certToBeVerified.getIssuerDN())
                            .getRDN(ObjectID.stateOrProvince);
                    
                    // Five fields are compared, ignoring case; locality is read but left out of
                    // the match.
                    if (tsCertCommonName.equalsIgnoreCase(tlsClientCertificateCommonName)
                            && tsCertOrganizationalUnit.equalsIgnoreCase(tlsClientCertificateOrganizationalUnit)
                            && tsCertOrganization.equalsIgnoreCase(tlsClientCertificateOrganization)
                            && tsCertCountry.equalsIgnoreCase(tlsClientCertificateCountry)
                            && tsCertStateOrProvince.equalsIgnoreCase(tlsClientCertificateStateOrProvince)) {
                        matchingCaCertificate = trustStoreCert;
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            // Any exception while enumerating or comparing becomes C481.
            e.printStackTrace();
            throw new EsysAppException("C481");
        }
        
        if (matchingCaCertificate == null) {
            // No matching CA certificate in the trust store gives C482.
            throw new EsysAppException("C482");
        }
        else {
            return matchingCaCertificate;
        }
    }
    
    /**
     * Verifies the signature of the client certificate with the public key of the CA certificate.
     * 
     * @param tlsClientCertificate
     * @param tlsCaCertificate
     * @throws EsysAppException
     */
    private void verifyCertificateChain(X509Certificate tlsClientCertificate, X509Certificate tlsCaCertificate)
            throws EsysAppException {
        
        try {
            // Throws if the client certificate's signature does not verify with the CA's public
            // key; that failure becomes C483.
            tlsClientCertificate.verify(tlsCaCertificate.getPublicKey());
        }
        
        catch (Exception e) {
            e.printStackTrace();
            throw new EsysAppException("C483");
        }
    }
    
    /**
     * Builds an interims keystore via Psdz and replaces the final keystore with it.
     * 
     * @param privateKey
     * @param tlsClientCertificate
     * @param tlsCaCertificate
     * @param trustStore
     * @throws EsysAppException
     */
    private void createFinalJksWithPSdZ(PrivateKey privateKey, X509Certificate tlsClientCertificate,
            X509Certificate tlsCaCertificate, KeyStore trustStore) throws EsysAppException {
        
        // Target of the final rename, the same file loadFinalKeyStore hands to Psdz.
        File filePathToFinalJks = new File(JKS_DIRECTORY_PATH + File.separator + FINAL_JKS_FILE_NAME
                + JKS_FILE_EXTENSION);
        
        // Working keystore that is filled completely before it replaces the final one.
        File filePathToInterimsJks = new File(JKS_DIRECTORY_PATH + File.separator + INTERIMS_JKS_FILE_NAME
                + JKS_FILE_EXTENSION);
        
        try {
            /* Create interims Jks */
            if (!Psdz.getInstance().createJks(filePathToInterimsJks).getSuccessfull()) {
                throw new Exception();
            }
            
            /* Add Private key and 'TLS-client-certificate' to Jks */
            if (!Psdz.getInstance()
                    .addPrivateKeyToJks(filePathToInterimsJks, CBB_CLIENT_CERT_ALIAS, privateKey,
                            new Certificate[] { tlsClientCertificate }).getSuccessfull()) {
                throw new Exception();
            }
            
            /* Add TLS-client-certificate chain */
            if (!Psdz.getInstance()
                    .addCertChainForPrivateKey(filePathToInterimsJks, CBB_CLIENT_CERT_ALIAS,
                            new Certificate[] { tlsClientCertificate, tlsCaCertificate }).getSuccessfull()) {
                throw new Exception();
            }
            
            /* Add all certificates of truststore to keystore */
            Enumeration<String> trustStoreCertAliases = trustStore.aliases();
            while (trustStoreCertAliases.hasMoreElements()) {
                String trustStoreCertAlias = trustStoreCertAliases.nextElement();
                X509Certificate trustStoreCert = (X509Certificate)trustStore.getCertificate(trustStoreCertAlias);
                
                if (trustStoreCert != null) {
                    if (Psdz.getInstance()
                            .addCertificateToJks(filePathToInterimsJks, trustStoreCertAlias, trustStoreCert)
                            .getSuccessfull() == false) {
                        throw new Exception();
                    }
                }
            }
            
            /* Delete old final keystore, if exists */
            if (filePathToFinalJks.exists()) {
                
                try {
                    /* Unload keystore */
                    Psdz.getInstance().unloadKeyStore();
                }
                catch (Exception e) {
                    throw new EsysAppException("C486");
                }
                
                /* Delete keystore */
                if (!filePathToFinalJks.delete()) {
                    throw new EsysAppException("C487");
                }
            }
            
            /* Rename interims jks */
            if (!filePathToInterimsJks.renameTo(filePathToFinalJks)) {
                throw new EsysAppException("C488");
            }
            
        }
        
        catch (Exception e) {
            // EsysAppExceptions raised inside the try keep their codes; all other exceptions
            // become C484.
            if (e instanceof EsysAppException) {
                throw (EsysAppException)e;
            }
            else {
                throw new EsysAppException("C484");
            }
        }
    }
    
    /**
     * Deletes the temp keystore, the CSR file and the imported client certificate file.
     * 
     * @param pathToClientCertificate
     */
    private void deleteTempFiles(String pathToClientCertificate) {
        
        // Paths mirror those built in createCsrFile, writeCertificateSigningRequestToFile and the
        // import argument, so changing a name constant changes both sides.
        File filePathToTempJks = new File(JKS_DIRECTORY_PATH + File.separator + TEMP_JKS_FILE_NAME + JKS_FILE_EXTENSION);
        
        File filePathToCsrFile = new File(PropertyManager.getProperty("Path.Home") + File.separator + "Etc"
                + File.separator + CSR_OUTPUT_FOLDER_NAME + File.separator + HOSTNAME + "_" + CSR_FILE_EXTENSION);
        
        File filePathToCertFile = new File(pathToClientCertificate);
        
        // Delete results are not checked, so a file that cannot be removed is left silently and
        // the import still reports success.
        if (filePathToTempJks.exists()) {
            filePathToTempJks.delete();
        }
        
        if (filePathToCsrFile.exists()) {
            filePathToCsrFile.delete();
        }
        
        // The certificate file the user imported is removed too, once its content is in the final
        // keystore.
        if (filePathToCertFile.exists()) {
            filePathToCertFile.delete();
        }
    }
    
}
