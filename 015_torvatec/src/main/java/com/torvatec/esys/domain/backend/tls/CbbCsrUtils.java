/*
 * Creates a TLS certificate signing request for this host and keeps the matching private key.
 * createCsrFile generates a 2048-bit RSA key pair and signs a PKCS#10 request with the host name
 * as common name. It writes the request in PEM form under the home CERT folder, then self-signs a
 * certificate from that request and stores key and certificate in a temporary keystore opened at
 * the start. deleteTempCsrFile rebuilds the same file path and removes the request file.
 */
package com.torvatec.esys.domain.backend.tls;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;

import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.Name;
import iaik.pkcs.pkcs10.CertificateRequest;
import iaik.security.rsa.RSAKeyPairGenerator;
import iaik.x509.X509Certificate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.io.FileUtils;

public class CbbCsrUtils
{

    private static final int RSA_KEY_PAIR_LENGTH = 2048;
    /**
     * Resolved once at class load and used as common name, file name prefix, keystore alias in
     * lower case and the keystore and key password.
     */
    private static final String HOSTNAME = Version.getHostname();

    private static final String CSR_FILE_EXTENSION = "CSR[PEM].txt";
    private static final String CSR_OUTPUT_FOLDER_NAME = "TLSCertificateRequests";
    private static final String CSR_START_TAG = "-----BEGIN CERTIFICATE REQUEST-----";
    private static final String CSR_END_TAG = "-----END CERTIFICATE REQUEST-----";

    private CbbCsrUtils(){
    }

    /**
     * csrContent must hold at least five entries in the order locality, state, unit, organisation,
     * country, and fewer entries end as C472 through the catch in
     * generateCertificateSigningRequest.
     */
    public static File createCsrFile(final String[] csrContent) throws EsysAppException
    {
        File csrFile = null;
        // The keystore stream opens before any generation, so the temporary keystore file is
        // created or truncated even when a later step fails.
        try (FileOutputStream outputStream = new FileOutputStream(TlsUtils.getCbbTempKeystoreFile()))
        {
           final KeyPair keyPair = generateRSAKeyPair(RSA_KEY_PAIR_LENGTH);
           final CertificateRequest certSigningRequest = generateCertificateSigningRequest(keyPair, csrContent);
           csrFile = writeCertificateSigningRequestToFile(certSigningRequest);
           final X509Certificate selfSignedCertificate = generateSelfSignedCertificate(certSigningRequest, keyPair.getPrivate());
           saveSelfSignedCsr(outputStream, keyPair, selfSignedCertificate);
        }
        catch (final EsysAppException e)
        {
            // Application exceptions pass through unchanged to keep their specific codes, and
            // everything else is wrapped as C485.
            throw e;
        }
        catch (final Exception e)
        {
            throw new EsysAppException("C485", null, e);
        }
        return csrFile;
    }

    private static void saveSelfSignedCsr(FileOutputStream outputStream, KeyPair keyPair,
            X509Certificate selfSignedCertificate)
            throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException
    {
        final KeyStore tempKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());

        // Loading with null initializes an empty keystore, which must happen before setKeyEntry.
        tempKeyStore.load(null, null);

