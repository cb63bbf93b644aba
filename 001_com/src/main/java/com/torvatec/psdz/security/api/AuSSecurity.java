package com.torvatec.psdz.security.api;

import com.torvatec.psdz.security.api.data.NcdCoding2ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdSecurityParams;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibInterfaceException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;

import java.io.File;
import java.util.Map;

/**
 * Security functions for FSC checks, ECU authentication and signing of coding data.
 * 
 */

public interface AuSSecurity {

	/** Authorisation Level programming. */
	public final static int AUTH_LEVEL_PROG = 2;
	/** Authorisation Level development. */
	public final static int AUTH_LEVEL_DEV = 79;
	/** Authorisation Level safety. */
	public final static int AUTH_LEVEL_SAFTEY = 67;
	/** Authorisation Level coding. */
	public final static int AUTH_LEVEL_CODING = 65;
	/** dummy ID acting as a place holder for the real test license ID */
	public final static byte[] TESTER_ID = new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
	/** Length of challenge byte array. */
	public final static int SEED_LENGTH = 8;
	/** Length of exp-auth-byte array. */
	public final static int EXT_AUTH_LENGTH = 4;

	/**
	 * Initializes the library with the given certificate and the corresponding
	 * PCKS12Key.
	 * 
	 * @param xmlDevCertFile
	 *            the developerCerticate.xml.
	 * @param p12devKeyFile
	 *            the developerKey.p12.
	 * @throws SecLibSecurityException
	 * @throws SecLibArgumentException
	 */
	public void init(File xmlDevCertFile, File p12devKeyFile)
			throws SecLibSecurityException, SecLibArgumentException;

	/**
	 * Initializes the library with the given certificate and the corresponding
	 * PCKS12Key.
	 * 
	 * @param xmlDevCertFile
	 *            the developerCerticate.xml.
	 * @param p12devKeyFile
	 *            the developerKey.p12.
	 * @param passphrase
	 *            a byte array with the passphrase of the PKCS12Key.
	 * @throws SecLibSecurityException
	 * @throws SecLibArgumentException
	 */
	public void init(File xmlDevCertFile, File p12devKeyFile, byte[] passphrase)
			throws SecLibSecurityException, SecLibArgumentException;

	/**
	 * Verifies the given FSC data block.
	 * 
	 * @param data
	 *            byte array with data as well as data length.
	 * @param sigData
	 *            byte array with signature data.
	 * @return true if fsc is valid.
	 * @throws SecLibSecurityException
	 * @throws SecLibArgumentException
	 */
	public boolean checkFSCCertificate(byte[] data, byte[] sigData)
			throws SecLibSecurityException, SecLibArgumentException;

	/**
	 * creates an ECU certificate from an fsc
	 * 
	 * @param fscData
	 *            the fsc with signature
	 * @return the ECU certificate
	 * @throws SecLibSecurityException
	 * @throws SecLibArgumentException
	 * @throws SecLibStateException if the library is not initialized
	 * @throws SecLibInterfaceException 
	 */
	public byte[] getCertificate4fscClassic(byte[] fscData)
			throws SecLibSecurityException, SecLibArgumentException,
			SecLibStateException, SecLibInterfaceException;

	/**
	 * Maps a diagnostic session id to an auth level.
	 * 
	 * @param sessionID
	 *            The diagnostic session id.
	 * @return The authentization level.
	 */
	public int diagnosticID2AuthLevel(int sessionID);

	/**
	 * signs the challenge given in the challenge
	 * 
	 * @param level
	 *            the authorisation level
	 * @param challenge
	 *            the challenge to sign
	 * @param ecuName
	 *            the Ecu name for the signature detection the security method
	 *            will be used.
	 * @return the signed challenge
	 * @throws SecLibSecurityException
	 * @throws SecLibStateException
	 * @throws SecLibArgumentException
	 */
	public byte[] signChallengeECU(int level, byte[] challenge, String ecuName)
			throws SecLibSecurityException, SecLibStateException,
			SecLibArgumentException;

	/**
	 * signs the challenge given in the challenge
	 * 
	 * @param level
	 *            the authorisation level
	 * @param challenge
	 *            the challenge to sign
	 * @param ecuName
	 *            the Ecu name for the signature detection the security method
	 *            will be used.
	 * @param userData
	 *            additional user data
	 * @return the signed challenge
	 * @throws SecLibSecurityException
	 * @throws SecLibStateException
	 * @throws SecLibArgumentException
	 */
	public byte[] signChallengeECU(final int level, final byte[] challenge, final String ecuName,
			final byte[] userData) throws SecLibSecurityException,
			SecLibStateException, SecLibArgumentException;

	/**
	 * 
	 * @param ncdData
	 *            the map of ncd identifier and ncd data to sign
	 * @param params
	 *            the specified additional data
	 * @param ecuName
	 *            the Ecu name for the signature detection the security method
	 *            will be used.
	 * @param isTest
	 * @return the signature
	 * @throws SecLibSecurityException
	 * @throws SecLibStateException
	 * @throws SecLibArgumentException
	 */
	public NcdSecurityValues signCodingData(Map<Integer, byte[]> ncdData,
			NcdSecurityParams params, String ecuName, boolean isTest)
			throws SecLibSecurityException, SecLibStateException,
			SecLibArgumentException;

	/**
	 * Generates the signature of a NCDCoding2 value.
	 * 
	 * @param pNcdCoding2ParamsForSigning
	 *            contains required data for the signature
	 * @return The signature.
	 * @throws SecLibSecurityException
	 * @throws SecLibStateException
	 * @throws SecLibArgumentException
	 */
	public byte[] signCoding2Data(NcdCoding2ParamsForSigning pNcdCoding2ParamsForSigning)
			throws SecLibSecurityException, SecLibStateException,
			SecLibArgumentException;

	/**
	 * Returns the four digit Tester ID of the loaded developer
	 * 
	 * @return 4 byte TesterID
	 * @throws SecLibStateException
	 */
	public byte[] getTesterID() throws SecLibStateException;
	
	/**
	 * Returns the Tester license ID of the loaded developer.
	 * If the actual license ID can't be identified the dummy ID will be returned
	 * @see AuSSecurity#TESTER_ID 
	 * @return return the 4byte TesterlicenseID 
	 */
	public byte[] getTesterlicenseId();

	/**
	 * Clears the library
	 */
	public void clear();
}
