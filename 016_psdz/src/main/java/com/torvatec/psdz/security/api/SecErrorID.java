/*
 * String error identifiers for a security library, built by concatenation from a few prefixes.
 * Core, cryptographic and application codes are "3_", "4_" or "5_" plus a running number. The
 * translated codes prefix "P_" either to one of those codes or to a literal. All are compile-time
 * constants, so they are inlined into callers, and a changed value needs users recompiled.
 */
package com.torvatec.psdz.security.api;

import com.torvatec.psdz.api.exceptions.ErrorId;

public interface SecErrorID extends ErrorId {
	/**
	 * Prefix for translated codes, e.g. SEC_AUTH_IO_ERROR is "P_" plus "3_2", giving "P_3_2".
	 */
	public final static String SEC_LIB_PREFIX = "P_";

	public final static String SECLIB_CORE_ERROR = "3_";
	
	public final static String SECLIB_KRYPTO_ERROR = "4_";
	
	public final static String SECLIB_APP_ERROR = "5_";
	
	
	//**** Security Library   Errors
	public final static String PIN_ERROR = SECLIB_CORE_ERROR+"1";
	
	public final static String AUTHFILE_ERROR = SECLIB_CORE_ERROR+"2";
	
	public final static String KEYREFFILE_ERROR = SECLIB_CORE_ERROR+"3";
	
	public final static String TESTERLIC_ERROR = SECLIB_CORE_ERROR+"4";
	
	public final static String PEMFILE_ERROR = SECLIB_CORE_ERROR+"5";
		
	public final static String KEYSTORE_ERROR = SECLIB_CORE_ERROR+"6";	
	
	public final static String NCDFILE_ERROR = SECLIB_CORE_ERROR+"7";
	
	public final static String CAFFILE_ERROR = SECLIB_CORE_ERROR+"8";

	public final static String TRANSKEYFILE_ERROR = SECLIB_CORE_ERROR+"9";
		
	//******* Cryptographic Error
	
	public final static String KEY_LENGTH_ERROR = SECLIB_KRYPTO_ERROR+"1";
	
	public final static String KEY_VALID_ERROR =SECLIB_KRYPTO_ERROR+"2";
	
	public final static String SIGN_VALID_ERROR =SECLIB_KRYPTO_ERROR+"3";
	
	public final static String LICENSE_VALID_ERROR =SECLIB_KRYPTO_ERROR+"4";

	public final static String CERT_CHAIN_ERROR =SECLIB_KRYPTO_ERROR+"5";
	
	public final static String IAIK_PROVIDER_ERROR =SECLIB_KRYPTO_ERROR+"6";
	
	public final static String CERTIFICATE_ERROR =SECLIB_KRYPTO_ERROR+"7";
	
	public final static String SESSION_KEY_ERROR =SECLIB_KRYPTO_ERROR+"8";
	
	public final static String BLOCK_SIZE_ERROR =SECLIB_KRYPTO_ERROR+"9";
	
	/**
	 * Two-digit suffix, "4_10"; codes are plain strings, so there is no numeric range to respect.
	 */
	public final static String PADDING_ERROR =SECLIB_KRYPTO_ERROR+"10";

	
	
	//*** XML Centric Errors
	
	public final static String XML_CRYPTO_ERROR = SECLIB_KRYPTO_ERROR+"11";
	

	//	 ***	****** Security Application Errors
	
	public final static String WRONG_PARAM_ERROR = SECLIB_APP_ERROR+"1";
	
	public final static String WRONG_XML_STRUCTUR = SECLIB_APP_ERROR+"2";
	
	public final static String DOM_BUILD_FAILURE = SECLIB_APP_ERROR+"3";
	
	public final static String PARSE_FSC_FAILURE = SECLIB_APP_ERROR+"4";
	
	
	
	//**** SecurityLibrary Error Translations
	
	public final static String SEC_ARGNULL_ERROR = SEC_LIB_PREFIX+"2_1";
	
	public final static String SEC_INVALDATA_ERROR = SEC_LIB_PREFIX+"2_2";
	
