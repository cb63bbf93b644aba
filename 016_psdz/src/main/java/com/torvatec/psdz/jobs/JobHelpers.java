package com.torvatec.psdz.jobs;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

/**
 * Static helpers for reading values out of MCD job responses and for packing and unpacking data
 * with its signature.
 */
public class JobHelpers {
	/**
	 * 30000 ms, i.e. 30 s.
	 */
	public static final int ADDITIONAL_ZGW_RESET_TIMEOUT_MS = 30000;

	/**
	 * Fixed size in bytes of the data part read by deconstructVCMDataIStufe; no length field
	 * precedes it.
	 */
	private static final int ISTUFE_LENGTH = 24;

	/**
	 * Helper method for finding and returning the first parameter with a specified
	 * shortname
	 * 
	 * @param pParameters Parameters object as taken from a result
	 * @param pName       Shortname of the parameter value to search for
	 * @return MCDValue for the parameter with the specified shortname or null if
	 *         parameter was not found
	 */
	public static MCDValue checkResponseParametersForValue(MCDResponseParameters pParameters, String pName) {
		// Stays null if nothing matches, and is returned as found so far if the MCD API throws
		// during the search.
		MCDValue value = null;
		try {
			// The search is depth-first, so a match nested in an earlier parameter wins over a
			// top-level match that comes later.
			int numberOfParameter = (int) pParameters.getCount();
			for (int i = 0; i < numberOfParameter; i++) {
				MCDResponseParameter responseParameter = pParameters.getItemByIndex(i);
				if (responseParameter.getShortName().equals(pName) && value == null) {
					value = responseParameter.getValue();
					break;
				}
				// A match found in a sub-struct by the recursive call below stops the loop here on
				// the next pass.
				if (value != null) {
					break;
				}
				// check response parameters of sub-structs for matching shortnames
				if (responseParameter.getParameters().getCount() > 0) {
					value = checkResponseParametersForValue(responseParameter.getParameters(), pName);
				}
			}
			return value;
		} catch (MCDException e) {
			return value;
		}
	}

	/**
	 * retrieves the data out of the result parsed by the job and returns it
	 * 
	 * @param pResponse            The response object for the diag job
	 * @param pDataRecordShortName The shortname of the data we want to get
	 */
	public static byte[] getDataRecordFromResult(MCDResponse pResponse, String pDataRecordShortName) throws MCDException {
		// Returns an empty array, never null, when no parameter has this short name.
		byte[] dataRecord = new byte[0];

		MCDValue valueDataRecord = checkResponseParametersForValue(pResponse.getResponseParameters(),
				pDataRecordShortName);
		if (valueDataRecord != null) {
			dataRecord = valueDataRecord.getBytefield();
		}

		return dataRecord;
	}

	/**
	 * Returns an empty string, not null, when no parameter has this short name.
	 */
	public static String getStringByShortName(MCDResponse pResponse, String pShortName) throws MCDException {
		String out = "";
		MCDValue value = JobHelpers.checkResponseParametersForValue(pResponse.getResponseParameters(), pShortName);
		if (value != null) {
			out = value.getUnicode2string();
		}
		return out;
	}

	/**
	 * Bundles the data and signature as used by the vcm write job.
	 * 
	 * @param pData      The data package
	 * @param pSignature The signature to protect the data
	 * @return A byte array which represents both in a format which can be used by
	 *         the vcm writing job
	 */
	public static byte[] constructVCMData(byte[] pData, byte[] pSignature) {
		// Lengths are written as two bytes, high byte first, so each must be at most 65535.
		// Layout: [dataLen][data][sigLen][signature], e.g. 300 data bytes and 64 signature bytes
		// give 0x01 0x2C, 0x00 0x40 and 2 + 300 + 2 + 64 = 368 bytes in total.
		byte[] dataLength = new byte[] { (byte) (pData.length >> 8), (byte) (pData.length & 0xFF), };
		byte[] signatureLength = new byte[] { (byte) (pSignature.length >> 8), (byte) (pSignature.length & 0xFF), };
		byte[] transferData = new byte[2 + pData.length + 2 + pSignature.length];

		System.arraycopy(dataLength, 0, transferData, 0, 2);
		System.arraycopy(pData, 0, transferData, 2, pData.length);
		System.arraycopy(signatureLength, 0, transferData, 2 + pData.length, 2);
		System.arraycopy(pSignature, 0, transferData, 2 + pData.length + 2, pSignature.length);

		return transferData;
	}

