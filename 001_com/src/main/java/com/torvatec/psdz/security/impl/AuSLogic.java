/*
 * Signs authentication challenges and coding data for control units, using private keys that are
 * held encrypted in key files and decrypted through a license validator. init must run first: it
 * creates and checks the license validator, stores a four-byte tester ID, loads one key-file
 * parser each for authentication levels 3 and 4 and, if possible, 5, and loads a coding-key parser
 * unless the license type is TRANS_KEYS_ONLY. Each signing method looks up a key entry by
 * bootloader ID, has the validator decrypt the private key, assembles the bytes to sign and passes
 * them to signWithKey. signWithKey chooses the algorithm from the entry's key type ID and
 * signature scheme. The parsers, validator and tester ID are static, so every instance shares
 * them, while level5Available is kept per instance.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.data.NcdCoding2ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdSecurityParams;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.parsers.SecFileParser;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.security.utils.Precondition;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.Key;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

abstract public class AuSLogic implements AuSSecurity {

	/** Log4j logger */
	private static final Logger logger = LoggerFactory.create();

	/** Lookup for authentication file parser */
	private static Map authParsers = new HashMap();
	/** Parser for NCD signatgure keys */
	private static SecFileParser ncdKeyParser;
	/**
	 * License Validator, set in init method.
	 */
	private static LicenseValidator licenseValidator = null;
	/**
	 * The Tester ID used for authentications. Will be initialized in init Method
	 */
	private static byte[] localTesterId;
	/**
	 * Flags if level 5 is supported by the loaded files in pdx or not. TRUE =
	 * level5 supported, FALSE = level5 NOT supported
	 */
	private boolean level5Available = true;
	/** The max supported authentication level of this implementation */
	private final int maxAuthLevel = 5;

	/** {@inheritDoc} */
	@Override
	public void init(File licenseFile, File resDir) {
		// Passes the interface's TESTER_ID, so the default ID goes through the same four-byte
		// length check as a caller-supplied one.
		init(licenseFile, resDir, TESTER_ID);
	}

	/**
	 * Sets the tester ID used for authentications.
	 */
	public static void setbLocalTesterID(byte[] localTesterId) {
		// Stores the caller's array reference without a length check or clone, unlike init, so
		// later changes to that array show up in the tester ID used for signing.
		AuSLogic.localTesterId = localTesterId;
	}

	/** {@inheritDoc} */
	@Override
	public void clear() {
		// After this, authParsers holds no levels, so signChallengeECU fails at its level lookup
		// until init runs again; the validator reference itself stays set.
		logger.info("Try to clear all A&S instance variables...");

		if (this.authParsers != null) {
			this.authParsers.clear();
		}
		if (this.ncdKeyParser != null) {
			this.ncdKeyParser.clear();
		}
		if (this.licenseValidator != null) {
			this.licenseValidator.clear();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void init(File licenseFile, File pdxTemplatePath, byte[] testerId) {
		// The validator must be assigned before any loadAuthFile call below, because loadAuthFile
		// checks it and its license before parsing.
		licenseValidator = LicenseValidatorFactory.create(licenseFile, pdxTemplatePath);

		if (licenseValidator == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE);
		}
		// test license
		if (!licenseValidator.isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_PLEASE_AUTHENTICATE_TESTER_FIRST,
					new Object[] { getClass().getName() });
		}
		// A null tester ID or one whose length is not exactly four bytes is rejected; a valid one
		// is cloned so the caller cannot alter it afterwards.
		if (testerId == null || testerId.length != 4) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.WRONG_TESTER_ID_LENGTH_LENGTH_MUST_BE,
					new Object[] { Integer.valueOf(4) });
		}
		this.localTesterId = testerId.clone();
		// The level 3 and level 4 files are required: an exception from loadAuthFile for either
		// propagates out of init.
		File l3 = new File(pdxTemplatePath.getAbsolutePath(),
				"sec_auth_l3.xml");
		this.authParsers.put(Integer.valueOf(3), loadAuthFile(l3));

		File l4 = new File(pdxTemplatePath.getAbsolutePath(),
				"sec_auth_l4.xml");
		this.authParsers.put(Integer.valueOf(4), loadAuthFile(l4));
		// Level 5 is optional: an argument exception (logged as a missing file) or a security
		// exception (key reference the validator cannot resolve) only clears level5Available
		// instead of failing init.
		try {
			File l5 = new File(pdxTemplatePath.getAbsolutePath(),
					"sec_auth_l5.xml");
			this.authParsers.put(Integer.valueOf(5), loadAuthFile(l5));
			this.level5Available = true;
		} catch (SecLibArgumentException secArgExc) {
			logger.info("Authentication file for level 5 not found! "
					+ "Therefore only authentication up to level 4 is possible!");
			this.level5Available = false;
		} catch (SecLibSecurityException secSecExc) {
			logger.warn("Authentication file for level 5 isn't valid again given key reference file. "
					+ "Check data consinstency within pdx root directory! Level 5 authentication is deactivated! ");
			this.level5Available = false;
		}

		// For TRANS_KEYS_ONLY licenses, ncdKeyParser keeps whatever it held before (null on a
		// first init), and the coding signing methods then throw their missing-key-file error.
		if (licenseValidator.getType() != LicenseType.TRANS_KEYS_ONLY) {

			File ncdkeys = new File(pdxTemplatePath.getAbsolutePath(),
					"sec_ncdkeys.xml");
			this.ncdKeyParser = loadAuthFile(ncdkeys);
		}
	}

	/** {@inheritDoc} */
	@Override
	public int diagnosticID2AuthLevel(int authDiagSvcID) {
		// Maps a diagnostic service ID to a level: 2 and 65 give 3, 67 gives 4, 79 gives 5, and
		// any other ID gives -1. For example, 67 yields 4.
		int authLevel = -1;
		switch (authDiagSvcID) {
		// level 3
		case 2:
			authLevel = 3;
			break;
		// level 3
		case 65:
			authLevel = 3;
			break;
		// level 4
		case 67:
			authLevel = 4;
			break;
		// level 5
		case 79:
			authLevel = 5;
			break;
		default:
			authLevel = -1;
		}
		return authLevel;
	}

	/** {@inheritDoc} */
	@Override
	public byte[] signChallengeECU(int authLevel, byte[] seed, String btldId,
			byte[] ssecusn) {

		byte[] authResponse = null;
		byte[] signData = null;
		// Checks run in this order: init done, license valid, bootloader ID present, level 5
		// available, seed length, extended value length. The first check that fails decides the
		// exception.
		if (licenseValidator == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.PLEASE_CALL_INIT_METHOD_OF_FIRST,
					new Object[] { getClass().getName() });
		}
		if (!licenseValidator.isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_PLEASE_AUTHENTICATE_TESTER_FIRST);
		}
		if (null == btldId) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.SGBM_ID_OBJECT_IS_NULL_PLEASE_CALL_THIS_METHOD_WITH_AN_CORRECT_SGBM_ID_OBJECT);
		}
		// Level 5 is refused when its file failed to load; the error reports maxAuthLevel - 1,
		// that is 4, as the highest usable level.
		if ((!level5Available) & (authLevel == 5)) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.SELECTED_AUTHENTICATION_LEVEL_IS_NOTSUPPORTED_AUTHENTICATION_FILE_NOT_IN_PDX_TEMPLATE_ONLY_MAXIMUM_AUTHENTICATION_LEVEL_IS_SUPPORTED,
					new Object[] { authLevel, maxAuthLevel - 1 });
		}
		// Rule: seeds with length > 0 with exactly 8 Bytes length
		if (seed == null || seed.length == 0) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.SEED_IS_NULL_OR_LENGTH_IS_ZERO_0_BYTES_PLEASE_SEND_SEED_WITH_BYTE_LENGTH,
					new Object[] { Integer.valueOf(8) });
		} else if (seed.length != 8) {
			// A null or empty seed has its own error code; any other wrong length reports the
			// actual and required size. For example, a 16-byte seed reports 16 and 8.
			throw new SecLibArgumentException(
					SecLibErrorCodes.WRONG_LENGTH_OF_SEED_BYTES_LENGTH_OF_SEED_HAS_TO_BE_BYTES,
					new Object[] { Integer.valueOf(seed.length),
							Integer.valueOf(8) });
		}
		// Rule: extended authentication value with exactly 4 Bytes length
		if (ssecusn == null || ssecusn.length == 0) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.EXTENDED_AUTHENTICATION_VALUE_IS_NULL_OR_LENGTH_IS_ZERO_0_BYTES_PLEASE_SEND_EXTENDED_AUTHENTICATION_WITH_BYTE_LENGTH,
					new Object[] { Integer.valueOf(4) });
		} else if (ssecusn.length != 4) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.WRONG_LENGTH_OF_EXTENDED_AUTHENTICATION_VALUE_BYTES_LENGTH_OF_EXTENDED_AUTHENTICATON_VALUE_MUSTO_BE_BYTES,
					new Object[] { Integer.valueOf(ssecusn.length),
							Integer.valueOf(4) });
		}

		// Rule: key material for given authLevel and given sgbm-id must be
		// present
		if (!this.authParsers.containsKey(Integer.valueOf(authLevel))) {
			// Any level that init did not load ends here, including -1 from diagnosticID2AuthLevel
			// and level 5 after its file was rejected.
			throw new SecLibSecurityException(
					SecLibErrorCodes.INTERNAL_ERROR_COULDN_T_GET_DOCUMENT_FOR_AUTHENTICATION_LEVEL,
					new Object[] { Integer.valueOf(authLevel) });
		}
		SecFileParser parser = (SecFileParser) this.authParsers
				.get(Integer.valueOf(authLevel));
		PdxKey pdxKeyData;
		try {
			// The parser signals an unknown bootloader ID with IllegalArgumentException, which is
			// rethrown as a SecLibArgumentException carrying the ID.
			pdxKeyData = parser.getPdxKeyData(btldId);
		} catch (IllegalArgumentException argExc) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.NO_ENTRY_IN_AUTHENTICATION_KEY_FILE_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID,
					new Object[] { btldId });
		}
		// The validator decrypts the entry's private key with the session key named by the file's
		// encrypted key reference, which loadAuthFile already confirmed it can resolve.
		Key decryptedEcuPrivKey = licenseValidator.routeDecryptKeyWithSessionKey(pdxKeyData,
				parser.getEncKeyRef());

		// The signed bytes are tester ID, then extended value, then seed. With a four-byte tester
		// ID from init this makes 4 + 4 + 8 = 16 bytes.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// TesterID || ssecusn || seed
			baos.write(this.localTesterId);
			baos.write(ssecusn);
			baos.write(seed);
			signData = baos.toByteArray();
			baos.close();
		} catch (IOException e) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.FAILED_TO_CONCATENATE_TESTER_ID_SSECUSN_SEED_FOR_SEND_KEY,
					e);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Authentication level: " + authLevel);
		}
		/* do the signing of ECU specific data ... or THROW SOME EXCEPTIONS! */
		authResponse = signWithKey(pdxKeyData, decryptedEcuPrivKey, signData,
				false);
		if (logger.isDebugEnabled()) {
			logger.debug("Complete builded response for ECU:\t"
					+ BasicUtils.toHexString(authResponse));
		}
		return authResponse;

	}

	/** {@inheritDoc} */
	@Override
	public byte[] signChallengeECU(int authLevel, byte[] seed, String btldId) {
		byte[] ssecusn = null;

		if (licenseValidator == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.PLEASE_CALL_INIT_METHOD_OF_FIRST,
					new Object[] { getClass().getName() });
		}
		if (!licenseValidator.isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_PLEASE_AUTHENTICATE_TESTER_FIRST,
					new Object[] { getClass().getName() });
		}
		if (null == btldId) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.SGBM_ID_OBJECT_IS_NULL_PLEASE_CALL_THIS_METHOD_WITH_AN_CORRECT_SGBM_ID_OBJECT);
		}
		// The extended value is produced from the bootloader ID by BasicUtils.hex2Bytes. The
		// delegated overload then repeats the license checks and rejects the result unless it is
		// exactly four bytes.
		ssecusn = BasicUtils.hex2Bytes(btldId);
		return signChallengeECU(authLevel, seed, btldId, ssecusn);

	}

	/** {@inheritDoc} */
	@Override
	public NcdSecurityValues signCodingData(Map ncdEntries,
			NcdSecurityParams pNcdSecParams, String btldID, boolean isPsdzMfc) {
		if (pNcdSecParams == null) {
			Precondition.notNull(pNcdSecParams, "pNcdSecParams");
		}

		if (licenseValidator == null) {
			Precondition.notNull(licenseValidator, "licVal");
		}

		// the object with security relevant data to be stored and
		// implicitly processed
		NcdSecurityValues NcdSecValues = new NcdSecurityValues(pNcdSecParams);

		// TesterLicenseID is used?!?
		if (pNcdSecParams.isTLIDused()) {
			// store the tester license id
			NcdSecValues.setTLID(licenseValidator.getCertSerNo4TD_ID());

			// and then put it into its block for signing
			Set ncdBlockSet = ncdEntries.entrySet();
			// When the parameters say a tester license ID is used, the entry whose Integer key
			// equals the TLID block address gets its value replaced in the caller's map, so the ID
			// becomes part of the signed bytes. If no key matches, nothing is replaced.
			for (Iterator iter = ncdBlockSet.iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				if (((Integer) entry.getKey()).intValue() == pNcdSecParams
						.getTLIDblockAddr()) {
					entry.setValue(NcdSecValues.getTLID());
				}
			}

		}

		// The signature covers every entry except the one at the signature block address;
		// isPsdzMfc is passed through unchanged to signWithKey.
		NcdSecValues.setNCDsignature(this.buildNcdSignature(ncdEntries,
				pNcdSecParams.getSignatureBlockAddr(), btldID, isPsdzMfc));
		if (NcdSecValues.isTLIDused() && logger.isDebugEnabled()) {
			logger.debug("Stored TL_ID in return value: "
					+ BasicUtils.toHexString(NcdSecValues.getTLID()));

		}

		return NcdSecValues;
	}

	/**
	 * @return the tester license id, left padded with zeros to 5 bytes
	 */
	@Override
	public byte[] getTesterlicenseId() {
		if (licenseValidator == null) {
			Precondition.notNull(licenseValidator, "licVal");
		}
		byte[] tlid = licenseValidator.getCertSerNo4TD_ID();
		// A shorter ID is right-aligned in a five-byte zero array; for example, the three bytes
		// {A, B, C} become {0, 0, A, B, C}. A null ID is returned as null. An ID longer than five
		// bytes gives arraycopy a negative offset, so it throws IndexOutOfBoundsException.
		if (tlid != null && tlid.length != 5) {
			byte[] result = { 0, 0, 0, 0, 0 };
			System.arraycopy(tlid, 0, result,
					result.length - tlid.length, tlid.length);
			return result;

		}
		return tlid;
	}

	/**
	 * Signs the hash of user data and CAF id together with the CPS.
	 */
	@Override
	public byte[] signCoding2Data(
			NcdCoding2ParamsForSigning ncdCoding2ParamsForSigning) {
		if (ncdCoding2ParamsForSigning == null) {
			Precondition.notNull(ncdCoding2ParamsForSigning,
					"pSecurtiyParams");
		}

		if (licenseValidator == null) {
			Precondition.notNull(licenseValidator, "licVal");
		}

		byte[] newUserData = ncdCoding2ParamsForSigning.getUserData();
		byte[] newCafdId = ncdCoding2ParamsForSigning.getCafId();
		byte[] developerId = ncdCoding2ParamsForSigning.getCps();
		String sgbmId = ncdCoding2ParamsForSigning.getBootloaderId();
		// User data, CAF ID and CPS must all be non-null and non-empty. The bootloader ID is not
		// checked here and reaches the parser lookup as given.
		if (newUserData == null || newUserData.length == 0
				|| developerId == null || developerId.length == 0
				|| newCafdId == null || newCafdId.length == 0) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.INVALID_NCDENTRY_OBJECT_NOTHING_TO_SIGN_PLEASE_SEND_A_VALID_NCD_ARRAY);
		}

		// ncdKeyParser is null when init has not loaded the coding key file, for example under a
		// TRANS_KEYS_ONLY license.
		if (this.ncdKeyParser == null) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.INTERNAL_ERROR_COULDN_T_GET_NCD_SIGN_KEY_ENCRYPTED_FROM,
					new Object[] { "sec_ncdkeys.xml" });
		}
		PdxKey pdxKeyData;
		try {
			pdxKeyData = this.ncdKeyParser.getPdxKeyData(sgbmId);
		} catch (IllegalArgumentException argExc) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.NO_ENTRY_IN_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID,
					new Object[] { "sec_ncdkeys.xml", sgbmId });
		}
		Key decryptedEcuPrivKey = licenseValidator.routeDecryptKeyWithSessionKey(pdxKeyData,
				this.ncdKeyParser.getEncKeyRef());
		logger.debug("Using BTLD SGBM-No "
				+ sgbmId);

		/*
		 * method "sign data" accepts ONLY the proper digests as input of hash
		 * value!
		 */
		byte[] hashValue = BasicCrypto.hash(BasicUtils.concatenateByteArrays(
				newUserData, newCafdId),
				pdxKeyData.getDigestAlgorithm());
		// The signed bytes are the digest of user data followed by CAF ID, then the CPS bytes,
		// using the digest algorithm named in the key entry. For example, a 32-byte digest and an
		// 8-byte CPS give 40 bytes to sign.
		byte[] signatureData = BasicUtils.concatenateByteArrays(hashValue,
				developerId);

		/* do the signing of ECU specific data ... or THROW SOME EXCEPTIONS! */
		byte[] authResponse = signWithKey(pdxKeyData, decryptedEcuPrivKey,
				signatureData, false);
		if (logger.isDebugEnabled()) {
			logger.debug("Complete builded response for ECU: "
					+ BasicUtils.toHexString(authResponse));
		}
		return authResponse;
	}

	/**
	 * @param algorithmParamsFile
	 * @return the parser for the given file
	 */
	private SecFileParser loadAuthFile(File algorithmParamsFile) {

		// Parsing is allowed only after init has set a validator with a valid license; init relies
		// on these checks after assigning it.
		if (licenseValidator == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_READ_AUTH_KEY_LIST_PLEASE_CALL_INIT_METHOD_OF_FIRST,
					new Object[] { getClass().getName() });
		}
		if (!licenseValidator.isLicenseValid()) {
			throw new SecLibStateException(
					SecLibErrorCodes.INVALID_CALL_FOR_READ_AUTH_KEY_LIST_PLEASE_AUTHENTICATE_TESTER_FIRST);
		}
		SecFileParser secParser = new SecFileParser(algorithmParamsFile);
		// The file's encrypted key reference must be one the validator can resolve. init treats
		// this exception as disabling level 5, but as fatal for the other files.
		if (!licenseValidator.isSessionKeyRefValid(secParser.getEncKeyRef())) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.UNSOLVED_ENC_KEY_REF_GIVEN_IN_AUTHENTICATION_KEY_FILE,
					new Object[] { secParser.getEncKeyRef() });
		}
		return secParser;
	}

	/**
	 * Method is processed for creating NCD signatures
	 * 
	 * @param ncdEntries
	 * @return the signature
	 */
	private static byte[] buildNcdSignature(Map ncdEntries,
			int pSignatureBlockAddr, String sgbmId, boolean isPsdzMfc) {
		byte[] signatureBytesForReturn = null;

		// An absent or empty entry map is rejected before any key is looked up or decrypted.
		if (ncdEntries == null || ncdEntries.size() == 0) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.INVALID_NCDENTRY_OBJECT_NOTHING_TO_SIGN_PLEASE_SEND_A_VALID_NCD_ARRAY);
		}
		if (ncdKeyParser == null) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.INTERNAL_ERROR_COULDN_T_GET_NCD_SIGN_KEY_ENCRYPTED_FROM,
					new Object[] { "sec_ncdkeys.xml" });
		}
		PdxKey pdxKeyData;
		try {
			pdxKeyData = ncdKeyParser.getPdxKeyData(sgbmId);
		} catch (IllegalArgumentException argExc) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.NO_ENTRY_IN_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID,
					new Object[] { "sec_ncdkeys.xml", sgbmId.toString() });
		}
		Key decryptedEcuPrivKey = licenseValidator.routeDecryptKeyWithSessionKey(pdxKeyData,
				ncdKeyParser.getEncKeyRef());
		logger.debug("Using BTLD SGBM-No "
				+ sgbmId);
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();

			// Bytes are concatenated in the map's iteration order, so a HashMap and a TreeMap with
			// the same entries can yield different signed bytes.
			Set ncdBlockSet = ncdEntries.entrySet();
			for (Iterator iter = ncdBlockSet.iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				int blockNo = ((Integer) entry.getKey()).intValue();
				byte[] content = (byte[]) entry.getValue();
				// A null value aborts, even at the signature block. This exception is caught by
				// the catch below and rethrown as the generic concatenation failure.
				if (content == null) {
					throw new SecLibArgumentException(
							SecLibErrorCodes.INVALID_CONTENT_IN_NCD_ARRAY_PLEASE_SEND_A_NCD_ARRAY_WITH_NOT_NULL_CONTENT);
				}
				/*
				 * signature block MUST NOT be included within signing process
				 * ...
				 */
				if (blockNo != pSignatureBlockAddr) {

					baos.write(Arrays.copyOf(content, content.length));
				}
			}
			signatureBytesForReturn = baos.toByteArray();
		} catch (Exception e) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.FAILED_TO_CONCATENATE_NCD_ENTRIES_FOR_SIGNING,
					e);
		}

		finally {
			// Errors from flushing or closing are ignored; closing a ByteArrayOutputStream has no
			// effect on the bytes already taken.
			try {
				if (null != baos) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				// silent exit
			}
		}
		/* do the signing of ECU specific data ... or THROW SOME EXCEPTIONS! */
		byte[] authResponse = signWithKey(pdxKeyData, decryptedEcuPrivKey,
				signatureBytesForReturn, isPsdzMfc);
		if (logger.isDebugEnabled()) {
			logger.debug("Complete builded response for ECU: "
					+ BasicUtils.toHexString(authResponse));
		}
		return authResponse;
	}

	/**
	 * @param secParams
	 * @param decryptedPrivKey
	 * @param dataToSign
	 * @return the signature
	 */
	private static byte[] signWithKey(PdxKey secParams, Key decryptedPrivKey,
			byte[] dataToSign, boolean isPsdzMFC) {
		byte[] authResponse = null;
		// check combination of properties from pdx and signature/keygen
		// algorihtm(s) supported according to the data within pdx template
		String signatureAlg = secParams.getSignatureScheme();
		int pdxKeyId = secParams.getKeyTypeId();
		// One exception object is built in advance and thrown for every key ID and scheme
		// combination the switch does not accept.
		SecLibArgumentException argExcInvalidKeyIDSchemeCombination = new SecLibArgumentException(
				SecLibErrorCodes.INVALID_KEY_ID_AND_OR_SIGNATURE_SCHEME_,
				new Object[] { pdxKeyId, signatureAlg });

		// checking data from pdx and doing the signing, all througout one
		// switch-construct
		switch (pdxKeyId) {

		// all old keys with old BMW signature scheme
		case 3:
		case 20:
		case 21:
		case 22:
			// For key IDs 3 and 20 to 22, a missing scheme is treated the same as the legacy
			// scheme name.
			if (signatureAlg == null
					|| signatureAlg.equalsIgnoreCase("BMWSigVerify")) {
				authResponse = BasicCrypto.signOldKeyIds(secParams,
						decryptedPrivKey, dataToSign, isPsdzMFC);
			} else {
				throw argExcInvalidKeyIDSchemeCombination;
			}
			break;

		// key id 23 signature with old BMW scheme or with RSASSA-PSS
		case 23:
			// Key ID 23 accepts the legacy scheme (or no scheme) as well as RSASSA-PSS. The null
			// test comes first so the second comparison cannot see null.
			if (signatureAlg == null
					|| signatureAlg.equalsIgnoreCase("BMWSigVerify")) {
				authResponse = BasicCrypto.signOldKeyIds(secParams,
						decryptedPrivKey, dataToSign, isPsdzMFC);
			} else if (signatureAlg.equalsIgnoreCase("RSASSA-PSS")) {
				authResponse = BasicCrypto.signRsassaPssData(decryptedPrivKey,
						secParams.getDigestAlgorithm(), dataToSign);
			} else {
				throw argExcInvalidKeyIDSchemeCombination;
			}
			break;

		// key id 24/25 with signature scheme RSASSA-PSS
		case 24:
		case 25:
			// The constant is compared first, so a null scheme falls to the error instead of
			// throwing NullPointerException.
			if ("RSASSA-PSS".equalsIgnoreCase(signatureAlg)) {
				authResponse = BasicCrypto.signRsassaPssData(decryptedPrivKey,
						secParams.getDigestAlgorithm(), dataToSign);
			} else {
				throw argExcInvalidKeyIDSchemeCombination;
			}
			break;

		// key id 40/41/42 with signature scheme ECDSA
		case 40:
		case 41:
		case 42:
			// The ECDSA key IDs 40 to 42 need the scheme name, in any letter case; a null or other
			// scheme is rejected.
			if ("ECDSA".equalsIgnoreCase(signatureAlg)) {
				authResponse = BasicCrypto.signEcdsaData(decryptedPrivKey,
						secParams.getDigestAlgorithm(), dataToSign);
			} else {
				throw argExcInvalidKeyIDSchemeCombination;
			}
			break;

		// Any other key type ID is rejected, whatever the scheme.
		default:
			throw argExcInvalidKeyIDSchemeCombination;

		}

		return authResponse;
	}

	/**
	 * @return the licenseValidator
	 */
	static public LicenseValidator getLicVal() {
		// Returns the shared validator, which is null until init has run.
		return licenseValidator;
	}

	/**
	 * @return the localTesterID
	 */
	static public byte[] getBLocalTesterID() {
		// Returns the stored array itself, so callers share it with the signing code.
		return localTesterId;
	}

}
