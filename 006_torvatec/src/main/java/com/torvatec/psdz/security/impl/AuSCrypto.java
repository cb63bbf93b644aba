/*
 * Produces the signatures and checks a diagnostic tester needs to authenticate against control
 * units, sign coding data and match FSC data with certificates. All of it rests on a shared
 * TesterLicenseValidator. init stores that validator and the tester id in static fields and loads
 * one key-file parser per authentication level plus one for NCD keys, and loadParser accepts a
 * file only if its encryption key reference is known to the validator. The signing methods look up
 * a PdxKey by SGBMID, decrypt the private key with the session key and sign. For RSA keys the
 * signature is then prefixed with a length field by prependLength.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCDEntry;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.data.NcdSecurityParams;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.parsers.FscParser;
import com.torvatec.psdz.security.parsers.SecFileParser;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.Key;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Implementation of AuSSecurity.
 * 
 * This class implements the {@link AuSSecurity} interface.
 * 
 *
 */
public final class AuSCrypto implements AuSSecurity {

	private final static Logger logger = LoggerFactory.create();

	/**
	 * Static, so every AuSCrypto instance shares the validator that the last init call set; it
	 * stays null until then, and most public methods refuse to run while it is null or not valid.
	 */
	private static TesterLicenseValidator licenseValidator = null;

	/**
	 * Used only in the level 5 error message, where maxAuthLevel - 1 reports 4 as the highest
	 * level still available.
	 */
	private final int maxAuthLevel = 5;
	/**
	 * Per instance, unlike the static parsers it guards, so it reflects only the init call made on
	 * this object.
	 */
	private boolean level5Enabled = true;

	// file parsers
	static Map authFiles = new HashMap();
	/**
	 * Parser for sec_ncdkeys.xml, which buildNcdSignature needs; null until init reaches its last
	 * step.
	 */
	static SecFileParser ncdKeyParser;

	/**
	 * The 4-byte tester id that init copies in; it forms the first four bytes of every challenge
	 * signed by signChallengeECU.
	 */
	static byte[] testerId;

