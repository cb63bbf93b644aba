/*
 * Switches one ECU into the extended diagnostic session and reports only whether that request got
 * a positive response. The job takes no input parameters and adds no output or response
 * parameters, so all its work is in executeLogic, which sets mContext to the service name before
 * calling the service.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_PrepareECUIdBackupRestoreDelete extends AbstractUDSSingleECUJob {

	protected void readInputParameters(Map pInputParameters) {
	
	}

	
	protected JobErrorCode executeLogic() {
		
		JobErrorCode retCode = JobErrorCode.NO_ERROR;

		try {
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
			mContext = (new StringBuffer("service ").append(ServiceNames.DSC_ES.getLongName())).toString();
			MCDResult serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "extendedDiagnosticSession");
			
			// The code returned here is the job result. A negative response becomes an error code
			// through extractPositiveResponse, and an MCDException becomes EXCEPTION in the catch
			// below.
			retCode = extractPositiveResponse(serviceResult, posResponse, retCode);
			
					
		} catch (MCDException mcde) {
			retCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(mcde);
		}
		
		return retCode;
	}


	protected void addOutputParameters(Map pOutputParameters) {
		
	}


	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
		super.readRequestParameters(pRequestParameters);
	}


	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
		
	}

}
