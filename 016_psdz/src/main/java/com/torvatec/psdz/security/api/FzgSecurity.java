package com.torvatec.psdz.security.api;

import com.torvatec.psdz.api.Service;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;

import java.io.File;
import java.util.List;

/**
 * iMSM_KEY_TYPE and iMAX_SIZE_TLU_ENTRIES are compile-time constants inlined into callers, so
 * changing them requires callers to be recompiled. signVCMData can report an error by returning
 * null as well as by throwing, so callers check both. verifyCertificate and verifyVCMData report a
 * failed check as false and throw only for library errors.
 */
public interface FzgSecurity extends Service {
	

	/** Identifiier for FA signature ZKS key */
	int iMSM_KEY_TYPE = 20;

	/**
	 * size one MSMData block (that is provided in transport list)
	 */
	int iMAX_SIZE_TLU_ENTRIES = 255;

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
	void init(File dir, String password, File archive) throws PSdZSecurityException, PSdZArgumentException;
	
	
	/**
	 * Method to sign the logical link id based on the challenge send from PDU. The method
	 * is used for the MSM Authentification. The sequence is hased with SHA1 and then signed with 
	 * the HEAP private key. If Sequence length is greater than 64, alert will be thrown.
	 * The method is used to create the system wide unique id that is used to identify the system in backend. 
	 * @param seq
	 *            a byte array to be signed.
	 * @return a byte sequence containing the logical link id
	 * @throws PSdZStateException
	 *             in case of authmanager not initialized and unmounted crypto
	 *             channel
	 * @throws PSdZSecurityException
	 *             security lib internal errors ( functional and technical)
	 * @throws PSdZArgumentException
	 *             if wrong arguments are provided
	 */
	byte[] signChallengeMSM(byte[] seq)
			throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;
	
	
	/**
	 * Method to sign the vehicle order (VO) or diagnostic job list (DJL). The
	 * parameters can be 1) a byte seq array; to be signed data; 2) a byte array
	 * containing the certificate "ZKS-Schlüssel." Both cannot be null at the
	 * same time, at least one of them was delivered.
	 * <ol>
	 * <li> For creating the VO, data must be delivered and cert must be null, in
	 * this case System certificate will be used and both signature as well
	 * public key information for ver!</li>
	 * <li> For creating the DJL, data must be delivered and cert must not be
	 * null, it will use the system certificate and both signature as well
	 * public key information for verification. if this certificate could not be
	 * verified(result is not value), it will try to use another private key
	 * until it finds one of the public keys in HEAP, finally the data will be
	 * signed by private key belong to HEAP.</li>
	 * <li> Case of error, return null.</li>
	 * </ol>
	 * 
	 * @param data
	 *            data to signed, a byte of string. by us the VO.
	 * @param cert
	 *            SGBMID of certificate "ZKS-Schlüssel DJL sign key".
	 * @return the signature
	 * @throws PSdZStateException
	 *             in case of authmanager not initialized and unmounted crypto
	 *             channel
	 * @throws PSdZSecurityException
	 *             security lib internal errors ( functional and technical)
	 * @throws PSdZArgumentException
	 *             if wrong arguments are provided
	 */
	byte[] signVCMData(byte[] data, SGBMID cert)
	throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;
	
	/**
	 * Method to update the transport key String , which are used to encrypt the update package. The 
	 * method is responsible for holding the internal copy of the key list and updating it according to 
	 * the changes if necessary.
	 * @param keyList a List which hold the transport key ids.
	 * @param msmData byte seq containing the newest possible version of a MSMData object.
	 * @return byte seq result of the operation.
	 * @throws PSdZSecurityException
	 */
	byte[] updateTransportKeyList(List keyList, byte[] msmData)
	throws PSdZSecurityException;
	
	/** verify new format certificate
	 * @param cert
	 * @return result of verification, true or false.
	 */
	boolean verifyCertificate(byte[] cert)
	throws PSdZSecurityException;
	
	
	/**
	 * Method to verfiy the vehicle order (VO) or diagnostic job list (DJL). The
	 * parameters can be 1) a byte seq array; containing data to verify; 2) a byte array
	 * containing the signature; 3) a SGBMID containing the certificate "ZKS-Schlüssel." 
	 * must be not null at the
	 * same time.
	 * 
	 * @param data
	 *            data to be verified, a byte seq. by us the VO.
	 * @param signature
	 *            signature to be verify with, a byte seq. 
	 * @param cert
	 *            SGBMID of certificate "ZKS-Schlüssel DJL sign key".
	 * @return result of verification, true or false.
	 * @throws PSdZSecurityException
	 *             security lib internal errors ( functional and technical)
	 */
	boolean verifyVCMData(byte[] data,byte[] signature ,SGBMID cert) 
	throws PSdZSecurityException;

}
