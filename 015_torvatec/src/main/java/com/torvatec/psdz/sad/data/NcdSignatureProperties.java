package com.torvatec.psdz.sad.data;

/**
 * The NCD signature result data class. <br>
 * Holds the values returned from signing the NCD, together with related values.
 */
public class NcdSignatureProperties {
    
	/** The NCD signature */
	private final byte[] ncdSignature;

	/** Digest algorithm used to obtain the hash */
	private final String digestAlgorithm;

	/** Signature algorithm applied on NCD signature */
	private final String signatureScheme;

	/** The bootloader id (BTLD) */
	private final String bootloaderId;

	/** The CAFD ID */
	private final byte[] cafdId;


	/** Certificate package of the ECU */
	private final byte[] cps;

	/** The certificate hash of the ECU */
	private final byte[] structHash;

	/**
	 * Class constructor.
	 * 
	 * @param pNcdSignature NCD signature
	 * @param pDigestAlgorithm Digest algorithm used to obtain the hash
	 * @param pSignatureScheme signature algorithm applied to the hashed object
	 * @param pBootloaderId bootloader id (BTLD)
	 * @param pCafdId CAFD ID
	 * @param pCps The certificate package of the ECU
	 * @param pStructHash The certificate hash of the ECU
	 */
	public NcdSignatureProperties(final byte[] pNcdSignature, final String pDigestAlgorithm, final String pSignatureScheme,
								  final String pBootloaderId, final byte[] pCafdId, final byte[] pCps, final byte[] pStructHash) {
		// All values are stored as passed, without null checks. The byte arrays are not copied, so
		// the caller and every getter share the same arrays, and changing one changes this object.
		ncdSignature = pNcdSignature;
		digestAlgorithm = pDigestAlgorithm;
		signatureScheme = pSignatureScheme;
		bootloaderId = pBootloaderId;
		cafdId = pCafdId;
		cps = pCps;
		structHash = pStructHash;
	}

	/**
	 * @return the NCD signature
	 */
	public byte[] getNcdSignature() {
		// Returns the stored array itself, so changes to it alter this object.
		return ncdSignature;
	}

	/**
	 * @return Digest algorithm used to calculate the hash of the NCD object
	 */
	public String getDigestAlgorithm() {
		return digestAlgorithm;
	}

	/**
	 * @return name of the signature algorithm applied on NCD signature
	 */
	public String getSignatureScheme() {
		return signatureScheme;
	}

	/**
	 * @return bootloader id (BTLD).
	 */
	public String getBootloaderId() {
		return bootloaderId;
	}

	/**
	 * @return the CAFD ID
	 */
	public byte[] getCafdId() {
		return cafdId;
	}


	/**
	 *
	 * @return certificate package of the ECU
	 */
	public byte[] getCps() {
		return cps;
	}

	/**
	 *
	 * @return The certificate hash of the ECU
	 */
	public byte[] getStructHash() {
		return structHash;
	}

}
