/*
 * Reads one NCD data block from an ECU, addressed by BlockAddress, and returns its bytes as Data.
 * executeLogic sends a plain read-data-by-identifier request with the block address and takes the
 * RDBI_DREC record from the positive response. It fails with NO_NCD_DATA_BLOCK when that record is
 * empty. The block address comes either from the input Map or from the MCD request parameters.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_ReadNCDfromECU extends AbstractUDSSingleECUJob {

	private int mBlockAddress;
	private byte[] mNCD;


	protected void readInputParameters( Map pInputParameters ) {
		// The Map value is cast to Integer and unboxed to int, so the entry must hold an Integer.
		mBlockAddress = (Integer )pInputParameters.get( "BlockAddress" );
	}


	protected JobErrorCode executeLogic() {

		JobErrorCode retCode = JobErrorCode.NO_ERROR;

		try {
			
			MCDResult serviceResult = null;
			AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
			
			mContext = (new StringBuffer( "service " )).append( 
					ServiceNames.RDBI_PLAIN.getLongName() )
				.toString();	
			serviceResult = mUDSServices.readDataByIdentifierPLAIN( mLogicalLink, mBlockAddress );
			retCode = extractPositiveResponse(serviceResult, posResponse, retCode);
			
			if( retCode == JobErrorCode.NO_ERROR ) {
			    
				// extract NCD block from response
				mNCD = JobHelpers.getDataRecordFromResult( posResponse.content, "RDBI_DREC" );
				// An empty record counts as a missing block, while any non-zero length is accepted
				// as it is. In the error case mNCD keeps the empty array, and that array is what
				// gets published.
				if ( mNCD.length == 0){		// no NCD data block
					retCode = JobErrorCode.NO_NCD_DATA_BLOCK;
				}
			}
						
		} catch( MCDException mcde ) {
			retCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(mcde);
		}
		
		return retCode;
	}

	
	protected void addOutputParameters( Map pOutputParameters ) {		
		pOutputParameters.put( "Data", mNCD );		
	}


	protected void readRequestParameters( MCDRequestParameters pRequestParameters ) throws MCDException {
		super.readRequestParameters( pRequestParameters );
		
		MCDRequestParameter reqParam = pRequestParameters.getItemByName( "BlockAddress" );
		// The same block address that readInputParameters reads, taken here as a 32-bit integer
		// from the request parameter.
		mBlockAddress = reqParam.getValue().getInt32();
	}
	
	
	protected void addResponseParameters( MCDResponse pResponse ) throws MCDException {
		
        MCDResponseParameter respParam = 
        	pResponse.getResponseParameters().getItemByName("Data");
        
        MCDValue value = mJobApi.createValue( 3 );
        value.setBytefield( mNCD );
        
        respParam.setValue( value );
        
	}
	

}
