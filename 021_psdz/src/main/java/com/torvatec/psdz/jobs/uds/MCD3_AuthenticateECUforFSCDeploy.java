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
 * 
 * AuthenticateECUforFSCDeploy communicates with a live ECU to authenticate the MCD3
 * client. After authentication a few service can only be used from MCD3
 * 
 *
 */
public class MCD3_AuthenticateECUforFSCDeploy extends AbstractUDSSingleECUJob
{

	/**
	 * Input parameter Key - key.
	 */
	private byte[] mKey;

	/**
	 * The key type is protected and not final, so a subclass can assign a different value.
	 * executeLogic reads the field each time it sends the key.
	 */
	protected String KEYTYPE = "sendKey_14";

	@Override
	protected JobErrorCode executeLogic() 
	{
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		try
		{
			MCDResult serviceResult = null;
			ResponseWrapper posResponse = new ResponseWrapper();

			mContext = new StringBuffer().append("service ").append(ServiceNames.SA_SK.getLongName()).toString();
			// mKey is whatever readInputParameters or readRequestParameters stored last. It is
			// null when the map had no "Key" entry.
			serviceResult = mUDSServices.securityAccessSendKey(mLogicalLink, mKey,KEYTYPE);
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

			// Only a global negative response is mapped to the send-key error. Every other code
			// from extractPositiveResponse is returned unchanged.
			if (errorCode == JobErrorCode.GLOBAL_NEGRESP)
				errorCode = JobErrorCode.SEC_AC_SENDKEY_NEGRESP;
		}
		catch (MCDException e)
		{
			// Only MCDException is caught here. Unchecked exceptions propagate to the caller.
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
		// The cast fails with ClassCastException for any value that is not a byte[]. An absent
		// "Key" leaves mKey null.
		mKey = (byte[])pInputParameters.get("Key"); //$NON-NLS-1$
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
		MCDRequestParameter reqParamKey = pRequestParameters.getItemByName("Key");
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
