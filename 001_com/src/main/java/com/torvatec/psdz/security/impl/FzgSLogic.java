package com.torvatec.psdz.security.impl;

import static com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes.*;

import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.data.FsCSM;
import com.torvatec.psdz.security.api.data.MSMVersion;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.parsers.SecFileParser;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This abstract class contains the logic behind the FzgSecurity interface and handles the license manager.
 */
public abstract class FzgSLogic implements FzgSecurity {

	/** logger */
	private static final Logger log = LoggerFactory.create();

	/** license validator */
	private static LicenseValidator licenseValidator = null;

	/** transport key file parser */
	private static SecFileParser transKeyFile;

	/**
	 * Loads the transport key file and checks that its EncKeyRef matches the
	 * session key file.
	 * 
	 * @param transportkeysFile
	 *            Transport Keys file
	 * @return Instance of SecFileParser type
	 */
	private SecFileParser loadTransKeyFile(File transportkeysFile) {
		// check License is valid
		if (licenseValidator == null) {
			throw new SecLibStateException(INVALID_CALL_FOR_READ_TRANS_KEY_LIST_PLEASE_CALL_INIT_METHOD_OF_FIRST,
					new Object[] {this.getClass().getName()});
		}
		if(!licenseValidator.isLicenseValid()){
			throw new SecLibSecurityException(
					INVALID_CALL_FOR_READING_TRANSPORT_KEYS_NO_VALID_LICENSE_GIVEN);
		}

		// The transport key file is only accepted if its EncKeyRef matches the session key, since
		// its keys are decrypted with that session key.
		SecFileParser file = new SecFileParser(transportkeysFile);
		// Check if EncKeyRef of transport key file is equal to the one of the
		// session key file
		if (licenseValidator.isSessionKeyRefValid(file.getEncKeyRef())) {
		
			return file;
	
		}
		else{
			throw new SecLibSecurityException(
					UNSOLVED_ENC_KEY_REF_GIVEN_IN_TRANSPORT_KEY_FILES);
		}
	}
	

    
    /**
     * Clear all the instance variables.
     */
    @Override
    public void clear(){
    	 log.info("Try to clear all FzgSec instance variables...");
    	 // Both fields are null until init succeeds, so clear can run before init. Their contents
    	 // are cleared, but the fields keep their references.
    	 if(transKeyFile!=null)
    		 transKeyFile.clear();
      
    	
    	
    	if(licenseValidator!=null)
    		licenseValidator.clear();
    	
    	
    }

	/**
	 * Initialize the security library.
	 * 
	 * @param securityFilePath
	 *            Path to security file
	 * @param userFilePath
	 *            Path to security user file
	 */
	@Override
	public void init(File securityFilePath, File userFilePath) {

		// The validator and transport key file are static, so init replaces them for every
		// instance of every subclass.
		licenseValidator = LicenseValidatorFactory.getLicenseValidator(securityFilePath, userFilePath);
		if (licenseValidator == null) {
			throw new SecLibStateException(
					COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE);

		}
		if(!licenseValidator.isLicenseValid()){
			throw new SecLibStateException(
					INVALID_CALL_FOR_INIT_PLEASE_AUTHENTICATE_TESTER_FIRST);
		}
			
		// The transport key file must sit in the same directory as the user file, under this fixed
		// name.
		File transKeyFilePath = new File(userFilePath,"sec_transkeys.xml");
		transKeyFile = loadTransKeyFile(transKeyFilePath);
	}

