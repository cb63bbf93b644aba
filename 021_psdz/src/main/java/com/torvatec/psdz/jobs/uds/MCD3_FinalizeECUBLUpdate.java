package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * FinalizeECUBLUpdate communicates with a live ECU and finalizes the update of the current Bootloader.
 * 
 *
 */
public class MCD3_FinalizeECUBLUpdate extends AbstractUDSSingleECUJob
{
	/**
	 * Input parameter
	 */
	private boolean mInstallECUBLSucceeded;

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
			MCDResponse response = null;

			// check if session is still correct (current BTL)
			if (mInstallECUBLSucceeded)
			{
				// ReadDataByIdentifier ActivDiagnosticSession
				mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_ADS).toString();
				// The session check runs only when the install step reported success. Otherwise
				// the job goes straight to the session switch.
				serviceResult = mUDSServices.readDataByIdentifierActDiagSess(mLogicalLink);
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
				if (errorCode == JobErrorCode.NO_ERROR)
				{
					// check if active session is still defaultSession and session status is Bootloader
					String activeSession = JobHelpers.getStringByShortName(posResponse.content, "RDBI_DID_ADS_ADS_MSB");
					String sessionStatus = JobHelpers.getStringByShortName(posResponse.content, "RDBI_ADS_SI");
					// Both conditions must hold: the active session is "defaultSession" and the
					// session status is "Bootloader". A mismatch in either one gives
					// WRONG_BTL_SESSION.
					if (!activeSession.equals("defaultSession") || !sessionStatus.equals("Bootloader"))
					{
						errorCode = JobErrorCode.WRONG_BTL_SESSION;
					}
				}
			}

			// DiagnosticSessionControl extendedDiagnosticSession
			mContext = new StringBuffer().append("service ").append(ServiceNames.DSC_ES).toString();
			serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "extendedDiagnosticSession");
			// The switch to extended session always runs, even after WRONG_BTL_SESSION or a failed
			// read. The earlier code is passed in, and the returned code replaces it.
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
		}
		catch (MCDException e)
		{
			// Only MCDException is caught. Unchecked exceptions propagate.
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
		// Boolean.valueOf is true only for "true", ignoring case. A missing value or any other
		// text gives false and skips the session check. A non-String value throws
		// ClassCastException.
		mInstallECUBLSucceeded = Boolean.valueOf((String) pInputParameters.get("InstallECUBLSucceeded")).booleanValue(); //$NON-NLS-1$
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
	 * Function to read the MCD request parameters.
	 * @param pRequestParameters MCD request parameters.
	 * @throws MCDException if a JAPI exception occurs.
	 */
	@Override
	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
	{
		super.readRequestParameters(pRequestParameters);
		MCDRequestParameter reqParam = pRequestParameters.getItemByName("IECUBLS");
		// The same parsing rule as the map input applies. Only "true", ignoring case, enables the
		// check.
		mInstallECUBLSucceeded = Boolean.valueOf(reqParam.getValue().getUnicode2string()).booleanValue();
	}

	/**
	 * Function to add the response parameters.
	 * @param pResponse MCD response parameters.
	 * @throws MCDException if a JAPI exception occurs.
	 */
	@Override
	protected void addResponseParameters(MCDResponse pResponse) throws MCDException
	{
		// no return parameters
	}
}
