/*
 * Makes no ECU call: executeLogic returns NO_ERROR unconditionally, no input is read, and no
 * output or response parameters are added, so only the inherited request-parameter handling runs.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;

import com.torvatec.psdz.jobs.JobErrorCode;

import java.util.Map;

public class MCD3_CheckProgrammingPower extends AbstractKWP2000SingleECUJob {

	protected JobErrorCode executeLogic()  {
	    JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		return errorCode;
	}



	protected void readInputParameters(@SuppressWarnings("rawtypes") Map pInputParameters) {
	}

	
	protected void addOutputParameters(@SuppressWarnings("rawtypes") Map pOutputParameters) {
	}

	
	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
		// Kept so the base class still reads its own request parameters.
		super.readRequestParameters(pRequestParameters);
	}


	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
	}

}
