package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * AuthenticateEcuForTSL communicates with a live ECU to authenticate the MCD3
 * client. After authentication a few service can only be used from MCD3
 * 
 */
public class MCD3_AuthenticateECUforTSL extends AbstractUDSSingleECUJob
{

	/**
	 * Input parameter Key - key.
	 */
	private byte[] mKey;

	/**
	 * execute the complete JobLogic. Internal method called by executeJobLogic.
	 * @return successErrorCode.
	 */
	@Override
	protected JobErrorCode executeLogic()
	{
		// The start value is handed to extractPositiveResponse together with the single service
		// result. The code it returns is the job result.
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		try
		{
			MCDResult serviceResult = null;
			ResponseWrapper posResponse = new ResponseWrapper();

			// SecurityAccess SendKey
			mContext = new StringBuffer().append("service ").append(ServiceNames.SA_SK.getLongName()).toString();
			// The key type is fixed here, unlike the FSC deploy job. There is also no remapping of
			// GLOBAL_NEGRESP, so a rejected key is reported with whatever code
			// extractPositiveResponse returns.
			serviceResult = mUDSServices.securityAccessSendKey(mLogicalLink, mKey, "sendKey_04");
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
		}
		catch (MCDException e)
		{
			// Only MCDException is caught. Unchecked exceptions leave the method.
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
		// A missing "Key" leaves mKey null. A value that is not a byte[] throws
		// ClassCastException.
		mKey = (byte[]) pInputParameters.get("Key"); //$NON-NLS-1$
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
	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
	{
		super.readRequestParameters(pRequestParameters);
		MCDRequestParameter reqParamKey = pRequestParameters.getItemByName("KEY");
		// This overwrites any key stored by readInputParameters.
		mKey = reqParamKey.getValue().getBytefield();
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
