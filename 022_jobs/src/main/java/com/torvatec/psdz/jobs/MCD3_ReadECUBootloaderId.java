/*
 * Reads the ECU's SVK record through the RDBI_SVK service and reports its bootloader entry as four
 * job response parameters: BTLDID, MAINVERSION, SUBVERSION and PATCHVERSION. execute runs the
 * service and passes the returned byte field to getBootloaderIDFromSVK, which builds a
 * 17-character string of 8 hex digits plus three 3-digit decimal versions. execute then slices
 * that string and trims each version with stripLeadingZeros. MCD exceptions and other exceptions
 * each replace the result with an error result, and the finally block sends whichever result was
 * built.
 */
package com.torvatec.psdz.jobs;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;
import asam.job.SingleEcuJobTemplate;

public class MCD3_ReadECUBootloaderId implements SingleEcuJobTemplate {

    private static final int VENDORCODE_JAVA = 0x1F000000;
    private static final byte PROCESSCLASS_BTLD = 0x06;

	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link,
			MCDSingleEcuJob apiJobObject) throws MCDException {

		MCDResult serviceResult = null;
		MCDResponses myResponses = null;
		MCDResponse myResponse = null;

		MCDResult jobResult = null;

		MCDResponseParameters myResponseParameters = null;
		MCDResponseParameter myResponseParameter = null;

		MCDSingleEcuJob internalApiJobObject = apiJobObject;
		
		MCDLogicalLink internalLink = link;

		// These defaults are reported unchanged when the response has no RDBI_RDBIPR or BYTEFIELD
		// parameter.
		String bootloaderID = "FFFFFFFF";
		String mainVersion = "00";
		String subVersion = "00";
		String patchVersion = "00";

		MCDDiagComPrimitive service = null;
		try {
//			Database object of the logical link
			MCDDbLogicalLink dbLogicalLink = link.getDbObject();
			
			service = internalLink.createDiagComPrimitiveByName("RDBI_SVK");
			serviceResult = service.executeSync();

			myResponses = serviceResult.getResponses();

			myResponse = myResponses.getItemByIndex((long) 0);
			myResponseParameters = myResponse.getResponseParameters();

			if (myResponseParameters.getItemByName("RDBI_RDBIPR") != null) {
				myResponseParameter = myResponseParameters.getItemByName("BYTEFIELD");
				if (myResponseParameter != null) {
					byte[] svk = myResponseParameter.getValue().getBytefield();

//					BTLDID=FFFFFFFF, MAIN=00, SUB=00, PATCH=00
					String bootloaderString = getBootloaderIDFromSVK(svk);
					// For example, "00001A2B001002003" yields ID "00001A2B" with versions "1", "2"
					// and "3".
					bootloaderID = bootloaderString.substring(0, 8);
					mainVersion = stripLeadingZeros(bootloaderString.substring(8, 11));
					subVersion = stripLeadingZeros(bootloaderString.substring(11, 14));
					patchVersion = stripLeadingZeros(bootloaderString.substring(14, 17));
				}
			}

			jobResult = internalApiJobObject.createResult(1794, 0, "", 0, "", 2049);

			MCDResponses jobResponses = jobResult.getResponses();
			jobResponses.add(dbLogicalLink.getDbLocation(), true);
			MCDResponse jobResponse = jobResponses.getItemByIndex((long) 0);
			
//			BTLDID
			MCDResponseParameter jobResponseParameter = jobResponse.getResponseParameters().getItemByName("BTLDID");
			MCDValue value = jobHandler.createValue(14);
			value.setUnicode2string(bootloaderID);
			jobResponseParameter.setValue(value);

//			MAINVERSION
			MCDResponseParameter mainResponseParameter = jobResponse.getResponseParameters().getItemByName("MAINVERSION");
			MCDValue mainValue = jobHandler.createValue(14);
			mainValue.setUnicode2string(mainVersion);
			mainResponseParameter.setValue(mainValue);

//			SUBVERSION
			MCDResponseParameter subResponseParameter = jobResponse.getResponseParameters().getItemByName("SUBVERSION");
			MCDValue subValue = jobHandler.createValue(14);
			subValue.setUnicode2string(subVersion);
			subResponseParameter.setValue(subValue);
			
//			PATCHVERSION
			MCDResponseParameter patchResponseParameter = jobResponse.getResponseParameters().getItemByName("PATCHVERSION");
			MCDValue patchValue = jobHandler.createValue(14);
			patchValue.setUnicode2string(patchVersion);
			patchResponseParameter.setValue(patchValue);
			
			// Clearing service after removal keeps the finally block from removing the primitive a
			// second time.
			internalLink.removeDiagComPrimitive(service);
			service = null;
		} catch (MCDException dtse) {
//			Error from MCD
			jobResult = apiJobObject.createResult(1794, 57362, "", 0, "", 2051);
			jobResult.setError(jobHandler.createError(dtse.getError().getCode(), dtse.getMessage(), 0, "", 2051));
			
		} catch (Exception ex) {
//			Internal error
			String VendorCodeDescription = new StringBuffer("Java runtime error: ").append(ex.toString()).toString();
			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2051);
			jobResult.setError(jobHandler.createError(53315, "", VENDORCODE_JAVA, VendorCodeDescription, 2051));
		} finally {
			// service is still set only when an exception came after its creation. A removal
			// failure is ignored so that the error result already built is kept.
			if (service != null) {
				try {
					internalLink.removeDiagComPrimitive(service);
				} catch (MCDException removeEx) {
					// The job result already reports the earlier error.
				}
			}
			jobHandler.sendFinalResult(jobResult);
		}
	}

	/**
	 * Reads a big-endian entry count from bytes 2-3, skips the fingerprint, then walks 8-byte
	 * entries. Each entry is a class byte, four ID bytes and three version bytes. Returns the
	 * first entry of class PROCESSCLASS_BTLD, or the all-F default if none matches. A too-short
	 * array throws an index exception, which execute reports as a Java runtime error.
	 */
	private String getBootloaderIDFromSVK(byte[] pSVK) throws Exception {
		final int SGBMID_SIZE = 8;

		String bootloaderID = "FFFFFFFF000000000";
		byte processClass = 0;
		long id = 0l;
		int numberSGBMIDs = 0;
		int offset = 2, fingerprintSize = 0;

//		sanity check
		if (pSVK == null) {
			throw new Exception("SVK must not be null");
		}

//		extract number of SGBMIDs
		numberSGBMIDs = ((pSVK[offset++] + 256) % 256) << 8;
		numberSGBMIDs += (pSVK[offset++] + 256) % 256;

		fingerprintSize = 4;
		// The fingerprint grows to 13 bytes when the low seven bits of the byte at index 7 are not
		// all zero.
		if ((pSVK[offset + 3] % 128) != 0) {
			fingerprintSize += 9;
		}

//		derive the fingerprint size from the SVK length if it doesn't match
		if (offset + fingerprintSize + (numberSGBMIDs * SGBMID_SIZE) != pSVK.length) {
			// For example, a 30-byte SVK with 2 entries gets a fingerprint of 30 - 2 - 16 = 10
			// bytes.
			fingerprintSize = pSVK.length - offset - (numberSGBMIDs * SGBMID_SIZE);
		}

//		traverse through all SGBMIDs
//		skip the fingerprint
		offset += fingerprintSize;
		for (int i = 0; i < numberSGBMIDs; i++) {
			processClass = pSVK[offset++];
			if (processClass == PROCESSCLASS_BTLD) {
				id = 0;
				for (int idChar = 0; idChar < 4; idChar++) {
					// Accumulates the four ID bytes big-endian, so the bytes 00 00 1A 2B give
					// 0x1A2B.
					id = (id << 8) + (pSVK[offset++] + 256) % 256;
				}

				bootloaderID = Long.toHexString(id).toUpperCase();
				// Left-pads the hex text to eight digits, turning "1A2B" into "00001A2B".
				for (int idChar = bootloaderID.length(); idChar < 8; idChar++) {
					bootloaderID = new StringBuffer("0").append(bootloaderID).toString();
				}

				for (int ecuVersion = 0; ecuVersion < 3; ecuVersion++) {
					bootloaderID = new StringBuffer(bootloaderID).append(parseVersion(pSVK[offset++])).toString();
				}

				// Only the first matching entry is used.
				break;
			} else {
//				skip the sgbmid and continue traversion
				offset += SGBMID_SIZE - 1;
			}
		}

		return bootloaderID;
	}

	private String parseVersion(byte pVersion) {
		// A byte of -2 becomes "254", and 5 is padded to "005".
		String version = Integer.toString((pVersion + 256) % 256);
		for (int i = version.length(); i < 3; i++) {
			version = new StringBuffer("0").append(version).toString();
		}
		return version;
	}

	private String stripLeadingZeros(String pString) {
		// Empty or all-zero input gives "0": "000" becomes "0" and "010" becomes "10".
		String result = "0";
		for (int i = 0; i < pString.length(); i++) {
			if (pString.charAt(i) != '0') {
				result = pString.substring(i);
				break;
			}
		}
		return result;
	}
}
