/*
 * Reads the flash timing parameters of one ECU and returns five durations: authentication,
 * bootloader installation, memory check, memory erase and reset. executeLogic requests the record,
 * reads each unsigned 32-bit response value by name and stores it times 1000 in a long field.
 * addOutputParameters wraps each field as a Long in the Map. addResponseParameters writes the same
 * scaled values back as unsigned 32-bit MCD values.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_ReadFlashTimingParameters extends AbstractUDSSingleECUJob {
	
	//	 output parameters from execute
	private long mAuthenticationTime;
	/**
	 * The five fields are only assigned after a positive response. If the request fails they keep
	 * their earlier values, which are 0 on a new job instance.
	 */
	private long mBootloaderInstallationTime;
	private long mCheckMemoryTime;
	private long mEraseMemoryTime;
	private long mResetTime;


	protected JobErrorCode executeLogic() {		

        JobErrorCode retCode = JobErrorCode.NO_ERROR;

        try {
            
    		AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
    		
    		mContext = (new StringBuffer( "service " )).append( 
    				ServiceNames.RDBI_FTP.getLongName() )
    			.toString();
    		MCDResult serviceResult = mUDSServices.readDataByIdentifierFlashTimingParameter( mLogicalLink );
    		retCode = extractPositiveResponse( serviceResult, posResponse, retCode );

            if( retCode == JobErrorCode.NO_ERROR ) {
                
        		MCDResponseParameters respParams = posResponse.content.getResponseParameters();
				// ECU values are scaled by 1000
				mAuthenticationTime = 1000l * respParams.getItemByName("RDBI_DID_FTP_RESP_AT").getValue().getUint32();
				mBootloaderInstallationTime = 1000l * respParams.getItemByName("RDBI_DID_FTP_RESP_BIT").getValue().getUint32();
				mCheckMemoryTime = 1000l * respParams.getItemByName("RDBI_DID_FTP_RESP_CMT").getValue().getUint32();
				mEraseMemoryTime = 1000l * respParams.getItemByName("RDBI_DID_FTP_RESP_EMT").getValue().getUint32();
				mResetTime = 1000l * respParams.getItemByName("RDBI_DID_FTP_RESP_RT").getValue().getUint32();

            }            
        } catch( MCDException mcde ) {
            retCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(mcde);
        }
        
        return retCode;
    }
	

    protected void readInputParameters( Map pInputParameters ) {

    }


    protected void addOutputParameters( Map pOutputParameters ) {
  
    	// Each duration is boxed as a Long, so callers must read these Map values as Long.
    	pOutputParameters.put( "AuthenticationTime", new Long( mAuthenticationTime ) );
		pOutputParameters.put( "BootloaderInstallationTime", new Long( mBootloaderInstallationTime ) );
		pOutputParameters.put( "CheckMemoryTime", new Long( mCheckMemoryTime ) );
		pOutputParameters.put( "EraseMemoryTime", new Long( mEraseMemoryTime ) );
		pOutputParameters.put( "ResetTime", new Long( mResetTime ) );
    }


    protected void readRequestParameters( MCDRequestParameters pRequestParameters ) throws MCDException {
        super.readRequestParameters( pRequestParameters );
    }
    

    protected void addResponseParameters( MCDResponse pResponse ) throws MCDException {

        MCDResponseParameters respParams = pResponse.getResponseParameters();

        // Response values carry the scaled durations, not the raw ECU numbers, so a raw 5 is sent
        // as 5000.
        MCDValue atValue = mJobApi.createValue( 11 );
		atValue.setUint32(mAuthenticationTime);
		respParams.getItemByName("AuthenticationTime").setValue(atValue);

        MCDValue bitValue = mJobApi.createValue( 11 );
		bitValue.setUint32(mBootloaderInstallationTime);
		respParams.getItemByName("BootloaderInstallationTime").setValue(bitValue);

        MCDValue cmtValue = mJobApi.createValue( 11 );
		cmtValue.setUint32(mCheckMemoryTime);
		respParams.getItemByName("CheckMemoryTime").setValue(cmtValue);

        MCDValue emtValue = mJobApi.createValue( 11 );
		emtValue.setUint32(mEraseMemoryTime);
		respParams.getItemByName("EraseMemoryTime").setValue(emtValue);

        MCDValue rtValue = mJobApi.createValue( 11 );
		rtValue.setUint32(mResetTime);
		respParams.getItemByName("ResetTime").setValue(rtValue);

    }
}