	/**
	 * Both validator checks must pass before the file is parsed, which is why init validates the
	 * license before loading any key file.
	 */
	private SecFileParser loadParser(final File file) {
		if (licenseValidator == null) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR_READ_AUTH_KEY_LIST_PLEASE_CALL_INIT_METHOD_OF__FIRST, getClass().getName());
		}
		if (!licenseValidator.isValid()) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR_READ_AUTH_KEY_LIST_PLEASE_AUTHENTICATE_TESTER_FIRST);
		}

		final SecFileParser parser = new SecFileParser(file);

		// The file is only accepted if the validator holds a session key for the file's encryption
		// key reference, since decryptWithSessionKey later needs that same reference to unlock
		// keys from it.
		if (!licenseValidator.hasSessionKeyReference(parser.getEncKeyRef())) {
			throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSOLVED_ENC_KEY_REF__GIVEN_IN_AUTHENTICATION_KEY_FILE, parser.getEncKeyRef());
		}

		return parser;
	}

	/**
	 * Builds a length field followed by the signature with its byte order swapped in 32-bit units
	 * by byteOrderSwap32. If calcHexLength returns fewer than four bytes, zero bytes are written
	 * first, so a 2-byte length gets two leading zeros and the prefix is still four bytes wide.
	 */
	private static byte[] prependLength(final byte[] data) {
		byte[] packets = BasicUtils.calcHexLength(data, 4, true);
		byte[] signatur = BasicCrypto.byteOrderSwap32(data);
		ByteArrayOutputStream stream = null;
		try {
			stream = new ByteArrayOutputStream();
			for (int i = 0; i < 4 - packets.length; i++) {
				stream.write('\000');
			}

			stream.write(packets);
			stream.write(signatur);
			return stream.toByteArray();
		} catch (final IOException ex) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.FAILED_TO_CONCATENATE_LENGTH_OF_SIGNATURE_SIGNATURE, ex);
		} finally {
			if (stream != null) {
				try {
					stream.flush();
					stream.close();
				} catch (final IOException ignored) {
					// ignored
				}
			}
		}
	}

	/**
	 * Concatenates the addressed bytes of every NCD entry except the one whose block address
	 * equals the given address, then signs the result with the key that sec_ncdkeys.xml holds for
	 * the SGBMID. signCodingData passes the signature block address here, so that block is left
	 * out of the signed data.
	 */
	private byte[] buildNcdSignature(final NCDEntry[] ncdData, final int TLIDBlockAddr, final SGBMID sgbm, final boolean swapBytes) {
		PdxKey securityKeyData;
		Key privateKey;
		byte[] signature;

		if ((ncdData == null) || (ncdData.length == 0)) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_NCDENTRY_OBJECT_NOTHING_TO_SIGN_PLEASE_SEND_A_VALID_NCD_ARRAY);
		}

		if (ncdKeyParser == null) {
			throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INTERNAL_ERROR_COULDN_T_GET_NCD_SIGN_KEY_ENCRYPTED_FROM__, "sec_ncdkeys.xml");
		}

		try {
			// An IllegalArgumentException from the parser, meaning no key entry fits this SGBMID,
			// is reported as a security exception naming the file and the id.
			securityKeyData = ncdKeyParser.getPdxKeyData(sgbm);
		} catch (final IllegalArgumentException ex) {
			throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NO_ENTRY_IN__IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID__, "sec_ncdkeys.xml", sgbm.toString());
		}

		privateKey = licenseValidator.decryptWithSessionKey(securityKeyData, ncdKeyParser.getEncKeyRef());

		int first, last;
		byte[] buffer;
		ByteArrayOutputStream stream = null;
		final byte[] bytes;
		try {
			stream = new ByteArrayOutputStream();
			for (NCDEntry ti : ncdData) {
				// This exception is thrown inside the try, so the catch below wraps it as a
				// concatenation failure before it reaches the caller.
				if (ti == null) {
					throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CONTENT_IN_NCD_ARRAY_PLEASE_SEND_A_NCD_ARRAY_WITH_NOT_NULL_CONTENT);
				}
				if (ti.getBlockAddress() == TLIDBlockAddr) {
					continue;
				}// skip the signature block

				first = ti.getFirstAddress();
				last = ti.getLastAddress();

				// The range is inclusive at both ends: for first = 0x10 and last = 0x1F the buffer
				// holds 16 bytes. A range outside the entry's byte array ends up in the catch
				// below.
				buffer = new byte[last - first + 1];

				// obtain byte array
				System.arraycopy(ti.getByteArray(), first, buffer, 0, buffer.length);

				// collect the data to sign
				stream.write(buffer);
			}
			bytes = stream.toByteArray();
		} catch (final Exception ex) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.FAILED_TO_CONCATENATE_NCD_ENTRIES_FOR_SIGNING, ex);
		} finally {
			if (stream != null) {
				try {
					stream.flush();
					stream.close();
				} catch (final IOException ignored) {
					// ignored
				}
			}
		}
		signature = BasicCrypto.signData(securityKeyData.getKeyTypeId(), privateKey, bytes, securityKeyData.getDigestAlgorithm());

		// Only RSA signatures get the length prefix and the optional 32-bit swap; signatures from
		// other key algorithms are returned exactly as signData produced them.
		if (privateKey.getAlgorithm().compareTo("RSA") == 0) {
			signature = prependLength(signature);
			if (swapBytes) {
				signature = BasicCrypto.byteOrderSwap32(signature);
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Complete builded response for ECU: " + BasicUtils.toHexString(signature));
		}
		return signature;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public void clear() {
		// Empties the static parser map and the NCD parser and resets the validator, but leaves
		// the validator reference and level5Enabled as they are. Later calls therefore pass or
		// fail according to what isValid reports after the reset.
		logger.info("Try to clear all A&S instance variables...");
		if (authFiles != null) {
			authFiles.clear();
		}
		if (ncdKeyParser != null) {
			ncdKeyParser.clear();
		}
		if (licenseValidator != null) {
			licenseValidator.reset();
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public void init(final File libDir, final File pdxRootDir) {
		// Uses the TESTER_ID constant as the tester id.
		init(libDir, pdxRootDir, TESTER_ID);
	}

	/**
	 * Initialize the Implementation.
	 * 
	 * @param libDir
	 *            directory handed to the license validator
	 * @param pdxRootDir
	 *            containing the authentication key files and the NCD key file
	 * @param tester_id
	 *            byte array testerId.
	 */
	public void init(final File libDir, final File pdxRootDir, final byte[] tester_id) {
		// All checks below depend on this validator, and it is stored in the static field before
		// the checks run, so a validator that turns out to be invalid still stays in place.
		licenseValidator = TesterLicenseValidator.getInstance(libDir, pdxRootDir);

		if (licenseValidator == null) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE);
		}

		if (!licenseValidator.isValid()) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR__PLEASE_AUTHENTICATE_TESTER_FIRST, getClass().getName());
		}

		if ((tester_id == null) || (tester_id.length != 4)) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRONG_TESTER_ID_LENGTH_LENGTH_MUST_BE__, 4);
		}

		// Copied so that later changes to the caller's array cannot change the id used in
		// signatures.
		testerId = tester_id.clone();

		/* load the authentication key files for levels 3 and 4 */
		File authLevel = new File(pdxRootDir.getAbsolutePath(), "sec_auth_l3.xml");
		// Levels 3 and 4 are required: any failure in loadParser here ends init with an exception,
		// and the NCD key parser is then not loaded.
		authFiles.put(3, loadParser(authLevel));
		authLevel = new File(pdxRootDir.getAbsolutePath(), "sec_auth_l4.xml");
		authFiles.put(4, loadParser(authLevel));

		/* level 5 is optional */
		try {
			authLevel = new File(pdxRootDir.getAbsolutePath(), "sec_auth_l5.xml");
			authFiles.put(5, loadParser(authLevel));
			level5Enabled = true;
		} catch (PSdZArgumentException ex) {
			logger.info("Authentication file for level 5 not found! Therefore only authentication up to level 4 is possible!");
			level5Enabled = false;
		} catch (PSdZSecurityException ex) {
			logger.warn("Authentication file for level 5 isn't valid again given key reference file. Check data consinstency within pdx root directory! Level 5 authentication is deactivated! ");
			level5Enabled = false;
		}

		final File ncdKeyFile = new File(pdxRootDir.getAbsolutePath(), "sec_ncdkeys.xml");

		// Loaded last and not optional; if this fails, the level parsers and tester id set above
		// remain in the static fields.
		ncdKeyParser = loadParser(ncdKeyFile);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public boolean checkFSCCertificate(final byte[] dataFSC, final byte[] dataCert) {
		Precondition.notNull(dataFSC, "dataFSC");
		Precondition.notNull(dataCert, "dataCert");

		// FSC lengths of 12 and 20 bytes are treated as short FSCs without a serial number and are
		// rejected rather than returned as false.
		final int fscLengthShort = 12;
		final int fscLengthLong = 20;
		long fscSN;
		long certSN;
		boolean returnValue = true; // false on serial number mismatch or invalid validity date

		// short FSCs carry no serial number
		if ((dataFSC.length == fscLengthShort) || (dataFSC.length == fscLengthLong)) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.THE_FSC_CONTAINED_AS_PARAMETER_SEEMS_TO_BE_AN_FSC_SHORT_THERE_ARE_NO_SERIAL_NUMBER_INFORMATIONS_CONTAINED_THEREFORE_NO_SERIAL_NUMBERCHECK_WILL_BE_POSSIBLE);
		}

		// get the serial number
		final FscParser fscParser = new FscParser(dataFSC);
		fscSN = fscParser.getFscsSerialNumber();

		// get the certificate
		final X509Certificate cert = BasicCrypto.createX509cert(dataCert);
		// get serial number of certificate.
		certSN = cert.getSerialNumber().longValue();

		if (logger.isEnabledFor(Level.DEBUG)) {
			logger.debug("Certificate serial number: " + Long.toHexString(certSN) + " Comparing serial number of FSC with certificate serialnumber ...");
		}
		// On equal serials the result stays true. Only the certificate whose serial is 1026 has
		// its validity dates checked, and any other matching serial returns true without a date
		// check.
		if (fscSN == certSN) {
			if (logger.isEnabledFor(Level.DEBUG)) {
				logger.debug("... serial numbers of certificate and FSC are equal!");
			}
			final long fscsCertVal = 1026;
			final String fscsValidityDate;

			// value = 0x402: this certificate is checked against a fixed date
			if (fscsCertVal == certSN) {
				try {
					final SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
					fscsValidityDate = "201208130815";
					Date dateEpoch = null;
					dateEpoch = format.parse(fscsValidityDate);
					// checkValidity tests the certificate against the parsed fixed date rather
					// than the current time; a not-yet-valid or expired result turns the return
					// value to false instead of throwing.
					cert.checkValidity(dateEpoch);
					if (logger.isEnabledFor(Level.DEBUG)) {
						logger.debug("... validity date of FSCS is OKAY!");
					}
				} catch (final CertificateNotYetValidException cex) {
					logger.error("... \"validity from\" date of FSCS certificate is incorrect!");
					returnValue = false;
				} catch (final CertificateExpiredException cex) {
					logger.warn("... \"validity to\" date of FSCS certificate is incorrect!");
					returnValue = false;
				} catch (final ParseException ex) {
					throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_DATE);
				}
			}
		} else {
			if (logger.isEnabledFor(Level.DEBUG)) {
				logger.debug("... serial numbers of FSCs and certificates aren't equal!");
			}
			returnValue = false;
		}

		return returnValue;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public byte[] getCertificate4fscClassic(final byte[] dataFSC) {
		// Unlike checkFSCCertificate, this needs an initialised and valid validator, because the
		// certificate is looked up through it by the FSC's serial number.
		if (licenseValidator == null) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.PLEASE_CALL_INIT_METHOD_OF__FIRST, getClass().getName());
		}
		if (!licenseValidator.isValid()) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR__PLEASE_AUTHENTICATE_TESTER_FIRST, getClass().getName());
		}
		final long fscSN;
		if ((dataFSC == null) || (dataFSC.length == 0)) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.FSC_BYTE_ARRAY_OBJECT_IS_NULL_PLEASE_CALL_THIS_METHOD_WITH_AN_CORRECT_FSC_BYTE_ARRAY_OBJECT);
		}
		// Short FSC lengths fail here with a security exception, while checkFSCCertificate rejects
		// the same lengths with an argument exception.
		if ((dataFSC.length == 12) || (dataFSC.length == 20)) {
			throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.THE_FSC_CONTAINED_AS_PARAMETER_SEEMS_TO_BE_AN_FSC_SHORT_THERE_ARE_NO_SERIAL_NUMBER_INFORMATIONS_CONTAINED_THEREFORE_NO_SERIAL_NUMBERPARSING_WILL_BE_POSSIBLE);
		}
		final FscParser fscParser = new FscParser(dataFSC);
		fscSN = fscParser.getFscsSerialNumber();
		try {
			final X509Certificate certificate = licenseValidator.getFscsCertificate(fscSN);
			if (certificate == null) {
				throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNABLE_TO_GET_CERTIFICATE_FOR_SERIAL_NUMBER__PLEASE_CHECK_IF_INITIALIZATION_OF_THIS_CLASS_WAS_DONE, fscSN);
			}
			// Returns the certificate's encoded form; a null lookup result is reported as a state
			// exception pointing at initialisation.
			return certificate.getEncoded();
		} catch (final CertificateEncodingException ex) {
			throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.A_M_FSCS_CERTIFICATE_FOUND_BUT_ENCODING_FAILED, ex);
		}
	}

	/**
	 * Convert a Diagnostic-ServiceID to Authentication-Level.
	 * 
	 * This method converts the diagnostic ID into an authentication level.
	 * 
	 * Diagnostic ID and Authentication Level mapping:<br>
	 * <br>
	 * <code>
	 * 		   0x41:Diag.lvl	   -> lvl 3<br>
	 * 		   0x43:Flash.lvl	   -> lvl 4<br>
	 * 		   0x4F:Check_Consistency  -> lvl 5<br>
	 * </code>
	 * 
	 * 
	 * @param diagID
	 *            Diagnostic-Service-ID
	 * @return Authentication-Level
	 */
	public int diagnosticID2AuthLevel(final int diagID) {
		final int authLevel;
		// Both 0x41 and 0x02 map to level 3. Any other id gives -1, which signChallengeECU rejects
		// because authFiles has no entry for it.
		switch (diagID) {
		case 65: // 0x41:Diag.level
		case 2: // 0x02
			authLevel = 3;
			break;
		case 67: // 0x43:Flash.level
			authLevel = 4;
			break;
		case 79: // 0x4F:Check_Consistency
			authLevel = 5;
			break;
		default:
			authLevel = -1;
			break;

		}
		return authLevel;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public byte[] signChallengeECU(final int authLevel, final byte[] seed, final SGBMID sgbmID, final byte[] fscs) {
		Key privateKey;
		final ByteArrayOutputStream stream;
		final byte[] bytes;
		byte[] data;
		PdxKey securityKeyData;
		SecFileParser authParser = null;
		if (licenseValidator == null) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.PLEASE_CALL_INIT_METHOD_OF__FIRST, getClass().getName());
		}
		if (!licenseValidator.isValid()) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR__PLEASE_AUTHENTICATE_TESTER_FIRST);
		}

		if (sgbmID == null) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.SGBM_ID_OBJECT_IS_NULL_PLEASE_CALL_THIS_METHOD_WITH_AN_CORRECT_SGBM_ID_OBJECT);
		}

		// Only level 5 is blocked here when its file was not loaded; other unsupported levels are
		// caught by the authFiles lookup further down.
		if (!level5Enabled & (authLevel == 5)) {
			throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.SELECTED_AUTHENTICATION_LEVEL__IS_NOTSUPPORTED_AUTHENTICATION_FILE_NOT_IN_PDX_TEMPLATE_ONLY_MAXIMUM_AUTHENTICATION_LEVEL__IS_SUPPORTED, authLevel, maxAuthLevel - 1);
		}

		if ((seed == null) || (seed.length == 0)) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.SEED_IS_NULL_OR_LENGTH_IS_ZERO_0_BYTES_PLEASE_SEND_SEED_WITH__BYTE_LENGTH, 8);
		}

		if (seed.length != 8) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRONG_LENGTH_OF_SEED__BYTES_LENGTH_OF_SEED_HAS_TO_BE__BYTES, seed.length, 8);
		}

		if ((fscs == null) || (fscs.length == 0)) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.EXTENDED_AUTHENTICATION_VALUE_IS_NULL_OR_LENGTH_IS_ZERO_0_BYTES_PLEASE_SEND_EXTENDED_AUTHENTICATION_WITH__BYTE_LENGTH, 4);
		}

		if (fscs.length != 4) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRONG_LENGTH_OF_EXTENDED_AUTHENTICATION_VALUE__BYTES_LENGTH_OF_EXTENDED_AUTHENTICATON_VALUE_MUSTO_BE__BYTES, fscs.length, 4);
		}

		// Keys are the Integer levels 3, 4 and 5 put in by init, so any other level, for example 6
		// or -1, ends in the security exception below.
		if (authFiles.containsKey(authLevel)) {
			authParser = (SecFileParser) authFiles.get(authLevel);
		} else {
			throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INTERNAL_ERROR_COULDN_T_GET_DOCUMENT_FOR_AUTHENTICATION_LEVEL__, authLevel);
		}

		try {
			securityKeyData = authParser.getPdxKeyData(sgbmID);
		} catch (final IllegalArgumentException ex) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NO_ENTRY_IN_AUTHENTICATION_KEY_FILE_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID__, sgbmID.toString());
		}

		// The private key is decrypted with the session key named by the same file it came from,
		// which loadParser verified during init.
		privateKey = licenseValidator.decryptWithSessionKey(securityKeyData, authParser.getEncKeyRef());
		stream = new ByteArrayOutputStream();
		try {
			// The signed message is tester id (4 bytes), extended authentication value (4 bytes)
			// and seed (8 bytes), 16 bytes in total and always in this order.
			stream.write(testerId);
			stream.write(fscs);
			stream.write(seed);
			bytes = stream.toByteArray();
			stream.close();
		} catch (final Exception ex) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.FAILED_TO_CONCATENATE_TESTER_ID_SSECUSN_SEED_FOR_SEND_KEY, ex);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Authentication level: " + authLevel);
		}

		// make a signature
		data = BasicCrypto.signDataAuS(securityKeyData.getKeyTypeId(), privateKey, bytes, securityKeyData.getDigestAlgorithm());

		// RSA responses get the length prefix but, unlike NCD signatures, are never swapped as a
		// whole.
		if (privateKey.getAlgorithm().compareTo("RSA") == 0) {
			data = prependLength(data);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Complete builded response for ECU:\t" + BasicUtils.toHexString(data));
		}
		return data;
	}

	public byte[] signChallengeECU(final int authLevel, final byte[] seed, final SGBMID sgbmID) {
		if (licenseValidator == null) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.PLEASE_CALL_INIT_METHOD_OF__FIRST, getClass().getName());
		}
		if (!licenseValidator.isValid()) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR__PLEASE_AUTHENTICATE_TESTER_FIRST, getClass().getName());
		}
		if (sgbmID == null) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.SGBM_ID_OBJECT_IS_NULL_PLEASE_CALL_THIS_METHOD_WITH_AN_CORRECT_SGBM_ID_OBJECT);
		}

		// Uses the SGBMID's hex id, converted to bytes, as the extended authentication value; if
		// the conversion does not yield exactly four bytes, the four-argument overload rejects it
		// with a length error.
		return signChallengeECU(authLevel, seed, sgbmID, BasicUtils.hex2Bytes(sgbmID.getID()));
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public NcdSecurityValues signCodingData(final NCDEntry[] ncd, final NcdSecurityParams pNcdSecParams, final SGBMID sgbm, boolean swapBytes) {
		Precondition.notNull(pNcdSecParams, "pNcdSecParams");
		// Only null is checked here; signing later also depends on init having loaded the NCD key
		// parser.
		Precondition.notNull(licenseValidator, "licVal");

		final byte[] signature;
		final NcdSecurityValues ret = new NcdSecurityValues(pNcdSecParams);
		if (pNcdSecParams.isTLIDused()) {
			// The TL_ID is the validator's certificate serial number, and it is written into the
			// NCD data before signing, so the signature covers it.
			ret.setTLID(licenseValidator.getCertificateSerialNumber());
			// stick the TLID into the NCD data
			for (final NCDEntry ncdEntry : ncd) {
				// Every entry with the TL_ID block address gets the TL_ID bytes written from index
				// 0 upward, overwriting its first TLID-length bytes.
				if (ncdEntry.getBlockAddress() == pNcdSecParams.getTLIDblockAddr()) {
					for (int i = 0; i < ret.getTLID().length; i++) {
						ncdEntry.setByteValue(i, ret.getTLID()[i]);
					}
				}
			} // for NCDEntries
		}

		// Signing must follow the TL_ID insertion above; the signature block address given here is
		// the one block left out of the signed data.
		signature = buildNcdSignature(ncd, pNcdSecParams.getSignatureBlockAddr(), sgbm, swapBytes);
		ret.setNCDsignature(signature);
		if (ret.isTLIDused() && logger.isDebugEnabled()) {
			logger.debug("Stored TL_ID in return value: " + BasicUtils.toHexString(ret.getTLID()));
		}
		return ret;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public byte[] getTesterID() {
		if (licenseValidator == null) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR_GET_TESTER_ID_PLEASE_INSTANTIATE__AND_CALL_INIT_METHOD_FIRST, getClass().getName());
		}

		if (!licenseValidator.isValid()) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.PLEASE_CALL_INIT_METHOD_OF__FIRST, getClass().getName());
		}

		// Returns a copy so callers cannot change the static tester id that all later challenge
		// signatures use.
		return (byte[]) testerId.clone();
	}

}
