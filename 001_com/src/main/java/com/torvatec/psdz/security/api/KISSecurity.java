package com.torvatec.psdz.security.api;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;

import java.io.File;
import java.util.jar.JarFile;

/**
 * The KISSecurity interface provides functionalities to verify the
 * KIS_Instance file.
 * 
 */
public interface KISSecurity {
	/** The jar-file entry name for the digest. */
	public final static String DIGEST_ATTRIBUT = "SHA1-Digest";

	/** The jar-file entry for the meta inf folder. */
	public final static String META_INF = "META-INF";

	/** The maximum chain length. */
	public final static int KIS_CERT_CHAIN_LENGTH = 1;

	/** The maximum byte buffer size when reading/writing data streams. */
	public final static int BUFFER_SIZE = 8192;

	/**
	 * Initializes the KISSecurity instance with a p12 key file containing the key and trust
	 * store. When the certificate is accepted the method returns true, else
	 * false.
	 * 
	 * @param p12File
	 * @param keyStore
	 * @return true if the certificate is accepted
	 * @throws SecLibSecurityException
	 * @throws SecLibStateException
	 */
	public boolean init(File p12File, File keyStore)
	    throws SecLibSecurityException, SecLibStateException;

	/**
	 * verifies the signature and all hashes inside the kis.
	 * 
	 * @param msg
	 *            the jar to check
	 * @return the verified jar
	 * @throws SecLibSecurityException
	 * @throws SecLibArgumentException
	 */
	public JarFile verifyKIS(File msg)
	    throws SecLibSecurityException, SecLibArgumentException;

	/**
	 * This method verifies the given KIS_Instance.
	 * 
	 * @param kisFile
	 * @param kisInstance
	 * @return true in case of success.
	 */
	public boolean verifyKIS(File kisFile, File kisInstance)
	    throws SecLibSecurityException, SecLibArgumentException;

	/**
	 * Deletes the chain and the key from memory again, so the KISSecurity
	 * instance can be re-initialized with another credential.
	 */
	void clear();
}
