package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * CheckHardwareExchangeinVCM requests status and results of the UDS Routine "RC_RECU"
 * 
 *
 */
public class MCD3_CheckHWExchangeInVCM extends AbstractUDSSingleECUJob
{
	/**
	 * Output parameter
	 */
	private List mDiagAddresses = new ArrayList();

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

			// RoutineControl startRoutine
			mContext = new StringBuffer().append("service ").append(ServiceNames.RC_RECU.getLongName()).append(" (start routine)").toString();
			// The routine is started first. Its results are requested only if the start got a
			// positive response.
			serviceResult = mUDSServices.routineControlCheckForHWExchange(mLogicalLink);
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

			// RoutineControl requestRoutineResults
			if (errorCode == JobErrorCode.NO_ERROR)
			{
				mContext = new StringBuffer().append("service ").append(ServiceNames.RC_RECU.getLongName())
						.append("(requestRoutineResults)").toString();
				// posResponse is reused, so the results response replaces the start response, and
				// the parsing below reads that content.
				serviceResult = mUDSServices.routineControlCheckForHWExchangeRequestRoutineResults(mLogicalLink);
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			}

			// Addresses are collected only after both steps succeed. On any error the list is left
			// as it was.
			if (errorCode == JobErrorCode.NO_ERROR)
			{
				// Each element of RC_RECU_SGL holds one diagnostic address in its "DA" field. An
				// empty list is not an error and adds nothing.
				MCDResponseParameters respParams = posResponse.content.getResponseParameters().getItemByName("RC_RECU_SGL").getParameters();
				for (int i = 0; i < respParams.getCount(); i++)
				{
					long da = respParams.getItemByIndex(i).getParameters().getItemByName("DA").getValue().getUint32();
					// The address is boxed as Long because addResponseParameters casts each entry
					// back to Long.
					mDiagAddresses.add(new Long(da));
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
		// The list instance itself is put into the map. Nothing in this class clears it, so
		// entries from repeated runs of one instance accumulate.
		pOutputParameters.put("DiagAddresses", mDiagAddresses);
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
		MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("DiagAddresses");
		for (int i = 0; i < mDiagAddresses.size(); i++)
		{
			// One struct element is added per collected address, in the order the ECU returned
			// them.
			MCDResponseParameter daStructParam = respParam.getParameters().addElement();
			MCDResponseParameter daParam = daStructParam.getParameters().getItemByName("DiagAddress");
			// The value is created with the type code that this class and the programming counter
			// job pair with setUint32.
			MCDValue daVal = mJobApi.createValue(11);
			daVal.setUint32(((Long) mDiagAddresses.get(i)).longValue());
			daParam.setValue(daVal);
		}
	}
}
