/*
 * Reads the memory segmentation table of one ECU and returns it as three arrays: addresses, sizes
 * and segment counts. executeLogic requests the table and passes the positive response to
 * getMemorySegmentation. That call fills a three-slot Object array, which is unpacked into the
 * fields. addOutputParameters puts the arrays into a Map, while addResponseParameters appends one
 * element per entry to each of three MCD response lists.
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
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_ReadECUMemSegmentation extends AbstractUDSSingleECUJob {
	
	// output parameters from execute
	private byte[][] mAddresses;
	/**
	 * addResponseParameters indexes all three arrays with one counter that runs up to
	 * mAddresses.length, so the three arrays are expected to have equal lengths.
	 */
	private byte[][] mSizes;	
	private int[] mNumbersOfSegments;


	protected void readInputParameters( Map pInputParameters ) {
		
	}


	protected JobErrorCode executeLogic() {
		JobErrorCode retCode = JobErrorCode.NO_ERROR;

		try {			
			MCDResult serviceResult=null;
			AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();		
			mContext = (new StringBuffer( "service " )).append( 
					ServiceNames.RDBI_MST.getLongName() )
				.toString();
			serviceResult = mUDSServices.readDataByIdentifierMemSegTable( mLogicalLink );
			retCode = extractPositiveResponse(serviceResult, posResponse, retCode);
			
			if( retCode == JobErrorCode.NO_ERROR ) {
								
				// getMemorySegmentation fills this array in place. Slot 0 takes the addresses as
				// byte[][], slot 1 the sizes as byte[][] and slot 2 the segment counts as int[].
				Object[] mObjectArray = new Object[3]; 
				mUDSServices.getMemorySegmentation( posResponse.content, mObjectArray );
				if( mObjectArray.length == 3 ) {
					mAddresses = (byte[][])mObjectArray[0];
					mSizes = (byte[][])mObjectArray[1];
					mNumbersOfSegments = (int[])mObjectArray[2];
				}
			}
			
		} catch( MCDException mcde ) {
			retCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(mcde);
		} 
		return retCode;
	}


	protected void addOutputParameters( Map pOutputParameters ) {
			
		pOutputParameters.put( "Addresses", mAddresses );
		pOutputParameters.put( "Sizes", mSizes ) ;
		pOutputParameters.put( "NumbersOfSegments", mNumbersOfSegments ) ;
	}


	protected void readRequestParameters( MCDRequestParameters pRequestParameters ) throws MCDException {		
		super.readRequestParameters( pRequestParameters );
	}


	protected void addResponseParameters( MCDResponse pResponse ) throws MCDException {
		
		// set MCDResponse elements from byte arrays
		int num = mAddresses.length; 
		// The entry count comes from mAddresses alone, and the Sizes and NumbersOfSegments loops
		// below reuse it.
		int i1 = 0;
		
		// mAddresses to respParamAddresses.getParameters().getItemByIndex(0)
		MCDResponseParameter respParamAddresses = 
			pResponse.getResponseParameters().getItemByName("Addresses");
		for( i1 = 0; i1 < num; i1 ++ ) {
			// addElement appends a new list entry, and the entry's first child parameter receives
			// the value. For example, two addresses produce two entries in the Addresses list.
			MCDResponseParameter address_Param = respParamAddresses.getParameters().addElement().getParameters().getItemByIndex(0L);
			MCDValue address_Value = address_Param.getValue();
			address_Value.setBytefield( mAddresses[i1] );
			address_Param.setValue( address_Value );
		}
		
		// mSizes to respParamSizes.getParameters().getItemByIndex(0)
		MCDResponseParameter respParamSizes = 
			pResponse.getResponseParameters().getItemByName("Sizes");
		for( i1 = 0; i1 < num; i1 ++ ) {
			MCDResponseParameter size_Param = respParamSizes.getParameters().addElement().getParameters().getItemByIndex(0L);
			MCDValue size_Value = size_Param.getValue();
			size_Value.setBytefield( mSizes[i1] );
			size_Param.setValue( size_Value );
		}
		
		// mNumbersOfSegments to respParamNOSs.getParameters().getItemByIndex(0)
		MCDResponseParameter respParamNOSs = 
			pResponse.getResponseParameters().getItemByName("NumbersOfSegments");
		for( i1 = 0; i1 < num; i1 ++ ) {
			MCDResponseParameter NOS_Param = respParamNOSs.getParameters().addElement().getParameters().getItemByIndex(0L);
			MCDValue NOS_Value = NOS_Param.getValue();
			// Segment counts are written as 32-bit integers, while addresses and sizes above are
			// written as byte fields.
			NOS_Value.setInt32(mNumbersOfSegments[i1]);
			NOS_Param.setValue( NOS_Value );
		}
	}

}
