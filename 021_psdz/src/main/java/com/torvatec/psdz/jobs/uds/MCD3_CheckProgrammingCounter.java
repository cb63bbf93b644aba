package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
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
 * CheckProgrammingCounter reads the UDS "RDBI_PC" service value "ProgrammingCounter"
 * 
 *
 */
public class MCD3_CheckProgrammingCounter extends AbstractUDSSingleECUJob
{
	/**
	 * Output parameter
	 */
	private long mProgrammingCounter;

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

			// ReadDataByIdentifier Programming Counter
			mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_PC.getLongName()).toString();
			serviceResult = mUDSServices.readDataByIdentifierProgCounter(mLogicalLink);
			// The result of this single read decides the job result.
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

			if (errorCode == JobErrorCode.NO_ERROR)
			{
				// The counter is read as unsigned 32 bits into a long, so a value such as
				// 4294967295 stays positive. On failure the field keeps its previous value, which
				// is 0 for a new instance.
				mProgrammingCounter = posResponse.content.getResponseParameters().getItemByName("RDBI_DID_PC_RESP_PC").getValue().getUint32();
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
		// no incoming parameters
	}

	/**
	 * Add the result parameters to the output map.
	 * @param pOutputParameters Map to add the parameters to (as Objects)
	 */
	@SuppressWarnings("rawtypes")
	protected void addOutputParameters(Map pOutputParameters)
	{
		// The counter is boxed as Long. It reports 0 when a new instance failed to read it.
		pOutputParameters.put("ProgrammingCounter", new Long(mProgrammingCounter));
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
		MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("ProgrammingCounter");
		// The value is created with the type code this job pairs with setUint32, the same as in
		// the hardware exchange check.
		MCDValue value = mJobApi.createValue(11);
		value.setUint32(mProgrammingCounter);
		respParam.setValue(value);
	}
}
