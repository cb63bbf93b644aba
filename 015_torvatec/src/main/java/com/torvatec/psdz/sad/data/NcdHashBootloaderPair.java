package com.torvatec.psdz.sad.data;

/**
 * The class to encapsulate NCD hash, bootloader ID and CAFD ID. <br>
 *
 */
public class NcdHashBootloaderPair {
	
	/** The hash of the NCD object */
	private final byte[] ncdHash;
	/** The bootloader id (BTLD) */
	private final String bootloaderId;
	/** The ID of the CAFD file */
	private final byte[] cafdId;
	
	/**
	 * @param pNcdHash NCD hash value
	 * @param pBootloaderId bootloader id (BTLD)
	 * @param pCafdId ID of the CAFD file
	 */
	public NcdHashBootloaderPair(final byte[] pNcdHash, final String pBootloaderId, final byte[] pCafdId) {
		// Holds three values despite the name. The arrays are kept as passed without copying, so
		// later changes by the caller show through the getters.
		ncdHash = pNcdHash;
		bootloaderId = pBootloaderId;
		cafdId = pCafdId;
	}
	
	/**
	 * @return NCD hash value
	 */
	public byte[] getNcdHash() {
		return ncdHash;
	}

	/**
	 * @return bootloader id (BTLD)
	 */
	public String getBootloaderId() {
		return bootloaderId;
	}

	/**
	 * @return ID of the CAFD file
	 */
	public byte[] getCafdId() {
		return cafdId;
	}

}
