package com.torvatec.psdz.security.api;

import com.torvatec.psdz.api.Service;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCDEntry;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;

import java.io.File;

/**
 * Int constants in an interface are compile-time constants copied into callers, so a changed value
 * only takes effect once callers are recompiled. TESTER_ID holds four 0xFF bytes, each -1 as a
 * Java byte; the & 0xFF mask changes nothing.
 */
public interface AuSSecurity extends Service {
	

	/**
	 * 
	 * Diagnostic Provider Profile
	 * 
	 */
	int AUTH_LEVEL_DEV = 0x4F;
	//application programming
	int AUTH_LEVEL_PROG = 0x02;
	
	//security
	int AUTH_LEVEL_SAFTEY = 0x43;
	//coding
	int AUTH_LEVEL_CODING = 0x41;
	//default tester id
	byte[] TESTER_ID = new byte[] { (byte) (0xFF & 0xFF),(byte) (0xFF & 0xFF),(byte) (0xFF & 0xFF),(byte) (0xFF & 0xFF)};

	int SEED_LENGTH = 8;

	int EXT_AUTH_LENGTH = 4;
	
	int REQUESTER_TYPE_MARKETING = 0;
	int REQUESTER_TYPE_FACTORY = 1;
	int REQUESTER_TYPE_SALES = 2;
	int REQUESTER_TYPE_CUSTOMER = 3;	

	int BYTE_LENGTH_TYPE_CUSTOMER = 4;
	int BYTE_LENGTH_TYPE_SALES = 5;

	/**
	 * SecurityManager init method, must be called before using the instance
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
	void init( File dir, String password, File archive) throws PSdZSecurityException, PSdZArgumentException;

	
	/**
	 * Checks the fsc bytes against the md5sum bytes. Library failures surface as
	 * PSdZSecurityException and bad arguments as PSdZArgumentException.
	 */
	boolean checkFSCCertificate(byte[] fsc, byte[]  md5sum)throws PSdZSecurityException, PSdZArgumentException;
	
	/**
	 * Method used for extracting the ecu auth level from diag id
	 * 
	 * @param diagId
	 * @return authentication level of the ECU based on the id
	 */
	int diagnosticID2AuthLevel(int diagId);
	
	/**
	 * Method to sign with the internal private key and session based on seed
	 * and response
	 * 
	 * @param type
	 *            auth level
	 * @param random
	 *            gateway seed
	 * @param prg
	 *            ecu response P(E) SGBMId of ecu
	 * @return signed ecu pg key
	 * @throws PSdZStateException
	 *             in case of authmanager not initialized and unmounted crypto
	 *             channel
	 * @throws PSdZSecurityException
	 *             security lib internal errors ( functional and technical)
	 * @throws PSdZArgumentException
	 *             if wrong arguments are provided
	 */
	byte[] signChallengeECU( int type, byte[] random, SGBMID prg)
	throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

	/**
	 * Method to sign with the internal private key and session based on seed,
	 * response and additional extension ( build, serial number)
	 * 
	 * @param type
	 *            auth level ( dev,cod,prg,sec)
	 * @param random
	 *            gateway seed
	 * @param prg
	 *            ecu response P(E) SGBMId of ecu
	 * @param extension
	 *            the kdsdata
	 * @return signed ecu psg key
	 * @throws PSdZStateException
	 *             in case of authmanager not initialized and unmounted crypto
	 *             channel
	 * @throws PSdZSecurityException
	 *             security lib internal errors ( functional and technical)
	 * @throws PSdZArgumentException
	 *             if wrong arguments are provided
	 */
	byte[] signChallengeECU( int type, byte[] random, SGBMID prg, byte[] extension)
	throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;
	

	/**
	 * Method to sign coding data.
	 * 
	 * @param ncd
	 *            the coding data entries to be signed
	 * @param type
	 * @param cert
	 *            SGBMID of the signing certificate
	 * @param isPkcs7
	 * @return the signature
	 * @throws PSdZStateException
	 *             in case of authmanager not initialized and unmounted crypto
	 *             channel
	 * @throws PSdZSecurityException
	 *             security lib internal errors ( functional and technical)
	 * @throws PSdZArgumentException
	 *             if wrong arguments are provided
	 */
	byte[] signCodingData( NCDEntry[] ncd, int type, SGBMID cert, boolean isPkcs7)
	throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;
	
	
	
	/**
	 * return the tester id read from the license. If not read, TESTER_ID constant will be returned instead.
	 * @return byte[]
	 * @throws PSdZStateException in case of authmanager not initialized and ummounted crypto channel
	 */
	byte[] getTesterID() throws PSdZStateException;


	

}
