/*
 * Maps one-byte algorithm identifiers, stored as hex strings such as "0x41", to the JCA algorithm
 * names that CryptoUtils passes to Cipher.getInstance and Signature.getInstance with the BC
 * provider. Constants are grouped into signature, public-key encryption and symmetric encryption
 * ranges, and lookup is a linear scan over values() by id.
 */
package com.torvatec.esys.domain.cert.keypack;

public enum AlgorithmId {
	// digital signature algorithms
	SHA256_with_RSA("0x41", "SHA256withRSA", "RSA, RSASSA-PKCS1-v1_5, SHA-256"),
	SHA384_with_RSA("0x42", "SHA384withRSA", "RSA, RSASSA-PKCS1-v1_5, SHA-384"),
	SHA512_with_RSA("0x43", "SHA512withRSA", "RSA, RSASSA-PKCS1-v1_5, SHA-512"),
	SHA256_with_RSA_and_MGF1("0x51", "SHA256withRSAandMGF1", "RSA, RSASSA-PSS, SHA-256, mgf1-sha256,32,1"),
	SHA384_with_RSA_and_MGF1("0x52", "SHA384withRSAandMGF1", "RSA, RSASSA-PSS, SHA-384, mgf1-sha384,48,1"),
	SHA512_with_RSA_and_MGF1("0x53", "SHA512withRSAandMGF1", "RSA, RSASSA-PSS, SHA-512, mgf1-sha512,64,1"),
	SHA256_with_ECDSA("0x71", "SHA256withECDSA", "ECC, ECDSA, SHA-256"),
	SHA384_with_ECDSA("0x72", "SHA384withECDSA", "ECC, ECDSA, SHA-384"),
	SHA512_with_ECDSA("0x73", "SHA512withECDSA", "ECC, ECDSA, SHA-512"),
	SHA3_256with_ECDSA("0x74", "SHA3-256withECDSA", "ECC, ECDSA, SHA3-256"),
	SHA3_384with_ECDSA("0x75", "SHA3-384withECDSA", "ECC, ECDSA, SHA3-384"),
	SHA3_512with_ECDSA("0x76", "SHA3-512withECDSA", "ECC, ECDSA, SHA3-512"),
	// Public Key encryption algorithms
	ECIES_IEEE("0x81", "ECIES", "ECIES IEEE 1363a  (DH, X9.63-KDF with SHA-512, AES-256 CBC, HMAC-SHA-512)"),
	ECIES_ISO("0x82", "ECIES-ISO", "ECIES ISO 18033-2  (DH, KDF1 with SHA-512, AES-256 CBC, HMAC-SHA-512)"),
	ECIES_SECG("0x83", "ECIES-SECG", "ECIES SECG SEC 1 (DH, X9.63-KDF with SHA-512, AES-256 CBC, HMAC-SHA-512)"),
	RSA_PKCS1("0x91", "RSA/NONE/PKCS1Padding", "RSA-ES, PKCS1,v1.5"),
	RSA_OAP_SHA256("0x94", "RSA/NONE/OAEPWithSHA256AndMGF1Padding", "RSA-ES, OAEP, SHA-256"),
	RSA_OAP_SHA384("0x95", "RSA/NONE/OAEPWithSHA384AndMGF1Padding", "RSA-ES, OAEP, SHA-384"),
	RSA_OAP_SHA521("0x96", "RSA/NONE/OAEPWithSHA512AndMGF1Padding", "RSA-ES, OAEP, SHA-512"),
	RSA_OAP_SHA3_256("0x97", "RSA/NONE/OAEPWithSHA3-256AndMGF1Padding", "RSA-ES, OAEP, SHA3-256"),
	RSA_OAP_SHA3_384("0x98", "RSA/NONE/OAEPWithSHA3-384AndMGF1Padding", "RSA-ES, OAEP, SHA3-384"),
	RSA_OAP_SHA3_512("0x99", "RSA/NONE/OAEPWithSHA3-512AndMGF1Padding", "RSA-ES, OAEP, SHA3-512"),
	// symmetric encryption algorithms
	AES_CBC_NoPadding("0x21","AES/CBC/NoPadding","AES CBC NoPadding"),
	AES_CBC_PKCS5("0x22", "AES/CBC/PKCS5Padding","AES CBC PKCS5 Padding"),
	AES_CTR_NoPadding("0x23","AES/CTR/NoPadding","AES CTR NoPadding"),
	AES_GCM_NoPadding("0x26","AES/GCM/NoPadding","AES GCM NoPadding"),
	AES_CCM_NoPadding("0x27","AES/CCM/NoPadding","AES CCM NoPadding");
	/**
	 * Two-digit uppercase hex with a 0x prefix; getById(byte) builds exactly this form, so case
	 * and width must stay as written for lookups to match.
	 */
	private final String id;
	/**
	 * Signature or cipher transformation name handed to the JCA factory methods, so it must be a
	 * name the BC provider recognises.
	 */
	private final String algorithm;
	private final String description;

	private AlgorithmId(final String id, final String algo, final String desc) {
		this.id = id;
		this.algorithm = algo;
		this.description = desc;
	}
	
	public String getId(){
		return this.id;
	}
	
	public String getAlgorithm(){
		return this.algorithm;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public static AlgorithmId getById(byte id){
		// Formatting a negative byte with %02X yields its unsigned value, so (byte)0x81 becomes
		// "0x81" rather than a sign-extended string.
		String s = String.format("0x%02X", id);
		return getById(s);
	}

	/**
	 * Returns the first constant whose id equals the string exactly, or null when none matches,
	 * including for null input; callers that chain getAlgorithm() on the result need a known id.
	 */
	public static AlgorithmId getById(String id) {
		AlgorithmId result = null;
		for (final AlgorithmId type : AlgorithmId.values()) {
			if (type.id.equals(id))
				return type;
		}
		return result;
	}
	
}
