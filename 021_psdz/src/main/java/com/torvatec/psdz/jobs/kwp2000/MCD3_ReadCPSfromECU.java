/*
 * Reads the "VIN" field from one ECU with the C_FG_LESEN service and keeps its bytes in mData. The
 * bytes are then returned as "Data", both in the output map and as a byte field in the MCD
 * response.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_ReadCPSfromECU extends AbstractKWP2000SingleECUJob
{
	private byte[] mData;

	protected JobErrorCode executeLogic()
	{
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		try
		{
			@SuppressWarnings("rawtypes")
			ResponseWrapper posResponse = new ResponseWrapper();
			mContext = "service "+ServiceNames.C_FG_LESEN.getLongName();
			MCDResult serviceResult = mKWP2000Services.C_FG_LESEN(mLogicalLink);

			// The error code from the positive-response check is kept, but the VIN lookup below
			// runs whatever that code is.
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

			MCDResponseParameter respParam = posResponse.content.getResponseParameters().getItemByName("VIN");

			mData = respParam.getValue().getBytefield();
		}
		catch (MCDException e)
		{
			errorCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(e);
		}
		return errorCode;
	}

	@SuppressWarnings("rawtypes")
	protected void readInputParameters(Map pInputParameters) 
	{
		// no input parameters for this job
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void addOutputParameters(Map pOutputParameters)
	{
		// If executeLogic stored nothing, mData is still null on a new instance, and null is put
		// under "Data".
		pOutputParameters.put("Data", mData);
	}

	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
	{
	    super.readRequestParameters(pRequestParameters);
	}

	protected void addResponseParameters(MCDResponse pResponse) throws MCDException
	{
		MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("Data");		
		MCDValue value = mJobApi.createValue(3);
		value.setBytefield(mData);
		respParam.setValue(value);		
	}
}
