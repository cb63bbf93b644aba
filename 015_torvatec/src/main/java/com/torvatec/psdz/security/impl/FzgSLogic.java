/*
 * Implements the vehicle security operations on top of a license validator and a parsed transport
 * key file, both held in static fields so every instance shares them. init must run first: it
 * obtains the validator, requires a valid license and loads sec_transkeys.xml from the PDX folder,
 * and each later operation checks that state and throws when it is missing. updateTransportKeyList
 * looks up, decrypts and serialises one transport key per control unit, then wraps the list in an
 * AES envelope whose key is encrypted with the certificate's public key. signVCMData and
 * verifyVCMData compute and compare a keyed SHA1 MAC, while certificate verification comes from
 * subclasses.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.data.FsCSM;
import com.torvatec.psdz.security.api.data.MSMVersion;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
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
 * Abstract class for all methods within FzgSecurity, due extending this class
 * and FzgSecurity interface you must implement 2 methodes by yourself
 * 
 */
abstract public class FzgSLogic implements FzgSecurity {

	private static final Logger LOGGER = LoggerFactory.create();
	/**
	 * Set by init and read by every operation; being static, an init through one instance serves
	 * all instances, and a second init replaces it for all of them.
	 */
	private static LicenseValidator licVal = null;
	/**
	 * Parsed transport key file, shared like licVal; stays null until an init call gets past both
	 * license checks.
	 */
	private static SecFileParser pdxTransKeyFile;

