/*
 * Reads the "RV_VO" field from one ECU with the C_FA_LESEN service and returns its bytes as "FA",
 * in the output map and as a byte field in the MCD response. The field is read only after a
 * positive response, so on failure mFA keeps its earlier value, null on a new instance.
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

public class MCD3_ReadFAFromConfigECU extends AbstractKWP2000SingleECUJob
{
	private byte[] mFA;
	
	protected JobErrorCode executeLogic()
	{
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		try
		{
		    @SuppressWarnings("rawtypes")
			ResponseWrapper posResponse = new ResponseWrapper();
		    mContext = "service "+ServiceNames.C_FA_LESEN;
			MCDResult serviceResult = mKWP2000Services.C_FA_LESEN(mLogicalLink);

			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

			// This guard keeps a negative response from ever reaching the response-parameter
			// lookup.
			if (errorCode == JobErrorCode.NO_ERROR)
			{
				MCDResponseParameter respParam = posResponse.content.getResponseParameters().getItemByName("RV_VO");
				mFA = respParam.getValue().getBytefield();
			}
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
		// no inputs for this job
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void addOutputParameters(Map pOutputParameters)
	{
		pOutputParameters.put("FA", mFA);	
	}

	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
	{
	    super.readRequestParameters(pRequestParameters);		
	}

	protected void addResponseParameters(MCDResponse pResponse) throws MCDException
	{
        // Wraps mFA in a new value from mJobApi before attaching it to the response parameter
        // named "FA".
        MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("FA");        
        MCDValue value = mJobApi.createValue(3);
        value.setBytefield(mFA);
        respParam.setValue(value);        
	}
}