	public final static String SEC_IO_ERROR = SEC_LIB_PREFIX+"0_2";
	
	/**
	 * "P_" plus AUTHFILE_ERROR, giving "P_3_2"; the next five translations follow the same pattern
	 * with their core codes.
	 */
	public final static String SEC_AUTH_IO_ERROR = SEC_LIB_PREFIX +AUTHFILE_ERROR;
	
	public final static String SEC_KEYREF_IO_ERROR = SEC_LIB_PREFIX+KEYREFFILE_ERROR;
	
	public final static String SEC_TESTERLIC_IO_ERROR = SEC_LIB_PREFIX+TESTERLIC_ERROR;
	
	public final static String SEC_PEMFILE_IO_ERROR = SEC_LIB_PREFIX+PEMFILE_ERROR;
			
	public final static String SEC_KEYSTORE_IO_ERROR = SEC_LIB_PREFIX+KEYSTORE_ERROR;
	
	public final static String SEC_NCDFILE_IO_ERROR = SEC_LIB_PREFIX+NCDFILE_ERROR;

	public final static String SEC_XML_FILE_IO_ERROR = SEC_LIB_PREFIX+NCDFILE_ERROR;
	
	public final static String SEC_TRANSKEYS_IO_ERROR = SEC_LIB_PREFIX+"1_1";
		
	/**
	 * A literal giving "P_1_4", independent of the category constants.
	 */
	public final static String SEC_INVALID_STATE_ERROR = SEC_LIB_PREFIX+"1_4";
	
	public final static String SEC_NEVERHAPPENS_ERROR = SEC_LIB_PREFIX+"1_1";
	
	/**
	 * "P_" plus KEY_LENGTH_ERROR, giving "P_4_1".
	 */
	public final static String SEC_KEYLENG_ERROR = SEC_LIB_PREFIX+KEY_LENGTH_ERROR;
	
	public final static String SEC_TESTERLIC_VALID_ERROR = SEC_LIB_PREFIX+"4_1";
		
	public final static String SEC_CERTCHAIN_VALID_ERROR = SEC_LIB_PREFIX+"4_5";
			
	/**
	 * "P_" plus "4_6", giving "P_4_6".
	 */
	public final static String SEC_PROVIDER_ERROR = SEC_LIB_PREFIX+IAIK_PROVIDER_ERROR;
		
	public final static String SEC_SIGN_ERROR =SEC_LIB_PREFIX+SIGN_VALID_ERROR;
	
	public final static String SEC_CERTIFICATE_ERROR =SEC_LIB_PREFIX+CERTIFICATE_ERROR;
	
	public final static String SEC_KEYVALID_ERROR =SEC_LIB_PREFIX+ KEY_VALID_ERROR;
	
	public final static String SEC_SESSIONKEY_ERROR =SEC_LIB_PREFIX+SESSION_KEY_ERROR;
	
	public final static String SEC_BADBLOCKSIZE_ERROR =SEC_LIB_PREFIX+BLOCK_SIZE_ERROR;
	
	/**
	 * "P_" plus PADDING_ERROR, giving "P_4_10".
	 */
	public final static String SEC_BADPADDING_ERROR =SEC_LIB_PREFIX+PADDING_ERROR;

	public final static String SEC_XML_CRYPTO_ERROR = SEC_LIB_PREFIX + XML_CRYPTO_ERROR;	
		
	/**
	 * "P_" plus "5_1", giving "P_5_1".
	 */
	public final static String SEC_PARAM_ERROR = SEC_LIB_PREFIX+WRONG_PARAM_ERROR;
	
	public final static String SEC_XML_ERROR = SEC_LIB_PREFIX+WRONG_XML_STRUCTUR;
	
	public final static String SEC_DOM_ERROR = SEC_LIB_PREFIX+DOM_BUILD_FAILURE;
	
	/**
	 * "P_" plus PARSE_FSC_FAILURE, giving "P_5_4".
	 */
	public final static String SEC_FSC_ERROR = SEC_LIB_PREFIX+ PARSE_FSC_FAILURE;
	

}