	/**
	 * Parses the given transport key file after checking the license and
	 * verifies that its encryption key reference is known.
	 * 
	 * @param inputStream
	 * @return parser of the transport key file
	 */
	private SecFileParser loadTransportKeyFile(File inputStream) {
		if (licVal == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_READ_TRANS_KEY_LIST_PLEASE_CALL_INIT_METHOD_OF_FIRST,
					new Object[] { getClass().getName() });
		} else if (!licVal.isLicenseValid()) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.INVALID_CALL_FOR_READING_TRANSPORT_KEYS_NO_VALID_LICENSE_GIVEN);
		} else {
			SecFileParser parser = new SecFileParser(inputStream);
			// The file is parsed before its encryption key reference is checked, and an unaccepted
			// reference rejects the whole file, so callers only ever hold a parser whose reference
			// the validator accepted.
			if (licVal.isSessionKeyRefValid(parser.getEncKeyRef())) {
				return parser;
			} else {
				throw new SecLibSecurityException(
						SecLibErrorCodes.UNSOLVED_ENC_KEY_REF_GIVEN_IN_TRANSPORT_KEY_FILES);
			}
		}
	}

	/**
	 * @see FzgSecurity#clear()
	 */
	@Override
	public void clear() {
		LOGGER.info("Try to clear all FzgSec instance variables...");
		// Only the shared objects' own clear methods run; the static references stay set, so later
		// calls do not fail on the null checks for init.
		if (pdxTransKeyFile != null) {
			pdxTransKeyFile.clear();
		}
		if (licVal != null) {
			licVal.clear();
		}
	}

	/**
	 * @see FzgSecurity#init(File, File)
	 */
	@Override
	public void init(File zdFile, File pdxFolder) {
		// The validator is stored before it is checked, so after a license failure here licVal
		// still holds that validator and later calls fail on the license check rather than the
		// null check.
		licVal = LicenseValidatorManager.getLicenseValidator(zdFile, pdxFolder);
		if (licVal == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE);
		} else if (!licVal.isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_INIT_PLEASE_AUTHENTICATE_TESTER_FIRST);
		}
		// Runs only after both checks; loadTransportKeyFile repeats them with different error
		// codes, so this order decides which error init reports.
		pdxTransKeyFile = loadTransportKeyFile(new File(pdxFolder, "sec_transkeys.xml"));
	}

	/**
	 * Implementation methode for building a signature for the diagnose address
	 * transport key list (TSLK) of the encapsulating TSL
	 * 
	 * @see FzgSecurity#updateTransportKeyList(MSMVersion, byte[], List)
	 */
	@Override
	public byte[] updateTransportKeyList(MSMVersion msmVer, byte[] cert,
			List cs) {
		byte[] response = null;
		byte[] signedTSL = null;
		PdxKey pdxKey = null;
		Key key = null;
		SecretKey skey = null;
		byte[] encKey = null;
		X509Certificate x509Cert = null;
		byte[] encData = null;
		byte[] iv = null;
		IvParameterSpec ivspec = null;
		byte[] tskl;

		// tsl is reused in three stages: the concatenated key entries, then header plus entries,
		// then the final response; reset() between stages discards the earlier contents.
		ByteArrayOutputStream tsl = new ByteArrayOutputStream();
		if (licVal == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_UPDATE_TRANSPORT_KEY_LIST_PLEASE_CALL_INIT_METHOD_OF_FIRST,
					new Object[] { getClass().getName() });
		} else if (!licVal.isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_UPDATE_TRANSPORT_KEY_LIST_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);
		} else if (cert != null && cert.length != 0) {
			// The list is validated before the certificate, so a bad list fails without any crypto
			// work; the 255 limit matches the single count byte written later, where 255 becomes
			// 0xFF and 256 would wrap to 0.
			if (cs == null) {
				throw new SecLibArgumentException(
						SecLibErrorCodes.LIST_OF_ECU_ELEMENTS_IS_NULL_PLEASE_GENERATE_ECULIST_TO_BE_UPDATED_FIRST);
			} else if (cs.size() > 255) {
				throw new SecLibArgumentException(
						SecLibErrorCodes.ECU_LIST_HAS_TO_MANY_ENTRIES_MAX_ENTRIES_ARE_YOUR_ECU_LIST_HAS_ENTRIES,
						new Object[] { Integer.valueOf(255), Integer.valueOf(cs.size()) });
			}
			// verifyCertificate is supplied by the subclass; a false result skips this block and
			// reaches the exception after it.
			boolean certValid = verifyCertificate(cert);
			if (certValid) {
				x509Cert = BasicCrypto.createX509cert(cert);

				if (pdxTransKeyFile == null) {
					throw new SecLibArgumentException(
							SecLibErrorCodes.INTERNAL_ERROR_COULDN_T_GET_TRANSPORT_KEYS);
				}
				if (LOGGER.isEnabledFor(Level.DEBUG)) {
					LOGGER.debug(
							"Start parsing CSM objects to retrive transport keys. Amount of CSM ecus: "
									+ Byte.valueOf((byte) cs.size()));
				}
				// Each entry's bootloader SGBM id selects its key record; the key is decrypted
				// with the session key named by the file's reference, its length is checked
				// against the key type, and the entry's bytes are appended in list order.
				for (int i = 0; i < cs.size(); i++) {
					FsCSM obj = (FsCSM) cs.get(i);
					String btld = obj.getBtldSgbmID();
					try {
						pdxKey = pdxTransKeyFile.getPdxKeyData(btld);
					} catch (IllegalArgumentException e) {
						throw new SecLibArgumentException(
								SecLibErrorCodes.NO_ENTRY_IN_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID,
								new Object[] { "sec_transkeys.xml", btld.toString() });
					}
					key = licVal.routeDecryptKeyWithSessionKey(pdxKey, pdxTransKeyFile.getEncKeyRef());
					if (BasicCrypto.checkKeyLength(pdxKey.getKeyTypeId(), key.getEncoded())) {

						try {
							tsl.write(obj.getBytes4TSL(msmVer, key.getEncoded()));
						} catch (IOException e) {
							throw new SecLibSecurityException(
									SecLibErrorCodes.COULD_NOT_BUILD_DIAGNOSE_ADDRESS_TRANSPORT_KEY_BYTE_STREAM_TO_SIGN,
									e);
						}
					} else {
						throw new SecLibSecurityException(
								SecLibErrorCodes.WRONG_KEY_LENGTH_FOR_TRANSPORT_KEY);
					}
				}
				tskl = tsl.toByteArray();
				LOGGER.info("##### Retrived a request to build a TSL for MSM LH version: " + msmVer);
				try {
					tsl.reset();
					// Version ELEVEN gets a two-byte prefix of 0x00 and the version byte, and
					// other versions start directly with the count; for example two entries under
					// ELEVEN give 00, version byte, 02, then the entry bytes.
					if (msmVer.equals(MSMVersion.ELEVEN)) {
						tsl.write(0);
						tsl.write(msmVer.getVersionAsByte());
					}
					tsl.write((byte) cs.size());
					tsl.write(tskl);
				} catch (IOException e) {
					throw new SecLibSecurityException(
							SecLibErrorCodes.COULD_NOT_ADD_KEY_ENTRIES_TO_DIAGNOSE_ADDRESS_TRANSPORT_KEY_BYTE_STREAM,
							e);
				}
				try {

					// A fresh random AES key is made on each call; initialising without an IV
					// makes the cipher generate one, which getIV reads back so it can travel in
					// the response. PKCS5 padding rounds the output up to the 16-byte block, so 35
					// plaintext bytes become 48.
					KeyGenerator keyGen = KeyGenerator.getInstance("AES");
					skey = keyGen.generateKey();
					Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
					aesCipher.init(Cipher.ENCRYPT_MODE, skey);

					iv = aesCipher.getIV();
					ivspec = new IvParameterSpec(iv);
					encData = aesCipher.doFinal(tsl.toByteArray());
				} catch (Exception e) {
					throw new SecLibSecurityException(
							SecLibErrorCodes.SIGNING_OF_DIAGNOSE_ADDRESS_TRANSPORT_KEY_BYTE_STREAM_FAILED, e);
				}
				try {
					// The AES key is encrypted with the certificate's public key, and the response
					// is laid out as encrypted key, IV, then ciphertext, so a reader must know the
					// encrypted key length to split it.
					encKey = BasicCrypto.encryptWithLicense(skey.getEncoded(), x509Cert.getPublicKey());
					tsl.reset();
					tsl.write(encKey);
					tsl.write(ivspec.getIV());
					tsl.write(encData);
					response = tsl.toByteArray();
					if (LOGGER.isEnabledFor(Level.DEBUG)) {
						LOGGER.debug("Context of enc TSLK and TSL: " + BasicUtils.toHexString(response));
					}
				} catch (IOException e) {
					throw new SecLibSecurityException(SecLibErrorCodes.BUILDING_RESPONSE_BYTE_STREAM_FAILD, e);
				} finally {
					// Runs whether or not building failed; response was already copied out by
					// toByteArray, so closing the buffer does not affect it.
					if (tsl != null) {
						try {
							tsl.flush();
							tsl.close();
						} catch (IOException e) {
							tsl = null;
						}
					}
				}
				return response;
			}
			// Reached only when verifyCertificate returned false.
			throw new SecLibSecurityException(
					SecLibErrorCodes.MSM_CERTIFICATE_IS_NOT_VALID_PLEASE_CHECK_IF_YOU_HAVE_CHOOSEN_THE_CORRECT_CERTIFICATE_OR_IF_IS_REALLY_VALID);
		} else {
			throw new SecLibArgumentException(
					SecLibErrorCodes.GIVEN_CERTIFICATE_IS_NULL_OR_CONTAIN_NO_DATA);
		}
	}

	/**
	 * @see FzgSecurity#verifyVCMData(byte[], byte[], String)
	 */
	@Override
	public boolean verifyVCMData(byte[] vcm, byte[] sig, String sgbid) {
		byte[] mac = null;
		boolean answer = true;
		if (licVal == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_VERIFY_VCMDATA_PLEASE_CALL_INIT_METHOD_OF_FIRST,
					new Object[] { getClass().getName() });
		} else if (!licVal.isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_VERIFING_VCM_DATA_PLEASE_CALL_INIT_METHOD_FIRST);
		} else if (sig == null || sig.length == 0 || vcm == null || vcm.length == 0) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.NO_DATA_TO_WORK_WITH_PLEASE_SEND_A_VCM_DATA_AND_OR_A_SIGNATURE_TO_VERIFY);
		}
		// The MAC is recomputed with the same key lookup as signVCMData, so an unknown sgbid
		// throws instead of returning false.
		mac = signVCMData(vcm, sgbid);
		// A length mismatch answers false without comparing bytes; otherwise the first differing
		// byte ends the loop.
		if (mac.length != sig.length) {
			answer = false;
		} else {
			for (int i = 0; i < mac.length; i++) {
				if (mac[i] != sig[i]) {
					answer = false;
					break;
				}
			}
		}
		return answer;
	}

	/**
	 * @see FzgSecurity#signVCMData(byte[], String)
	 * 
	 */
	@Override
	public byte[] signVCMData(byte[] vcm, String sgbid) {
		byte[] outbytes = null;
		Key key = null;
		PdxKey pdxKey = null;
		// The data is checked before the init state, so empty input reports a data error even
		// before init.
		if (vcm == null || vcm.length == 0) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.NO_DATA_TO_BE_SIGNED_PLEASE_SEND_VCM_DATA_TO_BE_SIGNED);
		}
		// The local variable shadows the static field but reads the same value through getLicVal.
		LicenseValidator licVal = getLicVal();
		if (licVal == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_SIGN_VCMDATA_PLEASE_CALL_INIT_METHOD_OF_FIRST,
					new Object[] { getClass().getName() });
		} else if (!licVal.isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_SIGNING_VCM_DATA_PLEASE_INITIALIZE_THIS_OBJECT_FIRST);
		} else if (getPdxTransKeyFile() == null) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.INTERNAL_ERROR_COULDN_T_NOT_GET_TRANSPORT_KEY_LIST_IS_PATH_TO_PDX_DATA_CORRECT,
					new Object[] { "sec_transkeys.xml" });
		}
		try {
			pdxKey = getPdxTransKeyFile().getPdxKeyData(sgbid);
		} catch (IllegalArgumentException e) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.NO_ENTRY_IN_TRANSPORT_KEY_FILE_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID,
					new Object[] { "sec_transkeys.xml", sgbid });
		}
		key = getLicVal().routeDecryptKeyWithSessionKey(pdxKey, getPdxTransKeyFile().getEncKeyRef());

		// Keyed SHA1 MAC over vcm using the decrypted transport key and its key type id;
		// verifyVCMData compares against this output, so both must use the same key and hash.
		outbytes = BasicCrypto.signDataRFC2104(pdxKey.getKeyTypeId(), key, vcm, "SHA1");
		return outbytes;
	}

	/**
	 * 
	 * @return get static reference to the license class due ability to get
	 *         access to tester certificate from everywhere in this class
	 */
	public static LicenseValidator getLicVal() {
		return licVal;
	}

	/**
	 * 
	 * @return get static reference of PDX transport key data to have access from
	 *         any method of every instance of this class
	 */
	public static SecFileParser getPdxTransKeyFile() {
		return pdxTransKeyFile;
	}

	@Override
	public String getJKSPW() {
		// Requires only that init stored a validator; license validity is not checked here.
		if (getLicVal() == null) {
			throw new SecLibStateException(SecLibErrorCodes.PLEASE_CALL_INIT_METHOD_OF_FIRST,
					new Object[] { getClass().getName() });
		}
		return getLicVal().getJKSPW();
	}

}
