package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;

import com.torvatec.psdz.jobs.JobErrorCode;

import java.util.Map;

/**
 * Reads and writes no parameters of its own, passes request parameters to the base class, and
 * always returns NO_ERROR without contacting the ECU.
 */
public class MCD3_AuthenticateECUforCoding extends AbstractKWP2000SingleECUJob{
	  
	/* no input parameters are read by this job */
	@SuppressWarnings("unchecked")
	protected void readInputParameters(Map pInputParameters)
	{
		
	}
	  
	/* no output parameters are added by this job */
	@SuppressWarnings("unchecked")
	protected void addOutputParameters(Map pOutputParameters)
	{
		
	}
    
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
	{
		super.readRequestParameters(pRequestParameters);
	}

    /*
     * nothing to execute, always succeeds
     */
    protected JobErrorCode executeLogic()
    {
    	return JobErrorCode.NO_ERROR;
    }
    
	/* no response parameters are added by this job */
	protected void addResponseParameters(MCDResponse pResponse) throws MCDException
	{
    }
}
