/*
 * Reads flash timings from one ECU with FLASH_ZEITEN_LESEN and turns a positive response into five
 * millisecond values. Four come from the response through the getSignatureCheckTimeMS,
 * getEraseTimeMS, getResetTimeMS and getKeyBerechnungsTimeMS helpers; the bootloader installation
 * time comes from the link's BSU_TIME parameter. All five are published under fixed names, as
 * Longs in the output map and as unsigned 32-bit values in the MCD response. If the service fails,
 * every field keeps its earlier value, zero on a new instance.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_ReadFlashTimingParameters extends AbstractKWP2000SingleECUJob
{
	/**
	 * Set to 0 when getKeyBerechnungsTimeMS throws, so that lookup alone never fails the job.
	 */
	private long mAuthenticationTime;
	private long mBootloaderInstallationTime;
	private long mCheckMemoryTime;
	private long mEraseMemoryTime;
	private long mResetTime;
	
	protected JobErrorCode executeLogic()
	{
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		try
		{
			@SuppressWarnings("rawtypes")
			ResponseWrapper posResponse = new ResponseWrapper();
			mContext = "service "+ServiceNames.FLASH_ZEITEN_LESEN.getLongName();
			MCDResult serviceResult = mKWP2000Services.FLASH_ZEITEN_LESEN(mLogicalLink);

			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

			if (errorCode == JobErrorCode.NO_ERROR)
			{
				// Taken from the link's database parameter, not the ECU response; it is the same
				// BSU_TIME value MCD3_InstallECUBL sleeps for.
				mBootloaderInstallationTime = getDbComParamLongValue(mLogicalLink, "BSU_TIME");
				mCheckMemoryTime = mKWP2000Services.getSignatureCheckTimeMS(posResponse.content);
				mEraseMemoryTime = mKWP2000Services.getEraseTimeMS(posResponse.content);
				mResetTime = mKWP2000Services.getResetTimeMS(posResponse.content);
				// Only this lookup has its own catch; an MCDException from any getter above still
				// ends the job with EXCEPTION and leaves later fields unchanged.
				try
				{
				    mAuthenticationTime = mKWP2000Services.getKeyBerechnungsTimeMS(posResponse.content);
				}
				catch (MCDException e)
				{
				    mAuthenticationTime = 0;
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
	protected void readInputParameters( Map pInputParameters)
	{
		// no input parameters for this job
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void addOutputParameters(Map pOutputParameters)
	{
		// Each time is boxed as a Long under its own key, so callers read the map values as Long,
		// not int.
		pOutputParameters.put("AuthenticationTime", new Long(mAuthenticationTime));
		pOutputParameters.put("BootloaderInstallationTime", new Long(mBootloaderInstallationTime));
		pOutputParameters.put("CheckMemoryTime", new Long(mCheckMemoryTime));
		pOutputParameters.put("EraseMemoryTime", new Long(mEraseMemoryTime));
		pOutputParameters.put("ResetTime", new Long(mResetTime));
	}	
	
	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
	{
	    super.readRequestParameters(pRequestParameters);		
	}

	protected void addResponseParameters(MCDResponse pResponse) throws MCDException
	{
        MCDResponseParameters respParams = pResponse.getResponseParameters();
		MCDValue atValue = mJobApi.createValue(11);
	    // setUint32 takes the long field directly; each of the five parameters gets its own new
	    // value object.
	    atValue.setUint32(mAuthenticationTime);
	    MCDResponseParameter atParam = respParams.getItemByName("AuthenticationTime");
	    atParam.setValue(atValue);
		
	    MCDValue bitValue = mJobApi.createValue(11);
	    bitValue.setUint32(mBootloaderInstallationTime);		
	    MCDResponseParameter bitParam = respParams.getItemByName("BootloaderInstallationTime");
	    bitParam.setValue(bitValue);        
	        
	    MCDValue cmtValue = mJobApi.createValue(11);
	    cmtValue.setUint32(mCheckMemoryTime);		
	    MCDResponseParameter cmtParam = respParams.getItemByName("CheckMemoryTime");
	    cmtParam.setValue(cmtValue);        
	    
	    MCDValue emtValue = mJobApi.createValue(11);
	    emtValue.setUint32(mEraseMemoryTime);		
	    MCDResponseParameter emtParam = respParams.getItemByName("EraseMemoryTime");
	    emtParam.setValue(emtValue);
	    
	    MCDValue rtValue = mJobApi.createValue(11);
	    rtValue.setUint32(mResetTime);		
	    MCDResponseParameter rtParam = respParams.getItemByName("ResetTime");
	    rtParam.setValue(rtValue);
	}
}
