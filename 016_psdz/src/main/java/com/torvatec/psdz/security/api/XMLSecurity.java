package com.torvatec.psdz.security.api;

import com.torvatec.psdz.api.Service;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;

import java.io.File;

import org.w3c.dom.Document;

/**
 * Unlike the other security services shown, init here may also throw PSdZStateException. The ALG
 * constants are names for Java's MessageDigest and Signature lookups; the URI constants are the
 * matching XML Signature identifiers.
 */
public interface XMLSecurity extends Service {
	
	/** digest algorithm */
	public final static String DIGEST_SHA1_ALG = "SHA1";
	public final static String DIGEST_MD5_ALG = "MD5";
	/**
	 * Same digest as DIGEST_SHA1_ALG in XML Signature form; keep each ALG and URI pair in step.
	 */
	public final static String DIGEST_SHA1_URI = "http://www.w3.org/2000/09/xmldsig#sha1";
	public final static String DIGEST_MD5_URI = "http://www.w3.org/2000/09/xmldsig#md5";

	/** *signature algorithm ***/
	public final static String SIGN_RSA_ALG = "SHA1withRSA";
	public final static String SIGN_DSA_ALG = "SHA1withDSA";
	public final static String SIGN_DSA_URI = "http://www.w3.org/2000/09/xmldsig#dsa-sha1";
	/**
	 * Pairs with SIGN_RSA_ALG, just as SIGN_DSA_URI pairs with SIGN_DSA_ALG.
	 */
	public final static String SIGN_RSA_URI = "http://www.w3.org/2000/09/xmldsig#rsa-sha1";

	public final static String SIGN_PREF = "";
	
	/**
	 * PSdZSecurityManager init method, must be called before using the instance
	 * 
	 * @param dir
	 *            the directory where all security related files should be
	 *            located ( includes subdir location )
	 * @param password
	 *            used for decrypting the auth.dat and pin.dat to authenticate
	 *            the security core components
	 * @param archive
	 * @throws PSdZSecurityException
	 *             security lib internal errors ( functional and technical)
	 * @throws PSdZArgumentException 
	 */
	void init(File dir, String password, File archive) throws PSdZSecurityException, PSdZArgumentException, PSdZStateException;
	
	
	/***
	 * Method to Decrypt assymetrically encrypted (RSA) XML files and create a DOM
	 * tree representation of this document. If the resulting document has been
	 * signed, uses PSdZSecurityManager to verify the signature.
	 * 
	 * @param xmlFile
	 *            secured XML input file
	 * @return Document XML document
	 * @throws PSdZSecurityException
	 *             in case of xml structure or faulty signature
	 * @throws PSdZArgumentException 
	 */
	public Document decryptVerifyXML( File xmlFile)
			throws PSdZSecurityException, PSdZArgumentException;

	
	/***
	 * Method to Decrypt assymetrically encrypted (RSA) XML documents and create a DOM
	 * tree representation of this document. If the resulting document has been
	 * signed, uses PSdZSecurityManager to verify the signature.
	 * 
	 * @param doc
	 *            secured XML input document
	 * @return Document XML document
	 * @throws PSdZSecurityException
	 *             in case of xml structure or faulty signature
	 * @throws PSdZArgumentException 
	 */
	public Document decryptVerifyXML( Document doc)
			throws PSdZSecurityException, PSdZArgumentException;
	

}