	/**
	 * Build TransportKey component for UpdateHWCONF telegram This method
	 * encrypt transport key component to include in update HWCONF telegram.
	 * Get the ECU list and generate encrypted transport key
	 * component for each ECU.
	 * 
	 * @param msmLogicVersion
	 *            MSM logic version
	 * @param cert
	 *            MSM Certificate
	 * @param ecuList
	 *            List of ECU elements
	 * @return Bytes (encrypted TSLK + IV + encrypted TSL)
	 */
	@Override
	public byte[] updateTransportKeyList(MSMVersion msmLogicVersion, byte[] cert, @SuppressWarnings("rawtypes") List ecuList) {

		ByteArrayOutputStream baos_TSLkStrream = null;

		// check License is valid
				if (licenseValidator == null) {
					throw new SecLibStateException(INVALID_CALL_FOR_UPDATE_TRANSPORT_KEY_LIST_PLEASE_CALL_INIT_METHOD_OF_FIRST,
							new Object[] {this.getClass().getName()});
				}
				if(!licenseValidator.isLicenseValid()){
					throw new SecLibStateException(
							INVALID_CALL_UPDATE_TRANSPORT_KEY_LIST_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);
				}
		// Checks if certificate is not null or empty
		if (cert == null || cert.length == 0) {
			throw new SecLibArgumentException(GIVEN_CERTIFICATE_IS_NULL_OR_CONTAIN_NO_DATA);
		}

		// Checks if ECU list is not null
		if (ecuList == null) {
			throw new SecLibArgumentException(LIST_OF_ECU_ELEMENTS_IS_NULL_PLEASE_GENERATE_ECULIST_TO_BE_UPDATED_FIRST);
		}

		// Checks if ECU list not too many entries
		if (ecuList.size() > 255) {
			// The entry count is written as a single byte, so 255 ECUs is the most the list can
			// hold.
			throw new SecLibArgumentException(
					ECU_LIST_HAS_TO_MANY_ENTRIES_MAX_ENTRIES_ARE_YOUR_ECU_LIST_HAS_ENTRIES,
					new Object[] { 255, ecuList.size()  });
		}

		// Get certificate to encrypt the TSLK
		if (!verifyCertificate(cert)) {
			throw new SecLibSecurityException(
					MSM_CERTIFICATE_IS_NOT_VALID_PLEASE_CHECK_IF_YOU_HAVE_CHOOSEN_THE_CORRECT_CERTIFICATE_OR_IF_IS_REALLY_VALID);
		}
		X509Certificate certificate = BasicCrypto.createX509cert(cert);

		// This is set at the end of a successful init.
		if (transKeyFile == null) {
			throw new SecLibArgumentException(INTERNAL_ERROR_COULDN_T_GET_TRANSPORT_KEYS);
		}
		if (log.isEnabledFor(Level.DEBUG)) {
			log.debug("Start parsing CSM objects to retrive transport keys. Amount of CSM ecus: " + (byte) ecuList.size());
		}
		// all TSLK from ECUlist
		baos_TSLkStrream = new ByteArrayOutputStream();
		
		// loop over ECU
		for (int ecuID = 0; ecuID < ecuList.size(); ecuID++) {
			// The raw list must hold only FsCSM elements; any other type fails on this cast.
			FsCSM ecu = (FsCSM) ecuList.get(ecuID);
			// ECU as String
			String ecuString = ecu.getBtldSgbmID();
			// Retrieve loaded key file
			PdxKey pdxKey = null;
			try {

				pdxKey = transKeyFile.getPdxKeyData(ecuString);
			}
			catch (IllegalArgumentException ile) {
				// A bootloader ID with no entry in the transport key file is reported as an
				// argument error naming the file and the ID.
				throw new SecLibArgumentException(
						NO_ENTRY_IN_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID,
						new Object[] { "sec_transkeys.xml",
							ecuString.toString() });
			}
			
			// Decrypt the key with the session key
			Key secretKeys = licenseValidator.routeDecryptKeyWithSessionKey(pdxKey, transKeyFile.getEncKeyRef());
			// Check the length
			if (!BasicCrypto.checkKeyLength(
					pdxKey.getKeyTypeId(),
					secretKeys.getEncoded())) {
				// The decrypted key must match the length its key type requires before it goes
				// into the list.
				throw new SecLibSecurityException(WRONG_KEY_LENGTH_FOR_TRANSPORT_KEY);
			}
			try {
				baos_TSLkStrream.write(ecu.getBytes4TSL(msmLogicVersion, secretKeys.getEncoded()));
			}
			catch (IOException ioe) {
				throw new SecLibSecurityException(
						COULD_NOT_BUILD_DIAGNOSE_ADDRESS_TRANSPORT_KEY_BYTE_STREAM_TO_SIGN,
						ioe);
			}
		}
		// Keep a copy of the entries now, because the same buffer is reset and refilled with the
		// header and then these entries.
		byte[] tslKeyByteStream = baos_TSLkStrream.toByteArray();
	
		log.info("##### Retrived a request to build a TSL for MSM LH version: "+ msmLogicVersion);
		try {
			baos_TSLkStrream.reset();
			// Only for version ELEVEN
			if (msmLogicVersion.equals(MSMVersion.ELEVEN)) {
				// Version ELEVEN puts a two-byte header of 0x00 and the version byte before the
				// entry count. For three ECUs the plain list starts 00, version byte, 03, then the
				// three entries in list order.
				baos_TSLkStrream.write((byte) 0x0);
				baos_TSLkStrream.write(msmLogicVersion.getVersionAsByte());
			}
			// Append size TSL
			baos_TSLkStrream.write((byte) ecuList.size());
			//Append TSLKeyStream
			baos_TSLkStrream.write(tslKeyByteStream);
		}
		catch (IOException ioe) {
			throw new SecLibSecurityException(COULD_NOT_ADD_KEY_ENTRIES_TO_DIAGNOSE_ADDRESS_TRANSPORT_KEY_BYTE_STREAM, ioe);
		}

		// Create symmetric AES encryption with initialization vector
		SecretKey encryptionKey = null;
		IvParameterSpec ivSpecs;
		byte[] transKeyListCipher;
		try {
			// Generate new AES key
			KeyGenerator kg = KeyGenerator.getInstance("AES");
			encryptionKey = kg.generateKey();

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// No IV is passed, so the cipher creates its own; it must be read back and sent with
			// the ciphertext, or the receiver cannot decrypt.
			cipher.init(Cipher.ENCRYPT_MODE, encryptionKey);
			// extract the initialization vector from cipher
			ivSpecs = new IvParameterSpec(cipher.getIV());
			transKeyListCipher = cipher.doFinal(baos_TSLkStrream.toByteArray());

		}
		catch (Exception ex) {
			throw new SecLibSecurityException(SIGNING_OF_DIAGNOSE_ADDRESS_TRANSPORT_KEY_BYTE_STREAM_FAILED,
							ex);
		}

		// write the bytes to the stream and get the final response byte array
		byte[] encTLSKey;
		try {
			// A new AES key is made for each call, and only the holder of the MSM certificate's
			// private key can recover it.
			encTLSKey = BasicCrypto.encryptWithLicense(encryptionKey.getEncoded(), certificate.getPublicKey());
			
			// Response layout is the RSA-encrypted AES key, then the 16-byte IV, then the AES
			// ciphertext. With PKCS5 padding, a 35-byte list becomes 48 bytes of ciphertext.
			baos_TSLkStrream.reset();
			baos_TSLkStrream.write(encTLSKey);
			baos_TSLkStrream.write(ivSpecs.getIV());
			baos_TSLkStrream.write(transKeyListCipher);
			if (log.isEnabledFor(Level.DEBUG)) {
				log.debug("Context of enc TSLK and TSL: " + BasicUtils.toHexString(baos_TSLkStrream.toByteArray()));
			}
			return baos_TSLkStrream.toByteArray();
		}
		catch (IOException ex) {
			throw new SecLibSecurityException(BUILDING_RESPONSE_BYTE_STREAM_FAILD, ex);
		}
		finally {
			// clean up
			if (baos_TSLkStrream != null) {
				try {
					baos_TSLkStrream.flush();
					baos_TSLkStrream.close();
				}
				catch (IOException e) {
					baos_TSLkStrream = null;
				}
			}
		}

	}
	/**
	 * Returns false when the given signature differs from a fresh signature made for sgbmIDString.
	 */
	@Override
	public boolean verifyVCMData( byte[] vcmDataDoc, byte[] vcmDataDocSigned,
			String sgbmIDString ) {
		// 		Variables
		byte[] signature = null;
		boolean sigOK = true;
		
		// check License is valid
				if (licenseValidator == null) {
					throw new SecLibStateException(INVALID_CALL_FOR_VERIFY_VCMDATA_PLEASE_CALL_INIT_METHOD_OF_FIRST,
							new Object[] {this.getClass().getName()});
				}
				
				if(!licenseValidator.isLicenseValid()){
					throw new SecLibStateException(
							INVALID_CALL_FOR_VERIFING_VCM_DATA_PLEASE_CALL_INIT_METHOD_FIRST);
				}
		if (vcmDataDocSigned == null || vcmDataDocSigned.length == 0 || vcmDataDoc == null || vcmDataDoc.length == 0) {
			throw new SecLibArgumentException(
					NO_DATA_TO_WORK_WITH_PLEASE_SEND_A_VCM_DATA_AND_OR_A_SIGNATURE_TO_VERIFY);
		}

		signature = signVCMData(vcmDataDoc, sgbmIDString);

		// The signature is checked by signing vcmDataDoc again with the same key and comparing the
		// result byte for byte; a length mismatch fails without comparing contents.
		if (signature.length != vcmDataDocSigned.length) {
			sigOK = false;
		}
		else {
			for (int i = 0; i < signature.length; i++) {
				if (signature[i] != vcmDataDocSigned[i]) {
					sigOK = false;
					break;
				}
			}
		}

	

		return sigOK;
	}

