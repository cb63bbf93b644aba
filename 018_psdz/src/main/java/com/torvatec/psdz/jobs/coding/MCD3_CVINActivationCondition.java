/*
 * Decides whether a coding activation condition holds. It reads the GWZ_EEPROM value through
 * RDBI_GWZ and the coded VIN through RDBI_CVIN, then reports 1 in ACT_COND if GWZ is below 255 or
 * the VIN is blank. The two services run one after the other on the same link, and each is removed
 * after its response is read. A success or error result is built in execute and sent from the
 * finally block.
 */
package com.torvatec.psdz.jobs.coding;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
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
	private static final int VENDORCODE_JAVA = 0x1F000000;

	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link,
			MCDSingleEcuJob apiJobObject) throws MCDException {

		// declare variables
		MCDDiagComPrimitive service = null;

		MCDResult serviceResult = null;
		MCDResponses serviceResponses = null;
		MCDResponse serviceResponse = null;
		MCDResponseParameters serviceResponseParameters = null;
		MCDResponseParameter serviceResponseParameter = null;
		MCDValue parameterValue = null;

		MCDResult jobResult = null;
		MCDError jobError = null;

		// Defaults to 0 when GWZ_EEPROM is absent, which on its own makes the condition true.
		long GWZ = 0;
		// Seven zero bytes by default, so a response without CVIN counts as an invalid VIN and the
		// condition becomes true.
		byte[] codingVIN = new byte[7];
		boolean activationCondition = false;

		try {
			// *********************************************
			// ********** read GWZ (inSGBD) *************
			// *********************************************
			service = link.createDiagComPrimitiveByName("RDBI_GWZ");
			serviceResult = service.executeSync();
			serviceResponses = serviceResult.getResponses();
			serviceResponse = serviceResponses.getItemByIndex(0);
			serviceResponseParameters = serviceResponse.getResponseParameters();
			try {
				serviceResponseParameter = serviceResponseParameters.getItemByName("GWZ_EEPROM");
			} catch (MCDException e) {
			}
			if (serviceResponseParameter != null) {
				parameterValue = serviceResponseParameter.getValue();
				GWZ = parameterValue.getUint32();
			}
			link.removeDiagComPrimitive(service);

			// *********************************************
			// ********** read CVIN (on ecu) *************
			// *********************************************
			service = link.createDiagComPrimitiveByName("RDBI_CVIN");
			serviceResult = service.executeSync();
			serviceResponses = serviceResult.getResponses();
			serviceResponse = serviceResponses.getItemByIndex(0);
			serviceResponseParameters = serviceResponse.getResponseParameters();
			// Cleared so that a parameter left over from the GWZ read cannot be taken as the CVIN
			// when the lookup throws.
			serviceResponseParameter = null;
			try {
				serviceResponseParameter = serviceResponseParameters.getItemByName("CVIN");
			} catch (MCDException e) {
			}
			if (serviceResponseParameter != null) {
				parameterValue = serviceResponseParameter.getValue();
				codingVIN = parameterValue.getBytefield();
			}
			link.removeDiagComPrimitive(service);

			// *********************************************
			// ***************** evaluate ********************
			// *********************************************
			activationCondition = (GWZ < 255) || (!isValidCodingVIN(codingVIN));

			// *********************************************
			// ************** create job result ************
			// *********************************************
			// create success result
			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
			MCDResponses jobResponses = jobResult.getResponses();
			jobResponses.add(link.getDbObject().getDbLocation(), true);
			MCDResponse jobResponse = jobResponses.getItemByIndex(0);
			MCDResponseParameter jobResponseParameter = jobResponse.getResponseParameters()
					.getItemByName("ACT_COND");
			MCDValue value = jobHandler.createValue(11);
			// Example: GWZ 300 with a VIN holding real characters gives 0, while GWZ 100, or an
			// all-0xFF VIN, gives 1.
			value.setUint32(activationCondition ? 1 : 0);
			jobResponseParameter.setValue(value);

			link.removeDiagComPrimitive(service);
		} catch (MCDException dtse) {
			// create error result
			jobResult = apiJobObject.createResult(1794, 57362, "", 0, "", 2051);
			jobError = jobHandler.createError(dtse.getError().getCode(), dtse.getMessage(), 0, "", 2051);
			jobResult.setError(jobError);
			return;
		} catch (Exception ex) {
			String VendorCodeDescription = "Java runtime error: " + ex.toString();
			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2051);
			jobError = jobHandler.createError(53315, "", VENDORCODE_JAVA, VendorCodeDescription, 2051);

			jobResult.setError(jobError);
			return;
		} finally {
			// *********************************************
			// ********** send back job result *************
			// *********************************************
			jobHandler.sendFinalResult(jobResult);
		}
	}

	/**
	 * Treats a VIN as valid unless every byte is 0x00 or every byte is 0xFF. For example,
	 * {0x00,0x41,0x00} is valid and {0xFF,0xFF,0xFF} is not. An empty array counts as invalid,
	 * since both counters equal its length of 0.
	 */
	private boolean isValidCodingVIN(byte[] pCodingVIN) {
		int count00 = 0;
		int countFF = 0;

		for (int i = 0; i < pCodingVIN.length; i++) {
			switch (pCodingVIN[i]) {
			case 0:
				count00++;
				break;
			// The cast is needed because byte is signed in Java: the int literal 0xFF (255) cannot
			// be a byte case label, while (byte) 0xFF is -1.
			case (byte) 0xFF:
				countFF++;
				break;
			default:
				break;
			}
		}
		return (count00 != pCodingVIN.length) && (countFF != pCodingVIN.length);
	}
}
