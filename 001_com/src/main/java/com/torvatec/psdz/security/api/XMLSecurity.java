package com.torvatec.psdz.security.api;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;

import java.io.File;

import org.w3c.dom.Document;

/**
 * The XML security interface provides functionalities to check signatures
 * and decrypt XML files.
 * 
 */

public interface XMLSecurity {
	/** The algorithm name of the SHA1 Hashing algorithm. */
	public final static String DIGEST_SHA1_ALG = "SHA1";

	/** The algorithm name of the MD5 Hashing algorithm. */
	public final static String DIGEST_MD5_ALG = "MD5";

	/** The algorithm uri of the SHA1 Hashing algorithm. */
	public final static String DIGEST_SHA1_URI = "http://www.w3.org/2000/09/xmldsig#sha1";

	/** The algorithm uri of the MD5 Hashing algorithm. */
	public final static String DIGEST_MD5_URI = "http://www.w3.org/2000/09/xmldsig#md5";

	/** The algorithm name of the RSA signature algorithm. */
	public final static String SIGN_RSA_ALG = "SHA1withRSA";

	/** The algorithm name of the DSA signature algorithm. */
	public final static String SIGN_DSA_ALG = "SHA1withDSA";

	/** The algorithm uri of the DSA signature algorithm. */
	public final static String SIGN_DSA_URI = "http://www.w3.org/2000/09/xmldsig#dsa-sha1";

	/** The algorithm uri of the RSA signature algorithm. */
	public final static String SIGN_RSA_URI = "http://www.w3.org/2000/09/xmldsig#rsa-sha1";

	/**
	 * Initialize library with PKCS12 Key and certification.
	 * 
	 * @param p12keyFile
	 * @param p12certFile
	 * @throws SecLibSecurityException
	 * @throws SecLibArgumentException
	 */
	public void init(File p12keyFile, File p12certFile)
			throws SecLibSecurityException, SecLibArgumentException;

	/**
	 * Decrypt and verify the given XML document.
	 * 
	 * @param xmlFile
	 *            the XML-file.
	 * @return the verified document.
	 * @throws SecLibSecurityException
	 * @throws SecLibArgumentException
	 */
	public Document decryptVerifyXML(File xmlFile)
			throws SecLibSecurityException, SecLibArgumentException;

	/**
	 * Decrypt and verify the given XML document.
	 * 
	 * @param doc
	 *            the XML document.
	 * @return the verified document.
	 * @throws SecLibSecurityException
	 * @throws SecLibArgumentException
	 */
	public Document decryptVerifyXML(Document doc)
			throws SecLibSecurityException, SecLibArgumentException;

	/**
	 * Clean up the library by deleting all references to the key and
	 * certification. The init method must be called before using the next
	 * method on this instance.
	 */
	void clear();

}
