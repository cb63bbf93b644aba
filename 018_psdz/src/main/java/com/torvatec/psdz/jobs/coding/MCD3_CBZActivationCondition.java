/*
 * Reads the BZ value from the ECU with the RDBI_TRT service and reports whether it is below a
 * fixed threshold as the job's ACT_COND output. execute builds a success result holding 1 or 0, or
 * an error result if any step throws. The finally block then sends whichever result was built back
 * through the job handler.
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

public class MCD3_CBZActivationCondition implements SingleEcuJobTemplate {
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

		// Stays 0 when the response has no BZ parameter, which makes the condition true.
		long BZ = 0;
		boolean activationCondition = false;

		try {
			// *********************************************
			// ***************** RDBI_TRT ******************
			// *********************************************
			service = link.createDiagComPrimitiveByName("RDBI_TRT");
			serviceResult = service.executeSync();
			serviceResponses = serviceResult.getResponses();
			serviceResponse = serviceResponses.getItemByIndex(0);
			serviceResponseParameters = serviceResponse.getResponseParameters();
			// A missing BZ parameter is not treated as an error: the exception is swallowed and
			// serviceResponseParameter stays null.
			try {
				serviceResponseParameter = serviceResponseParameters.getItemByName("BZ");
			} catch (MCDException e) {
			}
			if (serviceResponseParameter != null) {
				parameterValue = serviceResponseParameter.getValue();
				BZ = parameterValue.getUint32();
			}
			link.removeDiagComPrimitive(service);

			// *********************************************
			// ***************** evaluate ********************
			// *********************************************
			activationCondition = (BZ < 359713);

			// *********************************************
			// ************** create job result ************
			// *********************************************
			// create success result
			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
			MCDResponses jobResponses = jobResult.getResponses();
			// Adds one response for the link's database location, so index 0 below refers to it
			// and its ACT_COND parameter can be filled in.
			jobResponses.add(link.getDbObject().getDbLocation(), true);
			MCDResponse jobResponse = jobResponses.getItemByIndex(0);
			MCDResponseParameter jobResponseParameter = jobResponse.getResponseParameters()
					.getItemByName("ACT_COND");
			MCDValue value = jobHandler.createValue(11);
			// Encodes the boolean as 1 or 0. For example, BZ 359712 yields 1, BZ 359713 or more
			// yields 0, and an absent BZ (left at 0) yields 1.
			value.setUint32(activationCondition ? 1 : 0);
			jobResponseParameter.setValue(value);

			link.removeDiagComPrimitive(service);
		} catch (MCDException dtse) {
			// create error result
			jobResult = apiJobObject.createResult(1794, 57362, "", 0, "", 2051);
			// Keeps the exception's own error code and message in the job error.
			jobError = jobHandler.createError(dtse.getError().getCode(), dtse.getMessage(), 0, "", 2051);
			jobResult.setError(jobError);
			// The return still runs the finally block, so this error result is sent before the
			// method exits.
			return;
		} catch (Exception ex) {
			// Any other exception becomes a generic error carrying the VENDORCODE_JAVA vendor code
			// and the exception text.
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
}
