package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * FinalizeECUFSCDeploy set session to DefaultSession.
 * 
 *
 */
public class MCD3_FinalizeECUFSCDeploy extends AbstractUDSSingleECUJob
{

	/**
	 * execute the complete JobLogic. Internal method called by executeJobLogic.
	 * @return successErrorCode.
	 */
	@Override
	protected JobErrorCode executeLogic()
	{
		// There is a single step, so its result from extractPositiveResponse is the job result.
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		try
		{
			MCDResult serviceResult = null;
			ResponseWrapper posResponse = new ResponseWrapper();

			// DiagnosticSessionControl DefaultSession
			mContext = new StringBuffer().append("service ").append(ServiceNames.DSC_DS.getLongName()).toString();
			// The job ends the ECU in defaultSession, with the same request that ends
			// FinalizeECUCoding. It needs no input parameters.
			serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "defaultSession");
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
		}
		catch (MCDException e)
		{
			// Only MCDException is mapped to EXCEPTION with a description taken from the
			// exception. Unchecked exceptions leave the method.
			errorCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(e);
		}

		return errorCode;
	}

	/**
	 * Method to read the input parameters.
	 * @param pInputParameters Parameters to read as map.
	 */
	@SuppressWarnings("rawtypes")
	protected void readInputParameters(Map pInputParameters)
	{
		// no incoming parameters
	}

	/**
	 * Add the result parameters to the output map.
	 * @param pOutputParameters Map to add the parameters to (as Objects)
	 */
	@SuppressWarnings("rawtypes")
	protected void addOutputParameters(Map pOutputParameters)
	{
		// no return parameters
	}

	/**
	 * Method to read the MCD request parameters.
	 * @param pRequestParameters MCD request parameters.
	 * @throws MCDException if a JAPI exception occurs.
	 */
	@Override
	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
	{
		super.readRequestParameters(pRequestParameters);
	}

	/**
	 * Method to add the response parameters.
	 * @param pResponse MCD response parameters.
	 * @throws MCDException if a JAPI exception occurs.
	 */
	@Override
	protected void addResponseParameters(MCDResponse pResponse) throws MCDException
	{
		// no return parameters
	}
}
