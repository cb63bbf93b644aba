/*
 * Writes a coding block to one ECU with C_C_SCHREIBEN, reads it back with C_C_LESEN and compares
 * the readback with what was written. The block comes from the "Data" input map entry or the
 * "Data" request parameter, whichever reader is called. Each step runs only while the error code
 * is still NO_ERROR.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_PerformECUCoding extends AbstractKWP2000SingleECUJob
{
	/**
	 * Bytes to write and the reference for the readback check; one of the readers must set it
	 * before executeLogic runs.
	 */
	private byte[] mDataBlock;

	protected JobErrorCode executeLogic()
	{
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		try
		{
			@SuppressWarnings("rawtypes")
			ResponseWrapper posResponse = new ResponseWrapper();
			mContext = "service "+ServiceNames.C_C_SCHREIBEN.getLongName();
			MCDResult serviceResult = mKWP2000Services.C_C_SCHREIBEN(mLogicalLink, mDataBlock);

			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			
			if (errorCode == JobErrorCode.NO_ERROR)
			{
				mContext = "service "+ServiceNames.C_C_LESEN.getLongName();
				serviceResult = mKWP2000Services.C_C_LESEN(mLogicalLink);
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			}
			if (errorCode == JobErrorCode.NO_ERROR)
			{
				// check the response
				MCDResponseParameter respParam = posResponse.content.getResponseParameters().getItemByName("RV_CODIER_DATEN");
				byte[] codingData = respParam.getValue().getBytefield();
				// A length mismatch alone marks the data corrupt: 8 bytes written and 6 read back
				// fail here without any byte comparison.
				if (codingData.length != mDataBlock.length)
				{
					errorCode = JobErrorCode.CORRUPT_CODING_DATA;
				}
				else 
				{
					for (int i=0; i<codingData.length; i++)
					{
						// The first differing byte ends the loop; equal lengths with no difference
						// leave NO_ERROR.
						if (codingData[i] != mDataBlock[i])
						{
							errorCode = JobErrorCode.CORRUPT_CODING_DATA;
							break;
						}						
					}
				}				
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
		mDataBlock = (byte[])pInputParameters.get("Data");
	}

	@SuppressWarnings("rawtypes")
	protected void addOutputParameters(Map pOutputParameters)
	{
		// no output parameters for this job
	}

	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
	{
		super.readRequestParameters(pRequestParameters);
		MCDRequestParameter reqParamData = pRequestParameters.getItemByName("Data");
		mDataBlock = reqParamData.getValue().getBytefield();
	}

	protected void addResponseParameters(MCDResponse pResponse) throws MCDException
	{
		// no parameters to add to response
	}
}