        // The alias is lowercased while the password keeps the host name's original case.
        tempKeyStore.setKeyEntry(HOSTNAME.toLowerCase(), keyPair.getPrivate(), HOSTNAME.toCharArray(),
                new Certificate[] { selfSignedCertificate });
        tempKeyStore.store(outputStream, HOSTNAME.toCharArray());
    }

    private static KeyPair generateRSAKeyPair(final int bits)
    {
        final RSAKeyPairGenerator rsaKeyGen = new RSAKeyPairGenerator();
        rsaKeyGen.initialize(bits);
        return rsaKeyGen.generateKeyPair();
    }

    private static CertificateRequest generateCertificateSigningRequest(final KeyPair keyPair, final String[] csrContent)
            throws EsysAppException
    {
    	try
		{
			// For host h1 and content {City, ST1, Unit, Org, DE} the subject becomes
			// CN=h1,L=City,ST=ST1,OU=Unit,O=Org,C=DE.
			final Name subjectName = new Name("CN=" + HOSTNAME + ",L=" + csrContent[0] + ",ST=" + csrContent[1] + ",OU="
					+ csrContent[2] + ",O=" + csrContent[3] + ",C=" + csrContent[4]);

			final CertificateRequest csr = new CertificateRequest(keyPair.getPublic(), subjectName);
			csr.sign(AlgorithmID.sha256WithRSAEncryption, keyPair.getPrivate());
			// The failed-verification exception is caught below and wrapped again as C472 with
			// itself as cause.
			if ( !csr.verify() )
			{
				throw new EsysAppException("C472");
			}
			return csr;
		}
    	catch( Exception e )
    	{
    		throw new EsysAppException("C472", null, e);
    	}
    }

    /**
     * The regex adds a newline after each full run of 64 characters unless that run ends the
     * string. So 130 characters give lines of 64, 64 and 2, and exactly 128 give two lines with no
     * blank line before the end tag.
     */
    private static File writeCertificateSigningRequestToFile(final CertificateRequest csr) throws EsysAppException
    {
        // The tags each get a line of their own, and the 64-character split runs over the Base64
        // data only.
        String csrContent = DatatypeConverter.printBase64Binary(csr.toByteArray());

        // break the content into lines of 64 characters
        csrContent = CSR_START_TAG + "\n" + csrContent.replaceAll("(.{64})(?!$)", "$1\n") + "\n" + CSR_END_TAG + "\n";

        // The folder is Path.Home/CERT/TLSCertificateRequests, and deleteTempCsrFile must build
        // the same path.
        final File outputDir = new File(PropertyManager.getProperty("Path.Home") + File.separator + "CERT"
                + File.separator + CSR_OUTPUT_FOLDER_NAME);

        EsysFileUtils.makeDirsIfNotExist(outputDir);

        final String commonName = HOSTNAME;
        // For host h1 the file is h1_CSR[PEM].txt, so each call overwrites the previous request.
        final String csrFileName = commonName + "_" + CSR_FILE_EXTENSION;

        final File outputFile = new File(outputDir.getAbsolutePath() + File.separator + csrFileName);

        try
        {
            EsysFileUtils.saveFileEncodingUTF8(outputFile, csrContent);
        } catch (final EsysException e)
        {
           throw new EsysAppException("C473", null, e);
        }

        return outputFile;
    }

    private static X509Certificate generateSelfSignedCertificate(final CertificateRequest csr,
            final PrivateKey privateKey) throws EsysAppException
    {
        final X509Certificate selfSignedCertificate = new X509Certificate();
        final GregorianCalendar date = new GregorianCalendar();

        try
        {
            // Every certificate made here gets the same fixed serial number.
            selfSignedCertificate.setSerialNumber(BigInteger.valueOf(0x1234L));
            selfSignedCertificate.setSubjectDN(csr.getSubject());
            selfSignedCertificate.setPublicKey(csr.getPublicKey());
            // Issuer equals subject, which together with signing by the request's own private key
            // makes the certificate self-signed.
            selfSignedCertificate.setIssuerDN(csr.getSubject());

            // set validity of this certificate, starting one day ago
            date.add(Calendar.DAY_OF_MONTH, -1);
            selfSignedCertificate.setValidNotBefore(date.getTime());

            // add 6 months
            date.add(Calendar.MONTH, 6);
            // The date has already been moved back one day, so the end lies six months after
            // yesterday.
            selfSignedCertificate.setValidNotAfter(date.getTime());
            selfSignedCertificate.sign(AlgorithmID.sha256WithRSAEncryption, privateKey);

            return selfSignedCertificate;
        }
        catch (Exception e)
        {
            throw new EsysAppException("C474", null, e);
        }
    }

    protected static void deleteTempCsrFile()
    {
    	File filePathToCsrFile = new File(PropertyManager.getProperty("Path.Home") + File.separator + "CERT" + File.separator
                + CSR_OUTPUT_FOLDER_NAME + File.separator + HOSTNAME + "_" + CSR_FILE_EXTENSION);
        // deleteQuietly does not throw when the deletion fails.
        if(filePathToCsrFile.exists())
        	FileUtils.deleteQuietly(filePathToCsrFile);
    }


}
