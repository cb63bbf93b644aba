package com.torvatec.psdz.jobs;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDError;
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

public class MCD3_ReadVariant1 implements asam.job.SingleEcuJobTemplate {
	
	private final static int VENDORCODE_JAVA = 520093696;
	
	public MCD3_ReadVariant1() {
	}
		
	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link, MCDSingleEcuJob apiJobObject) throws MCDException {
		// result sent back when the job ends
		MCDResult result = null;

		try {

			// access data base object
			MCDDbLogicalLink dbLogicalLink = link.getDbObject();

			// create result object
			result = apiJobObject.createResult(0x0702,
					0, "", 0,
					"", 2049);
			MCDResponses responses = result.getResponses();

			// adds response defined for the current location into the received
			// (and stored) result object and enable the possibility to modify
			// the values of a received response later
			responses.add(dbLogicalLink.getDbLocation(), true);

			// get the first added response 
			MCDResponse response = responses.getItemByIndex(0);									
			// Index 0 is the response just added for this location.
			MCDResponseParameter	respParam = response.getResponseParameters().getItemByName("MESSAGE");					
			//setting up the result value
			MCDValue value = jobHandler.createValue(14);
			value.setUnicode2string("Variante 1");
			respParam.setValue(value);
		} catch (MCDException mcd) {
			// A fresh result replaces any partly filled one, so a half-set MESSAGE is never sent;
			// the MCD error code and message are passed through.
			result = apiJobObject.createResult(0x0702,
					57362, "", 0,
					"", 2051);
			MCDError error = jobHandler.createError(mcd.getError().getCode(),
					mcd.getMessage(), 0, "", 2051);
			result.setError(error);
		} catch (Exception e) {
            String exceptionMessage = new StringBuffer("Java runtime error: ").append(e.toString()).toString();
            result = apiJobObject.createResult(0x0702, 0, "", 0, "", 2051);
            // Non-MCD failures get a fixed code, with the exception text carried as vendor text.
            MCDError error = jobHandler.createError(53315, "", VENDORCODE_JAVA, exceptionMessage, 2051);
            result.setError(error);
		} finally {
			// Runs on every path, so the caller always gets exactly one final result: the filled
			// response on success, or the error result built in a catch.
			jobHandler.sendFinalResult(result);
		}				
	}
}
