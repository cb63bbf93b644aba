/*
 * Shared constants: integer action codes, XML root tag names, EST element names and date pattern,
 * crypto algorithm names, user identification selectors, a base64-encoded X.509 certificate and
 * bilingual PIN dialog texts. All are public static final literals, so the compiler copies their
 * values into each class that uses them, and changing one means recompiling those classes too.
 */
package com.torvatec.est.cm.util;

public class EstCmConstants {
	
	/* For various action types */
	public static final int ESTCM_ACTION_OPEN		 = 0x01;
	public static final int ESTCM_ACTION_RELEASE	 = 0x02;
	public static final int ESTCM_ACTION_INIT		 = 0x03;
	public static final int ESTCM_ACTION_DECRYPTVERIFY = 0x04;
	public static final int ESTCM_ACTION_SIGNENCRYPT 	 = 0x05;
	public static final int ESTCM_ACTION_SIGN		 = 0x06;
	/**
	 * ENCRYPT is 0x09, not 0x07, so the action codes are not a gap-free range and must be matched
	 * by constant rather than by bounds.
	 */
	public static final int ESTCM_ACTION_ENCRYPT	 = 0x09;

	/* For XML encoding */
	/******************************************/
	public static final String CAF_MAIN_TAG							= "caf";
	/**
	 * XML element names are case-sensitive, so these lowercase root names must match exactly.
	 */
	public static final String FA2FP_MAIN_TAG						= "fa2fp";
	public static final String FDL_MAIN_TAG							= "fdl";

	
	/* For EST engine */
	/******************************************/
	public static final String EST_DATE_FORMAT					= "yyyy-MM-dd";
	/**
	 * Readers and writers of EST XML must use these exact spellings, since XML element names are
	 * case-sensitive.
	 */
	public static final String EST_TAG_NAME						= "Name";
	public static final String EST_TAG_ROLE						= "Role";
	public static final String EST_TAG_EST						= "EST";
	public static final String EST_TAG_AFTER						= "NotValidAfter";
	public static final String EST_TAG_BEFORE					= "NotValidBefore";
	
	
	/* For the CRYPTO engine */
	/******************************************/
	public static final String ESTCM_CRYPTO_HASH				= "sha1";
	/**
	 * DH and AES are standard Java security algorithm names, for Diffie-Hellman key agreement and
	 * the AES cipher.
	 */
	public static final String ESTCM_CRYPTO_DH_ALGO	 	 	= "DH";
	public static final String ESTCM_CRYPTO_AES_ALGO	 	 	= "AES";
	/**
	 * Mode and padding join AES in the algorithm/mode/padding form; PKCS5Padding always fills up
	 * to the next whole 16-byte AES block, so 20 input bytes become 32.
	 */
	public static final String ESTCM_CRYPTO_BLOCK_MODE 	 	= "ECB"; 
	public static final String ESTCM_CRYPTO_PAD_MODE	 	 	= "PKCS5Padding";
	
	// User Identification
	public static final int ESTCM_CERT_UID_USER_NAME		 	 = 0x00;
	public static final int ESTCM_CERT_UID_USER_ROLE		 	 = 0x01;
	
	/* FSCA part (the X.509 certificate, base64-encoded) */
	/******************************************/
	public static final String FSCA = 
			"MIIDKTCCAhGgAwIBAgICBAEwDQYJKoZIhvcNAQEFBQAwaTETMBEGCgmSJomT8ixk"
			+ "ARkWA2NvbTEYMBYGCgmSJomT8ixkARkWCGJtd2dyb3VwMQwwCgYDVQQKEwNwa2kx"
			+ "FDASBgNVBAsTC2Jtdy1memctcGtpMRQwEgYDVQQDEwtmemctcm9vdC1jYTAeFw0w"
			+ "NzA3MzAxMjQ2MzhaFw0zMjA3MzAxMjQ2MzhaMGcxEzARBgoJkiaJk/IsZAEZFgNj"
			+ "b20xGDAWBgoJkiaJk/IsZAEZFghibXdncm91cDEMMAoGA1UEChMDcGtpMRQwEgYD"
			+ "VQQLEwtibXctZnpnLXBraTESMBAGA1UEAxMJRlpHU2VjLUNBMIHdMA0GCSqGSIb3"
			+ "DQEBAQUAA4HLADCBxwKBwQCj8OoagftjCK0+cLIvF4a10i81t2uAhDaqqQcnOCKY"
			+ "ZzqAihlhZP2C2g6wgAGkCYhNoM1dLHeiUQxy9uOWW5PLTxeB9cRgfklA0+XhP9M4"
			+ "3NlV2gZkmTeoINxDgfO8Ep1WnP9Rn14oAq7EMqQo4RySc5/ISzj5ZBp8OGgQO/6Y"
			+ "6wrebbq8OuvQBJdBXC8xM5SYVd+8YQ1+TG6npbOmyGDnqnaTFzcC9nB26wnywTFi"
			+ "USD/2qWXaBh5J9JY4sb2Qx0CAQOjIzAhMA8GA1UdEwEB/wQFMAMBAf8wDgYDVR0P"
			+ "AQH/BAQDAgIEMA0GCSqGSIb3DQEBBQUAA4IBAQAvuSRuwoL6qco3kP6gAxe9skC2"
			+ "ICSlSP6W68ocnOSeBtC0W5soXnyLcAs5i2xwuJIrwZaM5111GTN+hUY2KxCzPEGh"
			+ "YWRKYKSOPRtX0iY8gzLrR86PP8sTkYOjOagpF8AFfQ9PwTuuCgGMvnt8e818RR8w"
			+ "1qOnZPH9TKrqmM01I+Rt8gog0ajULPNQOlzde9107hIw5fejvlV87TR21xNWy0Wx"
			+ "007s3MVFO5CRMONkKkWglJYWlEEtN9j110waOWJhzQ4KlTIFIGE/QLR5I2uxq+5j"
			+ "wX7glektAKojSjV5ufeCqmFKZ1lDde3AfUnsCAW5ZZUyyLm9ozaUeqjBnVSW";
	
	/* PinDialog Standard Text */
	/******************************************/
	public static final String PINDIALOG_STANDARD_TEXT_DE		 			= ", bitte geben Sie Ihre PIN ein.";
	/**
	 * Starts with a comma and space, so it reads as the tail of text placed before it: X gives "X,
	 * please enter your PIN."
	 */
	public static final String PINDIALOG_STANDARD_TEXT_EN					= ", please enter your PIN.";
	/**
	 * German and English share one string, so it shows unchanged whatever the dialog language.
	 */
	public static final String PINDIALOG_PIN_WRONG							= "Bitte korrekte PIN eingeben! Please enter correct PIN!";
	/**
	 * Labels end in a colon and space so a value can follow directly, e.g. "Rolle / Role: EXPERT".
	 */
	public static final String PINDIALOG_ROLE								= "Rolle / Role: ";
	public static final String PINDIALOG_VALIDITY							= "Gueltig bis / Valid through: ";
	public static final String PINDIALOG_OK 							 	= "OK";
	public static final String PINDIALOG_CANCEL 							= "CANCEL";
	public static final String PINDIALOG_DETAILS_OPEN 								= "Details >>";
	public static final String PINDIALOG_DETAILS_CLOSE 								= "<< Details";
	public static final String PINDIALOG_EMPTY								= "";
	public static final String PINDIALOG_EMPTY_PIN							= "";
}
