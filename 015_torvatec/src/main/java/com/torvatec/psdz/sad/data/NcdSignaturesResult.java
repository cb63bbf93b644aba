package com.torvatec.psdz.sad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The NCD hash signatures result data class. <br>
 * Holds the result of the NCD signing, i.e. the hashes that were signed and those that were not. 
 * <br>Also holds the IDs of the bootloaders for which signing failed. 
 */
public class NcdSignaturesResult {
    
	/** The list of successfully signed NCDs */
	private List<NcdSignatureProperties> successfullySigned;
	/** the list of NCD hashes, which were not signed */
	private List<NcdHashBootloaderPair> unsignedHashes;
	/** The list of IDs of bootloaders whose data failed to sign */
	private List<String> failedBootloaderIds;

	/**
	 * Class constructor.
	 */
	public NcdSignaturesResult() {
		// Starts with three empty mutable lists, which callers can fill through the getters.
		successfullySigned = new ArrayList<NcdSignatureProperties>();
		unsignedHashes = new ArrayList<NcdHashBootloaderPair>();
		failedBootloaderIds = new ArrayList<String>();
	}

	/**
	 * @param pSuccessfullySigned the successfullySigned to set
	 * @param pUnsignedHashes the unsignedHashes to set
	 * @param pFailedBootloaderIds the failedBootloaderIds to set
	 */
	public NcdSignaturesResult(List<NcdSignatureProperties> pSuccessfullySigned,
			List<NcdHashBootloaderPair> pUnsignedHashes, List<String> pFailedBootloaderIds) {
		// Keeps the given list references as they are, null included. Getters return them
		// directly, so this object and the caller share the same lists.
		successfullySigned = pSuccessfullySigned;
		unsignedHashes = pUnsignedHashes;
		failedBootloaderIds = pFailedBootloaderIds;
	}

	/**
	 * @return the successfullySigned
	 */
	public List<NcdSignatureProperties> getSuccessfullySigned() {
		return successfullySigned;
	}

	/**
	 * @return the unsignedHashes
	 */
	public List<NcdHashBootloaderPair> getUnsignedHashes() {
		return unsignedHashes;
	}

	/**
	 * @return the failedBootloaderIds
	 */
	public List<String> getFailedBootloaderIds() {
		return failedBootloaderIds;
	}
}
