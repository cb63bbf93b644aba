/*
 * Reads the ECU's current identification entry with the AIF_AKTUELLES_LESEN service and turns its
 * "uifOffset" response value into a programming counter: 2 when the offset is 0xFE, 0 for any
 * other value. executeLogic stores the counter in mProgrammingCounter, and addOutputParameters or
 * addResponseParameters then publish it, so they must run after executeLogic.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_CheckProgrammingCounter extends AbstractKWP2000SingleECUJob {

	private final static int LAST_USED_AND_NONOVERWRITABLE_AIF_ENTRY = 0xFE;

	
	/**
	 * Starts at 0 and is only set once a positive response was read; when the service check
	 * reports an error or an exception is thrown, it keeps its earlier value.
	 */
	private long mProgrammingCounter;
	
	
	protected JobErrorCode executeLogic()  {
	    JobErrorCode errorCode = JobErrorCode.NO_ERROR;
	    try {
	    	// create wrapper for response 0 from the diagcomprimitive
			ResponseWrapper posResponse = new ResponseWrapper();
	    	
			// prepare info for detailed exception handling
			mContext = new StringBuffer()
				.append("service '").append(ServiceNames.AIF_AKTUELLES_LESEN).append("'")
				.toString();			

			// get the kwp2000 service 
			// does implicitly the executeSync
			MCDResult serviceResult = 
				mKWP2000Services.AIF_AKTUELLES_LESEN(mLogicalLink);

			// extract the positive response and check the used services for nrc
			// return value depends on what was already set in errorCode
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			
			// An error from the service check skips the parameter lookup, so the counter stays
			// unchanged.
			if (errorCode == JobErrorCode.NO_ERROR) {
				MCDValue value =
					JobHelpers.checkResponseParametersForValue(
						posResponse.content.getResponseParameters(), "uifOffset");

				int addressOffset = value.getInt32();
				// Example: a uifOffset of 0xFE (254) gives a counter of 2, while 0x00 or 0x12
				// gives 0.
				switch (addressOffset) {
					case LAST_USED_AND_NONOVERWRITABLE_AIF_ENTRY:
						mProgrammingCounter = 2;
						break;
					default:
						mProgrammingCounter = 0;
						break;
				}
			}		
		} catch (MCDException e) {
			errorCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(e);
		}
		return errorCode;
	}



	protected void readInputParameters(@SuppressWarnings("rawtypes") Map pInputParameters) {
	}

	
	protected void addOutputParameters(@SuppressWarnings("rawtypes") Map pOutputParameters) {
		// Boxed as a Long under the same name that addResponseParameters uses for the response
		// parameter.
		pOutputParameters.put("ProgrammingCounter", new Long(mProgrammingCounter));
	}

	
	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
		super.readRequestParameters(pRequestParameters);
	}


	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
		MCDValue value = mJobApi.createValue(11);
		value.setUint32(mProgrammingCounter);		
		
		MCDResponseParameter respParam = 
			pResponse.getResponseParameters().getItemByName("ProgrammingCounter");
		respParam.setValue(value);
	}

}
