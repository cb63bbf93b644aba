package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * Only ends the diagnostic session with DIAGNOSE_ENDE; it takes no input parameters and adds no
 * output or response parameters.
 */
public class MCD3_FinalizeECUBLUpdate extends AbstractKWP2000SingleECUJob {

	
	protected JobErrorCode executeLogic()  {
	    JobErrorCode errorCode = JobErrorCode.NO_ERROR;
	    try {
	    	// create wrapper for response 0 from the diagcomprimitive
			ResponseWrapper posResponse = new ResponseWrapper();
	    	
			// prepare info for detailed exception handling
			mContext = new StringBuffer()
				.append("service ").append(ServiceNames.DIAGNOSE_ENDE.getLongName())
				.toString();			
	
			// get the kwp2000 service 
			// does implicitly the executeSync
			MCDResult serviceResult = 
				mKWP2000Services.DIAGNOSE_ENDE(mLogicalLink);
	
			// extract the positive response and check the used services for nrc
			// return value depends on what was already set in errorCode
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
	
		} catch (MCDException e) {
			// An MCDException from the service call or the response check yields EXCEPTION, with
			// description and severity taken from the exception.
			errorCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(e);
		}
		return errorCode;
	}



	protected void readInputParameters(@SuppressWarnings("rawtypes") Map pInputParameters) {
	}


	protected void addOutputParameters(@SuppressWarnings("rawtypes") Map pOutputParameters) {
	}


	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
		super.readRequestParameters(pRequestParameters);
	}


	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
	}

}
