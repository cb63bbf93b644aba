/*
 * Resets one ECU with STEUERGERAETE_RESET, waits the link's BSU_TIME communication parameter in
 * milliseconds, and returns the reset's error code. On links whose database short name does not
 * end in "Ethernet", the wait is bracketed by the type 1202 primitive and a link close before it,
 * and by a reopen, gotoOnline and the type 1201 primitive after it. Any MCDException ends the job
 * with EXCEPTION.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_InstallECUBL extends AbstractKWP2000SingleECUJob
{
	protected JobErrorCode executeLogic()
	{
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		try
		{
			@SuppressWarnings("rawtypes")
			ResponseWrapper posResponse = new ResponseWrapper();
			
			long installationTimeMs = getDbComParamLongValue(mLogicalLink, "BSU_TIME");
					
			mContext = "service "+ServiceNames.STEUERGERAETE_RESET.getLongName();
			MCDResult serviceResult = mKWP2000Services.STEUERGERAETE_RESET(mLogicalLink);

			// The reset's error code is kept, but the steps below run even without a positive
			// response.
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

			if (!mLogicalLink.getDbObject().getShortName().endsWith("Ethernet"))
			{
    			MCDDiagComPrimitive stopCom = mLogicalLink.createDiagComPrimitiveByType(1202);
    			serviceResult = stopCom.executeSync();
    			logService(serviceResult, stopCom);
    			// The primitive is removed before close(), and the same short-name test guards the
    			// reopen below, so a closed link is always reopened.
    			mLogicalLink.removeDiagComPrimitive(stopCom);
    			mLogicalLink.close();
			}

			// give the ECU time to install the bootloader
			try
			{
				Thread.sleep(installationTimeMs);
			}
			catch (InterruptedException e)
			{
			}

			if (!mLogicalLink.getDbObject().getShortName().endsWith("Ethernet"))
			{
                mLogicalLink.open();
                mLogicalLink.gotoOnline();
                
    			// restart comlink
    			MCDDiagComPrimitive startCom = mLogicalLink.createDiagComPrimitiveByType(1201);
    			serviceResult = startCom.executeSync();
    			logService(serviceResult, startCom);
                mLogicalLink.removeDiagComPrimitive(startCom);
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
		// no input parameters for this job
	}

	@SuppressWarnings("rawtypes")
	protected void addOutputParameters(Map pOutputParameters)
	{
		// no output parameters for this job
	}

	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
	{
		super.readRequestParameters(pRequestParameters);
	}

	protected void addResponseParameters(MCDResponse pResponse) throws MCDException
	{
		// no parameters to add to response
	}
}
