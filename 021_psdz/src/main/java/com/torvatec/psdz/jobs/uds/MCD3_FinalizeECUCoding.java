package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Arrays;
import java.util.Map;

/**
 * FinalizeECUCoding communicates with a live ECU to determine the coding and check it against the given Coding parameter.
 * 
 *
 */
public class MCD3_FinalizeECUCoding extends AbstractUDSSingleECUJob
{
	/**
	 * Input Parameter CPS(Coding Parameter Set).
	 */
	private byte[] mCPS;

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

			// RoutineControl Check Coding Signature
			mContext = new StringBuffer().append("service ").append(ServiceNames.RC_CCS.getLongName()).toString();
			// The coding signature is checked first. The write and the read-back run only if it
			// passes.
			serviceResult = mUDSServices.routineControlCheckCodingSignature(mLogicalLink);
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			if (errorCode == JobErrorCode.NO_ERROR)
			{
				// The status must equal "checkSignCorrect" exactly. Any other text skips writing
				// the CPS.
				if (!JobHelpers.getStringByShortName(posResponse.content, "RC_RS").equals("checkSignCorrect"))
				{
					errorCode = JobErrorCode.WRONG_CODING_SIG;
				}
			}

			if (errorCode == JobErrorCode.NO_ERROR)
			{
				// WriteDataByIdentifier Coding Parameter Set
				mContext = new StringBuffer().append("service ").append(ServiceNames.WDBI_CPS.getLongName()).toString();
				// The CPS is written only after a valid signature. mCPS is null when the map held
				// no "CPS" entry.
				serviceResult = mUDSServices.writeDataByIdentifierCPS(mLogicalLink, mCPS);
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			}

			if (errorCode == JobErrorCode.NO_ERROR)
			{
				// ReadDataByIdentifier Coding Parameter Set
				mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_CPS.getLongName()).toString();
				// The CPS is read back so the written bytes can be compared with the input.
				serviceResult = mUDSServices.readDataByIdentifierCPS(mLogicalLink);
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			}

			if (errorCode == JobErrorCode.NO_ERROR)
			{
				// Arrays.equals compares length and every byte. Two nulls count as equal, and
				// exactly one null does not.
				byte[] CPSfromResult = JobHelpers.getDataRecordFromResult(posResponse.content, "RDBI_DREC"); //$NON-NLS-1$
				// check: is the CPS as expected?
				if (!Arrays.equals(mCPS, CPSfromResult))
				{
					errorCode = JobErrorCode.CPS_NOT_CORRECT;
				}
			}

			// DiagnosticSessionControl DefaultSession
			mContext = new StringBuffer().append("service ").append(ServiceNames.DSC_DS.getLongName()).toString();
			// The default session is always requested, even after a signature, write or compare
			// failure. The earlier code is passed in, and the returned code replaces it.
			serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "defaultSession");
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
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
		// A missing "CPS" leaves mCPS null. A value that is not a byte[] throws
		// ClassCastException.
		mCPS = (byte[]) pInputParameters.get("CPS"); //$NON-NLS-1$
	}

	/**
	 * Add the result parameters to the output map.
	 * @param pOutputParameters Map to add the parameters to (as Objects).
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
		MCDRequestParameter reqParam = pRequestParameters.getItemByName("CPS");
		// This overwrites any CPS stored by readInputParameters.
		mCPS = reqParam.getValue().getBytefield();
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