	/**
	 * Bundles the data and signature as used by the vcm write job.
	 * 
	 * @param pData      The data package
	 * @param pSignature The signature to protect the data
	 * @return A byte array which represents both in a format which can be used by
	 *         the vcm writing job
	 */
	public static byte[] constructVCMDataIStufe(byte[] pData, byte[] pSignature) {
		// The data carries no length field, so deconstructVCMDataIStufe only gets it back intact
		// when pData is exactly ISTUFE_LENGTH (24) bytes. Layout: [data][sigLen][signature].
		byte[] signatureLength = new byte[] { (byte) (pSignature.length >> 8), (byte) (pSignature.length & 0xFF), };
		byte[] transferData = new byte[pData.length + 2 + pSignature.length];

		System.arraycopy(pData, 0, transferData, 0, pData.length);
		System.arraycopy(signatureLength, 0, transferData, pData.length, 2);
		System.arraycopy(pSignature, 0, transferData, pData.length + 2, pSignature.length);

		return transferData;
	}

	/**
	 * The reverse to the constructVCMData method
	 * 
	 * @param pByteStream The byte array of the vcm data
	 * @return A two dimensional byte array, where byte[0] is the package data, and
	 *         byte[1] the signature
	 */
	public static byte[][] deconstructVCMData(byte[] pByteStream) {
		byte[][] dataAndSignature = new byte[2][];

		// Masking with 0xFF stops sign extension, e.g. 0x01 0x2C reads as 300. Input shorter than
		// the lengths it declares throws ArrayIndexOutOfBoundsException; bytes after the signature
		// are ignored.
		int dataSize = ((pByteStream[0] & 0xFF) << 8) + (pByteStream[1] & 0xFF);
		byte[] data = new byte[dataSize];
		System.arraycopy(pByteStream, 2, data, 0, dataSize);

		int signaturePos = 2 + dataSize;
		int signatureSize = ((pByteStream[signaturePos] & 0xFF) << 8) + (pByteStream[signaturePos + 1] & 0xFF);
		byte[] signature = new byte[signatureSize];
		System.arraycopy(pByteStream, signaturePos + 2, signature, 0, signatureSize);

		dataAndSignature[0] = data;
		dataAndSignature[1] = signature;

		return dataAndSignature;
	}

	/**
	 * The reverse to the constructVCMDataIStufe method
	 * 
	 * @param pByteStream The byte array of the vcm data
	 * @return A two dimensional byte array, where byte[0] is the package data, and
	 *         byte[1] the signature
	 */
	public static byte[][] deconstructVCMDataIStufe(byte[] pByteStream) {
		byte[][] dataAndSignature = new byte[2][];

		// The first 24 bytes are the data, the signature length sits at bytes 24 and 25, and the
		// signature starts at byte 26.
		byte[] data = new byte[ISTUFE_LENGTH];
		System.arraycopy(pByteStream, 0, data, 0, ISTUFE_LENGTH);

		int signaturePos = ISTUFE_LENGTH;
		int signatureSize = ((pByteStream[signaturePos] & 0xFF) << 8) + (pByteStream[signaturePos + 1] & 0xFF);
		byte[] signature = new byte[signatureSize];
		System.arraycopy(pByteStream, signaturePos + 2, signature, 0, signatureSize);

		dataAndSignature[0] = data;
		dataAndSignature[1] = signature;

		return dataAndSignature;
	}

	/**
	 * Sleeps the specified number of milliseconds
	 * 
	 * @param pMS number of milliseconds to sleep
	 */
	public static void sleep(long pMS) {
		// An interrupt ends the sleep early; the thread's interrupted status is set again so
		// the caller can see it.
		try {
			Thread.sleep(pMS);
		} catch (InterruptedException ignore) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Checks if the logical link is connected via ZGWEthernet
	 * 
	 * @param pLogicalLink
	 * @return true, if connected via ZGWEthernet; false otherwise
	 * @throws MCDException
	 */
	public static boolean isZGWEthernet(MCDLogicalLink pLogicalLink) throws MCDException {
		String linkName = pLogicalLink.getDbObject().getShortName();
		// Case-sensitive substring test on the link short name; "Etherne" also matches names
		// containing "Ethernet".
		return (linkName.indexOf("ZGW") != -1 && linkName.indexOf("Etherne") != -1);
	}
}
