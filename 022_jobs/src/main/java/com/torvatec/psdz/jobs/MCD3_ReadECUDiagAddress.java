package com.torvatec.psdz.jobs;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;
import asam.job.SingleEcuJobTemplate;

/**
 * Reports the diagnostic address as two hex characters cut from the logical link name, or "00"
 * when the location is not a base variant or the characters are not hex.
 */
public class MCD3_ReadECUDiagAddress implements SingleEcuJobTemplate {

    private static final int VENDORCODE_JAVA = 0x1F000000;

	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link,
			MCDSingleEcuJob apiJobObject) throws MCDException {

		MCDResult jobResult = null;

		String diagAddress = "00";

		try {
//			Database object of the logical link
			MCDDbLogicalLink dbLogicalLink = link.getDbObject();

			String logicalLinkName = dbLogicalLink.getShortName();

//			Only do this for base variants
			if (dbLogicalLink.getDbLocation().getAccessKey().getLocationType() == 257) {

				String baseVariantName = dbLogicalLink.getDbLocation().getShortName();
				
//				in case we are dealing with a hierach links e.g. x.m1
				int dotPosition = baseVariantName.indexOf(".");
				// Only the part before the first dot is matched against the link name.
				if (dotPosition >= 0) {
					baseVariantName = baseVariantName.substring(0, dotPosition);
				}

//				add "_" to the baseVariantName to compute the diagAddress
				int startIndex = baseVariantName.length() + 1;

//				substring from logicalLinkName including the "_" and get the next two chars --> could be the hex string of the diagAddress
				diagAddress = logicalLinkName.substring(startIndex, startIndex + 2);

				try {
					// Only validates; the string itself is reported, not the parsed number.
					Integer.parseInt(diagAddress, 16);
				} catch (NumberFormatException nfe) {
					diagAddress = "00";
				}
			}

			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);

			MCDResponses jobResponses = jobResult.getResponses();
			jobResponses.add(dbLogicalLink.getDbLocation(), true);
			MCDResponse jobResponse = jobResponses.getItemByIndex((long) 0);

//			DIAGADDR
			MCDResponseParameter jobResponseParameter = jobResponse.getResponseParameters().getItemByName("DIAGADDR");
			MCDValue value = jobHandler.createValue(14);
			value.setUnicode2string(diagAddress);
			jobResponseParameter.setValue(value);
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
			// Always sends one final result, on success or error.
			jobHandler.sendFinalResult(jobResult);
		}
	}
}
