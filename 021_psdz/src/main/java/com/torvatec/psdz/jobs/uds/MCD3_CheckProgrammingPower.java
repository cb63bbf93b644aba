package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * 
 * CheckProgrammingPower Power service check.
 * 
 *
 */
public class MCD3_CheckProgrammingPower extends AbstractUDSSingleECUJob
{
	/**
	 * Input parameter Duration - Duration.
	 */
	private int mDuration = 0;

	/**
	 * Output parameter ProgrammingPowerOK - Approval of Charging State.
	 */
	private String mApprovalChargingState;

	/**
	 * execute the complete JobLogic. Internal method called by executeJobLogic.
	 * @return successErrorCode.
	 */
	@Override
	protected JobErrorCode executeLogic()
	{
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		try
		{
			MCDResult serviceResult = null;
			ResponseWrapper posResponse = new ResponseWrapper();

			mContext = new StringBuffer().append("service ").append(ServiceNames.RC_CPP.getLongName()).toString();
			// Duration is 0 unless one of the read methods set it.
			serviceResult = mUDSServices.routineControlCheckProgPower(mLogicalLink, mDuration);
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			// This reads the first response of serviceResult directly rather than posResponse. The
			// count check avoids indexing an empty response list.
			if (errorCode == JobErrorCode.NO_ERROR && serviceResult.getResponses().getCount() > 0L)
			{
				MCDResponse response = serviceResult.getResponses().getItemByIndex(0L);
				// The field stays null when the service failed or returned no response. That null
				// is then put into the output map.
				mApprovalChargingState = response.getResponseParameters().getItemByName("RC_RI_CPP_RESP_ACS").getValue().getUnicode2string();
			}
		}
		catch (MCDException e)
		{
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
		// Unboxing throws NullPointerException when "Duration" is missing, and ClassCastException
		// when it is not an Integer.
		mDuration = ((Integer) pInputParameters.get("Duration")).intValue();
	}

	/**
	 * Add the result parameters to the output map.
	 * @param pOutputParameters Map to add the parameters to (as Objects).
	 */
	@SuppressWarnings("rawtypes")
	protected void addOutputParameters(Map pOutputParameters)
	{
		pOutputParameters.put("ProgrammingPowerOk", mApprovalChargingState);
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

		MCDRequestParameter reqParam;
		reqParam = pRequestParameters.getItemByName("Duration");
		// This overwrites any duration stored by readInputParameters.
		mDuration = reqParam.getValue().getInt32();
	}

	/**
	 * Method to add the response parameters.
	 * @param pResponse MCD response parameters.
	 * @throws MCDException if a JAPI exception occurs.
	 */
	@Override
	protected void addResponseParameters(MCDResponse pResponse) throws MCDException
	{
		MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("ProgrammingPowerOk");
		// The value is created with the type code this job pairs with setUnicode2string.
		MCDValue value = mJobApi.createValue(14);
		value.setUnicode2string(mApprovalChargingState);
		respParam.setValue(value);
	}

}
