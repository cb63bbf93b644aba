/*
 * Reads the CPS data record of one ECU with a read-data-by-identifier service and returns it as a
 * byte array named Data. executeLogic takes mData from the RDBI_DREC record of the positive
 * response and checks its length. addOutputParameters and addResponseParameters then copy mData
 * out.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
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

public class MCD3_ReadCPSfromECU extends AbstractUDSSingleECUJob {

	/**
	 * Expected size of the CPS record in bytes. Any other length fails the job.
	 */
	private static final int CPS_BYTE_LEN=7;
	private byte[] mData;


	protected void readInputParameters( Map pInputParameters ) {
		
	}



	protected JobErrorCode executeLogic() {
		
		JobErrorCode retCode = JobErrorCode.NO_ERROR;

		try {
			
			MCDResult serviceResult=null;
			AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
			
			mContext = (new StringBuffer( "service " )).append( 
					ServiceNames.RDBI_CPS.getLongName() )
				.toString();
			serviceResult = mUDSServices.readDataByIdentifierCPS( mLogicalLink );
			retCode = extractPositiveResponse(serviceResult, posResponse, retCode);
			
			if( retCode == JobErrorCode.NO_ERROR ) {	// positive response
				
				mData = JobHelpers.getDataRecordFromResult( posResponse.content, "RDBI_DREC" );
				// A record of 6 or 8 bytes gives CPS_WRONG_LENGTH. mData still keeps the received
				// bytes and is published as output anyway.
				if( mData.length != CPS_BYTE_LEN ) {	// wrong length
					retCode = JobErrorCode.CPS_WRONG_LENGTH;
				}

			}
						
		} catch( MCDException mcde ) {
			retCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(mcde);
		}
		
		return retCode;
	}


	protected void addOutputParameters( Map pOutputParameters ) {
		
		pOutputParameters.put( "Data", mData );		
	}


	protected void readRequestParameters( MCDRequestParameters pRequestParameters ) throws MCDException {		
		super.readRequestParameters( pRequestParameters );
	}


	protected void addResponseParameters( MCDResponse pResponse ) throws MCDException {
        
        MCDResponseParameter respParam = 
        	pResponse.getResponseParameters().getItemByName("Data");

        MCDValue value = mJobApi.createValue( 3 );
        value.setBytefield( mData );

        respParam.setValue( value );
	}

}