	/**
	 * Signs vcmDataDoc with the transport key found for sgbmIDString, after decrypting that key
	 * with the session key.
	 */
	@Override
	public byte[] signVCMData( byte[] vcmDataDoc, String sgbmIDString ) {
		// Variables
		byte[] digest = null;

		//		check params
		if (vcmDataDoc == null || vcmDataDoc.length == 0) {
			throw new SecLibArgumentException(NO_DATA_TO_BE_SIGNED_PLEASE_SEND_VCM_DATA_TO_BE_SIGNED);
		}

		//		check if LIC and PDXSEC are loaded
		if (getLicVal() == null) {
			throw new SecLibStateException(INVALID_CALL_FOR_SIGN_VCMDATA_PLEASE_CALL_INIT_METHOD_OF_FIRST,
					new Object[] {this.getClass().getName()});
		}
		if(!getLicVal().isLicenseValid()){
			throw new SecLibStateException(
					INVALID_CALL_SIGNING_VCM_DATA_PLEASE_INITIALIZE_THIS_OBJECT_FIRST);
		}
		
		
		if (getPdxTransKeyFile() == null) {
			throw new SecLibSecurityException(INTERNAL_ERROR_COULDN_T_NOT_GET_TRANSPORT_KEY_LIST_IS_PATH_TO_PDX_DATA_CORRECT, new Object[]{"sec_transkeys.xml"});
		}

		//get the key for the identifier
		PdxKey keyToUse = null;

		try {
			keyToUse = getPdxTransKeyFile().getPdxKeyData(sgbmIDString);
		}
		catch (IllegalArgumentException ile) {
			throw new SecLibArgumentException(
					NO_ENTRY_IN_TRANSPORT_KEY_FILE_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID,
					new Object[] { "sec_transkeys.xml",
						sgbmIDString });
		}

		// Decrypt the key with the session key
		Key tmpKey = getLicVal().routeDecryptKeyWithSessionKey(keyToUse, getPdxTransKeyFile().getEncKeyRef());

		//		sign data
		digest = BasicCrypto.signDataRFC2104(keyToUse.getKeyTypeId(), tmpKey, vcmDataDoc, "SHA1");

		return digest;
	}

	public static LicenseValidator getLicVal() {
		return licenseValidator;
	}

	public static SecFileParser getPdxTransKeyFile() {
		return transKeyFile;
	}
	
	
	@Override
	public String getJKSPW() {
		if (getLicVal() == null) {
			throw new SecLibStateException(PLEASE_CALL_INIT_METHOD_OF_FIRST, new Object[] {this.getClass().getName()});
		}
		// This needs only init to have run; license validity is not checked here.
		return getLicVal().getJKSPW();
	}


}
