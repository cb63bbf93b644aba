package com.torvatec.psdz.jobs.coding.uds;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.Appender;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.uds.AbstractUDSSingleECUJob;

import java.util.Arrays;
import java.util.Map;

/**
 * Job for ECU CPS coding(UDS Protocol).
 */
public class MCD3_FinalizeECUCoding extends AbstractUDSSingleECUJob
{
  /** CPS */
  private byte[] mCPS;
  /**
   * Default time to wait after ECU reset.
   */
  private static final int DEFAULT_RESET_TIME = 10000;

  /**
   * Minimum time to wait after ECU reset.
   */
  private static final int MIN_WAIT_AFTER_RESET_MS = 1000;
  
  /**
   * 
   * 00. CheckCodingSignature ROUTINE_CONTROL
   * 01. WriteDataByIdentifier CPS Data Record
   * 02. ReadDataByIdentifier CPS Data Record, compare with written CPS
   * 03. Reset ('hardReset')
   * 
   * @return job error code
   * 
   * @see com.torvatec.psdz.jobs.uds.AbstractUDSSingleECUJob
   */
  protected JobErrorCode executeLogic()
  {
      // Steps run in order and each runs only while errorCode is NO_ERROR. The reset further down
      // is the exception: it runs whatever happened before.
      JobErrorCode errorCode = JobErrorCode.NO_ERROR;
      try
      {
        MCDResult serviceResult = null;
        /** WrappedResponse */
        AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
        mContext = new StringBuffer().append("service ").append(ServiceNames.RC_CCS.getLongName()).toString();
        serviceResult = mUDSServices.routineControlCheckCodingSignature(mLogicalLink);
        errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
        if (errorCode == JobErrorCode.NO_ERROR)
        {
          // Any result other than exactly "checkSignCorrect" counts as a wrong signature, and the
          // CPS is then not written.
          if (!JobHelpers.getStringByShortName(posResponse.content, "RC_RS").equals("checkSignCorrect"))
          {
            errorCode = JobErrorCode.WRONG_CODING_SIG;
          }
        }
        if (errorCode == JobErrorCode.NO_ERROR)
        {
          mContext = new StringBuffer().append("service ").append(ServiceNames.WDBI_CPS.getLongName()).toString();
          serviceResult = mUDSServices.writeDataByIdentifierCPS(mLogicalLink, mCPS);
          errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
        }
       	if( errorCode == JobErrorCode.NO_ERROR ){
        		//read CPS from ECU, and use this content in Reset
	          	mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_CPS.getLongName()).toString();
			    serviceResult = mUDSServices.readDataByIdentifierCPS(mLogicalLink);
			    errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
      	}
       	// Check CPS was correctly written
       	if( errorCode == JobErrorCode.NO_ERROR)
       	{
               byte[] CPSfromResult = JobHelpers.getDataRecordFromResult(posResponse.content, "RDBI_DREC" );
               // The comparison is byte for byte, so a length difference also fails.
               if ( !Arrays.equals( mCPS, CPSfromResult))
               	errorCode = JobErrorCode.CPS_NOT_CORRECT;
       	}
       	
       	// Determine wait time after ECU reset (default on error)
       	boolean isSelfWaitingECU=false;
       	JobErrorCode earlierError = errorCode;
       	long resetTimeMs=0;
        if( errorCode == JobErrorCode.NO_ERROR )
		    {
		      isSelfWaitingECU = mUDSServices.isSelfWaitingECU(posResponse.content);
		      if (isSelfWaitingECU == false)
			    {
			    	// getResetTime is scaled by 1000 into milliseconds. For example, 5 gives 5000
			    	// ms, and the sleep below then lasts 6000 ms.
			    	resetTimeMs = mUDSServices.getResetTime( posResponse.content )*1000L;
			    	mLog.log(Appender.TRACE, new StringBuffer().append("wait manually for ").append(resetTimeMs).append("ms after reset").toString());
			    }
			    else mLog.log(Appender.TRACE, "ECU waits for itself with response pending");
		    }
		    else
		    {
		    	// Any earlier error code (wrong signature, failed write or CPS mismatch) is
		    	// cleared here for the reset and restored after it, so it is still returned.
		    	mLog.log(Appender.TRACE, "error while reading FTP; use default value of 10000ms");
			    errorCode = JobErrorCode.NO_ERROR;
                // The sleep below then lasts 10000 + 1000 = 11000 ms.
                resetTimeMs = DEFAULT_RESET_TIME;
		    }
        
        // ECU Reset always executed
        mContext = new StringBuffer().append("service ").append(ServiceNames.ER.getLongName()).toString();
        // The reset is sent even when an earlier step failed.
        serviceResult = mUDSServices.ecuReset(mLogicalLink, "hardReset");
        errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
        if (earlierError != JobErrorCode.NO_ERROR) errorCode = earlierError;
        // The sleep also happens when the reset itself returned an error.
        if( !isSelfWaitingECU)
        {
        	// Additional wait time if no self waiting
    		try
    		{
    			// An interrupt ends the wait early, and the interrupt status is not restored.
    			Thread.sleep(resetTimeMs+MIN_WAIT_AFTER_RESET_MS);
    		}catch(InterruptedException interruptedException)
    		{
    		}
        }
        // for ECU commported over hsfz, sending trg-demand is not neccessary
        String bvTemp=mLogicalLink.getDbObject().getShortName();
        // Links whose database short name ends in "Ethernet" skip the stop/start pair.
        if (bvTemp.endsWith("Ethernet")==false)
        {        
        	/* Send g-Request to ECU to abort communication with Tester */ 
        	MCDDiagComPrimitive stopCom = mLogicalLink.createDiagComPrimitiveByType(1202); 
    	    // If executeSync throws, the primitive is still removed and the job returns
    	    // EXCEPTION.
    	    try { stopCom.executeSync(); }
    	    finally { mLogicalLink.removeDiagComPrimitive(stopCom); }
    	    
    	    /* Send trg-Request to ECU to initiate new communication with Tester */ 
    	    MCDDiagComPrimitive startCom = mLogicalLink.createDiagComPrimitiveByType(1201); 
    	    try { startCom.executeSync(); }
    	    finally { mLogicalLink.removeDiagComPrimitive(startCom); }
    		try
    		{
    			Thread.sleep(500);
    		}catch(InterruptedException interruptedException)
    		{
    		}    	    
        }        
      }
      catch (MCDException pException)
      {
        // This also applies to exceptions raised after a successful reset.
        errorCode = JobErrorCode.EXCEPTION;
        setErrorDescriptionAndSeverity(pException);
      }    
      return errorCode;
  }

  /**
   * 00: CPS: Byte
   * 
   * @param pInputParameters input parameters as Map containing ParameterDescription as key and values
   */
  protected void readInputParameters(Map pInputParameters)
  {
    // The value is null if "CPS" is absent, and the cast fails if the value is not a byte[].
    mCPS = (byte[]) pInputParameters.get("CPS");
  }

  /**
   * No output parameters.
   * 
   * @param pOutputParameters map with output job parameters
   */
  protected void addOutputParameters(Map pOutputParameters)
  {
  }

  /**
   * 00: CPS: Byte
   * 
   * @param pRequestParameters Parameters to be added to a request
   * @exception MCDException if a request parameter cannot be read
   * @see com.torvatec.psdz.jobs.uds.AbstractUDSSingleECUJob#readRequestParameters(MCDRequestParameters)
   */
  protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
  {
    // Parameters of the base class are read before the CPS.
    super.readRequestParameters(pRequestParameters);
    MCDRequestParameter reqParam = pRequestParameters.getItemByName("CPS");
    mCPS = reqParam.getValue().getBytefield();
  }

  /**
   * No response parameters.
   * 
   * @param pResponse MCDResponse to add to
   * @exception MCDException never thrown here
   */
  protected void addResponseParameters(MCDResponse pResponse) throws MCDException
  {
  }
}
