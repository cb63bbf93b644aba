/*
 * Reads two values from the ECU over the logical link, derives a yes/no activation condition from
 * them and reports it as the job's only response value. Two services run in turn, and each is
 * created, executed synchronously and removed before the next one starts. The first yields a
 * 32-bit number, the second a byte field. The condition holds when the number is below 0xFF or the
 * byte field is all 0x00 or all 0xFF. Whatever result was built, including an error result, is
 * sent in the finally block.
 */
package com.torvatec.psdz.jobs.coding;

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

public class MCD3_CVINActivationCondition implements SingleEcuJobTemplate {
	/**
	 * Vendor code used for unexpected Java exceptions; the shift puts 0x1F00 in the upper 16 bits,
	 * giving 0x1F000000.
	 */
	private static final int VENDORCODE_JAVA = 0x1F00 << 16;

	public void execute(MCDRequestParameters inputParameters,
			MCDJobApi jobHandler, MCDLogicalLink link,
			MCDSingleEcuJob apiJobObject) throws MCDException {
		MCDDiagComPrimitive service = null;
		MCDResult serviceResult = null;
		MCDResponses serviceResponses = null;
		MCDResponse serviceResponse = null;
		MCDResponseParameters serviceResponseParameters = null;
		MCDResponseParameter serviceResponseParameter = null;
		MCDValue parameterValue = null;
		MCDResult jobResult = null;

		// These defaults remain when a response lacks its parameter: 0 here and seven zero bytes
		// below, and either default makes the condition true.
		long GWZ = 0;
		byte codingVIN[] = new byte[7];
		boolean activationCondition = false;

		try {
			service = link.createDiagComPrimitiveByName("RDBI_GWZ");
			serviceResult = service.executeSync();
			serviceResponses = serviceResult.getResponses();
			serviceResponse = serviceResponses.getItemByIndex(0);
			serviceResponseParameters = serviceResponse
					.getResponseParameters();
			// A missing parameter raises MCDException, so it is caught here to keep the default
			// instead of failing the whole job.
			try {
				serviceResponseParameter = serviceResponseParameters
						.getItemByName("GWZ_EEPROM");
			} catch (MCDException e) {
				serviceResponseParameter = null;
			} //if value not found
			if (serviceResponseParameter != null) {
				parameterValue = serviceResponseParameter.getValue();
				GWZ = parameterValue.getUint32();
			}

			link.removeDiagComPrimitive(service);

			service = link.createDiagComPrimitiveByName("RDBI_CVIN");
			serviceResult = service.executeSync();
			serviceResponses = serviceResult.getResponses();
			serviceResponse = serviceResponses.getItemByIndex(0);
			serviceResponseParameters = serviceResponse
					.getResponseParameters();
			try {
				serviceResponseParameter = serviceResponseParameters
						.getItemByName("CVIN");
			} catch (MCDException e) {
				serviceResponseParameter = null;
			} //if value not found
			if (serviceResponseParameter != null) {
				parameterValue = serviceResponseParameter.getValue();
				codingVIN = parameterValue.getBytefield();
			}

			link.removeDiagComPrimitive(service);

			// Example: GWZ 0x0100 with mixed bytes gives false, while GWZ 0x00FE gives true
			// whatever the byte field holds.
			activationCondition = GWZ < 0x00FF || !isValidCodingVIN(codingVIN);

			jobResult = apiJobObject.createResult(
					1794, 0, "", 0, "",
					2049);

			MCDResponses jobResponses = jobResult.getResponses();
			// Adds the response that holds the ACT_COND parameter, so the lookup below can find
			// it.
			jobResponses.add(link.getDbObject().getDbLocation(), true);
			MCDResponse jobResponse = jobResponses.getItemByIndex(0);
			MCDResponseParameter jobResponseParameter = jobResponse
					.getResponseParameters().getItemByName("ACT_COND");
			MCDValue value = jobHandler
					.createValue(11);
			value.setUint32(activationCondition == true ? 1 : 0);
			jobResponseParameter.setValue(value);
			link.removeDiagComPrimitive(service);

		} catch (MCDException dtse) {

			// Failures from the diagnostic calls carry their MCD error code and message into the
			// job error.
			jobResult = apiJobObject.createResult(
					1794,
					57362, "", 0, "",
					2051);
			jobResult.setError(jobHandler.createError(dtse.getError().getCode(),
					dtse.getMessage(), 0, "",
					2051));
		} catch (Exception ex) {
			
			// Any other exception is reported under the Java vendor code, with the exception text
			// as its description.
			String VendorCodeDescription = "Java runtime error: " + ex.toString();

			jobResult = apiJobObject.createResult(
					1794,
					0, "",
					0, "",
					2051);
			jobResult.setError(jobHandler.createError(
					53315, "", VENDORCODE_JAVA,
					VendorCodeDescription, 2051));
		} finally {
			jobHandler.sendFinalResult(jobResult);
		}
	}
	/**
	 * Returns false only when every byte is 0x00 or every byte is 0xFF, so an empty array also
	 * counts as invalid.
	 */
	private boolean isValidCodingVIN(byte[] pCodingVIN) {
		int count00 = 0;
		int countFF = 0;
		for (int i = 0; i < pCodingVIN.length; ++i)
			switch (pCodingVIN[i]) {
			case 0x00:
				++count00;
				break;
			// The cast is needed because byte is signed, so an unsigned 0xFF would never match.
			case (byte) 0xFF:
				++countFF;
				break;
			default:
				break;
			}
		if (count00 == pCodingVIN.length || countFF == pCodingVIN.length)
			return false;
		return true;
	}
}
